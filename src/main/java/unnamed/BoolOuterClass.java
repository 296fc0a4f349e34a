/*
 * Holds a protocol buffer lite message with one optional boolean at field number 1, plus a builder
 * that assembles it. Bytes enter through the static parser, which runs the stream constructor;
 * fields it does not recognize are copied verbatim into unknownFields so writeTo can emit them
 * again after the known field. The builder keeps a value and a presence bit, and buildPartial
 * copies both into a new message that is afterwards only read. toBuilder, clone and the builder's
 * stream mergeFrom all go through mergeFromMessage, which copies only fields whose presence bit is
 * set and appends unknown bytes.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class BoolOuterClass {
    public static final class BoolMessage extends GeneratedMessageLite
            implements BoolMessageOrBuilder {
        /**
         * Decoding entry point: parsePartialFrom builds the message straight from the stream, so
         * no initialization check runs on this path.
         */
        public static Parser<BoolMessage> parser =
                new AbstractParser<BoolMessage>() {
                    public BoolMessage parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new BoolMessage(input, extensionRegistry);
                    }
                };
        /**
         * Shared empty message with no presence bits set; builders compare against it by identity
         * to skip merging.
         */
        private static final BoolMessage defaultInstance;
        private final ByteString unknownFields;
        /**
         * Bit 0x1 records that enabled was set or read, so an explicit false is written and
         * counted while an absent field is not.
         */
        int bitField0_;
        boolean enabled;
        /**
         * -1 means not yet computed for both memo fields; 1 means initialized.
         */
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance = new BoolMessage();
            defaultInstance.enabled = false;
        }

        private BoolMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Only unknown fields come from the builder here; buildPartial assigns the known
            // fields and presence bits after construction.
            this.unknownFields = builder.getUnknownFields();
        }

        private BoolMessage() {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }

        public static BoolMessage getDefaultInstance() {
            return defaultInstance;
        }

        private BoolMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.enabled = false;
            // Buffer that collects the raw bytes of unrecognized fields while the loop runs.
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream codedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);

            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // 8 is field 1 shifted left by 3 with wire type 0 (varint), the encoding
                        // of a boolean.
                        case 8:
                            this.bitField0_ |= 0x00000001;
                            this.enabled = input.readBool();
                            break;
                        default:
                            // Any other tag is copied into codedOutput; a false return, such as
                            // for an end-group tag, stops reading.
                            if (!this
                                    .parseUnknownField(input, codedOutput,
                                            extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // Attaching the partly filled message lets callers such as the builder's mergeFrom
                // keep the fields read before the error.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike; the flush error is ignored, but the inner
                // finally still assigns the final unknownFields field in every case.
                try {
                    codedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }
                this.makeExtensionsImmutable();
            }
        }

        public static BoolMessageBuilder newBuilder() {
            return new BoolMessageBuilder();
        }

        public BoolMessageBuilder newBuilderForType() {
            return new BoolMessageBuilder();
        }

        public BoolMessageBuilder toBuilder() {
            return new BoolMessageBuilder()
                    .mergeFromMessage(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<BoolMessage> getParserForType() {
            return parser;
        }

        public boolean isInitialized() {
            // No required fields exist, so the first call stores 1 and every call returns true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Fills the size memo before writing.
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, this.enabled);
            }
            // Unknown fields are written after the known field, as raw bytes with their own tags.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: with enabled present, computeBoolSize(1, value) gives 1 tag byte plus 1 value
         * byte, so 2, plus the unknown byte count; the result is cached because the message is not
         * changed after construction.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBoolSize(1, this.enabled);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization replacement to the superclass.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class BoolMessageBuilder extends
                GeneratedMessageLite.Builder
                implements BoolMessageOrBuilder {
            private int bitField0_;
            private boolean enabled;

            private BoolMessageBuilder() {
            }

            public BoolMessageBuilder clear() {
                super.clear();
                this.enabled = false;
                // Clearing the presence bit matters more than the value: without it the false
                // would still be written.
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                return this;
            }

            public BoolMessageBuilder clone() {
                // Snapshots the current state through buildPartial and merges it into a fresh
                // builder.
                return new BoolMessageBuilder().mergeFromMessage(buildPartial());
            }

            public BoolMessage getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public BoolMessageBuilder mergeFrom(GeneratedMessageLite other) {
                return mergeFromMessage((BoolMessage) other);
            }

            public BoolMessageBuilder mergeFromMessage(
                    BoolMessage other) {
                // Identity check: merging the shared default would add nothing.
                if (other != getDefaultInstance()) {
                    if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                        this.setEnabled(other.enabled);
                    }
                    // Unknown bytes accumulate; merging twice appends them twice.
                    this.setUnknownFields(
                            this.getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            public boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message, then merges it; on a parse error the finally block still
             * merges the partial message before the exception propagates.
             */
            public BoolMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BoolMessage parsedMessage = null;
                try {
                    parsedMessage = BoolMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    parsedMessage = (BoolMessage) invalidProtocolBufferException
                            .getUnfinishedMessage();
                    throw invalidProtocolBufferException;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            public BoolMessage build() {
                // build differs from buildPartial only by the isInitialized check, which always
                // passes here.
                BoolMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public BoolMessage buildPartial() {
                BoolMessage result = new BoolMessage(this);
                // Presence is carried by value: bit 0x1 in the builder becomes bit 0x1 in the
                // result.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.enabled = this.enabled;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Setting even false marks the field present.
             */
            public BoolMessageBuilder setEnabled(boolean value) {
                this.bitField0_ |= 0x00000001;
                this.enabled = value;
                return this;
            }

        }
    }

    public interface BoolMessageOrBuilder
            extends MessageLiteOrBuilder {

    }

}
