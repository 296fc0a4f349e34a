/*
 * Defines the protobuf-lite messages of a data sync. RawDataRequestMsg carries the start and end
 * of a range, and DataBundle holds repeated HeartPoint, ManualPoint and SleepPoint entries, each a
 * small message of uint32, enum and bool fields. Every message follows one scheme: a static parser
 * fills a fresh instance from a CodedInputStream, bitField records which optional fields were
 * present, and unrecognised fields are kept as raw bytes and written back after the known ones.
 * Builders hold editable values that buildPartial copies into a new message. DataBundle's parser
 * hands each nested entry to that entry type's parser, so a bundle decodes in one pass.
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
 * Raw data the band holds for a sync (request type 35, bundles type 36); times in minutes.
 */
public final class DataProto {
    private DataProto() {
    }

    public interface RawDataRequestMsgOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Two optional uint32 fields: start is field 1, tracked by bit 1, and end is field 2, tracked
     * by bit 2. Both are plain public ints.
     */
    public static final class RawDataRequestMsg extends GeneratedMessageLite implements RawDataRequestMsgOrBuilder {
        private static final RawDataRequestMsg defaultInstance;
        public static Parser<RawDataRequestMsg> parser;
        /**
         * Presence bits. A field whose bit is clear still reads 0 through its getter, but writeTo
         * leaves it out.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public int start;
        /**
         * Holds the raw 32 bits of field 2, so numbers of 2^31 and above appear negative in Java.
         */
        public int end;

        static {
            parser = new AbstractParser<RawDataRequestMsg>() {
                public final RawDataRequestMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new RawDataRequestMsg(input, extensionRegistry);
                }
            };
            defaultInstance = new RawDataRequestMsg();
            defaultInstance.initFields();
        }

        /**
         * Both fields default to 0, so getStart and getEnd give 0 for a field that was absent.
         */
        private void initFields() {
            this.start = 0;
            this.end = 0;
        }

        private RawDataRequestMsg() {
            this.unknownFields = ByteString.EMPTY;
        }

        private RawDataRequestMsg(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private RawDataRequestMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The defaults are set before parsing, so any field missing from the input keeps 0 and
            // a clear bit.
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // Reads tag after tag until readTag returns 0 at the end of the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type. If field 1 appears twice, the
                        // second value overwrites start, so the last one wins.
                        case 8: {
                            this.bitField |= 1;
                            this.start = input.readUInt32();
                            break;
                        }
                        // Tag 16 is field 2: (2 << 3) | 0.
                        case 16: {
                            this.bitField |= 2;
                            // readUInt32 returns the 32 bits as a Java int, so a value of
                            // 3000000000 comes out negative.
                            this.end = input.readUInt32();
                            break;
                        }
                        default:
                            // Unknown tags and their data are copied raw into the unknown-field
                            // stream. A false result means an end-group tag, which also ends this
                            // message.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so a builder merge can
                // still keep the fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rewrapped, so callers only ever see
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // The unknown bytes are stored even after a failure. A flush error is caught
                    // and ignored so that this assignment still runs.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static RawDataRequestMsg getDefaultInstance() {
            return defaultInstance;
        }

        public final RawDataRequestMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<RawDataRequestMsg> getParserForType() {
            return parser;
        }

        public static RawDataRequestMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static RawDataRequestMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasStart() {
            // Presence test. getStart alone can't tell an explicit 0 from a missing field.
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

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            // No field is required, so the first call caches 1 and every call returns true.
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the value itself is not used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // Example: start 300 is written as tag 0x08, then the varint 0xAC 0x02.
                output.writeUInt32(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.end);
            }
            // Unknown fields follow the known ones, so bytes kept from parsing are written back
            // after them.
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // Example: start 300 and end 1000 cost 1 + 2 and 1 + 2 bytes, 6 in all. A negative
                // int takes 5 varint bytes, because uint32 encoding treats it as unsigned.
                size += CodedOutputStream.computeUInt32Size(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.end);
            }
            size += this.unknownFields.size();
            // The size is cached, so later calls return it without checking the fields again.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the superclass's replacement object instead of this
            // message.
            return super.writeReplace();
        }

        public static RawDataRequestMsgBuilder newBuilder() {
            return new RawDataRequestMsgBuilder();
        }

        public static RawDataRequestMsgBuilder newBuilder(RawDataRequestMsg prototype) {
            // Copies only the prototype's set fields and its unknown bytes into the new builder.
            return new RawDataRequestMsgBuilder().mergeFrom(prototype);
        }

        public final RawDataRequestMsgBuilder newBuilderForType() {
            return new RawDataRequestMsgBuilder();
        }

        public final RawDataRequestMsgBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class RawDataRequestMsgBuilder extends GeneratedMessageLite.Builder<RawDataRequestMsg, RawDataRequestMsgBuilder> implements RawDataRequestMsgOrBuilder {
            /**
             * Builder presence bits, mirrored into the message by buildPartial.
             */
            public int bitField;
            public int start = 0;
            public int end = 0;

            private RawDataRequestMsgBuilder() {
            }

            public final RawDataRequestMsgBuilder clear() {
                super.clear();
                this.start = 0;
                this.end = 0;
                this.bitField = 0;
                return this;
            }

            public final RawDataRequestMsgBuilder clone() {
                // Clones by a round trip through a built message, so the two builders change
                // independently afterwards.
                return new RawDataRequestMsgBuilder().mergeFrom(buildPartial());
            }

            public final RawDataRequestMsg getDefaultInstanceForType() {
                return RawDataRequestMsg.getDefaultInstance();
            }

            public final RawDataRequestMsg build() {
                RawDataRequestMsg result = buildPartial();
                // Cannot throw here, since the built message's isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final RawDataRequestMsg buildPartial() {
                RawDataRequestMsg result = new RawDataRequestMsg(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                // Values are copied even when unset. They are then 0 with a clear bit, so writeTo
                // skips them.
                result.start = this.start;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.end = this.end;
                result.bitField = to_bitField;
                return result;
            }

            public final RawDataRequestMsgBuilder mergeFrom(RawDataRequestMsg other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == RawDataRequestMsg.getDefaultInstance()) {
                    return this;
                }
                // Only fields set in other overwrite this builder's. Example: merging {end 5} into
                // {start 1, end 2} gives {start 1, end 5}.
                if (other.hasStart()) {
                    setStart(other.start);
                }
                if (other.hasEnd()) {
                    setEnd(other.end);
                }
                // Unknown bytes are appended, this builder's first, then other's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final RawDataRequestMsgBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RawDataRequestMsg parsedMessage = null;
                try {
                    parsedMessage = RawDataRequestMsg.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial result is still merged by the finally block, and then the error
                    // is rethrown to the caller.
                    parsedMessage = (RawDataRequestMsg) e.getUnfinishedMessage();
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

            public final RawDataRequestMsgBuilder setStart(int value) {
                // Setting marks the field present even for 0, so an explicit 0 is then written
                // out.
                this.bitField |= 1;
                this.start = value;
                return this;
            }

            public final RawDataRequestMsgBuilder clearStart() {
                // Clearing drops the bit and resets the value, so the field is left out of the
                // output.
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

            public final RawDataRequestMsgBuilder setEnd(int value) {
                // Sets bit 2, so end is written even when it is 0.
                this.bitField |= 2;
                this.end = value;
                return this;
            }

            public final RawDataRequestMsgBuilder clearEnd() {
                // After this, end reads 0 and is not serialized.
                this.bitField &= ~2;
                this.end = 0;
                return this;
            }

        }
    }

    public interface HeartPointOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A pair of optional uint32 fields: time is field 1 (bit 1) and value is field 2 (bit 2).
     * Parsing, sizing and writing follow the same pattern as RawDataRequestMsg.
     */
    public static final class HeartPoint extends GeneratedMessageLite implements HeartPointOrBuilder {
        private static final HeartPoint defaultInstance;
        public static Parser<HeartPoint> parser;
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public int time;
        public int value;

        static {
            parser = new AbstractParser<HeartPoint>() {
                public final HeartPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new HeartPoint(input, extensionRegistry);
                }
            };
            defaultInstance = new HeartPoint();
            defaultInstance.initFields();
        }

        /**
         * Both fields read 0 when absent from the input.
         */
        private void initFields() {
            this.time = 0;
            this.value = 0;
        }

        private HeartPoint() {
            this.unknownFields = ByteString.EMPTY;
        }

        private HeartPoint(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HeartPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        // Tag 8, field 1. A repeated field 1 overwrites time, so the last one
                        // wins.
                        case 8: {
                            this.bitField |= 1;
                            this.time = input.readUInt32();
                            break;
                        }
                        // Tag 16, field 2; a repeat likewise overwrites value.
                        case 16: {
                            this.bitField |= 2;
                            this.value = input.readUInt32();
                            break;
                        }
                        default:
                            // Unrecognised tags are kept raw; a false result, for an end-group
                            // tag, stops parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read point so a builder merge can keep what was parsed.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // The unknown bytes read so far are kept even after a failure.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static HeartPoint getDefaultInstance() {
            return defaultInstance;
        }

        public final HeartPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<HeartPoint> getParserForType() {
            return parser;
        }

        public static HeartPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static HeartPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasTime() {
            // True only when field 1 was parsed or set; getTime returns 0 either way when it is
            // absent.
            return (this.bitField & 1) == 1;
        }

        public final int getTime() {
            return this.time;
        }

        public final boolean hasValue() {
            return (this.bitField & 2) == 2;
        }

        public final int getValue() {
            return this.value;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            // No required fields, so the cached answer is always 1 and true is returned.
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // Example: time 5 and value 70 are written as 0x08 0x05 0x10 0x46, 4 bytes.
                output.writeUInt32(1, this.time);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.value);
            }
            // Unknown bytes from parsing go after the two known fields.
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // Each present field costs a tag byte plus a varint, and values under 128 take one
                // byte. A point with both fields small is therefore 4 bytes, which a bundle then
                // wraps with its own tag and length.
                size += CodedOutputStream.computeUInt32Size(1, this.time);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.value);
            }
            size += this.unknownFields.size();
            // Later calls return the cached size at once.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the superclass's replacement object in place of this
            // point.
            return super.writeReplace();
        }

        public static HeartPointBuilder newBuilder() {
            return new HeartPointBuilder();
        }

        public static HeartPointBuilder newBuilder(HeartPoint prototype) {
            // Starts from the prototype's present fields and unknown bytes.
            return new HeartPointBuilder().mergeFrom(prototype);
        }

        public final HeartPointBuilder newBuilderForType() {
            return new HeartPointBuilder();
        }

        public final HeartPointBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class HeartPointBuilder extends GeneratedMessageLite.Builder<HeartPoint, HeartPointBuilder> implements HeartPointOrBuilder {
            public int bitField;
            public int time = 0;
            public int value = 0;

            private HeartPointBuilder() {
            }

            public final HeartPointBuilder clear() {
                super.clear();
                this.time = 0;
                this.value = 0;
                this.bitField = 0;
                return this;
            }

            /**
             * Round trip through a built point, so the clone and this builder are independent.
             */
            public final HeartPointBuilder clone() {
                return new HeartPointBuilder().mergeFrom(buildPartial());
            }

            public final HeartPoint getDefaultInstanceForType() {
                return HeartPoint.getDefaultInstance();
            }

            public final HeartPoint build() {
                HeartPoint result = buildPartial();
                // Cannot throw, since isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final HeartPoint buildPartial() {
                HeartPoint result = new HeartPoint(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                // time is copied with or without its bit; without it, it is 0 and not written.
                result.time = this.time;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.value = this.value;
                result.bitField = to_bitField;
                return result;
            }

            public final HeartPointBuilder mergeFrom(HeartPoint other) {
                // Merging the default instance is a no-op, so it returns early.
                if (other == HeartPoint.getDefaultInstance()) {
                    return this;
                }
                // Only present fields of other overwrite; absent ones leave this builder's values
                // alone.
                if (other.hasTime()) {
                    setTime(other.time);
                }
                if (other.hasValue()) {
                    setValue(other.value);
                }
                // Unknown bytes are appended, this builder's first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final HeartPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HeartPoint parsedMessage = null;
                try {
                    parsedMessage = HeartPoint.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Even on failure, the fields read before the error are merged by the finally
                    // block, then the error propagates.
                    parsedMessage = (HeartPoint) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasTime() {
                return (this.bitField & 1) == 1;
            }

            public final int getTime() {
                return this.time;
            }

            public final HeartPointBuilder setTime(int value) {
                // Marks time present, so 0 is written explicitly.
                this.bitField |= 1;
                this.time = value;
                return this;
            }

            public final HeartPointBuilder clearTime() {
                // Unmarks time and resets it to 0, so it is omitted on write.
                this.bitField &= ~1;
                this.time = 0;
                return this;
            }

            public final boolean hasValue() {
                return (this.bitField & 2) == 2;
            }

            public final int getValue() {
                return this.value;
            }

            public final HeartPointBuilder setValue(int value) {
                // Marks value present, so it is written even when 0.
                this.bitField |= 2;
                this.value = value;
                return this;
            }

            public final HeartPointBuilder clearValue() {
                // Unmarks value and resets it, so it is not written.
                this.bitField &= ~2;
                this.value = 0;
                return this;
            }

        }
    }

    public interface ManualPointOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Optional uint32 start (field 1, bit 1), uint32 end (field 2, bit 2) and an
     * ActivityProtos.ActivityType enum type (field 3, bit 4).
     */
    public static final class ManualPoint extends GeneratedMessageLite implements ManualPointOrBuilder {
        private static final ManualPoint defaultInstance;
        public static Parser<ManualPoint> parser;
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public int start;
        public int end;
        public ActivityProtos.ActivityType type;

        static {
            parser = new AbstractParser<ManualPoint>() {
                public final ManualPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ManualPoint(input, extensionRegistry);
                }
            };
            defaultInstance = new ManualPoint();
            defaultInstance.initFields();
        }

        /**
         * start and end default to 0, and an absent type reads as fitness.
         */
        private void initFields() {
            this.start = 0;
            this.end = 0;
            this.type = ActivityProtos.ActivityType.fitness;
        }

        private ManualPoint() {
            this.unknownFields = ByteString.EMPTY;
        }

        private ManualPoint(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ManualPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        // Tag 8, field 1; a repeat overwrites start.
                        case 8: {
                            this.bitField |= 1;
                            this.start = input.readUInt32();
                            break;
                        }
                        // Tag 16, field 2; a repeat overwrites end.
                        case 16: {
                            this.bitField |= 2;
                            this.end = input.readUInt32();
                            break;
                        }
                        // Tag 24 is field 3 with varint wire type: (3 << 3) | 0.
                        case 24: {
                            int rawValue = input.readEnum();
                            ActivityProtos.ActivityType value = ActivityProtos.ActivityType.valueOf(rawValue);
                            // When ActivityType.valueOf returns null for the number, tag 24 and
                            // the raw number go into the unknown bytes. type keeps fitness and bit
                            // 4 stays clear, and writeTo later writes those bytes back unchanged.
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 4;
                            this.type = value;
                            break;
                        }
                        default:
                            // Any other tag is copied raw; a false result ends parsing at an
                            // end-group tag.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read point rides on the exception, so a builder can keep it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Unknown bytes, including unrecognised enum numbers, are stored even after a
                    // failure.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static ManualPoint getDefaultInstance() {
            return defaultInstance;
        }

        public final ManualPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<ManualPoint> getParserForType() {
            return parser;
        }

        public static ManualPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static ManualPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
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

        /**
         * Bit 4 marks field 3. When it is clear, getType still returns fitness, so only this tells
         * whether the band sent a type.
         */
        public final boolean hasType() {
            return (this.bitField & 4) == 4;
        }

        public final ActivityProtos.ActivityType getType() {
            return this.type;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            // No field is required, so true is cached and returned.
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.end);
            }
            if ((this.bitField & 4) == 4) {
                // The enum goes out by its number as a varint under field 3, only when bit 4 is
                // set.
                output.writeEnum(3, this.type.getNumber());
            }
            // An unrecognised type number kept from parsing is written here, after the known
            // fields, as tag 24 plus the raw number.
            output.writeRawBytes(this.unknownFields);
        }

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
                // The enum costs a tag byte plus the varint of its number; a number under 128
                // gives 2 bytes.
                size += CodedOutputStream.computeEnumSize(3, this.type.getNumber());
            }
            size += this.unknownFields.size();
            // Cached, so later calls skip the field checks.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the superclass's replacement object instead.
            return super.writeReplace();
        }

        public static ManualPointBuilder newBuilder() {
            return new ManualPointBuilder();
        }

        public static ManualPointBuilder newBuilder(ManualPoint prototype) {
            // Copies the prototype's present fields and unknown bytes.
            return new ManualPointBuilder().mergeFrom(prototype);
        }

        public final ManualPointBuilder newBuilderForType() {
            return new ManualPointBuilder();
        }

        public final ManualPointBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class ManualPointBuilder extends GeneratedMessageLite.Builder<ManualPoint, ManualPointBuilder> implements ManualPointOrBuilder {
            public int bitField;
            public int start = 0;
            public int end = 0;
            /**
             * An unset builder type reads as fitness, matching the message default.
             */
            public ActivityProtos.ActivityType type = ActivityProtos.ActivityType.fitness;

            private ManualPointBuilder() {
            }

            public final ManualPointBuilder clear() {
                super.clear();
                this.start = 0;
                this.end = 0;
                this.type = ActivityProtos.ActivityType.fitness;
                this.bitField = 0;
                return this;
            }

            public final ManualPointBuilder clone() {
                // Round trip through a built point, giving an independent builder.
                return new ManualPointBuilder().mergeFrom(buildPartial());
            }

            public final ManualPoint getDefaultInstanceForType() {
                return ManualPoint.getDefaultInstance();
            }

            public final ManualPoint build() {
                ManualPoint result = buildPartial();
                // Cannot throw, since isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final ManualPoint buildPartial() {
                ManualPoint result = new ManualPoint(this);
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
                // type is copied whether or not bit 4 is set; unset, it is fitness and not
                // written.
                result.type = this.type;
                result.bitField = to_bitField;
                return result;
            }

            public final ManualPointBuilder mergeFrom(ManualPoint other) {
                // The default instance has nothing present, so merging it returns at once.
                if (other == ManualPoint.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStart()) {
                    setStart(other.start);
                }
                if (other.hasEnd()) {
                    setEnd(other.end);
                }
                // A present type in other replaces this builder's type; an absent one leaves it
                // alone.
                if (other.hasType()) {
                    setType(other.type);
                }
                // Unknown bytes are appended, this builder's first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final ManualPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ManualPoint parsedMessage = null;
                try {
                    parsedMessage = ManualPoint.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Merges the partly read point in the finally block before rethrowing.
                    parsedMessage = (ManualPoint) e.getUnfinishedMessage();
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

            public final ManualPointBuilder setStart(int value) {
                // Marks start present, so it is written even when 0.
                this.bitField |= 1;
                this.start = value;
                return this;
            }

            public final ManualPointBuilder clearStart() {
                // Unmarks start and resets it to 0.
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

            public final ManualPointBuilder setEnd(int value) {
                // Marks end present.
                this.bitField |= 2;
                this.end = value;
                return this;
            }

            public final ManualPointBuilder clearEnd() {
                // Unmarks end and resets it to 0.
                this.bitField &= ~2;
                this.end = 0;
                return this;
            }

            public final boolean hasType() {
                return (this.bitField & 4) == 4;
            }

            public final ActivityProtos.ActivityType getType() {
                return this.type;
            }

            public final ManualPointBuilder setType(ActivityProtos.ActivityType value) {
                // A null type is rejected; clearType unsets the field instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 4;
                this.type = value;
                return this;
            }

            public final ManualPointBuilder clearType() {
                // Drops bit 4 and restores fitness, so field 3 is left out of the output.
                this.bitField &= ~4;
                this.type = ActivityProtos.ActivityType.fitness;
                return this;
            }

        }
    }

    public interface SleepPointOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Ten optional fields numbered 1 to 10: eight uint32 values, then two bools. Each field's
     * presence bit doubles the last, from 1 for field 1 up to 512 for field 10.
     */
    public static final class SleepPoint extends GeneratedMessageLite implements SleepPointOrBuilder {
        private static final SleepPoint defaultInstance;
        public static Parser<SleepPoint> parser;
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public int start;
        public int duration;
        public int deepSleepMinutes;
        public int lightSleepMinutes;
        public int awakeMinutes;
        public int remMinutes;
        public int wakeCount;
        public int score;
        public boolean firstFlag;
        public boolean lastFlag;

        static {
            parser = new AbstractParser<SleepPoint>() {
                public final SleepPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SleepPoint(input, extensionRegistry);
                }
            };
            defaultInstance = new SleepPoint();
            defaultInstance.initFields();
        }

        /**
         * Every field reads 0 or false when absent.
         */
        private void initFields() {
            this.start = 0;
            this.duration = 0;
            this.deepSleepMinutes = 0;
            this.lightSleepMinutes = 0;
            this.awakeMinutes = 0;
            this.remMinutes = 0;
            this.wakeCount = 0;
            this.score = 0;
            this.firstFlag = false;
            this.lastFlag = false;
        }

        private SleepPoint() {
            this.unknownFields = ByteString.EMPTY;
        }

        private SleepPoint(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SleepPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Each field n uses varint wire type, so its tag is n << 3: 8 for start, up to
                    // 80 for field 10.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8, field 1; as with each case here, a repeat overwrites the earlier
                        // value.
                        case 8: {
                            this.bitField |= 1;
                            this.start = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.duration = input.readUInt32();
                            break;
                        }
                        // Tag 24, field 3, bit 4.
                        case 24: {
                            this.bitField |= 4;
                            this.deepSleepMinutes = input.readUInt32();
                            break;
                        }
                        // Tag 32, field 4, bit 8.
                        case 32: {
                            this.bitField |= 8;
                            this.lightSleepMinutes = input.readUInt32();
                            break;
                        }
                        case 40: {
                            this.bitField |= 16;
                            this.awakeMinutes = input.readUInt32();
                            break;
                        }
                        // Tag 48, field 6, bit 32.
                        case 48: {
                            this.bitField |= 32;
                            this.remMinutes = input.readUInt32();
                            break;
                        }
                        case 56: {
                            this.bitField |= 64;
                            this.wakeCount = input.readUInt32();
                            break;
                        }
                        // Tag 64, field 8, bit 128.
                        case 64: {
                            this.bitField |= 128;
                            this.score = input.readUInt32();
                            break;
                        }
                        // Tag 72 is field 9. readBool reads a varint, and any non-zero value gives
                        // true.
                        case 72: {
                            this.bitField |= 256;
                            this.firstFlag = input.readBool();
                            break;
                        }
                        // Tag 80 is field 10, bit 512.
                        case 80: {
                            this.bitField |= 512;
                            this.lastFlag = input.readBool();
                            break;
                        }
                        default:
                            // Unrecognised tags are kept raw; a false result at an end-group tag
                            // ends parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read sleep point rides on the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Unknown bytes are stored even after a failure.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static SleepPoint getDefaultInstance() {
            return defaultInstance;
        }

        public final SleepPoint getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<SleepPoint> getParserForType() {
            return parser;
        }

        public static SleepPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SleepPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasStart() {
            return (this.bitField & 1) == 1;
        }

        public final int getStart() {
            return this.start;
        }

        public final boolean hasDuration() {
            return (this.bitField & 2) == 2;
        }

        public final int getDuration() {
            return this.duration;
        }

        public final boolean hasDeepSleep() {
            return (this.bitField & 4) == 4;
        }

        public final int getDeepSleep() {
            return this.deepSleepMinutes;
        }

        public final boolean hasLightSleep() {
            return (this.bitField & 8) == 8;
        }

        public final int getLightSleep() {
            return this.lightSleepMinutes;
        }

        public final boolean hasAwake() {
            return (this.bitField & 16) == 16;
        }

        public final int getAwake() {
            return this.awakeMinutes;
        }

        public final boolean hasRem() {
            return (this.bitField & 32) == 32;
        }

        public final int getRem() {
            return this.remMinutes;
        }

        public final boolean hasWakeCount() {
            return (this.bitField & 64) == 64;
        }

        public final int getWakeCount() {
            return this.wakeCount;
        }

        public final boolean hasScore() {
            return (this.bitField & 128) == 128;
        }

        public final int getScore() {
            return this.score;
        }

        /**
         * Reports whether field 9 was present (bit 256), not its value; getFirstFlag gives the
         * value. A parsed false therefore makes isFirst true and getFirstFlag false.
         */
        public final boolean isFirst() {
            return (this.bitField & 256) == 256;
        }

        public final boolean getFirstFlag() {
            return this.firstFlag;
        }

        /**
         * Like isFirst, tests presence of field 10 (bit 512); getLastFlag holds the value.
         */
        public final boolean isLast() {
            return (this.bitField & 512) == 512;
        }

        public final boolean getLastFlag() {
            return this.lastFlag;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            // No required fields, so true is cached and returned.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing; the value is not used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.duration);
            }
            if ((this.bitField & 4) == 4) {
                output.writeUInt32(3, this.deepSleepMinutes);
            }
            if ((this.bitField & 8) == 8) {
                output.writeUInt32(4, this.lightSleepMinutes);
            }
            if ((this.bitField & 16) == 16) {
                output.writeUInt32(5, this.awakeMinutes);
            }
            if ((this.bitField & 32) == 32) {
                output.writeUInt32(6, this.remMinutes);
            }
            if ((this.bitField & 64) == 64) {
                output.writeUInt32(7, this.wakeCount);
            }
            if ((this.bitField & 128) == 128) {
                output.writeUInt32(8, this.score);
            }
            if ((this.bitField & 256) == 256) {
                // Each bool goes on the wire as one varint byte, 0 or 1, after its tag.
                output.writeBool(9, this.firstFlag);
            }
            if ((this.bitField & 512) == 512) {
                output.writeBool(10, this.lastFlag);
            }
            // Unknown bytes are written after all ten known fields.
            output.writeRawBytes(this.unknownFields);
        }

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
                size += CodedOutputStream.computeUInt32Size(2, this.duration);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.deepSleepMinutes);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.lightSleepMinutes);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.awakeMinutes);
            }
            if ((this.bitField & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(6, this.remMinutes);
            }
            if ((this.bitField & 64) == 64) {
                size += CodedOutputStream.computeUInt32Size(7, this.wakeCount);
            }
            if ((this.bitField & 128) == 128) {
                size += CodedOutputStream.computeUInt32Size(8, this.score);
            }
            if ((this.bitField & 256) == 256) {
                // A present bool costs 2 bytes, tag plus value, whether it is true or false.
                size += CodedOutputStream.computeBoolSize(9, this.firstFlag);
            }
            if ((this.bitField & 512) == 512) {
                size += CodedOutputStream.computeBoolSize(10, this.lastFlag);
            }
            // Example: with all ten fields present and every number under 128, the size is 10 × 2
            // = 20 bytes before unknown fields.
            size += this.unknownFields.size();
            // Cached, so later calls return it without recounting.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the superclass's replacement object instead.
            return super.writeReplace();
        }

        public static SleepPointBuilder newBuilder() {
            return new SleepPointBuilder();
        }

        public static SleepPointBuilder newBuilder(SleepPoint prototype) {
            // Copies the prototype's present fields and unknown bytes into a new builder.
            return new SleepPointBuilder().mergeFrom(prototype);
        }

        public final SleepPointBuilder newBuilderForType() {
            return new SleepPointBuilder();
        }

        public final SleepPointBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class SleepPointBuilder extends GeneratedMessageLite.Builder<SleepPoint, SleepPointBuilder> implements SleepPointOrBuilder {
            public int bitField;
            public int start = 0;
            public int duration = 0;
            public int deepSleepMinutes = 0;
            public int lightSleepMinutes = 0;
            public int awakeMinutes = 0;
            public int remMinutes = 0;
            public int wakeCount = 0;
            public int score = 0;
            public boolean firstFlag = false;
            /**
             * Builder defaults match the message's: 0 for numbers, false for flags.
             */
            public boolean lastFlag = false;

            private SleepPointBuilder() {
            }

            public final SleepPointBuilder clear() {
                super.clear();
                this.start = 0;
                this.duration = 0;
                this.deepSleepMinutes = 0;
                this.lightSleepMinutes = 0;
                this.awakeMinutes = 0;
                this.remMinutes = 0;
                this.wakeCount = 0;
                this.score = 0;
                this.firstFlag = false;
                this.lastFlag = false;
                this.bitField = 0;
                return this;
            }

            public final SleepPointBuilder clone() {
                // Round trip through a built point, giving an independent copy.
                return new SleepPointBuilder().mergeFrom(buildPartial());
            }

            public final SleepPoint getDefaultInstanceForType() {
                return SleepPoint.getDefaultInstance();
            }

            public final SleepPoint build() {
                SleepPoint result = buildPartial();
                // Cannot throw, since isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final SleepPoint buildPartial() {
                SleepPoint result = new SleepPoint(this);
                // Each value is copied together with its presence bit; values whose bits are clear
                // hold their defaults and are not written.
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.start = this.start;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.duration = this.duration;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.deepSleepMinutes = this.deepSleepMinutes;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.lightSleepMinutes = this.lightSleepMinutes;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.awakeMinutes = this.awakeMinutes;
                if ((this.bitField & 32) == 32) {
                    to_bitField |= 32;
                }
                result.remMinutes = this.remMinutes;
                if ((this.bitField & 64) == 64) {
                    to_bitField |= 64;
                }
                result.wakeCount = this.wakeCount;
                if ((this.bitField & 128) == 128) {
                    to_bitField |= 128;
                }
                result.score = this.score;
                if ((this.bitField & 256) == 256) {
                    to_bitField |= 256;
                }
                result.firstFlag = this.firstFlag;
                if ((this.bitField & 512) == 512) {
                    to_bitField |= 512;
                }
                result.lastFlag = this.lastFlag;
                result.bitField = to_bitField;
                return result;
            }

            public final SleepPointBuilder mergeFrom(SleepPoint other) {
                // Merging the default instance changes nothing, so it returns early.
                if (other == SleepPoint.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStart()) {
                    setStart(other.start);
                }
                if (other.hasDuration()) {
                    setDuration(other.duration);
                }
                if (other.hasDeepSleep()) {
                    setDeepSleep(other.deepSleepMinutes);
                }
                if (other.hasLightSleep()) {
                    setLightSleep(other.lightSleepMinutes);
                }
                if (other.hasAwake()) {
                    setAwake(other.awakeMinutes);
                }
                if (other.hasRem()) {
                    setRem(other.remMinutes);
                }
                if (other.hasWakeCount()) {
                    setWakeCount(other.wakeCount);
                }
                if (other.hasScore()) {
                    setScore(other.score);
                }
                // isFirst tests presence, so an explicit false in other is still copied over this
                // builder's flag.
                if (other.isFirst()) {
                    setFirstFlag(other.firstFlag);
                }
                // The same applies to field 10: a present false in other overwrites.
                if (other.isLast()) {
                    setLastFlag(other.lastFlag);
                }
                // Unknown bytes are appended, this builder's first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final SleepPointBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SleepPoint parsedMessage = null;
                try {
                    parsedMessage = SleepPoint.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Merges the partly read point in the finally block before rethrowing.
                    parsedMessage = (SleepPoint) e.getUnfinishedMessage();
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

            public final SleepPointBuilder setStart(int value) {
                // Marks start present, so 0 is written explicitly.
                this.bitField |= 1;
                this.start = value;
                return this;
            }

            public final SleepPointBuilder clearStart() {
                this.bitField &= ~1;
                this.start = 0;
                return this;
            }

            public final boolean hasDuration() {
                return (this.bitField & 2) == 2;
            }

            public final int getDuration() {
                return this.duration;
            }

            public final SleepPointBuilder setDuration(int value) {
                this.bitField |= 2;
                this.duration = value;
                return this;
            }

            public final SleepPointBuilder clearDuration() {
                this.bitField &= ~2;
                this.duration = 0;
                return this;
            }

            public final boolean hasDeepSleep() {
                return (this.bitField & 4) == 4;
            }

            public final int getDeepSleep() {
                return this.deepSleepMinutes;
            }

            public final SleepPointBuilder setDeepSleep(int value) {
                // Marks deep sleep present.
                this.bitField |= 4;
                this.deepSleepMinutes = value;
                return this;
            }

            public final SleepPointBuilder clearDeepSleep() {
                // Unmarks deep sleep and resets it to 0.
                this.bitField &= ~4;
                this.deepSleepMinutes = 0;
                return this;
            }

            public final boolean hasLightSleep() {
                return (this.bitField & 8) == 8;
            }

            public final int getLightSleep() {
                return this.lightSleepMinutes;
            }

            public final SleepPointBuilder setLightSleep(int value) {
                this.bitField |= 8;
                this.lightSleepMinutes = value;
                return this;
            }

            public final SleepPointBuilder clearLightSleep() {
                this.bitField &= ~8;
                this.lightSleepMinutes = 0;
                return this;
            }

            public final boolean hasAwake() {
                return (this.bitField & 16) == 16;
            }

            public final int getAwake() {
                return this.awakeMinutes;
            }

            public final SleepPointBuilder setAwake(int value) {
                this.bitField |= 16;
                this.awakeMinutes = value;
                return this;
            }

            public final SleepPointBuilder clearAwake() {
                this.bitField &= ~16;
                this.awakeMinutes = 0;
                return this;
            }

            public final boolean hasRem() {
                return (this.bitField & 32) == 32;
            }

            public final int getRem() {
                return this.remMinutes;
            }

            public final SleepPointBuilder setRem(int value) {
                this.bitField |= 32;
                this.remMinutes = value;
                return this;
            }

            public final SleepPointBuilder clearRem() {
                this.bitField &= ~32;
                this.remMinutes = 0;
                return this;
            }

            public final boolean hasWakeCount() {
                return (this.bitField & 64) == 64;
            }

            public final int getWakeCount() {
                return this.wakeCount;
            }

            public final SleepPointBuilder setWakeCount(int value) {
                // Marks the wake count present.
                this.bitField |= 64;
                this.wakeCount = value;
                return this;
            }

            public final SleepPointBuilder clearWakeCount() {
                this.bitField &= ~64;
                this.wakeCount = 0;
                return this;
            }

            public final boolean hasScore() {
                return (this.bitField & 128) == 128;
            }

            public final int getScore() {
                return this.score;
            }

            public final SleepPointBuilder setScore(int value) {
                // Marks score present, so a score of 0 is written.
                this.bitField |= 128;
                this.score = value;
                return this;
            }

            public final SleepPointBuilder clearScore() {
                this.bitField &= ~128;
                this.score = 0;
                return this;
            }

            /**
             * Tests the same bit 256 that the message's isFirst tests.
             */
            public final boolean hasFirstFlag() {
                return (this.bitField & 256) == 256;
            }

            public final boolean getFirstFlag() {
                return this.firstFlag;
            }

            public final SleepPointBuilder setFirstFlag(boolean value) {
                // Marks field 9 present, so even false is written, as 2 bytes.
                this.bitField |= 256;
                this.firstFlag = value;
                return this;
            }

            public final SleepPointBuilder clearFirstFlag() {
                // Unmarks field 9, so it is left out on write.
                this.bitField &= ~256;
                this.firstFlag = false;
                return this;
            }

            public final boolean hasLastFlag() {
                return (this.bitField & 512) == 512;
            }

            public final boolean getLastFlag() {
                return this.lastFlag;
            }

            public final SleepPointBuilder setLastFlag(boolean value) {
                // Marks field 10 present, so even false is written.
                this.bitField |= 512;
                this.lastFlag = value;
                return this;
            }

            public final SleepPointBuilder clearLastFlag() {
                // Unmarks field 10 and resets it to false.
                this.bitField &= ~512;
                this.lastFlag = false;
                return this;
            }

        }
    }

    public interface DataBundleOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Three repeated message fields: heart entries as field 1, manual entries as field 2 and sleep
     * entries as field 3. No presence bits are used, so bitField stays 0; an empty list simply
     * writes nothing.
     */
    public static final class DataBundle extends GeneratedMessageLite implements DataBundleOrBuilder {
        private static final DataBundle defaultInstance;
        public static Parser<DataBundle> parser;
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public List<HeartPoint> heartPoints;
        public List<ManualPoint> manualPoints;
        public List<SleepPoint> sleepPoints;

        static {
            parser = new AbstractParser<DataBundle>() {
                public final DataBundle parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DataBundle(input, extensionRegistry);
                }
            };
            defaultInstance = new DataBundle();
            defaultInstance.initFields();
        }

        private void initFields() {
            // Each list starts as the shared empty list; parsing swaps in an ArrayList only when
            // an entry of that kind arrives.
            this.heartPoints = Collections.emptyList();
            this.manualPoints = Collections.emptyList();
            this.sleepPoints = Collections.emptyList();
        }

        private DataBundle() {
            this.unknownFields = ByteString.EMPTY;
        }

        private DataBundle(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private DataBundle(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            // Tracks which lists this parse has already replaced: 1 for heart, 2 for manual, 4 for
            // sleep.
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
                        // Tag 10 is field 1 with length-delimited wire type, (1 << 3) | 2.
                        // readMessage decodes the entry with HeartPoint's parser within its stated
                        // length.
                        case 10: {
                            // The first heart entry replaces the empty list with a new ArrayList,
                            // and later ones append, keeping their wire order.
                            if ((mutable_bitField & 1) != 1) {
                                this.heartPoints = new ArrayList<>();
                                mutable_bitField |= 1;
                            }
                            this.heartPoints.add(input.readMessage(HeartPoint.parser, extensionRegistry));
                            break;
                        }
                        // Tag 18 is field 2, decoded by ManualPoint's parser.
                        case 18: {
                            if ((mutable_bitField & 2) != 2) {
                                this.manualPoints = new ArrayList<>();
                                mutable_bitField |= 2;
                            }
                            this.manualPoints.add(input.readMessage(ManualPoint.parser, extensionRegistry));
                            break;
                        }
                        // Tag 26 is field 3, decoded by SleepPoint's parser.
                        case 26: {
                            if ((mutable_bitField & 4) != 4) {
                                this.sleepPoints = new ArrayList<>();
                                mutable_bitField |= 4;
                            }
                            this.sleepPoints.add(input.readMessage(SleepPoint.parser, extensionRegistry));
                            break;
                        }
                        default:
                            // Unrecognised tags are kept raw; a false result ends parsing at an
                            // end-group tag.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read bundle rides on the exception, holding the entries decoded so
                // far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Lists that received entries are wrapped read-only, even after a failure. An
                // untouched list is still the empty list, not an ArrayList, so it is left as is.
                if (this.heartPoints instanceof ArrayList) {
                    this.heartPoints = Collections.unmodifiableList(this.heartPoints);
                }
                if (this.manualPoints instanceof ArrayList) {
                    this.manualPoints = Collections.unmodifiableList(this.manualPoints);
                }
                if (this.sleepPoints instanceof ArrayList) {
                    this.sleepPoints = Collections.unmodifiableList(this.sleepPoints);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Unknown bytes are stored even after a failure.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static DataBundle getDefaultInstance() {
            return defaultInstance;
        }

        public final DataBundle getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<DataBundle> getParserForType() {
            return parser;
        }

        public static DataBundle parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static DataBundle parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final List<HeartPoint> getHeartList() {
            // For a parsed or built bundle, the list is read-only, so entries can't be added
            // through it.
            return this.heartPoints;
        }

        public final int getHeartCount() {
            return this.heartPoints.size();
        }

        public final HeartPoint getHeart(int index) {
            // An index outside 0 to getHeartCount() - 1 throws IndexOutOfBoundsException from the
            // list.
            return this.heartPoints.get(index);
        }

        public final List<ManualPoint> getManualList() {
            return this.manualPoints;
        }

        public final int getManualCount() {
            return this.manualPoints.size();
        }

        public final ManualPoint getManual(int index) {
            return this.manualPoints.get(index);
        }

        public final List<SleepPoint> getSleepList() {
            return this.sleepPoints;
        }

        public final int getSleepCount() {
            return this.sleepPoints.size();
        }

        public final SleepPoint getSleep(int index) {
            // Indexes run from 0 to getSleepCount() - 1.
            return this.sleepPoints.get(index);
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            // No required fields, so true is cached and returned.
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Entries are written grouped by field, all heart, then all manual, then all sleep,
            // whatever order the kinds were interleaved in when read. Order within each kind is
            // kept.
            for (int k = 0; k < this.heartPoints.size(); k++) {
                output.writeMessage(1, this.heartPoints.get(k));
            }
            for (int k = 0; k < this.manualPoints.size(); k++) {
                output.writeMessage(2, this.manualPoints.get(k));
            }
            for (int k = 0; k < this.sleepPoints.size(); k++) {
                output.writeMessage(3, this.sleepPoints.get(k));
            }
            // Unknown bytes follow all the entries.
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int k = 0; k < this.heartPoints.size(); k++) {
                // Each entry costs a tag byte, a varint length and the entry itself. Example: a
                // heart entry of 4 bytes takes 1 + 1 + 4 = 6 bytes.
                size += CodedOutputStream.computeMessageSize(1, this.heartPoints.get(k));
            }
            for (int k = 0; k < this.manualPoints.size(); k++) {
                size += CodedOutputStream.computeMessageSize(2, this.manualPoints.get(k));
            }
            for (int k = 0; k < this.sleepPoints.size(); k++) {
                size += CodedOutputStream.computeMessageSize(3, this.sleepPoints.get(k));
            }
            size += this.unknownFields.size();
            // Cached, so later calls return it without walking the lists.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the superclass's replacement object instead.
            return super.writeReplace();
        }

        public static DataBundleBuilder newBuilder() {
            return new DataBundleBuilder();
        }

        public static DataBundleBuilder newBuilder(DataBundle prototype) {
            // Copies the prototype's entries and unknown bytes into a new builder.
            return new DataBundleBuilder().mergeFrom(prototype);
        }

        public final DataBundleBuilder newBuilderForType() {
            return new DataBundleBuilder();
        }

        public final DataBundleBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class DataBundleBuilder extends GeneratedMessageLite.Builder<DataBundle, DataBundleBuilder> implements DataBundleOrBuilder {
            public int bitField;
            /**
             * Builder lists start as the shared empty list and become private ArrayLists on the
             * first add.
             */
            public List<HeartPoint> heartPoints = Collections.emptyList();
            public List<ManualPoint> manualPoints = Collections.emptyList();
            public List<SleepPoint> sleepPoints = Collections.emptyList();

            private DataBundleBuilder() {
            }

            public final DataBundleBuilder clear() {
                super.clear();
                this.heartPoints = Collections.emptyList();
                this.manualPoints = Collections.emptyList();
                this.sleepPoints = Collections.emptyList();
                this.bitField = 0;
                return this;
            }

            public final DataBundleBuilder clone() {
                // Round trip through a built bundle; the clone gets its own lists.
                return new DataBundleBuilder().mergeFrom(buildPartial());
            }

            public final DataBundle getDefaultInstanceForType() {
                return DataBundle.getDefaultInstance();
            }

            public final DataBundle build() {
                DataBundle result = buildPartial();
                // Cannot throw, since isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final DataBundle buildPartial() {
                DataBundle result = new DataBundle(this);
                int to_bitField = 0;
                // Each list is copied into a new ArrayList and wrapped read-only, so later builder
                // edits don't reach the built bundle.
                result.heartPoints = Collections.unmodifiableList(new ArrayList<>(this.heartPoints));
                result.manualPoints = Collections.unmodifiableList(new ArrayList<>(this.manualPoints));
                result.sleepPoints = Collections.unmodifiableList(new ArrayList<>(this.sleepPoints));
                result.bitField = to_bitField;
                return result;
            }

            public final DataBundleBuilder mergeFrom(DataBundle other) {
                // The default instance has no entries, so merging it returns at once.
                if (other == DataBundle.getDefaultInstance()) {
                    return this;
                }
                // Entries of other are appended after this builder's own, not put in their place.
                if (!other.heartPoints.isEmpty()) {
                    addAllHeart(other.heartPoints);
                }
                if (!other.manualPoints.isEmpty()) {
                    addAllManual(other.manualPoints);
                }
                if (!other.sleepPoints.isEmpty()) {
                    addAllSleep(other.sleepPoints);
                }
                // Unknown bytes are appended, this builder's first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final DataBundleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataBundle parsedMessage = null;
                try {
                    parsedMessage = DataBundle.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Merges the partly read bundle in the finally block before rethrowing, so the
                    // entries decoded before the error are kept.
                    parsedMessage = (DataBundle) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies the list into a private ArrayList the first time it changes, since the empty
             * list set at start or by clearHeart can't take adds.
             */
            private void ensureHeartIsMutable() {
                if (!(this.heartPoints instanceof ArrayList)) {
                    this.heartPoints = new ArrayList<>(this.heartPoints);
                }
            }

            public final List<HeartPoint> getHeartList() {
                // A read-only view of the builder's list at the time of the call; a later add that
                // copies the list is not shown through it.
                return Collections.unmodifiableList(this.heartPoints);
            }

            public final int getHeartCount() {
                return this.heartPoints.size();
            }

            public final DataBundleBuilder addHeart(HeartPoint value) {
                // Must run before the add, or the add would hit the empty list.
                ensureHeartIsMutable();
                this.heartPoints.add(value);
                return this;
            }

            public final DataBundleBuilder addAllHeart(Iterable<? extends HeartPoint> values) {
                ensureHeartIsMutable();
                // Adds in the iterable's order, after any entries already present.
                for (HeartPoint value : values) {
                    this.heartPoints.add(value);
                }
                return this;
            }

            public final DataBundleBuilder clearHeart() {
                // Swapping in the empty list means the next add copies afresh.
                this.heartPoints = Collections.emptyList();
                return this;
            }

            public final DataBundleBuilder setHeart(Iterable<? extends HeartPoint> values) {
                // Replaces the heart entries with values: clearHeart first, then addAllHeart.
                return clearHeart().addAllHeart(values);
            }

            private void ensureManualIsMutable() {
                // Same copy-on-first-change rule as for heart entries.
                if (!(this.manualPoints instanceof ArrayList)) {
                    this.manualPoints = new ArrayList<>(this.manualPoints);
                }
            }

            public final List<ManualPoint> getManualList() {
                // A read-only view of the manual entries as they stand.
                return Collections.unmodifiableList(this.manualPoints);
            }

            public final int getManualCount() {
                return this.manualPoints.size();
            }

            public final DataBundleBuilder addManual(ManualPoint value) {
                ensureManualIsMutable();
                this.manualPoints.add(value);
                return this;
            }

            public final DataBundleBuilder addAllManual(Iterable<? extends ManualPoint> values) {
                // Appends in iteration order after existing manual entries.
                ensureManualIsMutable();
                for (ManualPoint value : values) {
                    this.manualPoints.add(value);
                }
                return this;
            }

            public final DataBundleBuilder clearManual() {
                this.manualPoints = Collections.emptyList();
                return this;
            }

            public final DataBundleBuilder setManual(Iterable<? extends ManualPoint> values) {
                // Replaces the manual entries: clearManual, then addAllManual.
                return clearManual().addAllManual(values);
            }

            private void ensureSleepIsMutable() {
                // Same copy-on-first-change rule, for sleep entries.
                if (!(this.sleepPoints instanceof ArrayList)) {
                    this.sleepPoints = new ArrayList<>(this.sleepPoints);
                }
            }

            public final List<SleepPoint> getSleepList() {
                // A read-only view of the sleep entries as they stand.
                return Collections.unmodifiableList(this.sleepPoints);
            }

            public final int getSleepCount() {
                return this.sleepPoints.size();
            }

            public final DataBundleBuilder addSleep(SleepPoint value) {
                ensureSleepIsMutable();
                this.sleepPoints.add(value);
                return this;
            }

            public final DataBundleBuilder addAllSleep(Iterable<? extends SleepPoint> values) {
                // Appends in iteration order after existing sleep entries.
                ensureSleepIsMutable();
                for (SleepPoint value : values) {
                    this.sleepPoints.add(value);
                }
                return this;
            }

            public final DataBundleBuilder clearSleep() {
                // The next sleep add copies afresh from the empty list.
                this.sleepPoints = Collections.emptyList();
                return this;
            }

            public final DataBundleBuilder setSleep(Iterable<? extends SleepPoint> values) {
                // Replaces the sleep entries: clearSleep, then addAllSleep.
                return clearSleep().addAllSleep(values);
            }

        }
    }
}
