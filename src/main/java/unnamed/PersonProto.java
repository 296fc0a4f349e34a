/*
 * Holds one protobuf-lite message for the profile with five optional fields, two enums for its
 * choice fields, and the message's builder. The parser's constructor reads tags into fields, sets
 * a presence bit for each field it reads, and keeps unknown fields and unknown enum numbers as raw
 * bytes. getSerializedSize and writeTo encode only the fields whose bit is set, in field-number
 * order, followed by the kept bytes. The builder records values with their bits, buildPartial
 * copies them into a new message, and mergeFrom lays another message's present fields, or a parsed
 * stream, over the builder.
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
 * The wearer's profile (packet type 17); weight in grams.
 */
public final class PersonProto {
    /**
     * Private, so the outer class only holds the nested types.
     */
    private PersonProto() {
    }

    /**
     * Wire numbers come from the constructor arguments, not the order of the constants, so
     * reordering is harmless but changing a number changes what is written and how stored data
     * reads back.
     */
    public enum Gender implements Internal.EnumLite {
        MALE(0),
        FEMALE(1);

        /**
         * Same numbers as the constructor arguments, for code that works with raw ints.
         */
        public static final int MALE_VALUE = 0;
        public static final int FEMALE_VALUE = 1;

        /**
         * Lets the protobuf runtime turn a wire number into a constant through valueOf.
         */
        private static Internal.EnumLiteMap<Gender> valueMap = new Internal.EnumLiteMap<Gender>() {
            public final Gender findValueByNumber(int number) {
                return Gender.valueOf(number);
            }
        };
        private final int value;

        Gender(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap<Gender> internalGetValueMap() {
            return valueMap;
        }

        /** Unknown numbers give null, and the parsers keep them as unknown fields. */
        public static Gender valueOf(int value) {
            switch (value) {
                case 0:
                    return MALE;
                case 1:
                    return FEMALE;
                default:
                    return null;
            }
        }
    }

    /**
     * Like Gender, the numbers in the constructor calls are what travel on the wire.
     */
    public enum Side implements Internal.EnumLite {
        LEFT(0),
        RIGHT(1);

        public static final int LEFT_VALUE = 0;
        public static final int RIGHT_VALUE = 1;

        private static Internal.EnumLiteMap<Side> valueMap = new Internal.EnumLiteMap<Side>() {
            public final Side findValueByNumber(int number) {
                return Side.valueOf(number);
            }
        };
        private final int value;

        Side(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return this.value;
        }

        public static Internal.EnumLiteMap<Side> internalGetValueMap() {
            return valueMap;
        }

        /** Unknown numbers give null, and the parsers keep them as unknown fields. */
        public static Side valueOf(int value) {
            switch (value) {
                case 0:
                    return LEFT;
                case 1:
                    return RIGHT;
                default:
                    return null;
            }
        }
    }

    public interface UserRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class UserRequest extends GeneratedMessageLite implements UserRequestOrBuilder {
        private static final UserRequest defaultInstance;
        public static Parser<UserRequest> parser;
        /**
         * One presence bit per field: 1 height, 2 weight, 4 birthday, 8 side, 16 gender. Example:
         * a message with only height and gender present has bitField 17.
         */
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        /**
         * Unknown fields and unknown enum numbers, kept as raw encoded bytes and appended
         * unchanged when writing.
         */
        private final ByteString unknownFields;
        /**
         * The value fields start at the defaults from initFields and keep them when absent; the
         * hasX methods tell an absent 0, LEFT or MALE from one that was sent.
         */
        public int height;
        public int weight;
        public long birthday;
        public Side side;
        public Gender gender;

        static {
            // Every parse goes through the stream constructor below; parseFrom and the builder's
            // stream mergeFrom both use this parser.
            parser = new AbstractParser<UserRequest>() {
                public final UserRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new UserRequest(input, extensionRegistry);
                }
            };
            // The default instance has default values and no bits; mergeFrom compares against it
            // by identity.
            defaultInstance = new UserRequest();
            defaultInstance.initFields();
        }

        /**
         * The getters return these defaults when a field is absent: zeros, LEFT and MALE.
         */
        private void initFields() {
            this.height = 0;
            this.weight = 0;
            this.birthday = 0L;
            this.side = Side.LEFT;
            this.gender = Gender.MALE;
        }

        private UserRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        private UserRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Each tag is (field number << 3) | wire type. All five fields are varints (wire type 0),
         * so field 1 is 8, 2 is 16, 3 is 24, 4 is 32 and 5 is 40. A field seen twice keeps the
         * last value, and tag 0 means end of input.
         */
        private UserRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField = 0;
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
                        case 8: {
                            this.bitField |= 1;
                            // An unsigned value above Integer.MAX_VALUE comes back as a negative
                            // int.
                            this.height = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.weight = input.readUInt32();
                            break;
                        }
                        case 24: {
                            this.bitField |= 4;
                            this.birthday = input.readInt64();
                            break;
                        }
                        case 32: {
                            // An enum number with no constant, such as 7, is not stored. Its tag
                            // and raw number go to the unknown bytes and the presence bit stays
                            // clear, so getSide still returns LEFT while writeTo sends the 7 back
                            // out.
                            int rawValue = input.readEnum();
                            Side value = Side.valueOf(rawValue);
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 8;
                            this.side = value;
                            break;
                        }
                        case 40: {
                            // Same handling as side, for field 5.
                            int rawValue = input.readEnum();
                            Gender value = Gender.valueOf(rawValue);
                            if (value == null) {
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                break;
                            }
                            this.bitField |= 16;
                            this.gender = value;
                            break;
                        }
                        default:
                            // Other tags are copied to the unknown bytes; a false return, from an
                            // end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message rides on the exception so a caller can keep what was
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protobuf exception type, so callers handle
                // one kind of error.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the unfinished message still carries its unknown bytes;
                // a failed flush is ignored.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static UserRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final UserRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<UserRequest> getParserForType() {
            return parser;
        }

        public static UserRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static UserRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * getHeight returns 0 when the field is absent, so this is how a missing height is told
         * apart from a sent 0; the other hasX methods work the same way with their own bit.
         */
        public final boolean hasHeight() {
            return (this.bitField & 1) == 1;
        }

        public final int getHeight() {
            return this.height;
        }

        public final boolean hasWeight() {
            return (this.bitField & 2) == 2;
        }

        public final int getWeight() {
            return this.weight;
        }

        public final boolean hasBirthday() {
            return (this.bitField & 4) == 4;
        }

        public final long getBirthday() {
            return this.birthday;
        }

        public final boolean hasSide() {
            return (this.bitField & 8) == 8;
        }

        public final Side getSide() {
            return this.side;
        }

        public final boolean hasGender() {
            return (this.bitField & 16) == 16;
        }

        public final Gender getGender() {
            return this.gender;
        }

        /**
         * No field is required, so the check always ends true, and the result is cached.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the cached size is filled in before writing.
            getSerializedSize();
            // Fields are written in number order 1 to 5 and then the unknown bytes, so unknown
            // enum numbers come after the known fields whatever their position on the wire.
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.height);
            }
            if ((this.bitField & 2) == 2) {
                output.writeUInt32(2, this.weight);
            }
            if ((this.bitField & 4) == 4) {
                output.writeInt64(3, this.birthday);
            }
            if ((this.bitField & 8) == 8) {
                // Enums go out as the number from getNumber, not their ordinal.
                output.writeEnum(4, this.side.getNumber());
            }
            if ((this.bitField & 16) == 16) {
                output.writeEnum(5, this.gender.getNumber());
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: height 175 takes 1 tag byte plus 2 varint bytes (175 > 127), so 3; weight 70000
         * takes 1 + 3 = 4; side and gender take 2 each; with no unknown bytes that message is 11
         * bytes. The total is cached after the first call.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.height);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.weight);
            }
            if ((this.bitField & 4) == 4) {
                // A negative birthday is encoded as a 64-bit varint and costs 10 bytes plus the
                // tag byte.
                size += CodedOutputStream.computeInt64Size(3, this.birthday);
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeEnumSize(4, this.side.getNumber());
            }
            if ((this.bitField & 16) == 16) {
                size += CodedOutputStream.computeEnumSize(5, this.gender.getNumber());
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the base class's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UserRequestBuilder newBuilder() {
            return new UserRequestBuilder();
        }

        /**
         * Starts a builder that holds the prototype's present fields and its unknown bytes.
         */
        public static UserRequestBuilder newBuilder(UserRequest prototype) {
            return new UserRequestBuilder().mergeFrom(prototype);
        }

        public final UserRequestBuilder newBuilderForType() {
            return new UserRequestBuilder();
        }

        public final UserRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        public static final class UserRequestBuilder extends GeneratedMessageLite.Builder<UserRequest, UserRequestBuilder> implements UserRequestOrBuilder {
            /**
             * Same bit layout as the message's bitField.
             */
            public int bitField;
            public int height = 0;
            public int weight = 0;
            public long birthday = 0L;
            public Side side = Side.LEFT;
            public Gender gender = Gender.MALE;

            private UserRequestBuilder() {
            }

            /**
             * Puts every value back to its default and clears all bits, so the next build has no
             * fields present.
             */
            public final UserRequestBuilder clear() {
                super.clear();
                this.height = 0;
                this.weight = 0;
                this.birthday = 0L;
                this.side = Side.LEFT;
                this.gender = Gender.MALE;
                this.bitField = 0;
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a fresh builder, so only
             * fields whose bit is set reach the copy.
             */
            public final UserRequestBuilder clone() {
                return new UserRequestBuilder().mergeFrom(buildPartial());
            }

            public final UserRequest getDefaultInstanceForType() {
                return UserRequest.getDefaultInstance();
            }

            /**
             * Since isInitialized always holds, this never throws and acts like buildPartial.
             */
            public final UserRequest build() {
                UserRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Every value is copied whether set or not, and only the bits set here carry over, so
             * an unset field arrives with its default and a clear bit. Each call makes a new
             * message, so later builder changes don't reach one already built.
             */
            public final UserRequest buildPartial() {
                UserRequest result = new UserRequest(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.height = this.height;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.weight = this.weight;
                if ((this.bitField & 4) == 4) {
                    to_bitField |= 4;
                }
                result.birthday = this.birthday;
                if ((this.bitField & 8) == 8) {
                    to_bitField |= 8;
                }
                result.side = this.side;
                if ((this.bitField & 16) == 16) {
                    to_bitField |= 16;
                }
                result.gender = this.gender;
                result.bitField = to_bitField;
                return result;
            }

            public final UserRequestBuilder mergeFrom(UserRequest other) {
                // Merging the default instance changes nothing, so the method returns at once.
                if (other == UserRequest.getDefaultInstance()) {
                    return this;
                }
                // Only the fields present in other overwrite this builder; absent ones leave its
                // values as they are.
                if (other.hasHeight()) {
                    setHeight(other.height);
                }
                if (other.hasWeight()) {
                    setWeight(other.weight);
                }
                if (other.hasBirthday()) {
                    setBirthday(other.birthday);
                }
                if (other.hasSide()) {
                    setSide(other.side);
                }
                if (other.hasGender()) {
                    setGender(other.gender);
                }
                // Unknown bytes are appended, so they pile up across repeated merges.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the partly read message is still merged in the finally block
             * before the exception leaves, so the builder keeps the fields decoded before the bad
             * bytes.
             */
            public final UserRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserRequest parsedMessage = null;
                try {
                    parsedMessage = UserRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasHeight() {
                return (this.bitField & 1) == 1;
            }

            public final int getHeight() {
                return this.height;
            }

            /**
             * No range check: any int is accepted and marks the field present, 0 included.
             */
            public final UserRequestBuilder setHeight(int value) {
                this.bitField |= 1;
                this.height = value;
                return this;
            }

            public final UserRequestBuilder clearHeight() {
                this.bitField &= ~1;
                this.height = 0;
                return this;
            }

            public final boolean hasWeight() {
                return (this.bitField & 2) == 2;
            }

            public final int getWeight() {
                return this.weight;
            }

            /**
             * A negative int is accepted and written as an unsigned 32-bit varint, which takes 5
             * bytes.
             */
            public final UserRequestBuilder setWeight(int value) {
                this.bitField |= 2;
                this.weight = value;
                return this;
            }

            public final UserRequestBuilder clearWeight() {
                this.bitField &= ~2;
                this.weight = 0;
                return this;
            }

            public final boolean hasBirthday() {
                return (this.bitField & 4) == 4;
            }

            public final long getBirthday() {
                return this.birthday;
            }

            /**
             * Any long is accepted, including negative values, which cost 10 bytes on the wire.
             */
            public final UserRequestBuilder setBirthday(long value) {
                this.bitField |= 4;
                this.birthday = value;
                return this;
            }

            public final UserRequestBuilder clearBirthday() {
                this.bitField &= ~4;
                this.birthday = 0L;
                return this;
            }

            public final boolean hasSide() {
                return (this.bitField & 8) == 8;
            }

            public final Side getSide() {
                return this.side;
            }

            /**
             * Null is refused, so a present side always has a constant.
             */
            public final UserRequestBuilder setSide(Side value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 8;
                this.side = value;
                return this;
            }

            /**
             * Sets the value back to LEFT and clears bit 8, so writeTo leaves field 4 out.
             */
            public final UserRequestBuilder clearSide() {
                this.bitField &= ~8;
                this.side = Side.LEFT;
                return this;
            }

            public final boolean hasGender() {
                return (this.bitField & 16) == 16;
            }

            public final Gender getGender() {
                return this.gender;
            }

            /**
             * Null is refused, so a present gender always has a constant.
             */
            public final UserRequestBuilder setGender(Gender value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 16;
                this.gender = value;
                return this;
            }

            /**
             * Sets the value back to MALE and clears bit 16, so writeTo leaves field 5 out.
             */
            public final UserRequestBuilder clearGender() {
                this.bitField &= ~16;
                this.gender = Gender.MALE;
                return this;
            }

        }
    }
}
