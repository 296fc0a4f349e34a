/*
 * One timed step of an interval workout: its intensity kind, its length in minutes and its
 * suggested speed, with getters that turn each into display text. createPlans builds a fixed
 * catalog of eight plans, each a list of steps, appends them to this instance's plan list and
 * returns that list. getSpeedText reads strings through the static appContext, which setAppContext
 * must set first. getKindName uses the app component's context instead. Instances are
 * Serializable, but appContext is static and so never part of the serialized form.
 */
package unnamed;

import android.content.Context;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class WorkoutStep implements Serializable {

    /**
     * Holds one of Kind.LOW, MEDIUM or HIGH. Like speed, it is package-visible.
     */
    int kind;
    /**
     * 步骤的时间分钟
     */
    private int minutes;

    /**
     * 建议速度 km/h
     */
    int speed;

    /**
     * Static, so it is shared by every step in the process. getSpeedText throws
     * NullPointerException for a step with speed 0 if this was never set.
     */
    private static Context appContext;

    // 设置用于读取字符串资源的 context
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Leaves kind, minutes and speed at 0, so such a step has an empty kind name and shows its
     * speed as empty text.
     */
    public WorkoutStep() {

    }


    /**
     * The arguments are ordered minutes, kind, speed, unlike the fields. For example, new
     * WorkoutStep(5, Kind.MEDIUM, 0) is five MEDIUM minutes with no speed.
     */
    private WorkoutStep(int minutes, int kind, int speed) {
        this.kind = kind;
        this.minutes = minutes;
        this.speed = speed;
    }

    public String getSpeedText() {
        // Speed 6 gives "6km/h"; speed 0 gives the empty_text resource read through appContext.
        return speed == 0 ? appContext.getResources().getString(R.string.empty_text) : speed + "km/h";
    }

    public String getKindName() {

        // Uses the app component's context rather than appContext, so it works without
        // setAppContext. When that context is null, the method returns null instead of a name.
        Context context = BongApp.getComponent().getContext();

        if (context == null) {
            return null;
        }

        switch (kind) {
            case Kind.LOW:
                return context.getResources().getString(R.string.sport_low);
            case Kind.MEDIUM:
                return context.getResources().getString(R.string.sport_medium);
            case Kind.HIGH:
                return context.getResources().getString(R.string.sport_high);
        }

        // Any kind outside LOW, MEDIUM and HIGH, including the default 0, gives an empty name.
        return "";
    }

    public String getDurationText() {
        // Puts the number and the unit on two lines: 5 gives "5", a newline, then "min".
        return minutes + "\n" + "min";
    }

    /**
     * createPlans appends to this list and returns the list itself, not a copy, so callers share
     * it and a repeated call adds the eight plans again.
     */
    private ArrayList<ArrayList<WorkoutStep>> plan = new ArrayList<>();

    /**
     * Builds eight plans of 11, 11, 13, 15, 15, 17, 17 and 19 steps, whose minutes sum to 26, 26,
     * 31, 37, 37, 43, 43 and 50. Each plan opens and closes with a 5-minute step, and LOW steps
     * alternate with non-LOW steps in between.
     */
    public final ArrayList<ArrayList<WorkoutStep>> createPlans() {
        ArrayList<WorkoutStep> steps = new ArrayList<>();
        // Plan 1 has MEDIUM steps only, with LOW steps at 6 km/h between them, 26 minutes in all.
        steps.add(new WorkoutStep(5, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(1, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(5, Kind.MEDIUM, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 2 keeps plan 1's timing but puts two HIGH steps in the middle and one LOW step at 8
        // km/h. Its last LOW step has no speed.
        steps.add(new WorkoutStep(5, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(1, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 0));
        steps.add(new WorkoutStep(5, Kind.MEDIUM, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 3 runs 31 minutes. Every non-LOW step after the opening MEDIUM step is HIGH, and
        // the LOW steps run at 6 or 8.
        steps.add(new WorkoutStep(5, Kind.MEDIUM, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(1, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 4 runs 37 minutes, with every non-LOW step HIGH. It is the first plan where some
        // HIGH steps carry a speed, 6.
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(1, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 6));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 5 has the same steps and minutes as plan 4, except a LOW speed of 10 on the
        // 4-minute step and 8 on the second 2-minute LOW step.
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(1, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 6));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 6 runs 43 minutes and adds a second 4-minute LOW step at 10 km/h. All its LOW
        // speeds are 8 or 10.
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 8));
        steps.add(new WorkoutStep(1, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 8));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 8));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 7 has plan 6's step minutes, with every LOW step at 10 km/h and HIGH speed 6 on all
        // but the first two and last two HIGH steps.
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 10));
        steps.add(new WorkoutStep(1, Kind.HIGH, 0));
        steps.add(new WorkoutStep(2, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(2, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 10));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        steps = new ArrayList<>();
        // Plan 8 is the longest, at 50 minutes, and peaks in a 5-minute LOW step at 12 km/h. Every
        // HIGH step between the first and the last has speed 6.
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        steps.add(new WorkoutStep(1, Kind.LOW, 10));
        steps.add(new WorkoutStep(1, Kind.HIGH, 6));
        steps.add(new WorkoutStep(2, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(5, Kind.LOW, 12));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(4, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(3, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(2, Kind.LOW, 10));
        steps.add(new WorkoutStep(2, Kind.HIGH, 6));
        steps.add(new WorkoutStep(1, Kind.LOW, 10));
        steps.add(new WorkoutStep(5, Kind.HIGH, 0));
        plan.add(steps);

        return plan;

    }

    /**
     * 运动强度
     */
    public static final class Kind {
        /**
         * Kind only holds the int codes that kind is compared against in getKindName.
         */
        protected Kind() {
        }

        /**
         * The codes start at 1, so a kind of 0 matches none of them.
         */
        public static final int LOW = 1;
        public static final int MEDIUM = 2;
        public static final int HIGH = 3;
    }
}
