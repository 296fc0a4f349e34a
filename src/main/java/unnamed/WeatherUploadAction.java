/*
 * Rx action that starts auto-locating for the weather card. Each call creates a LocationController
 * whose result goes to WeatherLocationCallback, which reads this action's weatherSync and card.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FlowCardStruct;

import rx.functions.Action1;

public final class WeatherUploadAction implements Action1<Object> {
    final WeatherSync weatherSync;
    final FlowCardStruct card;

    public WeatherUploadAction(WeatherSync weatherSync, FlowCardStruct card) {
        this.weatherSync = weatherSync;
        this.card = card;
    }

    // 定位当前城市，结果交给 WeatherLocationCallback 处理
    @Override
    public void call(Object s) {
        LocationController locationController = new LocationController(BongApp.getComponent().getContext());
        locationController.listener = new WeatherLocationCallback(this, locationController);
        locationController.startLocating();
    }
}
