/*
 * Configures the shared BongXBindFragment bind flow for the BONG_2PH model through its text,
 * image, product ID and model hooks. It reuses the 2P prompt text and image with its own title.
 * Unlike Bong2PBindFragment, it keeps the inherited heart-rate sync.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BongModel;

public class Bong2PHBindFragment extends BongXBindFragment {
    /**
     * The model is not stored in the arguments; getProductType supplies it.
     */
    public static Bong2PHBindFragment newInstance(String bindAddress, Fragment targetFragment,
                                                  int requestCode) {
        Bundle args = new Bundle();
        Bong2PHBindFragment fragment = new Bong2PHBindFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        args.putString("bong_x2_bind", bindAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initViews() {
        tvIsEnsure.setText(getString(2131230862));
        ivProductImg.setImageResource(2130838040);
        tvBindTitle.setText(getString(2131230835));
    }

    @Override
    protected final String getPid() {
        return BongModel.BONG_2PH.getPid();
    }

    @Override
    protected final BongModel getProductType() {
        return BongModel.BONG_2PH;
    }
}
