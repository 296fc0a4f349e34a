/*
 * Defines a protocol buffer lite reply message with an enum status (field 1) and an unsigned count
 * (field 2), its builder, and the Status2 enum with numbers 0 to 3. Bytes pass through PARSER into
 * the stream constructor, which maps the status number through Status2.valueOf and sets a presence
 * bit for each field it reads; parseFrom is the byte-array entry. writeTo and getSerializedSize
 * emit only present fields, then the unknown bytes. StatusReplyBuilder keeps the same two presence
 * bits, which buildPartial copies straight across, and mergeMessage overlays the present fields of
 * another reply.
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

public final class StatusMessages {

    public interface StatusReplyOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class StatusReply extends GeneratedMessageLite implements StatusReplyOrBuilder {
        private static final StatusReply DEFAULT_INSTANCE;
        private final ByteString unknownFields;
        /**
         * Bit 1 marks status present, bit 2 count. The public fields can be assigned directly, but
         * a value written without its bit is left out of serialization and merging.
         */
        int bitField0_;
        /**
         * Defaults to success, the constant with number 0.
         */
        public Status2 status;
        public int count;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private StatusReply(GeneratedMessageLite.Builder paramBuilder) {
            super(paramBuilder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = paramBuilder.getUnknownFields();
        }

        private StatusReply() {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }

        public static StatusReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private StatusReply(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults go in first, so a reply without field 1 reads as success with bit 1 clear.
            initFields();
            // Unrecognised tags and unknown enum numbers are re-encoded here and saved as
            // unknownFields.
            ByteString.Output localOutput = ByteString.newOutput();
            CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
            try {
                for (boolean bool = false; !bool; ) {
                    int i = paramCodedInputStream.readTag();
                    int j;
                    Status2 localStatus2;
                    switch (i) {
                        case 0:
                            bool = true;
                            break;
                        case 8:
                            j = paramCodedInputStream.readEnum();
                            localStatus2 = Status2.valueOf(j);
                            // Unrecognised enum numbers are kept as unknown fields.
                            if (localStatus2 == null) {
                                // The original tag and raw number are written back so writeTo
                                // reproduces them from unknownFields, while status keeps its
                                // default and bit 1 stays clear. Example: number 7 puts 8 then 7
                                // into the buffer.
                                localCodedOutputStream.writeRawVarint32(i);
                                localCodedOutputStream.writeRawVarint32(j);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.status = localStatus2;
                            }
                            break;
                        // Read as unsigned 32-bit; values above Integer.MAX_VALUE land in the int
                        // as negative numbers.
                        case 16:
                            this.bitField0_ |= 0x2;
                            this.count = paramCodedInputStream.readUInt32();
                            break;
                        default:
                            // A false return means an end-group tag was read, which ends this
                            // reply.
                            if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, i)) {
                                bool = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                // The fields parsed before the failure are attached, so mergeFromStream can still
                // merge them.
                throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException localIOException) {
                throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
            } finally {
                // A flush failure is ignored; unknownFields is still taken from whatever reached
                // the buffer.
                try {
                    localCodedOutputStream.flush();
                } catch (IOException localIOException2) {
                } finally {
                    this.unknownFields = localOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<StatusReply> getParserForType() {
            return PARSER;
        }

        private void initFields() {
            this.status = Status2.success;
            this.count = 0;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the check only caches: -1 becomes 1 and true is returned,
            // and false comes back only when the cached byte is 0.
            boolean bool = true;
            byte b = this.memoizedIsInitialized;
            if (b != 1) {
                if (b == 0) {
                    bool = false;
                } else {
                    this.memoizedIsInitialized = 1;
                }
            }
            return bool;
        }

        @Override
        public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
            // Called to fill memoizedSerializedSize before writing; its return value is not used
            // here.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                // The enum's number, not its ordinal, goes on the wire.
                paramCodedOutputStream.writeEnum(1, this.status.getNumber());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                paramCodedOutputStream.writeUInt32(2, this.count);
            }
            paramCodedOutputStream.writeRawBytes(this.unknownFields);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i == -1) {
                i = 0;
                if ((this.bitField0_ & 0x1) == 1) {
                    // Example: status busy and count 5 take 2 + 2 = 4 bytes, plus any unknown
                    // bytes.
                    i += CodedOutputStream.computeEnumSize(1, this.status.getNumber());
                }
                if ((this.bitField0_ & 0x2) == 2) {
                    i += CodedOutputStream.computeUInt32Size(2, this.count);
                }
                i += this.unknownFields.size();
                // Cached, so a field changed after this point is not reflected in later calls.
                this.memoizedSerializedSize = i;
            }
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input, with the partial reply
         * attached to the exception.
         */
        public static StatusReply parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
            return (StatusReply) PARSER.parseFrom(paramArrayOfByte);
        }

        public static StatusReplyBuilder newBuilder() {
            return new StatusReplyBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return new StatusReplyBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // Copies only the present fields and the unknown bytes into a fresh builder.
            MessageLite.Builder localBuilder = new StatusReplyBuilder().mergeMessage(this);
            return localBuilder;
        }

        StatusReply(GeneratedMessageLite.Builder paramBuilder, byte paramByte) {
            this(paramBuilder);
        }

        StatusReply(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte) throws InvalidProtocolBufferException {
            this(paramCodedInputStream, paramExtensionRegistryLite);
        }

        static {
            // Runs before PARSER is assigned further down in the class; the no-argument
            // constructor does not touch PARSER, so that order is enough.
            DEFAULT_INSTANCE = new StatusReply();
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Both parseFrom and the builder's stream merge go through this parser.
         */
        public static Parser<StatusReply> PARSER = new AbstractParser<StatusReply>() {
            @Override
            public StatusMessages.StatusReply parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
                return new StatusMessages.StatusReply(paramCodedInputStream, paramExtensionRegistryLite, (byte) 0);
            }
        };

        /**
         * Its presence bits match the message's (1 status, 2 count), so buildPartial copies them
         * one to one.
         */
        public static final class StatusReplyBuilder extends GeneratedMessageLite.Builder<StatusReply, StatusReplyBuilder> implements StatusMessages.StatusReplyOrBuilder {
            private int bitField0_;
            private StatusMessages.Status2 status = StatusMessages.Status2.success;
            private int count;

            private StatusReplyBuilder() {
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the partial reply from the exception is still merged in the
             * finally block before the exception propagates.
             */
            private StatusReplyBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
                StatusMessages.StatusReply localStatusReply = null;
                try {
                    localStatusReply = (StatusMessages.StatusReply) StatusReply.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                    localStatusReply = (StatusMessages.StatusReply) localInvalidProtocolBufferException.getUnfinishedMessage();
                    throw localInvalidProtocolBufferException;
                } finally {
                    if (localStatusReply != null) {
                        mergeMessage(localStatusReply);
                    }
                }
                return this;
            }

            @Override
            public final StatusReplyBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
                return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
            }

            @Override
            public final StatusReplyBuilder mergeFrom(StatusMessages.StatusReply paramStatusReply) {
                return mergeMessage(paramStatusReply);
            }

            @Override
            public final StatusReply getDefaultInstanceForType() {
                return StatusReply.getDefaultInstance();
            }

            @Override
            public final StatusReply build() {
                StatusReply localStatusReply = buildPartial();
                if (!localStatusReply.isInitialized()) {
                    throw newUninitializedMessageException(localStatusReply);
                }
                return localStatusReply;
            }

            @Override
            public final StatusReply buildPartial() {
                // Values are copied even when their bit is clear; only the bits decide what is
                // later serialized or merged.
                StatusMessages.StatusReply localStatusReply = new StatusMessages.StatusReply(this, (byte) 0);
                int i = this.bitField0_;
                int j = 0;
                if ((i & 0x1) == 1) {
                    j |= 1;
                }
                localStatusReply.status = this.status;
                if ((i & 0x2) == 2) {
                    j |= 2;
                }
                localStatusReply.count = this.count;
                localStatusReply.bitField0_ = j;
                return localStatusReply;
            }

            private StatusReplyBuilder clearFields() {
                // Resets both fields to their defaults and clears both presence bits.
                super.clear();
                this.status = StatusMessages.Status2.success;
                this.bitField0_ &= -2;
                this.count = 0;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public final StatusReplyBuilder clone() {
                // Goes through a built reply, so the clone gets the same values, bits and unknown
                // bytes.
                return new StatusReplyBuilder().mergeMessage(buildPartial());
            }

            public final StatusReplyBuilder mergeMessage(StatusMessages.StatusReply paramStatusReply) {
                // The default instance is matched by identity only; any other empty reply still
                // runs the steps below, which then change nothing.
                if (paramStatusReply == StatusReply.getDefaultInstance()) {
                    return this;
                }
                // Fields are copied only when present in the source, overwriting this builder's
                // value and setting its bit.
                if ((paramStatusReply.bitField0_ & 0x1) == 1) {
                    setStatus(paramStatusReply.status);
                }
                if ((paramStatusReply.bitField0_ & 0x2) == 2) {
                    setCount(paramStatusReply.count);
                }
                // Unknown bytes accumulate: the source's are appended after the ones already held.
                setUnknownFields(getUnknownFields().concat(paramStatusReply.unknownFields));
                return this;
            }

            @Override
            public final StatusReplyBuilder clear() {
                return clearFields();
            }

            public final StatusReplyBuilder setStatus(StatusMessages.Status2 paramStatus2) {
                // Null is rejected, so status in the builder keeps a usable enum for getNumber at
                // write time.
                if (paramStatus2 == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.status = paramStatus2;
                return this;
            }

            public final StatusReplyBuilder setCount(int paramInt) {
                this.bitField0_ |= 0x2;
                this.count = paramInt;
                return this;
            }
        }

    }

    /**
     * Wire numbers 0 to 3 follow the declaration order. valueOf(int) maps a number back to its
     * constant and returns null for any other number, which the parser keeps as an unknown field.
     */
    public enum Status2 implements Internal.EnumLite {
        success(0),
        frame_error(1),
        busy(2),
        other(3);
        public static final int success_VALUE = 0;
        public static final int frame_error_VALUE = 1;
        public static final int busy_VALUE = 2;
        public static final int other_VALUE = 3;
        /**
         * Looks numbers up through valueOf(int), so an unmatched number gives null here too.
         */
        private static Internal.EnumLiteMap<Status2> valueMap = new Internal.EnumLiteMap<Status2>() {
            @Override
            public StatusMessages.Status2 findValueByNumber(int paramInt) {
                return StatusMessages.Status2.valueOf(paramInt);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Overloads the built-in valueOf(String) and takes the wire number instead of a name.
         * Example: 2 gives busy, while 4 or -1 give null.
         */
        public static Status2 valueOf(int paramInt) {
            Status2 localStatus2 = null;
            switch (paramInt) {
                case 0:
                    localStatus2 = success;
                    break;
                case 1:
                    localStatus2 = frame_error;
                    break;
                case 2:
                    localStatus2 = busy;
                    break;
                case 3:
                    localStatus2 = other;
                    break;
            }
            return localStatus2;
        }

        public static Internal.EnumLiteMap<Status2> internalGetValueMap() {
            return valueMap;
        }

        private Status2(int paramInt) {
            this.value = paramInt;
        }
    }

}
