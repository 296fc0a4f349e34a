/*
 * Encodes and decodes one protobuf-lite message, ResponseItem, whose only field is the optional
 * enum status (field 1, a ResponseStatus). Decoding runs from parseFrom through the static parser
 * into the stream constructor, which reads tags until the input ends. Any field or enum number it
 * does not know is saved as raw bytes and written back out after the known field. Presence is
 * tracked separately from the value by bit 0 of bitField, in both the message and its builder.
 * Serialized size and initialization state are computed once and cached in the message.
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
 * The band's answer to a protobuf setting or command (packet type 14): its status.
 */
public final class ResponseProto {
    /**
     * Only a holder for the nested types; it is never instantiated.
     */
    private ResponseProto() {
    }

    /**
     * Each constant carries its wire number, which the protobuf runtime reads through getNumber.
     */
    public enum ResponseStatus implements Internal.EnumLite {
        SUCCESS(0),
        FAILED(1),
        BUSY(2);

        public static final int SUCCESS_VALUE = 0;
        public static final int FAILED_VALUE = 1;
        public static final int BUSY_VALUE = 2;

        /**
         * Delegates to valueOf, so the runtime also gets null for a number outside 0 to 2.
         */
        private static Internal.EnumLiteMap<ResponseStatus> valueMap = new Internal.EnumLiteMap<ResponseStatus>() {
            public final ResponseStatus findValueByNumber(int number) {
                return ResponseStatus.valueOf(number);
            }
        };
        private final int value;

        ResponseStatus(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
            return valueMap;
        }

        /** Unknown numbers give null, and the parsers keep them as unknown fields. */
        public static ResponseStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return FAILED;
                case 2:
                    return BUSY;
                default:
                    return null;
            }
        }
    }

    public interface ResponseItemOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Keeps status with a presence bit and holds every byte the parser did not recognise in
     * unknownFields, so it can be written back unchanged.
     */
    public static final class ResponseItem extends GeneratedMessageLite implements ResponseItemOrBuilder {
        private static final ResponseItem defaultInstance;
        public static Parser<ResponseItem> parser;
        /**
         * Bit 0 (value 1) is set only when status was read from the wire or set through the
         * builder, and hasStatus tests exactly that bit.
         */
        int bitField;
        /**
         * A value of -1 means not yet checked and 1 means initialized; with no required fields, it
         * only ever becomes 1.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
         */
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public ResponseStatus status;

        static {
            // The parser is assigned before the default instance exists, and each parse builds a
            // fresh ResponseItem through the stream constructor.
            parser = new AbstractParser<ResponseItem>() {
                public final ResponseItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ResponseItem(input, extensionRegistry);
                }
            };
            defaultInstance = new ResponseItem();
            // The default instance has status SUCCESS but bit 0 clear, so getStatus gives SUCCESS
            // while hasStatus gives false.
            defaultInstance.initFields();
        }

        private void initFields() {
            this.status = ResponseStatus.SUCCESS;
        }

        private ResponseItem() {
            this.unknownFields = ByteString.EMPTY;
        }

        private ResponseItem(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Loops until readTag returns 0 at the end of input, or until parseUnknownField returns
         * false on an end-group tag.
         */
        private ResponseItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, ORed with the wire type, so
                    // field 1 as a varint gives 1<<3|0 = 8.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            ResponseStatus value = ResponseStatus.valueOf(rawValue);
                            // For an unknown number such as 5, the bytes 08 05 are re-encoded into
                            // the unknown fields, and status stays SUCCESS with its bit clear.
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 1;
                            this.status = value;
                            break;
                        }
                        default:
                            // Copies any other field into the unknown-field output, unparsed.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches what was read so far, so that the builder's mergeFrom can still merge
                // the partial message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so unknownFields is always assigned. A
                // flush error is swallowed so that the assignment still happens.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static ResponseItem getDefaultInstance() {
            return defaultInstance;
        }

        public final ResponseItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<ResponseItem> getParserForType() {
            return parser;
        }

        public static ResponseItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static ResponseItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasStatus() {
            return (this.bitField & 1) == 1;
        }

        public final ResponseStatus getStatus() {
            return this.status;
        }

        /**
         * With no required fields, the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing; the returned value is not used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // Writes status only when it is present, so an explicitly set SUCCESS is written
                // as 08 00, but the unset default writes nothing.
                output.writeEnum(1, this.status.getNumber());
            }
            // Appends the unrecognised bytes after the known field, so they survive a
            // parse-and-write round trip.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * For a present BUSY, this gives 1 tag byte plus 1 varint byte, which is 2, plus the
         * length of the unknown bytes. The total is cached after the first call.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeEnumSize(1, this.status.getNumber());
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseItemBuilder newBuilder() {
            return new ResponseItemBuilder();
        }

        /**
         * Starts from the prototype's present status and its unknown bytes.
         */
        public static ResponseItemBuilder newBuilder(ResponseItem prototype) {
            return new ResponseItemBuilder().mergeFrom(prototype);
        }

        public final ResponseItemBuilder newBuilderForType() {
            return new ResponseItemBuilder();
        }

        public final ResponseItemBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * A mutable copy of the message with its own presence bit. buildPartial turns it into a
         * ResponseItem.
         */
        public static final class ResponseItemBuilder extends GeneratedMessageLite.Builder<ResponseItem, ResponseItemBuilder> implements ResponseItemOrBuilder {
            public int bitField;
            public ResponseStatus status = ResponseStatus.SUCCESS;

            private ResponseItemBuilder() {
            }

            /**
             * Returns to the default state: SUCCESS with bit 0 clear.
             */
            public final ResponseItemBuilder clear() {
                super.clear();
                this.status = ResponseStatus.SUCCESS;
                this.bitField = 0;
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom, so status, its presence bit and the
             * unknown bytes all carry over.
             */
            public final ResponseItemBuilder clone() {
                return new ResponseItemBuilder().mergeFrom(buildPartial());
            }

            public final ResponseItem getDefaultInstanceForType() {
                return ResponseItem.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this message, so this never throws.
             */
            public final ResponseItem build() {
                ResponseItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies status always but the presence bit only when set, so an unset builder yields
             * SUCCESS with hasStatus false.
             */
            public final ResponseItem buildPartial() {
                ResponseItem result = new ResponseItem(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.status = this.status;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Skips the shared default instance. Otherwise it overwrites status only if the other
             * message has one, and appends the other message's unknown bytes after this builder's.
             */
            public final ResponseItemBuilder mergeFrom(ResponseItem other) {
                if (other == ResponseItem.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    setStatus(other.status);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * When parsing fails partway, the finally block merges the unfinished message before
             * the exception propagates, so the builder keeps whatever was read.
             */
            public final ResponseItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ResponseItem parsedMessage = null;
                try {
                    parsedMessage = ResponseItem.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseItem) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasStatus() {
                return (this.bitField & 1) == 1;
            }

            public final ResponseStatus getStatus() {
                return this.status;
            }

            /**
             * Rejects null and marks status as present.
             */
            public final ResponseItemBuilder setStatus(ResponseStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.status = value;
                return this;
            }

            /**
             * Clears the presence bit and resets status to SUCCESS.
             */
            public final ResponseItemBuilder clearStatus() {
                this.bitField &= ~1;
                this.status = ResponseStatus.SUCCESS;
                return this;
            }

        }
    }
}
