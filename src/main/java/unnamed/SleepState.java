/*
 * Sleep phases, each carrying an integer code from 2 to 5.
 */
package unnamed;

/**
 * 睡眠状态
 */
public enum SleepState {
  LightSleep (2),//浅睡眠
  DeepSleep (3),//深睡眠
  WakeUp (4),//起床活动
  Awake(5);//浅醒
  private int typeInt;
  SleepState(int type) {
    this.typeInt = type;
  }
  public final int getTypeInt() {
    return typeInt;
  }
  /**
   * Any code other than 2, 3 or 4, such as 0 or 9, resolves to Awake instead of failing.
   */
  public static SleepState valueOf(int i) {
    return LightSleep.getTypeInt() == i ? LightSleep : DeepSleep.getTypeInt() == i ? DeepSleep : WakeUp.getTypeInt() == i
        ? WakeUp : Awake;
  }
}
