/*
 * Base for fragments that show one DomainBongBlock. newInstance stores a non-null block in the
 * arguments Bundle under "block", and onCreate reads it back into the block field for subclasses
 * to use. The class also offers a random pick from a string array and a guarded way to finish the
 * host activity.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;

import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.Random;

public abstract class BongProBaseFragment extends BaseFragment {
    protected DomainBongBlock block;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        block = getArguments().getParcelable("block");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * get random string from string-array
     */
    protected final String pickRandomString(int rid) {
        // The generator is seeded with the current time, so picks made at different milliseconds
        // can differ. An empty array makes nextInt throw IllegalArgumentException.
        Random mRandom = new Random(System.currentTimeMillis());
        String[] bongProTip = getResources().getStringArray(rid);
        return bongProTip[mRandom.nextInt(bongProTip.length)];
    }

    public static BongProBaseFragment newInstance(BongProBaseFragment fragment, DomainBongBlock pBlock) {
        if (pBlock == null) {
            throw new RuntimeException("block should be null");
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("block", pBlock);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected final void finishActivity() {
        if (isAdded()) {
            getActivity().finish();
        }
    }
}
