/*
 * Holds one icon resource id and one label resource id for a single list entry.
 */
package unnamed;

public final class ResourceItem {
    public int iconRes;
    public int labelRes;

    public ResourceItem() {

    }

    ResourceItem(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
