/*
 * Lists the watch faces the app can apply. Each has an icon and a name resource id, a UUID, and a
 * version string that PlatePresenter checks against the band's firmware version. The UUID names
 * the asset binary to upload and also identifies the face in the band's refresh reply. Declaration
 * order gives the indices that PlatePresenter and its view use.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.UUID;

/**
 * 表盘
 */

public enum WatchPlate {
    /**
     * watch plate info
     */
    DEFAULT(2130837745, 2131231617, "0A76977D-48E1-4AD8-BB84-6F71902B3A5C", "1.0.0"),
    CLASSIC_YELLOW(2130837743, 2131231613, "FDE0ED10-7DD4-4B38-B585-58F5636A980F", "1.0.0"),
    ROME(2130837751, 2131231624, "EE796B55-FB4D-4663-8E6B-54E5C4BFAE1D", "1.0.5"),
    EXPLORER(2130837747, 2131231620, "A4F7D39B-3C04-4411-934E-DEAF38014FEC", "1.0.5"),
    STABLE(2130837754, 2131231627, "52307878-F772-4FFE-88E2-208ED131D96D", "1.0.5"),
    HOKKAIDO(2130837749, 2131231622, "6DB5257F-A576-41DF-B02E-48735EC19917", "1.0.5"),
    FOCUS(2130837748, 2131231621, "B2F92E54-21D4-4424-823F-788C976E4C76", "1.0.5"),
    SUMMER(2130837755, 2131231628, "DAFFC820-B132-437A-807D-96DA526E550A", "1.0.0"),
    BLACK(2130837738, 2131231616, "2E9DC5FD-998B-47C8-B006-A933201F09F3", "1.0.0"),
    COLOR(2130837744, 2131231614, "75F28D7C-FE30-45FF-B14F-1C62D0930E9B", "1.0.0"),
    SPIDER_MAN(2130837752, 2131231625, "6BC2D7FC-5925-43B5-B98B-CA1A9F94C782", "1.0.0"),
    TV(2130837756, 2131231629, "C1A0F38E-DE77-47A5-BE81-A06FFDA26805", "1.0.0"),
    CIRCLE(2130837741, 2131231615, "A41CF613-3581-41DB-85B4-A516A53B3AC2", "1.0.0"),
    UNIVERSE(2130837757, 2131231630, "C9699B1F-4AAD-4AD3-9E04-F37794D93179", "1.0.0"),
    BOX(2130837739, 2131231610, "6D7102D5-1D27-4485-9B5B-1F4536087F83", "1.0.0"),
    NUMBER(2130837750, 2131231619, "94484687-4C5C-46AA-AA9C-16E4224A0F1B", "1.0.0"),
    SQUARED(2130837753, 2131231626, "52875057-FCEE-48BA-863C-7EA2DAF2DD6D", "1.0.0"),
    CIRCLES(2130837742, 2131231612, "43442BE3-740F-4075-A7E6-2A21BD89C934", "1.0.0"),
    DIAGONAL(2130837746, 2131231618, "CE36B151-A84F-4836-897A-F4BBE525A32D", "1.0.0"),
    XCOLOUR(2130837758, 2131231631, "BADA499B-8C32-4BC8-8A34-759AE8F4262B", "1.0.0"),
    CAPTAIN(2130837740, 2131231611, "6515DC72-FCCC-46DB-BBBE-55AE70F0B26B", "1.0.0");

    /**
     * watch plate image id
     */
    public int iconId;
    /**
     * watch plate name id
     */
    public int nameId;
    /**
     * firmware plate binary name
     */
    String binFileName;
    /**
     * plate uuid
     */
    UUID uuid;
    /**
     * bong首先版本
     */
    String version;

    /**
     * binFileName wraps the UUID text in braces and adds ".bin", keeping its case; for DEFAULT it
     * is "{0A76977D-48E1-4AD8-BB84-6F71902B3A5C}.bin". UUID.fromString throws
     * IllegalArgumentException on a malformed string, which would fail the enum's initialization.
     */
    WatchPlate(int iconId, int nameId, String strUUID, String version) {
        this.iconId = iconId;
        this.nameId = nameId;
        this.binFileName = "{" + strUUID + "}.bin";
        this.uuid = UUID.fromString(strUUID);
        this.version = version;
    }

    @NonNull
    public byte[] getUUIDBytes() {
        return UuidUtils.toBytes(uuid);
    }
}
