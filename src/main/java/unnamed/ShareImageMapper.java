/*
 * Renders a dragon stage card to a share bitmap, ignoring the emitted value because the dragon
 * type and level are fixed at construction. It fills a ShareFooterHolder with the user avatar,
 * name and days since first bind, and picks the stage icon. It then measures to the screen width
 * and draws the root into a new bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class ShareImageMapper implements Func1<Object, Bitmap> {

    final Context context;
    /**
     * Type 1 selects one icon set and any other value the second. Level 1 to 5 picks the icon
     * within the set; other levels fall back to the level-1 icon.
     */
    final int type;
    final int level;

    public ShareImageMapper(Context context, int type, int level) {
        this.context = context;
        this.type = type;
        this.level = level;
    }

    @Override
    public Bitmap call(Object o) {
        // The input is not used, so any emitted object, even null, yields the same image for this
        // type and level.
        return renderDragonStage();
    }

    private Bitmap renderDragonStage() {
        ShareFooterHolder footerHolder = new ShareFooterHolder(context);
        try {
            // A failure while loading or converting the avatar is only logged, and the card
            // renders with the layout's default image.
            Bitmap avatar = BongApp.getComponent().getUserManager().loadAvatarBitmap();
            if (avatar != null) {
                Bitmap userImg = BitmapUtils.toAvatarBitmap(avatar);
                footerHolder.binding.userImg.setImageBitmap(userImg);
            }
        } catch (Exception e) {
            Log.e("ShareDragonViewHolder", "prepareData ", e);
        }
        User user = BongApp.getComponent().getUserManager().getUser();
        footerHolder.binding.userName.setText(user.getName());
        // Whole days since the first bind, truncated, so a first bind 36 hours ago shows 1.
        footerHolder.binding.describe.setText(footerHolder.context.getString(2131231820,
                Long.valueOf(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - user.getFirstBindTime()))));
        ImageView dragonImg = footerHolder.binding.dragonImg;
        int iconRes;
        if (type == 1) {
            switch (level) {
                case 1:
                    iconRes = 2130837813;
                    break;
                case 2:
                    iconRes = 2130837814;
                    break;
                case 3:
                    iconRes = 2130837815;
                    break;
                case 4:
                    iconRes = 2130837816;
                    break;
                case 5:
                    iconRes = 2130837817;
                    break;
                default:
                    iconRes = 2130837813;
                    break;
            }
        } else {
            switch (level) {
                case 1:
                    iconRes = 2130837725;
                    break;
                case 2:
                    iconRes = 2130837726;
                    break;
                case 3:
                    iconRes = 2130837727;
                    break;
                case 4:
                    iconRes = 2130837728;
                    break;
                case 5:
                    iconRes = 2130837729;
                    break;
                default:
                    iconRes = 2130837725;
                    break;
            }
        }
        dragonImg.setImageResource(iconRes);
        // The width is exactly the screen width and the height wraps with no practical limit. A
        // zero measured height makes createBitmap throw.
        int widthSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, footerHolder.context.getResources().getDisplayMetrics().widthPixels);
        int heightSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, Integer.MAX_VALUE);
        footerHolder.binding.getRoot().measure(widthSpec, heightSpec);
        View root = footerHolder.binding.getRoot();
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
