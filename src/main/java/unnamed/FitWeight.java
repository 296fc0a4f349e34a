/*
 * Holds one scale reading as twelve public boxed fields, each of which may be null. The
 * no-argument constructor leaves all of them null.
 */
package unnamed;

/**
 * greenDAO entity of table "FIT_WEIGHT" (FitWeightDao): one public field a column, in column order.
 */
public class FitWeight {
    public Long id;
    public Long time;
    public Integer fitId;
    public Float weight;
    public Float fat;
    public Float water;
    public Float muscle;
    public Float bone;
    public Integer manual;
    public Float heartFat;
    public Integer bmr;
    public Integer age;

    public FitWeight() {
    }

    /**
     * Assigns each argument to the field of the same name. Weight, fat, water, muscle and bone are
     * all Float, so arguments given in the wrong order still compile.
     */
    public FitWeight(Long id, Long time, Integer fitId, Float weight, Float fat, Float water, Float muscle, Float bone, Integer manual, Float heartFat, Integer bmr, Integer age) {
        this.id = id;
        this.time = time;
        this.fitId = fitId;
        this.weight = weight;
        this.fat = fat;
        this.water = water;
        this.muscle = muscle;
        this.bone = bone;
        this.manual = manual;
        this.heartFat = heartFat;
        this.bmr = bmr;
        this.age = age;
    }
}
