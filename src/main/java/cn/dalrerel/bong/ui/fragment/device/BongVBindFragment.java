/*
 * Binds a BONG_V band by reusing the whole Bong4BindFragment flow. It changes only the product id,
 * the model returned to the base class, and the initial texts and images.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.dalrerel.bong.R;

import unnamed.BongModel;

public class BongVBindFragment extends Bong4BindFragment {
    /**
     * Registers the caller as target fragment with requestCode. It stores bindType under
     * "bong_x2_bind", the same key the other bind fragments here use.
     */
    public static BongVBindFragment newInstance(String bindType, Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        BongVBindFragment bongVBindFragment = new BongVBindFragment();
        bongVBindFragment.setTargetFragment(fragment, requestCode);
        args.putString("bong_x2_bind", bindType);
        bongVBindFragment.setArguments(args);
        return bongVBindFragment;
    }

    @Override
    protected final String getPid() {
        return BongModel.BONG_V.getPid();
    }

    @Override
    protected final BongModel getProductType() {
        return BongModel.BONG_V;
    }

    @Override
    protected final void initViews() {
        tvIsEnsure.setText(getString(R.string.bong4_f2_text_ensure));
        ivProductImg.setImageResource(R.drawable.img_bong_vitl);
        tvBindTitle.setText(getString(R.string.bindbongV_01_title_text));
        // The shock image is hidden for this model.
        ivBongxShock.setVisibility(View.GONE);
    }
}
