/*
 * Shows a list of groups as cards. Each card has an avatar, a title formatted from the member
 * count, the group name, and a row of label chips built from the group's comma-separated labels.
 * setData replaces the data as a whole and redraws every row. Card clicks go to the public
 * listener, which is called without a null check and so must be set before the user can tap. Chip
 * backgrounds use three colours read from resources in the constructor: one for the first label,
 * one for the second, and one for every later label.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.model.GroupData;

import java.util.Arrays;
import java.util.List;

public final class GroupLabelListAdapter extends RecyclerView.Adapter {
    public OnItemClickListener<GroupData> listener;
    /**
     * The initial 13 is replaced in the constructor by 10 dp converted to pixels. That value is
     * used as the chips' left and right padding.
     */
    int labelPadding = 13;
    private Context context;
    private List<GroupData> data;
    private int colorFirst, colorSecond, colorThird, textColor;

    public GroupLabelListAdapter(Context context) {
        this.context = context;
        colorFirst = this.context.getResources().getColor(
                2131558500);
        colorSecond = this.context.getResources().getColor(
                2131558560);
        colorThird = this.context.getResources().getColor(
                2131558522);
        textColor = this.context.getResources().getColor(2131558635);
        labelPadding = (int) DensityUtil.dpToPx(this.context, 10);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other position gets type 1. onCreateViewHolder does not
        // look at the type, so every row still inflates the same layout.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before
        // setData is called.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemGroupRecBinding binding = (ItemGroupRecBinding) ((BindingViewHolder) holder).binding;
        final GroupData groupData = data.get(position);
        binding.titleText.setText(context.getResources().getString(2131231358, groupData.getMemberNum()));
        binding.avatarImage.setImageURI(Uri.parse(groupData.getAvatarUrl()));
        binding.subtitleText.setText(groupData.getName());
        binding.rootLayout.setOnClickListener(new ClickableHolder<GroupData>(groupData) {
            @Override
            public final void onClick(View v) {
                listener.onItemClick(groupData);
            }
        });
        String labels = groupData.getLabels();
        // Rows are recycled, so the chips of the group previously bound to this holder are removed
        // before new ones are added. Without this step, labels from earlier groups would pile up
        // in the row.
        binding.contentLayout.removeAllViews();
        if (!TextUtils.isEmpty(labels)) {
            // The string is split on commas with no trimming: "run, swim" gives "run" and " swim",
            // the second with a leading space.
            List<String> labelList = Arrays.asList(labels.split(","));
            // One params object is shared by all chips in the row, and it gives each chip a 6 dp
            // end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd((int) DensityUtil.dpToPx(context, 6));
            int color;
            for (int i = 0; i < labelList.size(); i++) {
                String label = labelList.get(i);
                TextView textView = new TextView(context);
                textView.setText(label);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(textColor);
                textView.setPadding(labelPadding, 0, labelPadding, 0);
                // Colour is chosen by index: labels 0 and 1 get their own colours, and index 2
                // onwards share the third. For example, "a,b,c,d" gives first, second, third,
                // third.
                if (i == 0) {
                    color = colorFirst;
                } else if (i == 1) {
                    color = colorSecond;
                } else {
                    color = colorThird;
                }
                textView.setBackground(new ShapeDrawable(
                        new RoundRectProgressShape(color)));
                binding.contentLayout.addView(textView, params);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGroupRecBinding binding = (ItemGroupRecBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2130968844, parent, false);
        return new BindingViewHolder<>(binding);
    }

    public final void setData(List<GroupData> data) {
        this.data = data;
        // Triggers a full refresh with no item-level change notifications.
        notifyDataSetChanged();
    }
}
