/*
 * Identifies each stored configuration kind by an integer code, which is written to the config
 * row's value column, and by a short text name.
 */
package unnamed;

public enum ConfigType {
    DISCOVER(1, "discover"),
    FIT_ACCOUNT(2, "fitAccount");

    private int code;
    private String desc;

    ConfigType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    /**
     * Scans values() in order and returns null when no constant has the code, for example
     * findByCode(3).
     */
    public static ConfigType findByCode(int code) {
        ConfigType configType = null;
        for (ConfigType type : values()) {
            if (type.code == code) {
                configType = type;
                break;
            }
        }
        return configType;
    }
}
