/*
 * Two protobuf-lite messages: SettingEntry carries a uint32 id as field 1 and a bool enabled as
 * field 2, and SettingsRequest carries a repeated SettingEntry as field 1. Messages come from a
 * builder's buildPartial, or from the static parser, which runs a private stream constructor. A
 * bitField records which optional fields were set, and writeTo and getSerializedSize emit only
 * those fields. Bytes with unrecognised tags are kept during parsing and appended after the known
 * fields on output. writeTo calls getSerializedSize first so the cached size is filled in before
 * writing.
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
 * On/off settings of the band by id (packet type 27).
 */
public final class SettingsProto {
    /**
     * Holder for the nested message types only, so it is never instantiated.
     */
    private SettingsProto() {
    }

    public interface SettingEntryOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Presence is tracked separately from the values: bit 1 of bitField marks id and bit 2 marks
     * enabled.
     */
    public static final class SettingEntry extends GeneratedMessageLite implements SettingEntryOrBuilder {
        private static final SettingEntry defaultInstance;
        /**
         * Every parse path goes through this field: parseFrom, the builder's stream mergeFrom, and
         * SettingsRequest's parse constructor reading each nested entry.
         */
        public static Parser<SettingEntry> parser;
        /**
         * Bit 1 is id and bit 2 is enabled. A field whose bit is clear is neither written nor
         * counted in the size, even if its value field holds something.
         */
        int bitField;
        /**
         * -1 means not yet computed and 1 means initialized; no other value is ever stored.
         */
        private byte memoizedIsInitialized = (byte) -1;
        /**
         * -1 means not yet computed; after the first getSerializedSize call the cached value is
         * returned unchanged.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Raw bytes of fields whose tags are neither 8 nor 16, copied during parsing and written
         * back verbatim.
         */
        private final ByteString unknownFields;
        public int id;
        public boolean enabled;

        static {
            parser = new AbstractParser<SettingEntry>() {
                public final SettingEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SettingEntry(input, extensionRegistry);
                }
            };
            defaultInstance = new SettingEntry();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.id = 0;
            this.enabled = false;
        }

        private SettingEntry() {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Takes the builder's unknown fields here; buildPartial then copies the values and
         * presence bits.
         */
        private SettingEntry(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. A tag is
         * the field number shifted left 3 plus the wire type, so 8 is field 1 as a varint and 16
         * is field 2 as a varint. For example, the bytes 08 05 10 01 give id 5, enabled true and
         * bitField 3.
         */
        private SettingEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            // readUInt32 returns a Java int, so ids above 2147483647 show up as
                            // negative values.
                            this.id = input.readUInt32();
                            break;
                        }
                        case 16: {
                            this.bitField |= 2;
                            this.enabled = input.readBool();
                            break;
                        }
                        default:
                            // Copies the unrecognised field into unknownFieldsCodedOutput. A false
                            // return, on an end-group tag, stops the loop.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the half-filled message lets the builder's stream mergeFrom still
                // merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O error is rethrown as a protocol error that carries the partial
                // message.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Runs on both success and failure, so the unknown bytes gathered so far are
                    // always kept. A flush error is swallowed, and the inner finally still stores
                    // the bytes.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static SettingEntry getDefaultInstance() {
            return defaultInstance;
        }

        public final SettingEntry getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<SettingEntry> getParserForType() {
            return parser;
        }

        public static SettingEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SettingEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * True only when id came from the input or from setId. An explicitly set id of 0 still
         * counts as present and is written as 08 00.
         */
        public final boolean hasId() {
            return (this.bitField & 1) == 1;
        }

        public final int getId() {
            return this.id;
        }

        public final boolean hasEnabled() {
            return (this.bitField & 2) == 2;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        /**
         * Neither field is required, so the check always passes; the first call caches 1.
         */
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Writes field 1, then field 2, then the unknown bytes. Unknown fields therefore always
         * follow the known ones on output, whatever their position in the parsed input.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField & 1) == 1) {
                output.writeUInt32(1, this.id);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.enabled);
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Computes the size once and caches it. For example, with id 5 and enabled true,
         * computeUInt32Size gives 1 tag byte plus 1 varint byte and computeBoolSize gives 2, for 4
         * in total; an id of 300 needs a 2-byte varint, giving 5.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeUInt32Size(1, this.id);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.enabled);
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the superclass's replacement object.
         */
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SettingEntryBuilder newBuilder() {
            return new SettingEntryBuilder();
        }

        /**
         * Copies only the prototype's fields whose presence bits are set, plus its unknown bytes.
         */
        public static SettingEntryBuilder newBuilder(SettingEntry prototype) {
            return new SettingEntryBuilder().mergeFrom(prototype);
        }

        public final SettingEntryBuilder newBuilderForType() {
            return new SettingEntryBuilder();
        }

        public final SettingEntryBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * A mutable builder whose bitField mirrors the message's presence bits. Assigning the
         * public id or enabled fields directly leaves the bit clear, so the value is carried into
         * the message but is not serialized. setId and setEnabled set the bits.
         */
        public static final class SettingEntryBuilder extends GeneratedMessageLite.Builder<SettingEntry, SettingEntryBuilder> implements SettingEntryOrBuilder {
            public int bitField;
            public int id = 0;
            public boolean enabled = false;

            private SettingEntryBuilder() {
            }

            /**
             * Resets both values to their defaults and drops all presence bits.
             */
            public final SettingEntryBuilder clear() {
                super.clear();
                this.id = 0;
                this.enabled = false;
                this.bitField = 0;
                return this;
            }

            /**
             * Goes through buildPartial and then mergeFrom, so the copy holds only fields marked
             * present, plus the unknown bytes.
             */
            public final SettingEntryBuilder clone() {
                return new SettingEntryBuilder().mergeFrom(buildPartial());
            }

            public final SettingEntry getDefaultInstanceForType() {
                return SettingEntry.getDefaultInstance();
            }

            /**
             * Cannot throw in practice, because isInitialized is always true for this message.
             */
            public final SettingEntry build() {
                SettingEntry result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Values are copied even when their bits are clear. Only the bits decide whether they
             * are serialized.
             */
            public final SettingEntry buildPartial() {
                SettingEntry result = new SettingEntry(this);
                int to_bitField = 0;
                if ((this.bitField & 1) == 1) {
                    to_bitField |= 1;
                }
                result.id = this.id;
                if ((this.bitField & 2) == 2) {
                    to_bitField |= 2;
                }
                result.enabled = this.enabled;
                result.bitField = to_bitField;
                return result;
            }

            /**
             * The default instance is skipped outright. Otherwise only present fields overwrite
             * this builder's values, and the other message's unknown bytes are appended after this
             * builder's own.
             */
            public final SettingEntryBuilder mergeFrom(SettingEntry other) {
                if (other == SettingEntry.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    setId(other.id);
                }
                if (other.hasEnabled()) {
                    setEnabled(other.enabled);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the partial message is still merged in the finally block before
             * the exception reaches the caller.
             */
            public final SettingEntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SettingEntry parsedMessage = null;
                try {
                    parsedMessage = SettingEntry.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SettingEntry) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasId() {
                return (this.bitField & 1) == 1;
            }

            public final int getId() {
                return this.id;
            }

            public final SettingEntryBuilder setId(int value) {
                this.bitField |= 1;
                this.id = value;
                return this;
            }

            public final SettingEntryBuilder clearId() {
                // Clearing the bit means that a later build leaves id out of the output.
                this.bitField &= ~1;
                this.id = 0;
                return this;
            }

            public final boolean hasEnabled() {
                return (this.bitField & 2) == 2;
            }

            public final boolean getEnabled() {
                return this.enabled;
            }

            public final SettingEntryBuilder setEnabled(boolean value) {
                this.bitField |= 2;
                this.enabled = value;
                return this;
            }

            public final SettingEntryBuilder clearEnabled() {
                this.bitField &= ~2;
                this.enabled = false;
                return this;
            }

        }
    }

    public interface SettingsRequestOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Holds one repeated field and has no optional fields, so its bitField stays 0.
     */
    public static final class SettingsRequest extends GeneratedMessageLite implements SettingsRequestOrBuilder {
        private static final SettingsRequest defaultInstance;
        public static Parser<SettingsRequest> parser;
        int bitField;
        private byte memoizedIsInitialized = (byte) -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        /**
         * The default is the shared empty list. After parsing or building, it is an unmodifiable
         * list kept in wire order.
         */
        public List<SettingEntry> settings;

        static {
            parser = new AbstractParser<SettingsRequest>() {
                public final SettingsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SettingsRequest(input, extensionRegistry);
                }
            };
            defaultInstance = new SettingsRequest();
            defaultInstance.initFields();
        }

        private void initFields() {
            this.settings = Collections.emptyList();
        }

        private SettingsRequest() {
            this.unknownFields = ByteString.EMPTY;
        }

        private SettingsRequest(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Tag 10 is field 1 with the length-delimited wire type. Each occurrence appends one
         * entry, so entries keep their order and duplicates are kept.
         */
        private SettingsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 10: {
                            // The list is created on the first entry only. mutable_bitField bit 1
                            // records that it now belongs to this message and can be appended to.
                            if ((mutable_bitField & 1) != 1) {
                                this.settings = new ArrayList<>();
                                mutable_bitField |= 1;
                            }
                            // readMessage reads the length prefix and then decodes exactly that
                            // many bytes through SettingEntry's parser.
                            this.settings.add(input.readMessage(SettingEntry.parser, extensionRegistry));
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
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps the list only if this constructor created it. With no entries, settings
                // stays the immutable empty list.
                if (this.settings instanceof ArrayList) {
                    this.settings = Collections.unmodifiableList(this.settings);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static SettingsRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final SettingsRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final Parser<SettingsRequest> getParserForType() {
            return parser;
        }

        public static SettingsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        public static SettingsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }

        /**
         * Returns the read-only list itself, without copying it.
         */
        public final List<SettingEntry> getSettingsList() {
            return this.settings;
        }

        public final int getSettingsCount() {
            return this.settings.size();
        }

        public final SettingEntry getSettings(int index) {
            // A bad index throws IndexOutOfBoundsException from the list.
            return this.settings.get(index);
        }

        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != (byte) -1) {
                return this.memoizedIsInitialized == (byte) 1;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Each entry is written as a separate field 1 record with its own length prefix, in list
         * order.
         */
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int k = 0; k < this.settings.size(); k++) {
                output.writeMessage(1, this.settings.get(k));
            }
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * computeMessageSize adds 1 tag byte and a length varint to each entry's size. For
         * example, two 4-byte entries give 6 + 6 = 12 bytes.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int k = 0; k < this.settings.size(); k++) {
                size += CodedOutputStream.computeMessageSize(1, this.settings.get(k));
            }
            size += this.unknownFields.size();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static SettingsRequestBuilder newBuilder() {
            return new SettingsRequestBuilder();
        }

        public static SettingsRequestBuilder newBuilder(SettingsRequest prototype) {
            return new SettingsRequestBuilder().mergeFrom(prototype);
        }

        public final SettingsRequestBuilder newBuilderForType() {
            return new SettingsRequestBuilder();
        }

        public final SettingsRequestBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * settings starts as the shared empty list and is copied into an ArrayList by
         * ensureSettingsIsMutable before the first add.
         */
        public static final class SettingsRequestBuilder extends GeneratedMessageLite.Builder<SettingsRequest, SettingsRequestBuilder> implements SettingsRequestOrBuilder {
            public int bitField;
            public List<SettingEntry> settings = Collections.emptyList();

            private SettingsRequestBuilder() {
            }

            public final SettingsRequestBuilder clear() {
                super.clear();
                this.settings = Collections.emptyList();
                this.bitField = 0;
                return this;
            }

            public final SettingsRequestBuilder clone() {
                return new SettingsRequestBuilder().mergeFrom(buildPartial());
            }

            public final SettingsRequest getDefaultInstanceForType() {
                return SettingsRequest.getDefaultInstance();
            }

            public final SettingsRequest build() {
                SettingsRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final SettingsRequest buildPartial() {
                SettingsRequest result = new SettingsRequest(this);
                int to_bitField = 0;
                // Copies the builder's list, so adding to the builder afterwards does not change a
                // message that has already been built.
                result.settings = Collections.unmodifiableList(new ArrayList<>(this.settings));
                result.bitField = to_bitField;
                return result;
            }

            /**
             * Appends the other message's entries instead of replacing them, so merging the same
             * request twice doubles its entries.
             */
            public final SettingsRequestBuilder mergeFrom(SettingsRequest other) {
                if (other == SettingsRequest.getDefaultInstance()) {
                    return this;
                }
                if (!other.settings.isEmpty()) {
                    addAllSettings(other.settings);
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final SettingsRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SettingsRequest parsedMessage = null;
                try {
                    parsedMessage = SettingsRequest.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SettingsRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureSettingsIsMutable() {
                // Anything that is not an ArrayList, such as the empty list or a list from
                // clearSettings, is copied before it is written to.
                if (!(this.settings instanceof ArrayList)) {
                    this.settings = new ArrayList<>(this.settings);
                }
            }

            public final List<SettingEntry> getSettingsList() {
                // A read-only view over the builder's current list, so later adds show through it.
                return Collections.unmodifiableList(this.settings);
            }

            public final int getSettingsCount() {
                return this.settings.size();
            }

            public final SettingsRequestBuilder addSettings(SettingEntry value) {
                ensureSettingsIsMutable();
                this.settings.add(value);
                return this;
            }

            public final SettingsRequestBuilder addAllSettings(Iterable<? extends SettingEntry> values) {
                ensureSettingsIsMutable();
                for (SettingEntry value : values) {
                    this.settings.add(value);
                }
                return this;
            }

            /**
             * Points back at the shared empty list, so the next add copies it again.
             */
            public final SettingsRequestBuilder clearSettings() {
                this.settings = Collections.emptyList();
                return this;
            }

            /**
             * Replaces the entries rather than appending to them.
             */
            public final SettingsRequestBuilder setSettings(Iterable<? extends SettingEntry> values) {
                return clearSettings().addAllSettings(values);
            }

        }
    }
}
