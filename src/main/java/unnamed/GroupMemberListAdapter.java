/*
 * Same member rows as GroupMemberAdapter, but with a header row at position 0, so member i sits at
 * position i + 1. The header shows memberCount, an invite title and a manage area, and forwards
 * clicks through InviteClick and ManageClick to headerListener. Member rows forward through
 * ListTransferClick and ListRemoveClick to transferListener and removeListener. members and
 * memberCount are public fields that the caller sets.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.GroupMember;

import java.util.List;

public final class GroupMemberListAdapter extends RecyclerView.Adapter {
    public List<GroupMember> members;

    @Override
    public int getItemCount() {
        // The header is always counted: a null list gives 1 row, and 5 members give 6.
        return members == null ? 1 : members.size() + 1;
    }

    public GroupMemberListAdapter(boolean canRemove, boolean isOwner) {
        this.canRemove = canRemove;
        this.isOwner = isOwner;
    }

    private boolean canRemove;
    private boolean isOwner;
    /**
     * Shown in the header's trailing text, which is hidden while the count is 0.
     */
    public int memberCount = 0;

    @Override
    public int getItemViewType(int position) {
        // Two types: 0 for the header, 1 for every member row.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == 0) {
            final ItemMemberHeadBinding b = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_member_head, parent, false);

            return new BindingViewHolder<ItemMemberHeadBinding>(b);
        } else {
            final ItemMemberBinding b = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_member, parent, false);

            return new BindingViewHolder<ItemMemberBinding>(b);
        }
    }

    /**
     * Header callbacks: the title text triggers invite and the left layout triggers manage.
     */
    public interface HeaderActionListener {
        void onInviteClick();

        void onManageClick();
    }

    public HeaderActionListener headerListener;
    public OnItemClickListener<GroupMember> transferListener;
    public OnItemClickListener<GroupMember> removeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is taken raw, and the row kind is chosen by the binding's class rather than
        // by position.
        final BindingViewHolder viewHolder = (BindingViewHolder) holder;
        final Object b = viewHolder.binding;
        if (b instanceof ItemMemberBinding) {
            final ItemMemberBinding binding = (ItemMemberBinding) b;
            // position 0 is the header row
            int memberIndex = position - 1;
            // Position 0 gives index -1 and is skipped. With 5 members, position 6 gives index 5,
            // which is also out of range.
            if (memberIndex < 0 || members == null || memberIndex >= members.size()) {
                return;
            }
            final GroupMember member = members.get(memberIndex);
            binding.nameText.setText(member.getNickName());
            binding.avatarView.setImageURI(Uri.parse(member.getAvatarUrl()));
            // Same visibility rules as GroupMemberAdapter: an owner gets transfer on every row but
            // their own, and a non-owner gets remove only with canRemove on another user's row.
            if (isOwner) {
                binding.detailText.setVisibility(View.VISIBLE);
                if (member.getUserId() == BongApp.getComponent().getUserManager().getUser().getId()) {
                    binding.detailText.setVisibility(View.INVISIBLE);
                } else {
                    binding.detailText.setVisibility(View.VISIBLE);
                }
                binding.iconView.setVisibility(View.GONE);
            } else {
                binding.detailText.setVisibility(View.GONE);
                binding.iconView.setVisibility(View.VISIBLE);
                if (canRemove && member.getUserId() != BongApp.getComponent().getUserManager().getUser().getId()) {
                    binding.iconView.setVisibility(View.VISIBLE);
                } else {
                    binding.iconView.setVisibility(View.INVISIBLE);
                }
            }
            // The divider is hidden on the last member, e.g. index 4 (position 5) of 5 members.
            if (memberIndex == members.size() - 1) {
                binding.dividerView.setVisibility(View.GONE);
            } else {
                binding.dividerView.setVisibility(View.VISIBLE);
            }
            binding.detailText.setOnClickListener(new ListTransferClick(this, member));
            binding.iconView.setOnClickListener(new ListRemoveClick(this, member));
        } else if (b instanceof ItemMemberHeadBinding) {
            final ItemMemberHeadBinding binding = (ItemMemberHeadBinding) b;
            binding.titleText.setOnClickListener(new InviteClick(this));
            // The count text is set even when hidden, so it reads correctly once memberCount turns
            // positive.
            if (memberCount > 0) {
                binding.trailingText.setVisibility(View.VISIBLE);
            } else {
                binding.trailingText.setVisibility(View.GONE);
            }
            binding.trailingText.setText(String.valueOf(memberCount));
            binding.leftLayout.setOnClickListener(new ManageClick(this));
            // The manage area shows only for a non-owner with canRemove; owners and users without
            // remove rights never see it.
            if (canRemove && !isOwner) {
                binding.leftLayout.setVisibility(View.VISIBLE);
            } else {
                binding.leftLayout.setVisibility(View.GONE);
            }
        }
    }

}
