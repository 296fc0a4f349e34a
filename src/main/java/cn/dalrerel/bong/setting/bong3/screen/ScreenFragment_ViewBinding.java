/*
 * Connects ScreenFragment's ten bound fields to views in its layout. The constructor resolves each
 * id from the given root and checks its widget type, and unbind drops every reference so the
 * fragment no longer holds the view tree.
 */
package cn.dalrerel.bong.setting.bong3.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.view.SideView;

public class ScreenFragment_ViewBinding implements Unbinder {
  private ScreenFragment target;

  @UiThread
  public ScreenFragment_ViewBinding(ScreenFragment target, View source) {
    this.target = target;

    // Any id missing from the tree, or bound to another widget type, makes this constructor throw
    // with the quoted field name in the message.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    // The title id comes from com.rqg.common.R rather than the app's R, but it is still looked up
    // in the fragment's own tree.
    target.mTitle = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.title, "field 'mTitle'", TextView.class);
    target.mSideviewArrange = Utils.findRequiredViewAsType(source, R.id.sideview_w_arrange, "field 'mSideviewArrange'", SideView.class);
    target.mSideviewHand = Utils.findRequiredViewAsType(source, R.id.sideview_hand, "field 'mSideviewHand'", SideView.class);
    target.mSideviewSwitch = Utils.findRequiredViewAsType(source, R.id.sideview_auto_switch, "field 'mSideviewSwitch'", SideView.class);
    target.mHandPan = Utils.findRequiredViewAsType(source, R.id.pan_hand, "field 'mHandPan'", RelativeLayout.class);
    target.mContentArrangePan = Utils.findRequiredViewAsType(source, R.id.pan_content_arrange, "field 'mContentArrangePan'", LinearLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mSideviewHighlight = Utils.findRequiredViewAsType(source, R.id.sideview_highlight, "field 'mSideviewHighlight'", SideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails the check above instead of running again.
    this.target = null;

    // After this, using any of these fields throws NullPointerException, so the fragment must not
    // touch them once its views are gone.
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mSideviewArrange = null;
    target.mSideviewHand = null;
    target.mSideviewSwitch = null;
    target.mHandPan = null;
    target.mContentArrangePan = null;
    target.mMainContent = null;
    target.mSideviewHighlight = null;
  }
}
