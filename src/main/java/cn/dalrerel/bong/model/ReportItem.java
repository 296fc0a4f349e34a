/*
 * Holds an evaluation report three levels deep: ReportItem carries an EvaluationReportEntity under
 * "evaluationReport", which carries a list of DataEntity entries under "data". Each DataEntity is
 * a card of title, subtitle, description, icon, image, url and a hits count. Any level can be null
 * when its key is missing, so code reaching an entry must check evaluationReport and data before
 * indexing.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportItem {
    @Expose
    @SerializedName("evaluationReport")
    private EvaluationReportEntity evaluationReport;

    public EvaluationReportEntity getEvaluationReport() {
        return evaluationReport;
    }

    public void setEvaluationReport(EvaluationReportEntity evaluationReport) {
        this.evaluationReport = evaluationReport;
    }

    public static class EvaluationReportEntity {
        @Expose
        @SerializedName("data")
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * Has getters but no setters, so Gson can fill its fields through reflection while other
         * code can only read them.
         */
        public static class DataEntity {
            @Expose
            @SerializedName("title")
            private String title;

            @Expose
            @SerializedName("subtitle")
            private String subtitle;

            @Expose
            @SerializedName("description")
            private String description;

            @Expose
            @SerializedName("icon")
            private String icon;

            @Expose
            @SerializedName("image")
            private String image;

            @Expose
            @SerializedName("url")
            private String url;

            /**
             * 0 when the key is missing, the same as a reported zero.
             */
            @Expose
            @SerializedName("hits")
            private int hits;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public int getHits() {
                return hits;
            }

        }
    }
}
