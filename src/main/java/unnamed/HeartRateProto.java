/*
 * Decodes and encodes a protobuf lite message with two optional unsigned 32-bit varint fields:
 * value is field 1 and time is field 2. The static parser runs the parsing constructor, which
 * marks each field it reads in bitField. It keeps unrecognized fields as raw bytes, and writeTo
 * emits them again after the known ones. The builder holds its own copy of both values and
 * presence bits, and buildPartial transfers them to a new message. The shared default instance has
 * no field marked, so merging it is a no-op.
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
 * The band's current heart rate (packet type 39).
 */
public final class HeartRateProto {
    private HeartRateProto() {
    }

    public interface HeartRateResponseOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class HeartRateResponse extends GeneratedMessageLite implements HeartRateResponseOrBuilder {
        private static final HeartRateResponse defaultInstance;
        public static Parser<HeartRateResponse> parser;
        /**
         * Presence is tracked apart from the value: bit 1 is value and bit 2 is time. A field
         * marked present with value 0 is still written, while one holding 7 but unmarked is not.
         */
        int bitField;
        /**
         * Holds -1 until isInitialized first runs, then 1. With no required fields it never
         * becomes 0.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Holds -1 until getSerializedSize first runs. The cached size is not recomputed if value,
         * time or bitField change afterwards.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bytes of every field other than 1 and 2, kept in their wire form.
         */
        private final ByteString unknownFields;
        public int value;
        public int time;

        static {
            // Every parse path, including the builder's stream merge, goes through this parser and
            // so through the parsing constructor.
            parser = new AbstractParser<HeartRateResponse>() {
                public final HeartRateResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new HeartRateResponse(input, extensionRegistry);
                }
            };
            // Built with no bits set, so hasValue and hasTime are false and both getters return 0.
            defaultInstance = new HeartRateResponse();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.value = 0;
            this.time = 0;
        }

        private HeartRateResponse() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Takes only the builder's unknown fields. buildPartial assigns value, time and bitField
         * afterwards.
         */
        private HeartRateResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private HeartRateResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Fields absent from the input keep 0.
            initFields();
            int mutable_bitField = 0;
            // Unrecognized fields are re-encoded into this buffer and become unknownFields.
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and a repeated
                        // occurrence overwrites the earlier value. An unsigned value above
                        // 2147483647 ends up negative in the Java int.
                        case 8: {
                            this.bitField |= 1;
                            this.value = input.readUInt32();
                            break;
                        }
                        // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
                        case 16: {
                            this.bitField |= 2;
                            this.time = input.readUInt32();
                            break;
                        }
                        default:
                            // Copies the field into the unknown output. A false result means an
                            // end-group tag, which also stops parsing.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message so that the builder's mergeFrom can keep the
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so unknownFields is always assigned. A flush
                // error is dropped, and whatever reached the buffer is kept.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static HeartRateResponse getDefaultInstance() {
            return defaultInstance;
        }

        public final HeartRateResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<HeartRateResponse> getParserForType() {
            return parser;
        }

        public static HeartRateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static HeartRateResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasValue() {
            return (this.bitField & 1) == 1;
        }

        public final int getValue() {
            return this.value;
        }

        public final boolean hasTime() {
            return (this.bitField & 2) == 2;
        }

        public final int getTime() {
            return this.time;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            // With no required fields, the first call records true and every later call returns
            // it.
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing. Fields go out in number order, followed by the
            // unknown bytes.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.time);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: value 72 and time 300, both present, take 2 bytes for field 1 (tag 08, varint
         * 48) plus 3 for field 2 (tag 10, varint AC 02). That is 5 in all, plus any unknown bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.time);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is redirected through the library's replacement form.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static HeartRateResponseBuilder newBuilder() {
            return new HeartRateResponseBuilder();
        }

        public static HeartRateResponseBuilder newBuilder(HeartRateResponse prototype) {
            // Takes only the prototype's present fields and its unknown bytes.
            return new HeartRateResponseBuilder().mergeFrom(prototype);
        }

        public final HeartRateResponseBuilder newBuilderForType() {
            return new HeartRateResponseBuilder();
        }

        public final HeartRateResponseBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class HeartRateResponseBuilder extends GeneratedMessageLite.Builder<HeartRateResponse, HeartRateResponseBuilder> implements HeartRateResponseOrBuilder {
            public int bitField;
            public int value = 0;
            public int time = 0;

            private HeartRateResponseBuilder() {
            }

            /**
             * Zeroes both values and clears both presence bits after the superclass resets its own
             * state.
             */
            public final HeartRateResponseBuilder clear() {
                super.clear();
                this.value = 0;
                this.time = 0;
                this.bitField = 0;
                return this;
            }

            public final HeartRateResponseBuilder clone() {
                // Goes through buildPartial, so the new builder keeps the values, presence bits
                // and unknown fields.
                return new HeartRateResponseBuilder().mergeFrom(buildPartial());
            }

            public final HeartRateResponse getDefaultInstanceForType() {
                return HeartRateResponse.getDefaultInstance();
            }

            public final HeartRateResponse build() {
                HeartRateResponse result = buildPartial();
                // Never throws here, because a message with no required fields is always
                // initialized.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final HeartRateResponse buildPartial() {
                // Values are carried over whether or not they are marked, and only the bits decide
                // what is written. For example, after only setTime(5) the result has bitField 2,
                // value 0 and time 5.
                HeartRateResponse result = new HeartRateResponse(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.value = this.value;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.time = this.time;
                result.bitField = to_bitField;
                return result;
            }

            public final HeartRateResponseBuilder mergeFrom(HeartRateResponse other) {
                // Compared by identity, because the shared default carries nothing to merge.
                if (other == HeartRateResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasValue()) {
                    setValue(other.value);
                }
                if (other.hasTime()) {
                    setTime(other.time);
                }
                // The builder's own unknown bytes come first, followed by the other message's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final HeartRateResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HeartRateResponse parsedMessage = null;
                try {
                    parsedMessage = HeartRateResponse.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is still merged in the finally
                    // block before the exception propagates.
                    parsedMessage = (HeartRateResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasValue() {
                return (this.bitField & 1) == 1;
            }

            public final int getValue() {
                return this.value;
            }

            public final HeartRateResponseBuilder setValue(int value) {
                // Marks value present even when it is 0, so it is serialized.
                this.bitField |= 1;
                this.value = value;
                return this;
            }

            public final HeartRateResponseBuilder clearValue() {
                // Clears bit 1 and resets value to 0, so buildPartial no longer marks the field
                // present.
                this.bitField &= ~1;
                this.value = 0;
                return this;
            }

            public final boolean hasTime() {
                return (this.bitField & 2) == 2;
            }

            public final int getTime() {
                return this.time;
            }

            public final HeartRateResponseBuilder setTime(int value) {
                this.bitField |= 2;
                this.time = value;
                return this;
            }

            public final HeartRateResponseBuilder clearTime() {
                this.bitField &= ~2;
                this.time = 0;
                return this;
            }

        }
    }
}
