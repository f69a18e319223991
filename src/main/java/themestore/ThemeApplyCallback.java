package themestore;

public interface ThemeApplyCallback {
    void back(String result);
}
