/*
 * Swaps the fragment in container_fragment using slide animations and records the swap on the back
 * stack.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

public final class FragmentUtils {
    public static void replaceFragment(FragmentManager manager, BaseFragment fragment) {
        // The last two animations play on back navigation, which undoes this replace because of
        // addToBackStack.
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container_fragment, fragment)
                .addToBackStack(null)
                .commit();
    }
}
