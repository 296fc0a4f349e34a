/*
 * Binds each annotated view field of DiscoverFragment to its view in the inflated layout, and
 * clears them again. ButterKnife.bind in onCreateView reaches the constructor, which looks up
 * every id in source and casts the view to the field's type. A view that is missing or of another
 * type fails with a message naming the field. unbind nulls both the target and all twelve fields,
 * and a second call throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.DiscoverScrollview;
import cn.dalrerel.bong.ui.view.report.BubbleTipView;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.imgFls = Utils.findRequiredViewAsType(source, R.id.img_fls, "field 'imgFls'", ImageView.class);
    target.ivMall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'ivMall'", ImageView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_Update, "field 'llUpdate'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_Title, "field 'llTitle'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.discover_scrollview, "field 'scrollview'", DiscoverScrollview.class);
    target.bubbleTipView = Utils.findRequiredViewAsType(source, R.id.bubble_tip_view, "field 'bubbleTipView'", BubbleTipView.class);
    target.ivDragon = Utils.findRequiredViewAsType(source, R.id.iv_dragon, "field 'ivDragon'", ImageView.class);
    target.ivBububao = Utils.findRequiredViewAsType(source, R.id.iv_bububao, "field 'ivBububao'", ImageView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.convenientBanner = null;
    target.imgFls = null;
    target.ivMall = null;
    target.llUpdate = null;
    target.llTitle = null;
    target.scrollview = null;
    target.bubbleTipView = null;
    target.ivDragon = null;
    target.ivBububao = null;
    target.ivGroup = null;
    target.llGroup = null;
    target.mSwipeRefreshLayout = null;
  }
}
