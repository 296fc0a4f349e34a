/*
 * A pull-to-zoom scroll view from the pulltozoomview library, extended with a separate blurred
 * image whose alpha fades as the header is pulled down. setBlurImageView must be called before
 * either blur setter, or they throw. Each setter blurs a drawable or bitmap on the RxJava
 * computation scheduler and sets the result on the image on the main thread. pullHeaderToZoom and
 * smoothScrollToTop both go through applyAlpha, which clamps the value, notifies the AlphaListener
 * and records currentAlpha, which the scroll-back animation then starts from.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.RSIllegalArgumentException;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BitmapUtils;
import unnamed.BlurUtils;

public class ScrollviewPullToZoom extends PullToZoomScrollViewEx {

  public static final String TAG = ScrollviewPullToZoom.class.getSimpleName();

  public ScrollviewPullToZoom(Context context) {
    super(context);
  }

  public ScrollviewPullToZoom(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Pull distance at the last alpha update, used to skip updates for small movements.
   */
  float lastPullOffset = 0;
  ImageView blurImageView;

  @Override
  protected void pullHeaderToZoom(int newScrollValue) {
    super.pullHeaderToZoom(newScrollValue);
    if (blurImageView == null || mZoomView == null) return;
    int abs = Math.abs(newScrollValue);
    // Updates only after the pull has moved more than 30 px since the last update; beyond 600 px
    // the alpha is left unchanged. For example, a pull of 300 gives an alpha of 0.5.
    if (Math.abs(abs - lastPullOffset) > 30) {
      lastPullOffset = abs;
      if (abs <= 600) {
        applyAlpha(1.0f - (abs < 0 ? 0 : abs) * 1.0f / 600);
      }
    }
  }


  public void setBlurImageView(ImageView imageView) {
    this.blurImageView = imageView;
  }

  public void setZoomDefaultRadius(int radius, Drawable bitmap) {
    // Only radii from 1 to 25 are accepted.
    if (radius <= 0 || radius > 25) {
      throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
    }
    if (blurImageView == null) {
      throw new RuntimeException("need setBlurImageView before setZoomDefaultRadius");
    }
    float r = radius <= 0 ? 0.1f : radius;
    final float blurRadius = r > 25 ? 25 : r;

    // The drawable is converted and blurred off the main thread, and only the result is applied on
    // the main thread.
    Observable.just(bitmap)
            .subscribeOn(Schedulers.computation())
            .map(new Func1<Drawable, Bitmap>() {
              @Override
              public Bitmap call(Drawable drawable) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                return BlurUtils.blurBitmap(getContext(), bitmap, blurRadius);
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Bitmap>() {
              @Override
              public void call(Bitmap bitmap1) {
                blurImageView.setImageBitmap(bitmap1);
              }
            });

  }

  public void setZoomImageBlur(int radius, Bitmap bitmap) {
    if (radius <= 0 || radius > 25) {
      throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
    }
    if (blurImageView == null) {
      throw new RuntimeException("need setBlurImageView before setZoomDefaultRadius");
    }
    float r = radius <= 0 ? 0.1f : radius;
    final float blurRadius = r > 25 ? 25 : r;

    // Same pipeline as setZoomDefaultRadius, but the bitmap is blurred directly without a drawable
    // conversion.
    Observable.just(bitmap)
            .subscribeOn(Schedulers.computation())
            .map(new Func1<Bitmap, Bitmap>() {
              @Override
              public Bitmap call(Bitmap drawable) {
                return BlurUtils.blurBitmap(getContext(), drawable, blurRadius);
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Bitmap>() {
              @Override
              public void call(Bitmap bitmap1) {
                blurImageView.setImageBitmap(bitmap1);
              }
            });
  }

  /**
   * The last alpha applied, starting fully opaque.
   */
  private float currentAlpha = 1;

  public interface AlphaListener {
    void onAlphaChanged(float alpha);
  }

  private AlphaListener alphaListener;

  public void setOnScrollAlphaChangeListener(AlphaListener l) {
    this.alphaListener = l;
  }

  @Override
  protected void smoothScrollToTop() {
    super.smoothScrollToTop();
    // Above 0.8 the image snaps back to opaque; otherwise it animates linearly over 200 ms in
    // integer percent. For example, 0.35 gives 35 to 100, so the alpha runs from 0.35 to 1.0.
    if (currentAlpha > 0.8) {
      applyAlpha(1);
    } else {
      // The cast truncates, so 0.456 starts the animation at 45.
      ValueAnimator animator = ValueAnimator.ofInt((int) (100 * currentAlpha), 100);
      animator.setDuration(200);
      animator.setInterpolator(new Interpolator() {
        @Override
        public float getInterpolation(float input) {
          return input;
        }
      });
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          int percent = (int) animation.getAnimatedValue();
          applyAlpha(1.0f * percent / 100);
        }
      });
      animator.start();
    }
  }

  /**
   * Clamps to 0..1 and notifies the listener before the view changes. The view is only changed
   * once blurImageView has been set.
   */
  final void applyAlpha(float alpha) {
    float v = alpha < 0 ? 0 : alpha;
    v = v > 1 ? 1 : v;
    if (alphaListener != null)
      alphaListener.onAlphaChanged(v);
    currentAlpha = v;
    if (blurImageView != null)
      blurImageView.setAlpha(v);
  }
}
