/*
 * Handles a device sync exchange for SyncService. Progress events broadcast STARTED, errors
 * broadcast ERROR, and a final success broadcasts COMPLETELY_FINISHED. A response first frees
 * receivePermit, then merges the blocks and curves from every packet. It stores the last sync
 * time, hands the curves to CurveHelper, and replaces overlapping database blocks with each new
 * block and its slice of curves. It then broadcasts FINISHED, runs the blocking upload loop in
 * SyncService.uploadSyncData, and may refresh the weather before calling WeatherHelper.afterSync.
 */
package cn.dalrerel.bong.service;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import b.a.a.c.h;
import b.a.a.c.j;
import b.a.a.d_2;

import cn.dalrerel.bong.db.BongBlock;
import cn.dalrerel.bong.db.BongBlockDao$Properties;
import cn.dalrerel.bong.device.protocol.ResponseCallback;
import cn.dalrerel.bong.device.protocol.packet.BlockData;
import cn.dalrerel.bong.device.protocol.packet.CurveData;
import cn.dalrerel.bong.device.protocol.packet.SyncResponse;
import cn.dalrerel.bong.enums.FlowCardType;
import cn.dalrerel.bong.misc.CurveHelper;
import cn.dalrerel.bong.misc.WeatherHelper;
import cn.dalrerel.bong.misc.WeatherHelper$1;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.WeatherModel;
import cn.dalrerel.bong.utils.JsonUtils;
import cn.dalrerel.bong.utils.PreferenceUtils;
import cn.dalrerel.bong.utils.TimeUtils;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class SyncService$2 implements ResponseCallback {
    final SyncService service;

    SyncService$2(SyncService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Object object) {
        // 4 is COMPLETELY_FINISHED, sent after the FINISHED broadcast that onResponse emits once
        // the data is stored.
        service.sendSyncBroadcast(4);
    }

    @Override
    public final void onResponse(List list) {
        String tag = SyncService.TAG;
        new StringBuilder("onReceive() called with: rsp = [").append(list.size()).append("]");
        //不管是成功还是失败都要释放这个锁

        service.receivePermit.release();
        SyncResponse first = null;
        if (list.size() > 0) {
            first = (SyncResponse) list.get(0);
        }
        // An empty list, or a first packet with a zero count and no curves, means nothing to sync.
        // This path broadcasts CANCELED and skips storage, upload and the weather step.
        if (first == null || (first.getCount() == 0 && first.curves.size() == 0)) {
            service.sendSyncBroadcast(SyncService.CANCELED);
            return;
        }
        List<BlockData> blocks = new ArrayList<>();
        //合并所有的曲线
        List<CurveData> curves = new ArrayList<>();
        // Packets are merged in list order. filterCurvesByRange relies on the merged curves rising
        // in time.
        for (SyncResponse aRsp : (List<SyncResponse>) list) {
            blocks.addAll(aRsp.blocks);
            curves.addAll(aRsp.curves);
        }
        for (CurveData aData : curves) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            new StringBuilder("handleRspList time:").append(format.format(new Date(aData.time * 1000L)))
                    .append(" energy:").append(aData.energy).append(" step:").append(aData.step)
                    .append(" swing:").append(aData.swing).append(" heart:").append(aData.heart);
        }
        new StringBuilder("handleRspList block:").append(blocks.size()).append(" curves:").append(curves.size());
        //更新上次同步时间
        Hawk.put("hawk_last_sync_time_stamp", service.lastSyncTime);

        // Curves are handed over as one merged list before blocks are stored, so this step sees
        // every packet's curves at once.
        CurveHelper.handleCurves(curves);


        // Each block receives only the curves whose time falls in its own start-to-end range.
        for (BlockData b : blocks) {
            List<CurveData> curvesOfRange = SyncService.filterCurvesByRange(curves, b.start, b.end);
            handleBlock(b, curvesOfRange);
        }
        service.dataManager.clear();
        Intent _intent = new Intent(SyncService.SYNC_INTENT_FILTER);
        // The extra named sync_first_type carries the number of response packets, not a type
        // constant. The FINISHED type goes in sync_intent_type.
        _intent.putExtra("sync_first_type", list.size());
        _intent.putExtra("sync_first_start_time", service.syncStartTime);
        _intent.putExtra("sync_first_end_time", service.lastSyncTime);
        _intent.putExtra("sync_intent_type", SyncService.FINISHED);
        service.localBroadcastManager.a(_intent);
        // Runs on this callback's thread and returns only when the upload loop ends.
        SyncService.uploadSyncData(service);
        //上传天气

        WeatherHelper weatherHelper = new WeatherHelper();
        long time = PreferenceUtils.getLastWeatherTime();
        // The refresh runs whenever the stored weather time lies before the current time. For
        // example, last time 1000 and now 5000 give 4000 > 0, so it proceeds. Without a weather
        // flow card, nothing is refreshed.
        if (System.currentTimeMillis() - time > 0L) {
            new StringBuilder("uploadWeather 更新天气 time = ").append(TimeUtils.format(System.currentTimeMillis()));
            FlowCardStruct weatherFlowCardStruct = WeatherHelper.getFlowCard(FlowCardType.WEATHER.getType());


            if (weatherFlowCardStruct != null) {
                WeatherModel weatherModel = JsonUtils.fromJson(weatherFlowCardStruct.getCustom(), WeatherModel.class);

                // A missing model, automatic location or an empty city code sends the card to
                // WeatherHelper$1 through an asynchronous chain. Only a fixed, non-empty city code
                // calls updateWeather directly.
                if (!(weatherModel != null && !weatherModel.isAutoLocate() && !TextUtils.isEmpty(weatherModel.getCityCode()))) {
                    new StringBuilder("startUploadWeather: mainLooper id= ")
                            .append(Looper.getMainLooper().getThread().getId());
                    new StringBuilder("startUploadWeather:  current Thread id = ")
                            .append(Thread.currentThread().getId());
                    e.a_2.a(Integer.valueOf(1)).a(e.a.b.a_2.a())
                            .a(new WeatherHelper$1(weatherHelper, weatherFlowCardStruct));
                } else {
                    //非自动获取城市且cityCode已经有值
                    weatherHelper.updateWeather();
                }
            }
        } else {
            new StringBuilder("uploadWeather 时间间隔过短  当前时间").append(TimeUtils.format(System.currentTimeMillis()))
                    .append("，上次时间 = ").append(TimeUtils.format(time));
        }
        // Runs after every non-canceled response, whether or not the weather was refreshed.
        WeatherHelper.afterSync();
    }

    /**
     * Stores one block only when its length in seconds is above 0 and at most 21600 (6 hours). For
     * example, start 3600 and end 7200 give 3600 seconds and the block is stored. A zero or
     * negative length, or 21601 seconds, only builds a message.
     */
    private void handleBlock(BlockData block, List<CurveData> curvesOfRange) {
        long start = block.start;
        long end = block.end;
        //只处理时长在0到6小时之间的块
        if (end - start > 0L && end - start <= 21600L) {
            new StringBuilder("handleBlock start:").append(service.dateFormat.format(new Date(1000L * start)))
                    .append("  ~  ").append(service.dateFormat.format(new Date(1000L * end))).append(" s:")
                    .append(block.start).append(" e:").append(block.end).append("  type:")
                    .append(block.type.toString()).append(" curves:").append(curvesOfRange.size())
                    .append(" swing:").append(block.swing);
            BongBlock bongBlock = BongBlock.create(block, curvesOfRange);
            //先删除数据库中与该时间段相关的旧块，再插入
            h queryBuilder = h.a(service.blockDao);
            j endCondition = BongBlockDao$Properties.EndTime.b(end);
            b.a.a.f_2 startProperty = BongBlockDao$Properties.StartTime;
            Long startValue = start;
            // Three conditions on StartTime and EndTime are joined with " OR " into the delete's
            // WHERE clause.
            j firstCondition = queryBuilder.a(endCondition,
                    new b.a.a.c.l(startProperty, "<=?", startValue), new j[0]);
            j secondCondition = queryBuilder.a(
                    BongBlockDao$Properties.EndTime.a(Long.valueOf(start), Long.valueOf(end)),
                    BongBlockDao$Properties.StartTime.b(Long.valueOf(start)), new j[0]);
            j[] otherConditions = {BongBlockDao$Properties.StartTime.a(Long.valueOf(start))};
            queryBuilder.c.a(queryBuilder.c.a(" OR ", firstCondition, secondCondition, otherConditions));
            // A DELETE is built from a bare table name, so any join registered on the builder
            // aborts with an exception before anything is deleted.
            if (!queryBuilder.e.isEmpty()) {
                throw new d_2("JOINs are not supported for DELETE queries");
            }
            String tableName = queryBuilder.f.a();
            String quotedTableName = "\"" + tableName + "\"";
            String deleteSql = "DELETE FROM " + quotedTableName;
            StringBuilder sqlBuilder = new StringBuilder(deleteSql);
            queryBuilder.a(sqlBuilder, queryBuilder.g);
            // The DELETE has no table alias, so any column prefix of queryBuilder.g followed by a
            // dot and quote is rewritten to the quoted table name. This keeps the column
            // references pointing at the real table.
            String sql = sqlBuilder.toString().replace(queryBuilder.g + ".\"", "\"" + tableName + "\".\"");
            queryBuilder.b();
            // The delete runs before the insert, so the new block never sits alongside the old
            // rows it replaces.
            b.a.a.c.c_2 deleteQuery = b.a.a.c.c_2.a(queryBuilder.f, sql, queryBuilder.d.toArray());
            ((b.a.a.c.c_2) deleteQuery.f.a(deleteQuery)).b();
            long rowId = service.blockDao.b(bongBlock);
            // A negative row id means the block was not inserted. Only a message is built, and the
            // caller goes on to the next block.
            if (rowId < 0L) {
                new StringBuilder("handleBlock not insert:").append(rowId).append(" b:").append(bongBlock.toString());
            }
            return;
        }
        new StringBuilder("handleBlock start:").append(service.dateFormat.format(new Date(start * 1000L)))
                .append("  ~  ").append(service.dateFormat.format(new Date(end * 1000L))).append(" s:")
                .append(block.start).append(" e:").append(block.end).append("  type:")
                .append(block.type.toString()).append(" curves:").append(curvesOfRange.size())
                .append(" swing:").append(block.swing);
    }


    /**
     * Called once per packet sent, and every call broadcasts STARTED again.
     */
    @Override
    public final void onProgress(int sendingIndex, int sendingOrReceiving) {
        String tag = SyncService.TAG;
        new StringBuilder("onSendPerPackage() called with: index = [").append(sendingIndex)
                .append("], total = [").append(sendingOrReceiving).append("]");
        service.sendSyncBroadcast(SyncService.STARTED);
    }

    @Override
    public final void onError(Exception exception) {
        String tag = SyncService.TAG;
        service.sendSyncBroadcast(SyncService.ERROR);

        //不管是成功还是失败都要释放这个锁
        service.receivePermit.release();
    }
}
