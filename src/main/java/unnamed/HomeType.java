/*
 * Lists the kinds of home screen item, each with an integer code and a flag for whether it
 * responds to clicks. Block, Sleep and Weight are the clickable ones.
 */
package unnamed;

public enum HomeType {
    Block(0, true),
    NoData(1, false),
    Heart(2, false),
    Remind(3, false),
    Sleep(4, true),
    Weight(5, true);
    private int type;
    private boolean clickable;

    HomeType(int type, boolean clickable) {
        this.type = type;
        this.clickable = clickable;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    /**
     * Maps a code from 0 to 5 back to its constant. Any other code throws a RuntimeException, so
     * callers must pass only codes that came from getType().
     */
    public static HomeType valueOf(int type) {
        switch (type) {
            case 0:
                return Block;
            case 1:
                return NoData;
            case 2:
                return Heart;
            case 3:
                return Remind;
            case 4:
                return Sleep;
            case 5:
                return Weight;
            default:
                throw new RuntimeException("un handle type " + type);
        }
    }

    @Override public final String toString() {
        return "HomeType{" +
            "type=" + type +
            ", clickable=" + clickable +
            '}';
    }
}
