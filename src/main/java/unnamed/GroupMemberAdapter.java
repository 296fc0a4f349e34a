/*
 * Binds a list of group members into RecyclerView rows, each inflated from the item_member layout
 * with a nickname, an avatar, a transfer text and a remove icon. Which of the two controls shows
 * depends on isOwner, canRemove and whether the row is the signed-in user. Clicks on them go
 * through MemberTransferClick and MemberRemoveClick to the public transferListener and
 * removeListener fields, which are read only at click time. The members list is a public field
 * filled from outside.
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

public final class GroupMemberAdapter extends RecyclerView.Adapter {
    public List<GroupMember> members;

    public GroupMemberAdapter(boolean canRemove, boolean isOwner) {
        this.canRemove = canRemove;
        this.isOwner = isOwner;
    }

    private boolean canRemove;
    private boolean isOwner;

    /**
     * Returning the position makes each row its own view type. RecyclerView pools holders by type,
     * so a holder is only reused at the same position. onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        final ItemMemberBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_member, parent, false);

        return new BindingViewHolder<ItemMemberBinding>(b);
    }

    public OnItemClickListener<GroupMember> transferListener;
    public OnItemClickListener<GroupMember> removeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BindingViewHolder<ItemMemberBinding> memberHolder = (BindingViewHolder<ItemMemberBinding>) holder;
        final ItemMemberBinding b = memberHolder.binding;

        // A null list or an out-of-range position returns early and leaves the row's views as they
        // were.
        if (position < 0 || members == null || position >= members.size()) {
            return;
        }
        final GroupMember member = members.get(position);
        b.nameText.setText(member.getNickName());
        b.avatarView.setImageURI(Uri.parse(member.getAvatarUrl()));
        // An owner sees the transfer text on every row except their own, where it is INVISIBLE and
        // keeps its space. The remove icon is GONE.
        if (isOwner) {
            b.detailText.setVisibility(View.VISIBLE);
            // the owner cannot transfer the group to himself
            if (member.getUserId() == BongApp.getComponent().getUserManager().getUser().getId()) {
                b.detailText.setVisibility(View.INVISIBLE);
            } else {
                b.detailText.setVisibility(View.VISIBLE);
            }
            b.iconView.setVisibility(View.GONE);
        } else {
            b.detailText.setVisibility(View.GONE);
            b.iconView.setVisibility(View.VISIBLE);
            // For a non-owner, the remove icon shows only with canRemove on a row that is not the
            // signed-in user. Otherwise it is INVISIBLE, so the layout does not shift.
            if (canRemove && member.getUserId() != BongApp.getComponent().getUserManager().getUser().getId()) {
                b.iconView.setVisibility(View.VISIBLE);
            } else {
                b.iconView.setVisibility(View.INVISIBLE);
            }
        }
        // Only the last row drops its divider. With 3 members that is position 2.
        if (position == members.size() - 1) {
            b.dividerView.setVisibility(View.GONE);
        } else {
            b.dividerView.setVisibility(View.VISIBLE);
        }
        // Both click handlers are attached whatever their visibility, and each captures this row's
        // member.
        b.detailText.setOnClickListener(new MemberTransferClick(this, member));
        b.iconView.setOnClickListener(new MemberRemoveClick(this, member));
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

}
