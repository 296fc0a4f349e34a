package unnamed;

/**
 * Phone makers told apart by DeviceBrandUtil; toString is the lowercase word matched in
 * Build.BRAND / Build.MODEL and sent in the white-list and help URLs.
 */
public enum PhoneBrand {
    MEIZU, XIAOMI, OPPO, VIVO, SAMSUNG, HONOR, HUAWEI, REDMI, MI, METAL, PLK, SM, OTHER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
