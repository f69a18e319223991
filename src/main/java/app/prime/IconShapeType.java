package app.prime;

/**
 * Where a shaped icon is drawn; PREVIEW_SHAPE is the guide's theme preview.
 */
public enum IconShapeType {
    PREVIEW_SHAPE
}
