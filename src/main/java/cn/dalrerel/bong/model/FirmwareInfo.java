/*
 * Describes a firmware release by version, download url and description text, and is Serializable
 * so a whole instance can be passed through Java serialization; getDescriptionLines turns the text
 * into display lines.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FirmwareInfo implements java.io.Serializable {
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("description")
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The description split into its lines, empty lines left out.
     */
    public ArrayList<String> getDescriptionLines() {
        // A new list on each call, so callers may change it freely; a null description gives an
        // empty list.
        ArrayList<String> lines = new ArrayList<>();
        if (description != null) {
            for (String line : description.split("\n")) {
                // Trimming also drops a trailing "\r", so "a \r\n\r\n b" yields ["a", "b"], with
                // the blank middle line skipped.
                if (line.trim().length() > 0) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }
}
