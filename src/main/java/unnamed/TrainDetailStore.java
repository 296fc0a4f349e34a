/*
 * Stores run-trainer sessions and their speed samples. saveRunTrainers inserts only sessions whose
 * time range overlaps no stored session. saveTrainerValues then attaches speed lists to stored
 * sessions found by start time, so sessions must be saved before their values, or the values are
 * dropped.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.DBRunTrainerDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TrainDetailStore {

  public static void saveRunTrainers(ArrayList<DBRunTrainer> trainers) {
    if (trainers.size() == 0) {
      return;
    }
    for (final DBRunTrainer trainer : trainers) {
      // Two ranges overlap when each ends no earlier than the other starts, boundaries included.
      // With 100–200 stored, a new 200–300 counts as overlapping and is skipped. Sessions inserted
      // earlier from the same list also block later overlapping ones.
      final long count = BongApp.getComponent()
          .getRunTrainerDao()
          .queryBuilder()
          .where(DBRunTrainerDao.Properties.endTime.ge(trainer.startTime),
              DBRunTrainerDao.Properties.startTime.le(trainer.endTime))
          .buildCount()
          .forCurrentThread()
          .count();
      if (count == 0) {
        BongApp.getComponent().getRunTrainerDao().insertOrReplace(trainer);
      }
    }
  }

  public static void saveTrainerValues(HashMap<Long, List<Integer>> trainerValues) {
    if (trainerValues.size() == 0) {
      return;
    }
    final Set<Map.Entry<Long, List<Integer>>> entries = trainerValues.entrySet();
    //先看看有没有这条数据
    for (Map.Entry<Long, List<Integer>> entry : entries) {
      // Keys are session start times. Only the first match is used, and keys with no stored
      // session are ignored.
      final List<DBRunTrainer> trainers = BongApp.getComponent()
          .getRunTrainerDao()
          .queryBuilder()
          .where(DBRunTrainerDao.Properties.startTime.eq(entry.getKey()))
          .limit(1)
          .build()
          .list();
      if (trainers != null && trainers.size() != 0) {
        List<Integer> value = entry.getValue();
        StringBuilder builder = new StringBuilder();
        // A null or empty list stores an empty string.
        if (value != null && value.size() > 0) {
          // This reads the caller's list without changing it. For example, [5, 6, 7] is
          // stored as "5,6,7", and the list stays [5, 6, 7].
          builder.append(value.get(0));
          for (int i = 1; i < value.size(); i++) {
            builder.append(",").append(value.get(i));
          }
        }
        final DBRunTrainer trainer = trainers.get(0);
        trainer.speedCollection = builder.toString();
        // The key is in seconds, hence the factor of 1000 for formatting.
        new StringBuilder("insert to DB  runTrainer = ").append(
            DateUtils.formatTime(entry.getKey() * 1000))
            .append(" and value= ")
            .append(entry.getValue());
        BongApp.getComponent().getRunTrainerDao().insertOrReplace(trainer);
      }
    }
  }
}
