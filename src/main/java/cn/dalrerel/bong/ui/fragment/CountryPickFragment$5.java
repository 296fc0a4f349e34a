package cn.dalrerel.bong.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHolder;

    /**
     * Filters countries by a case-sensitive substring match on footer, the name column.
     */
    final class CountryPickFragment$5 implements TextWatcher {
        private final CountryPickFragment fragment;

        CountryPickFragment$5(CountryPickFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputValue = s.toString();
            // An empty query restores the full list, the sticky headers and the index bar. Headers
            // are added back here because filtering removes them.
            if (TextUtils.isEmpty(inputValue)) {
                if (fragment.countries != null) {
                    fragment.adapter.setCountries(fragment.countries);
                    fragment.mRecyclerView.removeItemDecoration(fragment.headersDecoration);
                    fragment.mRecyclerView.addItemDecoration(fragment.headersDecoration);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.mRecyclerView.invalidateItemDecorations();
                }
                fragment.mSideBar.setVisibility(View.VISIBLE);
            } else {
                // Before loading finishes, countries is null. The list then stays as it is, but
                // the index bar is still hidden.
                if(fragment.countries != null) {
                    List<StringHolder> stringHolders = new ArrayList<>();
                    for(StringHolder stringHolder : fragment.countries) {
                        if(stringHolder.footer.contains(inputValue)) {
                            stringHolders.add(stringHolder);
                        }
                    }
                    StringHolder[] newCountries = new StringHolder[stringHolders.size()];
                    stringHolders.toArray(newCountries);
                    fragment.adapter.setCountries(newCountries);
                    // letterPositions index the full list, not the filtered one, so headers are
                    // removed and the index bar is hidden while a query is active.
                    fragment.mRecyclerView.removeItemDecoration(fragment.headersDecoration);
                    fragment.mRecyclerView.invalidateItemDecorations();
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.mSideBar.setVisibility(View.GONE);
            }
        }
    }
