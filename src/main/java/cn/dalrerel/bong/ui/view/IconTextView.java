/*
 * Text view that draws with the icomoon.ttf asset font and builds icon-font text for numbers.
 * iconTextFromString swaps each digit and the decimal point for a string resource, copies other
 * characters, and parses the result as HTML. iconTextFromNumber, formatNumber and formatValue all
 * go through it. setDefaultText switches the typeface back so plain text does not render as icon
 * glyphs.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

import cn.dalrerel.bong.R;

public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview skips loading the asset font, so the view still renders there.
        if (!isInEditMode()) {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");
            setTypeface(myTypeface);
        }
    }

    /**
     * Takes a color resource id rather than a color int and resolves it through the view's
     * resources.
     */
    public void setTextColorRes(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    public void setDefaultText(String text) {
        // The typeface is reset before setting the text, so ordinary characters use the system
        // font instead of icon glyphs.
        setTypeface(Typeface.DEFAULT);
        setText(text);
    }

    public static CharSequence iconTextFromNumber(Context context, int number) {
        return iconTextFromString(context, String.valueOf(number));
    }

    /** The number in the icon font's digits, as iconTextFromNumber. */
    public static CharSequence formatNumber(Context context, int number) {
        return iconTextFromNumber(context, number);
    }

    /** The value in the icon font's digits, as iconTextFromNumber. */
    public static CharSequence formatValue(Context context, int value) {
        return iconTextFromNumber(context, value);
    }

    /**
     * Builds icon text one character at a time. For example, "3.5" becomes icon_num_3, icon_point
     * and icon_num_5 joined in order. An empty string gives empty text.
     */
    public static CharSequence iconTextFromString(Context context, String string) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            // The case values are the character codes of '0' to '9' and of '.'.
            switch (string.codePointAt(i)) {
                case 48:
                    text.append(context.getString(R.string.icon_num_0)); //图片,特定的map
                    break;
                case 49:
                    text.append(context.getString(R.string.icon_num_1));
                    break;
                case 50:
                    text.append(context.getString(R.string.icon_num_2));
                    break;
                case 51:
                    text.append(context.getString(R.string.icon_num_3));
                    break;
                case 52:
                    text.append(context.getString(R.string.icon_num_4));
                    break;
                case 53:
                    text.append(context.getString(R.string.icon_num_5));
                    break;
                case 54:
                    text.append(context.getString(R.string.icon_num_6));
                    break;
                case 55:
                    text.append(context.getString(R.string.icon_num_7));
                    break;
                case 56:
                    text.append(context.getString(R.string.icon_num_8));
                    break;
                case 57:
                    text.append(context.getString(R.string.icon_num_9));
                    break;
                case 46:
                    text.append(context.getString(R.string.icon_point));
                    break;
                default:
                    // Any character that is not a digit or '.' passes through unchanged, so signs
                    // or letters keep the current font's glyph.
                    text.append(string.charAt(i));
                    break;
            }
        }

        // The joined text is parsed as HTML, so entities in the icon resources become their
        // characters, and any markup characters in the input are interpreted too.
        return Html.fromHtml(text.toString());
    }
}
