/*
 * Holds a protobuf-lite message with one optional uint32 field, field 1, that carries the card
 * switch flags. Bit 1 of bitField records whether the field was set, on both the message and
 * CardSwitchesBuilder, so an unset field and a field set to 0 differ. Only a set field is written
 * or merged. Parsing keeps unknown fields as raw bytes in unknownFields, and writeTo appends them,
 * so they survive a round trip.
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
 * Which cards the band shows, one bit a card (packet type 32).
 */
public final class CardSwitchProto {
    private CardSwitchProto() {
    }

    public interface CardSwitchesOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class CardSwitches extends GeneratedMessageLite implements CardSwitchesOrBuilder {
        /**
         * The empty message, with flags unset. Builder mergeFrom skips it by identity.
         */
        private static final CardSwitches defaultInstance;
        public static Parser<CardSwitches> parser;
        /**
         * Bit 1 set means flags was present in the parsed bytes, or was set on the builder this
         * message came from.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * Meaningful only when hasFlags() is true; otherwise it holds 0.
         */
        public int flags;

        static {
            // Parses partially: a malformed stream throws with the half-read message attached
            // through setUnfinishedMessage.
            parser = new AbstractParser<CardSwitches>() {
                public final CardSwitches parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CardSwitches(input, extensionRegistry);
                }
            };
            defaultInstance = new CardSwitches();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.flags = 0;
        }

        private CardSwitches() {
            this.unknownFields = ByteString.EMPTY;
        }

        private CardSwitches(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private CardSwitches(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                // Reads tags until tag 0, the end of input, or until parseUnknownField reports an
                // end-group tag; any tag other than 8 is kept raw.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // Tag 8 is field 1 as a varint. If it appears twice, the last value
                            // wins, and presence stays set.
                            this.bitField |= 1;
                            this.flags = input.readUInt32();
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
                // The partly read message goes with the exception, so a builder's mergeFrom can
                // still take in what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing finished or failed, so unknownFields is always assigned
                // from the bytes captured so far.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static CardSwitches getDefaultInstance() {
            return defaultInstance;
        }

        public final CardSwitches getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<CardSwitches> getParserForType() {
            return parser;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed bytes.
         */
        public static CardSwitches parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static CardSwitches parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasFlags() {
            return (this.bitField & 1) == 1;
        }

        /**
         * Returns 0 both when the field is unset and when it was explicitly set to 0; hasFlags
         * tells them apart.
         */
        public final int getFlags() {
            return this.flags;
        }

        /**
         * Always true, because nothing is required, so build never throws for this type.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing, as the protobuf writers expect.
            getSerializedSize();
            // Presence, not value, decides: flags set to 0 is written as the two bytes 08 00,
            // while unset flags writes nothing.
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.flags);
            }
            output.writeRawBytes(this.unknownFields);
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // The tag byte plus the varint: flags 5 takes 2 bytes, flags 300 takes 3, and a
                // negative int takes 6.
                size += CodedOutputStream.computeUInt32Size(1, this.flags);
            }
            size += this.unknownFields.size();
            // Cached, since a message does not change after it is built or parsed.
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static CardSwitchesBuilder newBuilder() {
            return new CardSwitchesBuilder();
        }

        public static CardSwitchesBuilder newBuilder(CardSwitches prototype) {
            // Starts from an empty builder and copies the prototype's flags only if it has them.
            return new CardSwitchesBuilder().mergeFrom(prototype);
        }

        public final CardSwitchesBuilder newBuilderForType() {
            return new CardSwitchesBuilder();
        }

        public final CardSwitchesBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class CardSwitchesBuilder extends GeneratedMessageLite.Builder<CardSwitches, CardSwitchesBuilder> implements CardSwitchesOrBuilder {
            public int bitField;
            /**
             * Meaningful only while bit 1 of bitField is set.
             */
            public int flags = 0;

            private CardSwitchesBuilder() {
            }

            /**
             * Drops both the value and its presence bit, so a message built afterwards writes no
             * flags.
             */
            public final CardSwitchesBuilder clear() {
                super.clear();
                this.flags = 0;
                this.bitField = 0;
                return this;
            }

            public final CardSwitchesBuilder clone() {
                // Copies through a built message, so the value and its presence bit carry over.
                return new CardSwitchesBuilder().mergeFrom(buildPartial());
            }

            public final CardSwitches getDefaultInstanceForType() {
                return CardSwitches.getDefaultInstance();
            }

            public final CardSwitches build() {
                CardSwitches result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Carries the presence bit across along with the value, so the built message writes
             * flags only if the builder had set them.
             */
            public final CardSwitches buildPartial() {
                CardSwitches result = new CardSwitches(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.flags = this.flags;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * An unset field in other leaves this builder's flags unchanged; a set one overwrites
             * them, even with 0. Unknown bytes are concatenated.
             */
            public final CardSwitchesBuilder mergeFrom(CardSwitches other) {
                if (other == CardSwitches.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFlags()) {
                    setFlags(other.flags);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Even when parsing throws, whatever was read is merged in the finally block before
             * the exception goes on.
             */
            public final CardSwitchesBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CardSwitches parsedMessage = null;
                try {
                    parsedMessage = CardSwitches.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CardSwitches) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasFlags() {
                return (this.bitField & 1) == 1;
            }

            public final int getFlags() {
                return this.flags;
            }

            /**
             * Sets presence as well, so setFlags(0) still writes the field.
             */
            public final CardSwitchesBuilder setFlags(int value) {
                this.bitField |= 1;
                this.flags = value;
                return this;
            }

            /**
             * Clears the presence bit and resets the value to 0, returning the builder to the
             * unset state.
             */
            public final CardSwitchesBuilder clearFlags() {
                this.bitField &= ~1;
                this.flags = 0;
                return this;
            }

        }
    }
}
