/*
 * Plain holder for share values: a weight model, preformatted weight and BMI change strings, a
 * score and an id. toString prints every field.
 */
package unnamed;

import cn.dalrerel.bong.model.FitWeightModel;

public final class FitShareData {

    public FitWeightModel weightModel;

    public String weightChangeStr;

    public String bmiChangeStr;

    public int score;

    public int fitId;

    @Override
    public final String toString() {
        return "FitShareData{"
                + "fitWeightModel=" + weightModel
                + ", weightChangeStr='" + weightChangeStr + '\''
                + ", bmiChangeStr='" + bmiChangeStr + '\''
                + ", score=" + score
                + ", fitId=" + fitId
                + '}';
    }
}
