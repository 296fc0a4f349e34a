/*
 * Rx action that takes a Boolean and, when it is true, shows a new AppMarkFragment, with no tag,
 * through the FragmentManager given at construction.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import cn.dalrerel.bong.ui.fragment.AppMarkFragment;

import rx.functions.Action1;

public final class AppMarkDisplayAction implements Action1 {

    final FragmentManager fragmentManager;

    public AppMarkDisplayAction(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void call(final Object value) {
        Boolean shouldShow = (Boolean) value;
        if (shouldShow) {
            new AppMarkFragment().show(this.fragmentManager, null);
        }
    }
}
