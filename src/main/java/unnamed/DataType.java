/*
 * Three data kinds with ids 0 to 2, and a lookup that maps any int onto them.
 */
package unnamed;

public enum DataType {

    Sport(0), Sleep(1), Weight(2);

    private int typeId;

    DataType(int id) {
        this.typeId = id;
    }

    public final int getId() {
        return typeId;
    }

    /**
     * Wraps by remainder and sends negatives to Weight; e.g. 4 % 3 = 1 gives Sleep, and -5 gives
     * Weight, so no input throws.
     */
    public static DataType getType(int id) {
        DataType type = Sport;
        int index = id < 0 ? 2 : id;
        switch (index % 3) {
            case 0:
                type = Sport;
                break;
            case 1:
                type = Sleep;
                break;
            case 2:
                type = Weight;
                break;

        }
        return type;
    }
}
