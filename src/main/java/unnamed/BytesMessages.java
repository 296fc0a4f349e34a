/*
 * Wraps one optional bytes field, field 1, in a protobuf-lite message with its own parser and
 * builder. Parsing runs from parseFrom or the static parser into the stream constructor. That
 * constructor fills value, sets bit 0x1 of bitField0_ and keeps every other field as raw bytes.
 * writeTo and getSerializedSize emit field 1 only when that bit is set, and then the kept raw
 * bytes. BytesMessageBuilder holds its own value and bit: buildPartial0 copies them into a new
 * message, and mergeFrom3 is the path by which parsed or existing messages flow back into a
 * builder.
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
 * 嵌套ByteString
 */
public final class BytesMessages {

    /**
     * ByteString message
     */
    public final static class BytesMessage extends GeneratedMessageLite
            implements BytesMessageOrBuilder {


        /**
         * Cached result of isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Cached byte count from getSerializedSize, where -1 means not yet computed. Only
         * getSerializedSize assigns it, so value and bitField0_ must be settled before the first
         * size or write call, or the cached size goes stale.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Shared empty instance with value set to ByteString.EMPTY, no presence bit and no unknown
         * bytes. mergeFrom3 compares against it by identity to skip work.
         */
        private static final BytesMessage defaultInstance;

        static {
            defaultInstance = new BytesMessage();
            defaultInstance.initFields();
        }

        public static BytesMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final BytesMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Presence bits. Bit 0x1 says field 1 was read or merged, and only then is value written
         * or counted in the size. An empty value with the bit set is still written.
         */
        int bitField0_;
        // optional bytes value = 1;
        public ByteString value;

        /**
         * Sets the default before parsing, so a stream without field 1 leaves value as an empty
         * ByteString rather than null.
         */
        private void initFields() {
            value = ByteString.EMPTY;
        }

        /**
         * Used by buildPartial0. Takes the builder's accumulated unknown bytes so they carry over
         * into the built message.
         */
        private BytesMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();

        }

        private BytesMessage() {

            this.unknownFields = ByteString.EMPTY;

        }

        /**
         * Reads tags until the end of input, where readTag returns 0, or until parseUnknownField
         * returns false on an end-group tag.
         */
        private BytesMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            initFields();
            boolean done = false;

            // Unrecognized fields are re-encoded into this buffer so writeTo can emit them
            // unchanged after field 1.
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
                        // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. If
                        // the field appears twice, the last occurrence wins, because each read
                        // replaces value.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            value = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so BytesMessageBuilder.mergeFrom can still
                // merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are converted, so callers see only
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // Should not happen
                } finally {
                    // Runs on success and on failure alike, so a partial message still holds the
                    // unknown bytes read so far.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, the first call caches 1, and every later call returns true
            // from the cache.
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
            // Fills the size cache before writing. The returned number itself is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, value);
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
                // Example: a 3-byte value costs 1 tag byte, 1 length byte and 3 data bytes, 5
                // bytes in all.
                size += CodedOutputStream.computeBytesSize(1, value);
            }

            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static BytesMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Parser<BytesMessage> parser = new AbstractParser<BytesMessage>() {
            @Override
            public final BytesMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BytesMessage(input, extensionRegistry);
            }
        };

        @Override
        public final Parser<BytesMessage> getParserForType() {
            return parser;
        }

        @Override
        public final BytesMessageBuilder newBuilderForType() {
            return new BytesMessageBuilder();
        }

        @Override
        public final BytesMessageBuilder toBuilder() {
            // Copies this message's present field and unknown bytes into a fresh builder through
            // mergeFrom3.
            return BytesMessageBuilder.create().mergeFrom3(this);
        }

        /**
         * Mutable side of the message with its own value and presence bit. Unknown bytes sit in
         * the base builder and reach the message through the message's builder constructor.
         */
        public static final class BytesMessageBuilder
                extends GeneratedMessageLite.Builder
                implements BytesMessageOrBuilder {

            private int bitField0_;

            private BytesMessageBuilder() {
            }

            private static BytesMessageBuilder create() {
                return new BytesMessageBuilder();
            }

            @Override
            public final BytesMessageBuilder clear() {
                super.clear();
                value = ByteString.EMPTY;
                // Dropping the presence bit means a later build yields a message that leaves field
                // 1 out of its output.
                bitField0_ = (bitField0_ & ~0x00000001);

                return this;
            }

            @Override
            public final BytesMessageBuilder clone() {
                // Snapshots this builder into a message and merges that into a new builder, so the
                // copy carries the same field and unknown bytes.
                return new BytesMessageBuilder()
                        .mergeFrom3(buildPartial0());
            }

            @Override
            public final BytesMessage getDefaultInstanceForType() {
                return BytesMessage.getDefaultInstance();
            }

            @Override
            public final BytesMessage build() {
                BytesMessage result = buildPartial0();
                // This check cannot fail for this type, since the message's isInitialized only
                // ever returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final BytesMessage buildPartial() {
                return buildPartial0();
            }

            private BytesMessage buildPartial0() {
                // value is copied even when the bit is clear, but writeTo and getSerializedSize
                // ignore it in that case.
                BytesMessage result = new BytesMessage(this);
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
            public final BytesMessageBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFrom3((BytesMessage) other);
            }

            public final BytesMessageBuilder mergeFrom3(
                    BytesMessage other) {
                // Merging the default instance adds nothing, so the method returns early.
                if (other == BytesMessage.getDefaultInstance())
                    return this;
                // Only a present field overrides. An absent field in other leaves this builder's
                // value and bit as they were.
                if (((other.bitField0_ & 0x00000001) == 0x00000001)) {
                    ByteString otherValue = other.value;
                    if (otherValue == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    value = otherValue;
                }
                // Unknown bytes accumulate, with this builder's bytes first and then other's.
                this.setUnknownFields(
                        this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final BytesMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BytesMessage parsedMessage = null;
                try {
                    // On a parse error, the partial message attached to the exception is merged in
                    // the finally block before the exception propagates, so the builder keeps the
                    // fields read before the failure.
                    parsedMessage = BytesMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BytesMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom3(parsedMessage);
                    }
                }
                return this;
            }

            // optional bytes value = 1;
            private ByteString value = ByteString.EMPTY;
        }
    }

    /**
     * Common type of the message and its builder. It adds nothing beyond MessageLiteOrBuilder.
     */
    public interface BytesMessageOrBuilder extends
            MessageLiteOrBuilder {

    }
}
