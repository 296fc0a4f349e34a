/*
 * Wraps the list of Block spans sent under the JSON key "blocks"; the list is null, not empty,
 * when that key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadBlock {
    @Expose
    @SerializedName("blocks")
    private List<Block> blocks;

    public List<Block> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }
}
