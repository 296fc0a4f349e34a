package unnamed;

import cn.dalrerel.bong.ui.fragment.BackPressedFragment;

/**
 * Keeps the fragment that gets the next back press first.
 */
public interface BackPressedListener {

    void setBackPressedFragment(BackPressedFragment fragment);
}
