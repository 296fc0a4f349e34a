/*
 * Binds a BONG_VR band through the unchanged Bong4BindFragment flow. It overrides only the product
 * id, the model type, and the initial texts and images.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.dalrerel.bong.R;

import unnamed.BongModel;

public class BongVRBindFragment extends Bong4BindFragment {
    /**
     * Stores bindType under "bong_x2_bind" and registers the caller and requestCode as the target
     * fragment.
     */
    public static BongVRBindFragment newInstance(String bindType, Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        BongVRBindFragment bongVRBindFragment = new BongVRBindFragment();
        bongVRBindFragment.setTargetFragment(fragment, requestCode);
        args.putString("bong_x2_bind", bindType);
        bongVRBindFragment.setArguments(args);
        return bongVRBindFragment;
    }

    @Override
    protected final String getPid() {
        return BongModel.BONG_VR.getPid();
    }

    @Override
    protected final BongModel getProductType() {
        return BongModel.BONG_VR;
    }

    @Override
    protected final void initViews() {
        tvIsEnsure.setText(getString(R.string.bong4_f2_text_ensure));
        ivProductImg.setImageResource(R.drawable.img_bong_vr);
        tvBindTitle.setText(getString(R.string.bindbongVR_01_title_text));
        // The shock image is hidden for this model.
        ivBongxShock.setVisibility(View.GONE);
    }
}
