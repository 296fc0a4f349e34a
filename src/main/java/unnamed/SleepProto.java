/*
 * Defines two protobuf-lite messages, SleepRequest and SleepResponse, with the same shape:
 * optional uint32 fields local (field 1) and deep (field 2), each with a builder. Bytes are
 * decoded by the static parser, which runs the stream constructor. That constructor records which
 * fields appeared in bitField and keeps unrecognised fields as raw bytes. writeTo and
 * getSerializedSize emit only fields whose presence bit is set, then the kept bytes, and the size
 * is cached after the first call. Builders hold values and presence bits, merge only present
 * fields, and buildPartial copies both into a new message.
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
 * The band's sleep sampling intervals (request type 23, answer type 24).
 */
public final class SleepProto {
    /**
     * Not instantiable; the class only groups the two message types.
     */
    private SleepProto() {
    }

    /**
     * Declares no accessors of its own; it only ties the message and its builder to
     * MessageLiteOrBuilder.
     */
    public interface SleepRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class SleepRequest extends GeneratedMessageLite implements SleepRequestOrBuilder {
        /**
         * The shared empty message, with both fields 0 and no presence bits; the builder's
         * mergeFrom recognises it by identity and skips it.
         */
        private static final SleepRequest defaultInstance;
        /**
         * Used by parseFrom and by the builder's stream merge; each parse builds a fresh message
         * through the stream constructor.
         */
        public static Parser<SleepRequest> parser;
        /**
         * Presence bits: 1 for local, 2 for deep. A field explicitly set to 0 still has its bit
         * and is written, unlike a field never set.
         */
        int bitField;
        /**
         * -1 means not yet checked and 1 means initialized, as cached by isInitialized.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 until getSerializedSize first computes the size, after which that value is returned
         * as is.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Raw bytes of fields with tags this message does not know, kept so that writing the
         * message back passes them through.
         */
        private final ByteString unknownFields;
        /**
         * Holds a uint32 in a Java int, so wire values above 2147483647 read back as negative
         * numbers.
         */
        public int local;
        public int deep;

        static {
            // The parser only delegates to the stream constructor, which does the decoding.
            parser = new AbstractParser<SleepRequest>() {
                public final SleepRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SleepRequest(input, extensionRegistry);
                }
            };
            // Only the default instance uses the no-arg constructor, and initFields leaves both
            // values at 0.
            defaultInstance = new SleepRequest();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.local = 0;
            this.deep = 0;
        }

        private SleepRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Used by buildPartial: takes the builder's unknown bytes here, while buildPartial then
         * copies the values and presence bits.
         */
        private SleepRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SleepRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Zeroing first makes a field absent from the input read as 0.
            initFields();
            int mutable_bitField = 0;
            // Unknown fields are copied into this buffer as they are skipped, then frozen into
            // unknownFields in the finally block.
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by 3, OR the wire type, so field 2 as
                    // a varint is 2<<3|0 = 16; readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // If field 1 appears twice, the later value overwrites the earlier,
                            // and the bit simply stays set.
                            this.bitField |= 1;
                            this.local = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.deep = input.readUInt32();
                            break;
                        }
                        default:
                            // parseUnknownField copies the field into the buffer and returns false
                            // on an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so the builder's mergeFrom
                // can still keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so that callers only ever see
                // InvalidProtocolBufferException, with the partial message attached.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the unknown bytes gathered so far are always
                // stored; a flush error is not rethrown, so the assignment still happens.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static SleepRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final SleepRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<SleepRequest> getParserForType() {
            return parser;
        }

        /**
         * Malformed bytes throw InvalidProtocolBufferException, while empty input yields a message
         * with both fields 0 and no presence bits.
         */
        public static SleepRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SleepRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasLocal() {
            // Reports whether field 1 was read or set, not whether it is nonzero; getLocal returns
            // 0 either way when it is absent.
            return (this.bitField & 1) == 1;
        }

        public final int getLocal() {
            return this.local;
        }

        public final boolean hasDeep() {
            return (this.bitField & 2) == 2;
        }

        public final int getDeep() {
            return this.deep;
        }

        public final boolean isInitialized() {
            // There are no required fields, so the check can only end true; the byte just caches
            // that answer.
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called to fill the size cache before anything is written; only fields with presence
            // bits go out, in field-number order.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.local);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.deep);
            }
            // Unknown bytes are appended after the known fields, exactly as they were read.
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            // Example: local = 300 present and deep absent gives 1 tag byte plus 2 varint bytes
            // (0xAC 0x02), so 3; a negative int counts as a large unsigned value and takes 5 value
            // bytes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.local);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.deep);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SleepRequestBuilder newBuilder() {
            return new SleepRequestBuilder();
        }

        public static SleepRequestBuilder newBuilder(SleepRequest prototype) {
            // Only the prototype's present fields and its unknown bytes are copied into the new
            // builder.
            return new SleepRequestBuilder().mergeFrom(prototype);
        }

        public final SleepRequestBuilder newBuilderForType() {
            return new SleepRequestBuilder();
        }

        public final SleepRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class SleepRequestBuilder extends GeneratedMessageLite.Builder<SleepRequest, SleepRequestBuilder> implements SleepRequestOrBuilder {
            /**
             * Same bit layout as the message: 1 for local, 2 for deep.
             */
            public int bitField;
            public int local = 0;
            public int deep = 0;

            private SleepRequestBuilder() {
            }

            public final SleepRequestBuilder clear() {
                // Values return to 0 and both bits drop, so a following build writes neither
                // field.
                super.clear();
                this.local = 0;
                this.deep = 0;
                this.bitField = 0;
                return this;
            }

            public final SleepRequestBuilder clone() {
                // Copies through buildPartial, so the clone gets the same values, presence bits
                // and unknown bytes.
                return new SleepRequestBuilder().mergeFrom(buildPartial());
            }

            public final SleepRequest getDefaultInstanceForType() {
                return SleepRequest.getDefaultInstance();
            }

            public final SleepRequest build() {
                // isInitialized is always true for this message, so the exception path is never
                // taken.
                SleepRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final SleepRequest buildPartial() {
                SleepRequest result = new SleepRequest(this);
                int to_bitField = 0;
                // Presence is copied bit by bit while the values are copied as they are; writeTo
                // and getSerializedSize still skip any field without its bit.
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.local = this.local;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.deep = this.deep;
                result.bitField = to_bitField;
                return result;
            }

            public final SleepRequestBuilder mergeFrom(SleepRequest other) {
                // Merging the shared default would add nothing, so it returns early; any other
                // empty message takes the long path with the same result.
                if (other == SleepRequest.getDefaultInstance()) {
                    return this;
                }
                // Only present fields overwrite: a builder with local 5 and deep 7, merged with a
                // message holding only deep 9, ends with local 5 and deep 9.
                if (other.hasLocal()) {
                    setLocal(other.local);
                }
                if (other.hasDeep()) {
                    setDeep(other.deep);
                }
                // The other message's unknown bytes are appended after the builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final SleepRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SleepRequest parsedMessage = null;
                try {
                    // On a parse error, the unfinished message from the exception is merged in the
                    // finally block before the exception propagates, so fields read before the
                    // error stay in the builder.
                    parsedMessage = SleepRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SleepRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasLocal() {
                return (this.bitField & 1) == 1;
            }

            public final int getLocal() {
                return this.local;
            }

            public final SleepRequestBuilder setLocal(int value) {
                // Setting a field turns its presence bit on, even when the value is 0.
                this.bitField |= 1;
                this.local = value;
                return this;
            }

            public final SleepRequestBuilder clearLocal() {
                // Clearing drops the bit and zeroes the value, so the field is left out of the
                // next build's output.
                this.bitField &= ~1;
                this.local = 0;
                return this;
            }

            public final boolean hasDeep() {
                return (this.bitField & 2) == 2;
            }

            public final int getDeep() {
                return this.deep;
            }

            public final SleepRequestBuilder setDeep(int value) {
                this.bitField |= 2;
                this.deep = value;
                return this;
            }

            public final SleepRequestBuilder clearDeep() {
                // Removes bit 2 only; the bit for local is untouched.
                this.bitField &= ~2;
                this.deep = 0;
                return this;
            }

        }
    }

    /**
     * Like the request's interface, it adds no accessors.
     */
    public interface SleepResponseOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Same fields, field numbers and wire handling as SleepRequest, kept as a separate type for
     * the answer message.
     */
    public static final class SleepResponse extends GeneratedMessageLite implements SleepResponseOrBuilder {
        /**
         * The empty answer with no presence bits, returned by getDefaultInstance and skipped by
         * the builder's mergeFrom.
         */
        private static final SleepResponse defaultInstance;
        public static Parser<SleepResponse> parser;
        /**
         * Bit 1 marks local as present and bit 2 marks deep.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        /**
         * Unrecognised fields from the band's answer, written back unchanged by writeTo.
         */
        private final ByteString unknownFields;
        /**
         * A uint32 held in an int: wire values of 2^31 and above appear negative here.
         */
        public int local;
        public int deep;

        static {
            parser = new AbstractParser<SleepResponse>() {
                public final SleepResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SleepResponse(input, extensionRegistry);
                }
            };
            defaultInstance = new SleepResponse();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.local = 0;
            this.deep = 0;
        }

        private SleepResponse() {
            this.unknownFields = ByteString.EMPTY;
        }

        private SleepResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private SleepResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // An answer that lacks a field leaves it at 0 with its bit clear.
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // 8 is field 1 as a varint (1<<3|0), 16 is field 2 (2<<3|0); anything else
                    // goes to the unknown-field buffer.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            this.bitField |= 1;
                            this.local = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.deep = input.readUInt32();
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Both failure paths carry the partial answer so the builder can keep what was
                // decoded.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The unknown bytes read so far are stored even when decoding failed.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static SleepResponse getDefaultInstance() {
            return defaultInstance;
        }

        public final SleepResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<SleepResponse> getParserForType() {
            return parser;
        }

        /**
         * An empty array decodes to an answer with both getters returning 0 and both has methods
         * returning false.
         */
        public static SleepResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SleepResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasLocal() {
            return (this.bitField & 1) == 1;
        }

        public final int getLocal() {
            return this.local;
        }

        /**
         * True only when field 2 was present in the input or set through the builder.
         */
        public final boolean hasDeep() {
            return (this.bitField & 2) == 2;
        }

        public final int getDeep() {
            return this.deep;
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Filling the size cache first; then only present fields, then the kept unknown bytes,
            // are written.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.local);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.deep);
            }
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            // Example: deep = 5 alone takes 1 tag byte and 1 value byte, so 2; with nothing set
            // and no unknown bytes the size is 0.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.local);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.deep);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SleepResponseBuilder newBuilder() {
            return new SleepResponseBuilder();
        }

        public static SleepResponseBuilder newBuilder(SleepResponse prototype) {
            // Starts from the prototype's present fields and unknown bytes only.
            return new SleepResponseBuilder().mergeFrom(prototype);
        }

        public final SleepResponseBuilder newBuilderForType() {
            return new SleepResponseBuilder();
        }

        public final SleepResponseBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class SleepResponseBuilder extends GeneratedMessageLite.Builder<SleepResponse, SleepResponseBuilder> implements SleepResponseOrBuilder {
            public int bitField;
            public int local = 0;
            public int deep = 0;

            private SleepResponseBuilder() {
            }

            public final SleepResponseBuilder clear() {
                // Resets values and presence bits together, so build yields an answer equal in
                // content to the default.
                super.clear();
                this.local = 0;
                this.deep = 0;
                this.bitField = 0;
                return this;
            }

            public final SleepResponseBuilder clone() {
                // The clone is taken through a built snapshot, so later changes to either builder
                // do not affect the other.
                return new SleepResponseBuilder().mergeFrom(buildPartial());
            }

            public final SleepResponse getDefaultInstanceForType() {
                return SleepResponse.getDefaultInstance();
            }

            public final SleepResponse build() {
                SleepResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds without the initialized check, which cannot fail for this message anyway.
             */
            public final SleepResponse buildPartial() {
                SleepResponse result = new SleepResponse(this);
                int to_bitField = 0;
                // Bits and values are copied separately; a field without its bit is still skipped
                // on output.
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.local = this.local;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.deep = this.deep;
                result.bitField = to_bitField;
                return result;
            }

            public final SleepResponseBuilder mergeFrom(SleepResponse other) {
                // Identity check against the shared default; a merge from it would change nothing.
                if (other == SleepResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLocal()) {
                    setLocal(other.local);
                }
                if (other.hasDeep()) {
                    setDeep(other.deep);
                }
                // Unknown bytes accumulate across merges, the builder's own first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final SleepResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SleepResponse parsedMessage = null;
                try {
                    // If parsing fails part way, the finally block still merges the unfinished
                    // answer before rethrowing.
                    parsedMessage = SleepResponse.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SleepResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasLocal() {
                return (this.bitField & 1) == 1;
            }

            public final int getLocal() {
                return this.local;
            }

            public final SleepResponseBuilder setLocal(int value) {
                // Marks field 1 present for the next build, whatever the value.
                this.bitField |= 1;
                this.local = value;
                return this;
            }

            public final SleepResponseBuilder clearLocal() {
                this.bitField &= ~1;
                this.local = 0;
                return this;
            }

            public final boolean hasDeep() {
                return (this.bitField & 2) == 2;
            }

            public final int getDeep() {
                return this.deep;
            }

            public final SleepResponseBuilder setDeep(int value) {
                // Marks field 2 present, so even a 0 is written.
                this.bitField |= 2;
                this.deep = value;
                return this;
            }

            public final SleepResponseBuilder clearDeep() {
                // Drops only bit 2 and zeroes deep, so the built answer omits field 2.
                this.bitField &= ~2;
                this.deep = 0;
                return this;
            }

        }
    }
}
