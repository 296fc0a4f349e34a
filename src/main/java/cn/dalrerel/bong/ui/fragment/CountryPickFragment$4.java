package cn.dalrerel.bong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

    /**
     * Hides the soft keyboard when the user starts dragging the list. Programmatic or settling
     * scrolls leave it alone, and nothing happens while the fragment has no view.
     */
    final class CountryPickFragment$4 extends RecyclerView.OnScrollListener {

        private final CountryPickFragment fragment;

        CountryPickFragment$4(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            View view = fragment.getView();
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (fragment.inputMethodManager.isActive() && view != null) {
                    fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }
