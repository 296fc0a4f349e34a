/*
 * Turns a JSON string describing a dragon honor into a share image. Gson parses it into
 * DragonHonor, and a fresh DragonHonorShareViewHolder receives the user header, the dragon stage
 * icon, the name, the battle and win-rate labels and the medal images. The holder is then measured
 * and drawn to a bitmap. The stream must emit a String, or the cast fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DragonHonor;

import rx.functions.Func1;

public final class HonorImageMapper implements Func1<Object, Bitmap> {

    final Context context;

    public HonorImageMapper(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap call(Object s) {
        // Starting icon, kept for type 1 when the level is anything other than 2 to 5, including
        // level 1 itself.
        int iconRes = 2130837813;
        String honor = (String) s;

        DragonHonor dragonHonor = BongApp.getComponent().getGson().fromJson(honor, DragonHonor.class);
        new StringBuilder("call: dragonHonor = ").append(dragonHonor);

        final DragonHonorShareViewHolder viewHolder = new DragonHonorShareViewHolder(context);

        viewHolder.fillShareData(
                viewHolder.binding.userImg,
                viewHolder.binding.userName,
                viewHolder.binding.userDescribe
        );

        //set dragon stage
        int type = dragonHonor.getType();
        int level = dragonHonor.getLevel();
        // Type 1 picks from one icon set by level. Every other type uses a second set, whose
        // default case falls back to its level-1 icon.
        if (type == 1) {
            switch (level) {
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
        viewHolder.binding.dragonImg.setImageResource(iconRes);

        //set name
        viewHolder.binding.nameText.getPaint().setFakeBoldText(true);
        viewHolder.binding.nameText.setText(dragonHonor.getName());

        //set pk times
        viewHolder.binding.pkTotalText.getPaint().setFakeBoldText(true);
        viewHolder.binding.pkTotalText.setText(viewHolder.getContext().getString(R.string.has_win_times, dragonHonor.getPkTotal()));

        //set win percent
        viewHolder.binding.winPercentText.getPaint().setFakeBoldText(true);
        viewHolder.binding.winPercentText.setText(viewHolder.getContext().getString(R.string.has_win_percent, dragonHonor.getWinPer()));

        int medalCount = dragonHonor.getMedalCount();
        // The cases have no break, so execution falls through. A count of 0 sets all five medal
        // images, 1 sets medals 2 to 5, 4 sets only medal 5, and counts above 4 or below 0 set
        // none.
        switch (medalCount) {
            case 0:
                viewHolder.binding.medalImg1.setImageDrawable(viewHolder.getContext().getResources().getDrawable(2130837804));
            case 1:
                viewHolder.binding.medalImg2.setImageDrawable(viewHolder.getContext().getResources().getDrawable(2130837806));
            case 2:
                viewHolder.binding.medalImg3.setImageDrawable(viewHolder.getContext().getResources().getDrawable(2130837808));
            case 3:
                viewHolder.binding.medalImg4.setImageDrawable(viewHolder.getContext().getResources().getDrawable(2130837810));
            case 4:
                viewHolder.binding.medalImg5.setImageDrawable(viewHolder.getContext().getResources().getDrawable(2130837812));
        }

        // Measure and layout must come before getViewBitmap so the views have a size to draw.
        viewHolder.measureAndLayout();
        return viewHolder.getViewBitmap();
    }
}
