package unnamed;

/**
 * Stand-in for the analytics page tracker (the analytics service is not rebuilt): it only keeps
 * how many tracked pages are open.
 */
public final class PageTracker {
    static final PageTracker INSTANCE = new PageTracker();

    private int openPages;

    public void trackPageStart() {
        openPages++;
    }

    public void trackPageEnd() {
        openPages = Math.max(0, openPages - 1);
    }
}
