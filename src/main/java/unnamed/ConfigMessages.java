/*
 * Defines a protocol buffer lite message with nine numbered fields, plus its parser and builder:
 * eight single scalar or bytes fields and one repeated boolean list. Bytes are decoded by the
 * stream constructor reached through PARSER. It records in bitField0_ which single fields appeared
 * and keeps unrecognised tags as raw unknown-field bytes. writeTo and getSerializedSize emit only
 * fields whose presence bits are set, in field-number order, followed by the saved unknown bytes.
 * ConfigBuilder collects values with its own presence bits and copies them into a new message in
 * buildPartial; mergeMessage and the stream merge overlay one message onto the builder field by
 * field.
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

public final class ConfigMessages {

    public interface ConfigOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Field numbers 1 to 9 map in order to first, enabled, active, limit, window, flags, timeout,
     * payload and priority.
     */
    public static final class Config extends GeneratedMessageLite implements ConfigMessages.ConfigOrBuilder {
        /**
         * Every parse through this parser ends in the stream constructor; the extra byte argument
         * only selects the package-private overload and carries no value.
         */
        public static Parser<Config> PARSER = new AbstractParser<Config>() {
            @Override
            public ConfigMessages.Config parsePartialFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
                return new ConfigMessages.Config(paramCodedInputStream, paramExtensionRegistryLite, (byte) 0);
            }
        };
        /**
         * Shared empty message set up in the static block; mergeMessage recognises it by identity
         * as having nothing to copy.
         */
        private static final Config DEFAULT_INSTANCE;
        private final ByteString unknownFields;
        /**
         * Presence bits for the single fields: 1 first, 2 enabled, 4 active, 8 limit, 16 window,
         * 32 timeout, 64 payload, 128 priority. The repeated flags have no bit here, and writeTo
         * and mergeMessage go by the list's contents instead.
         */
        int bitField0_;
        int first;
        boolean enabled;
        boolean active;
        int limit;
        int window;
        private List<Boolean> flags;
        int timeout;
        ByteString payload;
        int priority;
        private byte memoizedIsInitialized;
        /**
         * -1 means not yet computed; getSerializedSize stores its first result here, so a field
         * changed after the size was first asked for is not reflected in it.
         */
        private int memoizedSerializedSize;

        private Config(GeneratedMessageLite.Builder paramBuilder) {
            super(paramBuilder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Unknown bytes gathered by the builder's base class are carried into the built
            // message.
            this.unknownFields = paramBuilder.getUnknownFields();
        }

        private Config() {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = ByteString.EMPTY;
        }

        public static Config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads tags until end of input (tag 0) or until parseUnknownField reports an end of
         * group. Each tag is the field number shifted left by 3, ORed with the wire type, so 8 is
         * field 1 as a varint, 50 is field 6 length-delimited and 66 is field 8 length-delimited.
         */
        private Config(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Defaults go in first so absent fields read as zero, false or empty.
            initFields();
            // Unrecognised tags are re-encoded into this buffer and end up in unknownFields, which
            // writeTo appends after the known fields.
            ByteString.Output localOutput = ByteString.newOutput();
            CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
            // Local bit 32 marks that flags was replaced by a fresh ArrayList during this parse;
            // it is separate from bitField0_ and only drives the freeze in the finally block.
            int i = 0;
            try {
                for (boolean bool = false; !bool; ) {
                    int j = paramCodedInputStream.readTag();
                    int k;
                    switch (j) {
                        case 0:
                            bool = true;
                            break;
                        // A repeated single field overwrites its earlier value, and the presence
                        // bit simply stays set.
                        case 8:
                            this.bitField0_ |= 1;
                            this.first = paramCodedInputStream.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.enabled = paramCodedInputStream.readBool();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.active = paramCodedInputStream.readBool();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.limit = paramCodedInputStream.readUInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.window = paramCodedInputStream.readUInt32();
                            break;
                        case 48:
                            // The first unpacked flag swaps the shared empty list for a growable
                            // one; later ones append to it.
                            if ((i & 0x20) != 32) {
                                this.flags = new ArrayList();
                                i |= 32;
                            }
                            this.flags.add(Boolean.valueOf(paramCodedInputStream.readBool()));
                            break;
                        case 50:
                            // Packed encoding of the repeated flags.
                            k = paramCodedInputStream.pushLimit(paramCodedInputStream.readRawVarint32());
                            // A zero-length packed run allocates nothing, so flags stays the
                            // shared empty list. Example: a run of length 3 holding 01 00 01
                            // appends true, false, true.
                            if (((i & 0x20) != 32) && (paramCodedInputStream.getBytesUntilLimit() > 0)) {
                                this.flags = new ArrayList();
                                i |= 32;
                            }
                            while (paramCodedInputStream.getBytesUntilLimit() > 0) {
                                this.flags.add(Boolean.valueOf(paramCodedInputStream.readBool()));
                            }
                            // Restoring the outer limit lets the loop go on with the tags after
                            // the packed run.
                            paramCodedInputStream.popLimit(k);
                            break;
                        case 56:
                            this.bitField0_ |= 32;
                            this.timeout = paramCodedInputStream.readUInt32();
                            break;
                        case 66:
                            this.bitField0_ |= 64;
                            this.payload = paramCodedInputStream.readBytes();
                            break;
                        case 72:
                            this.bitField0_ |= 128;
                            this.priority = paramCodedInputStream.readUInt32();
                            break;
                        // A false return means an end-group tag was read, which ends this message.
                        default:
                            if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j)) {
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
                // Runs on success and failure alike, so even a partial message exposes a read-only
                // flags list.
                if ((i & 0x20) == 32) {
                    this.flags = Collections.unmodifiableList(this.flags);
                }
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
        public Parser<Config> getParserForType() {
            return PARSER;
        }

        private void initFields() {
            this.first = 0;
            this.enabled = false;
            this.active = false;
            this.limit = 0;
            this.window = 0;
            this.flags = Collections.emptyList();
            this.timeout = 0;
            this.payload = ByteString.EMPTY;
            this.priority = 0;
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
            // Called to fill memoizedSerializedSize before any bytes are written; its return value
            // is not used here.
            getSerializedSize();
            if ((this.bitField0_ & 0x1) == 1) {
                paramCodedOutputStream.writeUInt32(1, this.first);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                paramCodedOutputStream.writeBool(2, this.enabled);
            }
            if ((this.bitField0_ & 0x4) == 4) {
                paramCodedOutputStream.writeBool(3, this.active);
            }
            if ((this.bitField0_ & 0x8) == 8) {
                paramCodedOutputStream.writeUInt32(4, this.limit);
            }
            if ((this.bitField0_ & 0x10) == 16) {
                paramCodedOutputStream.writeUInt32(5, this.window);
            }
            // Flags are written unpacked, one tag-6 varint per element, even when they arrived
            // packed; the parser accepts both forms.
            for (int i = 0; i < this.flags.size(); i++) {
                paramCodedOutputStream.writeBool(6, ((Boolean) this.flags.get(i)).booleanValue());
            }
            if ((this.bitField0_ & 0x20) == 32) {
                paramCodedOutputStream.writeUInt32(7, this.timeout);
            }
            if ((this.bitField0_ & 0x40) == 64) {
                paramCodedOutputStream.writeBytes(8, this.payload);
            }
            if ((this.bitField0_ & 0x80) == 128) {
                paramCodedOutputStream.writeUInt32(9, this.priority);
            }
            // Unknown bytes go last, so tags the parser did not recognise are passed through as
            // they were read.
            paramCodedOutputStream.writeRawBytes(this.unknownFields);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            // Example: with only first = 300 present, the size is 1 tag byte plus 2 varint bytes,
            // so 3; adding two flags gives 3 + 2 + 2 = 7.
            if (i == -1) {
                i = 0;
                if ((this.bitField0_ & 0x1) == 1) {
                    i += CodedOutputStream.computeUInt32Size(1, this.first);
                }
                if ((this.bitField0_ & 0x2) == 2) {
                    i += CodedOutputStream.computeBoolSize(2, this.enabled);
                }
                if ((this.bitField0_ & 0x4) == 4) {
                    i += CodedOutputStream.computeBoolSize(3, this.active);
                }
                if ((this.bitField0_ & 0x8) == 8) {
                    i += CodedOutputStream.computeUInt32Size(4, this.limit);
                }
                if ((this.bitField0_ & 0x10) == 16) {
                    i += CodedOutputStream.computeUInt32Size(5, this.window);
                }
                // One data byte and one tag byte per flag.
                i += 1 * this.flags.size();
                i += this.flags.size();
                if ((this.bitField0_ & 0x20) == 32) {
                    i += CodedOutputStream.computeUInt32Size(7, this.timeout);
                }
                if ((this.bitField0_ & 0x40) == 64) {
                    i += CodedOutputStream.computeBytesSize(8, this.payload);
                }
                if ((this.bitField0_ & 0x80) == 128) {
                    i += CodedOutputStream.computeUInt32Size(9, this.priority);
                }
                i += this.unknownFields.size();
                this.memoizedSerializedSize = i;
            }
            return i;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ConfigBuilder newBuilder() {
            return new ConfigBuilder();
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return new ConfigBuilder();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            // Copies only fields whose presence bits are set, plus any flags and the unknown
            // bytes, into a fresh builder.
            MessageLite.Builder localBuilder = new ConfigBuilder().mergeMessage(this);
            return localBuilder;
        }

        Config(GeneratedMessageLite.Builder paramBuilder, byte paramByte) {
            this(paramBuilder);
        }

        Config(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite, byte paramByte) throws InvalidProtocolBufferException {
            this(paramCodedInputStream, paramExtensionRegistryLite);
        }

        static {
            // Created through the no-argument constructor and then reset to defaults, with no
            // presence bits set.
            DEFAULT_INSTANCE = new Config();
            DEFAULT_INSTANCE.initFields();
        }

        public static final class ConfigBuilder
                extends GeneratedMessageLite.Builder<Config, ConfigBuilder>
                implements ConfigMessages.ConfigOrBuilder {
            private ByteString payload = ByteString.EMPTY;
            /**
             * Uses one more bit than the message: 32 marks that flags is a private mutable list,
             * so timeout, payload and priority sit at 64, 128 and 256 here.
             */
            private int bitField0_;
            private int first;
            private boolean enabled;
            private boolean active;
            private int limit;
            private int window;
            /**
             * Starts as the shared empty list; ensureFlagsMutable copies it before any write.
             */
            private List<Boolean> flags = Collections.emptyList();
            private int timeout;
            private int priority;

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final ConfigMessages.Config getDefaultInstanceForType() {
                return ConfigMessages.Config.getDefaultInstance();
            }

            private ConfigBuilder() {
            }

            @Override
            public final ConfigMessages.Config build() {
                ConfigMessages.Config localConfig = buildPartial();
                if (!localConfig.isInitialized()) {
                    throw newUninitializedMessageException(localConfig);
                }
                return localConfig;
            }

            @Override
            public final ConfigMessages.Config buildPartial() {
                // Translates builder presence bits to message bits: 1 to 16 copy straight across,
                // while builder 64, 128 and 256 become message 32, 64 and 128. Example: builder
                // bits 0x1C1 (first, timeout, payload, priority) become message bits 0xE1.
                ConfigMessages.Config localConfig = new ConfigMessages.Config(this, (byte) 0);
                int i = this.bitField0_;
                int j = 0;
                if ((i & 0x1) == 1) {
                    j |= 1;
                }
                // Values are copied even when their bit is clear; only the bits decide what is
                // later serialized or merged.
                localConfig.first = this.first;
                if ((i & 0x2) == 2) {
                    j |= 2;
                }
                localConfig.enabled = this.enabled;
                if ((i & 0x4) == 4) {
                    j |= 4;
                }
                localConfig.active = this.active;
                if ((i & 0x8) == 8) {
                    j |= 8;
                }
                localConfig.limit = this.limit;
                if ((i & 0x10) == 16) {
                    j |= 16;
                }
                localConfig.window = this.window;
                // The mutable list is frozen and handed to the message, and bit 32 is cleared, so
                // the next builder write copies the list instead of changing the built message's
                // list.
                if ((this.bitField0_ & 0x20) == 32) {
                    this.flags = Collections.unmodifiableList(this.flags);
                    this.bitField0_ &= -33;
                }
                localConfig.flags = this.flags;
                if ((i & 0x40) == 64) {
                    j |= 32;
                }
                localConfig.timeout = this.timeout;
                if ((i & 0x80) == 128) {
                    j |= 64;
                }
                localConfig.payload = this.payload;
                if ((i & 0x100) == 256) {
                    j |= 128;
                }
                localConfig.priority = this.priority;
                localConfig.bitField0_ = j;
                return localConfig;
            }

            private ConfigBuilder clearFields() {
                // Resets every field to its default and clears its bit, including bit 32, so flags
                // goes back to the shared empty list.
                super.clear();
                this.first = 0;
                this.bitField0_ &= -2;
                this.enabled = false;
                this.bitField0_ &= -3;
                this.active = false;
                this.bitField0_ &= -5;
                this.limit = 0;
                this.bitField0_ &= -9;
                this.window = 0;
                this.bitField0_ &= -17;
                this.flags = Collections.emptyList();
                this.bitField0_ &= -33;
                this.timeout = 0;
                this.bitField0_ &= -65;
                this.payload = ByteString.EMPTY;
                this.bitField0_ &= -129;
                this.priority = 0;
                this.bitField0_ &= -257;
                return this;
            }

            @Override
            public final ConfigBuilder clone() {
                // Goes through a built message, so the clone gets the same values and presence
                // bits; both builders share the read-only flags list until one of them writes to
                // it.
                return new ConfigBuilder().mergeMessage(buildPartial());
            }

            public final ConfigBuilder mergeMessage(ConfigMessages.Config paramConfig) {
                // The default instance is matched by identity only; any other empty message still
                // runs the steps below, which then change nothing.
                if (paramConfig == ConfigMessages.Config.getDefaultInstance()) {
                    return this;
                }
                // Single fields are copied only when present in the source, overwriting this
                // builder's value and setting its bit.
                if ((paramConfig.bitField0_ & 0x1) == 1) {
                    setFirst(paramConfig.first);
                }
                if ((paramConfig.bitField0_ & 0x2) == 2) {
                    setEnabled(paramConfig.enabled);
                }
                if ((paramConfig.bitField0_ & 0x4) == 4) {
                    setActive(paramConfig.active);
                }
                if ((paramConfig.bitField0_ & 0x8) == 8) {
                    setLimit(paramConfig.limit);
                }
                if ((paramConfig.bitField0_ & 0x10) == 16) {
                    setWindow(paramConfig.window);
                }
                // Flags are appended, not replaced. When this builder holds none, it borrows the
                // source's read-only list and clears bit 32, so a later add copies it first.
                if (!paramConfig.flags.isEmpty()) {
                    if (this.flags.isEmpty()) {
                        this.flags = paramConfig.flags;
                        this.bitField0_ &= -33;
                    } else {
                        ensureFlagsMutable();
                        this.flags.addAll(paramConfig.flags);
                    }
                }
                if ((paramConfig.bitField0_ & 0x20) == 32) {
                    setTimeout(paramConfig.timeout);
                }
                if ((paramConfig.bitField0_ & 0x40) == 64) {
                    setPayload(paramConfig.payload);
                }
                if ((paramConfig.bitField0_ & 0x80) == 128) {
                    setPriority(paramConfig.priority);
                }
                // Unknown bytes accumulate: the source's are appended after the ones already held.
                setUnknownFields(getUnknownFields().concat(paramConfig.unknownFields));
                return this;
            }

            @Override
            public final ConfigBuilder mergeFrom(ConfigMessages.Config paramConfig) {
                return mergeMessage(paramConfig);
            }

            @Override
            public final ConfigBuilder clear() {
                return clearFields();
            }

            /**
             * On a parse error, the partial message from the exception is still merged in the
             * finally block before the exception propagates, so the builder keeps what was read.
             */
            private ConfigBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
                ConfigMessages.Config localConfig = null;
                try {
                    localConfig = (ConfigMessages.Config) ConfigMessages.Config.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                    localConfig = (ConfigMessages.Config) localInvalidProtocolBufferException.getUnfinishedMessage();
                    throw localInvalidProtocolBufferException;
                } finally {
                    if (localConfig != null) {
                        mergeMessage(localConfig);
                    }
                }
                return this;
            }

            @Override
            public final ConfigBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
                return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
            }

            public final ConfigBuilder setFirst(int paramInt) {
                this.bitField0_ |= 1;
                this.first = paramInt;
                return this;
            }

            public final ConfigBuilder setEnabled(boolean paramBoolean) {
                this.bitField0_ |= 2;
                this.enabled = paramBoolean;
                return this;
            }

            public final ConfigBuilder setActive(boolean paramBoolean) {
                this.bitField0_ |= 4;
                this.active = paramBoolean;
                return this;
            }

            public final ConfigBuilder setLimit(int paramInt) {
                this.bitField0_ |= 8;
                this.limit = paramInt;
                return this;
            }

            public final ConfigBuilder setWindow(int paramInt) {
                this.bitField0_ |= 16;
                this.window = paramInt;
                return this;
            }

            /**
             * Copies the list first if it is shared or empty, then appends the given elements.
             */
            public final ConfigBuilder addAllFlags(Iterable<? extends Boolean> paramIterable) {
                ensureFlagsMutable();
                AbstractMessageLite.Builder.addAll(paramIterable, this.flags);
                return this;
            }

            /**
             * Bit 32 means the list is already a private ArrayList; otherwise the current
             * contents, shared or empty, are copied into a new one.
             */
            private void ensureFlagsMutable() {
                if ((this.bitField0_ & 0x20) != 32) {
                    this.flags = new ArrayList(this.flags);
                    this.bitField0_ |= 32;
                }
            }

            /**
             * Timeout uses builder bit 64 because 32 is taken by the flags copy marker.
             */
            public final ConfigBuilder setTimeout(int paramInt) {
                this.bitField0_ |= 64;
                this.timeout = paramInt;
                return this;
            }

            public final ConfigBuilder setPayload(ByteString paramByteString) {
                // Null is rejected here, at the point of setting, rather than later at build or
                // write time.
                if (paramByteString == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.payload = paramByteString;
                return this;
            }

            public final ConfigBuilder setPriority(int paramInt) {
                this.bitField0_ |= 256;
                this.priority = paramInt;
                return this;
            }
        }
    }

}
