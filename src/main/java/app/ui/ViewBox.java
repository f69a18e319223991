/*
 * Immutable width and height of an SVG view box or viewport.
 */
package app.ui;

public final class ViewBox {
    public final float width;
    public final float height;

    public ViewBox(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
