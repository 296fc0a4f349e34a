/*
 * DataCallback sent with the WeatherCardRequest whose flag is true in WeatherCardSubscriber; it
 * keeps that subscriber, and its progress, result, list and error hooks do nothing.
 */
package unnamed;

import java.util.List;

final class CurrentCardCallback implements DataCallback {
    final WeatherCardSubscriber subscriber;

    CurrentCardCallback(WeatherCardSubscriber weatherCardSubscriber) {
        this.subscriber = weatherCardSubscriber;
    }

    @Override
    public void onProgress(int done, int total) {

    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    public void onList(List list) {

    }

    @Override
    public void onError(Exception e) {

    }
}
