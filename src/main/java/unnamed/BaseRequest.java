/*
 * Base for a request sent through a packet queue. A subclass encodes its protobuf message with
 * setData, and buildPackets turns those bytes into Packets. Each response Packet goes through
 * onPacket, which decodes it with the subclass's parse. onPacket calls the callback directly on
 * the caller's thread for each response; deliverResults, deliverProgress and onError post to the
 * shared Handler instead. Clearing the callback silences all four.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.dalrerel.bong.BongApp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Request for the low level packet queue.
 */
public abstract class BaseRequest<T extends GeneratedMessageLite, R extends GeneratedMessageLite> extends TaggedItem {

    /**
     * Command type written into each outgoing Packet.
     */
    protected int type;
    /**
     * Response type this request expects, read through getResponseType; most subclasses here use
     * 0x0e.
     */
    protected int responseType;
    protected ResultCallback<R> callback;
    protected List<Packet> packets = new ArrayList<>();
    protected byte[] data;
    protected int offset;
    protected int totalLength;
    /**
     * Deliveries posted here run on this Handler's thread, not the caller's.
     */
    protected Handler handler = BongApp.getComponent().getHandler();
    /**
     * Every parsed response in arrival order; deliverResults hands this whole list to the
     * callback.
     */
    List<R> results = new ArrayList<>();

    private int retryCount = 0;

    public BaseRequest(@NonNull ResultCallback<R> callback, int type, int responseType) {
        this.callback = callback;
        this.type = type;
        this.responseType = responseType;
    }

    public final void clearCallback() {
        callback = null;
    }

    public final boolean isCallbackCleared() {
        return callback == null ? true : false;
    }

    public final void onPacket(Packet packet) throws InvalidProtocolBufferException {
        // Copying to a local keeps the null check and the call on the same reference even if
        // clearCallback runs in between.
        ResultCallback<R> callback = this.callback;
        if (callback != null) {
            // A parse failure throws before anything is stored, so results holds only decoded
            // responses.
            R result = this.parse(packet.getPayload());
            results.add(result);
            callback.onResult(result);
        }
    }

    public final void deliverResults() {
        final ResultCallback<R> callback = this.callback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(results);
                }
            });
        }
    }
    public final void deliverProgress() {
        final ResultCallback<R> callback = this.callback;
        if (callback != null) {
            // Progress grows by 76 per call, the chunk size FileChunkRequest uses, and is updated
            // on the calling thread before the post.
            offset+=76;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(offset, totalLength);
                }
            });
        }
    }

    @Override
    public final void onError(final Exception e) {
        final ResultCallback<R> callback = this.callback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        }
    }


    /**
     * Set the bytes data sent by this request.
     */
    public final void setData(byte[] data) {
        this.data = data;
    }

    public final int getResponseType() {
        return responseType;
    }

    public final List<Packet> getPackets() {
        return packets;
    }

    /**
     * Builds a single packet from the data given to setData; requests that send
     * several packets override this.
     */
    public boolean buildPackets(int packetId) {
        if (data == null) {
            Log.e("Request", "generatePackage not set request data");
            return false;
        } else {
            // totalLength and offset set here are what deliverProgress reports.
            totalLength = data.length;
            offset = 0;
            // The whole payload is one packet, so the third argument is true; FileChunkRequest
            // sets this flag only on its final chunk.
            Packet packet = new Packet(packetId, type, true);
            packet.setPayload(data);
            if (packet.isValid()) {
                packets.add(packet);
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Parses a response in this request's format.
     */
    public abstract R parse(byte[] data) throws InvalidProtocolBufferException;
}
