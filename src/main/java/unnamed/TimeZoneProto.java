/*
 * Encodes and decodes a lite protocol buffers message with three optional fields. They are
 * timestamp as an unsigned 64-bit varint (1), daylight as a bool (2) and offset as a
 * zigzag-encoded signed 32-bit value (3). The parser runs the stream constructor to read bytes
 * into a TimeZoneRequest. TimeZoneRequestBuilder collects values that buildPartial copies into a
 * new message, and writeTo with getSerializedSize serializes it. Presence lives in bitField, one
 * bit per field, and only fields with their bit set are written. Unknown fields are carried
 * through unchanged.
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
 * The time and time zone the app sets on the band (packet type 9).
 */
public final class TimeZoneProto {
    private TimeZoneProto() {
    }

    public interface TimeZoneRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class TimeZoneRequest extends GeneratedMessageLite implements TimeZoneRequestOrBuilder {
        /**
         * Empty shared message; builders compare against it by identity and skip merging it.
         */
        private static final TimeZoneRequest defaultInstance;
        /**
         * Used by both parseFrom methods and by the builder's stream merge; it delegates to the
         * stream constructor.
         */
        public static Parser<TimeZoneRequest> parser;
        /**
         * Presence bits: 1 for timestamp, 2 for daylight, 4 for offset.
         */
        int bitField;
        /**
         * Cache for isInitialized: -1 unknown, 1 true; nothing here ever stores any other value.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Holds the serialized size once computed; it isn't reset if a public field is later
         * changed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Wire bytes of unrecognized fields, written back after the known ones.
         */
        private final ByteString unknownFields;
        /**
         * Public fields can be written directly, but only the builder's setters or parsing set the
         * matching presence bit that writeTo checks.
         */
        public long timestamp;
        public boolean daylight;
        public int offset;

        static {
            parser = new AbstractParser<TimeZoneRequest>() {
                public final TimeZoneRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TimeZoneRequest(input, extensionRegistry);
                }
            };
            defaultInstance = new TimeZoneRequest();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.timestamp = 0L;
            this.daylight = false;
            this.offset = 0;
        }

        private TimeZoneRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        private TimeZoneRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Loops over tags until tag 0 marks the end of input. 8, 16 and 24 are fields 1, 2 and 3
         * with varint wire type (number shifted left 3). Other tags go to parseUnknownField, whose
         * false result, on an end-group tag, also stops the loop. A repeated field overwrites the
         * earlier value.
         */
        private TimeZoneRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 8: {
                            this.bitField |= 1;
                            // readUInt64 returns 64 raw bits as a long, so values above
                            // Long.MAX_VALUE appear negative.
                            this.timestamp = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            // readBool treats any nonzero varint as true.
                            this.daylight = input.readBool();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            // readSInt32 undoes zigzag encoding: wire 1 becomes -1, wire 2 becomes
                            // 1, and wire 959 becomes -480.
                            this.offset = input.readSInt32();
                            break;
                        }
                        default:
                            // Unrecognized fields are copied into the unknown-field buffer rather
                            // than lost.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the message read so far, so a caller can recover the fields parsed
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The unknown bytes are stored even when parsing failed, so the unfinished message
                // includes them.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static TimeZoneRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final TimeZoneRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<TimeZoneRequest> getParserForType() {
            return parser;
        }

        public static TimeZoneRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static TimeZoneRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasTimestamp() {
            return (this.bitField & 1) == 1;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final boolean hasDaylight() {
            return (this.bitField & 2) == 2;
        }

        public final boolean getDaylight() {
            return this.daylight;
        }

        public final boolean hasOffset() {
            return (this.bitField & 4) == 4;
        }

        public final int getOffset() {
            return this.offset;
        }

        /**
         * With no required fields this always returns true; the byte just remembers that.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Populates the size cache first; the number itself isn't used when writing.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt64(1, this.timestamp);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.daylight);
            }
            if ((this.bitField & 4) == 4) {
                // Zigzag maps small negatives to small varints: -480 goes out as 959 in two bytes,
                // where a plain 32-bit encoding of a negative number would need more.
                output.writeSInt32(3, this.offset);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Sums tag plus payload for each set field. Timestamp 1000 takes 1 + 2 = 3 bytes, daylight
         * takes 2, and offset -480 takes 1 + 2 = 3, for 8 bytes with no unknown fields. The result
         * is cached and returned on later calls.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.timestamp);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.daylight);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeSInt32Size(3, this.offset);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is routed through the base class's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeZoneRequestBuilder newBuilder() {
            return new TimeZoneRequestBuilder();
        }

        public static TimeZoneRequestBuilder newBuilder(TimeZoneRequest prototype) {
            // Seeds a new builder with the prototype's set fields and unknown bytes.
            return new TimeZoneRequestBuilder().mergeFrom(prototype);
        }

        public final TimeZoneRequestBuilder newBuilderForType() {
            return new TimeZoneRequestBuilder();
        }

        public final TimeZoneRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class TimeZoneRequestBuilder extends GeneratedMessageLite.Builder<TimeZoneRequest, TimeZoneRequestBuilder> implements TimeZoneRequestOrBuilder {
            /**
             * Presence bits mirror the message: 1, 2 and 4. The setters turn a bit on and the
             * clear methods turn it off.
             */
            public int bitField;
            public long timestamp = 0L;
            public boolean daylight = false;
            public int offset = 0;

            private TimeZoneRequestBuilder() {
            }

            public final TimeZoneRequestBuilder clear() {
                super.clear();
                this.timestamp = 0L;
                this.daylight = false;
                this.offset = 0;
                this.bitField = 0;
                return this;
            }

            public final TimeZoneRequestBuilder clone() {
                // Round-trips through buildPartial, so only fields whose bit is set come across,
                // along with their bits.
                return new TimeZoneRequestBuilder().mergeFrom(buildPartial());
            }

            public final TimeZoneRequest getDefaultInstanceForType() {
                return TimeZoneRequest.getDefaultInstance();
            }

            public final TimeZoneRequest build() {
                TimeZoneRequest result = buildPartial();
                if (!result.isInitialized()) {
                    // Never thrown here, because the message reports itself initialized in every
                    // case.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final TimeZoneRequest buildPartial() {
                // Every value is copied, but a bit is copied only when set; writeTo skips fields
                // without a bit.
                TimeZoneRequest result = new TimeZoneRequest(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.timestamp = this.timestamp;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.daylight = this.daylight;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.offset = this.offset;
                result.bitField = to_bitField;
                return result;
            }

            public final TimeZoneRequestBuilder mergeFrom(TimeZoneRequest other) {
                // The shared default carries no set fields, so merging it is skipped outright.
                if (other == TimeZoneRequest.getDefaultInstance()) {
                    return this;
                }
                // Fields unset on other leave this builder's values as they are; set ones replace
                // them.
                if (other.hasTimestamp()) {
                    setTimestamp(other.timestamp);
                }
                if (other.hasDaylight()) {
                    setDaylight(other.daylight);
                }
                if (other.hasOffset()) {
                    setOffset(other.offset);
                }
                // Concatenates unknown bytes, keeping this builder's before other's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * If parsing fails midway, the fields read so far are merged into this builder before
             * the exception propagates.
             */
            public final TimeZoneRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TimeZoneRequest parsedMessage = null;
                try {
                    parsedMessage = TimeZoneRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeZoneRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasTimestamp() {
                return (this.bitField & 1) == 1;
            }

            public final long getTimestamp() {
                return this.timestamp;
            }

            public final TimeZoneRequestBuilder setTimestamp(long value) {
                this.bitField |= 1;
                this.timestamp = value;
                return this;
            }

            public final TimeZoneRequestBuilder clearTimestamp() {
                // Clearing drops both the bit and the value, so the next build leaves the field
                // out.
                this.bitField &= ~1;
                this.timestamp = 0L;
                return this;
            }

            public final boolean hasDaylight() {
                return (this.bitField & 2) == 2;
            }

            public final boolean getDaylight() {
                return this.daylight;
            }

            public final TimeZoneRequestBuilder setDaylight(boolean value) {
                this.bitField |= 2;
                this.daylight = value;
                return this;
            }

            public final TimeZoneRequestBuilder clearDaylight() {
                this.bitField &= ~2;
                this.daylight = false;
                return this;
            }

            public final boolean hasOffset() {
                return (this.bitField & 4) == 4;
            }

            public final int getOffset() {
                return this.offset;
            }

            public final TimeZoneRequestBuilder setOffset(int value) {
                this.bitField |= 4;
                this.offset = value;
                return this;
            }

            public final TimeZoneRequestBuilder clearOffset() {
                this.bitField &= ~4;
                this.offset = 0;
                return this;
            }

        }
    }
}
