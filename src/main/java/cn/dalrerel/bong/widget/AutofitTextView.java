/*
 * A TextView subclass that hands its text fitting to an AutofitTextHelper created in the
 * constructor and forwards setMaxLines to that helper.
 */
package cn.dalrerel.bong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AutofitTextHelper;

/**
 * A text view whose text shrinks to fit its width, through AutofitTextHelper.
 */
public class AutofitTextView extends TextView {
    private AutofitTextHelper helper;

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed to the helper as well as to the superclass.
        helper = AutofitTextHelper.create(this, attrs, defStyle);
    }

    public AutofitTextHelper getAutofitHelper() {
        return helper;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // When setMaxLines runs during the superclass constructor, helper is still null, so only
        // the superclass is updated then.
        if (helper != null) {
            helper.setMaxLines(maxLines);
        }
    }
}
