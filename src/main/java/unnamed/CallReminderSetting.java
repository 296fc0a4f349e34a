package unnamed;

/**
 * 打电话设置
 */
public final class CallReminderSetting extends BaseSetting {

    /**
     * No custom payload; only the state kept by BaseSetting is used.
     */
    @Override
    protected void initCustomization() {

    }

    @Override
    public CardType2 getSettingType() {
        return CardType2.CALL_REMINDER;
    }
}
