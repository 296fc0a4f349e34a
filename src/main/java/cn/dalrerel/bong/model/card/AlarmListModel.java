/*
 * Card model holding a Gson-exposed list of alarm entries. The getter swaps a null list for an
 * empty one, so callers can iterate without checking.
 */
package cn.dalrerel.bong.model.card;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class AlarmListModel extends CardBaseModel {
    @Expose
    private ArrayList<AlarmModel> alarms = new ArrayList<>();

    public ArrayList<AlarmModel> getAlarms() {
        // The field can be null after setAlarms(null), so it is repaired here on read.
        if (alarms == null) {
            alarms = new ArrayList<>();
        }
        return alarms;
    }

    public void setAlarms(ArrayList<AlarmModel> alarms) {
        this.alarms = alarms;
    }

    @Override
    public String toString() {
        return "AlarmListModel{" +
                "alarms=" + alarms +
                '}';
    }
}
