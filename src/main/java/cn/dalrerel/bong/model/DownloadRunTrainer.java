/*
 * Receives a run-training record from JSON as a wrapper around one ExerciseEntity and turns it
 * into a DBRunTrainer. Gson fills the nested entity from the "exercise" key. clone2DBRunTrainer
 * then reads that entity and maps each field across, dividing the two times by 1000 on the way.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.DBRunTrainer;

public class DownloadRunTrainer {
    @SerializedName("exercise")
    @Expose
    private ExerciseEntity exercise;

    public ExerciseEntity getExercise() {
        return exercise;
    }

    public void setExercise(ExerciseEntity exercise) {
        this.exercise = exercise;
    }

    public static class ExerciseEntity {

        @SerializedName("levelType")
        @Expose
        private int levelType;
        /**
         * clone2DBRunTrainer divides both this and endTime by 1000 before storing them.
         */
        @SerializedName("startTime")
        @Expose
        private long startTime;
        @SerializedName("endTime")
        @Expose
        private long endTime;
        @SerializedName("nowStep")
        @Expose
        private int nowStep;
        @SerializedName("allStep")
        @Expose
        private int allStep;

        public int getLevelType() {
            return levelType;
        }

        public void setLevelType(int levelType) {
            this.levelType = levelType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getNowStep() {
            return nowStep;
        }

        public void setNowStep(int nowStep) {
            this.nowStep = nowStep;
        }

        public int getAllStep() {
            return allStep;
        }

        public void setAllStep(int allStep) {
            this.allStep = allStep;
        }
    }

	/**
	 * Requires exercise to be set: it is dereferenced with no null check, so a payload without
	 * "exercise" throws NullPointerException here. Each call returns a new DBRunTrainer.
	 */
	public DBRunTrainer clone2DBRunTrainer(){
		DBRunTrainer dbRunTrainer = new DBRunTrainer();
		// times are stored in seconds
		dbRunTrainer.type = this.exercise.getLevelType();
		// Integer division truncates, so 1500999 becomes 1500; the sub-second part is lost and the
		// value cannot be restored exactly.
		dbRunTrainer.startTime = this.exercise.getStartTime() / 1000;
		dbRunTrainer.endTime = this.exercise.getEndTime() / 1000;
		dbRunTrainer.total = this.exercise.getAllStep();
		dbRunTrainer.index = this.exercise.getNowStep();
		return dbRunTrainer;
	}
}
