/*
 * Holds one optional uint32 field, field 1, as a protobuf-lite message. Callers build it with
 * newBuilder, setValue and build, or parse it through the static parser. The stream constructor
 * reads the varint, sets bit 0x1 of bitField0_ and keeps other fields as raw bytes. writeTo and
 * getSerializedSize emit the varint only while that bit is set, then the raw bytes. mergeFrom4
 * feeds messages into a builder through setValue, and buildPartial0 copies the builder's value and
 * bit into a new message.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * 只嵌套UInt32
 */
public final class UInt32OnlyMessages {

    /**
     * UInt32 message
     */
    public final static class UInt32OnlyMessage extends GeneratedMessageLite
            implements UInt32OnlyMessageOrBuilder {

        /**
         * Cached isInitialized outcome: -1 means unknown and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached by getSerializedSize and never reset, so value and bitField0_ must not change
         * once a message has been measured or written.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Default with value 0, bit clear and no unknown bytes. mergeFrom4 recognizes it by
         * identity and skips it.
         */
        private static final UInt32OnlyMessage defaultInstance;

        static {
            defaultInstance = new UInt32OnlyMessage();
            defaultInstance.initFields();
        }

        public static UInt32OnlyMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final UInt32OnlyMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Bit 0x1 records that field 1 is present. Output checks this bit, not whether value is
         * nonzero.
         */
        int bitField0_;
        // optional uint32 value = 1;
        int value;

        /**
         * Starting value for parsing, so a stream lacking field 1 ends with value 0 and the bit
         * clear.
         */
        private void initFields() {
            value = 0;
        }

        /**
         * buildPartial0 goes through here, and the builder's unknown bytes become the message's
         * unknownFields.
         */
        private UInt32OnlyMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();

        }

        private UInt32OnlyMessage() {

            this.unknownFields = ByteString.EMPTY;

        }

        /**
         * Reads until readTag returns 0 at end of input, or until parseUnknownField returns false
         * on an end-group tag.
         */
        private UInt32OnlyMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            initFields();
            boolean done = false;

            // Unrecognized fields are re-encoded here and later written back after field 1 by
            // writeTo.
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream
                    .newInstance(unknownFieldsOutput);
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint, (1 << 3) | 0. Unsigned values above
                        // 2147483647 come back negative in the int; for example, 4294967295 reads
                        // as -1. A repeated field 1 keeps its last value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carrying the partial message lets UInt32OnlyMessageBuilder.mergeFrom recover
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps other I/O failures so the only checked exception thrown here is
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // Should not happen
                } finally {
                    // Always runs, so even a failed parse leaves the unknown bytes seen so far on
                    // the partial message.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so the first call stores 1 and later calls return true from the
            // cache.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before output. The number is not used by this method.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, value);
            }

            output.writeRawBytes(unknownFields);
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Example: value 5 costs 1 tag byte plus a 1-byte varint, 2 in all. -1, written as
                // unsigned 4294967295, costs 1 plus 5, so 6.
                size += CodedOutputStream.computeUInt32Size(1, value);
            }

            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * This class has no parseFrom helper of its own, so byte input is parsed through this
         * parser's methods.
         */
        public static Parser<UInt32OnlyMessage> parser = new AbstractParser<UInt32OnlyMessage>() {
            @Override
            public final UInt32OnlyMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UInt32OnlyMessage(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<UInt32OnlyMessage> getParserForType() {
            return parser;
        }

        @Override
        public final UInt32OnlyMessageBuilder newBuilderForType() {
            return new UInt32OnlyMessageBuilder();
        }

        @Override
        public final UInt32OnlyMessageBuilder toBuilder() {
            // Copies this message's present field and unknown bytes into a new builder through
            // mergeFrom4.
            return UInt32OnlyMessageBuilder.create().mergeFrom4(this);
        }

        /**
         * Starting point for building a message from scratch. The builder begins with value 0 and
         * the bit clear.
         */
        public static UInt32OnlyMessageBuilder newBuilder() {
            return new UInt32OnlyMessageBuilder();
        }

        /**
         * Mutable side of the message. setValue is the shown way to set field 1 directly, and
         * mergeFrom4 also relies on it.
         */
        public static final class UInt32OnlyMessageBuilder
                extends GeneratedMessageLite.Builder
                implements UInt32OnlyMessageOrBuilder {

            private int bitField0_;

            private UInt32OnlyMessageBuilder() {
            }

            private static UInt32OnlyMessageBuilder create() {
                return new UInt32OnlyMessageBuilder();
            }

            @Override
            public final UInt32OnlyMessageBuilder clear() {
                super.clear();
                value = 0;
                // Clearing the bit makes a message built next omit field 1 from output and size.
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            @Override
            public final UInt32OnlyMessageBuilder clone() {
                // Turns the current state into a message and merges it into a fresh builder, so
                // the copy matches this builder's field and unknown bytes.
                return new UInt32OnlyMessageBuilder()
                        .mergeFrom4(buildPartial0());
            }

            @Override
            public final UInt32OnlyMessage getDefaultInstanceForType() {
                return UInt32OnlyMessage.getDefaultInstance();
            }

            @Override
            public final UInt32OnlyMessage build() {
                UInt32OnlyMessage result = buildPartial0();
                // This cannot throw for this type, since the message's isInitialized only returns
                // true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final UInt32OnlyMessage buildPartial() {
                return buildPartial0();
            }

            private UInt32OnlyMessage buildPartial0() {
                // value is copied regardless of the bit, but writing and sizing look at the bit,
                // so an unset value stays off the wire.
                UInt32OnlyMessage result = new UInt32OnlyMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public final UInt32OnlyMessageBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom4((UInt32OnlyMessage) other);
            }

            public final UInt32OnlyMessageBuilder mergeFrom4(
                    UInt32OnlyMessage other) {
                // The default instance carries nothing, so merging it returns immediately.
                if (other == UInt32OnlyMessage.getDefaultInstance())
                    return this;
                if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
                    // Going through setValue marks the field present exactly as a direct caller
                    // would. An absent field in other leaves this builder unchanged.
                    setValue(other.value);
                }
                // Other's unknown bytes are appended after this builder's own.
                this.setUnknownFields(
                        this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final UInt32OnlyMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UInt32OnlyMessage parsedMessage = null;
                try {
                    // If parsing fails, finally merges the partial message from the exception and
                    // then the error is rethrown, so the builder keeps the fields read so far.
                    parsedMessage = UInt32OnlyMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UInt32OnlyMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom4(parsedMessage);
                    }
                }
                return this;
            }

            // optional uint32 value = 1;
            private int value;

            /**
             * Marks field 1 present as well as storing it, so even setValue(0) produces a message
             * that writes the field, as 2 bytes.
             */
            public final UInt32OnlyMessageBuilder setValue(int value) {
                bitField0_ |= 0x00000001;
                this.value = value;

                return this;
            }
        }
    }

    /**
     * Common type of the message and its builder. It adds no accessors.
     */
    public interface UInt32OnlyMessageOrBuilder extends
            MessageLiteOrBuilder {
    }
}
