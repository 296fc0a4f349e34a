/*
 * Renders a body-composition share card to a bitmap as an RxJava map step. The incoming object
 * must be an Activity, and the account and weigh-in come from the FitShareData given to the
 * constructor. For each of eight measures the value is classified with a FitLevels type, and that
 * level's name, text, background, logo and unit resources are copied into a view-holder item. The
 * items are installed in the adapter in display order. The header is then filled with a short name
 * badge, the time label, the weight, the precomputed change strings and the score, and the view is
 * measured and drawn to a bitmap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.share.FitProShareViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class FitShareMapper implements Func1<Object, Bitmap> {

    /**
     * Supplies fitId, weightModel, weightChangeStr, bmiChangeStr and score; these are read only
     * inside call.
     */
    final FitShareData shareData;

    public FitShareMapper(FitShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public Bitmap call(Object o) {

        // The cast throws ClassCastException if the stream emits anything other than an Activity,
        // and that exception fails the map step; the view holder is built with this context.
        Activity context = (Activity) o;

        FitProShareViewHolder proShareViewHolder = new FitProShareViewHolder(context);
        FitAccount fitAccount = BongApp.getComponent().getFitAccountManager().findById(shareData.fitId);
        FitWeightModel weight = shareData.weightModel;

        List<FitProShareViewHolder.Item> list = new ArrayList<>();

        // Gender code 0 counts as male, and any other value takes the female thresholds and
        // formula below. Age is the current year minus the stored birthday, a plain difference of
        // whole years.
        boolean isMale = fitAccount.getGender() == 0;
        int age = DateUtils.getCurrentYear() - fitAccount.getBirthday();

        float weightValue = weight.getWeight();
        // The value returned here is what BmiLevel classifies; the label shows it through
        // roundToOneDecimal.
        float bmi = AppUtils.calcRoundedRatio(weightValue, fitAccount.getHeight());

        FitLevels.BmiLevel bmiType = FitLevels.BmiLevel.getType(bmi);
        FitProShareViewHolder.Item bmiItem = proShareViewHolder.new Item();
        bmiItem.nameResId = bmiType.getNameResId();
        bmiItem.value = weightValue;
        bmiItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(bmi));
        bmiItem.textBgId = bmiType.getTextBgId();
        bmiItem.textId = bmiType.getTextId();
        bmiItem.logoId = bmiType.getLogoId();
        bmiItem.unitId = bmiType.getUnitId();


        float bodyFatPercent = weight.getBfp();

        // Body fat and muscle are graded by sex, water by sex and age, and bone mass and visceral
        // fat by the value alone.
        FitLevels.BodyFatLevel fatType = FitLevels.BodyFatLevel.getType(isMale, bodyFatPercent);
        FitProShareViewHolder.Item fatItem = proShareViewHolder.new Item();
        fatItem.nameResId = fatType.getNameResId();
        fatItem.value = bodyFatPercent;
        fatItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(bodyFatPercent));
        fatItem.textBgId = fatType.getTextBgId();
        fatItem.textId = fatType.getTextId();
        fatItem.logoId = fatType.getLogoId();
        fatItem.unitId = fatType.getUnitId();


        float tbw = weight.getTbw();
        FitLevels.WaterLevel waterType = FitLevels.WaterLevel.getType(isMale, age, tbw);
        FitProShareViewHolder.Item tbwItem = proShareViewHolder.new Item();
        tbwItem.nameResId = waterType.getNameResId();
        tbwItem.value = tbw;
        tbwItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(tbw));
        tbwItem.textBgId = waterType.getTextBgId();
        tbwItem.textId = waterType.getTextId();
        tbwItem.logoId = waterType.getLogoId();
        tbwItem.unitId = waterType.getUnitId();


        float mmp = weight.getMmp();
        FitLevels.MuscleLevel muscleType = FitLevels.MuscleLevel.getType(isMale, mmp);
        FitProShareViewHolder.Item mmpItem = proShareViewHolder.new Item();
        mmpItem.nameResId = muscleType.getNameResId();
        mmpItem.value = mmp;
        mmpItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(mmp));
        mmpItem.textBgId = muscleType.getTextBgId();
        mmpItem.textId = muscleType.getTextId();
        mmpItem.logoId = muscleType.getLogoId();
        mmpItem.unitId = muscleType.getUnitId();


        float bm = weight.getBm();
        FitLevels.BoneMassLevel boneMassType = FitLevels.BoneMassLevel.getType(bm);
        FitProShareViewHolder.Item bmItem = proShareViewHolder.new Item();
        bmItem.nameResId = boneMassType.getNameResId();
        bmItem.value = bm;
        bmItem.valueText = String.valueOf(AppUtils.roundToOneDecimal(bm));
        bmItem.textBgId = boneMassType.getTextBgId();
        bmItem.textId = boneMassType.getTextId();
        bmItem.logoId = boneMassType.getLogoId();
        bmItem.unitId = boneMassType.getUnitId();


        float vf = weight.getVf();
        FitLevels.VisceralFatLevel visceralFatType = FitLevels.VisceralFatLevel.getType(vf);
        FitProShareViewHolder.Item vfItem = proShareViewHolder.new Item();
        vfItem.nameResId = visceralFatType.getNameResId();
        vfItem.value = vf;
        // Visceral fat is shown truncated to a whole number, so 9.8 becomes "9", unlike the
        // one-decimal labels of the other measures.
        vfItem.valueText = String.valueOf((int) vf);
        vfItem.textBgId = visceralFatType.getTextBgId();
        vfItem.textId = visceralFatType.getTextId();
        vfItem.logoId = visceralFatType.getLogoId();
        vfItem.unitId = visceralFatType.getUnitId();


        int bmr = weight.getBmr();
        FitProShareViewHolder.Item bmrItem = proShareViewHolder.new Item();
        float realWeight = weight.getWeight();
        float height = fitAccount.getHeight();
        // A weigh-in without a positive weight falls back to the ideal weight for the account's
        // height, so the reference BMR below still has a weight to use.
        if (realWeight <= 0) {
            realWeight = FitIndicatorFactory.calculateIdealWeight(height);
        }
        // The reference BMR comes from a sex-specific formula and is truncated to int. Male with
        // weight 70, height 175 and age 30: 959 + 875 - 204 + 66 = 1696. Female with weight 60,
        // height 165 and age 30: 576 + 297 - 141 + 655 = 1387. BmrLevel grades the measured BMR
        // against this figure.
        int bmrStandard = isMale ? (int) ((13.7 * realWeight) + 5 * height - 6.8 * age + 66) :
                (int) (9.6 * realWeight + 1.8 * height - 4.7 * age + 655);
        FitLevels.BmrLevel bmrType = FitLevels.BmrLevel.getType(bmr, bmrStandard);
        bmrItem.nameResId = bmrType.getNameResId();

        bmrItem.value = bmr;
        bmrItem.valueText = String.valueOf(bmr);
        bmrItem.textBgId = bmrType.getTextBgId();
        bmrItem.textId = bmrType.getTextId();
        bmrItem.logoId = bmrType.getLogoId();
        bmrItem.unitId = bmrType.getUnitId();

        int bodyAge = weight.getBodyAge();
        FitProShareViewHolder.Item bodyAgeItem = proShareViewHolder.new Item();
        // Body age is graded against the calendar age computed above rather than on its own.
        FitLevels.BodyAgeLevel ageLevel = FitLevels.BodyAgeLevel.getType(bodyAge, age);
        bodyAgeItem.nameResId = ageLevel.getNameResId();
        bodyAgeItem.value = bodyAge;
        bodyAgeItem.valueText = String.valueOf(bodyAge);
        bodyAgeItem.textBgId = ageLevel.getTextBgId();
        bodyAgeItem.textId = ageLevel.getTextId();
        bodyAgeItem.logoId = ageLevel.getLogoId();
        bodyAgeItem.unitId = ageLevel.getUnitId();

        // Insertion order is the order in which the eight cards appear in the adapter.
        list.add(bmiItem);
        list.add(fatItem);
        list.add(tbwItem);
        list.add(mmpItem);
        list.add(bmItem);
        list.add(vfItem);
        list.add(bmrItem);
        list.add(bodyAgeItem);

        proShareViewHolder.adapter.items = list;
        String name = fitAccount.getName();
        // Only the last two characters fit the round badge, so "abcde" becomes "de". Null and
        // names of two characters or fewer pass through unchanged.
        if (name != null && name.length() > 2) {
            name = name.substring(name.length() - 2, name.length());
        }
        proShareViewHolder.ivUserImg.setText(name);
        proShareViewHolder.ivUserImg.setBackground(new ColorDotDrawable(fitAccount.getId()));
        proShareViewHolder.tvScoreValue.getPaint().setFakeBoldText(true);
        proShareViewHolder.tvBmiChangeValue.getPaint().setFakeBoldText(true);
        proShareViewHolder.tvChangeValue.getPaint().setFakeBoldText(true);
        proShareViewHolder.tvWeight.getPaint().setFakeBoldText(true);

        proShareViewHolder.tvAccount.setText(proShareViewHolder.getContext().getResources().getString(R.string.account_, fitAccount.getName()));
        long dataTime = weight.getDataTime();
        // A non-positive timestamp shows "--". A timestamp from yesterday shows the yesterday
        // string with only the time of day, and any other shows the full date.
        proShareViewHolder.tvTime.setText(dataTime > 0 ? DateUtils.isYesterday(dataTime) ?
                proShareViewHolder.getContext().getResources().getString(R.string.yesterday_, DateUtils.formatTime(dataTime)) : DateUtils.formatDate(dataTime) : "--");
        proShareViewHolder.tvWeight.setText(String.valueOf(AppUtils.scaleAndRound(weight.getWeight())));
        proShareViewHolder.tvChangeValue.setText(shareData.weightChangeStr);
        proShareViewHolder.tvBmiChangeValue.setText(shareData.bmiChangeStr);
        proShareViewHolder.tvScoreValue.setText(String.valueOf(shareData.score));

        // The holder's views are created in this call and have no size until they are measured, so
        // this must precede getViewBitmap.
        proShareViewHolder.measureAndLayout();

        return proShareViewHolder.getViewBitmap();
    }
}
