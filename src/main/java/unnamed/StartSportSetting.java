package unnamed;

/**
 * No customization is parsed; this card keeps only its on/off flag.
 */
public final class StartSportSetting extends BaseSetting {

    @Override
    protected final void initCustomization() {

    }

    @Override
    public final CardType2 getSettingType() {
        return CardType2.START_SPORT;
    }
}
