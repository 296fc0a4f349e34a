/*
 * Card model holding a single Gson-exposed integer, the current dial index, which defaults to zero
 * and is not range-checked.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;

public class TimeModel extends CardBaseModel {
    @Expose
    private int currentDialIndex;
    public int getCurrentDialIndex() {
        return currentDialIndex;
    }

    public void setCurrentDialIndex(int currentDialIndex) {
        this.currentDialIndex = currentDialIndex;
    }

    @Override
    public String toString() {
        return "TimeModel{" +
                "currentDialIndex=" + currentDialIndex +
                '}';
    }
}
