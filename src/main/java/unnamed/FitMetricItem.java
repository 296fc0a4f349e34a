/*
 * Holds the display values of one metric: the title, value and start and end limits as strings
 * ("--" until set), an int progress and status, a hint, and a loaded flag.
 */
package unnamed;

public final class FitMetricItem {
    /**
     * 此项是否加载过
     */
    public boolean loaded = false;
    /**
     * 标题
     */
    public String title = "";
    /**
     * 当前值
     */
    public String value = "0";
    /**
     * 最小值
     */
    public String start = "--";
    /**
     * 最大值
     */
    public String end = "--";
    /**
     * 贴合度进度
     */
    public int progress = 0;
    /**
     * 类型ID
     */
    public int status;
    public String hint = "";

    public FitMetricItem(){
        loaded = false;
    }
}
