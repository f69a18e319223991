package iconpack;

/**
 * An installed icon pack as the store lists it.
 */
public class IconPackInfo {
    public String packageName;
    public String label;
    public boolean selected;
    public int position;
}
