/*
 * Shows group members as RecyclerView rows with two actions, each passing the row's member to a
 * listener. The owner sets that listener, along with the members list. removeMember drops a member
 * after an action and tells the listener once the list is empty.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupMember;

import java.util.List;

public final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GroupMember> members;

    /**
     * Must be set before any row is clicked or removeMember empties the list, because it is called
     * without a null check.
     */
    public MemberActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ItemMemberNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_member_new, parent, false);

        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemMemberNewBinding binding = (ItemMemberNewBinding) ((BindingViewHolder) holder).binding;

        final GroupMember member = members.get(position);
        binding.nameText.setText(member.getNickName());
        binding.avatarView.setImageURI(Uri.parse(member.getAvatarUrl()));
        // The member is captured when the row is bound, so a click acts on the member shown at
        // bind time; the label triggers accept and the detail text triggers reject.
        binding.labelText.setOnClickListener(new ClickableHolder<GroupMember>(member) {
            @Override
            public void onClick(final View v) {
                listener.onAccept(data);
            }
        });
        binding.detailText.setOnClickListener(new ClickableHolder<GroupMember>(member) {
            @Override
            public void onClick(final View v) {
                listener.onReject(data);
            }
        });
        if (position == members.size() - 1) {
            binding.dividerView.setVisibility(View.GONE);
        } else {
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses one
     * row's holder at another position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    /**
     * Finds the member through indexOf, which uses GroupMember.equals; a member that is not
     * present, or a null list, changes nothing. notifyDataSetChanged rebinds every row, which also
     * hides the divider on the new last row.
     */
    public void removeMember(final GroupMember member) {
        int index = members != null ? members.indexOf(member) : -1;
        if (index != -1) {
            members.remove(index);
            notifyDataSetChanged();
            if (members.size() == 0) {
                listener.onEmpty();
            }
        }
    }

    public interface MemberActionListener {
        void onAccept(GroupMember member);

        void onReject(GroupMember member);

        void onEmpty();
    }
}
