/*
 * Holds Dimensions, a protobuf-lite message of two optional unsigned numbers, major and minor, and
 * its builder. The parsing constructor reads varint fields 1 and 2 into major and minor, sets a
 * presence bit for each, and keeps any other field as raw bytes that writeTo puts back after the
 * known ones. The builder collects values under the same bits; buildPartial turns them into a
 * message and mergeFrom copies only fields whose bit is set. The encoded size is cached once
 * computed, and with no required fields isInitialized is always true.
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
 * A mode of the band as a major and minor number (packet type 28).
 */
public final class DimensionsProto {
    private DimensionsProto() {
    }

    public interface DimensionsOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Dimensions extends GeneratedMessageLite implements DimensionsOrBuilder {
        /**
         * Empty shared message, returned as the default and skipped by identity in mergeFrom.
         */
        private static final Dimensions defaultInstance;
        public static Parser<Dimensions> parser;
        /**
         * Bit 1 marks major and bit 2 minor as present; hasMajor and hasMinor test these bits, so
         * a major read from the input as 0 still counts as present.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Bytes of fields without a case in the parser, stored so encoding returns them unchanged.
         */
        private final ByteString unknownFields;
        public int major;
        public int minor;

        static {
            parser = new AbstractParser<Dimensions>() {
                public final Dimensions parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Dimensions(input, extensionRegistry);
                }
            };
            defaultInstance = new Dimensions();
            // Sets both numbers to 0 on the default instance; int fields already start at 0, so
            // here the call changes no value.
            defaultInstance.initFields();
        }

        private void initFields() {
            this.major = 0;
            this.minor = 0;
        }

        private Dimensions() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Builds from a builder's unknown bytes; buildPartial sets the field values and bits right
         * after.
         */
        private Dimensions(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Dimensions(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
            ByteString.Output output = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(output);
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 means the input is used up.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), the varint major.
                        case 8: {
                            this.bitField |= 1;
                            // readUInt32 returns the raw 32 bits, so a major above 2147483647
                            // arrives as a negative int.
                            this.major = input.readUInt32();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 << 3), the varint minor.
                        case 16: {
                            this.bitField |= 2;
                            this.minor = input.readUInt32();
                            break;
                        }
                        default:
                            // Other tags are copied to the side output; a false return, as at an
                            // end-group tag, stops reading.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The message, filled up to the failure, travels on the exception for the
                // builder's mergeFrom to salvage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped the same way, so callers see only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Stores the unknown bytes gathered so far even when parsing failed; a flush
                    // error is swallowed so the assignment in the inner finally still happens.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static Dimensions getDefaultInstance() {
            return defaultInstance;
        }

        public final Dimensions getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<Dimensions> getParserForType() {
            return parser;
        }

        public static Dimensions parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static Dimensions parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public final boolean hasMajor() {
            return (this.bitField & 1) == 1;
        }

        public final int getMajor() {
            return this.major;
        }

        public final boolean hasMinor() {
            return (this.bitField & 2) == 2;
        }

        public final int getMinor() {
            return this.minor;
        }

        public final boolean isInitialized() {
            // Holds 1 once checked; no path stores 0, so the answer is always true.
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size cache before writing.
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                // With major 3 and minor 1 both set the message encodes as the four bytes 8, 3,
                // 16, 1, followed by any unknown bytes.
                output.writeUInt32(1, this.major);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.minor);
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
                // A value below 128 costs 2 bytes with its tag, one from 128 up to 16383 costs 3.
                size += CodedOutputStream.computeUInt32Size(1, this.major);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.minor);
            }
            size += this.unknownFields.size();
            // Not recomputed later, so it reflects the fields as they were at the first call.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization is handed the base class's replacement object instead of this one.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static DimensionsBuilder newBuilder() {
            return new DimensionsBuilder();
        }

        public static DimensionsBuilder newBuilder(Dimensions prototype) {
            // Via mergeFrom, so only the prototype's set fields reach the new builder.
            return new DimensionsBuilder().mergeFrom(prototype);
        }

        public final DimensionsBuilder newBuilderForType() {
            return new DimensionsBuilder();
        }

        public final DimensionsBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class DimensionsBuilder extends GeneratedMessageLite.Builder<Dimensions, DimensionsBuilder> implements DimensionsOrBuilder {
            public int bitField;
            public int major = 0;
            public int minor = 0;

            private DimensionsBuilder() {
            }

            public final DimensionsBuilder clear() {
                // Base builder state first, then both numbers back to 0 and both bits off.
                super.clear();
                this.major = 0;
                this.minor = 0;
                this.bitField = 0;
                return this;
            }

            public final DimensionsBuilder clone() {
                // Round trip through buildPartial and mergeFrom: a number written into the public
                // field without its bit is not copied.
                return new DimensionsBuilder().mergeFrom(buildPartial());
            }

            public final Dimensions getDefaultInstanceForType() {
                return Dimensions.getDefaultInstance();
            }

            public final Dimensions build() {
                Dimensions result = buildPartial();
                // Cannot fail for this type, as isInitialized is always true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Dimensions buildPartial() {
                Dimensions result = new Dimensions(this);
                // Values are copied whatever their bits; only set bits carry, so after setMinor(2)
                // alone the result has hasMajor false, getMajor 0 and minor 2.
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.major = this.major;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.minor = this.minor;
                result.bitField = to_bitField;
                return result;
            }

            public final DimensionsBuilder mergeFrom(Dimensions other) {
                // The default instance has no set fields and is skipped outright.
                if (other == Dimensions.getDefaultInstance()) {
                    return this;
                }
                // Each field replaces this builder's value only if other has it set.
                if (other.hasMajor()) {
                    setMajor(other.major);
                }
                if (other.hasMinor()) {
                    setMinor(other.minor);
                }
                // Unknown bytes are appended, so merging the same message twice repeats its
                // unknown fields.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final DimensionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Dimensions parsedMessage = null;
                try {
                    parsedMessage = Dimensions.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message is merged in the finally block before the exception goes
                    // on, so numbers read before the error stay in the builder.
                    parsedMessage = (Dimensions) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasMajor() {
                return (this.bitField & 1) == 1;
            }

            public final int getMajor() {
                return this.major;
            }

            public final DimensionsBuilder setMajor(int value) {
                // Any int is kept; encoding treats it as unsigned, so -1 is sent as 4294967295.
                this.bitField |= 1;
                this.major = value;
                return this;
            }

            public final DimensionsBuilder clearMajor() {
                // Clears bit 1 and resets major to 0; minor and its bit are untouched.
                this.bitField &= ~1;
                this.major = 0;
                return this;
            }

            public final boolean hasMinor() {
                return (this.bitField & 2) == 2;
            }

            public final int getMinor() {
                return this.minor;
            }

            public final DimensionsBuilder setMinor(int value) {
                this.bitField |= 2;
                this.minor = value;
                return this;
            }

            public final DimensionsBuilder clearMinor() {
                this.bitField &= ~2;
                this.minor = 0;
                return this;
            }

        }
    }
}
