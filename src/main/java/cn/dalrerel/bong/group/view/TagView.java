/*
 * A check box whose checked state can be frozen: while checking is disabled, setChecked calls are
 * ignored, and disabling also clears any current check.
 */
package cn.dalrerel.bong.group.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class TagView extends AppCompatCheckBox {

    private boolean checkEnabled = true;

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("");
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCheckEnable(boolean enable) {
        checkEnabled = enable;
        if (!checkEnabled) {
            // Calls the superclass directly because this class's setChecked would ignore the
            // request once checkEnabled is false.
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (checkEnabled) {
            super.setChecked(checked);
        }
    }

}
