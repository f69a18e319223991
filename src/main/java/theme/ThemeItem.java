package theme;

/**
 * A theme in the "my themes" list.
 */
public class ThemeItem {
    public String packageName;
    public String fileName;
    /** The folder the theme is unpacked under. */
    public String path;
    public boolean applied;
    public String label;
}
