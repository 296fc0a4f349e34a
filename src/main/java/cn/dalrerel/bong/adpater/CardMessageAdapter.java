/*
 * Shows a header view followed by one row per app, with enabled apps first and disabled apps
 * after. Each row carries a switch that reflects which list holds the app. Adapter positions are
 * offset by one for the header, and getApp maps a position onto the two lists in that order.
 * Flipping a switch runs PackageSwitchListener, which moves the app to the front of the other
 * list, adds or removes its key in the AppMsgModel, and redraws every row.
 */
package cn.dalrerel.bong.adpater;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.AppMsgModel;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;

public class CardMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CardMessageAdapter.class.getSimpleName();
    /**
     * On screen, the rows of enabledApps come right after the header and are followed by the rows
     * of disabledApps.
     */
    public List<ListItem> enabledApps = new ArrayList<>();
    public List<ListItem> disabledApps = new ArrayList<>();
    private View headerView;
    private AppMsgModel appMsgModel;

    public CardMessageAdapter(View headerView, AppMsgModel appMsgModel) {
        this.headerView = headerView;
        this.appMsgModel = appMsgModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 0:
                // Every header holder wraps the one headerView given to the constructor; position
                // 0 is the only row of this type.
                viewHolder = new MessageHeaderViewHolder(this.headerView);
                break;
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_message_item, viewGroup, false);
                viewHolder = new ItemViewHolder(view);
                break;
            default:
                Log.e(TAG, "onCreateViewHolder unhandled type");
                throw new RuntimeException("unhandled view type");
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            // Returns -2 for the header, and -1 below for a position with no app; both are fixed
            // values for these cases.
            return -2;
        } else {
            ListItem app = getApp(position);
            if (app == null) {
                return -1;
            } else {
                return app.id;
            }
        }
    }

    private ListItem getApp(int position) {
        ListItem app = null;
        // Shifts past the header row. Example: with 2 enabled and 3 disabled apps, position 3
        // becomes index 2, which is not below 2, so the row reads disabledApps[0].
        position--;
        if (this.enabledApps != null && this.disabledApps != null) {
            if (position < this.enabledApps.size()) {
                app = this.enabledApps.get(position);
            } else if (position >= this.enabledApps.size()) {
                app = this.disabledApps.get(position - this.enabledApps.size());
            }
        }
        return app;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ListItem app = getApp(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            if (app != null) {
                itemViewHolder.mAppName.setText(app.title);
                // The switch shows as on exactly when the app sits in enabledApps.
                itemViewHolder.mMessageSwitch.setChecked(this.enabledApps.contains(app), false);
                itemViewHolder.mAppIcon.setImageDrawable(app.icon);
                // The last row hides its divider but keeps its space, since INVISIBLE is used
                // rather than GONE.
                if (position == getItemCount() - 1) {
                    itemViewHolder.mDivider.setVisibility(View.INVISIBLE);
                } else {
                    itemViewHolder.mDivider.setVisibility(View.VISIBLE);
                }
                // Each bind attaches a listener tied to the app now shown, so a recycled row
                // toggles the right app.
                itemViewHolder.mMessageSwitch.setOnCheckedChangeListener(new PackageSwitchListener(app));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes one extra row for the header; if either list is null, only the header
        // is counted.
        return this.enabledApps != null && this.disabledApps != null ? this.enabledApps.size() + this.disabledApps.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public final class PackageSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private ListItem app;

        public PackageSwitchListener(ListItem app) {
            this.app = app;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                CardMessageAdapter.this.disabledApps.remove(this.app);
                // The app goes to the front of the other list, so after the refresh it appears as
                // the first enabled row, or as the first disabled row in the else branch.
                CardMessageAdapter.this.enabledApps.add(0, this.app);
                CardMessageAdapter.this.appMsgModel.addPackage(this.app.key);
            } else {
                CardMessageAdapter.this.enabledApps.remove(this.app);
                CardMessageAdapter.this.disabledApps.add(0, this.app);
                CardMessageAdapter.this.appMsgModel.removePackage(this.app.key);
            }
            // A full refresh is used because the toggled app changes position and both lists
            // shift.
            notifyDataSetChanged();
        }
    }

    public static final class MessageHeaderViewHolder extends RecyclerView.ViewHolder {
        public MessageHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_icon)
        ImageView mAppIcon;
        @BindView(R.id.app_name)
        TextView mAppName;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.message_switch)
        SwitchButton mMessageSwitch;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
