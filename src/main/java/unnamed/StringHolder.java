/*
 * Plain mutable holder of four public string fields, with no methods or checks.
 */
package unnamed;

public final class StringHolder{
    public String title;
    public String subtitle;
    public String description;
    public String footer;
}
