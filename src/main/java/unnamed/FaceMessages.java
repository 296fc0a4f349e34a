/*
 * Defines a result-code enum and four lite protocol-buffer message types, each with a builder.
 * ImageData holds one optional byte blob. FaceRequest and ImageWrapper each hold one optional
 * nested ImageData, and FaceResponse holds one optional result code. Each message is parsed in its
 * stream constructor, which loops over wire tags, records field 1 and sets presence bit 0, and
 * re-encodes every other field into a raw unknown-field buffer. Serialization writes field 1 only
 * when bit 0 is set, then appends the unknown bytes. Builders collect values, merge other
 * instances, and copy their state into a new message in buildPartial; nested images are merged
 * through an ImageData builder.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Holds no state of its own and only groups the enum, the message classes and their marker
 * interfaces, so callers reach every type as a nested member.
 */
public final class FaceMessages
{
    /**
     * Wire values are 0 to 2. FaceResponse uses success (0) as its value when the field is absent,
     * and getNumber supplies the number that is written back to the wire.
     */
    public enum ResultCode
    implements Internal.EnumLite
    {
        success(0),
        no_this_face(1),
        other(2);

        /**
         * <code>success = 0;</code>
         */
        public static final int success_VALUE = 0;
        /**
         * <code>no_this_face = 1;</code>
         */
        public static final int no_this_face_VALUE = 1;
        /**
         * <code>other = 2;</code>
         */
        public static final int other_VALUE = 2;

        /**
         * Returns the number given to the constructor. writeTo and computeEnumSize read it, so
         * changing a constant's number changes the encoded bytes.
         */
        @Override
        public final int getNumber() { return value; }

        /**
         * Maps a wire number to its constant and returns null for any other number, for example 3
         * or -1. The FaceResponse parser depends on that null to keep such numbers out of status.
         * This int overload sits beside the enum's built-in valueOf(String).
         */
        public static ResultCode valueOf(int value) {
            switch (value) {
                case 0: return success;
                case 1: return no_this_face;
                case 2: return other;
                default: return null;
            }
        }

        /**
         * Gives library code a number-to-constant lookup. It delegates to valueOf(int), so the
         * same null-on-unknown rule applies.
         */
        public static Internal.EnumLiteMap<ResultCode> internalGetValueMap() {
            return valueMap;
        }

        /**
         * Created once per class load. Each lookup calls valueOf(int) and holds no cache.
         */
        private static Internal.EnumLiteMap<ResultCode> valueMap = new Internal.EnumLiteMap<ResultCode>() {
            @Override
            public final ResultCode findValueByNumber(int number) {
                return ResultCode.valueOf(number);
            }
        };
        /**
         * The field-1 wire number of this constant, fixed at construction.
         */
        private final int value;

        ResultCode(int value) {
            this.value = value;
        }
    }

    /**
     * Message with a single optional bytes field, number 1. Presence is tracked by bit 0 of
     * bitField0, not by whether the bytes are empty.
     */
    public static final class ImageData extends GeneratedMessageLite
            implements ImageDataOrBuilder {

        /**
         * Each parse runs through the private stream constructor. On a parse error the exception
         * carries the partly filled instance, which builders merge.
         */
        public static Parser<ImageData> parser = new AbstractParser<ImageData>() {
            @Override
            public final ImageData parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ImageData(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * Shared empty instance built in the static block. Merge methods compare against it by
         * identity (==), not by content.
         */
        private static final ImageData defaultInstance;
        /**
         * Raw encoded bytes of every field this class does not recognize. writeTo appends them
         * unchanged after field 1.
         */
        private final ByteString unknownFields;
        /**
         * Only bit 0 is used: it is 1 when data was parsed or set. writeTo and getSerializedSize
         * test it, not the length of data.
         */
        int bitField0;
        /**
         * Public and mutable. Changing it after getSerializedSize has run leaves the cached size
         * unchanged, because that cache is never reset.
         */
        public ByteString data;
        /**
         * -1 means not yet checked and 1 means initialized. No shown path stores 0.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 until getSerializedSize first runs. After that it holds the total for the values at
         * that moment.
         */
        private int memoizedSerializedSize = -1;

        /**
         * The byte argument is ignored. This overload only gives the parser package access to the
         * private stream constructor.
         */
        ImageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        /**
         * The byte argument is ignored. buildPartial calls this overload and then assigns the
         * field values itself.
         */
        ImageData(GeneratedMessageLite.Builder builder, byte b) {
            this(builder);
        }

        /**
         * Takes only the unknown fields collected by the builder. data and bitField0 are filled in
         * afterwards by buildPartial.
         */
        private ImageData(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only by the static block to make the default instance, which has no unknown fields.
         */
        private ImageData() {
            this.unknownFields = ByteString.EMPTY;
        }

        public static ImageData getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final ImageData getDefaultInstanceForType() { return defaultInstance; }

        /**
         * Starts data at empty so an absent field reads as empty bytes. The loop runs until
         * readTag returns 0 at end of input, or until parseUnknownField returns false, which it
         * does for an end-group tag.
         */
        private ImageData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.data = ByteString.EMPTY;
            // Unrecognized fields are re-encoded into this in-memory buffer and become
            // unknownFields when parsing ends.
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
                        default:
                            // Copies the whole unknown field, tag included, into the buffer so it
                            // survives a later writeTo.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 10 is field 1 shifted left by 3 and combined with wire type 2
                        // (length-delimited): (1 << 3) | 2 = 10. A repeated occurrence overwrites
                        // data, so for records of 2 and then 3 bytes the 3-byte value is kept.
                        case 10:
                            this.bitField0 |= 1;
                            this.data = input.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message, so a builder can merge whatever was read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is converted to the protocol exception type, with the
                // partial message still attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Runs on success and on failure alike, so the final unknownFields is assigned
                    // on every path and holds whatever was captured before any error.
                    this.unknownFields = output.toByteString();
                }
                // Called in every case from the outer finally block, after unknownFields is fixed.
                makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<ImageData> getParserForType() { return parser; }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeBytes(1, this.data);
            }
            output.writeRawBytes(this.unknownFields);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bitField0 & 1) == 1) {
                i = 0 + CodedOutputStream.computeBytesSize(1, this.data);
            }
            int totalSize = i + this.unknownFields.size();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() { return new ImageDataBuilder(); }

        public static ImageDataBuilder newBuilder() { return new ImageDataBuilder(); }

        /**
         * Copies the prototype's present data and its unknown fields into a new builder. A
         * default-instance prototype leaves the builder empty.
         */
        public static ImageDataBuilder newBuilder(ImageData prototype) { return new ImageDataBuilder().mergeImageData(prototype); }

        @Override
        public final MessageLite.Builder toBuilder() { return new ImageDataBuilder().mergeImageData(this); }

        static {
            // Runs once when the class loads. Bit 0 stays clear, so the default serializes to zero
            // bytes and reports no data.
            ImageData instance = new ImageData();
            defaultInstance = instance;
            instance.data = ByteString.EMPTY;
        }

        /**
         * Mutable counterpart of ImageData. It keeps its own presence bit and bytes until
         * buildPartial copies them into a new message.
         */
        public static final class ImageDataBuilder extends GeneratedMessageLite.Builder
                implements ImageDataOrBuilder {

            /**
             * Bit 0 means data was set or merged. It is the only bit read or written.
             */
            private int bitField0;
            private ByteString data = ByteString.EMPTY;

            @Override
            public final ImageDataBuilder clear() { return resetState(); }

            @Override
            public final ImageDataBuilder clone() { return cloneBuilder(); }

            private ImageDataBuilder() {
            }

            /**
             * Clears the base builder state, then restores empty data. -2 is all ones except the
             * lowest bit, so the AND clears only bit 0.
             */
            private ImageDataBuilder resetState() {
                super.clear();
                this.data = ByteString.EMPTY;
                this.bitField0 &= -2;
                return this;
            }

            private ImageDataBuilder cloneBuilder() {
                // Snapshots the current state with buildPartial and merges it into a new builder.
                // The clone therefore shares the same ByteString reference, and ByteString is
                // immutable.
                return new ImageDataBuilder().mergeImageData(buildPartial());
            }

            @Override
            public final ImageData getDefaultInstanceForType() {
                return ImageData.getDefaultInstance();
            }

            @Override
            public final ImageData build() {
                ImageData result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies bit 0 alone into the result. data is passed on even when the bit is clear,
             * and writeTo then ignores it.
             */
            public final ImageData buildPartial() {
                int i;
                // The builder is passed so the new message takes the builder's unknown fields.
                ImageData result = new ImageData(this, (byte) 0);
                if ((this.bitField0 & 1) == 1) {
                    i = 1 ;
                } else {
                    i = 0;
                }
                result.data = this.data;
                result.bitField0 = i;
                return result;
            }

            /**
             * Skips the default instance entirely, including its unknown fields. Otherwise it
             * replaces data only when the other message has bit 0 set, and appends the other's
             * unknown bytes after this builder's own. A null argument fails with
             * NullPointerException at the bit check.
             */
            public final ImageDataBuilder mergeImageData(ImageData other) {
                boolean hasData = true;
                if (other != ImageData.getDefaultInstance()) {
                    if ((other.bitField0 & 1) != 1) {
                        hasData = false;
                    }
                    if (hasData) {
                        setData(other.data);
                    }
                    // Concatenation keeps the order: this builder's unknown bytes first, then the
                    // other's.
                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, merges the partial message from the exception and then rethrows,
             * so the builder keeps the fields read before the failure. The null check covers an
             * exception that carries no message.
             */
            private ImageDataBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ImageData parsedMessage = null;
                try {
                    parsedMessage = ImageData.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ImageData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeImageData(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final ImageDataBuilder mergeFrom(GeneratedMessageLite other) { return mergeImageData((ImageData) other); }

            @Override
            public final ImageDataBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFromStream(input, extensionRegistry); }

            /**
             * Rejects null. It sets bit 0 even for ByteString.EMPTY, so an empty blob still counts
             * as present and is serialized.
             */
            public final ImageDataBuilder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1;
                this.data = value;
                return this;
            }
        }

    }

    /**
     * Message with one optional nested ImageData at field 1. Presence is bit 0, and the field
     * holds the ImageData default instance rather than null when absent.
     */
    public static final class FaceRequest
            extends GeneratedMessageLite
            implements FaceRequestOrBuilder {

        /**
         * Delegates to the stream constructor, like the ImageData parser.
         */
        public static Parser<FaceRequest> parser = new AbstractParser<FaceRequest>() {
            @Override
            public final FaceRequest parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FaceRequest(input, extensionRegistry, (byte) 0);
            }
        };
        private static final FaceRequest defaultInstance;
        private final ByteString unknownFields;
        int bitField0;
        /**
         * Public and mutable, so the same cached-size rule as ImageData.data applies if it is
         * reassigned after sizing.
         */
        public ImageData image;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        FaceRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        FaceRequest(GeneratedMessageLite.Builder builder, byte b) {
            this(builder);
        }

        private FaceRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private FaceRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        public static FaceRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final FaceRequest getDefaultInstanceForType() { return defaultInstance; }

        /**
         * image starts as the ImageData default, so callers never see null even when field 1 is
         * missing.
         */
        private FaceRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            ImageData.ImageDataBuilder subBuilder;
            this.image = ImageData.getDefaultInstance();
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
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 10: field 1, wire type 2. The nested message is length-prefixed.
                        case 10:
                            // A second field-1 record is merged into the first, not swapped for
                            // it. Example: a first image with data A and a second with data B give
                            // data B, with the unknown fields of both concatenated.
                            if ((this.bitField0 & 1) == 1) {
                                subBuilder = ImageData.newBuilder(this.image);
                            } else {
                                subBuilder = null;
                            }
                            // Reads the length prefix, then parses exactly that many bytes with
                            // the ImageData parser. A truncated nested message throws from here.
                            this.image = (ImageData) input.readMessage(ImageData.parser, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeImageData(this.image);
                                this.image = subBuilder.buildPartial();
                            }
                            // Set only after a successful read, so a failure during the nested
                            // parse leaves the bit as it was.
                            this.bitField0 |= 1;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partial request, which may already hold an earlier image, for
                // builder recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Assigned in every outcome, because the final field must be set before the
                    // constructor exits or throws.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<FaceRequest> getParserForType() { return parser; }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeMessage(1, this.image);
            }
            output.writeRawBytes(this.unknownFields);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bitField0 & 1) == 1) {
                i = 0 + CodedOutputStream.computeMessageSize(1, this.image);
            }
            int totalSize = i + this.unknownFields.size();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final MessageLite.Builder newBuilderForType() { return new FaceRequestBuilder(); }

        @Override
        public final MessageLite.Builder toBuilder() {
            return new FaceRequestBuilder().mergeRequest(this);
        }

        static {
            // Reading ImageData.getDefaultInstance here makes ImageData's static block run first
            // if it has not yet.
            FaceRequest instance = new FaceRequest();
            defaultInstance = instance;
            instance.image = ImageData.getDefaultInstance();
        }

        /**
         * Parses the whole array. Example: 0A 05 0A 03 followed by three bytes gives an outer
         * field 1 of length 5, holding an inner field 1 of 3 bytes. Malformed input throws
         * InvalidProtocolBufferException.
         */
        public static FaceRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Mutable counterpart of FaceRequest. It holds the image reference and the presence bit
         * until buildPartial runs.
         */
        public static final class FaceRequestBuilder extends GeneratedMessageLite.Builder
                implements FaceRequestOrBuilder {

            private int bitField0;
            private ImageData image = ImageData.getDefaultInstance();

            @Override
            public final FaceRequestBuilder clear() { return resetState(); }

            @Override
            public final FaceRequestBuilder clone() { return cloneBuilder(); }

            private FaceRequestBuilder() {
            }

            /**
             * Restores the default image. ANDing with -2 clears only bit 0.
             */
            private FaceRequestBuilder resetState() {
                super.clear();
                this.image = ImageData.getDefaultInstance();
                this.bitField0 &= -2;
                return this;
            }

            private FaceRequestBuilder cloneBuilder() {
                // The clone holds the same ImageData reference as this builder; nothing is
                // deep-copied.
                return new FaceRequestBuilder().mergeRequest(buildPartial());
            }

            @Override
            public final FaceRequest getDefaultInstanceForType() { return FaceRequest.getDefaultInstance(); }

            @Override
            public final FaceRequest build() {
                FaceRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public final FaceRequest buildPartial() {
                int i;
                FaceRequest result = new FaceRequest(this, (byte) 0);
                if ((this.bitField0 & 1) == 1) {
                    i = 1 ;
                } else {
                    i = 0;
                }
                result.image = this.image;
                result.bitField0 = i;
                return result;
            }

            /**
             * Ignores the default instance. When the other message has an image, it is either
             * adopted by reference or merged into the current one, and the other's unknown bytes
             * are always appended.
             */
            public final FaceRequestBuilder mergeRequest(FaceRequest other) {
                if (other != FaceRequest.getDefaultInstance()) {
                    boolean hasImage = true;
                    if ((other.bitField0 & 1) != 1) {
                        hasImage = false;
                    }
                    if (hasImage) {
                        ImageData value = other.image;
                        // Adopts the incoming image as-is when this builder has none yet or still
                        // holds the shared default. Otherwise it merges field by field, so a later
                        // image's data replaces the earlier data while unknown fields accumulate.
                        if ((this.bitField0 & 1) != 1 || this.image == ImageData.getDefaultInstance()) {
                            this.image = value;
                        } else {
                            ImageData.ImageDataBuilder builder = ImageData.newBuilder(this.image);
                            builder.mergeImageData(value);
                            this.image = builder.buildPartial();
                        }
                        this.bitField0 |= 1;
                    }
                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final FaceRequestBuilder mergeFrom(GeneratedMessageLite other) { return mergeRequest((FaceRequest) other); }

            @Override
            public final FaceRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFromStream(input, extensionRegistry); }

            /**
             * Merges any partial request attached to a parse error before rethrowing, so the
             * fields read so far are not lost.
             */
            private FaceRequestBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FaceRequest parsedMessage = null;
                try {
                    parsedMessage = FaceRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FaceRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeRequest(parsedMessage);
                    }
                }
                return this;
            }
        }

    }

    /**
     * Message with one optional ResultCode at field 1, encoded as a varint. Numbers with no
     * matching constant go to the unknown fields instead of status.
     */
    public static final class FaceResponse
            extends GeneratedMessageLite
            implements FaceResponseOrBuilder {

        public static Parser<FaceResponse> parser = new AbstractParser<FaceResponse>() {
            @Override
            public final FaceResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new FaceResponse(input, extensionRegistry, (byte) 0);
            }
        };
        private static final FaceResponse defaultInstance;
        private final ByteString unknownFields;
        int bitField0;
        /**
         * Holds success when absent. Bit 0 is what tells an explicit success (encoded as 08 00)
         * from a missing field (no bytes).
         */
        public ResultCode status;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        FaceResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        FaceResponse(GeneratedMessageLite.Builder builder, byte b) {
            this(builder);
        }

        private FaceResponse(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private FaceResponse() {
            this.unknownFields = ByteString.EMPTY;
        }

        public static FaceResponse getDefaultInstance() { return defaultInstance; }

        @Override
        public final FaceResponse getDefaultInstanceForType() { return defaultInstance; }

        private FaceResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults to success so status is never null after parsing, even for empty input.
            this.status = ResultCode.success;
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
                        // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                        case 8:
                            int value = input.readEnum();
                            ResultCode valueOf =  ResultCode.valueOf(value);
                            // Example: the bytes 08 07 name no constant, so status stays success
                            // and bit 0 stays clear, and 08 07 go to the unknown buffer. For input
                            // 08 07 08 01, writeTo produces 08 01 08 07, because known fields are
                            // written before the unknown bytes.
                            if (valueOf == null) {
                                // unknown enum numbers are kept as unknown fields
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(value);
                                break;
                            } else {
                                // A known value overwrites any earlier one, so the last valid
                                // occurrence wins.
                                this.bitField0 |= 1 ;
                                this.status = valueOf;
                                break;
                            }
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial response so builders can keep a status read before the
                // error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<FaceResponse> getParserForType() { return parser; }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 1) == 1) {
                output.writeEnum(1, this.status.getNumber());
            }
            output.writeRawBytes(this.unknownFields);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bitField0 & 1) == 1) {
                i = 0 + CodedOutputStream.computeEnumSize(1, this.status.getNumber());
            }
            int totalSize = i + this.unknownFields.size();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        public final MessageLite.Builder newBuilderForType() { return new FaceResponseBuilder(); }

        @Override
        public final MessageLite.Builder toBuilder() { return new FaceResponseBuilder().mergeResponse(this); }

        static {
            FaceResponse instance = new FaceResponse();
            // The default keeps bit 0 clear, so it serializes to zero bytes while reporting
            // success.
            defaultInstance = instance;
            instance.status = ResultCode.success;
        }

        /**
         * Parses a full byte array. Example: 08 01 gives no_this_face with bit 0 set.
         */
        public static FaceResponse parseFrom(byte[] data) throws InvalidProtocolBufferException { return parser.parseFrom(data); }

        /**
         * Mutable counterpart of FaceResponse. The constructor and resetState both put status back
         * to success.
         */
        public static final class FaceResponseBuilder extends GeneratedMessageLite.Builder
                implements FaceResponseOrBuilder {

            private int bitField0;
            private ResultCode status;

            @Override
            public final FaceResponseBuilder clear() { return resetState(); }

            @Override
            public final FaceResponseBuilder clone() { return cloneBuilder(); }

            private FaceResponseBuilder() {
                this.status = ResultCode.success;
            }

            private FaceResponseBuilder resetState() {
                super.clear();
                this.status = ResultCode.success;
                // Clears only bit 0, leaving status at success without marking it present.
                this.bitField0 &= -2;
                return this;
            }

            private FaceResponseBuilder cloneBuilder() {
                return new FaceResponseBuilder().mergeResponse(buildPartial());
            }

            @Override
            public final FaceResponse getDefaultInstanceForType() { return FaceResponse.getDefaultInstance(); }

            @Override
            public final MessageLite build() {
                FaceResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public final FaceResponse buildPartial() {
                int i;
                FaceResponse result = new FaceResponse(this, (byte) 0);
                if ((this.bitField0 & 1) == 1) {
                    i = 1 ;
                } else {
                    i = 0;
                }
                result.status = this.status;
                result.bitField0 = i;
                return result;
            }

            /**
             * Copies status only when the other message marks it present, which includes an
             * explicit success. Unknown bytes are appended after this builder's own. The null
             * check throws if a present status was left null.
             */
            public final FaceResponseBuilder mergeResponse(FaceResponse other) {
                if (other != FaceResponse.getDefaultInstance()) {
                    if ((other.bitField0 & 1) == 1 ) {
                        ResultCode value = other.status;
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        this.bitField0 |= 1 ;
                        this.status = value;
                    }
                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final FaceResponseBuilder mergeFrom(GeneratedMessageLite other) { return mergeResponse((FaceResponse) other); }

            @Override
            public final FaceResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFromStream(input, extensionRegistry); }

            /**
             * On a parse error, merges what was parsed before rethrowing, as the other builders
             * do.
             */
            private FaceResponseBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FaceResponse parsedMessage = null;
                try {
                    parsedMessage = FaceResponse.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FaceResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeResponse(parsedMessage);
                    }
                }
                return this;
            }
        }

    }

    /**
     * Same layout and parse rules as FaceRequest: one optional nested ImageData at field 1. Here
     * the field is package-private rather than public.
     */
    public static final class ImageWrapper
            extends GeneratedMessageLite
            implements ImageWrapperOrBuilder {

        public static Parser<ImageWrapper> parser = new AbstractParser<ImageWrapper>() {
            @Override
            public final ImageWrapper parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ImageWrapper(input, extensionRegistry, (byte) 0);
            }
        };
        private static final ImageWrapper defaultInstance;
        private final ByteString unknownFields;
        int bitField0;
        /**
         * Package-private, so code outside the package sets it through the builder.
         */
        ImageData image;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        ImageWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte b)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        ImageWrapper(GeneratedMessageLite.Builder builder, byte b) {
            this(builder);
        }

        private ImageWrapper(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ImageWrapper() {
            this.unknownFields = ByteString.EMPTY;
        }

        public static ImageWrapper getDefaultInstance() { return defaultInstance; }

        @Override
        public final ImageWrapper getDefaultInstanceForType() { return defaultInstance; }

        /**
         * image starts as the ImageData default, and repeated field-1 records are merged in the
         * same way as in FaceRequest.
         */
        private ImageWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            ImageData.ImageDataBuilder subBuilder;
            this.image = ImageData.getDefaultInstance();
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
                        default:
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        // Tag 10: field 1, length-delimited nested ImageData.
                        case 10:
                            if ((this.bitField0 & 1) == 1) {
                                subBuilder = ImageData.newBuilder(this.image);
                            } else {
                                subBuilder = null;
                            }
                            // Reads the nested message through its length prefix. A truncated or
                            // invalid nested message throws here.
                            this.image = (ImageData) input.readMessage(ImageData.parser, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeImageData(this.image);
                                this.image = subBuilder.buildPartial();
                            }
                            this.bitField0 |= 1;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public final Parser<ImageWrapper> getParserForType() { return parser; }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Written only when bit 0 is set, followed by the raw unknown bytes.
            if ((this.bitField0 & 1) == 1) {
                output.writeMessage(1, this.image);
            }
            output.writeRawBytes(this.unknownFields);
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            if ((this.bitField0 & 1) == 1) {
                i = 0 + CodedOutputStream.computeMessageSize(1, this.image);
            }
            int totalSize = i + this.unknownFields.size();
            this.memoizedSerializedSize = totalSize;
            return totalSize;
        }

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns an empty builder with the shared default image and no presence bit.
         */
        public static ImageWrapperBuilder newBuilder() { return new ImageWrapperBuilder(); }

        @Override
        public final MessageLite.Builder newBuilderForType() { return new ImageWrapperBuilder(); }

        @Override
        public final MessageLite.Builder toBuilder() { return new ImageWrapperBuilder().mergeWrapper(this); }

        static {
            ImageWrapper instance = new ImageWrapper();
            // Depends on ImageData's default instance, so ImageData's static block runs before
            // this completes.
            defaultInstance = instance;
            instance.image = ImageData.getDefaultInstance();
        }

        /**
         * Mutable counterpart of ImageWrapper with public fields. Assigning image directly without
         * setting bit 0 of bitField0 makes buildPartial record the image as absent, and writeTo
         * then omits it.
         */
        public static final class ImageWrapperBuilder extends GeneratedMessageLite.Builder
                implements ImageWrapperOrBuilder {

            /**
             * Public presence mask. Only bit 0 is read, so any other bits set here are dropped by
             * buildPartial.
             */
            public int bitField0;
            public ImageData image = ImageData.getDefaultInstance();

            @Override
            public final ImageWrapperBuilder clear() { return resetState(); }

            @Override
            public final ImageWrapperBuilder clone() { return cloneBuilder(); }

            private ImageWrapperBuilder() {
            }

            /**
             * Restores the default image and clears bit 0 only (-2 has every bit set except the
             * lowest).
             */
            private ImageWrapperBuilder resetState() {
                super.clear();
                this.image = ImageData.getDefaultInstance();
                this.bitField0 &= -2;
                return this;
            }

            private ImageWrapperBuilder cloneBuilder() {
                // The snapshot and the new builder share the same ImageData reference.
                return new ImageWrapperBuilder().mergeWrapper(buildPartial());
            }

            @Override
            public final ImageWrapper getDefaultInstanceForType() { return ImageWrapper.getDefaultInstance(); }

            @Override
            public final ImageWrapper build() {
                ImageWrapper result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Turns the builder's bit 0 into 1 or 0 for the result. The image reference is passed
             * even when absent and then ignored on write.
             */
            public final ImageWrapper buildPartial() {
                int i;
                ImageWrapper result = new ImageWrapper(this, (byte) 0);
                if ((this.bitField0 & 1) == 1) {
                    i = 1 ;
                } else {
                    i = 0;
                }
                result.image = this.image;
                result.bitField0 = i;
                return result;
            }

            /**
             * Ignores the default instance. A present image is adopted or merged exactly as in
             * mergeRequest, and unknown bytes are appended.
             */
            public final ImageWrapperBuilder mergeWrapper(ImageWrapper other) {
                if (other != ImageWrapper.getDefaultInstance()) {
                    boolean hasImage = true;
                    if ((other.bitField0 & 1) != 1) {
                        hasImage = false;
                    }
                    if (hasImage) {
                        ImageData value = other.image;
                        // Adopts the incoming image when none is present yet or the current one is
                        // the shared default. Otherwise it merges through an ImageData builder,
                        // building a new instance.
                        if ((this.bitField0 & 1) != 1 || this.image == ImageData.getDefaultInstance()) {
                            this.image = value;
                        } else {
                            ImageData.ImageDataBuilder builder = ImageData.newBuilder(this.image);
                            builder.mergeImageData(value);
                            this.image = builder.buildPartial();
                        }
                        this.bitField0 |= 1;
                    }
                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final ImageWrapperBuilder mergeFrom(GeneratedMessageLite other) { return mergeWrapper((ImageWrapper) other); }

            @Override
            public final ImageWrapperBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return parseFromStream(input, extensionRegistry); }

            /**
             * Merges the partial wrapper from a parse error before rethrowing, so the builder
             * keeps what was read.
             */
            private ImageWrapperBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ImageWrapper parsedMessage = null;
                try {
                    parsedMessage = ImageWrapper.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ImageWrapper) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeWrapper(parsedMessage);
                    }
                }
                return this;
            }
        }

    }

    /**
     * Marker shared by ImageData and its builder. It adds no accessors beyond the base interface.
     */
    public interface ImageDataOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Marker shared by FaceRequest and its builder, with no members of its own.
     */
    public interface FaceRequestOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Marker shared by FaceResponse and its builder, with no members of its own.
     */
    public interface FaceResponseOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Marker shared by ImageWrapper and its builder, with no members of its own.
     */
    public interface ImageWrapperOrBuilder
            extends MessageLiteOrBuilder {
    }
}
