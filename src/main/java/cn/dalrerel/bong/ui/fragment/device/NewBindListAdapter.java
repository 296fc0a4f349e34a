/*
 * Drives a RecyclerView list of devices offered for binding. Each row shows an image chosen by
 * device model, the name, the upper-cased MAC, the signal strength and a status: bound,
 * unsupported, idle with a bind or retry action, or connecting with a progress bar, plus an
 * optional error banner picked from the model's message. A tap goes through ItemClickListener,
 * which refuses it while any model is connecting, marks the tapped model clicked and connecting,
 * rebinds the row of the previous selection, and hands the model to the OnItemClickListener. The
 * models list and listener are package fields with no value until assigned; only getItemCount
 * copes with a null list.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.NewBindItemModel;

import com.rqg.common.view.SingleView;

import java.util.List;

import unnamed.BongModel;
import unnamed.ToastUtil;

public final class NewBindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. Positions index it directly, and refreshItem finds a row with
     * indexOf, that is by equals().
     */
    List<NewBindItemModel> models;
    /**
     * Receives the tapped model. While it is null, taps do nothing at all, not even the busy
     * toast.
     */
    OnItemClickListener listener;
    private Activity activity;
    /**
     * These colours are read once in the constructor. textColorNormal doubles as the chip colour
     * behind a tapped name.
     */
    private int textColorNormal;
    private int textColorSelected;
    private int backgroundIdle;
    private int backgroundConnecting;
    private int backgroundError;
    /**
     * Holder of the row last tapped. The next accepted tap rebinds the row it currently shows
     * before moving the selection.
     */
    private BindViewHolder selectedHolder;

    public NewBindListAdapter(Activity activity) {
        this.activity = activity;
        Resources res = activity.getResources();
        textColorNormal = res.getColor(R.color.theme_color);
        backgroundIdle = res.getColor(R.color.transparent);
        backgroundConnecting = res.getColor(R.color.green_bg_notice);
        backgroundError = res.getColor(R.color.red);
        textColorSelected = res.getColor(R.color.white);
    }

    /**
     * Rebinds only the row now holding this model. A model not in the list gives -1 and is
     * ignored.
     */
    public final void refreshItem(NewBindItemModel newBindItemModel) {
        int index = models.indexOf(newBindItemModel);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets a placeholder row, which onBindViewHolder leaves untouched.
        switch (viewType) {
            case 1:
                return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind, parent, false));
            default:
                return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placeholder, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewBindItemModel model = models.get(position);
        if (holder instanceof BindViewHolder) {
            final BindViewHolder bindHolder = (BindViewHolder) holder;
            bindHolder.tvMac.setText(model.getMac().toUpperCase());
            // The stored model lets the RSSI callback and the click path tell which model a reused
            // holder currently shows.
            bindHolder.model = model;
            bindHolder.tvBleName.setText(model.getBong().getName(activity));
            ImageView ivDeviceImg = bindHolder.ivDeviceImg;
            BongModel bong = model.getBong();
            Resources res = activity.getResources();
            Drawable drawable;
            // A device and its _DFU variant share one image. Models not listed fall back to the
            // same image as BONG_2S.
            switch (bong) {
                case BONG_II:
                    drawable = res.getDrawable(R.drawable.device_bong_ii);
                    break;
                case BONG_2P_DFU:
                case BONG_2P:
                case BONG_2PH_DFU:
                case BONG_2PH:
                    drawable = res.getDrawable(R.drawable.device_bong_2p);
                    break;
                case BONG_2S_DFU:
                case BONG_2S:
                    drawable = res.getDrawable(R.drawable.device_bong_2s);
                    break;
                case BONG_3HR:
                case BONG_3HR_DFU:
                    drawable = res.getDrawable(R.drawable.device_bong_3hr);
                    break;
                case BONG_4:
                case BONG_4_DFU:
                    drawable = res.getDrawable(R.drawable.device_bong_4);
                    break;
                case BONG_X2:
                case BONG_NX2:
                case BONG_NX2_DFU:
                    drawable = res.getDrawable(R.drawable.device_bong_x2);
                    break;
                case BONG_V_DFU:
                case BONG_V:
                    drawable = res.getDrawable(R.drawable.device_bong_v);
                    break;
                case BONG_VR_DFU:
                case BONG_VR:
                    drawable = res.getDrawable(R.drawable.device_bong_vr);
                    break;
                case BONG_X:
                case BONG_XX:
                    drawable = res.getDrawable(R.drawable.device_bong_x);
                    break;
                case BONG_FIT:
                    drawable = res.getDrawable(R.drawable.device_bong_fit);
                    break;
                default:
                    drawable = res.getDrawable(R.drawable.device_bong_2s);
            }
            ivDeviceImg.setImageDrawable(drawable);
            bindHolder.setRssi(model.getRssi());
            // Clears a name chip left over from an earlier tapped row on a reused holder. Of the
            // branches below, only the last one can set the chip again, through updateAppearance.
            bindHolder.tvBleName.setBackgroundColor(backgroundIdle);
            // If the holder has since been rebound to another model, the old model's next RSSI
            // report unregisters this listener instead of writing into the wrong row.
            model.setOnRssiChangeListener(new NewBindItemModel.OnRssiChange() {
                @Override
                public final void onRssiChange(int rssi, NewBindItemModel model) {
                    if (bindHolder.model == model) {
                        bindHolder.setRssi(rssi);
                    } else {
                        model.setOnRssiChangeListener(null);
                    }
                }
            });
            // Bound devices are made non-clickable and show the bound text, with neither action
            // nor progress bar.
            if (model.isBind()) {
                bindHolder.itemView.setClickable(false);
                bindHolder.setState(BindViewHolder.STATE_BOUND);
                bindHolder.itemView.setBackgroundColor(backgroundIdle);
                bindHolder.tvBleName.setTextColor(textColorNormal);
                bindHolder.tvBleName.getPaint().setFakeBoldText(true);
                bindHolder.tvBound.setText(activity.getString(R.string.bind_bounded));
            } else if (TextUtils.equals("un_support_model", model.getMsg())) {
                bindHolder.itemView.setClickable(true);
                if (model.isClicked()) {
                    bindHolder.tvBleName.getPaint().setFakeBoldText(false);
                    bindHolder.tvBleName.setTextColor(textColorSelected);
                } else {
                    bindHolder.tvBleName.getPaint().setFakeBoldText(true);
                    bindHolder.tvBleName.setTextColor(textColorNormal);
                }
                bindHolder.setState(BindViewHolder.STATE_BOUND);
                bindHolder.itemView.setOnClickListener(new ItemClickListener(bindHolder, model));
                bindHolder.itemView.setBackgroundColor(backgroundIdle);
                bindHolder.tvBound.setText(activity.getString(R.string.bind_unsupport));
                bindHolder.tvBleName.setTextColor(textColorNormal);
                bindHolder.tvBleName.getPaint().setFakeBoldText(true);
            } else {
                bindHolder.itemView.setClickable(true);
                // A connecting model shows the progress bar on the connecting background;
                // otherwise the action text is shown on the idle background.
                bindHolder.updateAppearance(model.isConnectting(), model.isClicked());
                bindHolder.itemView.setOnClickListener(new ItemClickListener(bindHolder, model));
                // A failed or pending firmware update offers retry instead of bind.
                if (TextUtils.equals("dfu_error", model.getMsg()) || TextUtils.equals("dfu_model", model.getMsg())) {
                    bindHolder.tvAction.setText(activity.getString(R.string.bind_device_retry));
                } else {
                    bindHolder.tvAction.setText(activity.getString(R.string.bind_device_bind));
                }
                // Only network or server errors, connect or ensure errors, dfu_error and
                // bind_beyond yield a banner. Every other message, including null, leaves it
                // hidden. For example, "connect_error" gives the can-not-connect text on the red
                // background.
                String msg = model.getMsg();
                String banner;
                if (TextUtils.equals("ble_no_open_error", msg)) {
                    banner = null;
                } else if (TextUtils.equals("server_error", msg) || TextUtils.equals("net_error", msg)) {
                    banner = res.getString(R.string.bind_net_error);
                } else if (TextUtils.equals("connect_error", msg) || TextUtils.equals("ensure_error", msg)) {
                    banner = res.getString(R.string.bind_device_can_not_connect);
                } else if (TextUtils.equals("dfu_error", msg)) {
                    banner = res.getString(R.string.bind_image_error);
                } else if (TextUtils.equals("dfu_model", msg)) {
                    banner = null;
                } else if (TextUtils.equals("un_support_model", msg)) {
                    banner = null;
                } else if (TextUtils.equals("bind_beyond", msg)) {
                    banner = "绑定超过上限";
                } else {
                    banner = null;
                }
                if (!TextUtils.isEmpty(banner)) {
                    bindHolder.tvBindResult.setVisibility(View.VISIBLE);
                    bindHolder.tvBindResult.setText(banner);
                    bindHolder.tvBindResult.setBackgroundColor(backgroundError);
                    // Returning skips the hide below, so the banner stays visible.
                    return;
                }
            }
            // Bound, unsupported and banner-less rows all reach this line, which hides any banner
            // left on a reused holder.
            bindHolder.tvBindResult.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 1, so every row gets a BindViewHolder.
        return 1;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return models == null ? 0 : models.size();
    }

    public interface OnItemClickListener {
        void onItemClick(NewBindItemModel model);
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner rather than static, so it can read the adapter's colour fields. Its views are filled
     * by ButterKnife.bind in the constructor, and model is whatever onBindViewHolder last stored.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each state shows exactly one of the bound text, the action text and the progress bar.
         */
        static final int STATE_BOUND = 1;
        static final int STATE_IDLE = 2;
        static final int STATE_CONNECTING = 3;
        @BindView(R.id.iv_device_img)
        ImageView ivDeviceImg;
        @BindView(R.id.tv_ble_name)
        TextView tvBleName;
        @BindView(R.id.tv_bind_result)
        TextView tvBindResult;
        @BindView(R.id.tv_mac)
        TextView tvMac;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tv_rssi_value)
        TextView mRssiValue;
        @BindView(R.id.tv_rssi_single)
        SingleView mRssiSingle;
        @BindView(R.id.tv_bound)
        TextView tvBound;
        @BindView(R.id.tv_action)
        TextView tvAction;
        NewBindItemModel model;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Any value other than STATE_BOUND or STATE_IDLE falls into the connecting layout with the
         * progress bar.
         */
        public final void setState(int state) {
            if (state == STATE_BOUND) {
                tvBound.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else if (state == STATE_IDLE) {
                tvBound.setVisibility(View.GONE);
                tvAction.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                tvBound.setVisibility(View.GONE);
                tvAction.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The connecting flag picks the state and row background. The clicked flag picks the
         * name's chip, weight and colour.
         */
        public final void updateAppearance(boolean isConnectting, boolean isClicked) {
            if (isConnectting) {
                setState(STATE_CONNECTING);
                itemView.setBackgroundColor(backgroundConnecting);
            } else {
                setState(STATE_IDLE);
                itemView.setBackgroundColor(backgroundIdle);
            }
            // The tapped name is white: it sits on a chip of the normal name colour.
            tvBleName.setBackgroundColor(isClicked ? textColorNormal : backgroundIdle);
            if (isClicked) {
                tvBleName.getPaint().setFakeBoldText(false);
                tvBleName.setTextColor(textColorSelected);
            } else {
                tvBleName.getPaint().setFakeBoldText(true);
                tvBleName.setTextColor(textColorNormal);
            }
        }

        /**
         * Shows the raw value and maps it to a bar count. For example, -65 fails >= -60 but passes
         * >= -70, giving 3; -95 fails every test, giving 0; any non-negative reading gives -1.
         */
        public final void setRssi(int rssi) {
            mRssiValue.setText(String.valueOf(rssi));
            int signal;
            if (rssi >= 0) {
                signal = -1;
            } else if (rssi >= -60) {
                signal = 4;
            } else if (rssi >= -70) {
                signal = 3;
            } else if (rssi >= -80) {
                signal = 2;
            } else if (rssi >= -90) {
                signal = 1;
            } else {
                signal = 0;
            }
            mRssiSingle.setSignal(signal);
        }
    }

    /**
     * Captures the holder and the model at bind time. A later rebind attaches a new listener, so a
     * stale one does not stay on the row.
     */
    public final class ItemClickListener implements View.OnClickListener {
        private BindViewHolder holder;
        private NewBindItemModel model;

        public ItemClickListener(BindViewHolder holder, NewBindItemModel model) {
            this.holder = holder;
            this.model = model;
        }

        @Override
        public final void onClick(View view) {
            if (listener != null) {
                boolean isConnectting = false;
                // Allows one connection at a time: a single connecting model anywhere in the list
                // blocks the tap.
                for (NewBindItemModel i : models) {
                    if (i.isConnectting()) {
                        isConnectting = true;
                        break;
                    }
                }
                if (!isConnectting) {
                    // These flags are set before the listener runs, so any further tap on any row
                    // gets the busy toast until the connecting flag is cleared on that model.
                    model.setClicked(true);
                    model.setConnectting(true);
                    // The row now shown by the previously tapped holder is rebound from its own
                    // model, since the holder may have been recycled for another row.
                    if (selectedHolder != null) {
                        refreshItem(selectedHolder.model);
                    }
                    // Repaints the tapped holder at once as connecting and selected, without
                    // waiting for a rebind.
                    holder.updateAppearance(true, true);
                    selectedHolder = holder;
                    StringBuilder sb = new StringBuilder();
                    sb.append("onClick: model = ").append(model);
                    listener.onItemClick(model);
                } else {
                    // Shown when another model is already connecting. The tapped model is left
                    // unchanged.
                    ToastUtil.showToast(activity.getResources().getString(R.string.bind_has_one_connecting));
                }
            }
        }
    }
}
