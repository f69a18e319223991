package h4;

/**
 * A theme shown in the toolbox theme list; theme is handed back to the caller when it is picked.
 */
public class ThemeItem {
    public String theme;
    public String name;
    /** Path or address of the preview image. */
    public String preview;
}
