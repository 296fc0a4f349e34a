/*
 * Keeps the waiting-block table free of overlapping time ranges. reportWaitingBlock deletes every
 * stored block that matches one of four overlap conditions against the incoming block and then
 * writes the incoming one, so the newest report wins. reportWaitingBlocks instead counts those
 * matches for each block and inserts only blocks that match nothing, so what is already stored
 * wins. Both build their queries through the app component's waiting-block DAO and run them on the
 * calling thread.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.DBWaitingBlockDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;

public final class EventReporter {

  public static void reportWaitingBlock(final DBWaitingBlock waitingBlock) {
    final long startTime = waitingBlock.startTime;
    final long endTime = waitingBlock.endTime;
    final QueryBuilder<DBWaitingBlock> builder =
        BongApp.getComponent().getWaitingBlockDao().queryBuilder();
    //include range
    final WhereCondition conditionForInclude =
        builder.and(DBWaitingBlockDao.Properties.endTime.ge(endTime),
            DBWaitingBlockDao.Properties.startTime.le(startTime));
    //near range
    final WhereCondition condition =
        builder.and(DBWaitingBlockDao.Properties.endTime.between(startTime, endTime),
            DBWaitingBlockDao.Properties.startTime.le(startTime),
            DBWaitingBlockDao.Properties.endTime.gt(startTime));
    // Together with the two conditions above, a stored block matches when it starts at the same
    // time, covers the whole new range, overlaps its start, or overlaps its end. For a new block
    // 100–200, a stored 50–150 matches the start overlap and 150–250 matches this end overlap,
    // while 120–180 matches none of the four.
    final WhereCondition conditionFutherAndInclude =
        builder.and(DBWaitingBlockDao.Properties.startTime.between(startTime, endTime),
            DBWaitingBlockDao.Properties.endTime.ge(endTime),
            DBWaitingBlockDao.Properties.startTime.lt(endTime));
    builder.whereOr(DBWaitingBlockDao.Properties.startTime.eq(startTime), conditionForInclude,
        condition, conditionFutherAndInclude);
    // The delete must run before the insert below. It removes rows without detaching entities
    // already loaded in the DAO session.
    builder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

    // Replaces a row with the same key, so re-reporting a block cannot leave a duplicate.
    BongApp.getComponent().getWaitingBlockDao().insertOrReplaceInTx(waitingBlock);
  }

  public static void reportWaitingBlocks(final ArrayList<DBWaitingBlock> waitingBlocks) {
    if (waitingBlocks.size() == 0) {
      return;
    }
    for (final DBWaitingBlock waitingBlock : waitingBlocks) {
      final long startTime = waitingBlock.startTime;
      final long endTime = waitingBlock.endTime;
      final QueryBuilder<DBWaitingBlock> builder =
          BongApp.getComponent().getWaitingBlockDao().queryBuilder();
      //include range
      final WhereCondition conditionForInclude =
          builder.and(DBWaitingBlockDao.Properties.endTime.ge(endTime),
              DBWaitingBlockDao.Properties.startTime.le(startTime));
      //near range
      final WhereCondition condition =
          builder.and(DBWaitingBlockDao.Properties.endTime.between(startTime, endTime),
              DBWaitingBlockDao.Properties.startTime.le(startTime),
              DBWaitingBlockDao.Properties.endTime.gt(startTime));
      final WhereCondition conditionFutherAndInclude =
          builder.and(DBWaitingBlockDao.Properties.startTime.between(startTime, endTime),
              DBWaitingBlockDao.Properties.endTime.ge(endTime),
              DBWaitingBlockDao.Properties.startTime.lt(endTime));
      builder.whereOr(DBWaitingBlockDao.Properties.startTime.eq(startTime), conditionForInclude,
          condition, conditionFutherAndInclude);
      // Uses the same four conditions as reportWaitingBlock, but only counts matches. A block is
      // inserted only when the count is 0, so a block overlapping a stored one, or one inserted
      // earlier from this list, is dropped.
      final long count = builder.buildCount().forCurrentThread().count();
      if (count == 0) {
        BongApp.getComponent().getWaitingBlockDao().insertOrReplace(waitingBlock);
      }
    }
  }
}
