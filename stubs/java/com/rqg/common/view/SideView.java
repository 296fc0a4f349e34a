// Stand-in for the maker's own library com.rqg.common (not published): a two-sided choice; the
// checked side is highlighted; a tap on a side marks it and reports which one (true for the left).
package com.rqg.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rqg.common.R;

public class SideView extends LinearLayout {
    private final TextView left;
    private final TextView right;
    private OnSideViewClick listener;

    public SideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideView);
        left = addSide(a.getString(R.styleable.SideView_leftText), true);
        right = addSide(a.getString(R.styleable.SideView_rightText), false);
        a.recycle();
        checkOneSide(true);
    }

    private TextView addSide(CharSequence text, final boolean isLeft) {
        TextView side = new TextView(getContext());
        side.setText(text);
        side.setGravity(Gravity.CENTER);
        side.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOneSide(isLeft);
                if (listener != null) {
                    listener.onSideClick(SideView.this, isLeft);
                }
            }
        });
        addView(side, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return side;
    }

    public void setListener(OnSideViewClick listener) {
        this.listener = listener;
    }

    /** Highlights the left side when leftOrRight is true, else the right one. */
    public void checkOneSide(boolean leftOrRight) {
        mark(left, leftOrRight);
        mark(right, !leftOrRight);
    }

    private static void mark(TextView side, boolean checked) {
        side.setSelected(checked);
        side.setBackgroundColor(checked ? Color.rgb(0x2e, 0xb8, 0x6b) : Color.LTGRAY);
        side.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
    }

    public interface OnSideViewClick {
        void onSideClick(SideView sideView, boolean left_or_right);
    }
}
