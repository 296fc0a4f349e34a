/*
 * Parses a summary block from the "fitnessSum" key into a nested FitnessSumEntity holding a count,
 * a time and a calories total. The outer class only stores and prints the entity, which is null
 * when the key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitnessInfo {


    @Expose
    @SerializedName("fitnessSum")
    private FitnessSumEntity fitnessSum;

    public void setFitnessSum(FitnessSumEntity fitnessSum) {
        this.fitnessSum = fitnessSum;
    }

    public FitnessSumEntity getFitnessSum() {
        return fitnessSum;
    }

    @Override
    public String toString() {
        return "FitnessInfo{" +
                "fitnessSum=" + fitnessSum +
                '}';
    }

    /**
     * Primitive fields default to 0 when their keys are missing. time is an int and calories a
     * float, so only calories keeps a fractional part.
     */
    public static class FitnessSumEntity {


        @Expose
        @SerializedName("count")
        private int count;

        @Expose
        @SerializedName("time")
        private int time;

        @Expose
        @SerializedName("calories")
        private float calories;

        public void setCount(int count) {
            this.count = count;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setCalories(float calories) {
            this.calories = calories;
        }

        public int getCount() {
            return count;
        }

        public int getTime() {
            return time;
        }

        public float getCalories() {
            return calories;
        }

        /**
         * Prints all three values for logging, and the outer toString embeds this output.
         */
        @Override
        public String toString() {
            return "FitnessSumEntity{" +
                    "count=" + count +
                    ", time=" + time +
                    ", calories=" + calories +
                    '}';
        }
    }
}
