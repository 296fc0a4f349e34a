/*
 * When an Animator ends, makes the view visible, runs the in-animation on it and toggles the soft
 * keyboard. Nothing happens on start, cancel or repeat.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

public final class ViewShowAnimatorListener implements Animator.AnimatorListener {

    final View view;
    final Animation animation;
    final Context context;

    public ViewShowAnimatorListener(View view, Animation inAnim, Context context) {
        this.view = view;
        animation = inAnim;
        this.context = context;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Visibility is set first, so the in-animation plays on a shown view.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(this.animation);
        //展示软键盘
        InputMethodManager imm =  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so the result depends on whether the keyboard is already
        // open.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
