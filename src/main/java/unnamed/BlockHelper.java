/*
 * Moves sport blocks, per-minute curve samples and heart rates between the local database tables
 * and the server Block and Detail model. Blocks from the device go through saveBlocks, which sorts
 * them, drops overlapping ones, deletes stored blocks from the earliest new start on, raises GPS
 * distances from recorded points and then inserts. Raw samples go through saveCurves. Server
 * blocks are turned into rows by dividing milliseconds by 1000 and energy by 4.184, and toBlock
 * reverses these changes, reading back the curves and heart rates in the block's span.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.db.DBHeartDao;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.model.Block;
import cn.dalrerel.bong.model.Detail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BlockHelper {

    /**
     * Block times are in seconds. The list passed in is sorted in place, but the filtered copy is
     * what gets deleted against and saved. An empty list deletes and saves nothing.
     */
    public static void saveBlocks(List<BlockRecord> blocks) {
        if (blocks.size() != 0) {
            // Sorting ascending by startTime lets the overlap pass below compare each block only
            // with the last block it kept.
            Collections.sort(blocks, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    BlockRecord o1 = (BlockRecord) lhs;
                    BlockRecord o2 = (BlockRecord) rhs;
                    return (int) (o1.startTime - o2.startTime);
                }
            });
            // drop blocks that overlap the previous kept block
            if (blocks.size() > 0) {
                List<BlockRecord> validBlocks = new ArrayList<>(blocks.size());
                BlockRecord prev = blocks.get(0);
                validBlocks.add(prev);
                BlockRecord current;
                for (int i = 1; i < blocks.size(); i++) {
                    current = blocks.get(i);
                    // A block is kept when it starts at or after the end of the last kept block.
                    // For example, with 100–200 kept, 190–260 is dropped, and 200–300 is then kept
                    // and becomes the new reference.
                    if (current.startTime - prev.endTime >= 0) {
                        validBlocks.add(current);
                        prev = current;
                    } else {
                        Log.e("BongBlockHelper", "drop block " + current.toString());
                    }
                }
                blocks = validBlocks;
            }
            // Each stored block that starts at or after the earliest new start, or ends after it,
            // is deleted first, so the new list replaces that whole tail. For example, start 1000
            // also removes a stored 900–1100 block.
            long start = blocks.get(0).startTime;
            BongApp.getComponent().getBongBlockDao().queryBuilder()
                    .whereOr(DBBongBlockDao.Properties.startTime.ge(start), DBBongBlockDao.Properties.endTime.gt(start))
                    .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
            // Only GPS run and GPS cycle blocks get a distance from recorded points, and only when
            // that sum is positive and larger than the stored distance, so a distance is never
            // lowered here.
            for (BlockRecord block : blocks) {
                if (block.presentType != SportType.GpsRun.getTypeInt() && block.presentType != SportType.GpsCycle.getTypeInt()) {
                    continue;
                }
                int distance = calculateDistance(block);
                if (distance <= 0) {
                    continue;
                }
                if (distance > block.distance) {
                    block.distance = distance;
                }
            }
            BongApp.getComponent().getBongBlockDao().insertOrReplaceInTx(blocks);
        }
    }

    /**
     * Sums the metres between consecutive GPS points whose Time lies within the block, taken in
     * time order, and truncates the float total to int. It returns -1 when there are fewer than
     * two points.
     */
    private static int calculateDistance(BlockRecord block) {
        List<GpsPoint> points = BongApp.getComponent().getGpsInfoDao().queryBuilder()
                .where(GpsInfoDao.Properties.Time.between(block.startTime, block.endTime))
                .orderAsc(GpsInfoDao.Properties.Time)
                .build().forCurrentThread().list();
        if (points == null || points.size() < 2) {
            return -1;
        } else {
            float[] distance = new float[1];
            float result = 0f;
            GpsPoint prev = points.get(0), cur;
            for (int i = 1; i < points.size(); i++) {
                cur = points.get(i);
                Location.distanceBetween(prev.latitude, prev.longitude, cur.latitude, cur.longitude, distance);
                result += distance[0];
                prev = cur;
            }
            return (int) result;
        }
    }

    /**
     * Each raw sample gives one curve row and one heart row at the same time. Energy is divided by
     * 100, so 250 becomes 2.5. Heart rows are written even when the heart value is zero.
     */
    public static void saveCurves(List<BlockProto.RawSample> samples) {
        List<CurveData> curveData = new ArrayList<>(samples.size());
        List<DBHeart> heartData = new ArrayList<>(samples.size());

        for (BlockProto.RawSample sample : samples) {

            CurveData d = new CurveData();
            d.time = sample.time;
            d.swings = sample.swings;
            d.steps = sample.steps;
            d.energy = sample.energy / 100f;
            curveData.add(d);

            DBHeart h = new DBHeart();
            h.timestamp = sample.time;
            h.heart = (short) sample.heart;
            h.manual = false;
            heartData.add(h);
        }
        DBCurveDao curveDao = BongApp.getComponent().getCurveDao();
        curveDao.insertOrReplaceInTx(curveData);

        DBHeartDao heartDao = BongApp.getComponent().getHeartDao();
        heartDao.insertOrReplaceInTx(heartData);
    }

    /**
     * Server times in milliseconds are divided by 1000 into seconds, energy is divided by 4.184,
     * and each record is marked as uploaded. Null or empty input writes nothing.
     */
    public static void saveBlocksFromServer(List<Block> serverBlocks) {
        if (serverBlocks != null && serverBlocks.size() != 0) {
            new StringBuilder("loadOneMonthFromServer load block from server. size:").append(serverBlocks.size());
            List<BlockRecord> blocks = new ArrayList<>();
            List<CurveData> curveData = new ArrayList<>();
            List<DBHeart> heartData = new ArrayList<>();
            BlockRecord record;
            CurveData curve;
            DBHeart h;
            for (Block block : serverBlocks) {
                record = new BlockRecord();
                record.presentType = block.getType();
                record.startTime = block.getStartTime() / 1000;
                record.endTime = block.getEndTime() / 1000;
                record.swings = block.getSwings();
                record.cycles = block.getCycles();
                record.energy = block.getEnergy() / 4.184f;
                record.steps = block.getSteps();
                record.distance = (int) block.getDistance();
                record.isUploaded = true;
                blocks.add(record);

                int blockType = block.getType();
                // GPS run, GPS cycle, fitness and the eight RunTrainer types are also reported as
                // waiting blocks, with the same span in seconds and the same type.
                boolean gpsMachine = (blockType == SportType.GpsRun.getTypeInt()
                        || blockType == SportType.GpsCycle.getTypeInt()
                        || blockType == SportType.Fitness.getTypeInt()
                        || blockType == SportType.RunTrainer_1.getTypeInt()
                        || blockType == SportType.RunTrainer_2.getTypeInt()
                        || blockType == SportType.RunTrainer_3.getTypeInt()
                        || blockType == SportType.RunTrainer_4.getTypeInt()
                        || blockType == SportType.RunTrainer_5.getTypeInt()
                        || blockType == SportType.RunTrainer_6.getTypeInt()
                        || blockType == SportType.RunTrainer_7.getTypeInt()
                        || blockType == SportType.RunTrainer_8.getTypeInt()
                );
                if (gpsMachine) {
                    DBWaitingBlock dbWaitingBlock = new DBWaitingBlock();
                    dbWaitingBlock.startTime = block.getStartTime() / 1000;
                    dbWaitingBlock.endTime = block.getEndTime() / 1000;
                    dbWaitingBlock.presentType = block.getType();
                    EventReporter.reportWaitingBlock(dbWaitingBlock);
                }

                if (block.getDetails() != null) {
                    for (Detail detail : block.getDetails()) {
                        // Integer division drops the milliseconds: 1 500 000 060 ms becomes 1 500
                        // 000 s, a multiple of 60, so it yields a curve row, while 1 500 030 000
                        // ms becomes 1 500 030 s and yields none. Heart rates are kept at any
                        // second when nonzero.
                        long timestamp = detail.getTimestamp() / 1000;
                        curve = new CurveData();
                        // curve samples are kept only on whole minutes
                        if (timestamp % 60 == 0) {
                            curve.time = timestamp;
                            curve.energy = detail.getEnergy() / 4.184f;
                            curve.steps = detail.getSteps();
                            curve.swings = detail.getSwings();
                            curveData.add(curve);
                        }
                        if (detail.getHeartRate() != 0) {
                            h = new DBHeart();
                            h.timestamp = timestamp;
                            h.heart = (short) detail.getHeartRate();
                            h.manual = false;
                            heartData.add(h);
                        }
                    }
                }
            }

            // Unlike saveBlocks, no stored blocks are deleted first. Blocks, curves and heart
            // rates are written in three separate transactions.
            DBBongBlockDao dao = BongApp.getComponent().getBongBlockDao();
            dao.insertOrReplaceInTx(blocks);

            DBCurveDao curveDao = BongApp.getComponent().getCurveDao();
            curveDao.insertOrReplaceInTx(curveData);

            DBHeartDao heartDao = BongApp.getComponent().getHeartDao();
            heartDao.insertOrReplaceInTx(heartData);

        }
    }

    /**
     * Reverses the server conversion by multiplying seconds by 1000 and energy by 4.184. Details
     * list the curve entries first and then separate entries that carry only a heart rate, so a
     * minute with both gives two Detail objects.
     */
    public static Block toBlock(BlockRecord db) {
        Block b = new Block();
        b.setType(db.presentType);
        b.setStartTime(db.startTime * 1000);
        b.setEndTime(db.endTime * 1000);
        b.setSwings(db.swings);
        b.setCycles(db.cycles);
        b.setEnergy(db.energy * 4.184f);
        b.setSteps(db.steps);
        b.setDistance(db.distance.floatValue());
        List<CurveData> curves = loadCurves(db.startTime, db.endTime);
        List<Detail> details = new ArrayList<>();
        Detail detail;
        for (CurveData curve : curves) {
            detail = new Detail();
            detail.setSteps(curve.steps);
            detail.setEnergy(curve.energy * 4.184f);
            detail.setSwings(curve.swings);
            detail.setTimestamp(curve.time * 1000);
            details.add(detail);
        }
        List<DBHeart> heartRates = loadHeartRates(db.startTime, db.endTime);
        for (DBHeart heartRate : heartRates) {
            detail = new Detail();
            detail.setTimestamp(heartRate.timestamp * 1000);
            detail.setHeartRate(heartRate.heart);
            details.add(detail);
        }
        b.setDetails(details);
        return b;
    }

    /**
     * The range is half-open: a curve row at exactly the end second is not returned.
     */
    public static List<CurveData> loadCurves(long start, long end) {
        DBCurveDao curveDao = BongApp.getComponent().getCurveDao();
        return curveDao.queryBuilder()
                .where(DBCurveDao.Properties.time.ge(start),
                        DBCurveDao.Properties.time.lt(end))
                .build().forCurrentThread().list();
    }

    /**
     * between maps to SQL BETWEEN, so both start and end are included, unlike loadCurves.
     */
    public static List<DBHeart> loadHeartRates(long start, long end) {
        DBHeartDao heartDao = BongApp.getComponent().getHeartDao();
        return heartDao.queryBuilder()
                .where(DBHeartDao.Properties.timestamp.between(start, end))
                .build().forCurrentThread().list();
    }

    /**
     * Returns the newest heart row with a timestamp from start to end, or null when there is none.
     * At most two rows are fetched and only the first is used.
     */
    public static DBHeart loadLatestHeartRate(long start, long end) {
        DBHeartDao heartDao = BongApp.getComponent().getHeartDao();
        List<DBHeart> heartRates = heartDao.queryBuilder().where(DBHeartDao.Properties.timestamp.between(start, end))
                .orderDesc(DBHeartDao.Properties.timestamp)
                .limit(2)
                .build().forCurrentThread().list();
        if (heartRates == null || heartRates.size() <= 0) {
            return null;
        }
        return heartRates.get(0);
    }

    /**
     * Finds a stored block of the given type whose start and end each lie within 180 seconds of
     * the given ones; for example, start 1000 matches stored starts from 820 to 1180. Among
     * several matches the latest start wins; with no match it returns null.
     */
    public static BlockRecord findBlock(long start, long end, int type) {
        DBBongBlockDao blockDao = BongApp.getComponent().getBongBlockDao();
        long sub = TimeUnit.MINUTES.toSeconds(3);
        List<BlockRecord> blocks = blockDao.queryBuilder()
                .where(DBBongBlockDao.Properties.presentType.eq(type),
                        DBBongBlockDao.Properties.startTime.between(start - sub, start + sub),
                        DBBongBlockDao.Properties.endTime.between(end - sub, end + sub)
                ).orderDesc(DBBongBlockDao.Properties.startTime)
                .build()
                .forCurrentThread().list();
        if (blocks == null || blocks.size() == 0) {
            return null;
        } else {
            return blocks.get(0);
        }
    }
}
