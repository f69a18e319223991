/*
 * A mutable record of a theme's package, file name, path, label and applied flag.
 */
package theme;

public class ThemeItem {
    public String packageName;
    public String fileName;
    public String path;
    public boolean applied;
    public String label;
}
