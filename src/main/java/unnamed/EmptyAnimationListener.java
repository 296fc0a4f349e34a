/*
 * Implements Animation.AnimationListener with every callback left empty, so callers can pass a
 * listener that reacts to nothing.
 */
package unnamed;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
