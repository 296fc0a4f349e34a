/*
 * Holds a list of app history entries parsed by Gson, each a version string with a description.
 * getDescriptionLines turns a description into display lines by splitting it on "<br>" and
 * dropping the empty pieces.
 */
package cn.dalrerel.bong.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HistoryItem  {

    @Expose
    @SerializedName("appHistory")
    private List<AppHistoryEntity> appHistory;

    public List<AppHistoryEntity> getAppHistory() {
        return appHistory;
    }

    public void setAppHistory(List<AppHistoryEntity> appHistory) {
        this.appHistory = appHistory;
    }

    @Override
    public String toString() {
        return "HistoryItem{" +
                "appHistory=" + appHistory +
                '}';
    }

    public static class AppHistoryEntity {
        @Expose
        @SerializedName("version")
        private String version;
        @Expose
        @SerializedName("description")
        private String description;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Never returns null: a null or empty description gives an empty list. For example,
         * "a<br><br>b" splits into "a", "" and "b", and the empty middle piece is skipped, which
         * leaves two lines.
         */
        public ArrayList<String> getDescriptionLines() {
            ArrayList<String> lines = new ArrayList<>();
            if (!TextUtils.isEmpty(description))
                try {
                    String[] tempLines;
                    new StringBuilder("getDescriptionLines: .. description= ").append(description);
                    // split takes a regular expression, but "<br>" has no special characters, so
                    // it matches the literal tag; split also drops trailing empty pieces itself.
                    tempLines = description.split("<br>");
                    for (int i = 0, len = tempLines.length; i < len; i++) {
                        new StringBuilder("getDescriptionLines: .. tempLines[i]= ").append(tempLines[i]);

                        if (!TextUtils.isEmpty(tempLines[i]))
                            lines.add(tempLines[i]);
                    }
                } catch (Exception e) {
                    // If anything inside the try throws, the unsplit description is appended as
                    // one more line, after any lines already added.
                    lines.add(description);

                }

            return lines;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return "AppHistoryEntity{" +
                    "version='" + version + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
