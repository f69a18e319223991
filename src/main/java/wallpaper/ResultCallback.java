package wallpaper;

public interface ResultCallback {
    void back(String result);
}
