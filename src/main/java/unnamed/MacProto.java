/*
 * Holds one protobuf-lite message with a single optional string field, number 1, plus its builder.
 * Bytes become a message through the static parser, whose constructor reads tags in a loop, stores
 * the string and keeps every other field as raw unknown bytes. A message goes back to bytes
 * through getSerializedSize and writeTo, which emit the string only when its presence bit is set
 * and then append the kept unknown bytes unchanged. The builder holds the value and its presence
 * bit, copies both into a new message in buildPartial, and mergeFrom folds an existing message or
 * a stream into it.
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
 * The band's Bluetooth address (packet type 11).
 */
public final class MacProto {
    /**
     * Private, so the outer class only serves as a holder for the nested types.
     */
    private MacProto() {
    }

    public interface MacInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class MacInfo extends GeneratedMessageLite implements MacInfoOrBuilder {
        private static final MacInfo defaultInstance;
        public static Parser<MacInfo> parser;
        /**
         * Presence bits: bit 1 is set once the string has been read from the wire or copied from a
         * builder that set it; hasMac reads it, and writeTo and getSerializedSize skip the field
         * while it is clear.
         */
        int bitField;
        /**
         * Cached isInitialized result: -1 means not yet computed, 1 means true.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Cached encoded length; -1 means not yet computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Fields this message does not know, kept as their raw encoded bytes so that writing the
         * message out again returns them.
         */
        private final ByteString unknownFields;
        public String mac;

        static {
            // Every parse goes through the stream constructor below; parseFrom and the builder's
            // stream mergeFrom both use this parser.
            parser = new AbstractParser<MacInfo>() {
                public final MacInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new MacInfo(input, extensionRegistry);
                }
            };
            // The shared default instance holds an empty string and no presence bits; mergeFrom
            // compares against it by identity to skip merging.
            defaultInstance = new MacInfo();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.mac = "";
        }

        private MacInfo() {
            this.unknownFields = ByteString.EMPTY;
        }

        private MacInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until tag 0, which the stream returns at end of input. Tag 10 is field 1 with
         * wire type 2 (length-delimited), that is (1 << 3) | 2; a second tag 10 overwrites the
         * earlier string, so the last one wins.
         */
        private MacInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 10: {
                            this.bitField |= 1;
                            this.mac = input.readString();
                            break;
                        }
                        default:
                            // Any other tag is copied to the unknown-field output; a false return,
                            // which comes from an end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message rides on the exception so a caller can keep what was
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protobuf exception type, so callers handle
                // one kind of error.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the unfinished message attached to the exception still
                // holds the unknown bytes read so far; a failed flush is ignored and the bytes
                // written up to then are kept.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static MacInfo getDefaultInstance() {
            return defaultInstance;
        }

        public final MacInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<MacInfo> getParserForType() {
            return parser;
        }

        public static MacInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static MacInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * True only when the field came over the wire or was set on the builder; getMac returns ""
         * when it is absent, so this is the way to tell an empty value from a missing one.
         */
        public final boolean hasMac() {
            return (this.bitField & 1) == 1;
        }

        public final String getMac() {
            return this.mac;
        }

        /**
         * No field is required, so the check always ends true, and the result is cached in
         * memoizedIsInitialized.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the cached size is filled in before any bytes are written.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // Writes tag 10, then the UTF-8 byte length as a varint, then the bytes.
                output.writeString(1, this.mac);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: a 17-character ASCII value costs 1 tag byte, 1 length byte and 17 data bytes,
         * so 19, plus any unknown bytes. The total is cached after the first call, and later calls
         * return it without counting again.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeStringSize(1, this.mac);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the base class's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MacInfoBuilder newBuilder() {
            return new MacInfoBuilder();
        }

        /**
         * Starts a builder that holds the prototype's present field and its unknown bytes.
         */
        public static MacInfoBuilder newBuilder(MacInfo prototype) {
            return new MacInfoBuilder().mergeFrom(prototype);
        }

        public final MacInfoBuilder newBuilderForType() {
            return new MacInfoBuilder();
        }

        public final MacInfoBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class MacInfoBuilder extends GeneratedMessageLite.Builder<MacInfo, MacInfoBuilder> implements MacInfoOrBuilder {
            /**
             * Same presence-bit layout as the message; buildPartial copies it across.
             */
            public int bitField;
            public String mac = "";

            private MacInfoBuilder() {
            }

            /**
             * Sets the value back to "" and drops the presence bit, so the next build has no field
             * 1.
             */
            public final MacInfoBuilder clear() {
                super.clear();
                this.mac = "";
                this.bitField = 0;
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a fresh builder, so the
             * copy gets the value only when the presence bit is set.
             */
            public final MacInfoBuilder clone() {
                return new MacInfoBuilder().mergeFrom(buildPartial());
            }

            public final MacInfo getDefaultInstanceForType() {
                return MacInfo.getDefaultInstance();
            }

            /**
             * Since isInitialized always holds, this never throws and acts like buildPartial.
             */
            public final MacInfo build() {
                MacInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The string is copied even when unset, where it is "", and only the presence bit
             * decides whether it is written. Each call makes a new message, so later builder
             * changes don't reach a message already built.
             */
            public final MacInfo buildPartial() {
                MacInfo result = new MacInfo(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.mac = this.mac;
                result.bitField = to_bitField;
                return result;
            }

            public final MacInfoBuilder mergeFrom(MacInfo other) {
                // Merging the default instance changes nothing, so the method returns at once.
                if (other == MacInfo.getDefaultInstance()) {
                    return this;
                }
                // Only a present field overwrites this builder's value; an absent one leaves the
                // value as it is.
                if (other.hasMac()) {
                    setMac(other.mac);
                }
                // Unknown bytes are appended, not replaced, so merging the same message twice
                // keeps both copies.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the partly read message is still merged in the finally block
             * before the exception leaves, so the builder keeps the fields decoded before the bad
             * bytes.
             */
            public final MacInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MacInfo parsedMessage = null;
                try {
                    parsedMessage = MacInfo.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MacInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasMac() {
                return (this.bitField & 1) == 1;
            }

            public final String getMac() {
                return this.mac;
            }

            /**
             * Null is refused here; an empty string is accepted and marks the field present.
             */
            public final MacInfoBuilder setMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.mac = value;
                return this;
            }

            /**
             * Drops the presence bit, so writeTo leaves the field out.
             */
            public final MacInfoBuilder clearMac() {
                this.bitField &= ~1;
                this.mac = "";
                return this;
            }

        }
    }
}
