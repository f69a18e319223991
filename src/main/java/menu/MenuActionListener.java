package menu;

/**
 * Called with the type of the menu item acted on.
 */
public interface MenuActionListener {
    void onAction(int itemType);
}
