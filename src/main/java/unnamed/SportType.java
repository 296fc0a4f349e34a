/*
 * Lists the activity kinds recorded for a user, each with an integer code and a flag for
 * GPS-tracked activities. Some kinds also have a string resource or a run-training level label.
 * Codes run from 0 to 21, then 40 to 47 for the eight run-training levels, plus -1 for blank data.
 * valueOf(int) turns a stored code back into a constant and rejects any code outside that set,
 * such as 22 or 39.
 */
package unnamed;

/**
 * 运动类型
 */
public enum SportType {

  NotWear (0,false),//未佩戴
  Charge (1,false),//充电
  LightSleep (2,false),//浅睡眠
  DeepSleep (3,false),//深睡眠
  WakeUp (4,false),//起床活动
  Quiet (5,false),//静止
  NoBongExercise (6,false),//手机步行活动
  Walk (7,false),//步行
  Vehicle (8,false),//交通工具
  WarmUp(9,false),//运动前热身
  SportWalk(10,false),//运动散步
  Run(11,false),//跑步
  Exercise(12,false),//运动
  Swim(13,false),//游泳
  Bicycle(14,false),//自行车
  Fitness(15,false),//健身
  Badminton(16,false),//羽毛球
  Other(17,false),//其他运动
  ManualSwim(18,false),//手工游泳
  GpsRun(19,true),//GPS跑步
  GpsCycle(20,true),//gps骑行
  GpsClimbing(21,true),//gps登山
  RunTrainer_1(40, false),//跑步训练第1级
  RunTrainer_2(41, false),//跑步训练第2级
  RunTrainer_3(42, false),//跑步训练第3级
  RunTrainer_4(43, false),//跑步训练第4级
  RunTrainer_5(44, false),//跑步训练第5级
  RunTrainer_6(45, false),//跑步训练第6级
  RunTrainer_7(46, false),//跑步训练第7级
  RunTrainer_8(47, false),//跑步训练第8级
  Blank(-1,true);//空白数据

  /**
   * True for GpsRun, GpsCycle and GpsClimbing, and also for Blank; every other constant passes
   * false.
   */
  private boolean gps = false;
  /**
   * The stored code for this kind. Decode it with valueOf(int), which is separate from the enum's
   * built-in valueOf(String) that looks up by name.
   */
  private int typeInt;
  SportType (int typeInt, boolean gps) {
    this.typeInt = typeInt;
    this.gps = gps;
  }
  public final int getTypeInt() {
    return typeInt;
  }
  public final boolean hasGps() {
    return gps;
  }

  /**
   * string resource id of the long sport name, or -1 if there is none
   */
  public final int getLongNameRes() {
    // Only four constants have an id here, so callers must check for -1 before using the result as
    // a resource.
    switch (this) {
      case GpsRun:
        return 2131231564;
      case RunTrainer_1:
        return 2131231744;
      case GpsCycle:
        return 2131231054;
      case Fitness:
        return 2131231296;
      default:
        return -1;
    }
  }

  /**
   * Maps RunTrainer_1 to RunTrainer_8 onto "LV1" to "LV8". Any other constant, even a non-training
   * one such as Walk, also yields "LV1", so the label alone cannot tell level one from no level.
   */
  public final String getRunTrainLevel() {
    switch (this) {
      case RunTrainer_1:
        return "LV1";
      case RunTrainer_2:
        return "LV2";
      case RunTrainer_3:
        return "LV3";
      case RunTrainer_4:
        return "LV4";
      case RunTrainer_5:
        return "LV5";
      case RunTrainer_6:
        return "LV6";
      case RunTrainer_7:
        return "LV7";
      case RunTrainer_8:
        return "LV8";
      default:
        return "LV1";
    }
  }

  /**
   * Checks each constant's code in turn. For example, valueOf(43) fails every earlier test and
   * returns RunTrainer_4, whose level label is "LV4".
   */
  public static SportType valueOf(int typeToInt) {
    if (SportType.NotWear.getTypeInt() == typeToInt) {
      return SportType.NotWear;
    } else if (SportType.Charge.getTypeInt() == typeToInt) {
      return SportType.Charge;
    } else if (SportType.LightSleep.getTypeInt() == typeToInt) {
      return SportType.LightSleep;
    } else if (SportType.DeepSleep.getTypeInt() == typeToInt) {
      return SportType.DeepSleep;
    } else if (SportType.WakeUp.getTypeInt() == typeToInt) {
      return SportType.WakeUp;
    } else if (SportType.Quiet.getTypeInt() == typeToInt) {
      return SportType.Quiet;
    } else if (SportType.NoBongExercise.getTypeInt() == typeToInt) {
      return SportType.NoBongExercise;
    } else if (SportType.Walk.getTypeInt() == typeToInt) {
      return SportType.Walk;
    } else if (SportType.Vehicle.getTypeInt() == typeToInt) {
      return SportType.Vehicle;
    } else if (SportType.WarmUp.getTypeInt() == typeToInt) {
      return SportType.WarmUp;
    } else if (SportType.SportWalk.getTypeInt() == typeToInt) {
      return SportType.SportWalk;
    } else if (SportType.Run.getTypeInt() == typeToInt) {
      return SportType.Run;
    } else if (SportType.Exercise.getTypeInt() == typeToInt) {
      return SportType.Exercise;
    } else if (SportType.Swim.getTypeInt() == typeToInt) {
      return SportType.Swim;
    } else if (SportType.Bicycle.getTypeInt() == typeToInt) {
      return SportType.Bicycle;
    } else if (SportType.Fitness.getTypeInt() == typeToInt) {
      return SportType.Fitness;
    } else if (SportType.Badminton.getTypeInt() == typeToInt) {
      return SportType.Badminton;
    } else if (SportType.Other.getTypeInt() == typeToInt) {
      return SportType.Other;
    } else if (SportType.ManualSwim.getTypeInt() == typeToInt) {
      return SportType.ManualSwim;
    } else if (SportType.GpsRun.getTypeInt() == typeToInt) {
      return SportType.GpsRun;
    }else if (SportType.GpsCycle.getTypeInt() == typeToInt) {
      return SportType.GpsCycle;
    }else if (SportType.GpsClimbing.getTypeInt() == typeToInt) {
      return SportType.GpsClimbing;
    }else if (SportType.RunTrainer_1.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_1;
    }else if (SportType.RunTrainer_2.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_2;
    }else if (SportType.RunTrainer_3.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_3;
    }else if (SportType.RunTrainer_4.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_4;
    }else if (SportType.RunTrainer_5.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_5;
    }else if (SportType.RunTrainer_6.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_6;
    }else if (SportType.RunTrainer_7.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_7;
    }else if (SportType.RunTrainer_8.getTypeInt() == typeToInt) {
      return SportType.RunTrainer_8;
    }else if(SportType.Blank.getTypeInt() == typeToInt){
      return SportType.Blank;
    }
    else {
      // An unknown code throws here instead of falling back to a default, unlike
      // SleepState.valueOf. A caller that does not catch IllegalArgumentException stops on any
      // code outside the listed set.
      throw new IllegalArgumentException("can not match type  = " + typeToInt);
    }
  }

}
