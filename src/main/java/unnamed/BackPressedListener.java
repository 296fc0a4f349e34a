package unnamed;

import cn.dalrerel.bong.ui.fragment.BackPressedFragment;

/**
 * Receives a back press together with the fragment it concerns.
 */
public interface BackPressedListener {

    void onBackPressed2(BackPressedFragment fragment);
}
