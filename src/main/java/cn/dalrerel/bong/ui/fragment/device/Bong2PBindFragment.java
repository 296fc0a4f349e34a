/*
 * Configures the shared BongXBindFragment bind flow for the BONG_2P model. It supplies the screen
 * texts and image, the product ID and the model. It also turns the heart-rate sync hook into a
 * runStep(4) call.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BongModel;

public class Bong2PBindFragment extends BongXBindFragment {
    /**
     * Only the address goes into the arguments; the model comes from getProductType instead.
     */
    public static Bong2PBindFragment newInstance(String bindAddress,
                                                 Fragment targetFragment, int requestCode) {
        Bundle args = new Bundle();
        Bong2PBindFragment fragment = new Bong2PBindFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        args.putString("bong_x2_bind", bindAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initViews() {
        tvIsEnsure.setText(getString(2131230862));
        ivProductImg.setImageResource(2130838040);
        tvBindTitle.setText(getString(2131230829));
    }

    @Override
    protected final String getPid() {
        return BongModel.BONG_2P.getPid();
    }

    @Override
    protected final BongModel getProductType() {
        return BongModel.BONG_2P;
    }

    @Override
    protected final void syncHeartRate() {
        // Calls runStep with 4 instead of sending anything for heart rate here.
        runStep(4);
    }
}
