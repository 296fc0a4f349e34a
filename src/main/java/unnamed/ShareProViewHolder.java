/*
 * Renders a share image entirely offscreen. A header view (avatar, name, device picture and days
 * since first bind) and a footer view are each inflated, measured against the screen width, laid
 * out and drawn into their own bitmaps. buildShareBitmap then stacks the header, a margin, the
 * caller's content bitmap and the footer over a background. Missing layout params or views, no
 * user, a zero size or a missing bitmap makes the result null instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;

import java.util.concurrent.TimeUnit;

public final class ShareProViewHolder {

    private static Bitmap prepareHeader(Context context, long currentTime) {

        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Inflating against a throwaway LinearLayout without attaching turns the XML width and
        // height into layout params. With no parent, getLayoutParams would return null, which the
        // next check treats as failure.
        View rootView = LayoutInflater.from(context).inflate(R.layout.share_normal, new LinearLayout(context), false);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        Bitmap bitmap;
        if (layoutParams == null) {
            Log.e("ShareProViewHolder", "prepareHeader get view params error");
            bitmap = null;
        } else {
            // Passes the screen width as the width bound and Integer.MAX_VALUE as the height bound
            // to the measure specs.
            int widthSpec = ShareUtils.toMeasureSpec(layoutParams.width, deviceWidth);
            int heightSpec = ShareUtils.toMeasureSpec(layoutParams.height, Integer.MAX_VALUE);
            ImageView avatarImageView = (ImageView) rootView.findViewById(R.id.iv_avatar);
            TextView nameTextView = (TextView) rootView.findViewById(R.id.tv_name);
            TextView textView = (TextView) rootView.findViewById(R.id.tv_text);
            ImageView bongType = (ImageView) rootView.findViewById(R.id.iv_bong_type);
            if (avatarImageView != null && nameTextView != null && textView != null && bongType != null) {
                // An avatar that fails to load is only logged, and the header is still drawn with
                // the layout's own image in that slot.
                try {
                    Bitmap avatar = BongApp.getComponent().getUserManager().loadAvatarBitmap();
                    if (avatar != null) {
                        avatarImageView.setImageBitmap(BitmapUtils.toCircleBitmap(avatar));
                    }
                } catch (Exception e) {
                    Log.e("ShareProViewHolder", "prepareData ", e);
                }
                UserManager userManager = BongApp.getComponent().getUserManager();
                User user = userManager.getUser();
                if (user == null) {
                    bitmap = null;
                } else {
                    nameTextView.setText(user.getName());
                    // With no bong record, the device picture is left as the layout sets it. A
                    // model with no picture here, including fit and not-supported, throws
                    // UnsupportedOperationException; this class does not catch it, so it
                    // propagates out of buildShareBitmap.
                    if (user.getBong() != null) {
                        switch (user.getBong().getBongType()) {
                            case BONG_2S:
                                bongType.setImageResource(R.drawable.share_2s);
                                break;
                            case BONG_2P:
                                bongType.setImageResource(R.drawable.share_2p);
                                break;
                            case BONG_2PH:
                                bongType.setImageResource(R.drawable.share_2ph);
                                break;
                            case BONG_3HR:
                                bongType.setImageResource(R.drawable.share_3hr);
                                break;
                            case BONG_4:
                                bongType.setImageResource(R.drawable.share_bong4);
                                break;
                            case BONG_V:
                                bongType.setImageResource(R.drawable.share_v);
                                break;
                            case BONG_VR:
                                bongType.setImageResource(R.drawable.share_vr);
                                break;
                            case BONG_NX2:
                                bongType.setImageResource(R.drawable.share_nx2);
                                break;
                            case BONG_X2:
                                bongType.setImageResource(R.drawable.x2);
                                break;
                            case BONG_NOT_SUPPORT:
                            case BONG_FIT:
                            default:
                                throw new UnsupportedOperationException("not support" + user.getBong());
                        }
                    }

                    // Whole days from the first bind time to currentTime, truncated; for example,
                    // 36 hours apart passes 1 as the share_day argument.
                    textView.setText(context.getString(R.string.share_day, TimeUnit.MILLISECONDS.toDays(currentTime - user.getFirstBindTime())));
                    new StringBuilder("prepareHeader c:").append(currentTime).append(" fbt:").append(user.getFirstBindTime());
                    // Measure and then layout must run before draw, or the view has no size and
                    // draws nothing. A zero measured side returns null instead, since
                    // Bitmap.createBitmap rejects zero dimensions.
                    rootView.measure(widthSpec, heightSpec);
                    int measuredWidth = rootView.getMeasuredWidth();
                    int measuredHeight = rootView.getMeasuredHeight();
                    if (measuredWidth != 0 && measuredHeight != 0) {
                        rootView.layout(0, 0, measuredWidth, measuredHeight);
                        Bitmap result = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(result);
                        rootView.draw(canvas);
                        bitmap = result;
                    } else {
                        bitmap = null;
                    }
                }
            } else {
                Log.e("ShareProViewHolder", "prepareHeader find view error");
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Takes ownership of contentBitmap: on success it is recycled along with the header and
     * footer, so the caller must not draw it again. margin is in dp.
     */
    public static Bitmap buildShareBitmap(Context context, long currentTime, Bitmap contentBitmap, int margin) {

        Bitmap header = prepareHeader(context, currentTime);
        int deviceWidth = context.getResources().getDisplayMetrics().widthPixels;

        // The footer goes through the same inflate, measure, layout and draw steps as the header,
        // ending as null on missing params or a zero size.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_share_suggest, new LinearLayout(context), false);
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        Bitmap footer;
        if (layoutParams == null) {
            footer = null;
        } else {
            footerView.measure(ShareUtils.toMeasureSpec(layoutParams.width, deviceWidth), ShareUtils.toMeasureSpec(layoutParams.height, Integer.MAX_VALUE));
            int measuredWidth = footerView.getMeasuredWidth();

            int measuredHeight = footerView.getMeasuredHeight();
            if (measuredWidth == 0 || measuredHeight == 0) {
                footer = null;
            } else {
                footerView.layout(0, 0, measuredWidth, measuredHeight);

                Bitmap result = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                footerView.draw(canvas);
                footer = result;
            }
        }

        Bitmap bitmap;
        // Converts the dp margin to pixels; it is the gap between the header and the content.
        int marginTop = (int) DensityUtil.dpToPx(context, margin);
        // All three bitmaps are needed; if any is null the result is null and nothing is recycled.
        if (header == null || footer == null || contentBitmap == null) {
            Log.e("ShareProViewHolder", "prepare miss bitmap");
            bitmap = null;
        } else {
            // header, content and footer stacked vertically over the share background
            Bitmap result = Bitmap.createBitmap(contentBitmap.getWidth(), contentBitmap.getHeight() + header.getHeight() + footer.getHeight() + marginTop, Bitmap.Config.ARGB_8888);
            // The result is as wide as the content, so a wider header or footer is cut off at the
            // right. Example: header 300 px, margin 60 px, content 1000 px and footer 200 px give
            // a height of 1560, with the content at y 360 and the footer at y 1360.
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Bitmap backgroundBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_bg);
            // Order matters: the solid colour fills everything, then share_bg is stretched to the
            // content width and 247 dp tall at the top, and only then are the header, content and
            // footer drawn over it.
            canvas.drawColor(context.getResources().getColor(R.color.share_background));
            Rect src = new Rect(0, 0, backgroundBmp.getWidth(), backgroundBmp.getHeight());
            Rect dst = new Rect(0, 0, contentBitmap.getWidth(), (int) DensityUtil.dpToPx(context, 247));
            canvas.drawBitmap(backgroundBmp, src, dst, paint);

            canvas.drawBitmap(header, 0, 0, paint);
            canvas.drawBitmap(contentBitmap, 0, header.getHeight() + marginTop, paint);
            canvas.drawBitmap(footer, 0, header.getHeight() + contentBitmap.getHeight() + marginTop, paint);

            header.recycle();
            contentBitmap.recycle();
            footer.recycle();
            bitmap = result;
        }
        return bitmap;
    }
}
