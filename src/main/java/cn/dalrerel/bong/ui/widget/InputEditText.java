/*
 * An EditText with a clear button in its right compound-drawable slot, shown only while the field
 * has focus and holds text. The view registers itself as its own touch and focus listener through
 * super. Listeners set from outside are kept and called after its own handling. A tap in the
 * icon's strip clears the text and the error.
 */
package cn.dalrerel.bong.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rqg.common.R;

/**
 * 输入框
 */
public class InputEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Caller-supplied listeners; the overridden setters store them here instead of replacing the
     * view's own.
     */
    private OnFocusChangeListener focusChangeListener;
    private OnTouchListener touchListener;

    private Drawable clearIcon;//尾部icon

    public InputEditText(Context context) {
        super(context);
        initClearIcon(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon(context);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon(context);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    //初始化focus/touch/尾部监听
    private void initClearIcon(Context context) {
        // The icon is tinted with the hint colour and given square bounds from its intrinsic
        // height.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.abc_ic_clear_mtrl_alpha);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getCurrentHintTextColor());
        clearIcon = drawable;
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());

        // The icon starts hidden; the listeners registered below toggle it later.
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // 判断被点击者是否是尾图标
        if (clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 点击尾图标，清空数据，清除error（如果有）
                setError(null);
                setText("");
            }
            // All events in the strip are consumed, so the caller's listener never sees taps on
            // the icon.
            return true;
        }

        // 点击非尾图标，调用原本注册的
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Outside focus the icon stays hidden even when text is set.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //显示/隐藏尾部icon
    private void setClearIconVisible(boolean visible) {
        // The drawable's visible flag is the state that onTouch checks; the left, top and bottom
        // drawables are kept as they were.
        clearIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                visible ? clearIcon : null, compoundDrawables[3]);
    }

}
