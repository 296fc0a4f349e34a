/*
 * BleCallback for the command that LocationWeatherSubscriber sends; it keeps that subscriber, and
 * its success and error hooks do nothing.
 */
package unnamed;

final class LocationBleCallback implements BleCallback {
    final LocationWeatherSubscriber subscriber;

    LocationBleCallback(LocationWeatherSubscriber locationWeatherSubscriber) {
        this.subscriber = locationWeatherSubscriber;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {

    }
}
