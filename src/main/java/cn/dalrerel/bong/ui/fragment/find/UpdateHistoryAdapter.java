/*
 * Renders the app's update history as a timeline, with one row per version and a numbered list of
 * change lines. Each row compares the installed version name, trimmed to three parts, with the
 * row's version to choose between a highlighted style and a plain one. Only the first row, if
 * highlighted, also gets a badge. items has no setter here, and getItemCount treats null as empty.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public final class UpdateHistoryAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    List<HistoryItem.AppHistoryEntity> items;

    public UpdateHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.update_history_item, viewGroup, false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ReportViewHolder holder = (ReportViewHolder) viewHolder;
        final HistoryItem.AppHistoryEntity entity = items.get(pos);

        if (entity != null) {
            holder.tvVersion.setText(activity.getString(R.string.version_update_history, entity.getVersion()));

            String oldVersion = entity.getVersion();
            String curVersion = AppUtils.getAppVersionName(activity);
            boolean isNewVersion = false;
            if (!TextUtils.isEmpty(curVersion)) {
                String[] versions = curVersion.split("\\.");
                if (versions.length > 2) {
                    curVersion = versions[0] + "." + versions[1] + "." + versions[2];
                    // The installed version is the first argument and the row's version the
                    // second; this result alone picks the style below.
                    isNewVersion = AppUtils.isStrictNewVersion(curVersion, oldVersion);
                }
            }


            Resources resources = activity.getResources();
            // Every branch sets the text colors, line color, dot image and right-hand drawable
            // explicitly, so a bound holder never keeps the look of an earlier bind.
            if (isNewVersion) {
                holder.tvVersion.setTextColor(resources.getColor(R.color.color_848793));
                holder.tvDetail.setTextColor(resources.getColor(R.color.update_history_new_detail));
                holder.vLine.setBackgroundColor(resources.getColor(R.color.color_027275));
                // Only position 0 gets history_dot_before and the kx_icon_new badge to the right
                // of the version text.
                if (pos == 0) {
                    holder.lineImg.setImageDrawable(resources.getDrawable(R.drawable.history_dot_before));
                    Drawable drawable = resources.getDrawable(R.drawable.kx_icon_new);
                    holder.tvVersion.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    // Other highlighted rows take their dot from a numeric resource id passed
                    // directly to getDrawable and have the badge removed.
                    holder.lineImg.setImageDrawable(resources.getDrawable(2130837907));
                    holder.tvVersion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            } else {
                holder.tvVersion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.tvVersion.setTextColor(resources.getColor(R.color.update_history_common_text));
                holder.tvDetail.setTextColor(resources.getColor(R.color.update_history_common_text));
                holder.vLine.setBackgroundColor(resources.getColor(R.color.update_history_common_line));
                holder.lineImg.setImageDrawable(resources.getDrawable(R.drawable.history_dot_after));

            }

            ArrayList<String> lines = entity.getDescriptionLines();
            if (lines != null) {
                // Old line views are removed before adding so a rebind does not append duplicates;
                // when lines is null, the container is left as it was.
                holder.llContain.removeAllViews();
                for (int i = 0; i < lines.size(); i++) {
                    String line = lines.get(i);
                    // Inflating with a null parent drops the line layout's own layout_ attributes,
                    // so addView gives it the LinearLayout's default params.
                    View view = LayoutInflater.from(activity).inflate(R.layout.update_history_item_line, null);
                    TextView tvLine = (TextView) view.findViewById(R.id.tv_line);

                    // Lines are numbered from 1 with "、" as the separator; for example, the second
                    // line reads "2、" followed by its text.
                    tvLine.setText((i + 1) + "、" + line);

                    if (isNewVersion) {
                        tvLine.setTextColor(resources.getColor(R.color.update_history_new_detail));
                    } else {
                        tvLine.setTextColor(resources.getColor(R.color.update_history_common_text));
                    }

                    holder.llContain.addView(view);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never shared between different rows.
        return position;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public class ReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_version)
        TextView tvVersion;
        @BindView(R.id.ll_contain)
        LinearLayout llContain;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.line_img)
        ImageView lineImg;
        @BindView(R.id.v_line)
        ImageView vLine;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
