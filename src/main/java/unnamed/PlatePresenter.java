/*
 * Applies one of the WatchPlate faces to the band over BLE and shows which face the band currently
 * displays. applyPlate first queries device info and refuses a plate whose version check fails.
 * Otherwise, on an io thread, it sends a FileRequest with the plate's UUID bytes; when that does
 * not report success, it reads the plate binary from assets and uploads it through
 * DataChunkRequest and then FileChunkRequest. selectedPlateIndex holds the plate in flight; the
 * finishing paths reset it to -1 and call setProgress(-10, 1, 1). refresh reads the band's current
 * face UUID and selects the matching plate.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import cn.dalrerel.bong.BongApp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Watch plate Mvp presenter
 */

public class PlatePresenter implements PlateContract.Presenter {
    /**
     * Tag for the upload and refresh requests. For a PlatePresenter instance it equals
     * getClass().getName(), the name that onNext and release cancel by.
     */
    static final String TAG = PlatePresenter.class.getName();
    /**
     * view component
     */
    PlateContract.View view;
    /**
     * local save of plates
     */
    WatchPlate[] plates = WatchPlate.values();
    /**
     * current selected plate
     */
    int selectedPlateIndex;

    /**
     * Registers with the view right away, so the view holds this presenter before any other method
     * is called.
     */
    public PlatePresenter(PlateContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * get all plates
     */
    @Override
    public WatchPlate[] getPlates() {
        return plates;
    }

    @Override
    public WatchPlate getPlate(int plateIdx) {
        // plateIdx must be in 0..plates.length-1, or the array access throws
        // ArrayIndexOutOfBoundsException.
        return plates[plateIdx];
    }

    /**
     * 应用表盘
     *
     * @param plateIdx 表盘的索引
     */
    @Override
    public void applyPlate(final int plateIdx) {
        // Stored so that the nested callbacks, which run later, report progress and selection for
        // this plate. A second applyPlate call before they finish overwrites it.
        selectedPlateIndex = plateIdx;
        view.setProgress(selectedPlateIndex, 0, 100);
        BongApp.getComponent().getBleManager().send(new DeviceInfoQuery(new DataCallback<DeviceInfoProto.BatteryInfo>() {
            @Override
            public void onData(DeviceInfoProto.BatteryInfo item) {

            }

            @Override
            public void onResult(List<DeviceInfoProto.BatteryInfo> data) {
                // With a null or empty reply nothing further happens, and selectedPlateIndex keeps
                // the requested index.
                if(data != null && data.size() > 0){
                    DeviceInfoProto.BatteryInfo info = data.get(0);

                    // Passes the plate's version string (e.g. "1.0.5" for ROME) and the device's
                    // version to AppUtils.isSameOrOlderVersion. When that returns false, the plate
                    // is refused with an error tip and the attempt ends.
                    if (!AppUtils.isSameOrOlderVersion(plates[plateIdx].version, info.getVersion())) {
                        view.showErrorTip(2131231986);
                        view.setProgress(-10, 1, 1);
                        selectedPlateIndex = -1;
                        return;
                    } else {
                        // Moves the rest onto an io thread. The Subscription is added to
                        // view.getCompositeSubscription() once subscribe returns.
                        Subscription sub = Observable.just(plates[plateIdx])
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<WatchPlate>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("PlatePresenter", "sendPlate: ", e);
                                        view.setProgress(-10, 1, 1);
                                        selectedPlateIndex = -1;
                                    }

                                    @Override
                                    public void onNext(final WatchPlate watchPlate) {

                                        // Cancels requests under the class name (TAG for a
                                        // PlatePresenter) before this plate's own requests are
                                        // sent.
                                        BongApp.getComponent().getBleManager().cancel(PlatePresenter.this.getClass().getName());
                                        BongApp.getComponent().getBleManager().send(new FileRequest(watchPlate.getUUIDBytes(), new DataCallback<FaceMessages.FaceResponse>() {
                                            @Override
                                            public void onData(FaceMessages.FaceResponse item) {

                                            }

                                            @Override
                                            public void onResult(List<FaceMessages.FaceResponse> faceResponses) {
                                                // When the band reports success for this UUID, the
                                                // plate is selected straight away: the assets are
                                                // not read and nothing is uploaded.
                                                if (faceResponses != null && faceResponses.size() > 0
                                                        && faceResponses.get(0).status == FaceMessages.ResultCode.success) {
                                                    view.selectPlate(selectedPlateIndex);
                                                    view.setProgress(-10, 1, 1);
                                                    selectedPlateIndex = -1;
                                                } else {
                                                    // 表盘不在手环上, 从assets读取并发送
                                                    byte[] platedata = null;
                                                    try {
                                                        Resources resources = view.getContext().getResources();
                                                        AssetManager am = resources.getAssets();
                                                        InputStream is = am.open(watchPlate.binFileName);
                                                        // Reads the binary named "{UUID}.bin" in one call,
                                                        // sized by available(). On IOException the error is
                                                        // only logged and data stays null.
                                                        platedata = new byte[is.available()];
                                                        is.read(platedata);
                                                        is.close();
                                                    } catch (IOException e) {
                                                        Log.e("PlatePresenter", "setPlate2Device: ", e);
                                                    }
                                                    // Final copy so the anonymous callbacks can pass the
                                                    // same bytes to both DataChunkRequest and
                                                    // FileChunkRequest.
                                                    final byte[] data = platedata;
                                                    BongApp.getComponent().getBleManager().send(new DataChunkRequest(FirmwareProto.FileType.NX2_WATCH_SKIN, data, new DataCallback<FirmwareProto.FileStatus>() {
                                                        @Override
                                                        public void onData(FirmwareProto.FileStatus item) {

                                                        }

                                                        @Override
                                                        public void onResult(List<FirmwareProto.FileStatus> list) {
                                                            // The first FileStatus decides. SUCCESS moves on to
                                                            // FileChunkRequest with the same bytes and the size
                                                            // the band returned; any other result calls this
                                                            // callback's own onError, which resets progress and
                                                            // shows the failure tip.
                                                            FirmwareProto.FileStatus fileStatus = list.get(0);
                                                            if (fileStatus != null && fileStatus.result == FirmwareProto.ResultCode.SUCCESS) {
                                                                BongApp.getComponent().getBleManager().send(new FileChunkRequest(FirmwareProto.FileType.NX2_WATCH_SKIN, data, fileStatus.size, new DataCallback<FirmwareProto.FileStatus>() {
                                                                    @Override
                                                                    public void onData(FirmwareProto.FileStatus item) {

                                                                    }

                                                                    @Override
                                                                    public void onResult(List<FirmwareProto.FileStatus> list) {
                                                                        // Only SUCCESS in the first entry finishes the
                                                                        // upload. Any other status, or a null or empty list,
                                                                        // falls through to onError(null).
                                                                        if(list != null && list.size() > 0) {
                                                                            FirmwareProto.FileStatus fileStatus = list.get(0);
                                                                            if (fileStatus.result == FirmwareProto.ResultCode.SUCCESS) {
                                                                                view.selectPlate(selectedPlateIndex);
                                                                                view.setProgress(-10, 1, 1);
                                                                                selectedPlateIndex = -1;
                                                                                return;
                                                                            }
                                                                        }

                                                                        onError(null);
                                                                    }

                                                                    @Override
                                                                    public void onProgress(int read, int size) {
                                                                        // Forwards transfer progress for the plate in
                                                                        // flight; e.g. read 2048 of size 8192 becomes
                                                                        // setProgress(index, 2048, 8192).
                                                                        view.setProgress(selectedPlateIndex, read, size);
                                                                    }

                                                                    @Override
                                                                    public void onError(Exception e) {
                                                                        view.setProgress(-10, 1, 1);
                                                                        selectedPlateIndex = -1;
                                                                        view.showErrorTip(2131231633);
                                                                    }
                                                                }), TAG);
                                                            } else {
                                                                Log.e("PlatePresenter", "onReceive: read plate file info failure");
                                                                onError(null);
                                                            }
                                                        }
                                                        @Override
                                                        public void onProgress(int read, int size) {

                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            view.setProgress(-10, 1, 1);
                                                            selectedPlateIndex = -1;
                                                            view.showErrorTip(2131231633);
                                                        }
                                                    }), TAG);
                                                }
                                            }

                                            @Override
                                            public void onProgress(int read, int size) {

                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                // A failed UUID request, unlike a non-success
                                                // status, does not fall back to uploading from
                                                // assets.
                                                view.showErrorTip(2131231633);
                                                view.setProgress(-10, 1, 1);
                                                selectedPlateIndex = -1;
                                            }
                                        }), TAG);

                                    }
                                });
                        view.getCompositeSubscription().add(sub);
                    }
                }
            }

            @Override
            public void onProgress(int read, int size) {

            }

            @Override
            public void onError(Exception e) {
                // The device-info query failed, so no plate request was sent; this path shows a
                // different tip id from the upload failures.
                Log.e("PlatePresenter", "checkDeviceVersion: ", e);
                view.showErrorTip(2131231308);
                view.setProgress(-10, 1, 1);
                selectedPlateIndex = -1;
           }
        }));
    }

    /**
     * 获取手环上当前的表盘
     */
    @Override
    public void refresh() {
        BongApp.getComponent().getBleManager().send(new WatchSkinRequest(new DataCallback<FaceMessages.FaceRequest>() {
            @Override
            public void onData(FaceMessages.FaceRequest item) {

            }

            @Override
            public void onResult(List<FaceMessages.FaceRequest> data) {
                // Only the first reply counts. A null or empty result, and onError, leave the view
                // unchanged.
                final FaceMessages.FaceRequest faceRequest = (data != null && data.size() > 0) ? data.get(0) : null;
                if (faceRequest == null) {
                    return;
                }
                new StringBuilder().append("onReceive: uuid = ").append(HexUtil.toHexString(faceRequest.image.data.toByteArray()));
                // Reads the first 16 bytes as two longs, high half first, to rebuild the UUID.
                // ByteBuffer.wrap already defaults to big-endian, and fewer than 16 bytes throws
                // BufferUnderflowException.
                ByteBuffer byteBuffer = ByteBuffer.wrap(faceRequest.image.data.toByteArray());
                byteBuffer.order(ByteOrder.BIG_ENDIAN);

                long most = byteBuffer.getLong();
                long least = byteBuffer.getLong();

                final UUID uuid = new UUID(most, least);
                new StringBuilder().append("onReceive: uuid = ").append(uuid.toString());

                for (int i = 0; i < plates.length; i++) {
                    WatchPlate plate = plates[i];
                    new StringBuilder().append("compare: uuid = ").append(plate.uuid.toString());
                    new StringBuilder().append("onReceive: byte = ").append(HexUtil.toHexString(UuidUtils.toBytes(plate.uuid)));
                    // compareTo returns 0 only for equal UUIDs, so the first matching plate is
                    // selected and the loop stops.
                    if (plate.uuid.compareTo(uuid) == 0) {
                        final int plateIndex = i;
                        // runOnUiThread runs the Runnable on the UI thread, at once if the caller
                        // is already on it, so the view calls happen there.
                        view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.selectPlate(plateIndex);
                                view.focusPlate(plateIndex);
                            }
                        });
                        break;
                    }
                }

            }
            @Override
            public void onProgress(int read, int size) {

            }

            @Override
            public void onError(Exception e) {

            }
        }),TAG);
    }

    /**
     * 取消本页面发出的设备请求
     */
    @Override
    public void release() {
        // Cancels by the runtime class name, which equals TAG for a PlatePresenter instance and so
        // covers the upload and refresh requests sent with TAG.
        BongApp.getComponent().getBleManager().cancel(getClass().getName());
    }
}
