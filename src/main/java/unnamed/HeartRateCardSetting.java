/*
 * Setting for the CARD_HEART_RATE type that uses only the base on/off flag and parses no
 * customization.
 */
package unnamed;

public final class HeartRateCardSetting extends BaseSetting {

    @Override
    protected final void initCustomization() {

    }

    @Override
    public final SettingType getSettingType() {
        return SettingType.CARD_HEART_RATE;
    }
}
