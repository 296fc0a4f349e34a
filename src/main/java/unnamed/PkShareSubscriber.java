/*
 * Receives a rendered bitmap in onNext and opens a ShareDialogFragment with it through the given
 * fragment manager. Errors are only logged, and completion does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;

import rx.Subscriber;

public final class PkShareSubscriber extends Subscriber<Bitmap> {

    final FragmentManager fragmentManager;

    public PkShareSubscriber(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(ShareUtils.class.getSimpleName(), "shareDragon: ", e);
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // Each emitted bitmap gets its own new dialog.
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setBitmap(bitmap);
        fragment.setShareFromType(3);
        fragment.show(fragmentManager);
    }
}
