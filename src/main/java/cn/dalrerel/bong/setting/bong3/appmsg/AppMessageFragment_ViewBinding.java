/*
 * Binds the six views of AppMessageFragment's layout into the fragment's fields by id, and unbind
 * clears them again.
 */
package cn.dalrerel.bong.setting.bong3.appmsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class AppMessageFragment_ViewBinding implements Unbinder {
  private AppMessageFragment target;

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException when a view is missing or has
   * another type, so a layout that lacks any of these ids fails here.
   */
  @UiThread
  public AppMessageFragment_ViewBinding(AppMessageFragment target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSwitchButtonWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mSwitchButtonWechat'", SwitchButton.class);
    target.mSwitchButtonQq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mSwitchButtonQq'", SwitchButton.class);
    target.mSwitchButtonSms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'mSwitchButtonSms'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMessageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mSwitchButtonWechat = null;
    target.mSwitchButtonQq = null;
    target.mSwitchButtonSms = null;
  }
}
