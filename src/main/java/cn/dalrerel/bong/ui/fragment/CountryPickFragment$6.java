package cn.dalrerel.bong.ui.fragment;

import cn.dalrerel.bong.ui.view.IndexBar;

    final class CountryPickFragment$6 implements IndexBar.IndexBarFilter {
        private final CountryPickFragment fragment;

        CountryPickFragment$6(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onIndexSelected(int selection) {
            // -1 means no letter was selected. Letters without countries also hold -1 and are
            // skipped. An offset of 0 puts the letter's first row at the top.
            if (selection == -1) return;
            if(fragment.letterPositions[selection] != -1) {
                fragment.layoutManager.scrollToPositionWithOffset(fragment.letterPositions[selection], 0);
            }
        }
    }
