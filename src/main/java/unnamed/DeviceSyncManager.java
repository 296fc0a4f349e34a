/*
 * Sends settings and data to the device. Each sync method wraps its input in a request object,
 * attaches an anonymous DataCallback and hands it to requestSender. When the reply list arrives,
 * only its first item decides the outcome: a SUCCESS status calls Callback.onSuccess, and anything
 * else calls onFailure with a DeviceException naming the list. Transport errors are forwarded as
 * they are. Some methods check their input first and fail at once without sending anything; those
 * early failures call the callback without a null check, while the reply handlers skip a null
 * callback.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.WeatherInfo;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.model.card.SetupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceSyncManager {

    /**
     * The simple class name, also used as the log tag by CourseCardCallback.
     */
    public static final String LOG_TAG = DeviceSyncManager.class.getSimpleName();
    /**
     * Taken from the app component when the instance is built, so every request this object sends
     * goes through that one manager.
     */
    public BongDeviceManager requestSender = BongApp.getComponent().getBleManager();

    /**
     * Needs both a WeatherInfo and its weather part; if either is missing it fails at once with a
     * null exception and sends nothing.
     */
    public final void syncWeather(final WeatherInfo weatherInfo, final Callback callback) {
        if (weatherInfo != null && weatherInfo.getWeather() != null) {
            WeatherRequest request = new WeatherRequest(new DataCallback() {
                @Override
                public void onResult(Object perRsp) {
                    // Per-package replies are only cast and turned into debug text; the outcome is
                    // decided in onSuccess.
                    ResponseProto.ResponseItem perResponse = (ResponseProto.ResponseItem) perRsp;
                    // debug text only, it is not logged
                    new StringBuilder("onReceivePerPackage perRsp = ").append(perResponse);
                }

                @Override
                public void onSuccess(List rsp) {
                    new StringBuilder("onReceive rsp ").append(rsp);
                    // Only element 0 is checked. For example, [SUCCESS, FAIL] counts as success,
                    // while an empty or null list counts as failure.
                    if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                        // Records when and for which city code weather was last pushed, and only
                        // after the device confirms it.
                        HawkStore.setWeatherTime(System.currentTimeMillis());
                        HawkStore.setWeatherCode(weatherInfo.getWeather().getCityCode());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            // Unlike the other methods, weather failures carry no exception
                            // object, so callers must accept null here.
                            callback.onFailure(null);
                        }
                    }
                }

                @Override
                public void onProgress(int index, int total) {
                    new StringBuilder("onSendPerPackage index = ").append(index).append(",total = ").append(total);
                }

                @Override
                public void onError(Exception e) {
                    Log.e(LOG_TAG, "onError ", e);
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }, weatherInfo.getWeather());
            // The class name goes along with the request as a second argument.
            requestSender.send(request, getClass().getName());
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * The delete flag is passed straight into the request, so one method both sets and removes an
     * alarm.
     */
    public final void syncAlarm(final AlarmModel alarmModel, boolean delete, final Callback callback) {
        AlarmCardRequest request = new AlarmCardRequest(alarmModel, delete, new DataCallback() {
            @Override
            public void onResult(Object perRsp) {
                ResponseProto.ResponseItem perResponse = (ResponseProto.ResponseItem) perRsp;
                new StringBuilder("onReceivePerPackage perRsp = ").append(perResponse);
            }

            @Override
            public void onSuccess(List rsp) {
                new StringBuilder("onReceive rsp = ").append(rsp);
                if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        // The message embeds the list's toString, giving for example "onReceive
                        // rsp []" for an empty reply or "onReceive rsp null".
                        callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                    }
                }
            }

            @Override
            public void onProgress(int index, int total) {
                new StringBuilder("onSendPerPackage index = ").append(index).append(", total = ").append(total);
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError ", e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
        requestSender.send(request, getClass().getName());
    }

    /**
     * A null model fails with IllegalArgumentException before any request is built.
     */
    public final void syncSetup(SetupModel model, final Callback callback) {
        if (model == null) {
            callback.onFailure(new IllegalArgumentException("model is null"));
        } else {
            DndSetupRequest dndSetupRequest = new DndSetupRequest(new DataCallback() {
                @Override
                public void onResult(Object perRsp) {
                }

                @Override
                public void onSuccess(List rsp) {
                    new StringBuilder("onReceive rsp = ").append(rsp);
                    if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                        }
                    }
                }

                @Override
                public void onProgress(int index, int total) {
                }

                @Override
                public void onError(Exception e) {
                    Log.e(LOG_TAG, "onError ", e);
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }, model);
            requestSender.send(dndSetupRequest, getClass().getName());
        }
    }

    /**
     * Same rule as syncSetup: a null user fails at once with IllegalArgumentException and nothing
     * is sent.
     */
    public final void syncUser(User user, final Callback callback) {
        if (user == null) {
            callback.onFailure(new IllegalArgumentException("user is null"));
        } else {
            requestSender.send(new UserProfileRequest(new DataCallback() {
                @Override
                public void onResult(Object perRsp) {
                }

                @Override
                public void onProgress(int index, int total) {

                }

                @Override
                public void onSuccess(List rsp) {
                    new StringBuilder("onReceive rsp").append(rsp);
                    if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                        }
                    }

                }

                // Errors are forwarded without the log call the other handlers make.
                @Override
                public void onError(Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }, user), getClass().getName());
        }
    }

    /**
     * Sends a single boolean flag; the reply check is the same first-item status rule.
     */
    public final void syncSwitch(boolean isOpen, final Callback callback) {
        FlagRequest request = new FlagRequest(isOpen, new DataCallback() {
            @Override
            public void onResult(Object perRsp) {

            }

            @Override
            public void onProgress(int index, int total) {
            }

            @Override
            public void onSuccess(List rsp) {
                new StringBuilder("onReceive rsp").append(rsp);
                if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
        requestSender.send(request, getClass().getName());
    }

    /**
     * The list is handed to CardIdsRequest as given, and no size check is made, so an empty list
     * is still sent.
     */
    public final void syncIntList(ArrayList<Integer> infoList, final Callback callback) {
        CardIdsRequest request = new CardIdsRequest(new DataCallback() {
            @Override
            public void onResult(Object perRsp) {

            }

            @Override
            public void onProgress(int index, int total) {
            }

            @Override
            public void onSuccess(List rsp) {
                new StringBuilder("onReceive rsp").append(rsp);
                if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }, infoList);

        requestSender.send(request, getClass().getName());
    }

    public final void syncIntMap(HashMap<Integer, Boolean> map, final Callback callback) {
        // An empty map is rejected with a NullPointerException instance passed to the callback,
        // not thrown; a null map would throw here.
        if (map.size() == 0) {
            callback.onFailure(new NullPointerException());
        } else {
            // Goes through sendRequest with no second argument, unlike the other methods, which
            // call send with the class name.
            requestSender.sendRequest(new SettingsListRequest(new DataCallback() {
                @Override
                public void onResult(Object perRsp) {

                }

                @Override
                public void onProgress(int index, int total) {

                }

                @Override
                public void onSuccess(List rsp) {
                    if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                        new StringBuilder("onReceive rsp").append(rsp.toString());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.e(LOG_TAG, "onError ", e);
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }, map));
        }
    }

    /**
     * Both ints go into ModeRequest in the given order.
     */
    public final void syncIntPair(int first, int second, final Callback callback) {
        ModeRequest request = new ModeRequest(new DataCallback() {
            @Override
            public void onResult(Object perRsp) {

            }

            @Override
            public void onProgress(int index, int total) {

            }

            @Override
            public void onSuccess(List rsp) {
                // The debug text is built only on the success path here.
                if (rsp != null && rsp.size() > 0 && ((ResponseProto.ResponseItem) rsp.get(0)).status == ResponseProto.ResponseStatus.SUCCESS) {
                    new StringBuilder("onReceive rsp").append(rsp.toString());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new DeviceException("onReceive rsp " + rsp));
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError ", e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        }, first, second);
        requestSender.send(request, getClass().getName());
    }

    /**
     * Result hook for every sync method. onFailure may receive null (the weather path) or an
     * exception built locally rather than thrown.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(Exception e);
    }

}
