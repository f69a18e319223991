package imageconfig;

/**
 * Mutable width and height; withSize sets both and returns this so calls can be chained.
 */
public class SizeConfig {
    public int width;
    public int height;

    public SizeConfig withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
