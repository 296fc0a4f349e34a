/*
 * Renders a dragon battle result as a share bitmap. The emitted String is parsed by Gson into
 * DragonPk and drawn through a ShareHeaderHolder. renderDragonPk fills the user header, the dragon
 * icon for the type and level, four bonus labels, the remaining HP and the self and foe stat rows.
 * It then measures the root to the screen width and draws it into a new ARGB_8888 bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DragonPk;
import cn.dalrerel.bong.model.User;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class PkShareMapper implements Func1<Object, Bitmap> {

    final Context context;

    public PkShareMapper(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap call(Object s) {
        // The cast requires the stream to emit a String; anything else throws ClassCastException.
        return renderDragonPk((String) s);
    }

    private Bitmap renderDragonPk(String json) {

        DragonPk pk = BongApp.getComponent().getGson().fromJson(json, DragonPk.class);

        ShareHeaderHolder holder = new ShareHeaderHolder(context);
        try {
            // A failure while loading or converting the avatar is logged and leaves the layout's
            // default image, so the share still renders.
            Bitmap avatar = BongApp.getComponent().getUserManager().loadAvatarBitmap();
            if (avatar != null) {
                Bitmap userImg = BitmapUtils.toAvatarBitmap(avatar);
                holder.binding.userImg.setImageBitmap(userImg);
            }
        } catch (Exception e) {
            Log.e("ShareDragonViewHolder", "prepareData ", e);
        }
        User user = BongApp.getComponent().getUserManager().getUser();
        holder.binding.userName.setText(user.getName());
        // Days since the first bind are truncated to whole days, so 3 days and 20 hours shows 3.
        holder.binding.describe.setText(holder.context.getString(2131231820,
                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - user.getFirstBindTime())));
        //设置level
        int type = pk.getType();
        int level = pk.getLevel();
        int iconRes;
        // Type 1 uses one icon set and every other type another; an unknown level falls back to
        // that set's level-1 icon.
        if (type == 1) {
            switch (level) {
                case 1:
                    iconRes = 2130837813;
                    break;
                case 2:
                    iconRes = 2130837814;
                    break;
                case 3:
                    iconRes = 2130838133;
                    break;
                case 4:
                    iconRes = 2130838134;
                    break;
                case 5:
                    iconRes = 2130838135;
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
                    iconRes = 2130838130;
                    break;
                case 4:
                    iconRes = 2130838131;
                    break;
                case 5:
                    iconRes = 2130838132;
                    break;
                default:
                    iconRes = 2130837725;
                    break;
            }
        }
        holder.binding.dragonImg.setImageResource(iconRes);

        //加成
        holder.binding.expAdd.setText(holder.context.getString(R.string.exp_plus, pk.getExpAdd()));
        holder.binding.atkAdd.setText(holder.context.getString(R.string.atk_plus, pk.getAtkAdd()));
        holder.binding.defAdd.setText(holder.context.getString(R.string.def_plus, pk.getDefAdd()));
        holder.binding.lukAdd.setText(holder.context.getString(R.string.luk_plus, pk.getLukAdd()));

        //血量
        float donePercent = pk.getHpRemain() / 100f;
        holder.binding.hpProgress.setProgress(donePercent);


        final DragonPk.Bean self = pk.getSelf();
        holder.binding.selfName.setText(self.getName());
        holder.binding.selfDam.setText(String.valueOf(self.getDam()));
        // Critical and evade values for both sides share one format string.
        holder.binding.selfCri.setText(holder.context.getString(R.string.critical_luck_str, self.getCri()));
        holder.binding.selfEva.setText(holder.context.getString(R.string.critical_luck_str, self.getEva()));


        final DragonPk.Bean foe = pk.getFoe();
        holder.binding.foeName.setText(foe.getName());
        holder.binding.foeDam.setText(String.valueOf(foe.getDam()));
        holder.binding.foeCri.setText(holder.context.getString(R.string.critical_luck_str, foe.getCri()));
        holder.binding.foeEva.setText(holder.context.getString(R.string.critical_luck_str, foe.getEva()));

        View root = holder.binding.getRoot();
        int screenWidth = holder.context.getResources().getDisplayMetrics().widthPixels;
        // Width is exactly the screen width. Height is bounded by Integer.MAX_VALUE, so the
        // content decides it.
        int widthSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        int heightSpec = ShareUtils.toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, Integer.MAX_VALUE);
        root.measure(widthSpec, heightSpec);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());

        root = holder.binding.getRoot();
        // createBitmap throws on a zero measured width or height, which would fail this call.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
