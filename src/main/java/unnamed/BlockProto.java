/*
 * Defines four protocol-buffer lite message types, each with its own wire-reading and wire-writing
 * code: a start/end pair, an activity record of eight optional scalars, a sample record of five
 * optional scalars, and a group that holds repeated records, repeated samples and repeated
 * integers. A message comes into being in one of two ways: its static parser runs a private stream
 * constructor that reads tags until the input ends, or its builder collects values and
 * buildPartial copies them into a new instance. The scalar messages track which fields are present
 * with bits in an int mask. Every message keeps unrecognised fields as raw bytes that are written
 * back unchanged, and caches its initialisation check and its serialized size. The group message
 * reads and writes its nested records through the static parsers and the size and write methods of
 * the two record types.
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
 * The X2's activity blocks and minute curves (request type 5, groups type 6); times in seconds, energy and calories in hundredths.
 */
public final class BlockProto {
    /**
     * Private, so the outer class is only a namespace; the nested types carry all the behaviour.
     */
    private BlockProto() {
    }

    /**
     * Declares no members of its own; it lets both the message and its builder be used where the
     * library expects a MessageLiteOrBuilder.
     */
    public interface TimeRequestOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Immutable once built or parsed; holds two optional unsigned 64-bit fields, numbered 1 and 2
     * on the wire.
     */
    public static final class TimeRequest extends GeneratedMessageLite implements TimeRequestOrBuilder {
        /**
         * Shared empty instance with no presence bits set; builder mergeFrom compares against it
         * by identity and treats a match as a no-op.
         */
        private static final TimeRequest defaultInstance;
        /**
         * Static parser whose parsePartialFrom runs the private stream constructor below; callers
         * reach it through parseFrom or getParserForType.
         */
        public static Parser<TimeRequest> parser;
        /**
         * Presence mask: bit value 1 means start was set or read, bit value 2 means end was;
         * hasStart, hasEnd, writeTo and getSerializedSize all test these bits.
         */
        int bitField;
        /**
         * Three-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means
         * false.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means the size has not been computed yet; any other value is returned as is by
         * getSerializedSize.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bytes of every field this type does not recognise, kept in the order read and appended
         * unchanged after the known fields on write.
         */
        private final ByteString unknownFields;
        /**
         * Read with readUInt64 into a signed long, so a wire value at or above 2^63 shows up here
         * as a negative number.
         */
        public long start;
        public long end;

        static {
            // The parser is assigned before the default instance is built, and the default
            // instance gets zero values from initFields.
            parser = new AbstractParser<TimeRequest>() {
                public final TimeRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TimeRequest(input, extensionRegistry);
                }
            };
            defaultInstance = new TimeRequest();
            defaultInstance.initFields();
        }

        /**
         * Sets both values to 0 so that a field missing from the input reads as 0 while its
         * presence bit stays clear.
         */
        private void initFields() {
            this.start = 0L;
            this.end = 0L;
        }

        /**
         * Used only for the default instance; it starts with no unknown bytes.
         */
        private TimeRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Takes the unknown bytes from the builder; field values and bits are copied afterwards by
         * the builder's buildPartial.
         */
        private TimeRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tag after tag until the input ends, filling fields and presence bits as matching
         * tags arrive; if a field occurs twice, the later value wins.
         */
        private TimeRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            // Unrecognised fields are re-encoded into this in-memory buffer through a coded
            // stream, which parseUnknownField writes into.
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by three, ORed with the wire type;
                    // readTag returns 0 when the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                        case 8: {
                            this.bitField |= 1;
                            this.start = input.readUInt64();
                            break;
                        }
                        // Tag 16 is field 2 as a varint: 2 << 3 | 0 = 16.
                        case 16: {
                            this.bitField |= 2;
                            this.end = input.readUInt64();
                            break;
                        }
                        // Any other tag, including field 1 sent with a different wire type, is
                        // copied to the unknown buffer; parseUnknownField returns false for an
                        // end-group tag, which ends the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so a builder's stream
                // mergeFrom can still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rewrapped with the same message, so callers of the parser
                // see a single exception type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Runs in finally so the unknown bytes are captured whether parsing finishes
                    // or throws; an IOException from flushing is swallowed here.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // The inner finally makes sure the field receives whatever the buffer holds
                    // even when the flush throws.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared empty instance, whose hasStart and hasEnd are both false and whose
         * getters return 0.
         */
        public static TimeRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final TimeRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<TimeRequest> getParserForType() {
            return parser;
        }

        /**
         * The library's parseFrom also checks isInitialized, which is always true for this type,
         * so it fails only on malformed bytes.
         */
        public static TimeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static TimeRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * getStart returns 0 both when start is absent and when it was set to 0; this bit test is
         * the only way to tell the two apart.
         */
        public final boolean hasStart() {
            return (this.bitField & 1) == 1;
        }

        public final long getStart() {
            return this.start;
        }

        public final boolean hasEnd() {
            return (this.bitField & 2) == 2;
        }

        public final long getEnd() {
            return this.end;
        }

        /**
         * The type has no required fields, so the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Computes and caches the size first, then writes only the fields whose bits are set, in
         * field-number order, followed by the unknown bytes. A message with only start present and
         * no unknown bytes writes just the tag byte 8 and start's varint.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt64(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt64(2, this.end);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Adds tag plus varint length for each present field, plus the unknown bytes. Example:
         * start = 1500000000 lies between 2^28 and 2^31, so its varint takes 5 bytes; with the
         * 1-byte tag that is 6, and with end absent the total is 6. The result is cached, so the
         * public fields must not change after the first call.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.end);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the library's replacement object instead of the default
         * field-by-field form.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TimeRequestBuilder newBuilder() {
            return new TimeRequestBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype, so only fields whose bits are set
         * in the prototype, plus its unknown bytes, are carried over.
         */
        public static TimeRequestBuilder newBuilder(TimeRequest prototype) {
            return new TimeRequestBuilder().mergeFrom(prototype);
        }

        public final TimeRequestBuilder newBuilderForType() {
            return new TimeRequestBuilder();
        }

        public final TimeRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of the message; its bitField uses the same bit values (1 for start,
         * 2 for end) as the message.
         */
        public static final class TimeRequestBuilder extends GeneratedMessageLite.Builder<TimeRequest, TimeRequestBuilder> implements TimeRequestOrBuilder {
            public int bitField;
            public long start = 0L;
            public long end = 0L;

            private TimeRequestBuilder() {
            }

            /**
             * super.clear runs the library's own reset first; then both values go back to 0 and
             * every presence bit is cleared.
             */
            public final TimeRequestBuilder clear() {
                super.clear();
                this.start = 0L;
                this.end = 0L;
                this.bitField = 0;
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder, so a value
             * only travels with its presence bit.
             */
            public final TimeRequestBuilder clone() {
                return new TimeRequestBuilder().mergeFrom(buildPartial());
            }

            public final TimeRequest getDefaultInstanceForType() {
                return TimeRequest.getDefaultInstance();
            }

            /**
             * isInitialized always returns true here, so the exception branch is never taken for
             * this type.
             */
            public final TimeRequest build() {
                TimeRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are always copied, but a bit is copied only when set. Example: if the public
             * field start is assigned 5 directly, without setStart, the result has start 5,
             * hasStart false, and writeTo skips it.
             */
            public final TimeRequest buildPartial() {
                TimeRequest result = new TimeRequest(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.start = this.start;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.end = this.end;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Overwrites only the fields present in other. Example: a builder with start 10 merged
             * with a message that has only end 20 ends up with start 10 and end 20.
             */
            public final TimeRequestBuilder mergeFrom(TimeRequest other) {
                if (other == TimeRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStart()) {
                    setStart(other.start);
                }
                if (other.hasEnd()) {
                    setEnd(other.end);
                }
                // Appends other's unknown bytes after the builder's own, so repeated merges
                // accumulate them in merge order.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it. If parsing throws, the finally
             * block merges the unfinished message first, so fields read before the error stay in
             * the builder when the exception is rethrown.
             */
            public final TimeRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TimeRequest parsedMessage = null;
                try {
                    parsedMessage = TimeRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeRequest) e.getUnfinishedMessage();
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

            public final long getStart() {
                return this.start;
            }

            /**
             * Sets the presence bit even for 0, so setStart(0) makes writeTo emit field 1 with
             * value 0 (two bytes: tag 8 and varint 0).
             */
            public final TimeRequestBuilder setStart(long value) {
                this.bitField |= 1;
                this.start = value;
                return this;
            }

            /**
             * Clears the bit and restores 0, which leaves the builder in the same state as one
             * that never had start set.
             */
            public final TimeRequestBuilder clearStart() {
                this.bitField &= ~1;
                this.start = 0L;
                return this;
            }

            public final boolean hasEnd() {
                return (this.bitField & 2) == 2;
            }

            public final long getEnd() {
                return this.end;
            }

            /**
             * Same pattern as setStart, but for bit value 2 and wire field 2.
             */
            public final TimeRequestBuilder setEnd(long value) {
                this.bitField |= 2;
                this.end = value;
                return this;
            }

            public final TimeRequestBuilder clearEnd() {
                this.bitField &= ~2;
                this.end = 0L;
                return this;
            }

        }
    }

    /**
     * Declares no members; it lets the activity message and its builder share a common type.
     */
    public interface Block2OrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Eight optional scalar fields numbered 1 to 8: two unsigned 64-bit times, one enum, and five
     * unsigned 32-bit counts.
     */
    public static final class Block2 extends GeneratedMessageLite implements Block2OrBuilder {
        private static final Block2 defaultInstance;
        public static Parser<Block2> parser;
        /**
         * Presence bits by field number: 1 startTime, 2 endTime, 4 type, 8 energy, 16 steps, 32
         * calories, 64 swing, 128 floors.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public long startTime;
        public long endTime;
        /**
         * Never null: parsing assigns only non-null enum constants, and the builder's setType
         * rejects null; the default is the fitness constant.
         */
        public ActivityProtos.ActivityType type;
        /**
         * The five int fields are read as unsigned 32-bit varints into signed ints, so a wire
         * value of 4294967295 appears as -1.
         */
        public int energy;
        public int steps;
        public int calories;
        public int swing;
        public int floors;

        static {
            parser = new AbstractParser<Block2>() {
                public final Block2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Block2(input, extensionRegistry);
                }
            };
            defaultInstance = new Block2();
            defaultInstance.initFields();
        }

        /**
         * Sets the defaults that absent fields keep after parsing: zeros, with type set to
         * fitness.
         */
        private void initFields() {
            this.startTime = 0L;
            this.endTime = 0L;
            this.type = ActivityProtos.ActivityType.fitness;
            this.energy = 0;
            this.steps = 0;
            this.calories = 0;
            this.swing = 0;
            this.floors = 0;
        }

        private Block2() {
            this.unknownFields = ByteString.EMPTY;
        }

        private Block2(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Same tag loop as the other stream constructors, with eight known tags; the enum case
         * below also routes unrecognised numbers into the unknown bytes.
         */
        private Block2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.startTime = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.endTime = input.readUInt64();
                            break;
                        }
                        // Tag 24 is field 3 as a varint. valueOf returns null for a number with no
                        // matching constant; that tag and number are then written to the unknown
                        // buffer, bit 4 stays clear, and type keeps fitness, so re-serializing
                        // emits the original number after the known fields.
                        case 24: {
                            int rawValue = input.readEnum();
                            ActivityProtos.ActivityType value = ActivityProtos.ActivityType.valueOf(rawValue);
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 4;
                            this.type = value;
                            break;
                        }
                        // Tags 32, 40, 48, 56 and 64 are fields 4 to 8 as varints (field number
                        // times 8), each setting the next presence bit from 8 up to 128.
                        case 32: {
                            this.bitField |= 8;
                            this.energy = input.readUInt32();
                            break;
                        }
                        case 40: {
                            this.bitField |= 16;
                            this.steps = input.readUInt32();
                            break;
                        }
                        case 48: {
                            this.bitField |= 32;
                            this.calories = input.readUInt32();
                            break;
                        }
                        case 56: {
                            this.bitField |= 64;
                            this.swing = input.readUInt32();
                            break;
                        }
                        case 64: {
                            this.bitField |= 128;
                            this.floors = input.readUInt32();
                            break;
                        }
                        // Unrecognised tags, and known field numbers sent with another wire type,
                        // are kept as unknown bytes; an end-group tag stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared empty instance; hasType is false and getType returns fitness.
         */
        public static Block2 getDefaultInstance() {
            return defaultInstance;
        }

        public final Block2 getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<Block2> getParserForType() {
            return parser;
        }

        public static Block2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Block2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Each has method tests a single presence bit; the matching getter returns the default (0
         * or fitness) when the bit is clear.
         */
        public final boolean hasStartTime() {
            return (this.bitField & 1) == 1;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final boolean hasEndTime() {
            return (this.bitField & 2) == 2;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final boolean hasType() {
            return (this.bitField & 4) == 4;
        }

        public final ActivityProtos.ActivityType getType() {
            return this.type;
        }

        public final boolean hasEnergy() {
            return (this.bitField & 8) == 8;
        }

        public final int getEnergy() {
            return this.energy;
        }

        public final boolean hasSteps() {
            return (this.bitField & 16) == 16;
        }

        public final int getSteps() {
            return this.steps;
        }

        public final boolean hasCalories() {
            return (this.bitField & 32) == 32;
        }

        public final int getCalories() {
            return this.calories;
        }

        public final boolean hasSwing() {
            return (this.bitField & 64) == 64;
        }

        public final int getSwing() {
            return this.swing;
        }

        public final boolean hasFloors() {
            return (this.bitField & 128) == 128;
        }

        public final int getFloors() {
            return this.floors;
        }

        /**
         * No required fields, so this caches 1 on the first call and always returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes present fields in ascending field number, 1 through 8, and then the unknown
         * bytes, including any unrecognised type number kept during parsing.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt64(1, this.startTime);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt64(2, this.endTime);
            }
            if ((this.bitField & 4) == 4) {
                // The enum goes on the wire as its constant's number, which is why type must not
                // be null whenever bit 4 is set.
                output.writeEnum(3, this.type.getNumber());
            }
            if ((this.bitField & 8) == 8) {
                output.writeUInt32(4, this.energy);
            }
            if ((this.bitField & 16) == 16) {
                output.writeUInt32(5, this.steps);
            }
            if ((this.bitField & 32) == 32) {
                output.writeUInt32(6, this.calories);
            }
            if ((this.bitField & 64) == 64) {
                output.writeUInt32(7, this.swing);
            }
            if ((this.bitField & 128) == 128) {
                output.writeUInt32(8, this.floors);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: startTime 1500000000 costs 6 bytes (1 tag plus 5 varint), energy 250 costs 3
         * (250 is at least 128, so a 2-byte varint), steps set to 0 costs 2. With only these three
         * present the total is 11. A negative int is treated as unsigned 32-bit and always takes a
         * 5-byte varint.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.startTime);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, this.endTime);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, this.type.getNumber());
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.energy);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.steps);
            }
            if ((this.bitField & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(6, this.calories);
            }
            if ((this.bitField & 64) == 64) {
                size += CodedOutputStream.computeUInt32Size(7, this.swing);
            }
            if ((this.bitField & 128) == 128) {
                size += CodedOutputStream.computeUInt32Size(8, this.floors);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * newBuilder(prototype) and toBuilder copy only the fields whose bits are set in the
         * source, plus its unknown bytes.
         */
        public static Block2Builder newBuilder() {
            return new Block2Builder();
        }

        public static Block2Builder newBuilder(Block2 prototype) {
            return new Block2Builder().mergeFrom(prototype);
        }

        public final Block2Builder newBuilderForType() {
            return new Block2Builder();
        }

        public final Block2Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart; the bit values are the same as in the message, and every field
         * starts at the message defaults.
         */
        public static final class Block2Builder extends GeneratedMessageLite.Builder<Block2, Block2Builder> implements Block2OrBuilder {
            public int bitField;
            public long startTime = 0L;
            public long endTime = 0L;
            public ActivityProtos.ActivityType type = ActivityProtos.ActivityType.fitness;
            public int energy = 0;
            public int steps = 0;
            public int calories = 0;
            public int swing = 0;
            public int floors = 0;

            private Block2Builder() {
            }

            /**
             * Restores every value to its default, fitness included, and clears all eight presence
             * bits after the library's own reset.
             */
            public final Block2Builder clear() {
                super.clear();
                this.startTime = 0L;
                this.endTime = 0L;
                this.type = ActivityProtos.ActivityType.fitness;
                this.energy = 0;
                this.steps = 0;
                this.calories = 0;
                this.swing = 0;
                this.floors = 0;
                this.bitField = 0;
                return this;
            }

            /**
             * Goes through buildPartial and mergeFrom, so a field whose bit is clear is not
             * carried into the copy even if its value is not the default.
             */
            public final Block2Builder clone() {
                return new Block2Builder().mergeFrom(buildPartial());
            }

            public final Block2 getDefaultInstanceForType() {
                return Block2.getDefaultInstance();
            }

            /**
             * Never throws for this type, because isInitialized is always true.
             */
            public final Block2 build() {
                Block2 result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all eight values into the new message and mirrors only the set bits. The
             * result's cached size starts unset, so it is computed from these values on first use.
             */
            public final Block2 buildPartial() {
                Block2 result = new Block2(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.startTime = this.startTime;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.endTime = this.endTime;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.type = this.type;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.energy = this.energy;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.steps = this.steps;
                if ((this.bitField & 32) == 32) {
                    to_bitField |= 32;
                }
                result.calories = this.calories;
                if ((this.bitField & 64) == 64) {
                    to_bitField |= 64;
                }
                result.swing = this.swing;
                if ((this.bitField & 128) == 128) {
                    to_bitField |= 128;
                }
                result.floors = this.floors;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Each field is copied only if other has its bit set; setType's null check cannot fire
             * here, because a present type is never null. Example: builder steps 100 merged with a
             * message carrying steps 50 gives 50; a message without steps leaves 100.
             */
            public final Block2Builder mergeFrom(Block2 other) {
                if (other == Block2.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.startTime);
                }
                if (other.hasEndTime()) {
                    setEndTime(other.endTime);
                }
                if (other.hasType()) {
                    setType(other.type);
                }
                if (other.hasEnergy()) {
                    setEnergy(other.energy);
                }
                if (other.hasSteps()) {
                    setSteps(other.steps);
                }
                if (other.hasCalories()) {
                    setCalories(other.calories);
                }
                if (other.hasSwing()) {
                    setSwing(other.swing);
                }
                if (other.hasFloors()) {
                    setFloors(other.floors);
                }
                // Other's unknown bytes, such as an unrecognised type number, are appended after
                // the builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, or the partial message attached to the exception, before
             * returning or rethrowing.
             */
            public final Block2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Block2 parsedMessage = null;
                try {
                    parsedMessage = Block2.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Block2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasStartTime() {
                return (this.bitField & 1) == 1;
            }

            public final long getStartTime() {
                return this.startTime;
            }

            public final Block2Builder setStartTime(long value) {
                this.bitField |= 1;
                this.startTime = value;
                return this;
            }

            public final Block2Builder clearStartTime() {
                this.bitField &= ~1;
                this.startTime = 0L;
                return this;
            }

            public final boolean hasEndTime() {
                return (this.bitField & 2) == 2;
            }

            public final long getEndTime() {
                return this.endTime;
            }

            public final Block2Builder setEndTime(long value) {
                this.bitField |= 2;
                this.endTime = value;
                return this;
            }

            public final Block2Builder clearEndTime() {
                this.bitField &= ~2;
                this.endTime = 0L;
                return this;
            }

            public final boolean hasType() {
                return (this.bitField & 4) == 4;
            }

            public final ActivityProtos.ActivityType getType() {
                return this.type;
            }

            /**
             * Rejects null with a NullPointerException, which keeps type non-null for writeTo and
             * getSerializedSize.
             */
            public final Block2Builder setType(ActivityProtos.ActivityType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 4;
                this.type = value;
                return this;
            }

            /**
             * Clears bit 4 and restores fitness, matching the parsed default.
             */
            public final Block2Builder clearType() {
                this.bitField &= ~4;
                this.type = ActivityProtos.ActivityType.fitness;
                return this;
            }

            public final boolean hasEnergy() {
                return (this.bitField & 8) == 8;
            }

            public final int getEnergy() {
                return this.energy;
            }

            /**
             * Accepts any int; a negative value is written as its unsigned 32-bit form, so -1 goes
             * out as 4294967295.
             */
            public final Block2Builder setEnergy(int value) {
                this.bitField |= 8;
                this.energy = value;
                return this;
            }

            public final Block2Builder clearEnergy() {
                this.bitField &= ~8;
                this.energy = 0;
                return this;
            }

            public final boolean hasSteps() {
                return (this.bitField & 16) == 16;
            }

            public final int getSteps() {
                return this.steps;
            }

            /**
             * Setting 0 still marks steps present, so it is written as tag 40 followed by varint
             * 0.
             */
            public final Block2Builder setSteps(int value) {
                this.bitField |= 16;
                this.steps = value;
                return this;
            }

            public final Block2Builder clearSteps() {
                this.bitField &= ~16;
                this.steps = 0;
                return this;
            }

            public final boolean hasCalories() {
                return (this.bitField & 32) == 32;
            }

            public final int getCalories() {
                return this.calories;
            }

            public final Block2Builder setCalories(int value) {
                this.bitField |= 32;
                this.calories = value;
                return this;
            }

            public final Block2Builder clearCalories() {
                this.bitField &= ~32;
                this.calories = 0;
                return this;
            }

            public final boolean hasSwing() {
                return (this.bitField & 64) == 64;
            }

            public final int getSwing() {
                return this.swing;
            }

            public final Block2Builder setSwing(int value) {
                this.bitField |= 64;
                this.swing = value;
                return this;
            }

            public final Block2Builder clearSwing() {
                this.bitField &= ~64;
                this.swing = 0;
                return this;
            }

            public final boolean hasFloors() {
                return (this.bitField & 128) == 128;
            }

            public final int getFloors() {
                return this.floors;
            }

            /**
             * Last field: bit 128 and wire field 8 (tag 64).
             */
            public final Block2Builder setFloors(int value) {
                this.bitField |= 128;
                this.floors = value;
                return this;
            }

            public final Block2Builder clearFloors() {
                this.bitField &= ~128;
                this.floors = 0;
                return this;
            }

        }
    }

    /**
     * Declares no members; it lets the sample message and its builder share a common type.
     */
    public interface RawSampleOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One sample: an unsigned 64-bit time (field 1) and four unsigned 32-bit counts (fields 2 to
     * 5).
     */
    public static final class RawSample extends GeneratedMessageLite implements RawSampleOrBuilder {
        private static final RawSample defaultInstance;
        public static Parser<RawSample> parser;
        /**
         * Presence bits: 1 time, 2 steps, 4 swings, 8 energy, 16 heart.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * time is read as unsigned 64-bit into a long; the four int fields are read as unsigned
         * 32-bit into ints, so a wire value above 2^31 - 1 reads as negative.
         */
        public long time;
        public int steps;
        public int swings;
        public int energy;
        public int heart;

        static {
            parser = new AbstractParser<RawSample>() {
                public final RawSample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new RawSample(input, extensionRegistry);
                }
            };
            defaultInstance = new RawSample();
            defaultInstance.initFields();
        }

        /**
         * Zeroes every value, so absent fields read as 0 after parsing while their bits stay
         * clear.
         */
        private void initFields() {
            this.time = 0L;
            this.steps = 0;
            this.swings = 0;
            this.energy = 0;
            this.heart = 0;
        }

        private RawSample() {
            this.unknownFields = ByteString.EMPTY;
        }

        private RawSample(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Stream constructor for one sample; when the sample is nested in a group, the group's
         * readMessage limits the input to this sample's length prefix, so tag 0 arrives at the end
         * of that slice.
         */
        private RawSample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints; each sets
                        // presence bits 1, 2, 4, 8 and 16 in turn.
                        case 8: {
                            this.bitField |= 1;
                            this.time = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.steps = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            this.swings = input.readUInt32();
                            break;
                        }
                        case 32: {
                            this.bitField |= 8;
                            this.energy = input.readUInt32();
                            break;
                        }
                        case 40: {
                            this.bitField |= 16;
                            this.heart = input.readUInt32();
                            break;
                        }
                        // Unrecognised tags are copied to the unknown buffer; an end-group tag
                        // ends the loop.
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands the partial sample to the caller via the exception, so a builder merge can
                // keep what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static RawSample getDefaultInstance() {
            return defaultInstance;
        }

        public final RawSample getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<RawSample> getParserForType() {
            return parser;
        }

        public static RawSample parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static RawSample parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Presence tests for the five fields; each getter returns 0 when its bit is clear.
         */
        public final boolean hasTime() {
            return (this.bitField & 1) == 1;
        }

        public final long getTime() {
            return this.time;
        }

        public final boolean hasSteps() {
            return (this.bitField & 2) == 2;
        }

        public final int getSteps() {
            return this.steps;
        }

        public final boolean hasSwings() {
            return (this.bitField & 4) == 4;
        }

        public final int getSwings() {
            return this.swings;
        }

        public final boolean hasEnergy() {
            return (this.bitField & 8) == 8;
        }

        public final int getEnergy() {
            return this.energy;
        }

        public final boolean hasHeart() {
            return (this.bitField & 16) == 16;
        }

        public final int getHeart() {
            return this.heart;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes fields 1 to 5 in order, only those whose bits are set, and then the unknown
         * bytes.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt64(1, this.time);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.steps);
            }
            if ((this.bitField & 4) == 4) {
                output.writeUInt32(3, this.swings);
            }
            if ((this.bitField & 8) == 8) {
                output.writeUInt32(4, this.energy);
            }
            if ((this.bitField & 16) == 16) {
                output.writeUInt32(5, this.heart);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: time 1500000000 (6 bytes), steps 120 (2 bytes, since 120 is below 128) and
         * heart 72 (2 bytes) give 10 when no other fields or unknown bytes are present. The value
         * is cached after the first call.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.time);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.steps);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.swings);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.energy);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.heart);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RawSampleBuilder newBuilder() {
            return new RawSampleBuilder();
        }

        public static RawSampleBuilder newBuilder(RawSample prototype) {
            return new RawSampleBuilder().mergeFrom(prototype);
        }

        public final RawSampleBuilder newBuilderForType() {
            return new RawSampleBuilder();
        }

        public final RawSampleBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart with the same bit values; every value starts at 0.
         */
        public static final class RawSampleBuilder extends GeneratedMessageLite.Builder<RawSample, RawSampleBuilder> implements RawSampleOrBuilder {
            public int bitField;
            public long time = 0L;
            public int steps = 0;
            public int swings = 0;
            public int energy = 0;
            public int heart = 0;

            private RawSampleBuilder() {
            }

            /**
             * Zeroes all five values and clears all presence bits after the library's reset.
             */
            public final RawSampleBuilder clear() {
                super.clear();
                this.time = 0L;
                this.steps = 0;
                this.swings = 0;
                this.energy = 0;
                this.heart = 0;
                this.bitField = 0;
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom, so only present fields and unknown bytes
             * carry over.
             */
            public final RawSampleBuilder clone() {
                return new RawSampleBuilder().mergeFrom(buildPartial());
            }

            public final RawSample getDefaultInstanceForType() {
                return RawSample.getDefaultInstance();
            }

            public final RawSample build() {
                RawSample result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * All five values are copied, but only set bits are mirrored; a value with its bit
             * clear stays in the result yet is not written.
             */
            public final RawSample buildPartial() {
                RawSample result = new RawSample(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.time = this.time;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.steps = this.steps;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.swings = this.swings;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.energy = this.energy;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.heart = this.heart;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Overwrites a builder field only when other has its bit set, then appends other's
             * unknown bytes.
             */
            public final RawSampleBuilder mergeFrom(RawSample other) {
                if (other == RawSample.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTime()) {
                    setTime(other.time);
                }
                if (other.hasSteps()) {
                    setSteps(other.steps);
                }
                if (other.hasSwings()) {
                    setSwings(other.swings);
                }
                if (other.hasEnergy()) {
                    setEnergy(other.energy);
                }
                if (other.hasHeart()) {
                    setHeart(other.heart);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the fields read so far are merged before the exception propagates.
             */
            public final RawSampleBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RawSample parsedMessage = null;
                try {
                    parsedMessage = RawSample.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RawSample) e.getUnfinishedMessage();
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

            public final long getTime() {
                return this.time;
            }

            /**
             * Marks time present even when it is 0, so it is always written after this call.
             */
            public final RawSampleBuilder setTime(long value) {
                this.bitField |= 1;
                this.time = value;
                return this;
            }

            /**
             * Clears bit 1 and zeroes time; later writes omit field 1.
             */
            public final RawSampleBuilder clearTime() {
                this.bitField &= ~1;
                this.time = 0L;
                return this;
            }

            public final boolean hasSteps() {
                return (this.bitField & 2) == 2;
            }

            public final int getSteps() {
                return this.steps;
            }

            public final RawSampleBuilder setSteps(int value) {
                this.bitField |= 2;
                this.steps = value;
                return this;
            }

            public final RawSampleBuilder clearSteps() {
                this.bitField &= ~2;
                this.steps = 0;
                return this;
            }

            public final boolean hasSwings() {
                return (this.bitField & 4) == 4;
            }

            public final int getSwings() {
                return this.swings;
            }

            public final RawSampleBuilder setSwings(int value) {
                this.bitField |= 4;
                this.swings = value;
                return this;
            }

            public final RawSampleBuilder clearSwings() {
                this.bitField &= ~4;
                this.swings = 0;
                return this;
            }

            public final boolean hasEnergy() {
                return (this.bitField & 8) == 8;
            }

            public final int getEnergy() {
                return this.energy;
            }

            public final RawSampleBuilder setEnergy(int value) {
                this.bitField |= 8;
                this.energy = value;
                return this;
            }

            public final RawSampleBuilder clearEnergy() {
                this.bitField &= ~8;
                this.energy = 0;
                return this;
            }

            public final boolean hasHeart() {
                return (this.bitField & 16) == 16;
            }

            public final int getHeart() {
                return this.heart;
            }

            /**
             * Last field: bit 16 and wire field 5 (tag 40).
             */
            public final RawSampleBuilder setHeart(int value) {
                this.bitField |= 16;
                this.heart = value;
                return this;
            }

            public final RawSampleBuilder clearHeart() {
                this.bitField &= ~16;
                this.heart = 0;
                return this;
            }

        }
    }

    /**
     * Declares no members; it lets the group message and its builder share a common type.
     */
    public interface BlockGroupOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Three repeated fields: nested activity records (field 1), nested samples (field 2) and
     * unsigned 32-bit integers (field 3), each one occurrence per element.
     */
    public static final class BlockGroup extends GeneratedMessageLite implements BlockGroupOrBuilder {
        private static final BlockGroup defaultInstance;
        public static Parser<BlockGroup> parser;
        /**
         * Stays 0 for this type: repeated fields have no presence bits, and neither parsing nor
         * buildPartial sets any.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Each list is either the shared empty list or a read-only wrapper, so the message's lists
         * cannot be changed through their getters.
         */
        public List<Block2> blocks;
        public List<RawSample> curves;
        public List<Integer> wear;

        static {
            parser = new AbstractParser<BlockGroup>() {
                public final BlockGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new BlockGroup(input, extensionRegistry);
                }
            };
            defaultInstance = new BlockGroup();
            defaultInstance.initFields();
        }

        /**
         * Starts each list as the shared empty list; parsing replaces it only when the first
         * element of that field arrives.
         */
        private void initFields() {
            this.blocks = Collections.emptyList();
            this.curves = Collections.emptyList();
            this.wear = Collections.emptyList();
        }

        private BlockGroup() {
            this.unknownFields = ByteString.EMPTY;
        }

        private BlockGroup(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tag loop in which each occurrence of a repeated field appends one element.
         */
        private BlockGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            // Records which lists this parse has already replaced with its own ArrayList, so the
            // first element allocates a list and later elements append. Example: three blocks in
            // the input give one ArrayList holding three entries.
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
                        // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10.
                        case 10: {
                            if ((mutable_bitField & 1) != 1) {
                                this.blocks = new ArrayList<>();
                                mutable_bitField |= 1;
                            }
                            // readMessage reads the length prefix and parses that many bytes with
                            // the activity record's parser.
                            this.blocks.add(input.readMessage(Block2.parser, extensionRegistry));
                            break;
                        }
                        // Tag 18 is field 2, length-delimited: 2 << 3 | 2 = 18; each sample is
                        // parsed with the sample type's parser.
                        case 18: {
                            if ((mutable_bitField & 2) != 2) {
                                this.curves = new ArrayList<>();
                                mutable_bitField |= 2;
                            }
                            this.curves.add(input.readMessage(RawSample.parser, extensionRegistry));
                            break;
                        }
                        // Tag 24 is field 3 as a single varint per element. The packed form of
                        // field 3 carries tag 26, which this switch does not match, so it goes to
                        // the default branch and is kept as unknown bytes.
                        case 24: {
                            if ((mutable_bitField & 4) != 4) {
                                this.wear = new ArrayList<>();
                                mutable_bitField |= 4;
                            }
                            this.wear.add(input.readUInt32());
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
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs in finally, so even the partial message attached to an exception has
                // read-only lists; a list still equal to the shared empty list is not an ArrayList
                // and is left as it is.
                if (this.blocks instanceof ArrayList) {
                    this.blocks = Collections.unmodifiableList(this.blocks);
                }
                if (this.curves instanceof ArrayList) {
                    this.curves = Collections.unmodifiableList(this.curves);
                }
                if (this.wear instanceof ArrayList) {
                    this.wear = Collections.unmodifiableList(this.wear);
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

        public static BlockGroup getDefaultInstance() {
            return defaultInstance;
        }

        public final BlockGroup getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<BlockGroup> getParserForType() {
            return parser;
        }

        public static BlockGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static BlockGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Returns the read-only list itself; attempts to modify it throw
         * UnsupportedOperationException.
         */
        public final List<Block2> getBlockList() {
            return this.blocks;
        }

        public final int getBlockCount() {
            return this.blocks.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index below 0 or at or beyond getBlockCount.
         */
        public final Block2 getBlock(int index) {
            return this.blocks.get(index);
        }

        public final List<RawSample> getCurveList() {
            return this.curves;
        }

        public final int getCurveCount() {
            return this.curves.size();
        }

        public final RawSample getCurve(int index) {
            return this.curves.get(index);
        }

        public final List<Integer> getWearList() {
            return this.wear;
        }

        public final int getWearCount() {
            return this.wear.size();
        }

        /**
         * Unboxes the stored Integer; a value read from the wire above 2^31 - 1 is already
         * negative here.
         */
        public final int getWear(int index) {
            return this.wear.get(index);
        }

        /**
         * No required fields at this level, and nested elements are not checked, so this caches 1
         * and returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes every block, then every sample, then every wear value, each as its own field
         * occurrence; order within a field is kept, but fields interleaved in the input come out
         * grouped by field.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Caches this message's size before writing; each nested message writes its own length
            // prefix from its own getSerializedSize.
            getSerializedSize();
            for (int k = 0; k < this.blocks.size(); k++) {
                output.writeMessage(1, this.blocks.get(k));
            }
            for (int k = 0; k < this.curves.size(); k++) {
                output.writeMessage(2, this.curves.get(k));
            }
            for (int k = 0; k < this.wear.size(); k++) {
                output.writeUInt32(3, this.wear.get(k));
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: one block whose own size is 6 costs 8 (1 tag byte, 1 length byte, 6 body
         * bytes); a wear value of 3 costs 2. With these two elements and no unknown bytes the
         * total is 10. Nested sizes are cached in the nested messages too.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int k = 0; k < this.blocks.size(); k++) {
                size += CodedOutputStream.computeMessageSize(1, this.blocks.get(k));
            }
            for (int k = 0; k < this.curves.size(); k++) {
                size += CodedOutputStream.computeMessageSize(2, this.curves.get(k));
            }
            for (int k = 0; k < this.wear.size(); k++) {
                size += CodedOutputStream.computeUInt32Size(3, this.wear.get(k));
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static BlockGroupBuilder newBuilder() {
            return new BlockGroupBuilder();
        }

        public static BlockGroupBuilder newBuilder(BlockGroup prototype) {
            return new BlockGroupBuilder().mergeFrom(prototype);
        }

        public final BlockGroupBuilder newBuilderForType() {
            return new BlockGroupBuilder();
        }

        public final BlockGroupBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder lists start as the shared empty list and are swapped for a private ArrayList on
         * the first add, so an untouched builder allocates nothing.
         */
        public static final class BlockGroupBuilder extends GeneratedMessageLite.Builder<BlockGroup, BlockGroupBuilder> implements BlockGroupOrBuilder {
            public int bitField;
            public List<Block2> blocks = Collections.emptyList();
            public List<RawSample> curves = Collections.emptyList();
            public List<Integer> wear = Collections.emptyList();

            private BlockGroupBuilder() {
            }

            /**
             * Replaces every list with the shared empty list rather than clearing it in place; a
             * list already handed to a built message is unaffected, because buildPartial copies.
             */
            public final BlockGroupBuilder clear() {
                super.clear();
                this.blocks = Collections.emptyList();
                this.curves = Collections.emptyList();
                this.wear = Collections.emptyList();
                this.bitField = 0;
                return this;
            }

            /**
             * Copies by building a partial message and appending its three lists into a fresh
             * builder.
             */
            public final BlockGroupBuilder clone() {
                return new BlockGroupBuilder().mergeFrom(buildPartial());
            }

            public final BlockGroup getDefaultInstanceForType() {
                return BlockGroup.getDefaultInstance();
            }

            public final BlockGroup build() {
                BlockGroup result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each list into a new ArrayList wrapped as read-only, so later adds to the
             * builder do not reach the result; the element objects are shared, not copied.
             */
            public final BlockGroup buildPartial() {
                BlockGroup result = new BlockGroup(this);
                int to_bitField = 0;
                result.blocks = Collections.unmodifiableList(new ArrayList<>(this.blocks));
                result.curves = Collections.unmodifiableList(new ArrayList<>(this.curves));
                result.wear = Collections.unmodifiableList(new ArrayList<>(this.wear));
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Appends rather than replaces. Example: a builder with 2 blocks merged with a group
             * holding 3 ends up with 5, in that order. Empty lists in other are skipped.
             */
            public final BlockGroupBuilder mergeFrom(BlockGroup other) {
                if (other == BlockGroup.getDefaultInstance()) {
                    return this;
                }
                if (!other.blocks.isEmpty()) {
                    addAllBlock(other.blocks);
                }
                if (!other.curves.isEmpty()) {
                    addAllCurve(other.curves);
                }
                if (!other.wear.isEmpty()) {
                    addAllWear(other.wear);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Appends the elements of the parsed group, or of the partial group attached to the
             * exception, before returning or rethrowing.
             */
            public final BlockGroupBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BlockGroup parsedMessage = null;
                try {
                    parsedMessage = BlockGroup.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BlockGroup) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write: the shared empty list is not an ArrayList, so the first add replaces
             * it with a private ArrayList, and later adds reuse that ArrayList.
             */
            private void ensureBlockIsMutable() {
                if (!(this.blocks instanceof ArrayList)) {
                    this.blocks = new ArrayList<>(this.blocks);
                }
            }

            /**
             * Read-only view over the current list; it reflects later adds but not a later
             * clearBlock, which swaps in a different list.
             */
            public final List<Block2> getBlockList() {
                return Collections.unmodifiableList(this.blocks);
            }

            public final int getBlockCount() {
                return this.blocks.size();
            }

            /**
             * Appends at the end; writeTo emits blocks in this order.
             */
            public final BlockGroupBuilder addBlock(Block2 value) {
                ensureBlockIsMutable();
                this.blocks.add(value);
                return this;
            }

            /**
             * Makes the list mutable once, then appends each value in iteration order.
             */
            public final BlockGroupBuilder addAllBlock(Iterable<? extends Block2> values) {
                ensureBlockIsMutable();
                for (Block2 value : values) {
                    this.blocks.add(value);
                }
                return this;
            }

            /**
             * Drops all blocks by reverting to the shared empty list; the next add allocates a
             * fresh ArrayList.
             */
            public final BlockGroupBuilder clearBlock() {
                this.blocks = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the contents: clear, then append. Example: a builder holding 4 blocks ends
             * up with exactly the 2 passed in.
             */
            public final BlockGroupBuilder setBlock(Iterable<? extends Block2> values) {
                return clearBlock().addAllBlock(values);
            }

            /**
             * Same copy-on-write rule for the sample list.
             */
            private void ensureCurveIsMutable() {
                if (!(this.curves instanceof ArrayList)) {
                    this.curves = new ArrayList<>(this.curves);
                }
            }

            public final List<RawSample> getCurveList() {
                return Collections.unmodifiableList(this.curves);
            }

            public final int getCurveCount() {
                return this.curves.size();
            }

            /**
             * Appends one sample; samples are written after all blocks.
             */
            public final BlockGroupBuilder addCurve(RawSample value) {
                ensureCurveIsMutable();
                this.curves.add(value);
                return this;
            }

            public final BlockGroupBuilder addAllCurve(Iterable<? extends RawSample> values) {
                ensureCurveIsMutable();
                for (RawSample value : values) {
                    this.curves.add(value);
                }
                return this;
            }

            /**
             * Reverts the sample list to the shared empty list.
             */
            public final BlockGroupBuilder clearCurve() {
                this.curves = Collections.emptyList();
                return this;
            }

            public final BlockGroupBuilder setCurve(Iterable<? extends RawSample> values) {
                return clearCurve().addAllCurve(values);
            }

            /**
             * Same copy-on-write rule for the integer list.
             */
            private void ensureWearIsMutable() {
                if (!(this.wear instanceof ArrayList)) {
                    this.wear = new ArrayList<>(this.wear);
                }
            }

            public final List<Integer> getWearList() {
                return Collections.unmodifiableList(this.wear);
            }

            public final int getWearCount() {
                return this.wear.size();
            }

            /**
             * Autoboxes the int; a negative value is written as its unsigned 32-bit form.
             */
            public final BlockGroupBuilder addWear(int value) {
                ensureWearIsMutable();
                this.wear.add(value);
                return this;
            }

            /**
             * Appends each boxed value in order; writeTo unboxes them when writing.
             */
            public final BlockGroupBuilder addAllWear(Iterable<? extends Integer> values) {
                ensureWearIsMutable();
                for (Integer value : values) {
                    this.wear.add(value);
                }
                return this;
            }

            public final BlockGroupBuilder clearWear() {
                this.wear = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the integer list with the given values, via clearWear and then addAllWear.
             */
            public final BlockGroupBuilder setWear(Iterable<? extends Integer> values) {
                return clearWear().addAllWear(values);
            }

        }
    }
}
