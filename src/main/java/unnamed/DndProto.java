/*
 * A protocol buffer lite message for a do-not-disturb window. It holds an on/off flag plus start
 * and end hour and minute, and each is an optional field whose presence is a bit in bitField. The
 * static parser builds messages through the stream constructor, which reads tags until the input
 * ends, marks each known field it sees as present and keeps the raw bytes of any field it does not
 * recognize. DndSettingBuilder collects values through its setters, and buildPartial copies them,
 * with the same presence bits, into a new message. writeTo and getSerializedSize emit only present
 * fields, then the kept unknown bytes, so unrecognized fields survive a parse and write.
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
 * The band's do-not-disturb period (packet type 21).
 */
public final class DndProto {
    /**
     * The private constructor keeps the outer holder from being instantiated; it only groups the
     * message types.
     */
    private DndProto() {
    }

    /**
     * A marker interface shared by the message and its builder; it declares no accessors of its
     * own.
     */
    public interface DndSettingOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class DndSetting extends GeneratedMessageLite implements DndSettingOrBuilder {
        /**
         * The shared instance with all fields at their defaults and no presence bits.
         * getDefaultInstance returns it, and the builder's mergeFrom skips it by identity.
         */
        private static final DndSetting defaultInstance;
        /**
         * Public and not final; parseFrom, getParserForType and the builder's stream merge all go
         * through this one field.
         */
        public static Parser<DndSetting> parser;
        /**
         * Presence bits are 1 for enabled, 2 for startHour, 4 for startMin, 8 for endHour and 16
         * for endMin. A field is written only when its bit is set, so a field parsed with value 0
         * still counts as present.
         */
        int bitField;
        /**
         * -1 means not yet checked and 1 means initialized; with no required fields, the check
         * always ends at 1.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed; getSerializedSize fills it once and never resets it.
         */
        private int memoizedSerializedSize = -1;
        /**
         * The raw bytes of fields the parser did not recognize. writeTo appends them after the
         * known fields, and getSerializedSize counts them.
         */
        private final ByteString unknownFields;
        public boolean enabled;
        /**
         * The hour and minute fields are unsigned 32-bit varints on the wire, so a value above
         * Integer.MAX_VALUE reads back as a negative int.
         */
        public int startHour;
        public int startMin;
        public int endHour;
        public int endMin;

        static {
            // Parsing goes through the stream constructor. "Partial" here means no initialization
            // check, which has no effect for this message because isInitialized always returns
            // true.
            parser = new AbstractParser<DndSetting>() {
                public final DndSetting parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DndSetting(input, extensionRegistry);
                }
            };
            defaultInstance = new DndSetting();
            // The default instance keeps bitField at 0, so every has method on it returns false.
            defaultInstance.initFields();
        }

        /**
         * Resets the five values to false and zero without touching bitField. The stream
         * constructor calls it first so that absent fields read as defaults.
         */
        private void initFields() {
            this.enabled = false;
            this.startHour = 0;
            this.startMin = 0;
            this.endHour = 0;
            this.endMin = 0;
        }

        /**
         * Used only for the default instance, which carries no unknown fields.
         */
        private DndSetting() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Called by buildPartial, which then copies the values and presence bits. The unknown
         * fields the builder has gathered become this message's unknown fields.
         */
        private DndSetting(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads one field per loop pass, so a field repeated in the input keeps its last value.
         * Each tag is the field number shifted left three bits plus wire type 0 (varint); for
         * example, field 3 gives 3 << 3 = 24.
         */
        private DndSetting(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the message.
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            this.bitField |= 1;
                            this.enabled = input.readBool();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.startHour = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            this.startMin = input.readUInt32();
                            break;
                        }
                        case 32: {
                            this.bitField |= 8;
                            this.endHour = input.readUInt32();
                            break;
                        }
                        case 40: {
                            this.bitField |= 16;
                            this.endMin = input.readUInt32();
                            break;
                        }
                        default:
                            // Unrecognized tags are copied into the unknown-field buffer.
                            // parseUnknownField returns false on an end-group tag, which stops
                            // this message.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so the builder's stream
                // merge can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other stream failures are wrapped so that callers see only
                // InvalidProtocolBufferException, which again carries the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even a partial message gets the unknown
                // bytes read so far. A flush failure is ignored, and whatever reached the buffer
                // is kept.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static DndSetting getDefaultInstance() {
            return defaultInstance;
        }

        public final DndSetting getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<DndSetting> getParserForType() {
            return parser;
        }

        /**
         * Both parseFrom overloads parse through the shared parser, which then checks
         * initialization. Truncated or malformed input throws InvalidProtocolBufferException.
         */
        public static DndSetting parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static DndSetting parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Each has method tests its own bit of bitField. The matching getter returns the stored
         * value, which is false or 0 when the field is absent.
         */
        public final boolean hasEnabled() {
            return (this.bitField & 1) == 1;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final boolean hasStartHour() {
            return (this.bitField & 2) == 2;
        }

        public final int getStartHour() {
            return this.startHour;
        }

        public final boolean hasStartMin() {
            return (this.bitField & 4) == 4;
        }

        public final int getStartMin() {
            return this.startMin;
        }

        public final boolean hasEndHour() {
            return (this.bitField & 8) == 8;
        }

        public final int getEndHour() {
            return this.endHour;
        }

        public final boolean hasEndMin() {
            return (this.bitField & 16) == 16;
        }

        public final int getEndMin() {
            return this.endMin;
        }

        /**
         * No field is required, so the first call records 1 and every later call returns true from
         * the cache.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first to fill the size cache. Fields then go out in number order, 1 to 5,
            // each only if its presence bit is set.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeBool(1, this.enabled);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.startHour);
            }
            if ((this.bitField & 4) == 4) {
                output.writeUInt32(3, this.startMin);
            }
            if ((this.bitField & 8) == 8) {
                output.writeUInt32(4, this.endHour);
            }
            if ((this.bitField & 16) == 16) {
                output.writeUInt32(5, this.endMin);
            }
            // Unknown fields are appended after the known ones, so their original position among
            // the known fields is not kept.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: with enabled true and startHour 22 present, each field takes 2 bytes (one tag
         * byte plus one value byte), giving 4 plus the unknown bytes. A value of 128 or more needs
         * a second varint byte.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // The size is cached after the first call, so public fields changed later are not
            // reflected here.
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeBoolSize(1, this.enabled);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.startHour);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(3, this.startMin);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeUInt32Size(4, this.endHour);
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeUInt32Size(5, this.endMin);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization to the library's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static DndSettingBuilder newBuilder() {
            return new DndSettingBuilder();
        }

        /**
         * Starts from a copy of the prototype's present fields and unknown bytes; toBuilder uses
         * it to do the same for this message.
         */
        public static DndSettingBuilder newBuilder(DndSetting prototype) {
            return new DndSettingBuilder().mergeFrom(prototype);
        }

        public final DndSettingBuilder newBuilderForType() {
            return new DndSettingBuilder();
        }

        public final DndSettingBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * The mutable counterpart of DndSetting, whose bitField and values mirror the message's.
         * build and buildPartial take a snapshot into a new message and leave the builder
         * reusable.
         */
        public static final class DndSettingBuilder extends GeneratedMessageLite.Builder<DndSetting, DndSettingBuilder> implements DndSettingOrBuilder {
            public int bitField;
            public boolean enabled = false;
            public int startHour = 0;
            public int startMin = 0;
            public int endHour = 0;
            public int endMin = 0;

            private DndSettingBuilder() {
            }

            /**
             * Also clears the unknown fields held by the superclass, then resets every value and
             * all presence bits.
             */
            public final DndSettingBuilder clear() {
                super.clear();
                this.enabled = false;
                this.startHour = 0;
                this.startMin = 0;
                this.endHour = 0;
                this.endMin = 0;
                this.bitField = 0;
                return this;
            }

            public final DndSettingBuilder clone() {
                // Copies through buildPartial, so values, presence bits and unknown fields all
                // carry over to the new builder.
                return new DndSettingBuilder().mergeFrom(buildPartial());
            }

            public final DndSetting getDefaultInstanceForType() {
                return DndSetting.getDefaultInstance();
            }

            public final DndSetting build() {
                DndSetting result = buildPartial();
                // isInitialized on the result always returns true, so this exception is never
                // thrown for this message.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied whether or not their bit is set, and an unset value is the
             * builder's default. Only the set bits are carried into the result's bitField.
             */
            public final DndSetting buildPartial() {
                DndSetting result = new DndSetting(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.enabled = this.enabled;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.startHour = this.startHour;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.startMin = this.startMin;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.endHour = this.endHour;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.endMin = this.endMin;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Only fields present in other overwrite this builder, so fields absent there leave
             * the current values alone. other's unknown bytes are appended after the builder's
             * own. The default instance is skipped because it has no present fields and no unknown
             * bytes.
             */
            public final DndSettingBuilder mergeFrom(DndSetting other) {
                if (other == DndSetting.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEnabled()) {
                    setEnabled(other.enabled);
                }
                if (other.hasStartHour()) {
                    setStartHour(other.startHour);
                }
                if (other.hasStartMin()) {
                    setStartMin(other.startMin);
                }
                if (other.hasEndHour()) {
                    setEndHour(other.endHour);
                }
                if (other.hasEndMin()) {
                    setEndMin(other.endMin);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * A message that parses cleanly is merged through mergeFrom(DndSetting). On a parse
             * error, the partial message is still merged before the exception is rethrown, so
             * fields read before the failure stay in the builder.
             */
            public final DndSettingBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DndSetting parsedMessage = null;
                try {
                    parsedMessage = DndSetting.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DndSetting) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasEnabled() {
                return (this.bitField & 1) == 1;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            /**
             * Each setter sets its field's presence bit along with the value, so a value equal to
             * the default still counts as present.
             */
            public final DndSettingBuilder setEnabled(boolean value) {
                this.bitField |= 1;
                this.enabled = value;
                return this;
            }

            /**
             * Each clear method drops the bit and restores the default, so the matching has method
             * turns false again.
             */
            public final DndSettingBuilder clearEnabled() {
                this.bitField &= ~1;
                this.enabled = false;
                return this;
            }

            public final boolean hasStartHour() {
                return (this.bitField & 2) == 2;
            }

            public final int getStartHour() {
                return this.startHour;
            }

            public final DndSettingBuilder setStartHour(int value) {
                this.bitField |= 2;
                this.startHour = value;
                return this;
            }

            public final DndSettingBuilder clearStartHour() {
                this.bitField &= ~2;
                this.startHour = 0;
                return this;
            }

            public final boolean hasStartMin() {
                return (this.bitField & 4) == 4;
            }

            public final int getStartMin() {
                return this.startMin;
            }

            public final DndSettingBuilder setStartMin(int value) {
                this.bitField |= 4;
                this.startMin = value;
                return this;
            }

            public final DndSettingBuilder clearStartMin() {
                this.bitField &= ~4;
                this.startMin = 0;
                return this;
            }

            public final boolean hasEndHour() {
                return (this.bitField & 8) == 8;
            }

            public final int getEndHour() {
                return this.endHour;
            }

            public final DndSettingBuilder setEndHour(int value) {
                this.bitField |= 8;
                this.endHour = value;
                return this;
            }

            public final DndSettingBuilder clearEndHour() {
                this.bitField &= ~8;
                this.endHour = 0;
                return this;
            }

            public final boolean hasEndMin() {
                return (this.bitField & 16) == 16;
            }

            public final int getEndMin() {
                return this.endMin;
            }

            public final DndSettingBuilder setEndMin(int value) {
                this.bitField |= 16;
                this.endMin = value;
                return this;
            }

            public final DndSettingBuilder clearEndMin() {
                this.bitField &= ~16;
                this.endMin = 0;
                return this;
            }

        }
    }
}
