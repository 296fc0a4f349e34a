/*
 * Turns short UI action names into analytics event keys and reports them through the Umeng
 * MobclickAgent. trackSportEvent picks a key family from the sport type and trackDataEvent picks
 * one from a data-screen category. Each then matches the action string against a fixed set of
 * literals and hands the matching key to trackEvent. A pair with no matching literal reports
 * nothing, so callers can pass any action without checking it first. All methods are static and
 * keep no state.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.umeng.analytics.MobclickAgent;

public final class EventTracker {
    /**
     * Maps a sport-type code and an action to one event key. For example, the GpsRun code with
     * "map" reports "running_start_map", but the Fitness code with "map" reports nothing because
     * the Fitness branch has no map actions. Sport types other than the three handled cases leave
     * the switch without reporting.
     */
    public static void trackSportEvent(final int type, final String event) {
        SportType sportType = SportType.valueOf(type);
        switch (sportType) {
            case Fitness:
                // TextUtils.equals accepts null, so a null event matches none of the literals and
                // nothing is reported.
                if (TextUtils.equals("pro", event)) {
                    trackEvent("fitness_pro");
                } else if (TextUtils.equals("start", event)) {
                    trackEvent("fitness_startbtn");
                } else if (TextUtils.equals("back", event)) {
                    trackEvent("fitness_quit");
                } else if (TextUtils.equals("finish", event)) {
                    trackEvent("fitness_finish");
                } else if (TextUtils.equals("step", event)) {
                    trackEvent("fitness_result_steps");
                } else if (TextUtils.equals("energy", event)) {
                    trackEvent("fitness_result_energy");
                } else if (TextUtils.equals("heart", event)) {
                    trackEvent("fitness_result_heartrate");
                } else if (TextUtils.equals("share", event)) {
                    trackEvent("fitness_share");
                }
                break;
            // Running and cycling add the map actions "map" and "extend_map", which Fitness does
            // not have.
            case GpsRun:
                if (TextUtils.equals("pro", event)) {
                    trackEvent("running_pro");
                } else if (TextUtils.equals("start", event)) {
                    trackEvent("running_startbtn");
                } else if (TextUtils.equals("back", event)) {
                    trackEvent("running_quit");
                } else if (TextUtils.equals("map", event)) {
                    trackEvent("running_start_map");
                } else if (TextUtils.equals("finish", event)) {
                    trackEvent("running_finish");
                } else if (TextUtils.equals("extend_map", event)) {
                    trackEvent("running_result_map");
                } else if (TextUtils.equals("step", event)) {
                    trackEvent("running_result_steps");
                } else if (TextUtils.equals("energy", event)) {
                    trackEvent("running_result_energy");
                } else if (TextUtils.equals("heart", event)) {
                    trackEvent("running_result_heartrate");
                } else if (TextUtils.equals("share", event)) {
                    trackEvent("running_share");
                }
                break;
            // Cycling keys do not follow the running pattern everywhere: the step action reports
            // nothing, and the energy and heart-rate results use their own key strings, so read
            // each key here rather than deriving it from the running one.
            case GpsCycle:
                if (TextUtils.equals("pro", event)) {
                    trackEvent("cycle_pro");
                } else if (TextUtils.equals("start", event)) {
                    trackEvent("cycle_startbtn");
                } else if (TextUtils.equals("back", event)) {
                    trackEvent("cycle_quit");
                } else if (TextUtils.equals("map", event)) {
                    trackEvent("cycle_start_map");
                } else if (TextUtils.equals("finish", event)) {
                    trackEvent("cycle_finish");
                } else if (TextUtils.equals("extend_map", event)) {
                    trackEvent("cycle_result_map");
                } else if (TextUtils.equals("step", event)) {
                    // no event is tracked for cycling steps
                } else if (TextUtils.equals("energy", event)) {
                    trackEvent("cycle_result_enery");
                } else if (TextUtils.equals("heart", event)) {
                    trackEvent("cycle_result_heart");
                } else if (TextUtils.equals("share", event)) {
                    trackEvent("cycle_share");
                }
                break;
        }
    }

    /**
     * Maps a data category ("activity", "heart", "sleep" or "weight") and a view action to a key
     * made of category, period and an optional "_changedate" suffix. For example, ("sleep",
     * "week_change") reports "sleepweekly_changedate", and "heart" uses the prefix "heartrate". A
     * null type throws NullPointerException because a Java switch on a String dereferences it. An
     * unknown type or event reports nothing.
     */
    public static void trackDataEvent(final String type, final String event) {
        switch (type) {
            case "activity":
                if (TextUtils.equals("day", event)) {
                    trackEvent("activitydaily");
                } else if (TextUtils.equals("day_change", event)) {
                    trackEvent("activitydaily_changedate");
                } else if (TextUtils.equals("week", event)) {
                    trackEvent("activityweekly");
                } else if (TextUtils.equals("week_change", event)) {
                    trackEvent("activityweekly_changedate");
                } else if (TextUtils.equals("month", event)) {
                    trackEvent("activitymonthly");
                } else if (TextUtils.equals("month_change", event)) {
                    trackEvent("activitymonthly_changedate");
                }
                break;
            case "heart":
                if (TextUtils.equals("day", event)) {
                    trackEvent("heartratedaily");
                } else if (TextUtils.equals("day_change", event)) {
                    trackEvent("heartratedaily_changedate");
                } else if (TextUtils.equals("week", event)) {
                    trackEvent("heartrateweekly");
                } else if (TextUtils.equals("week_change", event)) {
                    trackEvent("heartrateweekly_changedate");
                } else if (TextUtils.equals("month", event)) {
                    trackEvent("heartratemonthly");
                } else if (TextUtils.equals("month_change", event)) {
                    trackEvent("heartratemonthly_changedate");
                }
                break;
            case "sleep":
                if (TextUtils.equals("day", event)) {
                    trackEvent("sleepdaily");
                } else if (TextUtils.equals("day_change", event)) {
                    trackEvent("sleepdaily_changedate");
                } else if (TextUtils.equals("week", event)) {
                    trackEvent("sleepweekly");
                } else if (TextUtils.equals("week_change", event)) {
                    trackEvent("sleepweekly_changedate");
                } else if (TextUtils.equals("month", event)) {
                    trackEvent("sleepmonthly");
                } else if (TextUtils.equals("month_change", event)) {
                    trackEvent("sleepmonthly_changedate");
                }
                break;
            // As the last case, weight needs no break, but any case added after it needs a break
            // here.
            case "weight":
                if (TextUtils.equals("day", event)) {
                    trackEvent("weightdaily");
                } else if (TextUtils.equals("day_change", event)) {
                    trackEvent("weightdaily_changedate");
                } else if (TextUtils.equals("week", event)) {
                    trackEvent("weightweekly");
                } else if (TextUtils.equals("week_change", event)) {
                    trackEvent("weightweekly_changedate");
                } else if (TextUtils.equals("month", event)) {
                    trackEvent("weightmonthly");
                } else if (TextUtils.equals("month_change", event)) {
                    trackEvent("weightmonthly_changedate");
                }
        }
    }

    /**
     * Passes the key unchanged to MobclickAgent.onEvent with the context from the application
     * component, so a caller can report a raw key without holding a Context.
     */
    public static void trackEvent(final String key) {
        MobclickAgent.onEvent(BongApp.getComponent().getContext(), key);
    }
}
