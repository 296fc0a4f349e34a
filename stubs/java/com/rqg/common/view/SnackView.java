// Stand-in for the maker's own library com.rqg.common (not published): shows a content view at
// the bottom of a parent frame and takes it away again.
package com.rqg.common.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SnackView {
    private final View content;
    private final ViewGroup parent;

    public SnackView(View content, ViewGroup parent) {
        this.content = content;
        this.parent = parent;
    }

    public void show() {
        if (content.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(content, params);
    }

    public void dismiss() {
        if (content.getParent() == parent) {
            parent.removeView(content);
        }
    }

    public boolean isShowing() {
        return content.getParent() != null;
    }
}
