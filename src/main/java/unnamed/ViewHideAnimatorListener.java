/*
 * When an Animator ends, starts a view Animation on the target, hides the target and removes the
 * card, then closes the soft keyboard for the target's window. The other three callbacks do
 * nothing, so a cancel or repeat leaves the views as they are.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

public final class ViewHideAnimatorListener implements Animator.AnimatorListener {
    final View view;
    final Animation animation;
    final CardView cardView;
    final Context context;

    public ViewHideAnimatorListener(View targetView, Animation outAnim, CardView cardView, Context context) {
        this.view = targetView;
        this.animation = outAnim;
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The out-animation is started before the view is marked invisible; the card is removed
        // from layout with GONE rather than just hidden.
        view.startAnimation(this.animation);
        view.setVisibility(View.INVISIBLE);
        cardView.setVisibility(View.GONE);
        //隐藏键盘
        InputMethodManager imm =  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
