package select;

/**
 * An app in the selection list.
 */
public class AppItem {
    public boolean selected;
}
