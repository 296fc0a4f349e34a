/*
 * A banner page holder for image URLs. createView builds one ImageView that stretches to fill its
 * bounds, and UpdateUI loads an image into it, so createView must run before UpdateUI.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class BannerImageHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public final void UpdateUI(Context context, int i, String logo) {
        // A fixed drawable resource shows first; ImageLoader then replaces it with the image at
        // logo.
        imageView.setImageResource(2130837783);
        ImageLoader.getInstance().displayImage(logo, imageView);
    }

    @Override
    public final View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
