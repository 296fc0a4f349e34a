/*
 * Keeps ValueAnimator instances in a public list and applies start, end, one shared duration, or a
 * running check to every member, always walking the list in insertion order.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 动效组，方便对List<ValueAnimator>的整体操作
 */

public final class AnimatorGroup {

    // how to use: 1.new AnimatorGroup() 2.group.add(animator) 3.group.setDurationAll() 4.group.startAll() 5.group.endAll()
    public List<ValueAnimator> animators;

    public AnimatorGroup() {
        animators = new ArrayList<>();
    }

    public void add(ValueAnimator animator) {
        animators.add(animator);
    }

    /**
     * 所有动画统一履行
     */
    public void startAll() {
        for (ValueAnimator animator : animators) {
            animator.start();
        }
    }

    public void setDurationAll() {
        for (ValueAnimator animator : animators) {
            // Every animator gets 300 ms, overwriting any duration set before, so this belongs
            // after the last add and before startAll.
            animator.setDuration(300L);
        }
    }

    public boolean isAnyRunning() {
        // Returns true at the first running animator without checking the rest; an empty list
        // gives false.
        for (ValueAnimator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所有动画结束
     */
    public void endAll() {
        for (ValueAnimator animator : animators) {
            animator.end();
        }
    }
}
