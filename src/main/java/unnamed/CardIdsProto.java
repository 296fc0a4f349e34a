/*
 * Holds a protobuf-lite message whose single field is a repeated uint32 of card ids in field 1. It
 * can be parsed from bytes, written back, and built or edited through CardIdsBuilder. Parsing
 * keeps fields it does not know as raw bytes in unknownFields, and writeTo appends them unchanged
 * after the ids, so they survive a round trip. Built and parsed messages hold unmodifiable lists.
 * The builder copies its list into each message it builds, so changing the builder later leaves
 * built messages as they are.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order of the cards the band shows (packet type 18).
 */
public final class CardIdsProto {
    private CardIdsProto() {
    }

    public interface CardIdsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class CardIds extends GeneratedMessageLite implements CardIdsOrBuilder {
        /**
         * The empty message, with no ids and no unknown fields. mergeFrom skips it by identity.
         */
        private static final CardIds defaultInstance;
        public static Parser<CardIds> parser;
        int bitField;
        /**
         * -1 means not yet computed. Only the value 1 is ever stored, because this message has no
         * required fields.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed. Messages are not changed after construction, so the first
         * size computed stays valid.
         */
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public List<Integer> ids;

        static {
            // Parses partially: a malformed stream throws with the half-read message attached
            // through setUnfinishedMessage.
            parser = new AbstractParser<CardIds>() {
                public final CardIds parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CardIds(input, extensionRegistry);
                }
            };
            defaultInstance = new CardIds();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.ids = Collections.emptyList();
        }

        private CardIds() {
            this.unknownFields = ByteString.EMPTY;
        }

        private CardIds(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until tag 0, the end of input, or until parseUnknownField reports an
         * end-group tag.
         */
        private CardIds(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type, one id per tag, and repeats
                        // append in order. A packed list would come under tag 10 instead; that tag
                        // is not matched here, so it falls to the default branch and is kept in
                        // unknownFields.
                        case 8: {
                            // The first id swaps the shared empty list for a private ArrayList;
                            // the bit makes sure this happens only once.
                            if ((mutable_bitField & 1) != 1) {
                                this.ids = new ArrayList<>();
                                mutable_bitField |= 1;
                            }
                            // readUInt32 returns an int, so an id above 2^31 - 1 comes back
                            // negative; it is still written back as the same unsigned varint.
                            this.ids.add(input.readUInt32());
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message goes with the exception, so the builder's mergeFrom
                // can still merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on error alike, so even a partial message ends up with an
                // unmodifiable list and its captured unknown bytes.
                if (this.ids instanceof ArrayList) {
                    this.ids = Collections.unmodifiableList(this.ids);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static CardIds getDefaultInstance() {
            return defaultInstance;
        }

        public final CardIds getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<CardIds> getParserForType() {
            return parser;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed bytes instead of returning a partial
         * message.
         */
        public static CardIds parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static CardIds parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final List<Integer> getIdsList() {
            return this.ids;
        }

        public final int getIdsCount() {
            return this.ids.size();
        }

        public final int getIds(int index) {
            // Unboxes the stored Integer, and throws IndexOutOfBoundsException outside 0 to
            // getIdsCount() - 1.
            return this.ids.get(index);
        }

        /**
         * Always true, so build never throws for this type.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before any bytes are written, as the protobuf writers expect.
            getSerializedSize();
            // Each id is written under its own tag 8, never packed.
            for (int k = 0; k < this.ids.size(); k++) {
                output.writeUInt32(1, this.ids.get(k));
            }
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each id costs a one-byte tag plus its varint. For ids [1, 300] that is 1 + 1 for id
            // 1 and 1 + 2 for id 300, 5 bytes in all; a negative int costs 1 + 5.
            for (int k = 0; k < this.ids.size(); k++) {
                size += CodedOutputStream.computeUInt32Size(1, this.ids.get(k));
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static CardIdsBuilder newBuilder() {
            return new CardIdsBuilder();
        }

        public static CardIdsBuilder newBuilder(CardIds prototype) {
            // Starts from an empty builder and appends the prototype's ids and unknown bytes.
            return new CardIdsBuilder().mergeFrom(prototype);
        }

        public final CardIdsBuilder newBuilderForType() {
            return new CardIdsBuilder();
        }

        public final CardIdsBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class CardIdsBuilder extends GeneratedMessageLite.Builder<CardIds, CardIdsBuilder> implements CardIdsOrBuilder {
            public int bitField;
            /**
             * Starts as the shared empty list and becomes a private ArrayList on the first add,
             * through ensureIdsIsMutable.
             */
            public List<Integer> ids = Collections.emptyList();

            private CardIdsBuilder() {
            }

            public final CardIdsBuilder clear() {
                super.clear();
                // Reassigns rather than clearing in place, so the list a caller got from
                // getIdsList is left untouched.
                this.ids = Collections.emptyList();
                this.bitField = 0;
                return this;
            }

            public final CardIdsBuilder clone() {
                // Copies through a built message, so the clone and this builder do not share a
                // list.
                return new CardIdsBuilder().mergeFrom(buildPartial());
            }

            public final CardIds getDefaultInstanceForType() {
                return CardIds.getDefaultInstance();
            }

            public final CardIds build() {
                CardIds result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final CardIds buildPartial() {
                CardIds result = new CardIds(this);
                int to_bitField = 0;
                // A fresh copy wrapped as unmodifiable, so later edits to the builder do not show
                // in this result.
                result.ids = Collections.unmodifiableList(new ArrayList<>(this.ids));
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Merging a repeated field appends: a builder holding [1, 2] merged with a message
             * holding [3] ends up with [1, 2, 3]. Unknown bytes are concatenated too.
             */
            public final CardIdsBuilder mergeFrom(CardIds other) {
                if (other == CardIds.getDefaultInstance()) {
                    return this;
                }
                if (!other.ids.isEmpty()) {
                    addAllIds(other.ids);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Even when parsing throws, whatever was read is merged in the finally block before
             * the exception goes on.
             */
            public final CardIdsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CardIds parsedMessage = null;
                try {
                    parsedMessage = CardIds.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CardIds) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureIdsIsMutable() {
                // Any list that is not an ArrayList, whether the empty list or a list passed in
                // from outside, is copied before it is changed.
                if (!(this.ids instanceof ArrayList)) {
                    this.ids = new ArrayList<>(this.ids);
                }
            }

            public final List<Integer> getIdsList() {
                // A read-only view of the builder's list, not a copy, so later adds show through
                // it.
                return Collections.unmodifiableList(this.ids);
            }

            public final int getIdsCount() {
                return this.ids.size();
            }

            public final CardIdsBuilder addIds(int value) {
                ensureIdsIsMutable();
                this.ids.add(value);
                return this;
            }

            public final CardIdsBuilder addAllIds(Iterable<? extends Integer> values) {
                ensureIdsIsMutable();
                for (Integer value : values) {
                    this.ids.add(value);
                }
                return this;
            }

            public final CardIdsBuilder clearIds() {
                this.ids = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the ids: for example, setIds([4, 5]) on [1, 2] gives [4, 5].
             */
            public final CardIdsBuilder setIds(Iterable<? extends Integer> values) {
                return clearIds().addAllIds(values);
            }

        }
    }
}
