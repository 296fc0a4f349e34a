/*
 * Forwards a click on a row's transfer text, with that row's member, to GroupMemberAdapter's
 * transferListener, reading the listener at click time.
 */
package unnamed;

import android.view.View;

import cn.dalrerel.bong.model.GroupMember;

final class MemberTransferClick extends ClickableHolder<GroupMember> {
    final GroupMemberAdapter adapter;

    MemberTransferClick(GroupMemberAdapter adapter, GroupMember data) {
        super(data);
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.transferListener.onItemClick(data);
    }
}
