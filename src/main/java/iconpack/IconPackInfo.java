/*
 * Describes one icon pack: its package, label, selection flag and position.
 */
package iconpack;

public class IconPackInfo {
    public String packageName;
    public String label;
    public boolean selected;
    public int position;
}
