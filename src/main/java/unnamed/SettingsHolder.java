/*
 * Creates one instance of each setting type and initializes them all with the same DAO and Gson in
 * the constructor, so every setting has loaded its row as soon as the holder exists. The public
 * fields give typed access to each setting. The private list drives bulk work: the constructor's
 * init loop and reloadAll, which re-reads every row from the database.
 */
package unnamed;

import cn.dalrerel.bong.db.DbSettingDao;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class SettingsHolder {

    public AutoHeartRateSetting autoHeartRateSetting = new AutoHeartRateSetting();

    public AlarmClockSetting alarmClockSetting = new AlarmClockSetting();

    public CallReminderSetting callReminderSetting = new CallReminderSetting();

    public DisturbSetting disturbSetting = new DisturbSetting();

    public WeatherCardSetting weatherCardSetting = new WeatherCardSetting();

    public StartSportSetting startSportSetting = new StartSportSetting();

    public HeartRateCardSetting heartRateCardSetting = new HeartRateCardSetting();

    public TimerCardSetting timerCardSetting = new TimerCardSetting();

    public MsgReminderCardSetting msgReminderCardSetting = new MsgReminderCardSetting();

    public ExerciseReminderSetting exerciseReminderSetting = new ExerciseReminderSetting();

    public AppMsgReminderSetting appMsgReminderSetting = new AppMsgReminderSetting();

    public DisplayConfigSetting displayConfigSetting = new DisplayConfigSetting();


    public ContentConfigSetting contentConfigSetting = new ContentConfigSetting();

    public BXPlateSetting plateSetting = new BXPlateSetting();

    /**
     * Only settings added to this list take part in init and reloadAll. A new public setting field
     * must also be added here, or it stays uninitialized.
     */
    private List<BaseSetting> settings = new ArrayList<>();

    public SettingsHolder(DbSettingDao dao, Gson gson) {
        settings.add(autoHeartRateSetting);
        settings.add(alarmClockSetting);
        settings.add(callReminderSetting);
        settings.add(disturbSetting);
        settings.add(weatherCardSetting);
        settings.add(startSportSetting);
        settings.add(heartRateCardSetting);
        settings.add(timerCardSetting);
        settings.add(msgReminderCardSetting);
        settings.add(exerciseReminderSetting);
        settings.add(appMsgReminderSetting);
        settings.add(displayConfigSetting);

        settings.add(contentConfigSetting);
        settings.add(plateSetting);
        // Each init queries the database on the calling thread.
        for (BaseSetting setting : settings) {
            setting.init(dao, gson);
        }
    }

    public final void reloadAll() {
        for (BaseSetting setting : settings) {
            setting.reload();
        }
    }
}
