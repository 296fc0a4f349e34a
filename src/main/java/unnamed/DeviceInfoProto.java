/*
 * Holds BatteryInfo, a protobuf-lite message with three optional fields (version text, battery
 * number, font version text), and its builder. Parsing reads tag by tag into the fields, marks
 * each field read with a presence bit, and keeps any field it has no case for as raw bytes that
 * writeTo sends back out unchanged. The builder collects values under the same bits, buildPartial
 * copies them into a new message, and merging copies only fields whose bit is set. A message
 * caches its encoded size once computed, and isInitialized always holds because no field is
 * required.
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
 * The band's device info (packet type 15): firmware and font versions and battery level.
 */
public final class DeviceInfoProto {
    private DeviceInfoProto() {
    }

    public interface BatteryInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class BatteryInfo extends GeneratedMessageLite implements BatteryInfoOrBuilder {
        /**
         * The shared empty message, returned as the default and skipped by identity in mergeFrom;
         * the static block builds it after the parser.
         */
        private static final BatteryInfo defaultInstance;
        public static Parser<BatteryInfo> parser;
        /**
         * Presence bits: 1 version, 2 battery, 4 fontVersion; the has methods test the bit, not
         * the value, so a field read from the wire as "" or 0 still counts as present.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed; getSerializedSize fills it on its first call.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Encoded bytes of fields with no case in the parser, kept so re-encoding gives them back.
         */
        private final ByteString unknownFields;
        public String version;
        public int battery;
        public String fontVersion;

        static {
            parser = new AbstractParser<BatteryInfo>() {
                public final BatteryInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new BatteryInfo(input, extensionRegistry);
                }
            };
            defaultInstance = new BatteryInfo();
            // The no-argument constructor leaves the two strings null, as they have no
            // initializers, so initFields must run to give the default instance "" and 0.
            defaultInstance.initFields();
        }

        private void initFields() {
            this.version = "";
            this.battery = 0;
            this.fontVersion = "";
        }

        private BatteryInfo() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Used by buildPartial; the unknown bytes come from the builder so merged unknown fields
         * reach the message.
         */
        private BatteryInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private BatteryInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Fields start at "" and 0 so one missing from the input reads as its default rather
            // than null.
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // readTag gives 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed
                        // string.
                        case 10: {
                            this.bitField |= 1;
                            this.version = input.readString();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 << 3), a varint; readUInt32
                        // returns it in a Java int, so values above 2147483647 read as negative.
                        case 16: {
                            this.bitField |= 2;
                            this.battery = input.readUInt32();
                            break;
                        }
                        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), the font version
                        // string.
                        case 26: {
                            this.bitField |= 4;
                            this.fontVersion = input.readString();
                            break;
                        }
                        default:
                            // Any other tag is copied to the unknown-field output; a false return,
                            // as for an end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message rides on the exception so a builder can still merge
                // the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Runs on success and failure alike: the unknown bytes gathered so far are
                    // flushed and stored, and a flush error is ignored so the assignment below
                    // still happens.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static BatteryInfo getDefaultInstance() {
            return defaultInstance;
        }

        public final BatteryInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<BatteryInfo> getParserForType() {
            return parser;
        }

        public static BatteryInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static BatteryInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasVersion() {
            return (this.bitField & 1) == 1;
        }

        public final String getVersion() {
            return this.version;
        }

        public final boolean hasBattery() {
            return (this.bitField & 2) == 2;
        }

        public final int getBattery() {
            return this.battery;
        }

        public final boolean hasFontVersion() {
            return (this.bitField & 4) == 4;
        }

        public final String getFontVersion() {
            return this.fontVersion;
        }

        /**
         * Memoized as -1 unknown and 1 true; nothing stores a false value, since no field is
         * required.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the size cache is filled before any bytes go out.
            getSerializedSize();
            // Fields go out in number order and only when their bit is set, then the unknown bytes
            // as read; a message with only battery 80 encodes as the two bytes 16 and 80.
            if ((this.bitField & 1) == 1) {
                output.writeString(1, this.version);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.battery);
            }
            if ((this.bitField & 4) == 4) {
                output.writeString(3, this.fontVersion);
            }
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // A version of "1.2" adds 5 bytes: one tag byte, one length byte and three
                // characters.
                size += CodedOutputStream.computeStringSize(1, this.version);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.battery);
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeStringSize(3, this.fontVersion);
            }
            size += this.unknownFields.size();
            // Not recomputed on later calls, so it reflects the field values at the first call.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization writes whatever replacement object the base class returns in place of
         * this message.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static BatteryInfoBuilder newBuilder() {
            return new BatteryInfoBuilder();
        }

        public static BatteryInfoBuilder newBuilder(BatteryInfo prototype) {
            // Goes through mergeFrom, so only the prototype's fields with set bits reach the
            // builder.
            return new BatteryInfoBuilder().mergeFrom(prototype);
        }

        public final BatteryInfoBuilder newBuilderForType() {
            return new BatteryInfoBuilder();
        }

        public final BatteryInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class BatteryInfoBuilder extends GeneratedMessageLite.Builder<BatteryInfo, BatteryInfoBuilder> implements BatteryInfoOrBuilder {
            /**
             * Same presence bits as the message: 1 version, 2 battery, 4 fontVersion.
             */
            public int bitField;
            public String version = "";
            public int battery = 0;
            public String fontVersion = "";

            private BatteryInfoBuilder() {
            }

            public final BatteryInfoBuilder clear() {
                // The base builder is cleared first, then every field goes back to its default and
                // all presence bits drop.
                super.clear();
                this.version = "";
                this.battery = 0;
                this.fontVersion = "";
                this.bitField = 0;
                return this;
            }

            public final BatteryInfoBuilder clone() {
                // The copy passes through buildPartial and mergeFrom, so only values whose bits
                // are set carry over; one assigned straight into a public field without its bit is
                // left behind.
                return new BatteryInfoBuilder().mergeFrom(buildPartial());
            }

            public final BatteryInfo getDefaultInstanceForType() {
                return BatteryInfo.getDefaultInstance();
            }

            public final BatteryInfo build() {
                BatteryInfo result = buildPartial();
                // Cannot throw for this type, since the message's isInitialized always returns
                // true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final BatteryInfo buildPartial() {
                BatteryInfo result = new BatteryInfo(this);
                // Each value is copied whatever its bit, but only set bits pass on: after
                // setBattery(80) alone the message has battery 80 and bitField 2, hasVersion is
                // false and getVersion gives "".
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.version = this.version;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.battery = this.battery;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.fontVersion = this.fontVersion;
                result.bitField = to_bitField;
                return result;
            }

            public final BatteryInfoBuilder mergeFrom(BatteryInfo other) {
                if (other == BatteryInfo.getDefaultInstance()) {
                    return this;
                }
                // A field overwrites this builder only when set in other, so merging a message
                // that has only the battery keeps a version already set here.
                if (other.hasVersion()) {
                    setVersion(other.version);
                }
                if (other.hasBattery()) {
                    setBattery(other.battery);
                }
                if (other.hasFontVersion()) {
                    setFontVersion(other.fontVersion);
                }
                // Unknown bytes are appended, not replaced, so merging the same message twice
                // carries its unknown fields twice.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final BatteryInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BatteryInfo parsedMessage = null;
                try {
                    parsedMessage = BatteryInfo.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message from the exception is merged in the finally block before
                    // the exception goes on, so fields read before the error stay in the builder.
                    parsedMessage = (BatteryInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasVersion() {
                return (this.bitField & 1) == 1;
            }

            public final String getVersion() {
                return this.version;
            }

            public final BatteryInfoBuilder setVersion(String value) {
                // A null string is refused because protobuf string fields have no null value;
                // clearVersion is the way back to "".
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.version = value;
                return this;
            }

            public final BatteryInfoBuilder clearVersion() {
                // Drops only bit 1 and restores "", leaving the other fields and their bits alone.
                this.bitField &= ~1;
                this.version = "";
                return this;
            }

            public final boolean hasBattery() {
                return (this.bitField & 2) == 2;
            }

            public final int getBattery() {
                return this.battery;
            }

            /**
             * Any int is taken and encoded as unsigned, so -1 goes out as 4294967295.
             */
            public final BatteryInfoBuilder setBattery(int value) {
                this.bitField |= 2;
                this.battery = value;
                return this;
            }

            public final BatteryInfoBuilder clearBattery() {
                this.bitField &= ~2;
                this.battery = 0;
                return this;
            }

            public final boolean hasFontVersion() {
                return (this.bitField & 4) == 4;
            }

            public final String getFontVersion() {
                return this.fontVersion;
            }

            /**
             * Same null rule as setVersion, under bit 4.
             */
            public final BatteryInfoBuilder setFontVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 4;
                this.fontVersion = value;
                return this;
            }

            public final BatteryInfoBuilder clearFontVersion() {
                this.bitField &= ~4;
                this.fontVersion = "";
                return this;
            }

        }
    }
}
