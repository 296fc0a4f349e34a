/*
 * Turns the wristband's stored block records into one day's timeline, its sessions and a daily
 * summary. loadBlockFromDB returns blocks newest-first by end time, and getDayBlocks,
 * findDayStart, validateSleepSession and fillBlockGaps all walk indexes with that order in mind: a
 * lower index is a newer block. getDayBlocks cuts out one day, which starts at the sleep onset of
 * the night around midnight when one is found. It then closes the gaps between neighbouring
 * blocks. buildSessions and buildSessionsWithNoWear merge runs of the same type, reverse the list
 * to oldest-first and consume it as a queue, then reverse the result back to newest-first.
 * buildSum totals the blocks and the day's curve steps into a Sum, and uploadSum sends that Sum in
 * the background only when it is dated today.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.domain.DomainBlockSession;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainSleepSession;
import cn.dalrerel.bong.model.FitWeightModel;
import cn.dalrerel.bong.model.Sum;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class BongAlgorithm {

    /**
     * In combineActivity, a run of still blocks totalling at least this many seconds (1800) ends
     * the activity session.
     */
    private static final long restThresholdSeconds = TimeUnit.MINUTES.toSeconds(30);

    /**
     * Gaps between neighbouring blocks of up to 300 seconds are split between the two blocks;
     * longer gaps get a Blank block of their own.
     */
    public static final int gapThresholdSeconds = (int) TimeUnit.MINUTES.toSeconds(5);

    /**
     * Ideal sleep length: 8 hours in seconds.
     */
    private static final long idealSleepSeconds = TimeUnit.HOURS.toSeconds(8);

    /**
     * Sorts ascending by startTime, using the difference narrowed to int as the comparison result.
     */
    private static Comparator<BlockProto.Block2> sessionStartOrder = new Comparator<BlockProto.Block2>() {
        @Override
        public int compare(BlockProto.Block2 block1, BlockProto.Block2 block2) {
            return (int) (block1.startTime - block2.startTime);
        }
    };
    /**
     * Sorts ascending by curve time, in the same way as sessionStartOrder.
     */
    private static Comparator<CurveData> segmentStartOrder = new Comparator<CurveData>() {
        @Override
        public int compare(CurveData block1, CurveData block2) {
            return (int) (block1.time - block2.time);
        }
    };


    /**
     * Expects src newest-first, as loadBlockFromDB returns it, and returns null when src or today
     * is null or no block ends after today's midnight. Otherwise it returns the slice from this
     * day's start block up to, but not including, the next day's start block, with the gaps
     * filled.
     */
    private static List<DomainBongBlock> getDayBlocks(List<DomainBongBlock> src, Calendar today) {
        List<DomainBongBlock> results = null;
        if (src != null && today != null) {
            // 取当天的开始与次日的开始之间的数据块
            DomainBongBlock start = findDayStart(src, src.size() - 1, today);

            int startIndex;
            if (start != null) {
                // This changes the caller's Calendar, which now points at the next day and stays
                // there after the call; the second findDayStart needs the next day's midnight.
                today.add(Calendar.DATE, 1);

                // The search starts at this day's start index, so the next day's start can never
                // be older than this day's start.
                DomainBongBlock end = findDayStart(src, src.indexOf(start), today);
                // No next-day start was found, so the slice ends at the newest block that ends by
                // the coming midnight instead.
                if (end == null) {
                    Calendar tomorrow = Calendar.getInstance();
                    tomorrow.setTime(today.getTime());
                    tomorrow.set(Calendar.HOUR_OF_DAY, 0);
                    tomorrow.set(Calendar.MINUTE, 0);
                    tomorrow.set(Calendar.SECOND, 0);
                    long tomorrowSeconds = TimeUnit.MILLISECONDS.toSeconds(tomorrow.getTimeInMillis());

                    // Index 0 is the newest block, so the first match is the latest block that
                    // still ends by midnight.
                    for (int i = 0; i < src.size(); i++) {
                        DomainBongBlock block = src.get(i);
                        if (block.getEndTime() <= tomorrowSeconds) {
                            end = block;
                            break;
                        }
                    }
                    startIndex = src.indexOf(end);
                } else {
                    // The +1 keeps the next day's own start block out of this day's slice.
                    startIndex = src.indexOf(end) + 1;
                }

                new StringBuilder("getBongDayBlocks: before sub ").append(src.size()).append(" today = ").append(today.getTime());
                // subList returns a view over src, so the Blank blocks that fillBlockGaps inserts
                // also grow src; the slice runs newest-first, from the end block down to the start
                // block inclusive.
                results = src.subList(startIndex, src.indexOf(start) + 1);
                new StringBuilder("getBongDayBlocks: after sub ").append(results.size()).append(" today = ").append(today.getTime());
                new StringBuilder("getBongDayBlocks start:").append(start.toString());
                new StringBuilder("getBongDayBlocks end  :").append(end.toString());

                fillBlockGaps(results);
            }
        }
        return results;
    }

    /**
     * Works on a newest-first list and returns the same list, changed in place. Because the loop
     * reads size() on every pass, blocks inserted along the way are visited too.
     */
    private static List<DomainBongBlock> fillBlockGaps(final List<DomainBongBlock> results) {
        if (results.size() >= 2) {
            for (int i = 0; i < results.size() - 1; i++) {
                DomainBongBlock current = results.get(i);
                DomainBongBlock next = results.get(i + 1);

                // current is the newer block and next the older one, so a positive value is the
                // idle time between next ending and current starting.
                long gapSeconds = current.getStartTime() - next.getEndTime();
                // Gaps of 1 second or less, including overlaps (negative values), are left as they
                // are.
                if (gapSeconds <= BongAlgorithm.gapThresholdSeconds && gapSeconds > 1) {
                    Log.e("BongAlgorithm", "mendingBlockList found gap less than 5 minute");
                    // Example: a gap of 7 gives frontGapSec 3 and latterGapSec 4, so current
                    // starts 3 s earlier and next ends 4 s later, and the two blocks then meet
                    // exactly.
                    long frontGapSec = gapSeconds / 2;
                    long latterGapSec = gapSeconds % 2 == 0 ? gapSeconds / 2 : gapSeconds / 2 + 1;
                    current.startTime = current.getStartTime() - frontGapSec;
                    next.endTime = next.getEndTime() + latterGapSec;
                } else if (gapSeconds > BongAlgorithm.gapThresholdSeconds) {
                    Log.e("BongAlgorithm", "mendingBlockList found gap more than 5 minute");
                    // The Blank block spans exactly from next's end to current's start. On the
                    // next pass it is the newer side of the pair, its gap to next is 0, and
                    // nothing more is added.
                    DomainBongBlock block = new DomainBongBlock();
                    block.setCode(SportType.Blank.getTypeInt());
                    block.endTime = current.getStartTime();
                    block.startTime = next.getEndTime();
                    results.add(i + 1, block);
                }
            }
        }
        return results;
    }

    /**
     * Needs src newest-first and currentIndex inside the list; returns null for a null list or an
     * index out of range. It moves toward lower indexes, which means forward in time, and returns
     * the block the day begins with. That is the first block of a qualifying night sleep when one
     * exists, otherwise the earliest block ending after the calendar day's midnight.
     */
    private static DomainBongBlock findDayStart(final List<DomainBongBlock> src, int currentIndex, final Calendar start) {
        if (src != null && src.size() > currentIndex) {
            Calendar midnight = Calendar.getInstance();
            midnight.setTime(start.getTime());
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);

            // Milliseconds are not reset on midnight, but toSeconds truncates them away.
            long midnightSec = TimeUnit.MILLISECONDS.toSeconds(midnight.getTimeInMillis());

            DomainBongBlock stat = null;
            // 先找到最近一个在当天零点之后结束的数据块
            for (; currentIndex >= 0; currentIndex--) {
                DomainBongBlock block = src.get(currentIndex);
                if (block.getEndTime() > midnightSec) {
                    stat = src.get(currentIndex);
                    break;
                }
            }

            if (stat == null) {
                return null;
            }

            new StringBuilder("findBongDayStart found nature start:").append(stat);

            Calendar threeAM = Calendar.getInstance();
            threeAM.setTime(midnight.getTime());
            threeAM.set(Calendar.HOUR_OF_DAY, 3);
            long threeSec = TimeUnit.MILLISECONDS.toSeconds(threeAM.getTimeInMillis());

            DomainBongBlock sleepBlock = null;

            // 从该位置继续往前回溯，找到休眠时间
            for (; currentIndex >= 0; currentIndex--) {
                DomainBongBlock block = src.get(currentIndex);
                if (block.getStartTime() > threeSec) {
                    break; // 超过三点就没有睡眠部分
                }
                if (isSleepBlock(block)) {
                    sleepBlock = block;
                    break; // 一旦找到睡眠，就是休眠开始时间。
                }
            }

            if (sleepBlock == null) {
                // 今天没找到睡眠
                new StringBuilder("findBongDayStart not found sleep block, nature:").append(stat);
                return stat;

            }

            // Subtracting one from DATE relies on the default lenient Calendar, which rolls day 0
            // back to the last day of the previous month.
            Calendar fourPM = Calendar.getInstance();
            fourPM.setTime(start.getTime());
            fourPM.set(Calendar.DATE, start.get(Calendar.DATE) - 1); // 提前一天
            fourPM.set(Calendar.HOUR_OF_DAY, 16); // 下午4点
            fourPM.set(Calendar.SECOND, 0);
            fourPM.set(Calendar.MINUTE, 0);
            long fourPmSec = fourPM.getTimeInMillis() / 1000;

            // The allowed window runs from 16:00 on the previous day to 23:59:59 on the day being
            // cut.
            Calendar elevenPM = Calendar.getInstance();
            elevenPM.setTime(start.getTime());
            elevenPM.set(Calendar.HOUR_OF_DAY, 23); // 11点
            elevenPM.set(Calendar.SECOND, 59);
            elevenPM.set(Calendar.MINUTE, 59);
            long elevenSec = elevenPM.getTimeInMillis() / 1000;

            // A null result means the sleep run does not fit the window, so the day falls back to
            // the first block that ends after midnight.
            DomainBongBlock first = validateSleepSession(src, sleepBlock, fourPmSec, elevenSec);
            if (first == null) {

                new StringBuilder("findBongDayStart invalid first:").append(stat);
                return stat;

            } else {

                new StringBuilder("findBongDayStart found first:").append(first);
                return first;

            }
        }
        return null;
    }

    /**
     * Returns the oldest block of the contiguous sleep run that contains block. It returns null
     * when block is not a sleep block, when the run starts before start, or when the run ends
     * after end. The list is newest-first, so index-1 is the next newer block and index+1 the next
     * older one.
     */
    private static DomainBongBlock validateSleepSession(List<DomainBongBlock> src,
                                                        DomainBongBlock block,
                                                        long start,
                                                        long end) {
        DomainBongBlock stat = null;
        if (isSleepBlock(block)) {

            int index = src.indexOf(block);
            boolean invalid = false;
            // Walks newer along the run. The run ends at a sleep block whose newer neighbour is
            // not a sleep block; meeting a block that ends after end first stops the walk with
            // invalid false.
            for (; index > 0; index--) {
                DomainBongBlock current = src.get(index);
                if (current.getEndTime() <= end) {
                    if (isSleepBlock(current) && !isSleepBlock(src.get(index - 1))) {
                        invalid = true; // 找到了结尾
                        new StringBuilder("validateSleepSession find end:").append(current);
                        break;
                    } else {
                        continue;// 继续向前找
                    }
                }

                // 超过夜间时间
                invalid = false;
                break; // 跳出,找结尾失败。
            }

            // 回溯到了列表开头
            if (index == 0) {
                invalid = true;
            }

            if (invalid == true) {
                int i = src.indexOf(block);
                // Walks older from block while blocks start at or after start. The first sleep
                // block whose older neighbour is not sleep is the start of the run.
                for (; i < src.size() - 1; i++) {
                    DomainBongBlock current = src.get(i);
                    if (current.getStartTime() >= start) {
                        if (isSleepBlock(current) && !isSleepBlock(src.get(i + 1))) {
                            stat = current;
                            break;
                        } else {
                            continue;
                        }
                    }
                    // A block that started before the window means the run began too early, so no
                    // start is returned.
                    stat = null;
                    break;
                }
                new StringBuilder("validateSleepSession found stat ").append(stat);
            }
        }

        return stat;

    }

    /**
     * The three sleep phases; returns false for null.
     */
    private static boolean isSleepBlock(final DomainBongBlock block) {
        return block != null && (block.getSportType() == SportType.DeepSleep
                || block.getSportType() == SportType.LightSleep
                || block.getSportType() == SportType.WakeUp
        );
    }

    /**
     * Sport types counted as exercise; returns false for null.
     */
    public static boolean isExerciseBlock(final DomainBongBlock block) {
        return block != null && (block.getSportType() == SportType.SportWalk
                || block.getSportType() == SportType.Bicycle
                || block.getSportType() == SportType.Run
                || block.getSportType() == SportType.Exercise
                || block.getSportType() == SportType.Swim
                || block.getSportType() == SportType.Fitness
                || block.getSportType() == SportType.GpsRun
                || block.getSportType() == SportType.GpsCycle
                || block.getSportType() == SportType.Other
                || block.getSportType() == SportType.WarmUp
        );
    }

    /**
     * Still means no sport activity, and Walk counts as still here. Unlike the other checks, this
     * one has no null guard.
     */
    private static boolean isStillBlock(final DomainBongBlock block) {
        return block.getSportType() == SportType.NoBongExercise
                || block.getSportType() == SportType.Walk
                || block.getSportType() == SportType.Quiet
                || block.getSportType() == SportType.Vehicle;
    }

    /**
     * Returns null for a null or empty list. Sets the home type on each kept block in place. Sleep
     * blocks and the listed sport and walk types are kept in their original order; every other
     * type, and null entries, are dropped.
     */
    public static List<DomainBase> filterHomeBlocks(List<DomainBongBlock> src) {
        if (src != null && src.size() != 0) {
            List<DomainBase> results = new ArrayList<>();
            for (DomainBongBlock b : src) {
                if (isSleepBlock(b)) {
                    b.setHomeType(HomeType.Sleep);
                    results.add(b);
                } else if (b != null && (
                        b.getSportType() == SportType.SportWalk
                                || b.getSportType() == SportType.Walk
                                || b.getSportType() == SportType.Bicycle
                                || b.getSportType() == SportType.Run
                                || b.getSportType() == SportType.Exercise
                                || b.getSportType() == SportType.Swim
                                || b.getSportType() == SportType.Fitness
                                || b.getSportType() == SportType.GpsRun
                                || b.getSportType() == SportType.GpsCycle
                                || b.getSportType() == SportType.Other

                                || b.getSportType() == SportType.RunTrainer_1
                                || b.getSportType() == SportType.RunTrainer_2
                                || b.getSportType() == SportType.RunTrainer_3
                                || b.getSportType() == SportType.RunTrainer_4
                                || b.getSportType() == SportType.RunTrainer_5
                                || b.getSportType() == SportType.RunTrainer_6
                                || b.getSportType() == SportType.RunTrainer_7
                                || b.getSportType() == SportType.RunTrainer_8
                )) {
                    b.setHomeType(HomeType.Block);
                    results.add(b);
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Tags every weight record in place for the home list; returns null for a null or empty list.
     */
    public static List<DomainBase> weightHomeItems(List<FitWeightModel> src) {
        if (src != null && src.size() != 0) {
            List<DomainBase> results = new ArrayList<>();
            for (FitWeightModel f : src) {
                f.setHomeType(HomeType.Weight);
                results.add(f);
            }
            return results;
        }
        return null;
    }

    /**
     * Returns null for a null or empty list. Only sleep phases are grouped, through combineSleep;
     * every other listed type becomes its own one-block session. Unlisted types are dropped and
     * logged.
     */
    public static List<DomainBongBlock> buildSessions(List<DomainBongBlock> src) {
        List<DomainBongBlock> results = null;
        // 将活动数据进行分组处理

        if (src != null && src.size() != 0) {
            // After merging, the list is reversed to oldest-first, so each combine helper consumes
            // blocks forward in time from the head of the queue.
            src = mergeSameTypeBlocks(src);
            Collections.reverse(src);

            LinkedList<DomainBongBlock> data = new LinkedList<>(src);

            results = new ArrayList<>();

            while (!data.isEmpty()) {
                DomainBongBlock current = data.peek();

                switch (current.getSportType()) {
                    case LightSleep:
                    case DeepSleep:
                    case WakeUp:
                        results.add(combineSleep(data));
                        break;
                    case Exercise:
                    case Run:
                    case SportWalk:
                    case Bicycle:
                    case Swim:
                    case WarmUp:
                    case GpsCycle:
                    case GpsRun:
                    case RunTrainer_1:
                    case RunTrainer_2:
                    case RunTrainer_3:
                    case RunTrainer_4:
                    case RunTrainer_5:
                    case RunTrainer_6:
                    case RunTrainer_7:
                    case RunTrainer_8:
                    case Other:
                    case Fitness:
                    case Charge:
                    case NotWear:
                    case Blank:
                    case Vehicle:
                    case NoBongExercise:
                    case Quiet:
                    case Walk:
                        // these type can make a session stand alone.
                        results.add(data.poll());
                        break;
                    default:
                        data.poll();
                        Log.e("BongAlgorithm", "getSession unhandled type = " + current.getSportType());
                        break;
                }
            }
            // Puts the sessions back into the newest-first order of the input.
            Collections.reverse(results);
        }
        return results;
    }


    /**
     * Like buildSessions, but also groups activity, still, walk, charge and not-worn runs into
     * sessions. A null input gives null, while an empty list gives an empty result.
     */
    public static List<DomainBongBlock> buildSessionsWithNoWear(List<DomainBongBlock> src) {
        List<DomainBongBlock> results = null;
        // 将活动数据进行分组处理
        if (src == null) {
            return null;
        } else {
            src = mergeSameTypeBlocks(src);
            Collections.reverse(src);

            LinkedList<DomainBongBlock> data = new LinkedList<>(src);

            results = new ArrayList<>();

            while (!data.isEmpty()) {
                DomainBongBlock current = data.peek();
                if (current.getSportType() == null) {
                    new StringBuilder("getSession:  ").append(current.toString());
                }
                switch (current.getSportType()) {
                    case LightSleep:
                    case DeepSleep:
                    case WakeUp:
                        results.add(combineSleep(data));
                        break;
                    case Exercise:
                    case Run:
                    case SportWalk:
                    case Bicycle:
                    case Swim:
                    case WarmUp:
                        results.add(combineActivity(data));
                        break;
                    case GpsCycle:
                    case GpsRun:
                    case RunTrainer_1:
                    case RunTrainer_2:
                    case RunTrainer_3:
                    case RunTrainer_4:
                    case RunTrainer_5:
                    case RunTrainer_6:
                    case RunTrainer_7:
                    case RunTrainer_8:
                    case Other:
                    case Fitness:
                        results.add(data.poll());
                        break;
                    case Charge:
                        // data.poll() runs before combineCharge, so the Charge block at the head
                        // becomes the base that later Charge blocks extend.
                        results.add(combineCharge(data, data.poll()));
                        break;
                    case NotWear:
                        results.add(combineNoWear(data, data.poll()));
                        break;
                    case Vehicle:
                    case NoBongExercise:
                    case Quiet:
                        // Vehicle, NoBongExercise and Quiet blocks are grouped together into a
                        // single still session.
                        results.add(combineQuiet(data));
                        break;
                    case Walk:
                        results.add(combineWalk(data, data.poll()));
                        break;
                    case Blank:
                        results.add(data.poll());
                        break;
                    default:
                        data.poll();
                        Log.e("BongAlgorithm", "getSession unhandled type = " + current.getSportType());
                        break;
                }
            }
            Collections.reverse(results);
        }
        return results;
    }

    /**
     * Expects newest-first input. Each run of adjacent blocks with the same sport type is folded
     * into its first, newest block, which is changed in place: its start moves back to the oldest
     * block's start, and energy, steps, calories, distance and floors are summed.
     */
    private static List<DomainBongBlock> mergeSameTypeBlocks(List<DomainBongBlock> blocks) {
        List<DomainBongBlock> results = new ArrayList<>();
        DomainBongBlock prev = null;
        for (int i = 0; i < blocks.size(); i++) {
            DomainBongBlock current = blocks.get(i);
            if (prev != null) {
                if (prev.getSportType() == current.getSportType()) {
                    // Moving startTime to the older block's start makes the merged block cover the
                    // whole run, as long as the blocks are adjacent.
                    prev.startTime = current.getStartTime();
                    prev.energy = prev.getEnergy() + current.getEnergy();
                    prev.steps = prev.getSteps() + current.getSteps();
                    prev.calories = prev.getCalories() + current.getCalories();
                    prev.distance = prev.getDistance() + current.getDistance();
                    prev.floors = prev.getFloors() + current.getFloors();
                    continue;
                } else {
                    results.add(prev);
                }
            }
            prev = current;
        }
        if (prev != null) {
            results.add(prev);
        }
        return results;
    }

    /**
     * Extends block's end time to that of each following NotWear block, removing those blocks from
     * the queue.
     */
    private static DomainBongBlock combineNoWear(LinkedList<DomainBongBlock> list, DomainBongBlock block) {
        new StringBuilder("combineNoWear first ").append(block.toString());
        while (!list.isEmpty() && list.peek().getSportType() == SportType.NotWear) {
            DomainBongBlock temp = list.poll();
            block.endTime = temp.getEndTime();
        }
        return block;
    }

    /**
     * Extends block's end time to that of each following Charge block, removing those blocks from
     * the queue.
     */
    private static DomainBongBlock combineCharge(LinkedList<DomainBongBlock> list, DomainBongBlock block) {
        while (!list.isEmpty() && list.peek().getSportType() == SportType.Charge) {
            DomainBongBlock temp = list.poll();
            block.endTime = temp.getEndTime();
        }
        return block;
    }

    /**
     * Consumes activity blocks from the oldest-first queue until a sleep, charge or not-worn block
     * appears, a Blank or tracked-workout block appears, or at least 30 minutes of continuous
     * stillness appears. The session type is the sport with the greatest total time.
     */
    private static DomainBlockSession combineActivity(LinkedList<DomainBongBlock> list) {
        DomainBlockSession session = new DomainBlockSession();

        int sportWalkLen = 0; // 运动走
        int bicycleLen = 0; // 骑单车
        int runLen = 0; // 跑步
        int exerciseLen = 0; // 锻炼
        int swimLen = 0; // 游泳
        int warmUpLen = 0; // 热身

        while (!list.isEmpty()) {

            DomainBongBlock curr = list.peek();

            SportType type = curr.getSportType();
            if (type == SportType.NotWear || type == SportType.Charge
                    || type == SportType.DeepSleep || type == SportType.LightSleep || type == SportType.WakeUp) {
                break;// 强制停止
            } else if (type == SportType.Bicycle) {
                bicycleLen += curr.getEndTime() - curr.getStartTime();
            } else if (type == SportType.Run) {
                runLen += curr.getEndTime() - curr.getStartTime();
            } else if (type == SportType.Exercise) {
                exerciseLen += curr.getEndTime() - curr.getStartTime();
            } else if (type == SportType.Swim) {
                swimLen += curr.getEndTime() - curr.getStartTime();
            } else if (type == SportType.WarmUp) {
                warmUpLen += curr.getEndTime() - curr.getStartTime();
            } else if (type == SportType.SportWalk) {
                sportWalkLen += curr.getEndTime() - curr.getStartTime();
            } else if (isStillBlock(curr)) {
                // walk block, quiet block, vehicle block
                long walkRestLen = 0;
                // Sums the durations of the consecutive still blocks starting at the head. Shorter
                // pauses are absorbed one block at a time, and the remaining run is summed again
                // on the next pass.
                for (int i = 0; i < list.size(); i++) {

                    DomainBongBlock next = list.get(i);
                    if (!BongAlgorithm.isStillBlock(next)) {
                        break;
                    } else {
                        walkRestLen += next.getDuration();

                    }
                }
                // Example: Walk 600 s followed by Quiet 900 s totals 1500 s, which is under 1800,
                // so both blocks join the activity session.
                if (walkRestLen >= restThresholdSeconds) {
                    break; // 连续静止达到30分钟，结束分组
                }
            } else if (type == SportType.Blank || type == SportType.Fitness || type == SportType.GpsRun || type == SportType.GpsCycle || type == SportType.Other
                    || type == SportType.RunTrainer_1
                    || type == SportType.RunTrainer_2
                    || type == SportType.RunTrainer_3
                    || type == SportType.RunTrainer_4
                    || type == SportType.RunTrainer_5
                    || type == SportType.RunTrainer_6
                    || type == SportType.RunTrainer_7
                    || type == SportType.RunTrainer_8) {
                break; // 遇到手环空白，返回分组结束
            } else {
                // Types not handled above are removed and skipped rather than added to the
                // session.
                list.poll();
                Log.e("BongAlgorithm", "combineBong unhandled type:" + type.toString());
                continue;
            }

            // Only blocks that passed the checks above reach this point and join the session.
            DomainBongBlock block = list.poll();
            session.pushBlock(block);
        }

        // Ties go to the first match in the order SportWalk, Bicycle, Run, Exercise, Swim, WarmUp.
        // For example, Bicycle 600 and Run 600 with no walking gives Bicycle.
        int max = bicycleLen > sportWalkLen ? bicycleLen : sportWalkLen;
        max = runLen > max ? runLen : max;
        max = exerciseLen > max ? exerciseLen : max;
        max = swimLen > max ? swimLen : max;
        max = warmUpLen > max ? warmUpLen : max;

        if (max == sportWalkLen) {
            session.setCode(SportType.SportWalk.getTypeInt());
        } else if (max == bicycleLen) {
            session.setCode(SportType.Bicycle.getTypeInt());
        } else if (max == runLen) {
            session.setCode(SportType.Run.getTypeInt());
        } else if (max == exerciseLen) {
            session.setCode(SportType.Exercise.getTypeInt());
        } else if (max == swimLen) {
            session.setCode(SportType.Swim.getTypeInt());
        } else if (max == warmUpLen) {
            session.setCode(SportType.WarmUp.getTypeInt());
        } else {
            Log.e("BongAlgorithm", "combineBong wrong type");
        }
        return session;
    }

    /**
     * Consumes consecutive sleep phases into one session and rates it from 0 to 5. The rating
     * comes from total length, the number of WakeUp blocks, bonuses for long sleep and deep sleep,
     * and a penalty based on the hour sleep started.
     */
    private static DomainSleepSession combineSleep(LinkedList<DomainBongBlock> list) {
        DomainSleepSession session = new DomainSleepSession();
        session.setCode(3);
        int interruptCount = 0;
        int awakeDuration = 0;
        int deepSleepDuration = 0;


        int lightSleepDuration = 0;
        while (!list.isEmpty() && isSleepBlock(list.peek())) {
            DomainBongBlock block = list.peek();
            if (block.getSportType() == SportType.WakeUp) {
                interruptCount++;
                awakeDuration += block.getDuration();
            } else if (block.getSportType() == SportType.DeepSleep) {
                deepSleepDuration += block.getDuration();
            } else {
                lightSleepDuration += block.getDuration();
            }
            session.addBlock(list.poll());
        }

        // 按睡眠总时长评分
        long sessionSeconds = session.getDuration();
        float s1 = 0;
        // Against 8 h (28800 s) the bands are 27360, 25344, 21600, 14400 and 12960 s; anything
        // shorter scores 1.
        if (sessionSeconds >= idealSleepSeconds * 0.95F) {
            s1 = 4.0F;
        } else if (sessionSeconds >= idealSleepSeconds * 0.88F) {
            s1 = 3.5F;
        } else if (sessionSeconds >= idealSleepSeconds * 0.75F) {
            s1 = 3.0F;
        } else if (sessionSeconds >= idealSleepSeconds * 0.5F) {
            s1 = 2.5F;
        } else if (sessionSeconds >= idealSleepSeconds * 0.45F) {
            s1 = 2.0F;
        } else {
            s1 = 1.0F;
        }
        new StringBuilder("combineSleep s1:").append(s1).append(" sleepLen:").append(sessionSeconds / 3600.0F);

        // 按中途醒来次数扣分
        float s2 = 0;
        // Each WakeUp block counts as one interruption: one costs 0.5 and two or more cost 1.
        if (interruptCount == 1) {
            s2 = -0.5F;

        } else if (interruptCount >= 2) {
            s2 = -1.0F;
        }
        new StringBuilder("combineSleep s2:").append(s1 + s2).append(" interrupt:").append(interruptCount);

        // 睡眠总时长与深睡时长的加分
        float s4 = 0;
        // Extra length above 31680 s (8.8 h) adds 1, and above 30240 s (8.4 h) adds 0.5.
        if (sessionSeconds > idealSleepSeconds * 1.1F) {
            s4 += 1.0F;
        } else if (sessionSeconds > idealSleepSeconds * 1.05) {
            s4 += 0.5F;
        }

        // Deep sleep above 12960 s adds 1, and above 10080 s adds 0.5.
        if (deepSleepDuration > idealSleepSeconds * 0.45F) {
            s4 += 1.0F;
        } else if (deepSleepDuration > idealSleepSeconds * 0.35F) {
            s4 += 0.5F;
        }

        new StringBuilder("combineSleep s4:").append(s1 + s2 + s4).append(" deepSleepLen:").append((float) deepSleepDuration / 3600F);

        float rating = s1 + s2 + s4;

        // 按入睡时刻扣分
        long sessionStart = session.getStartTime();
        Calendar sessionStartCal = Calendar.getInstance();
        sessionStartCal.setTimeInMillis(sessionStart * 1000L);
        int hour = sessionStartCal.get(Calendar.HOUR_OF_DAY);
        float s5 = 0;
        // A start in hour 0 costs 0.5 and a start in hours 1 to 15 costs 1; starts from 16:00 to
        // 23:59 cost nothing.
        if (hour >= 0
                && hour <= 0) {
            s5 = -0.5F;
        } else if (hour > 0
                && hour < 16) {
            s5 = -1.0F;
        }
        new StringBuilder("combineSleep s5:").append(rating + s5).append(" st:").append(sessionStartCal.getTime());

        rating = rating + s5;

        // Example: 7.2 h (25920 s) gives 3.5, one wake gives −0.5, 3 h of deep sleep gives +0.5,
        // and a 23:30 start gives 0, for a rating of 3.5. The maximum raw total of 6 is capped to
        // 5.
        rating = rating > 5F ? 5F : rating;
        rating = rating < 0F ? 0F : rating; // get in range 0 - 5
        session.rating = rating;
        session.awakeDuration = awakeDuration;
        // score holds the interruption count, not the rating.
        session.score = interruptCount;

        session.deepSleepDuration = deepSleepDuration;
        session.lightSleepDuration = lightSleepDuration;

        return session;
    }

    /**
     * Starts a Walk session with block and adds each following Walk block from the queue.
     */
    private static DomainBlockSession combineWalk(LinkedList<DomainBongBlock> list, DomainBongBlock block) {
        DomainBlockSession session = new DomainBlockSession();
        session.pushBlock(block);
        while (!list.isEmpty() && list.peek().getSportType() == SportType.Walk) {
            session.pushBlock(list.poll());
        }

        session.setCode(SportType.Walk.getTypeInt());
        return session;
    }

    /**
     * Takes the run of NoBongExercise, Quiet and Vehicle blocks. The session is Quiet if any Quiet
     * block is present, otherwise NoBongExercise, even when the run is all Vehicle.
     */
    private static DomainBlockSession combineQuiet(LinkedList<DomainBongBlock> list) {
        DomainBlockSession session = new DomainBlockSession();

        boolean hasQuiet = false;
        while (!list.isEmpty()
                && (list.peek().getSportType() == SportType.NoBongExercise
                || list.peek().getSportType() == SportType.Quiet
                || list.peek().getSportType() == SportType.Vehicle)
                ) {
            if (list.peek().getSportType() == SportType.Quiet) {
                hasQuiet = true;
            }
            session.pushBlock(list.poll());
        }

        if (hasQuiet) {
            session.setCode(SportType.Quiet.getTypeInt());
        } else {
            session.setCode(SportType.NoBongExercise.getTypeInt());
        }
        return session;
    }

    /**
     * A null list is treated as empty. The date comes from the blocks, while steps come from curve
     * data for the day of timeMillis.
     */
    public static Sum buildSum(List<DomainBongBlock> blockList, long timeMillis) {
        if (blockList == null) {
            blockList = new ArrayList<>();
        }
        Sum sum = new Sum();
        long timeStamp = 0;
        // The stored last-sync time raises the timestamp only inside the loop, so with no blocks
        // the date stays 0.
        long last = HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L);
        for (DomainBongBlock block : blockList) {
            if (timeStamp < block.getEndTime()) {
                timeStamp = block.getEndTime();
            }
            // Example: blocks ending at 1000 and 2000 with a last sync of 1500 leave timeStamp at
            // 2000; with a last sync of 2500 it becomes 2500.
            if (last > timeStamp) {
                timeStamp = last;
            }
            if (isSleepBlock(block)) {
                sum.setSleepTimeLength(sum.getSleepTimeLength() + block.getDuration());
                sum.setSleepTimes(sum.getSleepTimes() + 1);
                // Sleep quality is the highest rating among the sleep sessions, not an average.
                if (block instanceof DomainSleepSession) {
                    DomainSleepSession session = (DomainSleepSession) block;
                    if (sum.getSleepQuality() < session.rating) {
                        sum.setSleepQuality(session.rating);
                    }
                }
            }
            sum.setCalories(sum.getCalories() + block.getEnergy());
            sum.setDistance(sum.getDistance() + block.getDistance());
        }
        // The block times are in seconds; Sum's date is in milliseconds.
        sum.setDate(timeStamp * 1000);
        sum.setStep(getStepsOfDay(timeMillis));
        // Sleep durations are summed in seconds, like the other durations in this class, so
        // dividing by 60 gives minutes.
        sum.setSleepTimeLength(sum.getSleepTimeLength() / 60);
        // 1 卡 = 4.184 焦
        sum.setCalories(sum.getCalories() * 4.184F);
        return sum;
    }

    /**
     * Sums the steps of all curve rows timed from this local day's midnight to the next midnight,
     * both in seconds.
     */
    private static int getStepsOfDay(long timeMillis) {
        int result = 0;
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(timeMillis);
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        long start = cd.getTimeInMillis() / 1000;
        cd.add(Calendar.DATE, 1);
        long end = cd.getTimeInMillis() / 1000;
        List<CurveData> data = BongApp.getComponent().getCurveDao().queryBuilder().where(DBCurveDao.Properties.time.between(start, end)).build().forCurrentThread().list();
        for (CurveData curve : data) {
            result += curve.steps;
        }
        return result;
    }

    /**
     * Does nothing unless the sum's date falls on the current local day. Otherwise it sends the
     * Sum as JSON under "sum" on the io scheduler and returns at once; errors are only logged.
     */
    public static void uploadSum(Sum sum) {
        long timeStamp = sum.getDate();
        Calendar s = Calendar.getInstance();
        s.setTimeInMillis(timeStamp);
        Calendar today = Calendar.getInstance(); // 只上传今天的数据。
        boolean check = true;

        // Both year and day-of-year must match, so the same date in a different year is not
        // uploaded.
        if (today.get(Calendar.YEAR) == s.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == s.get(Calendar.DAY_OF_YEAR)) {
            check = true;
        } else {
            check = false;
        }

        if (check) {
            LoginedParams loginedParams = new LoginedParams();
            loginedParams.append("sum", new Gson().toJson(sum));
            BongApp.getComponent().getApi().uploadSum(loginedParams).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("BongAlgorithm", "uploadSum onError ", e);
                        }

                        @Override
                        public void onNext(Object b) {
                        }
                    });
        }

    }

    /**
     * Arguments are in seconds and filter on each block's start time. The newest-first ordering by
     * end time is the order getDayBlocks and its helpers depend on.
     */
    public static List<DomainBongBlock> loadBlockFromDB(long start, long end) {
        new StringBuilder("loadBlockFromDB start:").append(new Date(start * 1000L)).append(" end:").append(new Date(end * 1000L));
        List<BlockRecord> data = BongApp.getComponent().getBongBlockDao().queryBuilder().where(DBBongBlockDao.Properties.startTime.between(start, end)).orderDesc(DBBongBlockDao.Properties.endTime).build().forCurrentThread().list();

        List<DomainBongBlock> result = new ArrayList<>(data.size());

        for (BlockRecord record : data) {
            DomainBongBlock b = new DomainBongBlock();
            b.copyFrom(record);
            result.add(b);
        }

        return result;
    }

    /**
     * Loads a window wider than the day so that findDayStart can see the previous evening's sleep
     * and the following night. Example: a time on Tuesday at 15:00 loads blocks starting from
     * Monday 10:00 to Thursday 00:00.
     */
    public static List<DomainBongBlock> getBongBlockByDay(long timeSeconds) {
        Calendar cd = Calendar.getInstance();

        new StringBuilder("getBongBlockByDay: ").append(cd.getTime());

        cd.setTimeInMillis(timeSeconds * 1000L);
        cd.add(Calendar.DATE, -1);
        cd.set(Calendar.HOUR_OF_DAY, 10);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        long start = cd.getTimeInMillis() / 1000;

        new StringBuilder("getBongBlockByDay: ").append(cd.getTime());

        // The Calendar is at 10:00 on the previous day, so adding 3 days and clearing the time
        // gives midnight two days after the target day.
        cd.add(Calendar.DATE, 3);
        cd.set(Calendar.HOUR_OF_DAY, 0);
        cd.set(Calendar.SECOND, 0);
        cd.set(Calendar.MINUTE, 0);

        long end = cd.getTimeInMillis() / 1000;

        new StringBuilder("getBongBlockByDay: ").append(cd.getTime());

        List<DomainBongBlock> data = loadBlockFromDB(start, end);
        // The Calendar is reset to the target time because getDayBlocks clears the time of day
        // itself and also moves this Calendar forward a day.
        cd.setTimeInMillis(timeSeconds * 1000L);
        return getDayBlocks(data, cd);
    }
}
