/*
 * Binds MainActivity's pager and tab bar from the source view by id, failing if either is missing
 * or of the wrong type. unbind clears both fields and the target reference, so a second call
 * throws because the target is already null.
 */
package cn.dalrerel.bong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.NonSwipeableViewPager;
import cn.dalrerel.bong.ui.view.TableBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTabContent'", NonSwipeableViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TableBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabContent = null;
    target.mTabs = null;
  }
}
