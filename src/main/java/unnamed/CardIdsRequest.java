/*
 * Sends a list of card ids as a CardIds protobuf and decodes the device reply as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;

import unnamed.CardIdsProto.CardIds;
import unnamed.ResponseProto.ResponseItem;

public final class CardIdsRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(bytes);
    }

    public CardIdsRequest(@NonNull ResultCallback<ResponseItem> callback, @NonNull ArrayList<Integer> ids) {
        super(callback, 18, 14);
        // The list goes to setIds as given, with no sorting or duplicate removal here.
        CardIds cardIds = CardIds.newBuilder().setIds(ids).build();
        setData(cardIds.toByteArray());
    }
}
