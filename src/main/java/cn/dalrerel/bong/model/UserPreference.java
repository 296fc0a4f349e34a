/*
 * Wraps a single UserPreferenceEntity under the JSON key userPreference, so Gson reads and writes
 * a nested object rather than the settings directly. The entity holds its settings as ints, with
 * disturbTime the only String, and each field is mapped by @SerializedName to a key equal to its
 * own name. Three switches, heartRate, callReminder and sitReminder, have boolean views that treat
 * exactly 1 as on; every other field is returned as stored. The wrapper's toString nests the
 * entity's own toString.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPreference extends SerializableModel {
    @SerializedName("userPreference")
    @Expose
    private UserPreferenceEntity userPreference;

    public void setUserPreference(final UserPreferenceEntity userPreference) {
        this.userPreference = userPreference;
    }

    public UserPreferenceEntity getUserPreference() {
        return userPreference;
    }

    /**
     * A static nested class that does not extend SerializableModel, so an instance can be created
     * or parsed on its own without a wrapper instance.
     */
    public static class UserPreferenceEntity {
        @SerializedName("userId")
        @Expose
        private int userId;

        @SerializedName("height")
        @Expose
        private int height;

        /**
         * Kept as an int here, while User stores weight as a Float and height as an Integer. The
         * two classes carry separate copies, and nothing in this file keeps them in step.
         */
        @SerializedName("weight")
        @Expose
        private int weight;

        @SerializedName("energy")
        @Expose
        private int energy;

        @SerializedName("activeMins")
        @Expose
        private int activeMins;

        @SerializedName("proactiveBroadcast")
        @Expose
        private int proactiveBroadcast;

        @SerializedName("twinkleClock")
        @Expose
        private int twinkleClock;

        @SerializedName("disturbMode")
        @Expose
        private int disturbMode;

        /**
         * Stored and returned as raw text. Nothing here parses or checks its format, and no method
         * ties it to the separate int disturbMode.
         */
        @SerializedName("disturbTime")
        @Expose
        private String disturbTime;

        @SerializedName("timeZone")
        @Expose
        private int timeZone;

        @SerializedName("lab")
        @Expose
        private int lab;

        @SerializedName("callReminder")
        @Expose
        private int callReminder;

        @SerializedName("heartRate")
        @Expose
        private int heartRate;

        //1表示开启，0表示关闭
        @SerializedName("sitReminder")
        @Expose
        private int sitReminder = 0;


        public void setUserId(final int userId) {
            this.userId = userId;
        }

        public void setHeight(final int height) {
            this.height = height;
        }

        public void setWeight(final int weight) {
            this.weight = weight;
        }

        public void setEnergy(final int energy) {
            this.energy = energy;
        }

        public void setActiveMins(final int activeMins) {
            this.activeMins = activeMins;
        }

        public void setProactiveBroadcast(final int proactiveBroadcast) {
            this.proactiveBroadcast = proactiveBroadcast;
        }

        public void setTwinkleClock(final int twinkleClock) {
            this.twinkleClock = twinkleClock;
        }

        public void setDisturbMode(final int disturbMode) {
            this.disturbMode = disturbMode;
        }


        public void setDisturbTime(final String disturbTime) {
            this.disturbTime = disturbTime;
        }

        public void setTimeZone(final int timeZone) {
            this.timeZone = timeZone;
        }

        public void setLab(final int lab) {
            this.lab = lab;
        }

        public void setCallReminder(final int callReminder) {
            this.callReminder = callReminder;
        }

        public void setHeartRate(final int heartRate) {
            this.heartRate = heartRate;
        }

        public int getUserId() {
            return userId;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public int getEnergy() {
            return energy;
        }

        public int getActiveMins() {
            return activeMins;
        }

        public int getProactiveBroadcast() {
            return proactiveBroadcast;
        }

        public int getTwinkleClock() {
            return twinkleClock;
        }

        public int getDisturbMode() {
            return disturbMode;
        }

        public String getDisturbTime() {
            return disturbTime;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public int getLab() {
            return lab;
        }

        public int getCallReminder() {
            return callReminder;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public int getSitReminder() {
            return sitReminder;
        }

        public void setSitReminder(final int sitReminder) {
            this.sitReminder = sitReminder;
        }


        public boolean isHeartRate() {
            // Any value other than 1 reads as off, so 0, 2 or -1 all return false. The same rule
            // holds for isCallReminder and isSitReminder.
            return heartRate == 1;
        }

        public boolean isCallReminder() {
            return callReminder == 1;
        }

        public boolean isSitReminder() {
            return sitReminder == 1;
        }

        @Override
        public String toString() {
            // Prints every field of the entity with disturbTime quoted; this text is what appears
            // inside the wrapper's output.
            return "UserPreferenceEntity{" +
                    "userId=" + userId +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", energy=" + energy +
                    ", activeMins=" + activeMins +
                    ", proactiveBroadcast=" + proactiveBroadcast +
                    ", twinkleClock=" + twinkleClock +
                    ", disturbMode=" + disturbMode +
                    ", disturbTime='" + disturbTime + '\'' +
                    ", timeZone=" + timeZone +
                    ", lab=" + lab +
                    ", callReminder=" + callReminder +
                    ", heartRate=" + heartRate +
                    ", sitReminder=" + sitReminder +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation turns a missing entity into the text null instead of throwing.
        return "UserPreference{" +
                "userPreference=" + userPreference +
                '}';
    }
}
