/*
 * Holds an achievement payload read from JSON, with @SerializedName binding each field to its key:
 * two lists, achievement and milestone, whose AchievementEntity items each pair a time string with
 * a list of ValuesEntity items. ValuesEntity keeps a primary and a foreign copy of its name, icon
 * URL, scene text and rule text, and the getters for those four pick one copy on every call by
 * asking AppUtils whether the app context uses a Chinese locale. AchievementStatus names four
 * achievement states and maps each one to an integer code between 1 and 4.
 */
package cn.dalrerel.bong.model;

import cn.dalrerel.bong.BongApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.AppUtils;

/**
 * 目标成就创建实体类
 */
public class AchievementDay {

    /**
     * Achievement entries grouped by time; stays null when the JSON has no achievement key.
     */
    @Expose
    @SerializedName("achievement")
    private List<AchievementEntity> achievement;

    /**
     * Milestone entries, with the same AchievementEntity shape as the achievement list.
     */
    @Expose
    @SerializedName("milestone")
    private List<AchievementEntity> milestone;

    @Override
    public String toString() {
        return "AchievementDay{" +
                "achievement=" + achievement +
                ", milestone=" + milestone +
                '}';
    }

    public List<AchievementEntity> getAchievement() {
        return achievement;
    }

    public void setAchievement(List<AchievementEntity> achievement) {
        this.achievement = achievement;
    }

    public List<AchievementEntity> getMilestone() {
        return milestone;
    }

    public void setMilestone(List<AchievementEntity> milestone) {
        this.milestone = milestone;
    }

    /**
     * One time bucket: time is kept as the raw string from the JSON and is not parsed here, and
     * values holds the items in that bucket.
     */
    public static class AchievementEntity {

        @Expose
        @SerializedName("time")
        private String time;

        @Expose
        @SerializedName("values")
        private List<ValuesEntity> values;

        @Override
        public String toString() {
            return "AchievementEntity{" +
                    "time='" + time + '\'' +
                    ", values=" + values +
                    '}';
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ValuesEntity> getValues() {
            return values;
        }

        public void setValues(List<ValuesEntity> values) {
            this.values = values;
        }

        /**
         * A single achievement item, with plain getters for most fields and locale-aware getters
         * for name, icon URL, scene text and rule text.
         */
        public static class ValuesEntity {

            @Expose
            @SerializedName("id")
            private int id;

            @Expose
            @SerializedName("category")
            private int category;

            @Expose
            @SerializedName("name")
            private String name;

            @Expose
            @SerializedName("param")
            private String param;

            @Expose
            @SerializedName("iconUrl")
            private String iconUrl;

            @Expose
            @SerializedName("backgroundUrl")
            private String backgroundUrl;

            @Expose
            @SerializedName("sceneText")
            private String sceneText;

            @Expose
            @SerializedName("ruleText")
            private String ruleText;

            /**
             * Raw integer as received. AchievementStatus.getStatusInt yields codes from 1 to 4,
             * but nothing in this class converts between the two.
             */
            @Expose
            @SerializedName("status")
            private int status;

            /**
             * Foreign-language copy that getName returns when the locale is not Chinese; the
             * foreignIconUrl, foreignSceneText and foreignRuleText fields work the same way for
             * their getters.
             */
            @Expose
            @SerializedName("foreignName")
            private String foreignName;

            @Expose
            @SerializedName("foreignIconUrl")
            private String foreignIconUrl;

            @Expose
            @SerializedName("foreignSceneText")
            private String foreignSceneText;

            @Expose
            @SerializedName("foreignRuleText")
            private String foreignRuleText;

            @Override
            public String toString() {
                // Prints the raw fields rather than going through the locale-aware getters, so
                // both language copies appear in the output.
                return "ValuesEntity{" +
                        "id=" + id +
                        ", category=" + category +
                        ", name='" + name + '\'' +
                        ", param='" + param + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", backgroundUrl='" + backgroundUrl + '\'' +
                        ", sceneText='" + sceneText + '\'' +
                        ", ruleText='" + ruleText + '\'' +
                        ", foreignName='" + foreignName + '\'' +
                        ", foreignIconUrl='" + foreignIconUrl + '\'' +
                        ", foreignSceneText='" + foreignSceneText + '\'' +
                        ", foreignRuleText='" + foreignRuleText + '\'' +
                        ", status=" + status +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getName() {
                // The locale is checked on every call, so the result follows the current locale.
                // When the locale is not Chinese and foreignName is null, this returns null even
                // if name is set.
                return !isZh() ? getForeignName() : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                // Same choice as getName. backgroundUrl has no foreign copy and is never switched.
                return !isZh() ? getForeignIconUrl() : iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            /**
             * No foreign counterpart, so this returns the same value in every locale.
             */
            public String getBackgroundUrl() {
                return backgroundUrl;
            }

            public void setBackgroundUrl(String backgroundUrl) {
                this.backgroundUrl = backgroundUrl;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getSceneText() {
                // Locale-dependent in the same way as getName.
                return !isZh() ? getForeignSceneText() : sceneText;
            }

            public void setSceneText(String sceneText) {
                this.sceneText = sceneText;
            }

            public String getRuleText() {
                // Locale-dependent in the same way as getName.
                return !isZh() ? getForeignRuleText() : ruleText;
            }

            public void setRuleText(String ruleText) {
                this.ruleText = ruleText;
            }

            /**
             * Returns the foreign field directly and skips the locale check; the other foreign
             * getters also read their fields directly.
             */
            public String getForeignName() {
                return foreignName;
            }

            public void setForeignName(String foreignName) {
                this.foreignName = foreignName;
            }

            public String getForeignIconUrl() {
                return foreignIconUrl;
            }

            public void setForeignIconUrl(String foreignIconUrl) {
                this.foreignIconUrl = foreignIconUrl;
            }

            public String getForeignSceneText() {
                return foreignSceneText;
            }

            public void setForeignSceneText(String foreignSceneText) {
                this.foreignSceneText = foreignSceneText;
            }

            public String getForeignRuleText() {
                return foreignRuleText;
            }

            public void setForeignRuleText(String foreignRuleText) {
                this.foreignRuleText = foreignRuleText;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Reaches the Context through BongApp's component, so each locale-aware getter depends
             * on that component being available when it is called.
             */
            private boolean isZh() {
                return AppUtils.isChineseLocale(BongApp.getComponent().getContext());
            }
        }
    }

    /**
     * Achievement states. The codes come from getStatusInt, not from ordinal(), so reordering the
     * constants does not change them.
     */
    public enum AchievementStatus {
        //不是新成就
        ACHIEVE_NO_POPUP,
        //是新成就 没有弹出去过
        ACHIEVE_POPUP,
        //目标没有达成
        UN_ACHIEVE,
        //目标达成的一次性成就
        ACHIEVE_ONES;

        /**
         * ACHIEVE_NO_POPUP gives 1, ACHIEVE_POPUP gives 2 and ACHIEVE_ONES gives 4. UN_ACHIEVE has
         * no case and keeps the initial 3.
         */
        public final int getStatusInt() {
            // The starting value 3 is what UN_ACHIEVE returns, and any constant added later
            // without its own case would also return 3.
            int statusInt = 3;
            switch (this) {
                case ACHIEVE_NO_POPUP:
                    statusInt = 1;
                    break;
                case ACHIEVE_POPUP:
                    statusInt = 2;
                    break;
                case ACHIEVE_ONES:
                    statusInt = 4;
                    break;

            }

            return statusInt;
        }
    }
}
