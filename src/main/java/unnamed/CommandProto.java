/*
 * Defines the protobuf-lite message sent to the band: CommandRequest holds one optional enum
 * field, type (field 1), whose values come from CommandType. A message is made by
 * CommandRequestBuilder or read by the static parser, which fills a fresh instance from a
 * CodedInputStream. Bit 1 of bitField records whether type is present, and getType gives
 * DEVIDE_INFO when it is not. Enum numbers that CommandType doesn't know are kept as raw
 * unknown-field bytes, and writeTo puts them back unchanged.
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
 * A query to the band (packet type 7): what it should report.
 */
public final class CommandProto {
    private CommandProto() {
    }

    /**
     * The numbers in parentheses are the values that go on the wire; each _VALUE constant equals
     * one of them.
     */
    public enum CommandType implements Internal.EnumLite {
        DEVIDE_INFO(1),
        MAC(2),
        HEART_RATE(3),
        NX2_WATCH_SKIN_CURRENT(4);

        public static final int DEVIDE_INFO_VALUE = 1;
        public static final int MAC_VALUE = 2;
        public static final int HEART_RATE_VALUE = 3;
        public static final int NX2_WATCH_SKIN_CURRENT_VALUE = 4;

        /**
         * The protobuf runtime uses this lookup to turn a wire number into a constant. It
         * delegates to valueOf, so an unknown number gives null here too.
         */
        private static Internal.EnumLiteMap<CommandType> valueMap = new Internal.EnumLiteMap<CommandType>() {
            public final CommandType findValueByNumber(int number) {
                return CommandType.valueOf(number);
            }
        };
        private final int value;

        CommandType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap<CommandType> internalGetValueMap() {
            return valueMap;
        }

        /** Unknown numbers give null, and the parsers keep them as unknown fields. */
        public static CommandType valueOf(int value) {
            switch (value) {
                case 1:
                    return DEVIDE_INFO;
                case 2:
                    return MAC;
                case 3:
                    return HEART_RATE;
                case 4:
                    return NX2_WATCH_SKIN_CURRENT;
                default:
                    return null;
            }
        }
    }

    public interface CommandRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class CommandRequest extends GeneratedMessageLite implements CommandRequestOrBuilder {
        private static final CommandRequest defaultInstance;
        public static Parser<CommandRequest> parser;
        /**
         * Presence bits. Bit 1 is set when type was set or parsed, and it alone decides whether
         * writeTo emits field 1.
         */
        int bitField;
        /**
         * Cached isInitialized answer: -1 means not yet computed, 1 means initialized.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * Cached byte size; it stays -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Raw bytes of fields this class doesn't know, kept so that writeTo can write them back.
         */
        private final ByteString unknownFields;
        public CommandType type;

        static {
            // Each parse goes through the stream constructor below; parseFrom and the builder's
            // stream merge both use this parser.
            parser = new AbstractParser<CommandRequest>() {
                public final CommandRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CommandRequest(input, extensionRegistry);
                }
            };
            // Shared empty message: no presence bits, type DEVIDE_INFO and no unknown fields. The
            // builder's mergeFrom treats it as having nothing to merge.
            defaultInstance = new CommandRequest();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.type = CommandType.DEVIDE_INFO;
        }

        private CommandRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Takes the unknown fields collected by the builder; buildPartial then copies in the field
         * values and bits.
         */
        private CommandRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private CommandRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // Tags are read until 0, which marks the end of the input. Tag 8 is field 1
                    // with varint wire type, (1 << 3) | 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            // Example: raw value 3 maps to HEART_RATE and sets bit 1. Raw value 9
                            // has no constant, so the bytes 0x08 0x09 go into the unknown fields,
                            // and type stays DEVIDE_INFO with hasType false.
                            CommandType value = CommandType.valueOf(rawValue);
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 1;
                            this.type = value;
                            break;
                        }
                        default:
                            // Any other tag is copied into the unknown-field bytes; a false
                            // result, given for an end-group tag, also ends this message.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries this partly read message, so a builder can still merge
                // whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Runs even after a failure, so the partial message also holds the unknown
                    // bytes gathered up to that point.
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static CommandRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final CommandRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<CommandRequest> getParserForType() {
            return parser;
        }

        public static CommandRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static CommandRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasType() {
            // False when type was never set or parsed, even though getType still returns
            // DEVIDE_INFO then.
            return (this.bitField & 1) == 1;
        }

        public final CommandType getType() {
            return this.type;
        }

        /**
         * No field is required, so the check always ends true; the byte only caches that answer.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the size before writing; the returned value is not used here.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeEnum(1, this.type.getNumber());
            }
            // Unknown fields go last, after the known field, in the order they were read.
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // Example: type MAC (2) costs one tag byte plus one varint byte, 2 bytes in all,
                // encoded as 0x08 0x02.
                size += CodedOutputStream.computeEnumSize(1, this.type.getNumber());
            }
            size += this.unknownFields.size();
            // Later calls return this cached value without reading the fields again.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            // Java serialization writes the object the superclass returns here in place of this
            // message.
            return super.writeReplace();
        }

        public static CommandRequestBuilder newBuilder() {
            return new CommandRequestBuilder();
        }

        public static CommandRequestBuilder newBuilder(CommandRequest prototype) {
            // Copies only the prototype's set field and its unknown bytes, so toBuilder gives an
            // editable copy of this message.
            return new CommandRequestBuilder().mergeFrom(prototype);
        }

        public final CommandRequestBuilder newBuilderForType() {
            return new CommandRequestBuilder();
        }

        public final CommandRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class CommandRequestBuilder extends GeneratedMessageLite.Builder<CommandRequest, CommandRequestBuilder> implements CommandRequestOrBuilder {
            /**
             * The builder's own presence bits, copied to the message by buildPartial.
             */
            public int bitField;
            public CommandType type = CommandType.DEVIDE_INFO;

            private CommandRequestBuilder() {
            }

            public final CommandRequestBuilder clear() {
                super.clear();
                this.type = CommandType.DEVIDE_INFO;
                this.bitField = 0;
                return this;
            }

            public final CommandRequestBuilder clone() {
                // Builds a message from this builder and merges it into a new one, so later
                // changes to either builder don't reach the other.
                return new CommandRequestBuilder().mergeFrom(buildPartial());
            }

            public final CommandRequest getDefaultInstanceForType() {
                return CommandRequest.getDefaultInstance();
            }

            public final CommandRequest build() {
                CommandRequest result = buildPartial();
                // Never throws for this message, because its isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final CommandRequest buildPartial() {
                CommandRequest result = new CommandRequest(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                // type is copied even when its bit is clear; it then holds DEVIDE_INFO, the
                // field's default or the value clearType sets.
                result.type = this.type;
                result.bitField = to_bitField;
                return result;
            }

            public final CommandRequestBuilder mergeFrom(CommandRequest other) {
                // The default instance has nothing set, so merging it is skipped.
                if (other == CommandRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasType()) {
                    // Only a set type overwrites this builder's type. Unknown bytes from both are
                    // joined, this builder's first.
                    setType(other.type);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final CommandRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommandRequest parsedMessage = null;
                try {
                    parsedMessage = CommandRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the finally block merges the partly read message before
                    // the exception propagates, so the builder keeps the fields read before the
                    // failure.
                    parsedMessage = (CommandRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasType() {
                return (this.bitField & 1) == 1;
            }

            public final CommandType getType() {
                return this.type;
            }

            public final CommandRequestBuilder setType(CommandType value) {
                if (value == null) {
                    // A null type is rejected; clearType is the way to unset the field.
                    throw new NullPointerException();
                }
                this.bitField |= 1;
                this.type = value;
                return this;
            }

            public final CommandRequestBuilder clearType() {
                // Clearing the bit stops writeTo from emitting field 1, and type goes back to
                // DEVIDE_INFO.
                this.bitField &= ~1;
                this.type = CommandType.DEVIDE_INFO;
                return this;
            }

        }
    }
}
