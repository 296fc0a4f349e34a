/*
 * Holds a protocol buffer lite message with one optional boolean (field 1), four optional unsigned
 * 32-bit integers (fields 2 to 5) and a repeated boolean list (field 6), together with its
 * builder. The static parser feeds the stream constructor, which fills fields by tag, accepts list
 * elements either one per tag or as a packed block, and keeps unrecognized bytes for re-emission.
 * Presence of the five scalars lives in bits 0x1 to 0x10 of bitField0_; the list has no presence
 * bit and is written whenever non-empty. In the builder, bit 0x20 instead records whether
 * boolList_ is a private mutable copy, so built messages and builders can share one read-only list
 * until an edit copies it.
 */
package unnamed;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PrimitivesOuterClass {
    public static final class PrimitivesMessage extends GeneratedMessageLite
            implements PrimitivesMessageOrBuilder {
        /**
         * Decoding entry point; the result comes straight from the stream constructor without an
         * initialization check.
         */
        public static Parser<PrimitivesMessage> parser =
                new AbstractParser<PrimitivesMessage>() {
                    public PrimitivesMessage parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PrimitivesMessage(input, extensionRegistry);
                    }
                };
        /**
         * Shared instance with every field at its zero value and no presence bits; builders
         * compare against it by identity.
         */
        private static final PrimitivesMessage defaultInstance;
        private final ByteString unknownFields;
        /**
         * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark enabled, firstUint, secondUint, thirdUint and
         * fourthUint as present; no bit here covers the list.
         */
        int bitField0_;
        boolean enabled;
        /**
         * The four integers hold unsigned 32-bit values in a signed int, so values of 2^31 and
         * above read as negative in Java.
         */
        int firstUint;
        int secondUint;
        int thirdUint;
        int fourthUint;
        /**
         * Read-only once a message is constructed: either the shared empty list or an unmodifiable
         * wrapper.
         */
        private List<Boolean> boolList_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        static {
            defaultInstance = new PrimitivesMessage();
            // initFields sets the list to the shared empty list, so the default instance never
            // holds null.
            defaultInstance.initFields();
        }

        private PrimitivesMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private PrimitivesMessage() {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }

        public static PrimitivesMessage getDefaultInstance() {
            return defaultInstance;
        }

        private PrimitivesMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Sets defaults first so fields absent from the input keep zero values and an empty
            // list.
            this.initFields();
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream codedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);

            // Local tracking only: bit 0x20 means this constructor has already made its own
            // ArrayList for boolList_.
            int mutable_bitField0_ = 0;
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags are field number times 8 plus wire type; with wire type 0 this
                        // gives 8 for field 1 and 16, 24, 32, 40 for fields 2 to 5.
                        case 8:
                            this.bitField0_ |= 0x00000001;
                            this.enabled = input.readBool();
                            break;
                        case 16:
                            this.bitField0_ |= 0x00000002;
                            this.firstUint = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 0x00000004;
                            this.secondUint = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 0x00000008;
                            this.thirdUint = input.readUInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 0x00000010;
                            this.fourthUint = input.readUInt32();
                            break;
                        // 48 is field 6 with wire type 0, one element per tag; the list is created
                        // on the first element so an absent list stays the shared empty one.
                        case 48:
                            if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                                this.boolList_ = new ArrayList<Boolean>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            this.boolList_.add(input.readBool());
                            break;
                        // 50 is 6 times 8 plus 2, the length-delimited packed form; the varint
                        // length bounds the reads, so a length of 3 yields three booleans.
                        case 50: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            // An empty packed block creates no list, leaving boolList_ as the
                            // empty default.
                            if (((mutable_bitField0_ & 0x00000020) != 0x00000020)
                                    && input.getBytesUntilLimit() > 0) {
                                this.boolList_ = new ArrayList<Boolean>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.boolList_.add(input.readBool());
                            }
                            // Restores the outer limit so reading continues past the block.
                            input.popLimit(limit);
                            break;
                        }
                        default:
                            if (!this
                                    .parseUnknownField(input, codedOutput,
                                            extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // The partial message rides on the exception so the builder's mergeFrom can keep
                // what was read.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if this constructor created it; the empty default is
                // already read-only.
                if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                    this.boolList_ = Collections.unmodifiableList(this.boolList_);
                }

                try {
                    codedOutput.flush();
                } catch (IOException e) {
                } finally {
                    // Assigned in an inner finally so the final field is set even when the flush
                    // fails.
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }
                this.makeExtensionsImmutable();
            }
        }

        public static PrimitivesMessageBuilder newBuilder() {
            return new PrimitivesMessageBuilder();
        }

        public PrimitivesMessageBuilder newBuilderForType() {
            return new PrimitivesMessageBuilder();
        }

        public PrimitivesMessageBuilder toBuilder() {
            return new PrimitivesMessageBuilder()
                    .mergeFromMessage(this);
        }

        public MessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<PrimitivesMessage> getParserForType() {
            return parser;
        }

        /**
         * Zero values for every field; the list gets the shared immutable empty list rather than
         * null.
         */
        private void initFields() {
            this.enabled = false;
            this.firstUint = 0;
            this.secondUint = 0;
            this.thirdUint = 0;
            this.fourthUint = 0;
            this.boolList_ = Collections.emptyList();
        }

        /**
         * No required fields exist, so the first call stores 1 and the result is always true.
         */
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Fills the size memo before writing.
            getSerializedSize();
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBool(1, this.enabled);
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, this.firstUint);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, this.secondUint);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, this.thirdUint);
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, this.fourthUint);
            }
            // Each element is written with its own tag 6, unpacked, even when the input used the
            // packed form.
            for (int i = 0; i < this.boolList_.size(); i++) {
                output.writeBool(6, this.boolList_.get(i));
            }
            output.writeRawBytes(this.unknownFields);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBoolSize(1, this.enabled);
            }
            if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
                // Example: firstUint 300 needs two varint bytes plus one tag byte, so this adds 3.
                size += CodedOutputStream.computeUInt32Size(2, this.firstUint);
            }
            if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeUInt32Size(3, this.secondUint);
            }
            if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeUInt32Size(4, this.thirdUint);
            }
            if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeUInt32Size(5, this.fourthUint);
            }
            {
                // Every element costs one value byte and one tag byte; for three elements this
                // block adds 3 plus 3, so 6.
                int dataSize = 1 * this.boolList_.size();
                size += dataSize;
                size += 1 * this.boolList_.size();
            }
            // Unknown fields are added last, matching writeTo, which appends them after the known
            // fields; the total is cached because the message is not changed later.
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Delegates Java serialization replacement to the superclass.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static final class PrimitivesMessageBuilder extends
                GeneratedMessageLite.Builder
                implements PrimitivesMessageOrBuilder {
            private int bitField0_;
            private boolean enabled;
            private int firstUint;
            private int secondUint;
            private int thirdUint;
            private int fourthUint;
            /**
             * Starts as the shared immutable empty list with bit 0x20 clear, so the first addition
             * must copy it.
             */
            private List<Boolean> boolList_ = Collections.emptyList();

            private PrimitivesMessageBuilder() {
            }

            public PrimitivesMessageBuilder clear() {
                super.clear();
                this.enabled = false;
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.firstUint = 0;
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.secondUint = 0;
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.thirdUint = 0;
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.fourthUint = 0;
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                this.boolList_ = Collections.emptyList();
                // Clearing bit 0x20 together with the list reset makes the next addition allocate
                // a fresh copy.
                this.bitField0_ = (this.bitField0_ & ~0x00000020);
                return this;
            }

            public PrimitivesMessageBuilder clone() {
                // Snapshot via buildPartial; that call freezes this builder's list, so both
                // builders then start from a shared read-only list.
                return new PrimitivesMessageBuilder().mergeFromMessage(buildPartial());
            }

            public PrimitivesMessage getDefaultInstanceForType() {
                return getDefaultInstance();
            }

            public PrimitivesMessageBuilder mergeFrom(GeneratedMessageLite other) {
                // The cast fails with ClassCastException for a message of any other type.
                return mergeFromMessage((PrimitivesMessage) other);
            }

            public PrimitivesMessageBuilder mergeFromMessage(
                    PrimitivesMessage other) {
                // Identity check: merging the shared default would add nothing.
                if (other != getDefaultInstance()) {
                    if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                        this.setEnabled(other.enabled);
                    }
                    if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                        this.setFirstUint(other.firstUint);
                    }
                    if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                        this.setSecondUint(other.secondUint);
                    }
                    if ((other.bitField0_ & 0x00000008) == 0x00000008) {
                        this.setThirdUint(other.thirdUint);
                    }
                    if ((other.bitField0_ & 0x00000010) == 0x00000010) {
                        this.setFourthUint(other.fourthUint);
                    }
                    // The list is appended, not replaced: merging [true] into [false] yields
                    // [false, true].
                    if (!other.boolList_.isEmpty()) {
                        if (this.boolList_.isEmpty()) {
                            // Adopts the other message's read-only list without copying and clears
                            // bit 0x20, so a later addition copies it first and leaves that
                            // message unchanged.
                            this.boolList_ = other.boolList_;
                            this.bitField0_ =
                                    (this.bitField0_ & ~0x00000020);
                        } else {
                            // Copies a shared list before appending, so no built message sees the
                            // change.
                            this.ensureBoolListIsMutable();
                            this.boolList_.addAll(other.boolList_);
                        }

                    }
                    // Unknown bytes accumulate; merging twice appends them twice.
                    this.setUnknownFields(
                            this.getUnknownFields().concat(other.unknownFields));
                }
                return this;
            }

            public boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, even a partial message taken from the exception, before
             * the error propagates.
             */
            public PrimitivesMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PrimitivesMessage parsedMessage = null;
                try {
                    parsedMessage = PrimitivesMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    parsedMessage = (PrimitivesMessage) invalidProtocolBufferException
                            .getUnfinishedMessage();
                    throw invalidProtocolBufferException;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }

            public PrimitivesMessage build() {
                // The isInitialized check always passes, so build returns the same message as
                // buildPartial.
                PrimitivesMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PrimitivesMessage buildPartial() {
                PrimitivesMessage result = new PrimitivesMessage(this);
                int from_bitField0_ = bitField0_;
                // Only the five scalar presence bits are copied; builder bit 0x20 is about list
                // ownership and never reaches the message.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.enabled = this.enabled;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.firstUint = this.firstUint;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.secondUint = this.secondUint;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.thirdUint = this.thirdUint;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.fourthUint = this.fourthUint;
                // Freezes a private list and drops ownership, so the message and builder share it
                // and the builder's next addition copies it.
                if ((this.bitField0_ & 0x00000020) == 0x00000020) {
                    this.boolList_ = Collections.unmodifiableList(this.boolList_);
                    this.bitField0_ = (this.bitField0_ & ~0x00000020);
                }
                result.boolList_ = this.boolList_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Each setter marks its field present, so even false or 0 is written.
             */
            public PrimitivesMessageBuilder setEnabled(boolean value) {
                this.bitField0_ |= 0x00000001;
                this.enabled = value;
                return this;
            }

            public PrimitivesMessageBuilder setFirstUint(int value) {
                this.bitField0_ |= 0x00000002;
                this.firstUint = value;
                return this;
            }

            public PrimitivesMessageBuilder setSecondUint(int value) {
                this.bitField0_ |= 0x00000004;
                this.secondUint = value;
                return this;
            }

            public PrimitivesMessageBuilder setThirdUint(int value) {
                this.bitField0_ |= 0x00000008;
                this.thirdUint = value;
                return this;
            }

            public PrimitivesMessageBuilder setFourthUint(int value) {
                this.bitField0_ |= 0x00000010;
                this.fourthUint = value;
                return this;
            }

            /**
             * Copies only when bit 0x20 is clear, i.e. while the list may be shared with a
             * message, another builder or the empty default.
             */
            private void ensureBoolListIsMutable() {
                if ((this.bitField0_ & 0x00000020) != 0x00000020) {
                    this.boolList_ = new ArrayList<Boolean>(this.boolList_);
                    this.bitField0_ |= 0x00000020;
                }
            }

            public PrimitivesMessageBuilder addAllBoolList(
                    Iterable<? extends Boolean> values) {
                this.ensureBoolListIsMutable();
                // Runs after ensureBoolListIsMutable, so the target is always this builder's own
                // ArrayList.
                AbstractMessageLite.Builder.addAll(values, this.boolList_);
                return this;
            }

        }
    }

    public interface PrimitivesMessageOrBuilder
            extends MessageLiteOrBuilder {

    }
}
