package component;

/**
 * A part registered for the data type it handles.
 */
public interface Component {
}
