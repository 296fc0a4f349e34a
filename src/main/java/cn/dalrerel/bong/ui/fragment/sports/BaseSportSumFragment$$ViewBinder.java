/*
 * Wires the fragment's ten view fields to views in an inflated layout and releases them again.
 * bind looks each view up in source through the ButterKnife finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same ten fields back to null. The
 * fields hold views only between bind and unbind, so bind must run on a layout that already
 * exists.
 */
package cn.dalrerel.bong.ui.fragment.sports;

import android.view.View;

import butterknife.ButterKnife;

import com.rqg.common.R;

public class BaseSportSumFragment$$ViewBinder<T extends cn.dalrerel.bong.ui.fragment.sports.BaseSportSumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted field name goes into
    // that error, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, 2131624069, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, 2131624069, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, 2131624070, "field 'mTitleRight'");
    target.mTitleRight = finder.castView(view, 2131624070, "field 'mTitleRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131624108, "field 'mTopValue'");
    target.mTopValue = finder.castView(view, 2131624108, "field 'mTopValue'");
    view = finder.findRequiredView(source, 2131624556, "field 'mTopTip'");
    target.mTopTip = finder.castView(view, 2131624556, "field 'mTopTip'");
    view = finder.findRequiredView(source, 2131624085, "field 'mLeftValue'");
    target.mLeftValue = finder.castView(view, 2131624085, "field 'mLeftValue'");
    view = finder.findRequiredView(source, 2131624554, "field 'mLeftTip'");
    target.mLeftTip = finder.castView(view, 2131624554, "field 'mLeftTip'");
    view = finder.findRequiredView(source, 2131624089, "field 'mRightValue'");
    target.mRightValue = finder.castView(view, 2131624089, "field 'mRightValue'");
    view = finder.findRequiredView(source, 2131624555, "field 'mRightTip'");
    target.mRightTip = finder.castView(view, 2131624555, "field 'mRightTip'");
    view = finder.findRequiredView(source, 2131624557, "field 'mStartSport'");
    target.mStartSport = finder.castView(view, 2131624557, "field 'mStartSport'");
  }

  /**
   * Clearing the fields lets the views be collected once the view hierarchy is gone while the
   * fragment object itself lives on.
   */
  @Override public void unbind(T target) {
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTopValue = null;
    target.mTopTip = null;
    target.mLeftValue = null;
    target.mLeftTip = null;
    target.mRightValue = null;
    target.mRightTip = null;
    target.mStartSport = null;
  }
}
