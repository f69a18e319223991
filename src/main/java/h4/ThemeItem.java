package h4;

public class ThemeItem {
    public String theme;
    public String name;
    /** Path or address of the preview image. */
    public String preview;
}
