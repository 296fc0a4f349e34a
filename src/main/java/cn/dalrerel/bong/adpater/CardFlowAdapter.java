/*
 * Shows a card list as a header row, then the enabled cards, then the disabled cards, and lets a
 * switch on each card move it between the two lists. A toggle snapshots both lists, rearranges
 * them, and sends the new order plus the toggled card's settings to a server. On success it saves
 * the list locally, rebinds every row and syncs the enabled card types to a device. On failure it
 * restores the snapshots. Taps on the header and on card rows go to onClick and then to an
 * optional ItemClickListener.
 */
package cn.dalrerel.bong.adpater;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Iterator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.CardType;
import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.CardUpdateSubscriber;
import unnamed.HawkStore;
import unnamed.NotificationUtil;
import unnamed.ToastUtils;

/**
 * Row layout: position 0 is the header, positions 1 to onCards.size() are enabled cards, and later
 * positions index offCards after subtracting onCards.size() and 1.
 */
public final class CardFlowAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Optional; while it is null, onClick ignores taps.
     */
    public ItemClickListener itemClickListener = null;
    /**
     * Created on the first toggle and reused for later ones, stays up while a change is in flight,
     * and is closed through dismissProgressDialog.
     */
    ProgressDialog progressDialog;
    ArrayList<FlowCardStruct> onCards = null;
    /**
     * Shallow snapshots taken just before a toggle mutates the lists, and put back if the server
     * rejects the change. They share card objects with the live lists, so the card's on/off flag
     * has to be reverted on its own.
     */
    ArrayList<FlowCardStruct> onCardsBackup = null;
    ArrayList<FlowCardStruct> offCards = null;
    ArrayList<FlowCardStruct> offCardsBackup = null;
    Activity activity;

    public CardFlowAdapter(Activity activity, ArrayList<FlowCardStruct> cards) {
        // getItemId supplies the stable ids.
        this.setHasStableIds(true);
        // A null list is treated as empty, which leaves only the header row.
        if (cards == null) {
            cards = new ArrayList<>();
        }

        this.activity = activity;
        this.setCards(cards);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CardFlowAdapter.BaseViewHolder baseHolder = (CardFlowAdapter.BaseViewHolder) viewHolder;
        int onCount = this.onCards.size();
        // For any valid position this holds, since getItemCount is the two list sizes plus one for
        // the header.
        if (position - 1 < onCount + this.offCards.size()) {
            FlowCardStruct struct;
            if (baseHolder instanceof NormalViewHolder) {
                final CardFlowAdapter.NormalViewHolder holder = (CardFlowAdapter.NormalViewHolder) baseHolder;
                // The card comes from the holder's layout position. One less than that position
                // indexes onCards, otherwise the offCards index is taken. For example, with 3
                // enabled cards, layout position 2 gives onCards[1] and position 5 gives
                // offCards[1].
                int layoutPosition = holder.getLayoutPosition();
                if (layoutPosition - 1 < onCount) {
                    --layoutPosition;
                    struct = this.onCards.get(layoutPosition);
                } else {
                    int currentPosition = holder.getLayoutPosition();
                    struct = this.offCards.get(currentPosition - onCount - 1);
                }

                final FlowCardStruct card = struct;
                // onClick reads this tag to report which card was tapped.
                holder.container.setTag(card);
                holder.tvCardTitle.setText(card.getName());
                // Every bind sets the image visibility and both text colours from the card's
                // state, so a recycled holder never keeps the previous card's look.
                if (card.isOnOff()) {
                    holder.ivCardImg.setVisibility(View.VISIBLE);
                    holder.tvCardTitle.setTextColor(this.activity.getResources().getColor(2131558606));
                    holder.tvDescribe.setTextColor(this.activity.getResources().getColor(2131558606));
                } else {
                    holder.ivCardImg.setVisibility(View.GONE);
                    holder.tvCardTitle.setTextColor(this.activity.getResources().getColor(2131558605));
                    holder.tvDescribe.setTextColor(this.activity.getResources().getColor(2131558605));
                }

                holder.ivCardImg.setImageDrawable(this.activity.getResources().getDrawable(card.getTypeCard().getImageId()));
                // The old listener is replaced before the setChecked call further down. That call
                // then reports the card's own state, which the equality check below ignores.
                holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                        // This check makes programmatic setChecked calls no-ops: the bind-time
                        // call and the reverts further down all pass a value equal to the card's
                        // current flag.
                        if (card.isOnOff() != isChecked) {
                            // At least two movable cards must be on before one of them may be turned off
                            int movableCount = 0;
                            boolean hasTwoMovable = false;
                            // Counts movable enabled cards and stops early once two are found.
                            Iterator<FlowCardStruct> iterator = onCards.iterator();

                            while (iterator.hasNext()) {
                                if (iterator.next().isCanMove()) {
                                    ++movableCount;
                                }

                                if (movableCount >= 2) {
                                    hasTwoMovable = true;
                                    break;
                                }
                            }

                            // The change goes ahead when the card is fixed, when it is being
                            // turned on, or when at least two movable cards are enabled. Only
                            // turning off one of the last movable cards falls through to the
                            // rejection below.
                            if (!card.isCanMove() || hasTwoMovable || isChecked) {
                                // Turning on a MESSAGE card while the notification listener is not
                                // enabled opens the notification service and sets the switch back
                                // off. The resulting callback is a no-op because the card is still
                                // off.
                                if (card.getType() == CardType.MESSAGE.getType() && isChecked && !NotificationUtil.isNotificationListenerEnabled()) {
                                    NotificationUtil.startNotificationService();
                                    buttonView.setChecked(false);
                                    return;
                                }

                                // The dialog is only shown while the activity is alive, because
                                // showing one for a finishing activity would fail.
                                if (activity != null && !activity.isFinishing()) {
                                    if (progressDialog == null) {
                                        progressDialog = new ProgressDialog(activity);
                                    }

                                    progressDialog.setMessage("设置中");
                                    progressDialog.setCancelable(false);
                                    progressDialog.show();
                                }

                                // The snapshots must be taken before the flag and the lists
                                // change, so that a failure can restore the previous order.
                                onCardsBackup = new ArrayList<>();
                                onCardsBackup.addAll(onCards);
                                offCardsBackup = new ArrayList<>();
                                offCardsBackup.addAll(offCards);
                                String onOff = "0";
                                if (isChecked) {
                                    onOff = "1";
                                }

                                // "1" turns the card on and "0" turns it off. The flag is set
                                // before the lists move so that the combined list reflects the new
                                // state.
                                card.setOnOff(onOff);
                                int onSize;
                                if (isChecked) {
                                    offCards.remove(card);
                                    onSize = onCards.size();
                                    int insertIndex;
                                    // Only a fixed card joining a non-empty list gets a set slot.
                                    // Movable cards, and any card joining an empty list, are
                                    // appended. Every set slot is 1 or higher, so index 0 keeps
                                    // its card.
                                    if (!card.isCanMove() && onSize != 0) {
                                        int type = card.getType();
                                        // MESSAGE always goes directly after the first card.
                                        if (type == CardType.MESSAGE.getType()) {
                                            insertIndex = 1;
                                        } else if (type == CardType.HEALTH.getType()) {
                                            // HEALTH goes after a MESSAGE card at index 1 if there
                                            // is one. For example, with on cards [A, MESSAGE, B],
                                            // HEALTH lands at index 2. Without that MESSAGE card
                                            // it lands at index 1.
                                            if (onSize == 1) {
                                                insertIndex = 1;
                                            } else if (onSize >= 2) {
                                                if (onCards.get(1).getType() == CardType.MESSAGE.getType()) {
                                                    insertIndex = 2;
                                                } else {
                                                    insertIndex = 1;
                                                }
                                            } else {
                                                insertIndex = -1;
                                            }
                                        } else if (type == CardType.TEL.getType()) {
                                            // TEL goes after any fixed cards found at indexes 1
                                            // and 2. With three or more on cards where both are
                                            // fixed, it lands at 3. With only index 1 fixed, it
                                            // lands at 2. Otherwise it lands at 1.
                                            if (onSize == 1) {
                                                insertIndex = 1;
                                            } else if (onSize == 2) {
                                                if (!onCards.get(1).isCanMove()) {
                                                    insertIndex = 2;
                                                } else {
                                                    insertIndex = 1;
                                                }
                                            } else if (onSize >= 3) {
                                                if (!onCards.get(1).isCanMove() && !onCards.get(2).isCanMove()) {
                                                    insertIndex = 3;
                                                } else if (!onCards.get(1).isCanMove() && onCards.get(2).isCanMove()) {
                                                    insertIndex = 2;
                                                } else {
                                                    insertIndex = 1;
                                                }
                                            } else {
                                                insertIndex = -1;
                                            }
                                        } else {
                                            insertIndex = -1;
                                        }
                                    } else {
                                        insertIndex = -1;
                                    }

                                    if (insertIndex == -1) {
                                        onCards.add(card);
                                    } else {
                                        onCards.add(insertIndex, card);
                                    }
                                } else {
                                    // Turning off the card that shares the top card's type removes
                                    // it and moves the first movable card left to index 0. If no
                                    // movable card remains, the order stays as it is.
                                    if (card.getType() == onCards.get(0).getType()) {
                                        onCards.remove(card);
                                        onSize = onCards.size();

                                        for (int i = 0; i < onSize; ++i) {
                                            FlowCardStruct candidate = onCards.get(i);
                                            if (candidate.isCanMove()) {
                                                Log.e("CardFlowAdapter", "findTopCard: 将第" + i + "个移动到首位");
                                                onCards.remove(i);
                                                onCards.add(0, candidate);
                                                break;
                                            }
                                        }
                                    } else {
                                        onCards.remove(card);
                                    }

                                    // A card that was just turned off goes to the front of the
                                    // disabled cards.
                                    offCards.add(0, card);
                                }

                                // The combined order, enabled then disabled, is what the server,
                                // the local save and the device sync all receive.
                                final ArrayList<FlowCardStruct> list = new ArrayList<>();
                                list.addAll(onCards);
                                list.addAll(offCards);
                                final FlowCardManager cardManager = new FlowCardManager();
                                cardManager.listener = new FlowCardManager.Listener() {
                                    @Override
                                    public final void onSuccess() {
                                        // Saving only after the server accepts keeps local storage
                                        // matching the server. The UI work below is posted to the
                                        // main thread.
                                        cardManager.saveCardFlowList(list);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (isChecked) {
                                                    holder.ivCardImg.setVisibility(View.VISIBLE);
                                                } else {
                                                    holder.ivCardImg.setVisibility(View.GONE);
                                                }

                                                // Rebinds every row from the already-mutated lists,
                                                // which moves the toggled card to its new position.
                                                notifyDataSetChanged();
                                                DeviceSyncManager syncManager = new DeviceSyncManager();
                                                ArrayList<Integer> types = new ArrayList<>();
                                                Iterator<FlowCardStruct> cardIterator = list.iterator();

                                                // Only enabled card types are sent to the device, in
                                                // the same order as the combined list.
                                                while (cardIterator.hasNext()) {
                                                    FlowCardStruct item = cardIterator.next();
                                                    if (item.isOnOff()) {
                                                        types.add(item.getType());
                                                    }
                                                }

                                                syncManager.syncIntList(types, new DeviceSyncManager.Callback() {
                                                    @Override
                                                    public final void onSuccess() {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                // Both sync outcomes close the dialog; only the
                                                                // toast text differs.
                                                                dismissProgressDialog();
                                                                ToastUtils.showToast(activity, activity.getString(R.string.card_handle_sync_success));
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public final void onFailure(Exception e) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                dismissProgressDialog();
                                                                ToastUtils.showToast(activity, activity.getString(R.string.card_handle_sync_fail));
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public final void onFailure(boolean hasResponse, String errorMessage) {
                                        Log.e("CardFlowAdapter", "onFail: ");
                                        // Puts back the flag the card had before: "0" if it had
                                        // just been turned on, "1" if it had just been turned off.
                                        String restoredOnOff = "0";
                                        if (!isChecked) {
                                            restoredOnOff = "1";
                                        }

                                        card.setOnOff(restoredOnOff);
                                        dismissProgressDialog();
                                        // A failure with no response and a non-empty message is
                                        // reported as a network error. Anything else is reported
                                        // as a server error.
                                        if (!hasResponse && !TextUtils.isEmpty(errorMessage)) {
                                            ToastUtils.showToast(activity, activity.getString(R.string.error_network_error));
                                        } else {
                                            ToastUtils.showToast(activity, activity.getString(R.string.error_server_error));
                                        }

                                        // The live lists were already rearranged, so they are
                                        // swapped back to the snapshots before rebinding.
                                        offCards = offCardsBackup;
                                        onCards = onCardsBackup;
                                        notifyDataSetChanged();
                                    }
                                };
                                // For example, cards of types 3, 5 and 7 give "3,5,7". An empty
                                // result falls back to FlowCardManager.buildCardOrder.
                                String cardOrder = joinCardTypes(list);
                                LoginedParams params = new LoginedParams();
                                if (TextUtils.isEmpty(cardOrder)) {
                                    params.append("cardOrder", FlowCardManager.buildCardOrder());
                                } else {
                                    params.append("cardOrder", cardOrder);
                                }

                                // Only the toggled card's settings are sent, together with the
                                // full order.
                                params.append("cardSettings", FlowCardManager.buildCardsJson(card));
                                new StringBuilder("params = ").append(params);
                                // The request runs on the io scheduler and its result is delivered
                                // on the main thread. CardUpdateSubscriber reports to
                                // cardManager.listener.
                                cardManager.service.updateSetCard(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CardUpdateSubscriber(cardManager));
                                return;
                            }

                            // A rejected turn-off shows a toast and sets the switch back on. That
                            // callback is a no-op because the card is still on.
                            ToastUtils.showToast(activity, "至少保留一个实体card");
                            buttonView.setChecked(true);
                        }
                    }
                });
                holder.switchButton.setChecked(card.isOnOff());
                holder.tvDescribe.setText(card.getDescription());
                // Clickable rows show the arrow and the item background. Other rows clear both,
                // because a recycled holder would otherwise keep them.
                if (card.isClickable()) {
                    holder.ivLeftMore.setVisibility(View.VISIBLE);
                    holder.container.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_secondary_item));
                } else {
                    holder.ivLeftMore.setVisibility(View.GONE);
                    holder.container.setBackground(null);
                }
            } else if (baseHolder instanceof HeadViewHolder) {
                HeadViewHolder headHolder = (HeadViewHolder) baseHolder;
                // The red point is shown whenever the stored update status is zero or more, and
                // hidden when it is negative.
                if (HawkStore.getUpdateSuccessStatus() >= 0) {
                    headHolder.redPoint.setVisibility(View.VISIBLE);
                } else {
                    headHolder.redPoint.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Object holder;
        View view;
        // View type 0 comes from getItemViewType only for position 0, so exactly one header is
        // inflated.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_flow_head_layout, parent, false);
            // The adapter is passed as the click listener, so header and row taps reach onClick.
            holder = new HeadViewHolder(view, this);
        } else {
            view = inflater.inflate(R.layout.item_card_layout, parent, false);
            holder = new NormalViewHolder(view, this);
        }

        return (RecyclerView.ViewHolder) holder;
    }

    public final void setCards(ArrayList<FlowCardStruct> cards) {
        // Splits cards by their flag and keeps their input order within each list. It replaces
        // both lists but does not notify the RecyclerView, so a caller changing data after
        // construction must notify it.
        this.onCards = new ArrayList<>();
        this.offCards = new ArrayList<>();
        Iterator<FlowCardStruct> iterator = cards.iterator();

        while (iterator.hasNext()) {
            FlowCardStruct struct = iterator.next();
            if (struct.isOnOff()) {
                this.onCards.add(struct);
            } else {
                this.offCards.add(struct);
            }
        }

    }

    @Override
    public long getItemId(int position) {
        long itemId;
        // The header's id is 0 and each card's id is its type. For stable ids to hold, card types
        // have to be distinct from each other and from 0.
        if (position == 0) {
            itemId = 0L;
        } else {
            int onCount = this.onCards.size();
            if (position - 1 < onCount) {
                itemId = (long) this.onCards.get(position - 1).getType();
            } else {
                itemId = (long) this.offCards.get(position - onCount - 1).getType();
            }
        }

        return itemId;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return this.onCards.size() + this.offCards.size() + 1;
    }

    /**
     * Position 0 is the header (type 0) and every other position is a card (type 1).
     * onCreateViewHolder relies on these values.
     */
    public final int getItemViewType(int position) {
        byte viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            viewType = 1;
        }

        return viewType;
    }

    public final void onClick(View view) {
        if (this.itemClickListener != null) {
            // Header taps report a null card with isSetTop set to true. Any other tap reports the
            // card stored in the row container's tag during bind.
            if (view.getId() == R.id.set_topview) {
                this.itemClickListener.onItemClick(view, null, true);
            } else {
                this.itemClickListener.onItemClick(view, (FlowCardStruct) view.getTag(), false);
            }
        }

    }

    // Comma-separated card types in list order; null for an empty list
    static String joinCardTypes(ArrayList<FlowCardStruct> list) {
        // Builds the string in list order, appending a comma after every type except the last.
        StringBuffer buffer = new StringBuffer();
        String result;
        if (list.size() == 0) {
            result = null;
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FlowCardStruct struct = list.get(i);
                if (i == size - 1) {
                    buffer.append(struct.getType());
                } else {
                    buffer.append(struct.getType()).append(",");
                }
            }
            result = buffer.toString();
        }
        return result;
    }

    public final void dismissProgressDialog() {
        // Dismisses only while the activity is alive and the dialog exists and is showing. This
        // makes a call with no open dialog, or after the activity finishes, a no-op.
        if (this.activity != null && !this.activity.isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * For a header tap, struct is null and isSetTop is true. For a card row, isSetTop is false.
     */
    public interface ItemClickListener {
        void onItemClick(View view, FlowCardStruct struct, boolean isSetTop);
    }

    /**
     * Binds the header's views through ButterKnife and routes taps on the setTop view to the given
     * listener.
     */
    public static class HeadViewHolder extends BaseViewHolder {
        @BindView(2131689488)
        IconTextView redPoint;
        @BindView(2131690636)
        RelativeLayout setTop;

        public HeadViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.setTop.setOnClickListener(listener);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds a card row's views through ButterKnife and routes taps on the container to the given
     * listener. The adapter's bind step fills in the container's tag.
     */
    public static class NormalViewHolder extends BaseViewHolder {
        @BindView(2131689734)
        TextView tvDescribe;

        @BindView(2131689660)
        LinearLayout container;

        @BindView(2131690527)
        TextView tvCardTitle;

        @BindView(2131690528)
        SwitchButton switchButton;
        @BindView(2131690529)
        ImageView ivCardImg;
        @BindView(2131689842)
        ImageView ivLeftMore;

        public NormalViewHolder(View view, View.OnClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.container.setOnClickListener(listener);
        }
    }
}
