/*
 * Maps each home card kind to a fixed integer code and to a drawable id for its share image. The
 * codes are set per constant and do not follow declaration order: TIME is the second constant but
 * carries code 7. Store getType() rather than ordinal() whenever the value must survive a
 * reordering of the constants.
 */
package unnamed;

public enum CardType {
    NEXT(1),
    TIME(7),
    NOW(5),
    SUMMARY(6),
    MESSAGE(2),
    WEATHER(8),
    HEALTH(3),
    INTERACTIVE(10),
    TEL(4),
    ELE(11),
    HEART(12),
    CLOCK(13),
    TIMER(14),
    CALENDAR(15),
    SET(9),
    REMIND(16);

    /**
     * Integer code for this card kind; each constant has a different value, spanning 1 to 16.
     */
    private final int type;
    CardType(int type) {
        this.type = type;
    }
    public final int getType() {
        return type;
    }
    // drawable resource id of the card's share image
    public final int getImageId() {
        int id;
        switch (this) {
            case HEALTH:
                id = 2130837709;
                break;
            case HEART:
                id = 2130837710;
                break;
            case TEL:
                id = 2130837714;
                break;
            case SET:
                id = 2130837715;
                break;
            case MESSAGE:
                id = 2130837711;
                break;
            case CALENDAR:
                id = 2130837708;
                break;
            case TIME:
                id = 2130837717;
                break;
            case CLOCK:
                id = 2130837707;
                break;
            case SUMMARY:
                id = 2130837716;
                break;
            case NOW:
                id = 2130837713;
                break;
            case TIMER:
                id = 2130837718;
                break;
            case REMIND:
                id = 2130837719;
                break;
            case WEATHER:
                id = 2130837720;
                break;
            // NEXT, INTERACTIVE and ELE have no case of their own, so all three share this default
            // id.
            default:
                id = 2130837712;
                break;
        }
        return id;
    }

}
