/*
 * BleCallback for the command that IntlWeatherSubscriber sends; it keeps that subscriber, and its
 * success and error hooks do nothing.
 */
package unnamed;

final class IntlBleCallback implements BleCallback {
    final IntlWeatherSubscriber subscriber;

    IntlBleCallback(IntlWeatherSubscriber intlWeatherSubscriber) {
        this.subscriber = intlWeatherSubscriber;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
