/*
 * Keeps a TextView's text as large as it can be, up to maxTextSize, while the text still fits the
 * view's padded width within maxLines, and raises any size it sets to at least minTextSize. create
 * reads three optional style attributes and then enables the helper. Enabling attaches a text
 * watcher and a layout-change listener that both call autofit; disabling detaches them and
 * restores originalTextSize. autofit measures with a private TextPaint copied from the view's
 * paint and, when the text overflows, binary-searches a size with findMaxTextSize. Each setter
 * reruns autofit only when its value really changes, and isResizing is true while autofit runs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class AutofitTextHelper {
    /**
     * Starts false, so the first setEnabled(true) attaches the listeners, while setEnabled(false)
     * on a fresh helper does nothing.
     */
    private boolean enabled;
    public ArrayList<Object> listeners;
    /**
     * Pixel size restored when fitting is turned off; the constructor takes it from the view.
     */
    private float originalTextSize;
    public float maxTextSize;
    /**
     * 1 means single line; 0, negative values and Integer.MAX_VALUE make autofit leave the size
     * alone.
     */
    private int maxLines;
    public float minTextSize;
    /**
     * The search stops once its high-low range is below this many pixels; the default is 0.5.
     */
    public float precision;
    public boolean isResizing;
    public TextView textView;
    /**
     * Scratch paint for trial sizes, so measuring never changes the view's own paint.
     */
    private TextPaint textPaint;
    private TextWatcher textWatcher = new TextChangeListener();
    private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener();

    public static AutofitTextHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitTextHelper helper = new AutofitTextHelper(textView);

        boolean sizeToFit = true;
        if (attrs != null) {
            final Context context = textView.getContext();
            // Defaults come from the constructor; the int cast drops any fraction, e.g. 16.5
            // becomes 16.
            int minTextSize = (int) helper.minTextSize;
            float precision = helper.precision;
            // Index 2 is read as a boolean, 0 as a pixel dimension and 1 as a float; attributes
            // that are absent keep the defaults passed in.
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.AutofitTextView, defStyle, 0);
            sizeToFit = ta.getBoolean(2, true);
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);
            ta.recycle();
            // getDimensionPixelSize already yields pixels, so COMPLEX_UNIT_PX avoids converting
            // twice; each setter here may already run autofit.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }
        // Without attributes sizeToFit stays true, so the helper ends up enabled by default.
        helper.setEnabled(sizeToFit);
        return helper;
    }

    /**
     * Binary-searches [low, high] and returns low, which only moves up to sizes that gave fewer
     * lines than maxLines, or exactly maxLines with no line wider than targetWidth; if none did,
     * the low passed in comes back. With high 40 and precision 0.5 the range halves 40, 20, 10, 5,
     * 2.5, 1.25, 0.625, 0.3125, so about seven narrowing steps run before the stop check passes.
     */
    private static float findMaxTextSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics dm) {
        float mid;
        int lineCount;
        StaticLayout layout;

        // Perform a binary search to find the largest text size that
        // will still fit within the size available to this view.
        while (true) {
            mid = (low + high) / 2.0f;

            // Set the paint to this text size.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, dm));

            // A single line needs no layout; otherwise lay the text out to count its lines.
            if (maxLines != 1) {
                // Wrapping at targetWidth gives the line count for this trial size.
                layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                lineCount = layout.getLineCount();
            } else {
                layout = null;
                lineCount = 1;
            }

            if (lineCount > maxLines) {
                // Too many lines: once the range is within precision,
                // "low" is the last size known to be good.
                if ((high - low) < precision) {
                    break;
                }
                // Make sure we're < high and go around again.
                high = mid;
                continue;
            } else if (lineCount < maxLines) {
                // Make sure we're > low
                low = mid;
                // Fewer lines than allowed counts as fitting, so the search moves up without
                // checking width.
                continue;
            }
            float maxLineWidth;
            // The single-line path built no layout, so the whole text is measured on the paint
            // instead.
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                maxLineWidth = 0;
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // Stop once the range is within precision, otherwise
            // narrow it by comparing the widest line with targetWidth.
            if ((high - low) < precision) {
                break;
            }
            // Too wide lowers high, narrower raises low, and an exact match keeps mid and stops at
            // once.
            if (maxLineWidth > targetWidth) {
                high = mid;
            } else if (maxLineWidth < targetWidth) {
                low = mid;
            } else {
                low = mid;
                break;
            }
        }

        // Returns 0 when autofit's starting low was never raised; autofit then lifts it to
        // minTextSize.
        return low;
    }

    /**
     * The view's current size becomes both the original and the maximum, so by default text only
     * shrinks; the minimum is 8 scaled pixels, e.g. 16px when scaledDensity is 2.
     */
    private AutofitTextHelper(TextView textView) {
        Context context = textView.getContext();
        final Resources r = context.getResources();
        final float scaledDensity = r.getDisplayMetrics().scaledDensity;
        this.textView = textView;
        this.textPaint = new TextPaint();

        setOriginalTextSize(textView.getTextSize());

        // Stays -1 below API 16 for views that are not single-line, which makes autofit skip
        // resizing.
        int calculatedMaxLines = -1;
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            calculatedMaxLines = 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            calculatedMaxLines = textView.getMaxLines();
        }
        maxLines = calculatedMaxLines;

        minTextSize = 8 * scaledDensity;
        maxTextSize = originalTextSize;
        precision = 0.5f;
    }

    /**
     * Set the amount of precision used to calculate the correct text size to fit within its
     * bounds. Lower precision is more precise and takes more time.
     *
     * @param precision The amount of precision.
     * @return this for chaining.
     */
    public AutofitTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autofit();
        }

        return this;
    }

    /**
     * Converts size from the given unit to pixels with the view's display metrics, or the system's
     * when the context is null, e.g. 12 sp at scaledDensity 2 gives 24px; the stored value is in
     * pixels.
     */
    public AutofitTextHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        float minTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autofit();
        }
        return this;
    }

    /**
     * Uses the same unit conversion as setMinTextSize; a changed ceiling is applied at once by
     * autofit.
     */
    public AutofitTextHelper setMaxTextSize(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        float maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            autofit();
        }
        return this;
    }

    /**
     * 1 selects the single-line path in autofit; 0 or less, or Integer.MAX_VALUE, stops resizing.
     */
    public AutofitTextHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            autofit();
        }
        return this;
    }

    /**
     * The flag check keeps each listener from being added twice or removed before it was added;
     * turning off resets the view to originalTextSize in pixels.
     */
    public AutofitTextHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * Only records the size used when fitting is turned off; the view is not resized here.
     */
    public void setOriginalTextSize(float textSize) {
        if (originalTextSize != textSize) {
            originalTextSize = textSize;
        }
    }

    /**
     * Computes and applies a size for the current text, width and limits, returning early with the
     * size untouched when there is no line limit or no usable width yet.
     */
    void autofit() {
        // Captured first so listeners are notified only when the final size differs.
        final float oldTextSize = textView.getTextSize();
        isResizing = true;

        TextView view = textView;
        TextPaint paint = textPaint;
        float minTextSize = this.minTextSize;
        float maxTextSize = this.maxTextSize;
        int maxLines = this.maxLines;
        float precision = this.precision;
        // Covers -1 from older platforms and the unlimited value.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            isResizing = false;
            if (view.getTextSize() != oldTextSize) {
                notifyListeners();
            }
            return;
        }

        // Get the width of the text view (excluding padding)
        final int targetWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Before the first layout the width is 0; the layout-change listener calls autofit again
        // once the view has a size.
        if (targetWidth <= 0) {
            isResizing = false;
            if (view.getTextSize() != oldTextSize) {
                notifyListeners();
            }
            return;
        }

        CharSequence text = view.getText();
        // Measures the text as it is shown, after any transformation such as single-line.
        TransformationMethod method = view.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, view);
        }

        // Get the context to calculate proper metrics.
        Context context = view.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        DisplayMetrics dm = r.getDisplayMetrics();

        // Copies typeface, style and flags from the view so measurements match how it draws.
        paint.set(view.getPaint());
        paint.setTextSize(maxTextSize);

        // Single-line text that is too wide is searched for directly; other text
        // is only shrunk when it wraps beyond maxLines at the max size.
        float size;
        // Example: one line measuring 300px at the max size in a 200px-wide view is searched; at
        // 150px it fits and keeps the max size.
        if (maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) {
            size = findMaxTextSize(text, paint, targetWidth, maxLines, 0.0f, maxTextSize, precision, dm);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size < minTextSize ? minTextSize : size);
        } else {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, maxTextSize, dm));
            // Example: with maxLines 2, text that wraps to 3 lines at the max size is searched
            // from 0 to the max; 2 lines or fewer keeps the max.
            if (new StaticLayout(text, paint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getLineCount() <= maxLines) {
                size = maxTextSize;
            } else {
                size = findMaxTextSize(text, paint, targetWidth, maxLines, 0.0f, maxTextSize, precision, dm);
            }
            // A result below the minimum, e.g. 10px against a 16px minimum, is raised to the
            // minimum even though the text may then overflow.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size < minTextSize ? minTextSize : size);
        }

        isResizing = false;
        if (textView.getTextSize() != oldTextSize) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        if (listeners != null) {
            for (Object listener : listeners) {
            }
        }
    }

    /**
     * Refits on each text change; only onTextChanged does any work.
     */
    final class TextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Autofit text whenever it changes.
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Refits whenever the view's bounds change, which also supplies the first nonzero width.
     */
    final class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            autofit();
        }
    }
}
