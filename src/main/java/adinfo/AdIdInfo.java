package adinfo;

/**
 * The advertising id read from Google Play services.
 */
public final class AdIdInfo {
    public final String id;

    public AdIdInfo(String id) {
        this.id = id;
    }
}
