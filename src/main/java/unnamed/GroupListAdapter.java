/*
 * Lists groups as cards with an avatar, a title formatted from the member count, and the group
 * name, and can cap the list at three rows. The public limited flag and data list are read
 * directly in getItemCount. A caller that changes either one must notify the adapter itself,
 * because no setter here does it. Card clicks go to the public listener.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.model.GroupData;

import java.util.List;

public final class GroupListAdapter extends RecyclerView.Adapter {
    public boolean limited = true;
    public List<GroupData> data;
    public OnItemClickListener<GroupData> listener;
    private Context context;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            // When limited is set, the count is min(size, 3): five groups show three rows and two
            // groups show two. Clearing limited shows all of them.
            if (limited) {
                if (data.size() < 3) {
                    return data.size();
                } else {
                    return 3;
                }
            } else {
                return data.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemGroupBinding binding = (ItemGroupBinding) ((BindingViewHolder) holder).binding;
        final GroupData groupData = data.get(position);
        // The count text is hidden when the group's create type is 0 and shown for any other
        // value.
        binding.countText.setVisibility(groupData.getCreateType() == 0 ? View.GONE : View.VISIBLE);
        binding.titleText.setText(context.getResources().getString(2131231358, groupData.getMemberNum()));
        binding.avatarImage.setImageURI(Uri.parse(groupData.getAvatarUrl()));
        binding.subtitleText.setText(groupData.getName());
        binding.contentLayout.setOnClickListener(new ClickableHolder<GroupData>(groupData) {
            @Override
            public final void onClick(View v) {
                listener.onItemClick(groupData);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not used, so every row inflates the same layout.
        ItemGroupBinding binding = (ItemGroupBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2130968843, parent, false);
        return new BindingViewHolder<>(binding);
    }
}
