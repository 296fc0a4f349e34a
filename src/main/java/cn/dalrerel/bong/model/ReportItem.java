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

        public static class DataEntity {
            @Expose
            @SerializedName("title")
            private String title;
            @Expose
            @SerializedName("url")
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
