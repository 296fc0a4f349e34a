/*
 * Keeps the user's flow-card settings in step between the server, the in-memory AppState list and
 * a persisted key-value store. fetchCardList pulls the server list on an IO thread and filters it
 * on the main thread; the special SET card is split out and stored on its own. Local edits change
 * the AppState list. sendCardUpdate then posts either the card settings as JSON or a
 * comma-separated order of card types, and reports the result through the shared listener field.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FlowCardInfo;
import cn.dalrerel.bong.model.FlowCardStruct;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowCardManager {
    /**
     * Shared by every sendCardUpdate call and by CardUpdateSubscriber; set it before sending, or
     * results are silently dropped.
     */
    public Listener listener;
    public static final String LOG_TAG = FlowCardManager.class.getSimpleName();
    public BongService service = BongApp.getComponent().getApi();

    public interface Listener {
        void onSuccess();

        void onFailure(boolean error, String message);
    }

    public interface ResultCallback {
        void onSuccess(ArrayList<FlowCardStruct> cards);

        void onFailure();
    }

    /**
     * Writes to both the in-memory AppState and the persisted store, so the two stay the same
     * list.
     */
    public final synchronized void saveCardFlowList(@NonNull ArrayList<FlowCardStruct> flowCardList) {
        AppState.getInstance().setFlowCards(flowCardList);
        HawkUtil.put("hawk_last_card_flow_list", flowCardList);
    }

    /**
     * Reads only the persisted copy and returns null if nothing was ever saved.
     */
    public static synchronized ArrayList<FlowCardStruct> loadCardFlowList() {
        return HawkUtil.getOrDefault("hawk_last_card_flow_list", null);
    }

    public final synchronized void markCardSynced() {
        HawkUtil.put("hawk_last_card_syn", true);
    }

    /**
     * Returns the SET card stored by fetchCardList, or null if none has been seen.
     */
    public static synchronized FlowCardStruct loadCardSetting() {
        return HawkUtil.getOrDefault("hawk_last_card_flow_set", null);
    }

    public static synchronized void saveCardSetting(FlowCardStruct flowCardStruct) {
        HawkUtil.put("hawk_last_card_flow_set", flowCardStruct);
    }

    /**
     * Delivers the filtered server list to the callback on the main thread; any missing model,
     * failed status or missing card settings ends in onFailure.
     */
    public final void fetchCardList(final ResultCallback callback) {
        LoginedParams params = new LoginedParams();
        service.getSetCardList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<FlowCardInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(LOG_TAG, "onError ", throwable);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<FlowCardInfo> stringBaseModel) {
                        // debug text only, it is not logged
                        new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                        if (stringBaseModel != null && stringBaseModel.success()) {
                            FlowCardInfo flowCardInfo = stringBaseModel.getResult();
                            if (flowCardInfo != null && flowCardInfo.getCardSettings() != null) {
                                // Filtering and storing of the SET card happen only when a
                                // callback is given; with a null callback the reply is ignored.
                                if (callback != null) {
                                    CardType.CALENDAR.getType();
                                    CardType.REMIND.getType();
                                    ArrayList<FlowCardStruct> flowCardStructList = flowCardInfo.getCardSettings();
                                    Iterator<FlowCardStruct> iterator = flowCardStructList.iterator();
                                    while (iterator.hasNext()) {
                                        FlowCardStruct struct = iterator.next();
                                        // The SET card is not shown as a list entry. It is stored
                                        // separately as the card setting, whatever its name, and
                                        // removed from the list.
                                        if (struct.getType() == CardType.SET.getType()) {
                                            saveCardSetting(struct);
                                            iterator.remove();
                                            continue;
                                        }

                                        // CALENDAR and REMIND cards, and any card with a null or
                                        // empty name, are dropped. For example, types [SET,
                                        // CALENDAR, A, B(no name)] leave only [A].
                                        if (struct.getType() == CardType.CALENDAR.getType() || struct.getType() == CardType
                                                .REMIND.getType() || TextUtils.isEmpty(struct.getName())) {
                                            iterator.remove();
                                        }
                                    }
                                    // The list passed back is the server's own list object, edited
                                    // in place through the iterator.
                                    callback.onSuccess(flowCardStructList);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                });
    }

    /**
     * Sends only this one card as a one-element settings array, with no order.
     */
    public final void updateCardSetting(FlowCardStruct cardStruct) {
        sendCardUpdate(false, cardStruct, null);
    }

    /**
     * With updateOrder false it sends cardSettings; with it true it sends cardOrder, using
     * cardOrder if it is non-empty and otherwise building it from the current AppState list.
     */
    public final void sendCardUpdate(boolean updateOrder, FlowCardStruct cardSetStruct, String cardOrder) {
        LoginedParams params = new LoginedParams();
        if (!updateOrder) {
            params.append("cardSettings", buildCardsJson(cardSetStruct));
        } else {
            if (TextUtils.isEmpty(cardOrder)) {
                params.append("cardOrder", buildCardOrder());
            } else {
                params.append("cardOrder", cardOrder);
            }
        }
        new StringBuilder("params = ").append(params);
        // Request runs on an IO thread and its result is handled on the main thread.
        service.updateSetCard(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(LOG_TAG, "onError ", throwable);
                        if (listener != null) {
                            listener.onFailure(true, null);
                        }
                    }

                    @Override
                    public void onNext(BaseModel stringBaseModel) {
                        new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                        if (stringBaseModel != null && stringBaseModel.success()) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                // error=false marks a server-side refusal, carrying its message if
                                // a model came back; error=true in onError marks a transport
                                // failure.
                                listener.onFailure(false, stringBaseModel != null ? stringBaseModel.message : null);
                            }
                        }
                    }
                });
    }

    /**
     * Swaps in the given card at the position of each entry with the same type, keeping list
     * order, then saves the list to both stores.
     */
    public final void replaceCardInList(FlowCardStruct cardStruct) {
        ArrayList<FlowCardStruct> localList = AppState.getInstance().getFlowCards();
        if (localList != null) {
            int count = localList.size();
            for (int i = 0; i < count; i++) {
                if (localList.get(i).getType() == cardStruct.getType()) {
                    localList.remove(i);
                    localList.add(i, cardStruct);
                }
            }
        }
        saveCardFlowList(localList);
    }

    /**
     * Returns the first card in the AppState list with this type, or null if the list is missing
     * or has no match.
     */
    public static FlowCardStruct findCardByType(int targetCardType) {
        ArrayList<FlowCardStruct> localList = AppState.getInstance().getFlowCards();
        if (localList != null) {
            for (FlowCardStruct struct : localList) {
                if (struct.getType() == targetCardType) {
                    return struct;
                }
            }
        }
        return null;
    }

    /**
     * Joins card types in list order with commas and no spaces, e.g. types 3, 1, 5 give "3,1,5". A
     * null list gives null and an empty list gives "".
     */
    public static String buildCardOrder() {
        ArrayList<FlowCardStruct> localList = AppState.getInstance().getFlowCards();
        String cardOrder = null;
        if (localList != null) {
            StringBuffer cardOrderBuffer = new StringBuffer();
            int count = localList.size();
            for (int i = 0; i < count; i++) {
                cardOrderBuffer.append(localList.get(i).getType());
                // Skips the comma after the last element, so there is no trailing separator.
                if (i != count - 1) {
                    cardOrderBuffer.append(",");
                }
            }
            cardOrder = cardOrderBuffer.toString();
        }
        return cardOrder;
    }

    /**
     * Serialises either a one-element list holding the given card or, when it is null, the whole
     * AppState list, to a JSON array with Gson.
     */
    public static String buildCardsJson(FlowCardStruct cardSetStuct) {
        ArrayList<FlowCardStruct> list;
        if (cardSetStuct != null) {
            list = new ArrayList<>();
            list.add(cardSetStuct);
        } else {
            list = AppState.getInstance().getFlowCards();
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
