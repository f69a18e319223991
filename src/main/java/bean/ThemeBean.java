package bean;

import java.io.Serializable;

public class ThemeBean implements Serializable {
    public String title;
    public String packageName;
    public String preview;
    public String url;
    public boolean isPrimeTheme;

    /** The theme's folder under the theme directory: the last part of its package name. */
    public String getFolderName() {
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}
