/*
 * Implements a protobuf-lite message, IntValue, holding one optional uint32 field numbered 1, with
 * presence tracked in bit 1 of bitField. IntValueBuilder collects a value and builds IntValue
 * objects. The static parser decodes bytes through the stream constructor. Fields with
 * unrecognized tags are kept as raw bytes in unknownFields and written back by writeTo. Serialized
 * size and initialization state are cached in the message after first use.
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

public final class IntValueProto {
    public interface IntValueOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class IntValue extends GeneratedMessageLite implements IntValueOrBuilder {
        /**
         * Shared empty message with value 0 and no presence bit. getDefaultInstance returns it,
         * and mergeFrom compares against it by identity.
         */
        private static final IntValue defaultInstance;
        public static Parser<IntValue> parser;
        /**
         * A set bit 1 means value was given explicitly and is serialized; a clear bit means the
         * field is left out.
         */
        int bitField;
        /**
         * -1 means not yet computed, 1 initialized and 0 not initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 means not yet computed; once filled, getSerializedSize returns it without
         * recomputing.
         */
        private int memoizedSerializedSize;
        int value;
        private final ByteString unknownFields;

        static {
            // The parser is created before defaultInstance in this block, and every parse goes
            // through the stream constructor.
            parser = new AbstractParser<IntValue>() {
                public final IntValue parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new IntValue(input, extensionRegistry);
                }
            };
            defaultInstance = new IntValue();
            defaultInstance.value = 0;
        }

        /**
         * Used by buildPartialMessage. The builder's unknown fields become the message's; the
         * caller then copies value and bitField.
         */
        private IntValue(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until end of input, seen as tag 0, or until parseUnknownField reports it
         * cannot continue.
         */
        private IntValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.value = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        default:
                            // Unrecognized tags are copied into unknownFieldsCodedOutput; a false
                            // return ends the loop.
                            if (parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type, computed as (1 << 3) | 0.
                        case 8:
                            this.bitField |= 1;
                            this.value = input.readUInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached so mergeFromStream can keep the fields
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so unknownFields is always assigned from the
                // bytes captured so far.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static IntValue getDefaultInstance() {
            return defaultInstance;
        }

        public final MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<IntValue> getParserForType() {
            return parser;
        }

        /**
         * No field is required, so the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called only to fill memoizedSerializedSize before writing.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.value);
            }
            // Unknown bytes follow the known field, so unrecognized data read by the parser is
            // written back.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: value 300 with the presence bit set costs 1 tag byte plus 2 varint bytes,
         * giving 3 plus the unknown-field size.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.value);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Only used for defaultInstance, which therefore carries no unknown fields.
         */
        private IntValue() {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }

        public static IntValueBuilder newBuilder() {
            return new IntValueBuilder();
        }

        public final MessageLite.Builder newBuilderForType() {
            return new IntValueBuilder();
        }

        /**
         * The new builder starts from this message's value, presence bit and unknown fields
         * through mergeFrom.
         */
        public final MessageLite.Builder toBuilder() {
            return new IntValueBuilder().mergeFrom(this);
        }

        public static final class IntValueBuilder extends GeneratedMessageLite.Builder<IntValue, IntValueBuilder> implements IntValueOrBuilder {
            private int bitField;
            private int value;

            private IntValueBuilder() {
            }

            public final IntValue build() {
                return buildMessage();
            }

            public final IntValue buildPartial() {
                return buildPartialMessage();
            }

            public final IntValueBuilder clear() {
                return resetBuilder();
            }

            public final IntValueBuilder clone() {
                return cloneBuilder();
            }

            public final IntValue getDefaultInstanceForType() {
                return IntValue.getDefaultInstance();
            }

            public final IntValueBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            private IntValueBuilder resetBuilder() {
                super.clear();
                this.value = 0;
                // -2 has every bit set except bit 1, so this clears only the presence bit.
                this.bitField &= -2;
                return this;
            }

            /**
             * Copies through a partially built message, so value, presence and unknown fields all
             * carry over.
             */
            private IntValueBuilder cloneBuilder() {
                return new IntValueBuilder().mergeFrom(buildPartialMessage());
            }

            /**
             * IntValue.isInitialized always returns true, so the exception branch is never
             * reached.
             */
            public final IntValue buildMessage() {
                IntValue result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            private IntValue buildPartialMessage() {
                IntValue result = new IntValue(this);
                int from_bitField = this.bitField;
                int to_bitField = 0;
                // The presence bit is copied only when set, while value is copied as is.
                if ((from_bitField & 1) == 1) {
                    to_bitField = 1;
                }
                result.value = this.value;
                result.bitField = to_bitField;
                return result;
            }

            public final IntValueBuilder mergeFrom(IntValue other) {
                // The default instance is skipped by identity, so merging it changes nothing; a
                // parsed message with the same content is still merged.
                if (other != IntValue.getDefaultInstance()) {
                    // A value is taken only when the other message marks it present, so merging an
                    // empty message keeps this builder's value.
                    if ((other.bitField & 1) == 1) {
                        setValue(other.value);
                    }
                    // Unknown fields accumulate: the other message's bytes are appended after this
                    // builder's.
                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Fields decoded before a parse error are merged in the finally block, and the
             * exception then still propagates.
             */
            private IntValueBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                IntValue parsedMessage = null;
                try {
                    parsedMessage = IntValue.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IntValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Setting 0 still sets the presence bit, so writeTo emits the field as two bytes, tag
             * 8 then 0.
             */
            public final IntValueBuilder setValue(int value) {
                this.bitField |= 1;
                this.value = value;
                return this;
            }
        }
    }
}
