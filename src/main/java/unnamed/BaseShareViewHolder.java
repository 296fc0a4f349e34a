/*
 * Renders an off-screen view to a bitmap for sharing. The constructor inflates the subclass view
 * through createView, and a subclass then fills it; fillShareData adds the user's round avatar,
 * name and days since first binding. measureAndLayout sizes the view to the screen width with open
 * height, and getViewBitmap then draws it into an ARGB_8888 bitmap of the measured size.
 * measureAndLayout must therefore run before getViewBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;

import java.util.concurrent.TimeUnit;

public abstract class BaseShareViewHolder<T> {

    protected Context context;
    private View contentView;

    public BaseShareViewHolder(Context context) {
        this.context = context;
        // createView runs inside the super constructor, before subclass field initializers. A
        // field a subclass assigns there must have no initializer, or that initializer would run
        // afterwards and overwrite it.
        contentView = createView(context);
    }

    public abstract View createView(Context context);

    public final void fillShareData(ImageView avatarView, TextView nameView, TextView daysView) {
        // An avatar failure is logged and leaves avatarView unchanged. The name and days are still
        // filled.
        try {
            Bitmap bitmap = BongApp.getComponent().getUserManager().loadAvatarBitmap();
            if (bitmap != null) {
                avatarView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
            }
        } catch (Exception e) {
            Log.e("BaseShareViewHolder", "prepareData ", e);
        }
        User user = BongApp.getComponent().getUserManager().getUser();
        nameView.setText(user.getName());
        // Whole days since first bind, truncated: 36 hours elapsed gives 1.
        Long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - user.getFirstBindTime());
        daysView.setText(context.getString(R.string.share_days, days));
    }

    public final Context getContext() {
        return context;
    }

    public final Bitmap getViewBitmap() {
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Without a prior measure, both sizes are 0 and createBitmap throws
        // IllegalArgumentException.
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        contentView.draw(canvas);
        return mBitmap;
    }

    public final void measureAndLayout() {
        int widthMeasureSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().widthPixels);
        // Height is passed as WRAP_CONTENT bounded by Integer.MAX_VALUE, so the content is not
        // limited to the screen height.
        int heightMeasureSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, Integer.MAX_VALUE);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int width = contentView.getMeasuredWidth(), height = contentView.getMeasuredHeight();
        contentView.layout(0, 0, width, height);
    }
}
