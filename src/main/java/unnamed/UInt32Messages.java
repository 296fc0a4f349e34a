/*
 * Wraps one optional uint32 field, field 1, in a protobuf-lite message with a parser and builder.
 * The stream constructor reads the varint into value, sets bit 0x1 of bitField0_ and keeps any
 * other fields as raw bytes. writeTo and getSerializedSize emit the varint only when that bit is
 * set, followed by the raw bytes. UInt32MessageBuilder keeps its own value and bit: buildPartial0
 * copies them into a message, and mergeFrom2 is the way parsed or existing messages enter a
 * builder. The size is cached on first use, so the fields must be final before a message is
 * measured or written.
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
 * 嵌套UInt32
 */
public final class UInt32Messages {

    /**
     * UInt32 message
     */
    public final static class UInt32Message extends GeneratedMessageLite
            implements UInt32MessageOrBuilder {


        /**
         * -1 means not yet checked and 1 means initialized. Only isInitialized writes it.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Set once by getSerializedSize and not reset afterwards, so later edits to value or
         * bitField0_ would not change the reported or written size.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Empty instance with value 0, no presence bit and no unknown bytes. mergeFrom2 tests for
         * it by identity.
         */
        private static final UInt32Message defaultInstance;

        static {
            defaultInstance = new UInt32Message();
            defaultInstance.initFields();
        }

        public static UInt32Message getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final UInt32Message getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Bit 0x1 marks field 1 as present. A value of 0 with the bit set is still written, as 2
         * bytes, while with the bit clear nothing is written.
         */
        int bitField0_;
        // optional uint32 value = 1;
        public int value;

        /**
         * Default before parsing, so a stream without field 1 yields value 0 and a clear presence
         * bit.
         */
        private void initFields() {
            value = (int) 0L;
        }

        /**
         * Called from buildPartial0. The builder's accumulated unknown bytes become this message's
         * unknownFields.
         */
        private UInt32Message(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();

        }

        private UInt32Message() {

            this.unknownFields = ByteString.EMPTY;

        }

        /**
         * Loops over tags until readTag returns 0 at end of input, or parseUnknownField returns
         * false for an end-group tag.
         */
        private UInt32Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            initFields();
            boolean done = false;

            // Collects re-encoded unrecognized fields so writeTo can append them verbatim after
            // field 1.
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
                        // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0. readUInt32
                        // returns the 32 bits as a Java int, so 4294967295 arrives as -1. A
                        // repeated field 1 keeps its last value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            value = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message rides on the exception so UInt32MessageBuilder.mergeFrom can
                // merge what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Non-protobuf I/O errors are rewrapped so callers only handle
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // Should not happen
                } finally {
                    // Executed on every exit, so unknown bytes gathered before an error are kept
                    // on the partial message.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so this returns true both on the first call, which
            // caches 1, and on every later call.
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
            // Primes the size cache ahead of writing. The result is discarded.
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
                // Example: 300 needs 1 tag byte plus a 2-byte varint, 3 in all. -1, sent as
                // unsigned 4294967295, needs 1 plus 5, so 6.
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

        public static UInt32Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Parser<UInt32Message> parser = new AbstractParser<UInt32Message>() {
            @Override
            public final UInt32Message parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UInt32Message(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<UInt32Message> getParserForType() {
            return parser;
        }

        @Override
        public final UInt32MessageBuilder newBuilderForType() {
            return new UInt32MessageBuilder();
        }

        @Override
        public final UInt32MessageBuilder toBuilder() {
            // A new builder primed with this message's present field and unknown bytes through
            // mergeFrom2.
            return UInt32MessageBuilder.create().mergeFrom2(this);
        }

        /**
         * Builder with its own value and presence bit. Unknown bytes live in the base builder and
         * pass to the message through the message's builder constructor.
         */
        public static final class UInt32MessageBuilder
                extends GeneratedMessageLite.Builder
                implements UInt32MessageOrBuilder {

            private int bitField0_;

            private UInt32MessageBuilder() {
            }

            private static UInt32MessageBuilder create() {
                return new UInt32MessageBuilder();
            }

            @Override
            public final UInt32MessageBuilder clear() {
                super.clear();
                value = 0;
                // With the bit cleared, a message built next leaves field 1 out of its output and
                // size.
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            @Override
            public final UInt32MessageBuilder clone() {
                // Makes a message from the current state and merges it into a new builder, giving
                // the copy the same field and unknown bytes.
                return new UInt32MessageBuilder()
                        .mergeFrom2(buildPartial0());
            }

            @Override
            public final UInt32Message getDefaultInstanceForType() {
                return UInt32Message.getDefaultInstance();
            }

            @Override
            public final UInt32Message build() {
                UInt32Message result = buildPartial0();
                // This check never throws here, because the message's isInitialized only returns
                // true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final UInt32Message buildPartial() {
                return buildPartial0();
            }

            private UInt32Message buildPartial0() {
                // value is copied even if the bit is clear. Output code checks the bit, so an
                // unset value is not written.
                UInt32Message result = new UInt32Message(this);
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
            public final UInt32MessageBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom2((UInt32Message) other);
            }

            public final UInt32MessageBuilder mergeFrom2(
                    UInt32Message other) {
                // Identity check against the default instance: nothing to merge, so return at
                // once.
                if (other == UInt32Message.getDefaultInstance())
                    return this;
                // Field 1 from other replaces this builder's value only if other marks it present.
                if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
                    bitField0_ |= 0x00000001;
                    value = other.value;
                }
                // Appends other's unknown bytes after this builder's own, so repeated merges
                // accumulate them.
                this.setUnknownFields(
                        this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final UInt32MessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UInt32Message parsedMessage = null;
                try {
                    // On failure, finally merges the partial message taken from the exception
                    // before rethrowing, so fields already read are not lost.
                    parsedMessage = UInt32Message.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UInt32Message) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom2(parsedMessage);
                    }
                }
                return this;
            }

            // optional uint32 value = 1;
            private int value;
        }
    }

    /**
     * Shared type of message and builder. It declares no accessors of its own.
     */
    public interface UInt32MessageOrBuilder extends
            MessageLiteOrBuilder {

    }
}
