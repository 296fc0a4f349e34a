/*
 * Serializable holder for a titled, checkable entry with its index and total.
 */
package unnamed;

import java.io.Serializable;

public final class Record implements Serializable {
    public boolean checked;
    public String title;
    public int index;
    public int total;
}
