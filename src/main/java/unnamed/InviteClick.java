/*
 * Forwards a click on the header title to the adapter's headerListener.onInviteClick, reading the
 * listener at click time.
 */
package unnamed;

import android.view.View;

final class InviteClick implements View.OnClickListener {
    final GroupMemberListAdapter adapter;

    InviteClick(GroupMemberListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.headerListener.onInviteClick();
    }
}
