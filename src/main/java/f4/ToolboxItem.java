package f4;

/**
 * One tool of the toolbox grid: its icon, the action key it runs and its title.
 */
public class ToolboxItem {
    public final int iconRes;
    public final String action;
    public final String title;

    public ToolboxItem(int iconRes, String action, String title) {
        this.iconRes = iconRes;
        this.action = action;
        this.title = title;
    }
}
