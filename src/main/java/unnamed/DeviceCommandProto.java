/*
 * Defines the messages for sending a numbered command to a device and reading back its outcome,
 * using the protobuf lite runtime. Command and Result map enum constants to their wire numbers and
 * back. CommandRequest carries one optional Command in field 1, and CommandResponse carries a
 * Command in field 1 and a Result in field 2. Messages are either assembled through their nested
 * builders, which record set fields in a bit mask and copy that mask into the new message, or
 * decoded through the static PARSER, whose constructor fills the same mask. Serialization writes
 * only the fields whose bit is set, then any preserved unknown bytes, and caches the computed
 * size.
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
 * Serves only as a namespace for the two enums and the two message types and holds no state of its
 * own.
 */
public final class DeviceCommandProto {

        /**
         * Each constant carries the number written on the wire. Only 1 through 8 are used and no
         * constant has 0, so a zero read from the wire maps to no command at all.
         */
        public enum Command
                implements Internal.EnumLite {
                reboot(1),
                screen_on(2),
                read_acc(3),
                stop_acc(4),
                motor_on(5),
                factory_set(6),
                show_course_card(7),
                jump_to_bootloader(8);

                /**
                 * These constants repeat the constructor arguments so callers can switch on raw
                 * wire numbers, and they must stay equal to the value passed to the matching
                 * constant.
                 */
                public static final int factory_set_VALUE = 6;
                public static final int jump_to_bootloader_VALUE = 8;
                public static final int motor_on_VALUE = 5;
                public static final int read_acc_VALUE = 3;
                public static final int reboot_VALUE = 1;
                public static final int screen_on_VALUE = 2;
                public static final int show_course_card_VALUE = 7;
                public static final int stop_acc_VALUE = 4;
                /**
                 * The protobuf runtime reaches this lookup through internalGetValueMap. It defers
                 * to valueOf, so numbers outside 1 to 8 give null here as well.
                 */
                private static Internal.EnumLiteMap<Command> valueMap = new Internal.EnumLiteMap<Command>() {
                    public final Command findValueByNumber(int i) {
                        return Command.valueOf(i);
                    }
                };
                private final int value;

                /**
                 * Returns the wire number fixed at construction; for example, motor_on gives 5 and
                 * jump_to_bootloader gives 8.
                 */
                public final int getNumber() {
                        return this.value;
                }

                /**
                 * Maps a wire number back to its constant. Any number without a case, such as 0 or
                 * 9, yields null rather than throwing, and both parsing constructors rely on that
                 * null to divert the value into the unknown bytes.
                 */
                public static Command valueOf(int value) {
                        switch (value) {
                                case 1:
                                        return reboot;
                                case 2:
                                        return screen_on;
                                case 3:
                                        return read_acc;
                                case 4:
                                        return stop_acc;
                                case 5:
                                        return motor_on;
                                case 6:
                                        return factory_set;
                                case 7:
                                        return show_course_card;
                                case 8:
                                        return jump_to_bootloader;
                                default:
                                        return null;
                        }
                }

                /**
                 * Exposes the shared lookup object rather than a new one on each call.
                 */
                public static Internal.EnumLiteMap<Command> internalGetValueMap() {
                        return valueMap;
                }

                private Command(int value) {
                        this.value = value;
                }
        }

        /**
         * Unlike Command, numbering starts at 0, so success is both the first constant and the
         * value a response reports when field 2 never arrived.
         */
        public enum Result
                implements Internal.EnumLite {
                success(0),
                not_support(1),
                not_success(2);

                public static final int not_success_VALUE = 2;
                public static final int not_support_VALUE = 1;
                public static final int success_VALUE = 0;
                /**
                 * Lookup for the runtime that defers to valueOf, so numbers other than 0, 1 or 2
                 * give null.
                 */
                private static Internal.EnumLiteMap<Result> valueMap = new Internal.EnumLiteMap<Result>() {
                    public final Result findValueByNumber(int i) {
                        return Result.valueOf(i);
                    }
                };
                private final int value;

                public final int getNumber() {
                    return this.value;
                }

                /**
                 * Returns null for any number other than 0, 1 or 2; for example, valueOf(3) is
                 * null, which the response parser treats as an unknown value and keeps as raw
                 * bytes.
                 */
                public static Result valueOf(int value) {
                        switch (value) {
                                case 0:
                                        return success;
                                case 1:
                                        return not_support;
                                case 2:
                                        return not_success;
                                default:
                                        return null;
                        }
                }

                public static Internal.EnumLiteMap<Result> internalGetValueMap() {
                        return valueMap;
                }

                private Result(int value) {
                        this.value = value;
                }
        }

        /**
         * Declares no accessors beyond those of MessageLiteOrBuilder, and both the request message
         * and its builder implement it.
         */
        public interface CommandRequestOrBuilder
                extends MessageLiteOrBuilder {
        }

        /**
         * Like the request interface, it adds nothing to MessageLiteOrBuilder, and both the
         * response message and its builder implement it.
         */
        public interface CommandResponseOrBuilder
                extends MessageLiteOrBuilder {
        }

        /**
         * Request message holding one optional command. Bit 0 of bits records whether the command
         * was set, and field 1 is serialized only when that bit is on.
         */
        public static final class CommandRequest
                extends GeneratedMessageLite
                implements CommandRequestOrBuilder {
                /**
                 * Every decode of a request goes through this parser into the private stream
                 * constructor. On error, the partly read message travels with the thrown
                 * exception.
                 */
                public static Parser<CommandRequest> PARSER = new AbstractParser<CommandRequest>() {
                    public final CommandRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        return new CommandRequest(codedInputStream, extensionRegistryLite, (byte) 0);
                    }
                };
                /**
                 * Shared empty instance. Its bits are 0, so it serializes to zero bytes even
                 * though its command reads as reboot.
                 */
                private static final CommandRequest defaultInstance = new CommandRequest();
                /**
                 * Holds reboot when the field is unset, so a reader must check bit 0 of bits to
                 * tell a real reboot request from an absent field.
                 */
                Command command;
                /**
                 * Presence mask in which only bit 0, for command, is used.
                 */
                int bits;
                /**
                 * The value -1 means not yet checked, and isInitialized replaces it with 1 on its
                 * first call.
                 */
                private byte memoizedIsInitialized = -1;
                /**
                 * The value -1 means not yet computed, and getSerializedSize replaces it with the
                 * byte count on first use.
                 */
                private int memoizedSerializedSize = -1;
                /**
                 * Holds the wire bytes of fields this class did not recognize, including unknown
                 * enum numbers, which writeTo re-emits verbatim after the known field.
                 */
                private final ByteString unknownFields;

                static {
                        // Gives the default instance the same starting command as a new builder
                        // and as the parsing constructor, while its has-bit stays clear.
                        defaultInstance.command = Command.reboot;
                }

                /**
                 * Mutable staging object: setCommand records the value and sets bit 0, and build
                 * or buildPartial copies both into a new CommandRequest.
                 */
                public static final class CommandRequestBuilder
                        extends GeneratedMessageLite.Builder<CommandRequest, CommandRequestBuilder>
                        implements CommandRequestOrBuilder {
                        private int bits;
                        private Command command = Command.reboot;

                        private CommandRequestBuilder() {
                        }

                        /**
                         * Since -2 is all ones except bit 0, the and-assignment clears only the
                         * command flag (bits 1 becomes 0). The value goes back to reboot so a
                         * reused builder matches a fresh one.
                         */
                        private CommandRequestBuilder resetRequest() {
                                super.clear();
                                this.command = Command.reboot;
                                this.bits &= -2;
                                return this;
                        }

                        /**
                         * Public entry point for resetting, returning this builder for chaining.
                         */
                        public final CommandRequestBuilder clear() {
                                return resetRequest();
                        }

                        /**
                         * Copies by building a partial message and merging it into a new builder,
                         * so the has-bit and unknown bytes carry over along with the command
                         * value.
                         */
                        private CommandRequestBuilder cloneRequest() {
                            return new CommandRequestBuilder().mergeFrom(buildPartialRequest());
                        }

                        /**
                         * Gives an independent builder, so later setCommand calls on either one do
                         * not affect the other.
                         */
                        public final CommandRequestBuilder clone() {
                                return cloneRequest();
                        }

                        public final CommandRequest getDefaultInstanceForType() {
                                return CommandRequest.getDefaultInstance();
                        }

                        /**
                         * Unlike buildPartial, this path goes through the initialization check in
                         * buildRequest.
                         */
                        public final CommandRequest build() {
                                return buildRequest();
                        }

                        /**
                         * Skips the initialization check and returns whatever state the builder
                         * holds.
                         */
                        public final CommandRequest buildPartial() {
                                return buildPartialRequest();
                        }

                        /**
                         * Builds the message, then validates it through isInitialized before
                         * returning it; otherwise it throws the library's uninitialized-message
                         * exception. A freshly built message starts at the -1 marker, which
                         * isInitialized turns into true.
                         */
                        public final CommandRequest buildRequest() {
                                CommandRequest result = buildPartialRequest();
                                if (result.isInitialized()) {
                                        return result;
                                }
                                throw newUninitializedMessageException(result);
                        }

                        /**
                         * Copies the command unconditionally but carries over only bit 0 of the
                         * mask. Builder bits 1 yields message bits 1, and builder bits 0 yields 0,
                         * so an unset command stays reboot and is left out of the encoding.
                         */
                        private CommandRequest buildPartialRequest() {
                            CommandRequest result = new CommandRequest(this, (byte) 0);
                            int from_bitField0_ = this.bits;
                            int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                            result.command = this.command;
                            result.bits = to_bitField0_;
                            return result;
                        }

                        /**
                         * Skips the shared default instance by identity. Otherwise it copies
                         * command only when the other message's bit 0 is set, going through
                         * setCommand so this builder's bit is set too, and it appends unknown
                         * bytes rather than replacing them, so merging the same message twice
                         * duplicates those bytes.
                         */
                        public final CommandRequestBuilder mergeFrom(CommandRequest other) {
                                if (other != getDefaultInstance()) {
                                        int i;
                                        if ((other.bits & 1) == 1) {
                                                i = 1;
                                        } else {
                                                i = 0;
                                        }
                                        if (i != 0) {
                                                setCommand(other.command);
                                        }
                                        setUnknownFields(getUnknownFields().concat(other.unknownFields));
                                }
                                return this;
                        }

                        /**
                         * No field is required, so the builder reports itself ready in every
                         * state.
                         */
                        public final boolean isInitialized() {
                                return true;
                        }

                        /**
                         * Stream-merging entry point required by the builder contract, delegating
                         * to parseFromStream.
                         */
                        public final CommandRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                                return parseFromStream(input, extensionRegistry);
                        }

                        /**
                         * Parses into a separate message and merges it in from the finally block.
                         * If parsing fails, the partly read message taken from the exception is
                         * still merged before the exception propagates, so whatever was read
                         * before the error stays in this builder.
                         */
                        private CommandRequestBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                                CommandRequest parsedMessage = null;
                                try {
                                    parsedMessage = CommandRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                                    return this;
                                } catch (InvalidProtocolBufferException e) {
                                    parsedMessage = (CommandRequest) e.getUnfinishedMessage();
                                    throw e;
                                } finally {
                                    if (parsedMessage != null) {
                                        mergeFrom(parsedMessage);
                                    }
                                }
                        }

                        /**
                         * Null is rejected because writeTo and getSerializedSize call getNumber on
                         * the stored value whenever bit 0 is set.
                         */
                        public final CommandRequestBuilder setCommand(Command value) {
                                if (value == null) {
                                        throw new NullPointerException();
                                }
                                this.bits |= 1;
                                this.command = value;
                                return this;
                        }
                }

                /**
                 * Lets library code reach the static parser through an instance.
                 */
                public final Parser<CommandRequest> getParserForType() {
                        return PARSER;
                }

                /**
                 * Returns the one shared instance, so comparisons against it by identity, as in
                 * mergeFrom, work.
                 */
                public static CommandRequest getDefaultInstance() {
                        return defaultInstance;
                }

                /**
                 * Takes the unknown bytes gathered on the builder. The field values and mask are
                 * then assigned by buildPartialRequest after construction.
                 */
                private CommandRequest(GeneratedMessageLite.Builder<CommandRequest, ?> builder) {
                        super(builder);
                        this.unknownFields = builder.getUnknownFields();
                }

                /**
                 * Used for the default instance, which has no unknown bytes.
                 */
                private CommandRequest() {
                        this.unknownFields = ByteString.EMPTY;
                }

                public final MessageLite getDefaultInstanceForType() {
                        return defaultInstance;
                }

                /**
                 * Each call returns a new empty builder, not one tied to this message.
                 */
                public final MessageLite.Builder newBuilderForType() {
                        return new CommandRequestBuilder();
                }

                public static CommandRequestBuilder newBuilder() {
                        return new CommandRequestBuilder();
                }

                /**
                 * Returns a builder seeded from this message, with the has-bit and unknown bytes
                 * copied through mergeFrom.
                 */
                public final MessageLite.Builder toBuilder() {
                        return new CommandRequestBuilder().mergeFrom(this);
                }

                // Unknown enum numbers are kept in the unknown fields instead of being set.
                private CommandRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        // Starts from reboot with bit 0 clear, so a stream without field 1 decodes
                        // to the same state as the default instance.
                        this.command = Command.reboot;
                        // Unrecognized data is re-encoded into this in-memory buffer as it is met.
                        // The buffer is then frozen into unknownFields when the loop ends or
                        // fails.
                        ByteString.Output unknownFields = ByteString.newOutput();
                        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
                        boolean done = false;
                        while (!done) {
                                try {
                                    try {
                                        // Tag 0 marks the end of input, and tag 8 is field 1 with
                                        // varint wire type (1 << 3 | 0). Any other tag goes to
                                        // parseUnknownField, which copies that field into the
                                        // buffer and returns false at an end-group tag to stop the
                                        // loop.
                                        int tag = input.readTag();
                                        switch (tag) {
                                            case 0:
                                                done = true;
                                                break;
                                            case 8:
                                                // A raw 9, for example, has no constant, so its tag
                                                // and number are written back and command keeps its
                                                // prior value. If field 1 appears twice with known
                                                // numbers, the later one wins.
                                                int rawValue = input.readEnum();
                                                Command value = Command.valueOf(rawValue);
                                                if (value == null) {
                                                    unknownFieldsCodedOutput.writeRawVarint32(tag);
                                                    unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                                    break;
                                                }
                                                // The bit is set only for recognized numbers, so a
                                                // stream holding just an unknown command number
                                                // still leaves bit 0 clear.
                                                this.bits |= 1;
                                                this.command = value;
                                                break;
                                            default:
                                                if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                                    done = true;
                                                    break;
                                                }
                                                break;
                                        }
                                    } catch (InvalidProtocolBufferException e) {
                                        // Attaching this partly filled object is what lets the
                                        // builder's parseFromStream merge it before rethrowing.
                                        throw e.setUnfinishedMessage(this);
                                    } catch (IOException e2) {
                                        // Plain I/O failures are converted to the protobuf
                                        // exception type so callers handle a single kind, with the
                                        // partial message attached the same way.
                                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                                    }
                                } catch (Throwable th) {
                                    try {
                                        unknownFieldsCodedOutput.flush();
                                    } catch (IOException e3) {
                                    } finally {
                                        this.unknownFields = unknownFields.toByteString();
                                    }
                                    makeExtensionsImmutable();
                                    throw th;
                                }
                            }
                        // Normal exit repeats the flush-and-store. The coded output buffers bytes,
                        // so without the flush the tail of the unknown data would be missing from
                        // toByteString.
                        try {
                            unknownFieldsCodedOutput.flush();
                        } catch (IOException e4) {
                        } finally {
                            this.unknownFields = unknownFields.toByteString();
                        }
                        makeExtensionsImmutable();
                }

                /**
                 * The result is cached in memoizedIsInitialized: a stored 1 returns true at once,
                 * the -1 starting value is replaced by 1 and returns true, and a stored 0 returns
                 * false.
                 */
                public final boolean isInitialized() {
                        boolean z = true;
                        byte isInitialized = this.memoizedIsInitialized;
                        if (isInitialized == 1) {
                                return true;
                        }
                        if (isInitialized != 0) {
                            this.memoizedIsInitialized = (byte) 1;
                            return true;
                        }
                        if (isInitialized != 1) {
                            z = false;
                        }
                        return z;
                }

                /**
                 * Calls getSerializedSize first so the size is cached before writing. Field 1 is
                 * written only when bit 0 is set, and the unknown bytes follow unchanged; for
                 * example, a set motor_on writes the bytes 08 05.
                 */
                public final void writeTo(CodedOutputStream output) throws IOException {
                        getSerializedSize();
                        if ((this.bits & 1) == 1) {
                            output.writeEnum(1, this.command.getNumber());
                        }
                        output.writeRawBytes(this.unknownFields);
                }

                /**
                 * The total is cached after the first call, so later changes to command or bits
                 * through package access would not change the reported size. For example,
                 * jump_to_bootloader set with no unknown bytes gives computeEnumSize(1, 8), one
                 * tag byte plus one varint byte, for 2.
                 */
                public final int getSerializedSize() {
                        int size = this.memoizedSerializedSize;
                        int i = 0;
                        if (size != -1) {
                            return size;
                        }
                        if ((this.bits & 1) == 1) {
                            i = 0 + CodedOutputStream.computeEnumSize(1, this.command.getNumber());
                        }
                        size = this.unknownFields.size() + i;
                        this.memoizedSerializedSize = size;
                        return size;
                }

                /**
                 * Java serialization writes whatever object the superclass returns here in place
                 * of this instance.
                 */
                protected final Object writeReplace() throws ObjectStreamException {
                    return super.writeReplace();
                }

                /**
                 * Package-private bridge to the private builder constructor, called from
                 * buildPartialRequest. The byte argument only selects this overload.
                 */
                CommandRequest(GeneratedMessageLite.Builder builder, byte marker) {
                        this(builder);
                }

                /**
                 * Bridge that PARSER uses to reach the private parsing constructor.
                 */
                CommandRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
                        this(input, extensionRegistry);
                }
        }

        /**
         * Reply message pairing the command it answers (field 1, bit 0) with its outcome (field 2,
         * bit 1). Each field is serialized only when its bit is set.
         */
        public static final class CommandResponse
                extends GeneratedMessageLite
                implements CommandResponseOrBuilder {
                /**
                 * Every decode of a response, including parseFrom, goes through this parser into
                 * the private stream constructor.
                 */
                public static Parser<CommandResponse> PARSER = new AbstractParser<CommandResponse>() {
                    public final CommandResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                        return new CommandResponse(codedInputStream, extensionRegistryLite, (byte) 0);
                    }
                };
                /**
                 * Shared empty instance, filled by the static block with the default values but
                 * with no has-bits set.
                 */
                private static final CommandResponse defaultInstance = new CommandResponse();
                /**
                 * Bit 0 flags command and bit 1 flags result; for example, a reply with only
                 * result set has bits 2, and one with both has 3.
                 */
                int bits;
                Command command;
                private byte memoizedIsInitialized = (byte) -1;
                private int memoizedSerializedSize = -1;
                /**
                 * This field is public and reads success when field 2 is absent, so a reader must
                 * test bit 1 of bits to tell an explicit success from a missing result.
                 */
                public Result result;
                private final ByteString unknownFields;

                static {
                        // Gives the default instance the same values that initFields gives a
                        // message about to be parsed, with both has-bits clear.
                        defaultInstance.initFields();
                }

                /**
                 * Mutable staging object for responses: each stored value has its own bit in bits,
                 * and buildPartialResponse copies values and bits into a new CommandResponse.
                 */
                public static final class CommandResponseBuilder
                        extends GeneratedMessageLite.Builder<CommandResponse, CommandResponseBuilder>
                        implements CommandResponseOrBuilder {
                        private int bits;
                        private Command command = Command.reboot;
                        private Result result = Result.success;

                        private CommandResponseBuilder() {
                        }

                        /**
                         * -2 clears bit 0 and -3 clears bit 1, so bits 3 becomes 1 and then 0.
                         * Both values return to their defaults, leaving no field marked as set.
                         */
                        private CommandResponseBuilder resetResponse() {
                                super.clear();
                                this.command = Command.reboot;
                                this.bits &= -2;
                                this.result = Result.success;
                                this.bits &= -3;
                                return this;
                        }

                        public final CommandResponseBuilder clear() {
                                return resetResponse();
                        }

                        /**
                         * Round-trips through a partial message so both has-bits and the unknown
                         * bytes reach the copy.
                         */
                        private CommandResponseBuilder cloneResponse() {
                            return new CommandResponseBuilder().mergeFrom(buildPartialResponse());
                        }

                        public final CommandResponseBuilder clone() {
                                return cloneResponse();
                        }

                        public final CommandResponse getDefaultInstanceForType() {
                                return CommandResponse.getDefaultInstance();
                        }

                        /**
                         * Validates the new message through isInitialized before returning it, and
                         * otherwise throws the library's uninitialized-message exception.
                         */
                        public final CommandResponse build() {
                                CommandResponse result = buildPartialResponse();
                                if (result.isInitialized()) {
                                        return result;
                                }
                                throw newUninitializedMessageException(result);
                        }

                        public final CommandResponse buildPartial() {
                                return buildPartialResponse();
                        }

                        /**
                         * Copies each value unconditionally but carries only bits 0 and 1 into the
                         * message mask. For example, builder bits 2 gives message bits 2, with
                         * command left at reboot and not written.
                         */
                        private CommandResponse buildPartialResponse() {
                            CommandResponse result = new CommandResponse(this, (byte) 0);
                            int from_bitField0_ = this.bits;
                            int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 1;
                            result.command = this.command;
                            if ((from_bitField0_ & 2) == 2) {
                                to_bitField0_ |= 2;
                            }
                            result.result = this.result;
                            result.bits = to_bitField0_;
                            return result;
                        }

                        /**
                         * Ignores the default instance by identity. For other messages it copies
                         * each field whose bit is set and sets the matching bit here, with the
                         * same null check as setCommand, then appends the other message's unknown
                         * bytes after this builder's own.
                         */
                        public final CommandResponseBuilder mergeFrom(CommandResponse other) {
                                int i;
                                if (other != CommandResponse.getDefaultInstance()) {
                                    if ((other.bits & 1) == 1) {
                                        i = 1;
                                    } else {
                                        i = 0;
                                    }
                                    if (i != 0) {
                                        Command command = other.command;
                                        if (command == null) {
                                            throw new NullPointerException();
                                        }
                                        this.bits |= 1;
                                        this.command = command;
                                    }
                                    if ((other.bits & 2) != 2) {
                                        i = 0;
                                    } else {
                                        i = 1;
                                    }
                                    if (i != 0) {
                                        Result result = other.result;
                                        if (result == null) {
                                            throw new NullPointerException();
                                        }
                                        this.bits |= 2;
                                        this.result = result;
                                    }
                                    setUnknownFields(getUnknownFields().concat(other.unknownFields));
                                }
                                return this;
                        }

                        /**
                         * No field is required, so readiness never depends on which bits are set.
                         */
                        public final boolean isInitialized() {
                                return true;
                        }

                        public final CommandResponseBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                                return parseFromStream(input, extensionRegistry);
                        }

                        /**
                         * Parses into a separate message and merges it in the finally block. On
                         * failure, the unfinished message from the exception is merged first, so
                         * fields read before the error survive in the builder.
                         */
                        private CommandResponseBuilder parseFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                                CommandResponse parsedMessage = null;
                                try {
                                    parsedMessage = CommandResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                                    return this;
                                } catch (InvalidProtocolBufferException e) {
                                    parsedMessage = (CommandResponse) e.getUnfinishedMessage();
                                    throw e;
                                } finally {
                                    if (parsedMessage != null) {
                                        mergeFrom(parsedMessage);
                                    }
                                }
                        }
                }

                public final Parser<CommandResponse> getParserForType() {
                        return PARSER;
                }

                public static CommandResponse getDefaultInstance() {
                        return defaultInstance;
                }

                public final MessageLite getDefaultInstanceForType() {
                        return defaultInstance;
                }

                /**
                 * Takes the builder's unknown bytes, and buildPartialResponse assigns the fields
                 * and mask afterwards.
                 */
                private CommandResponse(GeneratedMessageLite.Builder<CommandResponse, ?> builder) {
                        super(builder);
                        this.unknownFields = builder.getUnknownFields();
                }

                private CommandResponse() {
                        this.unknownFields = ByteString.EMPTY;
                }

                /**
                 * Resets both fields to their defaults without touching bits. The static block and
                 * the parsing constructor call it before any data is read.
                 */
                private void initFields() {
                        this.command = Command.reboot;
                        this.result = Result.success;
                }

                public final MessageLite.Builder newBuilderForType() {
                        return new CommandResponseBuilder();
                }

                /**
                 * Returns a builder seeded from this message, copying set fields, their bits and
                 * the unknown bytes.
                 */
                public final MessageLite.Builder toBuilder() {
                        return new CommandResponseBuilder().mergeFrom(this);
                }

                // Unknown enum numbers are kept in the unknown fields instead of being set.
                private CommandResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        // Starts both fields at their defaults with bits 0, so absent fields
                        // decode as reboot and success with their has-bits clear.
                        initFields();
                        ByteString.Output unknownFields = ByteString.newOutput();
                        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFields);
                        boolean done = false;
                        while (!done) {
                                try {
                                    try {
                                        // Tag 8 is field 1 and tag 16 is field 2 (2 << 3 | 0),
                                        // both varints. A field seen twice keeps its last
                                        // recognized value.
                                        int tag = input.readTag();
                                        Command command;
                                        switch (tag) {
                                            case 0:
                                                done = true;
                                                break;
                                            case 8:
                                                int rawValue = input.readEnum();
                                                // A command number with no constant is preserved as
                                                // raw tag and value, and bit 0 is left as it was.
                                                command = Command.valueOf(rawValue);
                                                if (command == null) {
                                                    unknownFieldsCodedOutput.writeRawVarint32(tag);
                                                    unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                                    break;
                                                }
                                                this.bits |= 1;
                                                this.command = command;
                                                break;
                                            case 16:
                                                // Result.valueOf gives null for raw numbers outside
                                                // 0 to 2, such as 5. That pair is then preserved as
                                                // unknown bytes, result keeps its prior value, and
                                                // bit 1 stays as it was.
                                                int rawValue2 = input.readEnum();
                                                Result result = Result.valueOf(rawValue2);
                                                if (result == null) {
                                                    unknownFieldsCodedOutput.writeRawVarint32(tag);
                                                    unknownFieldsCodedOutput.writeRawVarint32(rawValue2);
                                                    break;
                                                }
                                                this.bits |= 2;
                                                this.result = result;
                                                break;
                                            default:
                                                if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                                    done = true;
                                                    break;
                                                }
                                                break;
                                        }
                                    } catch (InvalidProtocolBufferException e) {
                                        // Attaches this partly filled response so the builder's
                                        // parseFromStream can merge it before rethrowing.
                                        throw e.setUnfinishedMessage(this);
                                    } catch (IOException e2) {
                                        // Wraps plain I/O failures into the protobuf exception
                                        // type, with the partial message attached.
                                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                                    }
                                } catch (Throwable th) {
                                    try {
                                        unknownFieldsCodedOutput.flush();
                                    } catch (IOException e3) {
                                    } finally {
                                        this.unknownFields = unknownFields.toByteString();
                                    }
                                    makeExtensionsImmutable();
                                    throw th;
                                }
                            }
                        // Normal exit flushes the buffered unknown bytes before freezing them,
                        // since without the flush trailing bytes would be lost.
                        try {
                            unknownFieldsCodedOutput.flush();
                        } catch (IOException e4) {
                        } finally {
                            this.unknownFields = unknownFields.toByteString();
                        }
                        makeExtensionsImmutable();
                }

                /**
                 * Same cached check as the request: a stored 1 or the initial -1 give true (the
                 * latter is stored as 1), and a stored 0 gives false.
                 */
                public final boolean isInitialized() {
                        boolean z = true;
                        byte isInitialized = this.memoizedIsInitialized;
                        if (isInitialized == 1) {
                            return true;
                        }
                        if (isInitialized != 0) {
                            this.memoizedIsInitialized = (byte) 1;
                            return true;
                        }
                        if (isInitialized != 1) {
                            z = false;
                        }
                        return z;
                }

                /**
                 * Emits fields in field-number order, command then result, then the unknown bytes.
                 * For example, command read_acc with result not_support produces 08 03 10 01.
                 */
                public final void writeTo(CodedOutputStream output) throws IOException {
                        getSerializedSize();
                        if ((this.bits & 1) == 1) {
                            output.writeEnum(1, this.command.getNumber());
                        }
                        if ((this.bits & 2) == 2) {
                            output.writeEnum(2, this.result.getNumber());
                        }
                        output.writeRawBytes(this.unknownFields);
                }

                /**
                 * Sums the enum sizes of set fields plus the unknown bytes and caches the total.
                 * For example, read_acc and not_support give 2 + 2 = 4 bytes when there is no
                 * unknown data, and an unset response with no unknown data gives 0.
                 */
                public final int getSerializedSize() {
                        int size = this.memoizedSerializedSize;
                        if (size != -1) {
                            return size;
                        }
                        size = 0;
                        if ((this.bits & 1) == 1) {
                            size = 0 + CodedOutputStream.computeEnumSize(1, this.command.getNumber());
                        }
                        if ((this.bits & 2) == 2) {
                            size += CodedOutputStream.computeEnumSize(2, this.result.getNumber());
                        }
                        size += this.unknownFields.size();
                        this.memoizedSerializedSize = size;
                        return size;
                }

                /**
                 * Java serialization writes the object the superclass returns in place of this
                 * instance.
                 */
                protected final Object writeReplace() throws ObjectStreamException {
                    return super.writeReplace();
                }

                /**
                 * Package-private bridge used by buildPartialResponse, where the byte only picks
                 * this overload.
                 */
                CommandResponse(GeneratedMessageLite.Builder builder, byte marker) {
                        this(builder);
                }

                /**
                 * Bridge that PARSER uses to reach the private parsing constructor.
                 */
                CommandResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte marker) throws InvalidProtocolBufferException {
                        this(input, extensionRegistry);
                }

                /**
                 * Decodes a whole byte array through PARSER. Malformed input raises
                 * InvalidProtocolBufferException, while unknown enum numbers end up in
                 * unknownFields rather than causing a failure.
                 */
                public static CommandResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return PARSER.parseFrom(data);
                }
        }
}
