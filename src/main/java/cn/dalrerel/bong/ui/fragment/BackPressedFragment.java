/*
 * Base for fragments that take part in back-press handling. In onCreate it requires the host
 * activity to be a BackPressedListener and keeps a reference to it. It then registers itself with
 * the host whenever it resumes or becomes visible again.
 */
package cn.dalrerel.bong.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BackPressedListener;

public abstract class BackPressedFragment extends Fragment {
    protected BackPressedListener backHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast in onCreate with a ClassCastException when the host activity does not
        // implement the listener.
        if (!(getActivity() instanceof BackPressedListener)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            backHandler = (BackPressedListener) getActivity();
        }
    }

    /**
     * Each subclass returns its own answer to the back press; BaseFragment's default returns
     * false.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onResume() {
        super.onResume();
        if (backHandler != null) {
            backHandler.setBackPressedFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible registers. backHandler is non-null here because onCreate
        // either set it or threw.
        if (!hidden) {
            backHandler.setBackPressedFragment(this);
        }
    }
}
