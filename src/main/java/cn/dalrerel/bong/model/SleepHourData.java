/*
 * Holds sleep blocks as a list of lists of BlocksEntity, each with a type code and start and end
 * times; Gson maps them from "blocks", "type", "startTime" and "endTime".
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SleepHourData {
    /**
     * Two levels of nesting as the JSON sends them; what each inner list groups is not fixed here,
     * the outer list is null when the key is absent, and an inner list can be empty or null.
     */
    @Expose
    @SerializedName("blocks")
    private List<List<BlocksEntity>> blocks;

    public List<List<BlocksEntity>> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<List<BlocksEntity>> blocks) {
        this.blocks = blocks;
    }

    public static class BlocksEntity {
        @Expose
        @SerializedName("type")
        private int type;
        @Expose
        @SerializedName("startTime")
        private long startTime;
        @Expose
        @SerializedName("endTime")
        private long endTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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
    }
}
