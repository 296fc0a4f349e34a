// Stand-in for the Crouton library (io.github.fantasyrqg.crouton), which no registry serves:
// shows a message bar at the top of an activity's content for the configured time.
package io.github.fantasyrqg.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class Crouton {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<Crouton> showing = new ArrayList<>();

    private final Activity activity;
    private final CharSequence text;
    private final Style style;
    private final int layoutId;
    private Configuration configuration = new Configuration.Builder().build();
    private View view;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, CharSequence text, Style style, int layoutId) {
        this.activity = activity;
        this.text = text;
        this.style = style;
        this.layoutId = layoutId;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style, 0);
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style, int layoutId) {
        return new Crouton(activity, text, style, layoutId);
    }

    public Crouton setConfiguration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public View getView() {
        return view;
    }

    /**
     * The bar is added at once, with no animation and no queue, so croutons shown together
     * overlap; the library queues them and shows one at a time.
     */
    public void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView textView;
        if (layoutId != 0) {
            view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            textView = findText(view);
        } else {
            textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            view = textView;
        }
        if (textView != null) {
            textView.setText(text);
            if (style.textColorResourceId != 0) {
                textView.setTextColor(activity.getResources().getColor(style.textColorResourceId));
            }
            if (style.textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
            }
        }
        view.setBackgroundColor(style.backgroundColorValue);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                style.heightInPixels, Gravity.TOP));
        showing.add(this);
        handler.postDelayed(hide, configuration.durationInMilliseconds);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void hide() {
        handler.removeCallbacks(hide);
        showing.remove(this);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void clearCroutonsForActivity(Activity activity) {
        for (Crouton crouton : new ArrayList<>(showing)) {
            if (crouton.activity == activity) {
                crouton.hide();
            }
        }
    }

    public static void cancelAllCroutons() {
        for (Crouton crouton : new ArrayList<>(showing)) {
            crouton.hide();
        }
    }
}
