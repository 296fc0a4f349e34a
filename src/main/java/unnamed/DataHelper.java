/*
 * Turns a batch of band history into stored records and computed results. handleRspLists parses
 * the raw, heart, block and curve byte lists through HistoryParser and passes the raw records to
 * handleRawData. That method widens the start time back to earlier stored blocks, uploads the new
 * raw records as JSON in the background and stores them. It then feeds a recent window of raw
 * data, the user profile and waiting blocks to BongAlg, and saves the blocks and curves it
 * returns. BongAlg is static shared state, cleared before it is filled and again once results are
 * saved.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBCurveDao;
import cn.dalrerel.bong.db.DBRawDataDao;
import cn.dalrerel.bong.db.DBWaitingBlockDao;
import cn.dalrerel.bong.model.BongRawData;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sdk.BongAlg;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class DataHelper {

	private final static String TAG = DataHelper.class.getSimpleName();

	/**
	 * Times are Unix seconds, as the conversions to Date by multiplying by 1000 show. Null raw,
	 * heart and block lists become empty lists so the parser always gets a list; curveList is
	 * passed on as given.
	 */
	public static void handleRspLists(List<byte[]> rawList, List<byte[]> heartList, List<byte[]> blockList, List<byte[]> curveList, long endTime, long startTime) {
		new StringBuilder("handleRspList start = [").append(new Date(startTime * 1000)).append("] end = [").append(new Date(endTime * 1000)).append("]");
		if (rawList == null) {
			rawList = new ArrayList<>();
		}
		if (blockList == null) {
			blockList = new ArrayList<>();
		}
		if (heartList == null) {
			heartList = new ArrayList<>();
		}
		// Raw and heart byte lists are combined into one list of RawDataRecord, which is the only
		// parser result carried on to handleRawData.
		List<RawDataRecord> tempRawDataList = HistoryParser.parseRawData(rawList, heartList);
		HistoryParser.parseBlocks(blockList);
		HistoryParser.parseCurves(curveList);
		handleRawData(tempRawDataList, endTime, startTime);
	}

	/**
	 * rawDataList must not be null, since its size is read at once. startTime is a local copy that
	 * can be moved earlier, and that adjusted value bounds the pruning, the query windows and the
	 * last report timestamp below.
	 */
	public static void handleRawData(List<RawDataRecord> rawDataList,
			long endTime,
			long startTime) {

		new StringBuilder("handleRawData() called with: rawDataList = [").append(rawDataList.size()).append("], endTime = [").append(endTime).append("], startTime = [").append(startTime).append("]");

		// 取开始时间之前最近的4个block，如有更早的则把start提前到其中最早的开始时间
		List<BlockRecord> blockRecords = BongApp.getComponent().getBongBlockDao().queryBuilder().where(DBBongBlockDao.Properties.startTime.le(startTime))
				.orderDesc(DBBongBlockDao.Properties.startTime)
				.limit(4)
				.build().forCurrentThread().list();
		// The query returns up to four blocks starting at or before startTime, newest first. If
		// they start at 900, 800, 700 and 600 and startTime is 1000, the loop lowers startTime to
		// 600, the earliest of them. With no blocks, startTime stays as passed.
		if (blockRecords != null && blockRecords.size() != 0) {
			for (BlockRecord record : blockRecords) {
				if (record.startTime < startTime) {
					startTime = record.startTime;
				}
			}
		}
		new StringBuilder("onHandleIntent after adjust start:").append(new Date(startTime * 1000)).append(" end:").append(new Date(endTime * 1000));

		// Runs in the background while the method carries on with the database and BongAlg on the
		// calling thread. Records are mapped to BongRawData and serialized on the computation
		// scheduler, then uploaded on the io scheduler.
		Observable
				.just(rawDataList)
				.subscribeOn(Schedulers.computation())
				.map(new Func1<List<RawDataRecord>, String>() {
					@Override
					public String call(List<RawDataRecord> rawDataRecords) {
						List<BongRawData> list = new ArrayList<>(rawDataRecords.size());
						// The logged-in user's id is read once per batch and stamped on every
						// uploaded record.
						int uid = BongApp.getComponent().getUserManager().getUser().getId();
						for (RawDataRecord rawRecord : rawDataRecords) {
							BongRawData rawData = new BongRawData();
							rawData.setUserId(uid);
							rawData.setAlert(rawRecord.alert == null ? null : rawRecord.alert.intValue());
							rawData.setAmp(rawRecord.amp == null ? null : rawRecord.amp);
							rawData.setBongFlag(rawRecord.bongflag == null ? null : rawRecord.bongflag.intValue());
							rawData.setChargeFlag(rawRecord.chargeflag == null ? null : rawRecord.chargeflag.intValue());
							// Stored timestamps are seconds; the upload model takes milliseconds,
							// so 1700 becomes 1700000. A null timestamp stays null.
							rawData.setDataTime(rawRecord.timestamp == null ? null : rawRecord.timestamp * 1000L);
							rawData.setMove(rawRecord.move == null ? null : rawRecord.move.intValue());
							rawData.setQuiet(rawRecord.quiet == null ? null : rawRecord.quiet.intValue());
							rawData.setRun(rawRecord.run == null ? null : rawRecord.run.intValue());
							rawData.setStep(rawRecord.steps == null ? null : rawRecord.steps.intValue());
							rawData.setSwim(rawRecord.swim == null ? null : rawRecord.swim.intValue());
							rawData.setWalk(rawRecord.walk == null ? null : rawRecord.walk.intValue());
							list.add(rawData);
						}
						// The whole batch becomes one JSON array string, which onNext sends as the
						// "data" parameter.
						return new Gson().toJson(list);
					}
				})
				.observeOn(Schedulers.io())
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {
						Log.e(TAG, "uploadRawData ", throwable);
					}

					// execute() makes the call block on the io thread. An IOException is logged
					// and the batch is not retried here.
					@Override
					public void onNext(String data) {
						LoginedParams params = new LoginedParams();
						params.append("data", data);
						try {
							BongApp.getComponent().getApi().uploadRawdata(params).execute();
						} catch (IOException e) {
							Log.e(TAG, "upload Rawdata ", e);
						}
					}
				});


		// for BongAlgSDK
		BongApp.getComponent().getRawDataDao().insertOrReplaceInTx(rawDataList);
		// 删除6天前的数据
		BongApp.getComponent().getRawDataDao().queryBuilder()
				.where(DBRawDataDao.Properties.timestamp.lt(startTime - TimeUnit.DAYS.toSeconds(6))).buildDelete().forCurrentThread()
				.executeDeleteWithoutDetachingEntities();
		// Runs after the new records have been inserted, so the window holds them together with
		// stored records from up to six hours before startTime up to endTime, oldest first.
		List<RawDataRecord> tmpRawList = BongApp.getComponent().getRawDataDao().queryBuilder()
				.where(DBRawDataDao.Properties.timestamp.ge(startTime - TimeUnit.HOURS.toSeconds(6)), DBRawDataDao.Properties.timestamp.le(endTime))
				.orderAsc(DBRawDataDao.Properties.timestamp).build().forCurrentThread().list();

		BongAlg.clear();// 清空bongSDK数据

		if (tmpRawList != null) {
			new StringBuilder("handleRawData: tmpSize  before subList size = ").append(tmpRawList.size());
			int fromIndex = 0;
			// The algorithm gets at most the newest 12*60*6-1 = 4319 records. With 5000 rows
			// fromIndex is 681, so rows 681 to 4999 are kept; with 4319 or fewer nothing is
			// dropped.
			if (tmpRawList.size() > 12 * 60 * 6 - 1) {
				fromIndex = tmpRawList.size() - (12 * 60 * 6 - 1);
			}
			tmpRawList = tmpRawList.subList(fromIndex, tmpRawList.size());

			long[] timestamps = new long[tmpRawList.size()];
			short[] quiets = new short[tmpRawList.size()];
			short[] alerts = new short[tmpRawList.size()];
			short[] moves = new short[tmpRawList.size()];
			short[] walks = new short[tmpRawList.size()];
			short[] runs = new short[tmpRawList.size()];
			short[] swims = new short[tmpRawList.size()];
			short[] bongFlags = new short[tmpRawList.size()];
			short[] chargeFlags = new short[tmpRawList.size()];
			short[] stepCounts = new short[tmpRawList.size()];
			int[] ams = new int[tmpRawList.size()];
			int[] heartRates = new int[tmpRawList.size()];
			for (int i = 0; i < tmpRawList.size(); i++) {
				RawDataRecord raw = tmpRawList.get(i);
				// The boxed timestamp is narrowed with intValue and widened back to long; a null
				// timestamp becomes 0.
				timestamps[i] = raw.timestamp == null ? 0 : raw.timestamp.intValue();
				quiets[i] = raw.quiet == null ? 0 : raw.quiet.shortValue();
				alerts[i] = raw.alert == null ? 0 : raw.alert.shortValue();
				moves[i] = raw.move == null ? 0 : raw.move.shortValue();
				walks[i] = raw.walk == null ? 0 : raw.walk.shortValue();
				runs[i] = raw.run == null ? 0 : raw.run.shortValue();
				swims[i] = raw.swim == null ? 0 : raw.swim.shortValue();
				bongFlags[i] = raw.bongflag == null ? 0 : raw.bongflag.shortValue();
				chargeFlags[i] = raw.chargeflag == null ? 0 : raw.chargeflag.shortValue();
				stepCounts[i] = raw.steps == null ? 0 : raw.steps.shortValue();
				// Missing fields in any record are sent to the algorithm as 0 rather than skipped,
				// so every array keeps one slot per record.
				ams[i] = raw.amp == null ? 0 : raw.amp;
				heartRates[i] = raw.heartrate == null ? 0 : raw.heartrate;
			}

			// 把最近的数据加入算法库
			new StringBuilder("handleRspList set raw data and heart len = ").append(tmpRawList.size());
			// Raw and heart arrays share the same timestamps array, so the two series line up
			// index by index.
			BongAlg.setRawData(timestamps, quiets, alerts, moves, walks, runs, swims, bongFlags, chargeFlags, stepCounts, ams);
			BongAlg.setHeartData(timestamps, heartRates);

			// Without a user, or with any of id, gender, weight or height missing, the method
			// returns before computing. The raw data has already been set in BongAlg by then and
			// no blocks or curves are saved.
			User user = BongApp.getComponent().getUserManager().getUser();
			if (user != null) {
				if (user.getId() == null || user.getGender() == null
						|| user.getWeight() == null || user.getHeight() == null) {
					Log.e(TAG, "handleRspList user info missing");
					return;
				}
				new StringBuilder("handleRspList uid:").append(user.getId()).append(" gender:").append(user.getGender()).append(" weight:").append(user.getWeight()).append(" height:").append(user.getHeight());
				// Gender is passed as 1 only when the trimmed string is exactly "1", and 0 for any
				// other value. Weight is truncated to an int.
				BongAlg.setUserInfo(
						user.getId(), user.getHeight(), TextUtils.equals("1", user.getGender().trim()) ? 1 : 0, user.getWeight().intValue());
			} else {
				return;
			}

			// 从数据库取出最近的block集合，加入bong算法库
			List<DBWaitingBlock> list = BongApp.getComponent().getWaitingBlockDao().queryBuilder().
					where(DBWaitingBlockDao.Properties.startTime.ge(startTime - TimeUnit.HOURS.toSeconds(6)),
							DBWaitingBlockDao.Properties.startTime.le(endTime)).build().forCurrentThread().list();
			if (list != null) {
				for (DBWaitingBlock b : list) {
					new StringBuilder("DBWaitingBlock: ").append(RecordStringUtil.formatTypedRange(b));
				}
				// Waiting blocks use the same six-hour-back window as the raw data. A null start,
				// end or type is passed as 0.
				long[] pd_start = new long[list.size()];
				long[] pd_end = new long[list.size()];
				int[] pd_type = new int[list.size()];
				for (int i = 0; i < list.size(); i++) {
					DBWaitingBlock db = list.get(i);
					pd_start[i] = db.startTime == null ? 0 : db.startTime;
					pd_end[i] = db.endTime == null ? 0 : db.endTime;
					pd_type[i] = db.presentType == null ? 0 : db.presentType;
				}

				new StringBuilder("handleRspList set block state len = ").append(list.size());
				BongAlg.setBlockState(pd_start, pd_end, pd_type);
			}

			// Uses the start time as adjusted by the earlier stored blocks, not the value passed
			// in.
			BongAlg.setLastReportTimestamp(startTime);

			// On failure the method logs and returns, leaving stored blocks and curves unchanged.
			if (!BongAlg.computeResult()) {
				Log.e(TAG, "handleRspList compute result failure");
				return;
			}

			int blockLen = BongAlg.getResultBlockLen();
			int curveLen = BongAlg.getResultCurveLen();

			new StringBuilder("handleRspList bl = ").append(blockLen).append(" cl = ").append(curveLen);

			List<BlockRecord> blockRecords2 = new ArrayList<>(blockLen);
			List<CurveData> curves = new ArrayList<>(curveLen);

			long[] curveTimes = BongAlg.getCurveTimeStamp();
			short[] curveSteps = BongAlg.getCurveSteps();
			short[] curveSwings = BongAlg.getCurveSwings();
			short[] curveEnergies = BongAlg.getCurveEnergy();
			BongAlg.getCurveHeartRate();

			// minStartTime ends as the earliest curve time. If curveLen is 0 it stays
			// Long.MAX_VALUE, so the later delete of curves at or after it matches nothing and the
			// insert adds nothing.
			long minStartTime = Long.MAX_VALUE;
			for (int i = 0; i < curveLen; i++) {
				CurveData curve = new CurveData();
				curve.time = curveTimes[i];
				// The algorithm reports energy in hundredths; 250 becomes 2.5F.
				curve.energy = curveEnergies[i] / 100F;
				curve.steps = (int) curveSteps[i];
				curve.swings = (int) curveSwings[i];
				if (minStartTime > curve.time) {
					minStartTime = curve.time;
				}

				curves.add(curve);
			}

			long[] blockStarts = BongAlg.getBlockStartTimeStamp();
			long[] blockEnds = BongAlg.getBlockEndTimeStamp();
			int[] blockTypes = BongAlg.getBlockPresentType();
			int[] energies = BongAlg.getBlockEnergy();
			int[] steps = BongAlg.getBlockSteps();
			int[] distances = BongAlg.getBlockDistance();
			int[] blockSwings = BongAlg.getBlockSwings();
			int[] blockCycles = BongAlg.getBlockCycles();
			for (int i = 0; i < blockLen; i++) {
				BlockRecord record = new BlockRecord();
				record.startTime = blockStarts[i];
				record.endTime = blockEnds[i];
				record.presentType = blockTypes[i];
				record.energy = energies[i] / 100F;
				record.steps = steps[i];
				// Integer division drops the remainder: 1234 becomes 12.
				record.distance = distances[i] / 100;
				record.swings = blockSwings[i];
				record.cycles = blockCycles[i];
				// New blocks are marked as not yet uploaded, so they remain pending for upload.
				record.isUploaded = false;

				blockRecords2.add(record);

				new StringBuilder("handleRawData: ").append(RecordStringUtil.formatSummary(record));
			}
			// BlockHelper decides how these computed blocks merge with the ones already stored.
			BlockHelper.saveBlocks(blockRecords2);

			// 以minStartTime为分界线删除旧数据，插入新数据
			BongApp.getComponent().getCurveDao().queryBuilder().where(DBCurveDao.Properties.time.ge(minStartTime)).buildDelete().forCurrentThread()
					.executeDeleteWithoutDetachingEntities();
			new StringBuilder("minStartTime: ").append(new Date(minStartTime * 1000));
			// Curves from minStartTime onward were deleted first, so this insert replaces that
			// range with the fresh results without leaving stale points beyond it.
			BongApp.getComponent().getCurveDao().insertOrReplaceInTx(curves);

			// Clears the algorithm state only on the success path; the early returns above skip
			// this call.
			BongAlg.clear();
		}

	}

}
