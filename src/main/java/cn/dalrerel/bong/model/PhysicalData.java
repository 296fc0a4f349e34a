/*
 * Holds fitness scores that Gson parses into two nested objects. fitnessRecord has the user's own
 * values for endurance, balance, agility, stamina and strength, plus an age; fitnessAvg has the
 * same five values but no age. Both nested classes extend SerializableModel, so the whole object
 * graph can go through Java serialization. Either nested object is null when its key is missing
 * from the JSON.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhysicalData extends SerializableModel {
    @Expose
    @SerializedName("fitnessRecord")
    private FitnessRecordEntity fitnessRecord;
    @Expose
    @SerializedName("fitnessAvg")
    private FitnessAvgEntity fitnessAvg;

    public FitnessRecordEntity getFitnessRecord() {
        return fitnessRecord;
    }

    public void setFitnessRecord(FitnessRecordEntity fitnessRecord) {
        this.fitnessRecord = fitnessRecord;
    }

    public FitnessAvgEntity getFitnessAvg() {
        return fitnessAvg;
    }

    public void setFitnessAvg(FitnessAvgEntity fitnessAvg) {
        this.fitnessAvg = fitnessAvg;
    }

    /**
     * Static, so Gson can create it without an outer instance; it must itself be Serializable
     * because the outer object holds it as a field during Java serialization.
     */
    public static class FitnessRecordEntity extends SerializableModel {
        @Expose
        @SerializedName("age")
        private int age;
        @Expose
        @SerializedName("endurance")
        private float endurance;
        @Expose
        @SerializedName("balance")
        private float balance;
        @Expose
        @SerializedName("agility")
        private float agility;
        @Expose
        @SerializedName("stamina")
        private float stamina;
        @Expose
        @SerializedName("strength")
        private float strength;

        public float getEndurance() {
            return endurance;
        }

        public void setEndurance(float endurance) {
            this.endurance = endurance;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getAgility() {
            return agility;
        }

        public void setAgility(float agility) {
            this.agility = agility;
        }

        public float getStamina() {
            return stamina;
        }

        public void setStamina(float stamina) {
            this.stamina = stamina;
        }

        public float getStrength() {
            return strength;
        }

        public void setStrength(float strength) {
            this.strength = strength;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        @Override
        public String toString() {
            return "FitnessRecordEntity{" +
                    "age" + age +
                    "endurance=" + endurance +
                    ", balance=" + balance +
                    ", agility=" + agility +
                    ", stamina=" + stamina +
                    ", strength=" + strength +
                    '}';
        }
    }

    /**
     * Has the same five float scores as FitnessRecordEntity, under the same JSON keys, but no age.
     */
    public static class FitnessAvgEntity extends SerializableModel {
        @Expose
        @SerializedName("endurance")
        private float endurance;
        @Expose
        @SerializedName("balance")
        private float balance;
        @Expose
        @SerializedName("agility")
        private float agility;
        @Expose
        @SerializedName("stamina")
        private float stamina;
        @Expose
        @SerializedName("strength")
        private float strength;

        public float getEndurance() {
            return endurance;
        }

        public void setEndurance(float endurance) {
            this.endurance = endurance;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getAgility() {
            return agility;
        }

        public void setAgility(float agility) {
            this.agility = agility;
        }

        public float getStamina() {
            return stamina;
        }

        public void setStamina(float stamina) {
            this.stamina = stamina;
        }

        public float getStrength() {
            return strength;
        }

        public void setStrength(float strength) {
            this.strength = strength;
        }

        @Override
        public String toString() {
            return "FitnessAvgEntity{" +
                    "endurance=" + endurance +
                    ", balance=" + balance +
                    ", agility=" + agility +
                    ", stamina=" + stamina +
                    ", strength=" + strength +
                    '}';
        }
    }

    /**
     * Nests the toString output of both entities, printing "null" for one that is absent.
     */
    @Override
    public String toString() {
        return "PhysicalData{" +
                "fitnessRecord=" + fitnessRecord +
                ", fitnessAvg=" + fitnessAvg +
                '}';
    }
}
