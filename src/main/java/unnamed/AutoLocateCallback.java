/*
 * Continues the weather auto-locate flow after the server accepts an updated weather card. On
 * success, the card replaces its entry in the local list and weather is reloaded for the device.
 * On failure, only an error is logged.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.FlowCardStruct;

final class AutoLocateCallback implements FlowCardManager.Listener {
    final WeatherSync weatherSync;
    final FlowCardManager cardManager;
    final FlowCardStruct card;

    AutoLocateCallback(WeatherSync weatherSync, FlowCardManager cardManager, FlowCardStruct card) {
        this.weatherSync = weatherSync;
        this.cardManager = cardManager;
        this.card = card;
    }

    @Override
    public void onSuccess() {
        cardManager.replaceCardInList(card);
        weatherSync.loadWeather();
    }

    @Override
    public void onFailure(boolean showMsg, String msg) {
        Log.e(WeatherSync.TAG, "天气自动定位成功后，服务器更新 onFail ");

    }
}
