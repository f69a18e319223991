/*
 * Carries one id string, fixed at construction.
 */
package adinfo;

public final class AdIdInfo {
    public final String id;

    public AdIdInfo(String id) {
        this.id = id;
    }
}
