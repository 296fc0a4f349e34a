/*
 * Copies five views of the inflated layout into the matching fields of a BongX2BindSearchFragment,
 * and clears them again. bind looks up each id with findRequiredView and passes the view to
 * castView, giving both calls the same field description for their error text. unbind sets every
 * field back to null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

public  class BongX2BindSearchFragment$$ViewBinder<T extends BongX2BindSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The declared field types must match the layout: tv_title and tv_progress as TextView,
        // iv_anim_search as ImageView, and right and ll_searching as LinearLayout.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivAnimSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_anim_search, "field 'ivAnimSearch'"), R.id.iv_anim_search, "field 'ivAnimSearch'");
        target.right = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.right, "field 'right'"), R.id.right, "field 'right'");
        target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        target.llSearching = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_searching, "field 'llSearching'"), R.id.ll_searching, "field 'llSearching'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields are null, so code touching them must run only
        // while the views are bound.
        target.tvTitle = null;
        target.ivAnimSearch = null;
        target.right = null;
        target.tvProgress = null;
        target.llSearching = null;
    }
}
