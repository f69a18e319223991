package imaging;

public final class ImageUtil {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
