/*
 * Forwards a click on a member row's remove icon, with that row's member, to the list adapter's
 * removeListener, reading the listener at click time.
 */
package unnamed;

import android.view.View;

import cn.dalrerel.bong.model.GroupMember;

final class ListRemoveClick extends ClickableHolder<GroupMember> {
    final GroupMemberListAdapter adapter;

    ListRemoveClick(GroupMemberListAdapter adapter, GroupMember data) {
        super(data);
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.removeListener.onItemClick(data);
    }
}
