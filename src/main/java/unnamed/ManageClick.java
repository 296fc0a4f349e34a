/*
 * Forwards a click on the header's left layout to the adapter's headerListener.onManageClick,
 * reading the listener at click time.
 */
package unnamed;

import android.view.View;

final class ManageClick implements View.OnClickListener {
    final GroupMemberListAdapter adapter;

    ManageClick(GroupMemberListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.headerListener.onManageClick();
    }
}
