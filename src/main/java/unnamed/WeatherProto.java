/*
 * Defines eight protobuf-lite message types, each with a builder. WeatherDay, WeatherHeader and
 * WeatherNow nest inside WeatherCard. TextContent nests inside DayForecast and DailyForecast.
 * WeatherCardContent holds a WeatherCard, a city name, one DayForecast and a repeated
 * DailyForecast list. Each message is read by its static parser, whose constructor walks wire tags
 * until end of input, and written by writeTo, which skips each singular field whose presence bit
 * is clear and then writes every list element. Builders collect values through setters and produce
 * messages through buildPartial; a stream merge into a builder keeps whatever was read, even when
 * parsing fails partway.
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
 * The weather the app sends to the band: the weather card (packet type 13) and the card content with forecasts (type 38); times in seconds.
 */
public final class WeatherProto {
    /**
     * The class holds nothing but nested types, so no instance of it is ever created.
     */
    private WeatherProto() {
    }

    /**
     * Marker interface shared by WeatherDay and its builder; it declares no methods of its own, so
     * code typed against it sees only what MessageLiteOrBuilder offers.
     */
    public interface WeatherDayOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One day in a WeatherCard's daily list. Field 1 is date (uint64), field 2 is dayCode
     * (uint32), and fields 3 and 4 are high and low as signed int32, so below-zero temperatures
     * round-trip. Each field's presence is kept in bits 1, 2, 4 and 8 of bitField0.
     */
    public static final class WeatherDay extends GeneratedMessageLite implements WeatherDayOrBuilder {
        /**
         * The single all-defaults instance returned by getDefaultInstance; the builder's mergeFrom
         * compares its argument against it by identity to skip all work.
         */
        private static final WeatherDay defaultInstance;
        /**
         * Assigned in the static block. WeatherCard's parse constructor hands it to readMessage
         * for each daily entry, and WeatherDayBuilder's stream mergeFrom parses through it as
         * well.
         */
        public static Parser<WeatherDay> parser;
        /**
         * Presence bits: 1 date, 2 dayCode, 4 high, 8 low. They are set by the parse constructor
         * and by buildPartial. A clear bit means the field is neither written nor reported by its
         * has method, whatever value the field holds.
         */
        int bitField0;
        /**
         * Sentinel -1 means not yet checked and 1 means initialized. With no required fields, the
         * first isInitialized call stores 1 and every later call is answered from this cache.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Holds -1 until getSerializedSize first runs; after that it keeps the byte count, which
         * later calls return without recomputing.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Raw bytes of every tag the parser did not recognise, kept so writeTo can append them
         * unchanged and a parse followed by a write does not lose them.
         */
        private final ByteString unknownFields;
        /**
         * Read as uint64 into a Java long. A wire value above Long.MAX_VALUE shows up negative
         * here, but it still encodes back to the same bytes.
         */
        public long date;
        /**
         * Read with readUInt32 into an int, so a wire value above 2147483647 appears negative in
         * Java; writeUInt32 sends it back as the same five-byte unsigned varint.
         */
        public int dayCode;
        /**
         * high and low are signed int32. A negative value such as -3 costs ten value bytes on the
         * wire, because int32 is sign-extended to 64 bits before varint encoding.
         */
        public int high;
        public int low;

        static {
            // Each parse builds a new message through the stream constructor.
            // AbstractParser.parseFrom then checks isInitialized, which always passes for this
            // type, so only malformed bytes make parsing fail.
            parser = new AbstractParser<WeatherDay>() {
                public final WeatherDay parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WeatherDay(input, extensionRegistry);
                }
            };
            // The no-argument constructor leaves fields at Java defaults and skips initFields, so
            // the static block calls initFields on the shared instance itself.
            defaultInstance = new WeatherDay();
            defaultInstance.initFields();
        }

        /**
         * Resets all four fields to their protobuf defaults. The parse constructor calls it first,
         * so any field absent from the input stays at zero.
         */
        private void initFields() {
            this.date = 0L;
            this.dayCode = 0;
            this.high = 0;
            this.low = 0;
        }

        /**
         * Used solely to create defaultInstance; its unknownFields start empty.
         */
        private WeatherDay() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Called by buildPartial, which then copies every field and bitField0 across. The
         * superclass constructor and getUnknownFields carry the builder's unknown bytes into the
         * new message.
         */
        private WeatherDay(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tag after tag until the loop ends. A tag is the field number shifted left three
         * bits plus the wire type, so 8, 16, 24 and 32 are fields 1 to 4 as varints. If a field
         * appears twice, the later value overwrites the earlier one.
         */
        private WeatherDay(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
            // Unrecognised tags are copied into this in-memory stream; the finally block turns the
            // collected bytes into unknownFields.
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, and also at the length limit when
                        // this message is being read nested inside another, so both cases end the
                        // loop here.
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // The presence bit is set before the value is read. If readUInt64 then
                            // throws, the unfinished message reports hasDate as true while date is
                            // still 0.
                            this.bitField0 |= 1;
                            this.date = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            this.dayCode = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            // readInt32 keeps the sign: the ten-byte varint written for -3 reads
                            // back as -3.
                            this.high = input.readInt32();
                            break;
                        }
                        case 32: {
                            this.bitField0 |= 8;
                            this.low = input.readInt32();
                            break;
                        }
                        default:
                            // Any other tag, for example 40 for an unknown field 5, is skipped and
                            // its bytes are copied to unknownFieldsCodedOutput. A false return,
                            // which the library gives for an end-group tag, ends the loop as tag 0
                            // does.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets WeatherDayBuilder's stream mergeFrom
                // recover it and merge in the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers deal with one exception type, with the
                // partial message attached in the same way.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // This runs on success and on failure, so unknown fields read before an error
                    // still reach unknownFields. A flush failure is swallowed, and whatever
                    // already reached the buffer is kept.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                // Library hook called at the end of every parse; this type extends
                // GeneratedMessageLite directly and declares no extensions.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the one shared instance. Comparing a message against it with == is how each
         * builder's mergeFrom detects a source holding nothing.
         */
        public static WeatherDay getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * The same shared instance as getDefaultInstance, reachable from an existing message
         * without naming its class.
         */
        public final WeatherDay getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<WeatherDay> getParserForType() {
            return parser;
        }

        /**
         * Parses a whole buffer. Malformed or truncated input throws
         * InvalidProtocolBufferException instead of returning a partial message.
         */
        public static WeatherDay parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static WeatherDay parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates an explicit zero date from an absent one, since getDate returns 0 in both
         * cases.
         */
        public final boolean hasDate() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getDate() {
            return this.date;
        }

        public final boolean hasDayCode() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getDayCode() {
            return this.dayCode;
        }

        public final boolean hasHigh() {
            return (this.bitField0 & 4) == 4;
        }

        public final int getHigh() {
            return this.high;
        }

        public final boolean hasLow() {
            return (this.bitField0 & 8) == 8;
        }

        public final int getLow() {
            return this.low;
        }

        /**
         * No field is required, so the first call stores 1 in the cache and every call returns
         * true. For this reason build() never throws for WeatherDay.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Calls getSerializedSize first to fill the size cache, then writes the set fields in
         * field-number order and appends unknown bytes last. With date 5 and low -1 set, the
         * output is tag 8 and byte 5, then tag 32 and ten bytes for -1.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt64(1, this.date);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeUInt32(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeInt32(3, this.high);
            }
            if ((this.bitField0 & 8) == 8) {
                output.writeInt32(4, this.low);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Adds a tag byte plus the value size for each set field, then the unknown byte count, and
         * caches the total. Example: with date 1 and high -1 set, the size is 2 (tag 8 and a
         * one-byte varint) plus 11 (tag 24 and a ten-byte negative int32), which is 13.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.date);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.high);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.low);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization replacement to GeneratedMessageLite; nothing message-specific
         * is added here.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Starts from an empty builder with every presence bit clear.
         */
        public static WeatherDayBuilder newBuilder() {
            return new WeatherDayBuilder();
        }

        /**
         * Copies the prototype's set fields and unknown bytes through mergeFrom. Passing the
         * default instance gives an empty builder.
         */
        public static WeatherDayBuilder newBuilder(WeatherDay prototype) {
            return new WeatherDayBuilder().mergeFrom(prototype);
        }

        public final WeatherDayBuilder newBuilderForType() {
            return new WeatherDayBuilder();
        }

        public final WeatherDayBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of WeatherDay. Each setter sets the same bit the message uses, and
         * buildPartial copies values and bits into a new message, so changing the builder later
         * does not change messages already built.
         */
        public static final class WeatherDayBuilder extends GeneratedMessageLite.Builder<WeatherDay, WeatherDayBuilder> implements WeatherDayOrBuilder {
            /**
             * Same bit layout as the message: 1 date, 2 dayCode, 4 high, 8 low.
             */
            public int bitField0;
            public long date = 0L;
            public int dayCode = 0;
            public int high = 0;
            public int low = 0;

            private WeatherDayBuilder() {
            }

            /**
             * Zeroes every value and bit. The super.clear call resets the builder's unknown bytes
             * as well.
             */
            public final WeatherDayBuilder clear() {
                super.clear();
                this.date = 0L;
                this.dayCode = 0;
                this.high = 0;
                this.low = 0;
                this.bitField0 = 0;
                return this;
            }

            /**
             * Copies the builder by building a partial message and merging it into a new builder,
             * so fields carry over only if their bit is set.
             */
            public final WeatherDayBuilder clone() {
                return new WeatherDayBuilder().mergeFrom(buildPartial());
            }

            public final WeatherDay getDefaultInstanceForType() {
                return WeatherDay.getDefaultInstance();
            }

            /**
             * Gives the same result as buildPartial, because the isInitialized check below always
             * passes for this type.
             */
            public final WeatherDay build() {
                WeatherDay result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value whether or not it is set, but carries over only the set bits. A
             * value without its bit is ignored by writeTo and the has methods. A builder with only
             * setHigh(20) called yields bitField0 4 and high 20.
             */
            public final WeatherDay buildPartial() {
                WeatherDay result = new WeatherDay(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.date = this.date;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.dayCode = this.dayCode;
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.high = this.high;
                if ((this.bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.low = this.low;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Overwrites a field here only where other has its bit set, so merging a message that
             * holds only low leaves date, dayCode and high unchanged. Unknown bytes are
             * concatenated, with this builder's bytes first.
             */
            public final WeatherDayBuilder mergeFrom(WeatherDay other) {
                if (other == WeatherDay.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDate()) {
                    setDate(other.date);
                }
                if (other.hasDayCode()) {
                    setDayCode(other.dayCode);
                }
                if (other.hasHigh()) {
                    setHigh(other.high);
                }
                if (other.hasLow()) {
                    setLow(other.low);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * With no required fields, any combination of set fields is valid, so this always
             * returns true.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole WeatherDay from input and merges it in. On a parse error, the partly
             * read message is still merged in the finally block before the exception propagates,
             * so the builder keeps every field read before the failure.
             */
            public final WeatherDayBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherDay parsedMessage = null;
                try {
                    parsedMessage = WeatherDay.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherDay) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasDate() {
                return (this.bitField0 & 1) == 1;
            }

            public final long getDate() {
                return this.date;
            }

            /**
             * Sets the bit even for 0, so an explicit zero date is written out and hasDate becomes
             * true.
             */
            public final WeatherDayBuilder setDate(long value) {
                this.bitField0 |= 1;
                this.date = value;
                return this;
            }

            /**
             * Clears both the bit and the value; afterwards the field is neither serialized nor
             * reported as present.
             */
            public final WeatherDayBuilder clearDate() {
                this.bitField0 &= ~1;
                this.date = 0L;
                return this;
            }

            public final boolean hasDayCode() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getDayCode() {
                return this.dayCode;
            }

            /**
             * Any int is accepted; a negative value goes out as its 32-bit unsigned form, five
             * bytes long.
             */
            public final WeatherDayBuilder setDayCode(int value) {
                this.bitField0 |= 2;
                this.dayCode = value;
                return this;
            }

            public final WeatherDayBuilder clearDayCode() {
                this.bitField0 &= ~2;
                this.dayCode = 0;
                return this;
            }

            public final boolean hasHigh() {
                return (this.bitField0 & 4) == 4;
            }

            public final int getHigh() {
                return this.high;
            }

            /**
             * Negative temperatures are valid input; each one encodes as a ten-byte varint.
             */
            public final WeatherDayBuilder setHigh(int value) {
                this.bitField0 |= 4;
                this.high = value;
                return this;
            }

            public final WeatherDayBuilder clearHigh() {
                this.bitField0 &= ~4;
                this.high = 0;
                return this;
            }

            public final boolean hasLow() {
                return (this.bitField0 & 8) == 8;
            }

            public final int getLow() {
                return this.low;
            }

            public final WeatherDayBuilder setLow(int value) {
                this.bitField0 |= 8;
                this.low = value;
                return this;
            }

            public final WeatherDayBuilder clearLow() {
                this.bitField0 &= ~8;
                this.low = 0;
                return this;
            }

        }
    }

    /**
     * Marker interface for WeatherHeader and its builder; it adds nothing to MessageLiteOrBuilder.
     */
    public interface WeatherHeaderOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Update time (uint64, field 1) and current temperature (signed int32, field 2), carried as
     * field 4 of WeatherCard. Their presence is kept in bits 1 and 2.
     */
    public static final class WeatherHeader extends GeneratedMessageLite implements WeatherHeaderOrBuilder {
        private static final WeatherHeader defaultInstance;
        /**
         * Assigned in the static block; WeatherCard's parse constructor passes it to readMessage
         * for tag 34.
         */
        public static Parser<WeatherHeader> parser;
        /**
         * Bit 1 marks updateTime and bit 2 marks currentTemp; clear bits keep the fields off the
         * wire.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Read as uint64 into a signed long. It is independent of WeatherCard's own updateTime
         * field 1.
         */
        public long updateTime;
        /**
         * Signed int32, so a reading below zero keeps its sign when parsed.
         */
        public int currentTemp;

        static {
            parser = new AbstractParser<WeatherHeader>() {
                public final WeatherHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WeatherHeader(input, extensionRegistry);
                }
            };
            // The no-argument constructor does not set field defaults, so initFields is applied to
            // the shared instance right after it is created.
            defaultInstance = new WeatherHeader();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.updateTime = 0L;
            this.currentTemp = 0;
        }

        private WeatherHeader() {
            this.unknownFields = ByteString.EMPTY;
        }

        private WeatherHeader(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Uses the same loop as WeatherDay, with two known tags: 8 for updateTime and 16 for
         * currentTemp. Any other tag, such as 24, goes to unknownFields and is written back by
         * writeTo.
         */
        private WeatherHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                            this.bitField0 |= 1;
                            // The bit is raised before the read, so a read that throws leaves
                            // hasUpdateTime true with updateTime still 0 on the unfinished
                            // message.
                            this.updateTime = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            // Uses readInt32 rather than readUInt32, so a negative current
                            // temperature keeps its sign.
                            this.currentTemp = input.readInt32();
                            break;
                        }
                        default:
                            // Unknown tags are copied out for round-tripping; a false return from
                            // the library, as for an end-group tag, stops parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled header travels with the exception, so a builder merge can keep
                // what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Runs whether or not parsing failed; a flush error is ignored and the
                    // buffered unknown bytes are still stored.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * The shared empty header; WeatherCard uses it as the default value of its header field.
         */
        public static WeatherHeader getDefaultInstance() {
            return defaultInstance;
        }

        public final WeatherHeader getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<WeatherHeader> getParserForType() {
            return parser;
        }

        /**
         * Parses a whole buffer, and throws instead of returning a partial header.
         */
        public static WeatherHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static WeatherHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates an explicit update time of 0 from an absent one.
         */
        public final boolean hasUpdateTime() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final boolean hasCurrentTemp() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getCurrentTemp() {
            return this.currentTemp;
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

        /**
         * Example: updateTime 1 and currentTemp 25 give four bytes: tag 8, 1, tag 16, 25. Unknown
         * bytes follow the known fields.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt64(1, this.updateTime);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeInt32(2, this.currentTemp);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * With only currentTemp -5 set, the size is one tag byte plus ten value bytes, which is
         * 11; the result is cached for later calls.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.updateTime);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.currentTemp);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * A new builder with no fields set.
         */
        public static WeatherHeaderBuilder newBuilder() {
            return new WeatherHeaderBuilder();
        }

        /**
         * Copies the prototype's set fields and unknown bytes; the default prototype yields an
         * empty builder.
         */
        public static WeatherHeaderBuilder newBuilder(WeatherHeader prototype) {
            return new WeatherHeaderBuilder().mergeFrom(prototype);
        }

        public final WeatherHeaderBuilder newBuilderForType() {
            return new WeatherHeaderBuilder();
        }

        public final WeatherHeaderBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with two fields, bits 1 and 2. Setters mark a field present even when its value
         * is zero.
         */
        public static final class WeatherHeaderBuilder extends GeneratedMessageLite.Builder<WeatherHeader, WeatherHeaderBuilder> implements WeatherHeaderOrBuilder {
            public int bitField0;
            public long updateTime = 0L;
            public int currentTemp = 0;

            private WeatherHeaderBuilder() {
            }

            /**
             * Resets both values, both bits and, through super.clear, the unknown bytes.
             */
            public final WeatherHeaderBuilder clear() {
                super.clear();
                this.updateTime = 0L;
                this.currentTemp = 0;
                this.bitField0 = 0;
                return this;
            }

            /**
             * Copies the builder through buildPartial and mergeFrom, so only fields whose bit is
             * set are copied.
             */
            public final WeatherHeaderBuilder clone() {
                return new WeatherHeaderBuilder().mergeFrom(buildPartial());
            }

            public final WeatherHeader getDefaultInstanceForType() {
                return WeatherHeader.getDefaultInstance();
            }

            public final WeatherHeader build() {
                WeatherHeader result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bit 1 follows updateTime and bit 2 follows currentTemp. Values are copied even when
             * their bit is clear, but writeTo then ignores them.
             */
            public final WeatherHeader buildPartial() {
                WeatherHeader result = new WeatherHeader(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.updateTime = this.updateTime;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.currentTemp = this.currentTemp;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Takes each of other's fields only when it is set there; unknown bytes are appended
             * after this builder's own.
             */
            public final WeatherHeaderBuilder mergeFrom(WeatherHeader other) {
                if (other == WeatherHeader.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.updateTime);
                }
                if (other.hasCurrentTemp()) {
                    setCurrentTemp(other.currentTemp);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, including a partial header when the parse throws, before
             * the exception reaches the caller.
             */
            public final WeatherHeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherHeader parsedMessage = null;
                try {
                    parsedMessage = WeatherHeader.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherHeader) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasUpdateTime() {
                return (this.bitField0 & 1) == 1;
            }

            public final long getUpdateTime() {
                return this.updateTime;
            }

            /**
             * Sets bit 1 even for 0, so a zero update time is still serialized.
             */
            public final WeatherHeaderBuilder setUpdateTime(long value) {
                this.bitField0 |= 1;
                this.updateTime = value;
                return this;
            }

            public final WeatherHeaderBuilder clearUpdateTime() {
                this.bitField0 &= ~1;
                this.updateTime = 0L;
                return this;
            }

            public final boolean hasCurrentTemp() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getCurrentTemp() {
                return this.currentTemp;
            }

            /**
             * Accepts negative values, which encode as ten-byte varints.
             */
            public final WeatherHeaderBuilder setCurrentTemp(int value) {
                this.bitField0 |= 2;
                this.currentTemp = value;
                return this;
            }

            /**
             * Clears bit 2 and resets the value, so the field no longer goes on the wire.
             */
            public final WeatherHeaderBuilder clearCurrentTemp() {
                this.bitField0 &= ~2;
                this.currentTemp = 0;
                return this;
            }

        }
    }

    /**
     * Marker interface for WeatherNow and its builder, with no added methods.
     */
    public interface WeatherNowOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Three uint32 values, pm25, dayCode and nightCode, as fields 1 to 3 with presence bits 1, 2
     * and 4. It is carried as field 5 of WeatherCard.
     */
    public static final class WeatherNow extends GeneratedMessageLite implements WeatherNowOrBuilder {
        private static final WeatherNow defaultInstance;
        /**
         * WeatherCard's parse constructor uses this parser for tag 42.
         */
        public static Parser<WeatherNow> parser;
        /**
         * Bit 1 marks pm25, bit 2 dayCode and bit 4 nightCode.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Read with readUInt32; a wire value above 2147483647 appears negative in Java but
         * round-trips unchanged.
         */
        public int pm25;
        public int dayCode;
        public int nightCode;

        static {
            parser = new AbstractParser<WeatherNow>() {
                public final WeatherNow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WeatherNow(input, extensionRegistry);
                }
            };
            defaultInstance = new WeatherNow();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.pm25 = 0;
            this.dayCode = 0;
            this.nightCode = 0;
        }

        private WeatherNow() {
            this.unknownFields = ByteString.EMPTY;
        }

        private WeatherNow(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tags 8, 16 and 24 are fields 1, 2 and 3 as varints, and all three are read unsigned. A
         * repeated tag overwrites the earlier value.
         */
        private WeatherNow(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                            this.bitField0 |= 1;
                            this.pm25 = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            this.dayCode = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            this.nightCode = input.readUInt32();
                            break;
                        }
                        default:
                            // Other tags are copied into unknownFields; a false return ends the
                            // loop as the end-of-input tag does.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message rides along with the exception, so a builder can merge the
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Unknown bytes are frozen on both the success and the failure path; a flush
                    // error is ignored.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static WeatherNow getDefaultInstance() {
            return defaultInstance;
        }

        public final WeatherNow getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<WeatherNow> getParserForType() {
            return parser;
        }

        public static WeatherNow parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static WeatherNow parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates a pm25 of 0 that was actually sent from one that was absent.
         */
        public final boolean hasPm25() {
            return (this.bitField0 & 1) == 1;
        }

        public final int getPm25() {
            return this.pm25;
        }

        public final boolean hasDayCode() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getDayCode() {
            return this.dayCode;
        }

        public final boolean hasNightCode() {
            return (this.bitField0 & 4) == 4;
        }

        public final int getNightCode() {
            return this.nightCode;
        }

        /**
         * Always true: nothing is required, and the cache only ever holds 1 after the first call.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * A pm25 of 300 takes a two-byte varint because it exceeds 127, so that field costs three
         * bytes with its tag.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt32(1, this.pm25);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeUInt32(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeUInt32(3, this.nightCode);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Each uint32 costs one tag byte plus one to five value bytes: 0 to 127 take one, up to
         * 16383 take two, and a negative int takes five.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.pm25);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.nightCode);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WeatherNowBuilder newBuilder() {
            return new WeatherNowBuilder();
        }

        /**
         * Copies the prototype's set fields only; unset ones stay clear in the new builder.
         */
        public static WeatherNowBuilder newBuilder(WeatherNow prototype) {
            return new WeatherNowBuilder().mergeFrom(prototype);
        }

        public final WeatherNowBuilder newBuilderForType() {
            return new WeatherNowBuilder();
        }

        public final WeatherNowBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with presence bits 1, 2 and 4 for pm25, dayCode and nightCode.
         */
        public static final class WeatherNowBuilder extends GeneratedMessageLite.Builder<WeatherNow, WeatherNowBuilder> implements WeatherNowOrBuilder {
            public int bitField0;
            public int pm25 = 0;
            public int dayCode = 0;
            public int nightCode = 0;

            private WeatherNowBuilder() {
            }

            /**
             * Resets the three values, their bits and the inherited unknown bytes.
             */
            public final WeatherNowBuilder clear() {
                super.clear();
                this.pm25 = 0;
                this.dayCode = 0;
                this.nightCode = 0;
                this.bitField0 = 0;
                return this;
            }

            public final WeatherNowBuilder clone() {
                return new WeatherNowBuilder().mergeFrom(buildPartial());
            }

            public final WeatherNow getDefaultInstanceForType() {
                return WeatherNow.getDefaultInstance();
            }

            public final WeatherNow build() {
                WeatherNow result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied unconditionally, and only set bits move into the message's
             * bitField0.
             */
            public final WeatherNow buildPartial() {
                WeatherNow result = new WeatherNow(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.pm25 = this.pm25;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.dayCode = this.dayCode;
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.nightCode = this.nightCode;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * A field set in other overwrites the same field here, and unset fields are left
             * alone, so merging two partial readings combines them.
             */
            public final WeatherNowBuilder mergeFrom(WeatherNow other) {
                if (other == WeatherNow.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPm25()) {
                    setPm25(other.pm25);
                }
                if (other.hasDayCode()) {
                    setDayCode(other.dayCode);
                }
                if (other.hasNightCode()) {
                    setNightCode(other.nightCode);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * A failed parse still contributes its partial fields before the exception is
             * rethrown.
             */
            public final WeatherNowBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherNow parsedMessage = null;
                try {
                    parsedMessage = WeatherNow.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherNow) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasPm25() {
                return (this.bitField0 & 1) == 1;
            }

            public final int getPm25() {
                return this.pm25;
            }

            /**
             * Sets bit 1 even for 0, so a zero reading is written out.
             */
            public final WeatherNowBuilder setPm25(int value) {
                this.bitField0 |= 1;
                this.pm25 = value;
                return this;
            }

            /**
             * Clears bit 1 and resets the value; hasPm25 then reports false.
             */
            public final WeatherNowBuilder clearPm25() {
                this.bitField0 &= ~1;
                this.pm25 = 0;
                return this;
            }

            public final boolean hasDayCode() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getDayCode() {
                return this.dayCode;
            }

            public final WeatherNowBuilder setDayCode(int value) {
                this.bitField0 |= 2;
                this.dayCode = value;
                return this;
            }

            public final WeatherNowBuilder clearDayCode() {
                this.bitField0 &= ~2;
                this.dayCode = 0;
                return this;
            }

            public final boolean hasNightCode() {
                return (this.bitField0 & 4) == 4;
            }

            public final int getNightCode() {
                return this.nightCode;
            }

            public final WeatherNowBuilder setNightCode(int value) {
                this.bitField0 |= 4;
                this.nightCode = value;
                return this;
            }

            public final WeatherNowBuilder clearNightCode() {
                this.bitField0 &= ~4;
                this.nightCode = 0;
                return this;
            }

        }
    }

    /**
     * Marker interface for WeatherCard and its builder, with no added methods.
     */
    public interface WeatherCardOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Card message with updateTime and currentTemp as fields 1 and 2, a repeated WeatherDay list
     * as field 3, a WeatherHeader as field 4 and a WeatherNow as field 5. The list has no presence
     * bit, so bits 1, 2, 4 and 8 mark fields 1, 2, 4 and 5.
     */
    public static final class WeatherCard extends GeneratedMessageLite implements WeatherCardOrBuilder {
        private static final WeatherCard defaultInstance;
        /**
         * Assigned in the static block; WeatherCardContent's parse constructor uses it for tag 10.
         */
        public static Parser<WeatherCard> parser;
        /**
         * Bit 1 updateTime, 2 currentTemp, 4 header, 8 now; the daily list has no bit of its own.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public long updateTime;
        public int currentTemp;
        /**
         * Holds Collections.emptyList() when nothing was read or built, and otherwise an
         * unmodifiable list, so the list is not changed in place after construction.
         */
        public List<WeatherDay> daily;
        /**
         * Defaults to WeatherHeader's shared default instance rather than null, so getHeader
         * returns an empty header when field 4 is absent.
         */
        public WeatherHeader header;
        public WeatherNow now;

        static {
            parser = new AbstractParser<WeatherCard>() {
                public final WeatherCard parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WeatherCard(input, extensionRegistry);
                }
            };
            defaultInstance = new WeatherCard();
            defaultInstance.initFields();
        }

        /**
         * Runs before parsing and for the default instance. Referring to WeatherHeader and
         * WeatherNow here triggers their class initialization first, so their default instances
         * already exist.
         */
        private void initFields() {
            this.updateTime = 0L;
            this.currentTemp = 0;
            // The shared immutable empty list; the parse constructor swaps in an ArrayList on the
            // first tag 26.
            this.daily = Collections.emptyList();
            this.header = WeatherHeader.getDefaultInstance();
            this.now = WeatherNow.getDefaultInstance();
        }

        private WeatherCard() {
            this.unknownFields = ByteString.EMPTY;
        }

        private WeatherCard(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Besides scalar tags 8 and 16, tags 26, 34 and 42 are the length-delimited fields 3, 4
         * and 5, since (3 << 3) | 2 is 26. Each is read as a nested message with its own parser. A
         * second tag 34 replaces the header read earlier; the two are not merged.
         */
        private WeatherCard(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            // Local flag whose bit 1 records that daily already holds a new ArrayList, so the
            // first tag 26 replaces the shared empty list and later ones append.
            int mutable_bitField0 = 0;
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
                            this.bitField0 |= 1;
                            this.updateTime = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            this.currentTemp = input.readInt32();
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0 & 1) != 1) {
                                this.daily = new ArrayList<>();
                                mutable_bitField0 |= 1;
                            }
                            // Each tag 26 appends one day in wire order; three such tags produce a
                            // three-element list.
                            this.daily.add(input.readMessage(WeatherDay.parser, extensionRegistry));
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 4;
                            // readMessage limits reading to the nested length and parses with
                            // WeatherHeader.parser; the header's own unknown tags stay inside the
                            // header.
                            this.header = input.readMessage(WeatherHeader.parser, extensionRegistry);
                            break;
                        }
                        case 42: {
                            this.bitField0 |= 8;
                            // Uses WeatherNow.parser the same way; the result replaces the default
                            // instance set by initFields.
                            this.now = input.readMessage(WeatherNow.parser, extensionRegistry);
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
                // The unfinished card carries the days and sub-messages read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list whether parsing finished or failed. When no tag 26 arrived,
                // daily is still the immutable empty list and is left as it is.
                if (this.daily instanceof ArrayList) {
                    this.daily = Collections.unmodifiableList(this.daily);
                }
                try {
                    // A flush error is ignored; the unknown bytes collected so far are kept either
                    // way.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static WeatherCard getDefaultInstance() {
            return defaultInstance;
        }

        public final WeatherCard getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<WeatherCard> getParserForType() {
            return parser;
        }

        public static WeatherCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static WeatherCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasUpdateTime() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final boolean hasCurrentTemp() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getCurrentTemp() {
            return this.currentTemp;
        }

        /**
         * Returns the stored list itself, which is either empty or unmodifiable, so callers cannot
         * change the card through it.
         */
        public final List<WeatherDay> getDailyList() {
            return this.daily;
        }

        /**
         * Zero for a card with no days.
         */
        public final int getDailyCount() {
            return this.daily.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getDailyCount() - 1.
         */
        public final WeatherDay getDaily(int index) {
            return this.daily.get(index);
        }

        /**
         * Uses bit 4, not bit 3: the list field 3 takes no bit, so field 4's presence uses the
         * third bit.
         */
        public final boolean hasHeader() {
            return (this.bitField0 & 4) == 4;
        }

        public final WeatherHeader getHeader() {
            return this.header;
        }

        /**
         * Bit 8 stands for field 5, again shifted by the bitless list field.
         */
        public final boolean hasNow() {
            return (this.bitField0 & 8) == 8;
        }

        public final WeatherNow getNow() {
            return this.now;
        }

        /**
         * Nothing is required here or in the nested types, so this returns true after caching 1.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Field order on the wire is 1, 2, every daily entry as field 3, then 4 and 5, then
         * unknown bytes. Each nested message is written with a length prefix taken from its own
         * getSerializedSize, which is why the size pass runs first.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt64(1, this.updateTime);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeInt32(2, this.currentTemp);
            }
            // Daily entries are written one tag 26 each, in list order; an empty list writes
            // nothing.
            for (int k = 0; k < this.daily.size(); k++) {
                output.writeMessage(3, this.daily.get(k));
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeMessage(4, this.header);
            }
            if ((this.bitField0 & 8) == 8) {
                output.writeMessage(5, this.now);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Each nested entry adds one tag byte, a length varint and the nested size. A WeatherDay
         * holding only date 1 is two bytes, so its list entry costs 1 + 1 + 2 = 4.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.updateTime);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.currentTemp);
            }
            // The list is summed entry by entry, and each entry's own cached size is reused inside
            // computeMessageSize.
            for (int k = 0; k < this.daily.size(); k++) {
                size += CodedOutputStream.computeMessageSize(3, this.daily.get(k));
            }
            if ((this.bitField0 & 4) == 4) {
                // A header that is set but empty still costs two bytes: the tag and a zero length.
                size += CodedOutputStream.computeMessageSize(4, this.header);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(5, this.now);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WeatherCardBuilder newBuilder() {
            return new WeatherCardBuilder();
        }

        /**
         * Copies the prototype's set fields and appends all its days to the new builder's empty
         * list.
         */
        public static WeatherCardBuilder newBuilder(WeatherCard prototype) {
            return new WeatherCardBuilder().mergeFrom(prototype);
        }

        public final WeatherCardBuilder newBuilderForType() {
            return new WeatherCardBuilder();
        }

        public final WeatherCardBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder that keeps daily as a shared empty or unmodifiable list until the first add,
         * then copies it into its own ArrayList.
         */
        public static final class WeatherCardBuilder extends GeneratedMessageLite.Builder<WeatherCard, WeatherCardBuilder> implements WeatherCardOrBuilder {
            public int bitField0;
            public long updateTime = 0L;
            public int currentTemp = 0;
            /**
             * Starts as the shared empty list; ensureDailyIsMutable replaces it before anything is
             * added.
             */
            public List<WeatherDay> daily = Collections.emptyList();
            /**
             * Defaults to the shared empty header, so getHeader on a new builder is never null.
             */
            public WeatherHeader header = WeatherHeader.getDefaultInstance();
            public WeatherNow now = WeatherNow.getDefaultInstance();

            private WeatherCardBuilder() {
            }

            /**
             * Resets scalars, the list and both sub-messages to their defaults and clears every
             * bit; super.clear drops the unknown bytes.
             */
            public final WeatherCardBuilder clear() {
                super.clear();
                this.updateTime = 0L;
                this.currentTemp = 0;
                this.daily = Collections.emptyList();
                this.header = WeatherHeader.getDefaultInstance();
                this.now = WeatherNow.getDefaultInstance();
                this.bitField0 = 0;
                return this;
            }

            /**
             * Copies through buildPartial and mergeFrom, so the list is duplicated and set fields
             * carry over.
             */
            public final WeatherCardBuilder clone() {
                return new WeatherCardBuilder().mergeFrom(buildPartial());
            }

            public final WeatherCard getDefaultInstanceForType() {
                return WeatherCard.getDefaultInstance();
            }

            public final WeatherCard build() {
                WeatherCard result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies daily into a new ArrayList and wraps it unmodifiable, so later addDaily calls
             * on this builder do not show up in cards already built. header and now are passed by
             * reference.
             */
            public final WeatherCard buildPartial() {
                WeatherCard result = new WeatherCard(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.updateTime = this.updateTime;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.currentTemp = this.currentTemp;
                // The list is always copied, even when empty, so the built card never shares the
                // builder's mutable list.
                result.daily = Collections.unmodifiableList(new ArrayList<>(this.daily));
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.header = this.header;
                if ((this.bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.now = this.now;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Scalars and sub-messages from other replace this builder's values when set there,
             * while daily entries are appended. Merging a card with 2 days into a builder holding
             * 3 leaves 5.
             */
            public final WeatherCardBuilder mergeFrom(WeatherCard other) {
                if (other == WeatherCard.getDefaultInstance()) {
                    return this;
                }
                if (other.hasUpdateTime()) {
                    setUpdateTime(other.updateTime);
                }
                if (other.hasCurrentTemp()) {
                    setCurrentTemp(other.currentTemp);
                }
                if (!other.daily.isEmpty()) {
                    addAllDaily(other.daily);
                }
                // A set header in other replaces this builder's header whole; its fields are not
                // merged one by one.
                if (other.hasHeader()) {
                    setHeader(other.header);
                }
                if (other.hasNow()) {
                    setNow(other.now);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * A failing parse still merges the partial card, days included, before the exception
             * propagates.
             */
            public final WeatherCardBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherCard parsedMessage = null;
                try {
                    parsedMessage = WeatherCard.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherCard) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasUpdateTime() {
                return (this.bitField0 & 1) == 1;
            }

            public final long getUpdateTime() {
                return this.updateTime;
            }

            /**
             * Sets bit 1 even for 0, so a zero update time is serialized.
             */
            public final WeatherCardBuilder setUpdateTime(long value) {
                this.bitField0 |= 1;
                this.updateTime = value;
                return this;
            }

            public final WeatherCardBuilder clearUpdateTime() {
                this.bitField0 &= ~1;
                this.updateTime = 0L;
                return this;
            }

            public final boolean hasCurrentTemp() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getCurrentTemp() {
                return this.currentTemp;
            }

            /**
             * Negative temperatures are accepted and encode as ten-byte varints.
             */
            public final WeatherCardBuilder setCurrentTemp(int value) {
                this.bitField0 |= 2;
                this.currentTemp = value;
                return this;
            }

            public final WeatherCardBuilder clearCurrentTemp() {
                this.bitField0 &= ~2;
                this.currentTemp = 0;
                return this;
            }

            /**
             * Copy-on-write: an instanceof ArrayList test tells whether the list is already this
             * builder's own. Anything else, such as the shared empty list or an unmodifiable list
             * from a merged card, is copied first.
             */
            private void ensureDailyIsMutable() {
                if (!(this.daily instanceof ArrayList)) {
                    this.daily = new ArrayList<>(this.daily);
                }
            }

            /**
             * A read-only view; the builder's list changes only through addDaily, addAllDaily,
             * clearDaily and setDaily.
             */
            public final List<WeatherDay> getDailyList() {
                return Collections.unmodifiableList(this.daily);
            }

            public final int getDailyCount() {
                return this.daily.size();
            }

            /**
             * Ensures a private mutable list, then appends one day at the end.
             */
            public final WeatherCardBuilder addDaily(WeatherDay value) {
                ensureDailyIsMutable();
                this.daily.add(value);
                return this;
            }

            /**
             * Appends in iteration order. An empty iterable still makes the list mutable but adds
             * nothing.
             */
            public final WeatherCardBuilder addAllDaily(Iterable<? extends WeatherDay> values) {
                ensureDailyIsMutable();
                for (WeatherDay value : values) {
                    this.daily.add(value);
                }
                return this;
            }

            /**
             * Points back at the shared empty list; cards already built keep their own copies.
             */
            public final WeatherCardBuilder clearDaily() {
                this.daily = Collections.emptyList();
                return this;
            }

            /**
             * Replaces rather than appends, by clearing first and then adding all values.
             */
            public final WeatherCardBuilder setDaily(Iterable<? extends WeatherDay> values) {
                return clearDaily().addAllDaily(values);
            }

            public final boolean hasHeader() {
                return (this.bitField0 & 4) == 4;
            }

            public final WeatherHeader getHeader() {
                return this.header;
            }

            /**
             * Null is rejected with NullPointerException, so a null header never reaches writeTo
             * through this setter.
             */
            public final WeatherCardBuilder setHeader(WeatherHeader value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.header = value;
                return this;
            }

            /**
             * Builds the given builder at once, so later changes to that builder do not affect
             * this card.
             */
            public final WeatherCardBuilder setHeader(WeatherHeader.WeatherHeaderBuilder builder) {
                return setHeader(builder.build());
            }

            /**
             * Clears bit 4 and restores the default header, so field 4 is no longer written.
             */
            public final WeatherCardBuilder clearHeader() {
                this.bitField0 &= ~4;
                this.header = WeatherHeader.getDefaultInstance();
                return this;
            }

            public final boolean hasNow() {
                return (this.bitField0 & 8) == 8;
            }

            public final WeatherNow getNow() {
                return this.now;
            }

            /**
             * Rejects null in the same way as setHeader, then sets bit 8.
             */
            public final WeatherCardBuilder setNow(WeatherNow value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.now = value;
                return this;
            }

            /**
             * Takes a snapshot through build(); the passed builder stays independent.
             */
            public final WeatherCardBuilder setNow(WeatherNow.WeatherNowBuilder builder) {
                return setNow(builder.build());
            }

            /**
             * Clears bit 8 and restores the shared empty WeatherNow.
             */
            public final WeatherCardBuilder clearNow() {
                this.bitField0 &= ~8;
                this.now = WeatherNow.getDefaultInstance();
                return this;
            }

        }
    }

    /**
     * Marker interface for TextContent and its builder, with no added methods.
     */
    public interface TextContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * A single bytes field 1 (tag 10) holding text as raw bytes; no character decoding happens
     * here. It is used for DayForecast's dayText and nightText and for DailyForecast's dayText.
     */
    public static final class TextContent extends GeneratedMessageLite implements TextContentOrBuilder {
        private static final TextContent defaultInstance;
        /**
         * DayForecast and DailyForecast pass this parser to readMessage for their text fields.
         */
        public static Parser<TextContent> parser;
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Raw bytes as read; a ByteString is immutable, so sharing it between builder and message
         * is harmless.
         */
        public ByteString text;

        static {
            parser = new AbstractParser<TextContent>() {
                public final TextContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new TextContent(input, extensionRegistry);
                }
            };
            defaultInstance = new TextContent();
            defaultInstance.initFields();
        }

        /**
         * ByteString.EMPTY rather than null, so getText returns zero bytes when the field is
         * absent.
         */
        private void initFields() {
            this.text = ByteString.EMPTY;
        }

        private TextContent() {
            this.unknownFields = ByteString.EMPTY;
        }

        private TextContent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tag 10 is field 1 with wire type 2, read by readBytes as a length-prefixed run of bytes.
         * A second tag 10 replaces the first text.
         */
        private TextContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                        case 10: {
                            this.bitField0 |= 1;
                            this.text = input.readBytes();
                            break;
                        }
                        default:
                            // Any other tag is copied into unknownFields; a false return ends
                            // parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial TextContent rides with the exception for builder recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Unknown bytes are stored even after a failure; a flush error is ignored.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static TextContent getDefaultInstance() {
            return defaultInstance;
        }

        public final TextContent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<TextContent> getParserForType() {
            return parser;
        }

        public static TextContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static TextContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates text that was sent empty from text that was absent; getText returns empty
         * bytes in both cases.
         */
        public final boolean hasText() {
            return (this.bitField0 & 1) == 1;
        }

        public final ByteString getText() {
            return this.text;
        }

        /**
         * Nothing is required, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * writeBytes emits tag 10, a length varint and the bytes, so text that is set but empty
         * still costs two bytes.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeBytes(1, this.text);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * For five bytes of text: 1 tag byte + 1 length byte + 5 = 7. Text of 200 bytes needs a
         * two-byte length, giving 203.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.text);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static TextContentBuilder newBuilder() {
            return new TextContentBuilder();
        }

        public static TextContentBuilder newBuilder(TextContent prototype) {
            return new TextContentBuilder().mergeFrom(prototype);
        }

        public final TextContentBuilder newBuilderForType() {
            return new TextContentBuilder();
        }

        public final TextContentBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with a single bytes field behind bit 1.
         */
        public static final class TextContentBuilder extends GeneratedMessageLite.Builder<TextContent, TextContentBuilder> implements TextContentOrBuilder {
            public int bitField0;
            public ByteString text = ByteString.EMPTY;

            private TextContentBuilder() {
            }

            /**
             * Restores empty text, clears bit 1 and, through super.clear, the unknown bytes.
             */
            public final TextContentBuilder clear() {
                super.clear();
                this.text = ByteString.EMPTY;
                this.bitField0 = 0;
                return this;
            }

            public final TextContentBuilder clone() {
                return new TextContentBuilder().mergeFrom(buildPartial());
            }

            public final TextContent getDefaultInstanceForType() {
                return TextContent.getDefaultInstance();
            }

            public final TextContent build() {
                TextContent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The ByteString is shared by reference, and bit 1 follows the builder's bit.
             */
            public final TextContent buildPartial() {
                TextContent result = new TextContent(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.text = this.text;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Text set in other replaces this builder's text whole; the bytes are not appended.
             */
            public final TextContentBuilder mergeFrom(TextContent other) {
                if (other == TextContent.getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    setText(other.text);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * A partial parse is still merged before the exception is rethrown.
             */
            public final TextContentBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TextContent parsedMessage = null;
                try {
                    parsedMessage = TextContent.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TextContent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasText() {
                return (this.bitField0 & 1) == 1;
            }

            public final ByteString getText() {
                return this.text;
            }

            /**
             * Null is rejected with NullPointerException; empty bytes are accepted and mark the
             * field present.
             */
            public final TextContentBuilder setText(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.text = value;
                return this;
            }

            /**
             * Clears bit 1 and resets the text to empty bytes.
             */
            public final TextContentBuilder clearText() {
                this.bitField0 &= ~1;
                this.text = ByteString.EMPTY;
                return this;
            }

        }
    }

    /**
     * Marker interface for DayForecast and its builder, with no added methods.
     */
    public interface DayForecastOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * dayCode, nightCode and pm25 as uint32 fields 1 to 3, then dayText and nightText as nested
     * TextContent fields 4 and 5. With no repeated field, presence bits 1, 2, 4, 8 and 16 follow
     * the field order one to one.
     */
    public static final class DayForecast extends GeneratedMessageLite implements DayForecastOrBuilder {
        private static final DayForecast defaultInstance;
        /**
         * WeatherCardContent's parse constructor uses it for tag 26.
         */
        public static Parser<DayForecast> parser;
        /**
         * Bit 1 dayCode, 2 nightCode, 4 pm25, 8 dayText, 16 nightText.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public int dayCode;
        public int nightCode;
        public int pm25;
        /**
         * Defaults to TextContent's shared empty instance, so getDayText returns an empty text
         * rather than null when field 4 is absent.
         */
        public TextContent dayText;
        public TextContent nightText;

        static {
            parser = new AbstractParser<DayForecast>() {
                public final DayForecast parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DayForecast(input, extensionRegistry);
                }
            };
            defaultInstance = new DayForecast();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.dayCode = 0;
            this.nightCode = 0;
            this.pm25 = 0;
            this.dayText = TextContent.getDefaultInstance();
            this.nightText = TextContent.getDefaultInstance();
        }

        private DayForecast() {
            this.unknownFields = ByteString.EMPTY;
        }

        private DayForecast(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tags 8, 16 and 24 are the unsigned varints. Tags 34 and 42 are fields 4 and 5, both read
         * with TextContent.parser. A repeated tag replaces the earlier text instead of merging
         * into it.
         */
        private DayForecast(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                            this.bitField0 |= 1;
                            this.dayCode = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            this.nightCode = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            this.pm25 = input.readUInt32();
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 8;
                            this.dayText = input.readMessage(TextContent.parser, extensionRegistry);
                            break;
                        }
                        case 42: {
                            // 16 is the fifth presence bit; the has, write and size checks all
                            // test this same value.
                            this.bitField0 |= 16;
                            this.nightText = input.readMessage(TextContent.parser, extensionRegistry);
                            break;
                        }
                        default:
                            // Unrecognised tags go into unknownFields; a false return ends the
                            // loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial forecast travels with the exception so a builder can keep it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Unknown bytes are frozen on every path; a flush error is ignored.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static DayForecast getDefaultInstance() {
            return defaultInstance;
        }

        public final DayForecast getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<DayForecast> getParserForType() {
            return parser;
        }

        public static DayForecast parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static DayForecast parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasDayCode() {
            return (this.bitField0 & 1) == 1;
        }

        public final int getDayCode() {
            return this.dayCode;
        }

        public final boolean hasNightCode() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getNightCode() {
            return this.nightCode;
        }

        public final boolean hasPm25() {
            return (this.bitField0 & 4) == 4;
        }

        public final int getPm25() {
            return this.pm25;
        }

        /**
         * Tells a sent but empty day text, which is still written as two bytes, from an absent
         * one.
         */
        public final boolean hasDayText() {
            return (this.bitField0 & 8) == 8;
        }

        public final TextContent getDayText() {
            return this.dayText;
        }

        public final boolean hasNightText() {
            return (this.bitField0 & 16) == 16;
        }

        public final TextContent getNightText() {
            return this.nightText;
        }

        /**
         * Nothing is required, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes the three codes first, then the two texts with length prefixes, then unknown
         * bytes. The size pass beforehand caches each text's size for its prefix.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt32(1, this.dayCode);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeUInt32(2, this.nightCode);
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeUInt32(3, this.pm25);
            }
            if ((this.bitField0 & 8) == 8) {
                output.writeMessage(4, this.dayText);
            }
            if ((this.bitField0 & 16) == 16) {
                output.writeMessage(5, this.nightText);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * With only dayText set to three bytes, the TextContent is 1 + 1 + 3 = 5 bytes, and
         * wrapping it as field 4 gives 1 tag + 1 length + 5 = 7.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.dayCode);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.nightCode);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.pm25);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(4, this.dayText);
            }
            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.nightText);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static DayForecastBuilder newBuilder() {
            return new DayForecastBuilder();
        }

        /**
         * Copies the prototype's set fields; both texts are shared by reference.
         */
        public static DayForecastBuilder newBuilder(DayForecast prototype) {
            return new DayForecastBuilder().mergeFrom(prototype);
        }

        public final DayForecastBuilder newBuilderForType() {
            return new DayForecastBuilder();
        }

        public final DayForecastBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for DayForecast with the same five-bit layout.
         */
        public static final class DayForecastBuilder extends GeneratedMessageLite.Builder<DayForecast, DayForecastBuilder> implements DayForecastOrBuilder {
            public int bitField0;
            public int dayCode = 0;
            public int nightCode = 0;
            public int pm25 = 0;
            public TextContent dayText = TextContent.getDefaultInstance();
            public TextContent nightText = TextContent.getDefaultInstance();

            private DayForecastBuilder() {
            }

            /**
             * Restores zeros and the shared empty texts and clears all five bits.
             */
            public final DayForecastBuilder clear() {
                super.clear();
                this.dayCode = 0;
                this.nightCode = 0;
                this.pm25 = 0;
                this.dayText = TextContent.getDefaultInstance();
                this.nightText = TextContent.getDefaultInstance();
                this.bitField0 = 0;
                return this;
            }

            public final DayForecastBuilder clone() {
                return new DayForecastBuilder().mergeFrom(buildPartial());
            }

            public final DayForecast getDefaultInstanceForType() {
                return DayForecast.getDefaultInstance();
            }

            public final DayForecast build() {
                DayForecast result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value unconditionally and only the set bits; the texts are copied by
             * reference.
             */
            public final DayForecast buildPartial() {
                DayForecast result = new DayForecast(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.dayCode = this.dayCode;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.nightCode = this.nightCode;
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.pm25 = this.pm25;
                if ((this.bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.dayText = this.dayText;
                if ((this.bitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }
                result.nightText = this.nightText;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * A set dayText in other replaces this builder's dayText whole; the two texts are not
             * combined.
             */
            public final DayForecastBuilder mergeFrom(DayForecast other) {
                if (other == DayForecast.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDayCode()) {
                    setDayCode(other.dayCode);
                }
                if (other.hasNightCode()) {
                    setNightCode(other.nightCode);
                }
                if (other.hasPm25()) {
                    setPm25(other.pm25);
                }
                if (other.hasDayText()) {
                    setDayText(other.dayText);
                }
                if (other.hasNightText()) {
                    setNightText(other.nightText);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * The partial forecast from a failed parse is merged before the error is rethrown.
             */
            public final DayForecastBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DayForecast parsedMessage = null;
                try {
                    parsedMessage = DayForecast.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DayForecast) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasDayCode() {
                return (this.bitField0 & 1) == 1;
            }

            public final int getDayCode() {
                return this.dayCode;
            }

            /**
             * Sets bit 1 even for 0, so a zero code is written out.
             */
            public final DayForecastBuilder setDayCode(int value) {
                this.bitField0 |= 1;
                this.dayCode = value;
                return this;
            }

            public final DayForecastBuilder clearDayCode() {
                this.bitField0 &= ~1;
                this.dayCode = 0;
                return this;
            }

            public final boolean hasNightCode() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getNightCode() {
                return this.nightCode;
            }

            public final DayForecastBuilder setNightCode(int value) {
                this.bitField0 |= 2;
                this.nightCode = value;
                return this;
            }

            public final DayForecastBuilder clearNightCode() {
                this.bitField0 &= ~2;
                this.nightCode = 0;
                return this;
            }

            public final boolean hasPm25() {
                return (this.bitField0 & 4) == 4;
            }

            public final int getPm25() {
                return this.pm25;
            }

            /**
             * Any int is accepted; a negative value is sent as a five-byte unsigned varint.
             */
            public final DayForecastBuilder setPm25(int value) {
                this.bitField0 |= 4;
                this.pm25 = value;
                return this;
            }

            public final DayForecastBuilder clearPm25() {
                this.bitField0 &= ~4;
                this.pm25 = 0;
                return this;
            }

            public final boolean hasDayText() {
                return (this.bitField0 & 8) == 8;
            }

            public final TextContent getDayText() {
                return this.dayText;
            }

            /**
             * Null is rejected; any other TextContent, including the empty default, marks the
             * field present.
             */
            public final DayForecastBuilder setDayText(TextContent value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.dayText = value;
                return this;
            }

            /**
             * Builds the given builder now, so later edits to it do not reach this forecast.
             */
            public final DayForecastBuilder setDayText(TextContent.TextContentBuilder builder) {
                return setDayText(builder.build());
            }

            public final DayForecastBuilder clearDayText() {
                this.bitField0 &= ~8;
                this.dayText = TextContent.getDefaultInstance();
                return this;
            }

            public final boolean hasNightText() {
                return (this.bitField0 & 16) == 16;
            }

            public final TextContent getNightText() {
                return this.nightText;
            }

            /**
             * Same null rule as setDayText, but for bit 16 and field 5.
             */
            public final DayForecastBuilder setNightText(TextContent value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 16;
                this.nightText = value;
                return this;
            }

            public final DayForecastBuilder setNightText(TextContent.TextContentBuilder builder) {
                return setNightText(builder.build());
            }

            /**
             * Clears bit 16 and restores the shared empty text.
             */
            public final DayForecastBuilder clearNightText() {
                this.bitField0 &= ~16;
                this.nightText = TextContent.getDefaultInstance();
                return this;
            }

        }
    }

    /**
     * Marker interface for DailyForecast and its builder, with no added methods.
     */
    public interface DailyForecastOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * One entry of WeatherCardContent's list: date as uint64, dayCode as uint32, highTemp and
     * lowTemp as signed int32, and dayText as nested field 5. Presence bits are 1, 2, 4, 8 and 16.
     */
    public static final class DailyForecast extends GeneratedMessageLite implements DailyForecastOrBuilder {
        private static final DailyForecast defaultInstance;
        /**
         * WeatherCardContent's parse constructor uses it for each tag 34.
         */
        public static Parser<DailyForecast> parser;
        /**
         * Bit 1 date, 2 dayCode, 4 highTemp, 8 lowTemp, 16 dayText.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        public long date;
        public int dayCode;
        public int highTemp;
        public int lowTemp;
        /**
         * Starts as TextContent's shared empty instance through initFields.
         */
        public TextContent dayText;

        static {
            parser = new AbstractParser<DailyForecast>() {
                public final DailyForecast parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DailyForecast(input, extensionRegistry);
                }
            };
            defaultInstance = new DailyForecast();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.date = 0L;
            this.dayCode = 0;
            this.highTemp = 0;
            this.lowTemp = 0;
            this.dayText = TextContent.getDefaultInstance();
        }

        private DailyForecast() {
            this.unknownFields = ByteString.EMPTY;
        }

        private DailyForecast(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tags 8 to 32 are the varint fields 1 to 4, and tag 42 is field 5, length-delimited.
         * Fields repeated on the wire keep their last value.
         */
        private DailyForecast(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                            this.bitField0 |= 1;
                            this.date = input.readUInt64();
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            this.dayCode = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            // A signed read, so a high of -2 arrives as -2 and not as a large
                            // unsigned number.
                            this.highTemp = input.readInt32();
                            break;
                        }
                        case 32: {
                            this.bitField0 |= 8;
                            this.lowTemp = input.readInt32();
                            break;
                        }
                        case 42: {
                            this.bitField0 |= 16;
                            // readMessage confines TextContent.parser to the announced length, so
                            // the text's bytes cannot spill into this message's fields.
                            this.dayText = input.readMessage(TextContent.parser, extensionRegistry);
                            break;
                        }
                        default:
                            // Other tags are copied into unknownFields; a false return ends the
                            // loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial entry is attached so a builder can merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Unknown bytes are kept on every path; a flush error is ignored.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static DailyForecast getDefaultInstance() {
            return defaultInstance;
        }

        public final DailyForecast getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<DailyForecast> getParserForType() {
            return parser;
        }

        public static DailyForecast parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static DailyForecast parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates an explicit date of 0 from an absent one.
         */
        public final boolean hasDate() {
            return (this.bitField0 & 1) == 1;
        }

        public final long getDate() {
            return this.date;
        }

        public final boolean hasDayCode() {
            return (this.bitField0 & 2) == 2;
        }

        public final int getDayCode() {
            return this.dayCode;
        }

        public final boolean hasHighTemp() {
            return (this.bitField0 & 4) == 4;
        }

        public final int getHighTemp() {
            return this.highTemp;
        }

        public final boolean hasLowTemp() {
            return (this.bitField0 & 8) == 8;
        }

        public final int getLowTemp() {
            return this.lowTemp;
        }

        public final boolean hasDayText() {
            return (this.bitField0 & 16) == 16;
        }

        public final TextContent getDayText() {
            return this.dayText;
        }

        /**
         * Nothing is required, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes the fields in number order, the text with a length prefix, and unknown bytes
         * last.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeUInt64(1, this.date);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeUInt32(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeInt32(3, this.highTemp);
            }
            if ((this.bitField0 & 8) == 8) {
                output.writeInt32(4, this.lowTemp);
            }
            if ((this.bitField0 & 16) == 16) {
                output.writeMessage(5, this.dayText);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * With date 1, highTemp 30 and lowTemp -4 set, the size is 2 + 2 + 11 = 15, the negative
         * low alone needing ten value bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(1, this.date);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.dayCode);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.highTemp);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.lowTemp);
            }
            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(5, this.dayText);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static DailyForecastBuilder newBuilder() {
            return new DailyForecastBuilder();
        }

        /**
         * Copies the prototype's set fields into a new builder.
         */
        public static DailyForecastBuilder newBuilder(DailyForecast prototype) {
            return new DailyForecastBuilder().mergeFrom(prototype);
        }

        public final DailyForecastBuilder newBuilderForType() {
            return new DailyForecastBuilder();
        }

        public final DailyForecastBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with presence bits 1, 2, 4, 8 and 16 matching the message.
         */
        public static final class DailyForecastBuilder extends GeneratedMessageLite.Builder<DailyForecast, DailyForecastBuilder> implements DailyForecastOrBuilder {
            public int bitField0;
            public long date = 0L;
            public int dayCode = 0;
            public int highTemp = 0;
            public int lowTemp = 0;
            public TextContent dayText = TextContent.getDefaultInstance();

            private DailyForecastBuilder() {
            }

            /**
             * Restores defaults, the shared empty text and clear bits, plus empty unknown bytes
             * through super.clear.
             */
            public final DailyForecastBuilder clear() {
                super.clear();
                this.date = 0L;
                this.dayCode = 0;
                this.highTemp = 0;
                this.lowTemp = 0;
                this.dayText = TextContent.getDefaultInstance();
                this.bitField0 = 0;
                return this;
            }

            public final DailyForecastBuilder clone() {
                return new DailyForecastBuilder().mergeFrom(buildPartial());
            }

            public final DailyForecast getDefaultInstanceForType() {
                return DailyForecast.getDefaultInstance();
            }

            public final DailyForecast build() {
                DailyForecast result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied as they stand, and only set bits move over; dayText is shared by
             * reference.
             */
            public final DailyForecast buildPartial() {
                DailyForecast result = new DailyForecast(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.date = this.date;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.dayCode = this.dayCode;
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.highTemp = this.highTemp;
                if ((this.bitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }
                result.lowTemp = this.lowTemp;
                if ((this.bitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }
                result.dayText = this.dayText;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Each field set in other replaces this builder's; a set dayText replaces the text
             * whole.
             */
            public final DailyForecastBuilder mergeFrom(DailyForecast other) {
                if (other == DailyForecast.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDate()) {
                    setDate(other.date);
                }
                if (other.hasDayCode()) {
                    setDayCode(other.dayCode);
                }
                if (other.hasHighTemp()) {
                    setHighTemp(other.highTemp);
                }
                if (other.hasLowTemp()) {
                    setLowTemp(other.lowTemp);
                }
                if (other.hasDayText()) {
                    setDayText(other.dayText);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a partial entry from a failed parse before the exception propagates.
             */
            public final DailyForecastBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DailyForecast parsedMessage = null;
                try {
                    parsedMessage = DailyForecast.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DailyForecast) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasDate() {
                return (this.bitField0 & 1) == 1;
            }

            public final long getDate() {
                return this.date;
            }

            /**
             * Sets bit 1 even for 0, so a zero date is serialized.
             */
            public final DailyForecastBuilder setDate(long value) {
                this.bitField0 |= 1;
                this.date = value;
                return this;
            }

            public final DailyForecastBuilder clearDate() {
                this.bitField0 &= ~1;
                this.date = 0L;
                return this;
            }

            public final boolean hasDayCode() {
                return (this.bitField0 & 2) == 2;
            }

            public final int getDayCode() {
                return this.dayCode;
            }

            public final DailyForecastBuilder setDayCode(int value) {
                this.bitField0 |= 2;
                this.dayCode = value;
                return this;
            }

            public final DailyForecastBuilder clearDayCode() {
                this.bitField0 &= ~2;
                this.dayCode = 0;
                return this;
            }

            public final boolean hasHighTemp() {
                return (this.bitField0 & 4) == 4;
            }

            public final int getHighTemp() {
                return this.highTemp;
            }

            /**
             * Negative values are valid and encode in ten bytes.
             */
            public final DailyForecastBuilder setHighTemp(int value) {
                this.bitField0 |= 4;
                this.highTemp = value;
                return this;
            }

            public final DailyForecastBuilder clearHighTemp() {
                this.bitField0 &= ~4;
                this.highTemp = 0;
                return this;
            }

            public final boolean hasLowTemp() {
                return (this.bitField0 & 8) == 8;
            }

            public final int getLowTemp() {
                return this.lowTemp;
            }

            /**
             * Sets bit 8; a low of 0 is still written out.
             */
            public final DailyForecastBuilder setLowTemp(int value) {
                this.bitField0 |= 8;
                this.lowTemp = value;
                return this;
            }

            public final DailyForecastBuilder clearLowTemp() {
                this.bitField0 &= ~8;
                this.lowTemp = 0;
                return this;
            }

            public final boolean hasDayText() {
                return (this.bitField0 & 16) == 16;
            }

            public final TextContent getDayText() {
                return this.dayText;
            }

            /**
             * Null is rejected with NullPointerException before bit 16 is set.
             */
            public final DailyForecastBuilder setDayText(TextContent value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 16;
                this.dayText = value;
                return this;
            }

            /**
             * Snapshot through build(); later edits to the passed builder have no effect here.
             */
            public final DailyForecastBuilder setDayText(TextContent.TextContentBuilder builder) {
                return setDayText(builder.build());
            }

            public final DailyForecastBuilder clearDayText() {
                this.bitField0 &= ~16;
                this.dayText = TextContent.getDefaultInstance();
                return this;
            }

        }
    }

    /**
     * Marker interface for WeatherCardContent and its builder, with no added methods.
     */
    public interface WeatherCardContentOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Outermost message: field 1 a WeatherCard, field 2 the city name as raw bytes, field 3 one
     * DayForecast and field 4 a repeated DailyForecast list. Bits 1, 2 and 4 mark the three
     * singular fields; the list has none.
     */
    public static final class WeatherCardContent extends GeneratedMessageLite implements WeatherCardContentOrBuilder {
        private static final WeatherCardContent defaultInstance;
        public static Parser<WeatherCardContent> parser;
        /**
         * Bit 1 card, 2 cityName, 4 forecast; field 4 is a list with no bit.
         */
        int bitField0;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Defaults to WeatherCard's shared empty instance, so getCard returns an empty card when
         * field 1 is absent.
         */
        public WeatherCard card;
        /**
         * Raw bytes with no decoding here; an empty ByteString when absent.
         */
        public ByteString cityName;
        public DayForecast forecast;
        /**
         * The shared empty list, or an unmodifiable list after parsing or building.
         */
        public List<DailyForecast> daily;

        static {
            parser = new AbstractParser<WeatherCardContent>() {
                public final WeatherCardContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WeatherCardContent(input, extensionRegistry);
                }
            };
            defaultInstance = new WeatherCardContent();
            defaultInstance.initFields();
        }

        /**
         * Referring to the other types' default instances here runs their static setup first.
         */
        private void initFields() {
            this.card = WeatherCard.getDefaultInstance();
            this.cityName = ByteString.EMPTY;
            this.forecast = DayForecast.getDefaultInstance();
            this.daily = Collections.emptyList();
        }

        private WeatherCardContent() {
            this.unknownFields = ByteString.EMPTY;
        }

        private WeatherCardContent(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tag 10 is the card, 18 the city name bytes, 26 the forecast, and each 34 adds one list
         * entry. Parsing recurses: a card's own days are read by WeatherCard's parser inside
         * readMessage.
         */
        private WeatherCardContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0 = 0;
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
                        case 10: {
                            this.bitField0 |= 1;
                            this.card = input.readMessage(WeatherCard.parser, extensionRegistry);
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 2;
                            this.cityName = input.readBytes();
                            break;
                        }
                        case 26: {
                            this.bitField0 |= 4;
                            this.forecast = input.readMessage(DayForecast.parser, extensionRegistry);
                            break;
                        }
                        case 34: {
                            // The first tag 34 swaps the shared empty list for a new ArrayList;
                            // later tags append to it.
                            if ((mutable_bitField0 & 1) != 1) {
                                this.daily = new ArrayList<>();
                                mutable_bitField0 |= 1;
                            }
                            this.daily.add(input.readMessage(DailyForecast.parser, extensionRegistry));
                            break;
                        }
                        default:
                            // Other tags are copied into unknownFields; a false return stops
                            // parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial content, including any entries read so far, is attached for builder
                // recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list on both the success and the failure path; an untouched empty
                // list is left as is.
                if (this.daily instanceof ArrayList) {
                    this.daily = Collections.unmodifiableList(this.daily);
                }
                try {
                    // A flush error is ignored, and the collected unknown bytes are stored
                    // regardless.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static WeatherCardContent getDefaultInstance() {
            return defaultInstance;
        }

        public final WeatherCardContent getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<WeatherCardContent> getParserForType() {
            return parser;
        }

        public static WeatherCardContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static WeatherCardContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Separates a card that was sent, even an empty one, from one that was absent.
         */
        public final boolean hasCard() {
            return (this.bitField0 & 1) == 1;
        }

        public final WeatherCard getCard() {
            return this.card;
        }

        public final boolean hasCityName() {
            return (this.bitField0 & 2) == 2;
        }

        public final ByteString getCityName() {
            return this.cityName;
        }

        public final boolean hasForecast() {
            return (this.bitField0 & 4) == 4;
        }

        public final DayForecast getForecast() {
            return this.forecast;
        }

        /**
         * Returns the stored list itself, which is empty or unmodifiable.
         */
        public final List<DailyForecast> getDailyList() {
            return this.daily;
        }

        public final int getDailyCount() {
            return this.daily.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getDailyCount() - 1.
         */
        public final DailyForecast getDaily(int index) {
            return this.daily.get(index);
        }

        /**
         * No field here or in any nested type is required, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * The card goes first as field 1, then the name, the forecast, each list entry in order,
         * and unknown bytes last. The size pass fills every nested cache first, so each length
         * prefix is computed once.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeMessage(1, this.card);
            }
            if ((this.bitField0 & 2) == 2) {
                output.writeBytes(2, this.cityName);
            }
            if ((this.bitField0 & 4) == 4) {
                output.writeMessage(3, this.forecast);
            }
            for (int k = 0; k < this.daily.size(); k++) {
                output.writeMessage(4, this.daily.get(k));
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * A six-byte city name adds 1 + 1 + 6 = 8. A forecast that is set but empty still costs 2,
         * and each list entry adds a tag, a length varint and its own size.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.card);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.cityName);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.forecast);
            }
            for (int k = 0; k < this.daily.size(); k++) {
                size += CodedOutputStream.computeMessageSize(4, this.daily.get(k));
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WeatherCardContentBuilder newBuilder() {
            return new WeatherCardContentBuilder();
        }

        /**
         * Copies the prototype's set fields and all its list entries into a new builder.
         */
        public static WeatherCardContentBuilder newBuilder(WeatherCardContent prototype) {
            return new WeatherCardContentBuilder().mergeFrom(prototype);
        }

        public final WeatherCardContentBuilder newBuilderForType() {
            return new WeatherCardContentBuilder();
        }

        public final WeatherCardContentBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for the outermost message; its list follows the same copy-on-write rule as
         * WeatherCardBuilder's.
         */
        public static final class WeatherCardContentBuilder extends GeneratedMessageLite.Builder<WeatherCardContent, WeatherCardContentBuilder> implements WeatherCardContentOrBuilder {
            public int bitField0;
            public WeatherCard card = WeatherCard.getDefaultInstance();
            public ByteString cityName = ByteString.EMPTY;
            public DayForecast forecast = DayForecast.getDefaultInstance();
            public List<DailyForecast> daily = Collections.emptyList();

            private WeatherCardContentBuilder() {
            }

            /**
             * Restores the shared defaults for card, name, forecast and list, and clears all bits
             * and unknown bytes.
             */
            public final WeatherCardContentBuilder clear() {
                super.clear();
                this.card = WeatherCard.getDefaultInstance();
                this.cityName = ByteString.EMPTY;
                this.forecast = DayForecast.getDefaultInstance();
                this.daily = Collections.emptyList();
                this.bitField0 = 0;
                return this;
            }

            /**
             * Duplicates the builder through buildPartial and mergeFrom, copying the list as well.
             */
            public final WeatherCardContentBuilder clone() {
                return new WeatherCardContentBuilder().mergeFrom(buildPartial());
            }

            public final WeatherCardContent getDefaultInstanceForType() {
                return WeatherCardContent.getDefaultInstance();
            }

            public final WeatherCardContent build() {
                WeatherCardContent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the list into a new unmodifiable ArrayList, so later additions to this
             * builder do not reach content already built. The card and forecast are shared by
             * reference.
             */
            public final WeatherCardContent buildPartial() {
                WeatherCardContent result = new WeatherCardContent(this);
                int to_bitField0 = 0;
                if ((this.bitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }
                result.card = this.card;
                if ((this.bitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }
                result.cityName = this.cityName;
                if ((this.bitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }
                result.forecast = this.forecast;
                result.daily = Collections.unmodifiableList(new ArrayList<>(this.daily));
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Card, name and forecast are replaced when set in other, while list entries are
             * appended, so merging two contents with 2 entries each leaves 4.
             */
            public final WeatherCardContentBuilder mergeFrom(WeatherCardContent other) {
                if (other == WeatherCardContent.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCard()) {
                    setCard(other.card);
                }
                if (other.hasCityName()) {
                    setCityName(other.cityName);
                }
                if (other.hasForecast()) {
                    setForecast(other.forecast);
                }
                if (!other.daily.isEmpty()) {
                    addAllDaily(other.daily);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a partial parse, entries included, before the exception reaches the caller.
             */
            public final WeatherCardContentBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WeatherCardContent parsedMessage = null;
                try {
                    parsedMessage = WeatherCardContent.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WeatherCardContent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasCard() {
                return (this.bitField0 & 1) == 1;
            }

            public final WeatherCard getCard() {
                return this.card;
            }

            /**
             * Null is rejected with NullPointerException; the empty default card is accepted and
             * marks field 1 present.
             */
            public final WeatherCardContentBuilder setCard(WeatherCard value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.card = value;
                return this;
            }

            /**
             * Builds the given card builder now; later changes to it have no effect here.
             */
            public final WeatherCardContentBuilder setCard(WeatherCard.WeatherCardBuilder builder) {
                return setCard(builder.build());
            }

            public final WeatherCardContentBuilder clearCard() {
                this.bitField0 &= ~1;
                this.card = WeatherCard.getDefaultInstance();
                return this;
            }

            public final boolean hasCityName() {
                return (this.bitField0 & 2) == 2;
            }

            public final ByteString getCityName() {
                return this.cityName;
            }

            /**
             * Null is rejected; empty bytes are accepted and still written as two bytes.
             */
            public final WeatherCardContentBuilder setCityName(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.cityName = value;
                return this;
            }

            public final WeatherCardContentBuilder clearCityName() {
                this.bitField0 &= ~2;
                this.cityName = ByteString.EMPTY;
                return this;
            }

            public final boolean hasForecast() {
                return (this.bitField0 & 4) == 4;
            }

            public final DayForecast getForecast() {
                return this.forecast;
            }

            /**
             * Null is rejected before bit 4 is set.
             */
            public final WeatherCardContentBuilder setForecast(DayForecast value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.forecast = value;
                return this;
            }

            /**
             * Snapshot through build(), so the passed builder stays independent.
             */
            public final WeatherCardContentBuilder setForecast(DayForecast.DayForecastBuilder builder) {
                return setForecast(builder.build());
            }

            public final WeatherCardContentBuilder clearForecast() {
                this.bitField0 &= ~4;
                this.forecast = DayForecast.getDefaultInstance();
                return this;
            }

            /**
             * Copies the list into a new ArrayList unless it already is one, covering the shared
             * empty list and unmodifiable lists taken from merged messages.
             */
            private void ensureDailyIsMutable() {
                if (!(this.daily instanceof ArrayList)) {
                    this.daily = new ArrayList<>(this.daily);
                }
            }

            /**
             * A read-only view; changes go through addDaily, addAllDaily, clearDaily and setDaily.
             */
            public final List<DailyForecast> getDailyList() {
                return Collections.unmodifiableList(this.daily);
            }

            public final int getDailyCount() {
                return this.daily.size();
            }

            /**
             * Ensures a private list, then appends one entry at the end.
             */
            public final WeatherCardContentBuilder addDaily(DailyForecast value) {
                ensureDailyIsMutable();
                this.daily.add(value);
                return this;
            }

            /**
             * Appends in iteration order; an empty iterable adds nothing but still makes the list
             * mutable.
             */
            public final WeatherCardContentBuilder addAllDaily(Iterable<? extends DailyForecast> values) {
                ensureDailyIsMutable();
                for (DailyForecast value : values) {
                    this.daily.add(value);
                }
                return this;
            }

            /**
             * Points back at the shared empty list; content already built keeps its own copy.
             */
            public final WeatherCardContentBuilder clearDaily() {
                this.daily = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the whole list by clearing it and then adding the given entries.
             */
            public final WeatherCardContentBuilder setDaily(Iterable<? extends DailyForecast> values) {
                return clearDaily().addAllDaily(values);
            }

        }
    }
}
