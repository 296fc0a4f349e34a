/*
 * Feeds a RecyclerView list of weight measurements, choosing among three row kinds: a placeholder
 * when models is null or empty, a header with a drop view at position 0 while dropExpanded is set,
 * and ordinary rows otherwise. getItemViewType picks a number, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from models by position. Callers change models
 * and dropExpanded directly; nothing here calls a notify method, so new values show only after the
 * caller notifies the adapter. Clicking a row or the placeholder link opens FitProActivity.
 */
package cn.dalrerel.bong.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.fit.FitProActivity;
import cn.dalrerel.bong.ui.view.FitDropView;

import java.util.List;

import unnamed.AppUtils;
import unnamed.DateUtils;

public class BongFitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = BongFitAdapter.class.getSimpleName();
    public List<FitWeightModel> models;
    private Context context;
    /**
     * Fetched once in the constructor; its id goes into every row's click listener and its height
     * into the BMI, so a different account is only picked up by a new adapter.
     */
    private FitAccount account;
    /**
     * Resolved once from resources and applied to each header's drop view as that holder is
     * created.
     */
    private int dropColor;
    /**
     * Read once at construction; only its isBindFit flag is used, to pick the placeholder text.
     */
    private User user;
    /**
     * Public switch set from outside; it decides whether position 0 becomes a header row and which
     * placeholder text appears.
     */
    public boolean dropExpanded = false;

    /**
     * Needs BongApp's component to be ready; account, user and color are read here and never
     * refreshed.
     */
    public BongFitAdapter(Context context) {
        this.context = context;
        account = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        user = BongApp.getComponent().getUserManager().getUser();
        dropColor = context.getResources().getColor(R.color.fit_logo_purple);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 3 or 1, including the 2 returned for an empty list, gets the
        // placeholder layout.
        if (viewType == 3) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_fit_measure_data, parent, false));
        } else if (viewType == 1) {
            return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_normal_fit_measure_data, parent, false));
        } else {
            return new NoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_no_fit_data, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Emptiness wins over the header: with no data and dropExpanded set, the single row is
        // still type 2.
        if (isListEmpty()) {
            return 2;
        } else if (position == 0 && dropExpanded) {
            return 3;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholder text: dropExpanded with a bound device gives time_out, dropExpanded without
        // one gives no_fit_device, and otherwise no_data_sync_to_today.
        if (holder instanceof NoItemViewHolder) {
            if (dropExpanded) {
                if (user.isBindFit()) {
                    ((NoItemViewHolder) holder).tvNoDataTip.setText(context.getResources().getString(R.string.time_out));
                } else {
                    ((NoItemViewHolder) holder).tvNoDataTip.setText(context.getResources().getString(R.string.no_fit_device));
                }
            } else {
                ((NoItemViewHolder) holder).tvNoDataTip.setText(context.getResources().getString(R.string
                        .no_data_sync_to_today));
            }
            ((NoItemViewHolder) holder).tvGoPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FitProActivity.start(context);
                }
            });
        } else {
            // Data holders come only from a non-empty list, so position indexes models directly. A
            // null entry skips all binding and leaves the recycled views as they were.
            FitWeightModel item = models.get(position);
            if (item != null) {
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).tvMeasureTime.setText(DateUtils.formatTime(item.getDataTime()));
                    // A manual value of 0 hides the measurement type label; any other value shows
                    // it.
                    if (item.getManual() == 0) {
                        ((HeaderViewHolder) holder).tvMeasureType.setVisibility(View.GONE);
                    } else
                        ((HeaderViewHolder) holder).tvMeasureType.setVisibility(View.VISIBLE);
                    // The drop view runs and shows only while dropExpanded; otherwise it is
                    // stopped as well as hidden.
                    if (dropExpanded) {
                        ((HeaderViewHolder) holder).fitDropView.setStopped(false);
                        ((HeaderViewHolder) holder).fitDropView.setVisibility(View.VISIBLE);
                    } else {
                        ((HeaderViewHolder) holder).fitDropView.setStopped(true);
                        ((HeaderViewHolder) holder).fitDropView.setVisibility(View.GONE);
                    }
                    float weight = item.getWeight();
                    // A weight of 0 or less shows "--" for both weight and BMI, since the BMI is
                    // computed from the weight.
                    if (weight > 0) {
                        ((HeaderViewHolder) holder).tvWeight.setText(String.valueOf
                                (AppUtils.scaleAndRound(weight)));
                        ((HeaderViewHolder) holder).tvBmiValue.setText(String.valueOf(calcBmi(weight)));
                    } else {
                        ((HeaderViewHolder) holder).tvWeight.setText("--");
                        ((HeaderViewHolder) holder).tvBmiValue.setText("--");
                    }
                    float bfp = item.getBfp();
                    // A body fat value of 0 or less shows "--" on its own, independent of the
                    // weight check.
                    if (bfp > 0) {
                        ((HeaderViewHolder) holder).tvFatValue.setText(String.valueOf
                                (AppUtils.roundToOneDecimal(bfp)));
                    }else{
                        ((HeaderViewHolder) holder).tvFatValue.setText("--");
                    }
                    ((HeaderViewHolder) holder).item.setOnClickListener(new ItemClickListener(item,account.getId()));
                } else if (holder instanceof NormalViewHolder) {
                    ((NormalViewHolder) holder).tvMeasureTime.setText(DateUtils.formatTime(item.getDataTime()));
                    ((NormalViewHolder) holder).tvMeasureType.setVisibility(View.GONE);
                    // Same manual rule as the header row; this overrides the GONE set just above.
                    if (item.getManual() == 0) {
                        ((NormalViewHolder) holder).tvMeasureType.setVisibility(View.GONE);
                    } else
                        ((NormalViewHolder) holder).tvMeasureType.setVisibility(View.VISIBLE);
                    float weight = item.getWeight();
                    if (weight > 0) {
                        ((NormalViewHolder) holder).tvWeight.setText(String.valueOf
                                (AppUtils.scaleAndRound(weight)));
                        ((NormalViewHolder) holder).tvBmiValue.setText(String.valueOf(calcBmi(weight)));
                    } else {
                        ((NormalViewHolder) holder).tvWeight.setText("--");
                        ((NormalViewHolder) holder).tvBmiValue.setText("--");
                    }
                    float bfp = item.getBfp();
                    if (bfp > 0) {
                        ((NormalViewHolder) holder).tvFatValue.setText(String.valueOf
                                (AppUtils.roundToOneDecimal(bfp)));
                    }else{
                        ((NormalViewHolder) holder).tvFatValue.setText("--");
                    }
                    ((NormalViewHolder) holder).item.setOnClickListener(new ItemClickListener(item,account.getId()));
                }
            }
        }
    }


    /**
     * Passes the weight and the account height read at construction to AppUtils.calcRoundedRatio;
     * it is only called once the weight has been checked to be above zero.
     */
    private float calcBmi(float weight) {
        return AppUtils.calcRoundedRatio(weight, account.getHeight());
    }

    private boolean isListEmpty() {
        return models == null || models.size() == 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item so that the placeholder row appears.
        return isListEmpty() ? 1 : models.size();
    }

    /**
     * Inner rather than static, so its constructor can read the adapter's dropColor.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.tv_date_measure_time)
        TextView tvMeasureTime;
        @BindView(R.id.tv_fit_measure_type)
        TextView tvMeasureType;
        @BindView(R.id.tv_fit_weight)
        TextView tvWeight;
        @BindView(R.id.tv_fit_rate_last)
        TextView tvFatValue;
        @BindView(R.id.tv_bmi_value)
        TextView tvBmiValue;
        @BindView(R.id.fit_drop)
        FitDropView fitDropView;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must come after bind, which is what assigns fitDropView; before it the field is
            // null.
            fitDropView.setDropColor(dropColor);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.tv_date_measure_time)
        TextView tvMeasureTime;
        @BindView(R.id.tv_fit_measure_type)
        TextView tvMeasureType;
        @BindView(R.id.tv_fit_weight)
        TextView tvWeight;
        @BindView(R.id.tv_fit_rate_last)
        TextView tvFatValue;
        @BindView(R.id.tv_bmi_value)
        TextView tvBmiValue;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class NoItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sync_tip)
        TextView tvNoDataTip;
        @BindView(R.id.tv_go_fit)
        TextView tvGoPro;

        public NoItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the model and account id captured at bind time; each bind installs a new listener, so
     * a click opens the entry last bound to that row.
     */
    public final class ItemClickListener implements View.OnClickListener {
        private int fitId;
        private FitWeightModel model;

        public ItemClickListener(FitWeightModel model, int fitId) {
            this.fitId = fitId;
            this.model = model;
        }

        @Override
        public final void onClick(View v) {
            // Opens FitProActivity for that account id and the measurement's data time, using the
            // adapter's context.
            FitProActivity.startWithFitIdAndTime(context, fitId, model.getDataTime());
        }
    }
}
