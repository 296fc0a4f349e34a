/*
 * Encodes and decodes a lite protocol buffers message of three optional unsigned 32-bit fields:
 * start (1), end (2) and step (3). Wire bytes become a TimeRange through the parser and the stream
 * constructor. Going the other way, TimeRangeBuilder gathers values, buildPartial copies them into
 * a new message, and writeTo with getSerializedSize turns it back into bytes. A bit per field in
 * bitField records presence. Only fields whose bit is set are written, so a zero that was set
 * still goes out while an unset field doesn't. Unknown fields read from input are kept and written
 * back.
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
 * A time range with a step, sent to close a sync (packet type 40).
 */
public final class TimeRangeProto {
    private TimeRangeProto() {
    }

    public interface TimeRangeOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class TimeRange extends GeneratedMessageLite implements TimeRangeOrBuilder {
        /**
         * Shared empty message with no presence bits; mergeFrom recognizes it by identity and
         * skips it.
         */
        private static final TimeRange defaultInstance;
        /**
         * Every parseFrom call and every builder stream merge goes through this parser, which runs
         * the stream constructor.
         */
        public static Parser<TimeRange> parser;
        /**
         * Presence bits: 1 for start, 2 for end, 4 for step.
         */
        int bitField;
        /**
         * -1 means not yet checked and 1 means initialized; with no required fields it only ever
         * becomes 1.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 until getSerializedSize first runs; after that the cached size is reused, so it
         * assumes the fields don't change afterwards.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bytes of fields this type doesn't know, kept in wire form so writeTo can emit them
         * again.
         */
        private final ByteString unknownFields;
        /**
         * Public and mutable, but assigning directly leaves bitField alone, so writeTo skips a
         * value set this way unless its bit is already set.
         */
        public int start;
        public int end;
        public int step;

        static {
            parser = new AbstractParser<TimeRange>() {
                public final TimeRange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TimeRange(input, extensionRegistry);
                }
            };
            defaultInstance = new TimeRange();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.start = 0;
            this.end = 0;
            this.step = 0;
        }

        private TimeRange() {
            this.unknownFields = ByteString.EMPTY;
        }

        private TimeRange(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until the input ends (tag 0) or parseUnknownField reports an end-group tag.
         * Each tag is the field number shifted left 3 and combined with wire type 0 (varint), so
         * 8, 16 and 24 are fields 1, 2 and 3. A field seen twice keeps the last value.
         */
        private TimeRange(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            // readUInt32 returns the raw 32 bits as an int, so values above 2^31-1
                            // show up negative in Java.
                            this.start = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.end = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            this.step = input.readUInt32();
                            break;
                        }
                        default:
                            // Any other tag, such as 32 for field 4, is copied into
                            // unknownFieldsCodedOutput rather than dropped.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message, with whatever fields were read so far, travels with the
                // exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain read failures are rewrapped so that callers see only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message carries the
                // unknown bytes read before the error.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static TimeRange getDefaultInstance() {
            return defaultInstance;
        }

        public final TimeRange getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<TimeRange> getParserForType() {
            return parser;
        }

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static TimeRange parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasStart() {
            return (this.bitField & 1) == 1;
        }

        public final int getStart() {
            return this.start;
        }

        public final boolean hasEnd() {
            return (this.bitField & 2) == 2;
        }

        public final int getEnd() {
            return this.end;
        }

        public final boolean hasStep() {
            return (this.bitField & 4) == 4;
        }

        public final int getStep() {
            return this.step;
        }

        /**
         * No field is required, so the answer is always true; the byte only caches it.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the returned value isn't used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.end);
            }
            if ((this.bitField & 4) == 4) {
                output.writeUInt32(3, this.step);
            }
            // Unknown bytes follow the known fields; when there are none this writes nothing.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Each set field costs one tag byte plus its varint. Start 300 takes 1 + 2 = 3 bytes, end
         * 5 takes 2, and a step set to 0 still takes 2, giving 7 with no unknown bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.end);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.step);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization goes through the base class's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeRangeBuilder newBuilder() {
            return new TimeRangeBuilder();
        }

        /**
         * Starts from the prototype's set fields and unknown bytes, copied in through mergeFrom.
         */
        public static TimeRangeBuilder newBuilder(TimeRange prototype) {
            return new TimeRangeBuilder().mergeFrom(prototype);
        }

        public final TimeRangeBuilder newBuilderForType() {
            return new TimeRangeBuilder();
        }

        public final TimeRangeBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class TimeRangeBuilder extends GeneratedMessageLite.Builder<TimeRange, TimeRangeBuilder> implements TimeRangeOrBuilder {
            /**
             * Same 1, 2, 4 presence layout as the message; the setters and clear methods keep it
             * in step with the values.
             */
            public int bitField;
            public int start = 0;
            public int end = 0;
            public int step = 0;

            private TimeRangeBuilder() {
            }

            public final TimeRangeBuilder clear() {
                super.clear();
                this.start = 0;
                this.end = 0;
                this.step = 0;
                this.bitField = 0;
                return this;
            }

            public final TimeRangeBuilder clone() {
                // Copies through a built message, so only values whose bit is set reach the clone,
                // together with their bits.
                return new TimeRangeBuilder().mergeFrom(buildPartial());
            }

            public final TimeRange getDefaultInstanceForType() {
                return TimeRange.getDefaultInstance();
            }

            public final TimeRange build() {
                TimeRange result = buildPartial();
                if (!result.isInitialized()) {
                    // Not reached for this type, since isInitialized always returns true with no
                    // required fields.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final TimeRange buildPartial() {
                // Values are copied whether or not their bit is set, but only the bits decide
                // which values writeTo emits.
                TimeRange result = new TimeRange(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.start = this.start;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.end = this.end;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.step = this.step;
                result.bitField = to_bitField;
                return result;
            }

            public final TimeRangeBuilder mergeFrom(TimeRange other) {
                // Identity test: the shared default has no set fields, so merging it would change
                // nothing.
                if (other == TimeRange.getDefaultInstance()) {
                    return this;
                }
                // Only fields set on other overwrite this builder; unset ones leave the current
                // values in place.
                if (other.hasStart()) {
                    setStart(other.start);
                }
                if (other.hasEnd()) {
                    setEnd(other.end);
                }
                if (other.hasStep()) {
                    setStep(other.step);
                }
                // Unknown bytes accumulate, this builder's first and then other's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the fields read before it are still merged into this builder, and
             * the exception is then rethrown.
             */
            public final TimeRangeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TimeRange parsedMessage = null;
                try {
                    parsedMessage = TimeRange.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeRange) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasStart() {
                return (this.bitField & 1) == 1;
            }

            public final int getStart() {
                return this.start;
            }

            public final TimeRangeBuilder setStart(int value) {
                this.bitField |= 1;
                this.start = value;
                return this;
            }

            public final TimeRangeBuilder clearStart() {
                // Clears both the bit and the value, so a later build leaves the field off the
                // wire.
                this.bitField &= ~1;
                this.start = 0;
                return this;
            }

            public final boolean hasEnd() {
                return (this.bitField & 2) == 2;
            }

            public final int getEnd() {
                return this.end;
            }

            public final TimeRangeBuilder setEnd(int value) {
                this.bitField |= 2;
                this.end = value;
                return this;
            }

            public final TimeRangeBuilder clearEnd() {
                this.bitField &= ~2;
                this.end = 0;
                return this;
            }

            public final boolean hasStep() {
                return (this.bitField & 4) == 4;
            }

            public final int getStep() {
                return this.step;
            }

            public final TimeRangeBuilder setStep(int value) {
                this.bitField |= 4;
                this.step = value;
                return this;
            }

            public final TimeRangeBuilder clearStep() {
                this.bitField &= ~4;
                this.step = 0;
                return this;
            }

        }
    }
}
