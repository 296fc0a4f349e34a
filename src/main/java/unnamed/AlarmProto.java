/*
 * Holds a protocol-buffer lite message for an alarm, with its builder. The static parser calls the
 * stream constructor, which reads tagged fields until tag 0 and keeps any tag it does not
 * recognise as raw bytes. writeTo and getSerializedSize emit the known fields in field-number
 * order, followed by those raw bytes. Presence of each optional field is one bit of bitField, from
 * alarmId (1) to flag (128). The repeated dayOn has no bit, and its entries are written whenever
 * the list is not empty. AlarmBuilder uses the same bits, and buildPartial copies values and bits
 * into a new Alarm.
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
 * One alarm of the band (packet type 12).
 */
public final class AlarmProto {
    /**
     * The private constructor allows no instances, because the class only groups the nested types.
     */
    private AlarmProto() {
    }

    public interface AlarmOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Alarm extends GeneratedMessageLite implements AlarmOrBuilder {
        /**
         * The all-default message. Builder mergeFrom recognises it by identity and merges nothing
         * from it.
         */
        private static final Alarm defaultInstance;
        /**
         * The single parser shared by parseFrom and the builder's stream mergeFrom. Each parse
         * builds a new Alarm through the stream constructor.
         */
        public static Parser<Alarm> parser;
        /**
         * One presence bit per optional field: alarmId 1, on 2, lazyMode 4, hour 8, minute 16,
         * lstime 32, info 64, flag 128.
         */
        int bitField;
        /**
         * The value −1 means not yet checked and 1 means initialized. isInitialized caches its
         * result here.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * The value −1 means the size has not been computed yet. getSerializedSize fills it on its
         * first call and returns it afterwards.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Raw bytes of fields the parser did not recognise. writeTo appends them unchanged.
         */
        private final ByteString unknownFields;
        public int alarmId;
        public boolean on;
        public boolean lazyMode;
        public int hour;
        public int minute;
        /**
         * After a parse or a buildPartial this list is read-only.
         */
        public List<Boolean> dayOn;
        public int lstime;
        public ByteString info;
        public int flag;

        static {
            parser = new AbstractParser<Alarm>() {
                public final Alarm parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Alarm(input, extensionRegistry);
                }
            };
            // The no-argument constructor leaves dayOn and info null, so initFields must run.
            // Without it, getDayOnCount on the default instance would throw.
            defaultInstance = new Alarm();
            defaultInstance.initFields();
        }

        /**
         * Sets the protocol-buffer defaults. The parse constructor calls this first, so fields
         * missing from the input read as 0, false, empty or ByteString.EMPTY.
         */
        private void initFields() {
            this.alarmId = 0;
            this.on = false;
            this.lazyMode = false;
            this.hour = 0;
            this.minute = 0;
            this.dayOn = Collections.emptyList();
            this.lstime = 0;
            this.info = ByteString.EMPTY;
            this.flag = 0;
        }

        private Alarm() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Only the unknown fields come from the builder here. buildPartial assigns the field
         * values and bits afterwards.
         */
        private Alarm(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Alarm(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Starts from the defaults, so the result is complete even when only some tags appear.
            initFields();
            // Bit 1 records that dayOn has been replaced by a new ArrayList in this parse. The
            // first tag-48 value creates the list and later ones append to it.
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            // Unrecognised fields are re-encoded into this output, which becomes unknownFields.
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, or-ed with the wire type. For
                    // example, hour is field 4 as a varint: 4 << 3 | 0 = 32. readTag returns 0 at
                    // the end of the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = field 1 as a varint. The presence bit is set even when the value
                        // read is 0.
                        case 8: {
                            this.bitField |= 1;
                            this.alarmId = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.on = input.readBool();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            this.lazyMode = input.readBool();
                            break;
                        }
                        case 32: {
                            this.bitField |= 8;
                            this.hour = input.readUInt32();
                            break;
                        }
                        case 40: {
                            this.bitField |= 16;
                            this.minute = input.readUInt32();
                            break;
                        }
                        // 48 = field 6 as a varint. Each occurrence appends one value, so seven
                        // tags give seven entries. Field 6 arriving under any other tag goes to
                        // the default branch.
                        case 48: {
                            if ((mutable_bitField & 1) != 1) {
                                this.dayOn = new ArrayList<>();
                                mutable_bitField |= 1;
                            }
                            this.dayOn.add(input.readBool());
                            break;
                        }
                        case 56: {
                            this.bitField |= 32;
                            this.lstime = input.readUInt32();
                            break;
                        }
                        // 66 = 8 << 3 | 2, field 8 as length-delimited bytes.
                        case 66: {
                            this.bitField |= 64;
                            this.info = input.readBytes();
                            break;
                        }
                        case 72: {
                            this.bitField |= 128;
                            this.flag = input.readUInt32();
                            break;
                        }
                        default:
                            // parseUnknownField copies the field into the unknown-field output. It
                            // returns false on an end-group tag, which ends the loop as tag 0
                            // does.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so that a caller such as the builder's
                // stream mergeFrom can still use the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped as InvalidProtocolBufferException with the same
                // partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // This runs on failure as well, so even a partial message has a read-only dayOn.
                // The shared empty list is not an ArrayList and is left as it is.
                if (this.dayOn instanceof ArrayList) {
                    this.dayOn = Collections.unmodifiableList(this.dayOn);
                }
                // The flush sits in its own try, so unknownFields is assigned even when the flush
                // throws.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static Alarm getDefaultInstance() {
            return defaultInstance;
        }

        public final Alarm getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<Alarm> getParserForType() {
            return parser;
        }

        public static Alarm parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Alarm parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * For example, bitField 0b1001 makes hasAlarmId and hasHour true and every other has-check
         * false.
         */
        public final boolean hasAlarmId() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Returns 0 when the field is unset, so use hasAlarmId to tell a missing id from an id of
         * 0.
         */
        public final int getAlarmId() {
            return this.alarmId;
        }

        public final boolean hasOn() {
            return (this.bitField & 2) == 2;
        }

        public final boolean getOn() {
            return this.on;
        }

        public final boolean hasLazyMode() {
            return (this.bitField & 4) == 4;
        }

        public final boolean getLazyMode() {
            return this.lazyMode;
        }

        public final boolean hasHour() {
            return (this.bitField & 8) == 8;
        }

        public final int getHour() {
            return this.hour;
        }

        public final boolean hasMinute() {
            return (this.bitField & 16) == 16;
        }

        public final int getMinute() {
            return this.minute;
        }

        /**
         * Returns the stored list itself, which is read-only after a parse or a build.
         */
        public final List<Boolean> getDayOnList() {
            return this.dayOn;
        }

        public final int getDayOnCount() {
            return this.dayOn.size();
        }

        public final boolean getDayOn(int index) {
            return this.dayOn.get(index);
        }

        public final boolean hasLstime() {
            return (this.bitField & 32) == 32;
        }

        public final int getLstime() {
            return this.lstime;
        }

        public final boolean hasInfo() {
            return (this.bitField & 64) == 64;
        }

        public final ByteString getInfo() {
            return this.info;
        }

        public final boolean hasFlag() {
            return (this.bitField & 128) == 128;
        }

        public final int getFlag() {
            return this.flag;
        }

        /**
         * The message has no required fields, so the first call caches 1 and every call returns
         * true.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the size is computed and cached before any bytes are written.
            getSerializedSize();
            // Each optional field is written only when its bit is set, including a set value of 0.
            // For example, hour 7 with bit 8 set writes the bytes 0x20 0x07.
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.alarmId);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.on);
            }
            if ((this.bitField & 4) == 4) {
                output.writeBool(3, this.lazyMode);
            }
            if ((this.bitField & 8) == 8) {
                output.writeUInt32(4, this.hour);
            }
            if ((this.bitField & 16) == 16) {
                output.writeUInt32(5, this.minute);
            }
            // Each entry is written with its own field-6 tag, matching the unpacked form the
            // parser reads under tag 48.
            for (int k = 0; k < this.dayOn.size(); k++) {
                output.writeBool(6, this.dayOn.get(k));
            }
            if ((this.bitField & 32) == 32) {
                output.writeUInt32(7, this.lstime);
            }
            if ((this.bitField & 64) == 64) {
                output.writeBytes(8, this.info);
            }
            if ((this.bitField & 128) == 128) {
                output.writeUInt32(9, this.flag);
            }
            // Unknown fields go last, so a field this class does not know survives a parse
            // followed by a write.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Sums the tagged size of every field writeTo writes. For example, alarmId 3, hour 7 and
         * seven dayOn entries give 2 + 2 + 7·2 = 18 bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.alarmId);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.on);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeBoolSize(3, this.lazyMode);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.hour);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.minute);
            }
            for (int k = 0; k < this.dayOn.size(); k++) {
                size += CodedOutputStream.computeBoolSize(6, this.dayOn.get(k));
            }
            if ((this.bitField & 32) == 32) {
                size += CodedOutputStream.computeUInt32Size(7, this.lstime);
            }
            if ((this.bitField & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(8, this.info);
            }
            if ((this.bitField & 128) == 128) {
                size += CodedOutputStream.computeUInt32Size(9, this.flag);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization to the superclass's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static AlarmBuilder newBuilder() {
            return new AlarmBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype, so only the prototype's set
         * fields and its dayOn entries are copied.
         */
        public static AlarmBuilder newBuilder(Alarm prototype) {
            return new AlarmBuilder().mergeFrom(prototype);
        }

        public final AlarmBuilder newBuilderForType() {
            return new AlarmBuilder();
        }

        public final AlarmBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Its public fields start at the same defaults as Alarm, and its bitField uses the same
         * bit layout.
         */
        public static final class AlarmBuilder extends GeneratedMessageLite.Builder<Alarm, AlarmBuilder> implements AlarmOrBuilder {
            public int bitField;
            public int alarmId = 0;
            public boolean on = false;
            public boolean lazyMode = false;
            public int hour = 0;
            public int minute = 0;
            public List<Boolean> dayOn = Collections.emptyList();
            public int lstime = 0;
            public ByteString info = ByteString.EMPTY;
            public int flag = 0;

            private AlarmBuilder() {
            }

            /**
             * Resets every value and every presence bit, so a reused builder starts like a new
             * one.
             */
            public final AlarmBuilder clear() {
                super.clear();
                this.alarmId = 0;
                this.on = false;
                this.lazyMode = false;
                this.hour = 0;
                this.minute = 0;
                this.dayOn = Collections.emptyList();
                this.lstime = 0;
                this.info = ByteString.EMPTY;
                this.flag = 0;
                this.bitField = 0;
                return this;
            }

            /**
             * buildPartial keeps the bits, so the merge into the new builder copies exactly the
             * fields set here.
             */
            public final AlarmBuilder clone() {
                return new AlarmBuilder().mergeFrom(buildPartial());
            }

            public final Alarm getDefaultInstanceForType() {
                return Alarm.getDefaultInstance();
            }

            /**
             * Since isInitialized always returns true, build returns what buildPartial returns and
             * does not throw.
             */
            public final Alarm build() {
                Alarm result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value, set or not, and carries each presence bit across in the same
             * position. An unset field therefore keeps its bit clear even though its value is
             * copied.
             */
            public final Alarm buildPartial() {
                Alarm result = new Alarm(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.alarmId = this.alarmId;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.on = this.on;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.lazyMode = this.lazyMode;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.hour = this.hour;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.minute = this.minute;
                // Copies dayOn into a new list, so later addDayOn calls on this builder do not
                // change the built message.
                result.dayOn = Collections.unmodifiableList(new ArrayList<>(this.dayOn));
                if ((this.bitField & 32) == 32) {
                    to_bitField |= 32;
                }
                result.lstime = this.lstime;
                if ((this.bitField & 64) == 64) {
                    to_bitField |= 64;
                }
                result.info = this.info;
                if ((this.bitField & 128) == 128) {
                    to_bitField |= 128;
                }
                result.flag = this.flag;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Set fields of other overwrite the ones here, other's dayOn entries are appended, and
             * unknown fields are concatenated. For example, dayOn [true] merged with [false, true]
             * gives [true, false, true].
             */
            public final AlarmBuilder mergeFrom(Alarm other) {
                // An identity check: the shared default instance holds nothing to merge.
                if (other == Alarm.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAlarmId()) {
                    setAlarmId(other.alarmId);
                }
                if (other.hasOn()) {
                    setOn(other.on);
                }
                if (other.hasLazyMode()) {
                    setLazyMode(other.lazyMode);
                }
                if (other.hasHour()) {
                    setHour(other.hour);
                }
                if (other.hasMinute()) {
                    setMinute(other.minute);
                }
                if (!other.dayOn.isEmpty()) {
                    addAllDayOn(other.dayOn);
                }
                if (other.hasLstime()) {
                    setLstime(other.lstime);
                }
                if (other.hasInfo()) {
                    setInfo(other.info);
                }
                if (other.hasFlag()) {
                    setFlag(other.flag);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one message and merges it in. On a parse error, the finally block first
             * merges whatever was read, and then the exception propagates.
             */
            public final AlarmBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Alarm parsedMessage = null;
                try {
                    parsedMessage = Alarm.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The parse constructor's catch attaches this partly read message.
                    parsedMessage = (Alarm) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasAlarmId() {
                return (this.bitField & 1) == 1;
            }

            public final int getAlarmId() {
                return this.alarmId;
            }

            /**
             * Every setter sets the field's presence bit, so a value of 0 set here is still
             * written.
             */
            public final AlarmBuilder setAlarmId(int value) {
                this.bitField |= 1;
                this.alarmId = value;
                return this;
            }

            /**
             * Every clear method drops the bit and restores the default, so the field is left out
             * of the next build's output.
             */
            public final AlarmBuilder clearAlarmId() {
                this.bitField &= ~1;
                this.alarmId = 0;
                return this;
            }

            public final boolean hasOn() {
                return (this.bitField & 2) == 2;
            }

            public final boolean getOn() {
                return this.on;
            }

            public final AlarmBuilder setOn(boolean value) {
                this.bitField |= 2;
                this.on = value;
                return this;
            }

            public final AlarmBuilder clearOn() {
                this.bitField &= ~2;
                this.on = false;
                return this;
            }

            public final boolean hasLazyMode() {
                return (this.bitField & 4) == 4;
            }

            public final boolean getLazyMode() {
                return this.lazyMode;
            }

            public final AlarmBuilder setLazyMode(boolean value) {
                this.bitField |= 4;
                this.lazyMode = value;
                return this;
            }

            public final AlarmBuilder clearLazyMode() {
                this.bitField &= ~4;
                this.lazyMode = false;
                return this;
            }

            public final boolean hasHour() {
                return (this.bitField & 8) == 8;
            }

            public final int getHour() {
                return this.hour;
            }

            public final AlarmBuilder setHour(int value) {
                this.bitField |= 8;
                this.hour = value;
                return this;
            }

            public final AlarmBuilder clearHour() {
                this.bitField &= ~8;
                this.hour = 0;
                return this;
            }

            public final boolean hasMinute() {
                return (this.bitField & 16) == 16;
            }

            public final int getMinute() {
                return this.minute;
            }

            public final AlarmBuilder setMinute(int value) {
                this.bitField |= 16;
                this.minute = value;
                return this;
            }

            public final AlarmBuilder clearMinute() {
                this.bitField &= ~16;
                this.minute = 0;
                return this;
            }

            /**
             * The shared empty list and unmodifiable lists are not ArrayLists, so the first add
             * copies the list into an ArrayList. Later adds go straight into that copy.
             */
            private void ensureDayOnIsMutable() {
                if (!(this.dayOn instanceof ArrayList)) {
                    this.dayOn = new ArrayList<>(this.dayOn);
                }
            }

            /**
             * A read-only view of the builder's list. Changes go through the add, clear and set
             * methods.
             */
            public final List<Boolean> getDayOnList() {
                return Collections.unmodifiableList(this.dayOn);
            }

            public final int getDayOnCount() {
                return this.dayOn.size();
            }

            public final AlarmBuilder addDayOn(boolean value) {
                ensureDayOnIsMutable();
                this.dayOn.add(value);
                return this;
            }

            public final AlarmBuilder addAllDayOn(Iterable<? extends Boolean> values) {
                ensureDayOnIsMutable();
                for (Boolean value : values) {
                    this.dayOn.add(value);
                }
                return this;
            }

            /**
             * Drops all entries by returning to the shared empty list. The next add copies it into
             * a new ArrayList.
             */
            public final AlarmBuilder clearDayOn() {
                this.dayOn = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the entries rather than appending to them, unlike addAllDayOn.
             */
            public final AlarmBuilder setDayOn(Iterable<? extends Boolean> values) {
                return clearDayOn().addAllDayOn(values);
            }

            public final boolean hasLstime() {
                return (this.bitField & 32) == 32;
            }

            public final int getLstime() {
                return this.lstime;
            }

            public final AlarmBuilder setLstime(int value) {
                this.bitField |= 32;
                this.lstime = value;
                return this;
            }

            public final AlarmBuilder clearLstime() {
                this.bitField &= ~32;
                this.lstime = 0;
                return this;
            }

            public final boolean hasInfo() {
                return (this.bitField & 64) == 64;
            }

            public final ByteString getInfo() {
                return this.info;
            }

            /**
             * A null value is rejected. ByteString.EMPTY is the value clearInfo restores.
             */
            public final AlarmBuilder setInfo(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 64;
                this.info = value;
                return this;
            }

            public final AlarmBuilder clearInfo() {
                this.bitField &= ~64;
                this.info = ByteString.EMPTY;
                return this;
            }

            public final boolean hasFlag() {
                return (this.bitField & 128) == 128;
            }

            public final int getFlag() {
                return this.flag;
            }

            public final AlarmBuilder setFlag(int value) {
                this.bitField |= 128;
                this.flag = value;
                return this;
            }

            public final AlarmBuilder clearFlag() {
                this.bitField &= ~128;
                this.flag = 0;
                return this;
            }

        }
    }
}
