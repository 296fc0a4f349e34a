/*
 * Wraps the list of FitAccount records found under "bongFitUsers". Gson parses each element with
 * FitAccount's own bindings, and the list is null rather than empty when the key is absent.
 */
package cn.dalrerel.bong.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FitAllAccount extends SerializableModel {

    @SerializedName("bongFitUsers")
    @Expose
    private List<FitAccount> bongFitUsers;

    public List<FitAccount> getBongFitUsers() {
        return bongFitUsers;
    }

    public void setBongFitUsers(List<FitAccount> bongFitUsers) {
        this.bongFitUsers = bongFitUsers;
    }

    @Override
    public String toString() {
        return "FitAllAccount{" +
                "bongFitUsers=" + bongFitUsers +
                '}';
    }
}
