/*
 * Defines a protocol buffers lite message holding a single repeated unsigned 32-bit field, a list
 * of integers under field number 1. The stream constructor accepts both the one-value-per-tag and
 * the packed encoding, while writeTo always emits one tag per value and getSerializedSize counts
 * exactly that form. Lists are shared rather than copied where possible: the builder's bitField
 * records whether it owns a private mutable list and copies before the first change. Every list
 * handed to a message is either the shared empty list or an unmodifiable view.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IndexProtos {
    
    public static final class IndexList extends
        GeneratedMessageLite implements IndexListOrBuilder {
      private static final IndexList defaultInstance = new IndexList();

      /**
       * Raw bytes of unrecognised fields, appended unchanged after the values by writeTo.
       */
      private final ByteString unknownFields;

      /**
       * No required fields, so this always ends true; the byte cache only avoids repeating the
       * work.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
          return true;
        if (isInitialized == 0)
          return false;

        memoizedIsInitialized = 1;
        return true;
      }

      private byte memoizedIsInitialized = -1;

      public void writeTo(CodedOutputStream output)
          throws IOException {
        // Fills the size cache; its value is not needed here.
        getSerializedSize();
        // Writes the unpacked form: each value gets its own tag byte, even when the input arrived
        // packed.
        for (int i = 0; i < values_.size(); i++) {
          output.writeUInt32(1, values_.get(i));
        }
        output.writeRawBytes(unknownFields);
      }

      /**
       * Assigned by the parser, by buildInternal, or by the static block for the default instance;
       * the no-argument and builder constructors leave it null until then.
       */
      private List<Integer> values_;

      public static Parser<IndexList> PARSER =
          new AbstractParser<IndexList>() {

            public IndexList parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
              return new IndexList(input, extensionRegistry);
            }
          };

      private IndexList() {
        unknownFields = ByteString.EMPTY;
      }

      private IndexList(
          Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      public static IndexList getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public final Parser<IndexList> getParserForType() { return PARSER; }

      public static IndexListBuilder newBuilder() {
        return new IndexListBuilder();
      }

      @Override
      public IndexListBuilder newBuilderForType() {
        return new IndexListBuilder();
      }

      @Override
      public MessageLite getDefaultInstanceForType() {
        return defaultInstance;
      }

      @Override
      public IndexListBuilder toBuilder() {
        return new IndexListBuilder().mergeFromMessage(this);
      }

      public static final class IndexListBuilder extends
          Builder implements IndexListOrBuilder {
        @Override
        public IndexList buildPartial() {
          return buildInternal();
        }

        @Override
        public IndexListBuilder clone() {
          return cloneInternal();
        }

        @Override
        public IndexList build() {
          return buildChecked();
        }

        @Override
        public IndexListBuilder clear() {
          return clearInternal();
        }

        @Override
        public IndexList getDefaultInstanceForType() {
          return IndexList.getDefaultInstance();
        }

        /**
         * Starts as the shared immutable empty list; bit 0x1 of bitField is set only while values_
         * is a builder-owned ArrayList that may be changed in place.
         */
        private List<Integer> values_ = Collections.emptyList();

        private int bitField;

        private IndexListBuilder() {

        }

        private IndexListBuilder clearInternal() {
          super.clear();
          values_ = Collections.emptyList();
          bitField = (bitField & ~0x00000001);
          return this;
        }

        private IndexListBuilder cloneInternal() {
          return new IndexListBuilder().mergeFromMessage(buildInternal());
        }

        public IndexList buildChecked() {
          IndexList result = buildInternal();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Wraps an owned list as unmodifiable and clears the bit, so message and builder share the
         * list but the next builder change copies it first. Example: add [1, 2], build, then add
         * [3]: ensureValuesIsMutable copies before appending, so the built message still holds [1,
         * 2].
         */
        private IndexList buildInternal() {
          IndexList result = new IndexList(this);
          int from_bitField = bitField;
          if (((from_bitField & 0x00000001) == 0x00000001)) {
            values_ = Collections.unmodifiableList(values_);
            bitField = (bitField & ~0x00000001);
          }
          result.values_ = values_;
          return result;
        }

        @Override
        public IndexListBuilder mergeFrom(GeneratedMessageLite other) {
          return mergeFromMessage((IndexList) other);
        }

        public IndexListBuilder mergeFromMessage(IndexList other) {
          // Merging the default instance is a no-op, since it has no values and no unknown bytes.
          if (other == IndexList.getDefaultInstance()) return this;
          if (!other.values_.isEmpty()) {
            // An empty builder adopts other's read-only list without copying and marks it not
            // owned; a non-empty one copies if needed and appends, giving this builder's values
            // followed by other's.
            if (values_.isEmpty()) {
              values_ = other.values_;
              bitField = (bitField & ~0x00000001);
            } else {
              ensureValuesIsMutable();
              values_.addAll(other.values_);
            }

          }
          setUnknownFields(
              getUnknownFields().concat(other.unknownFields));
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public IndexListBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return mergeFromStream(input, extensionRegistry);
        }

        private IndexListBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          IndexList parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Values read before the error are merged by the finally block before the exception
            // reaches the caller.
            parsedMessage = (IndexList) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFromMessage(parsedMessage);
            }
          }
          return this;
        }

        /**
         * Copy-on-write step: copies the current list into a new ArrayList the first time a change
         * is needed after sharing or building.
         */
        private void ensureValuesIsMutable() {
          if (
              !((bitField & 0x00000001) == 0x00000001)) {
            values_ = new ArrayList<Integer>(values_);
            bitField |= 0x00000001;
          }
        }

        /**
         * Appends in iteration order after the values already present.
         */
        public IndexListBuilder addAllValues(
            Iterable<? extends Integer> values) {
          ensureValuesIsMutable();
          AbstractMessageLite.Builder.addAll(values, values_);
          return this;
        }
      }

      static {
        // Gives the default instance an empty list, which the no-argument constructor leaves null;
        // runs after defaultInstance and PARSER exist, since static initialisers run in source
        // order.
        defaultInstance.values_ = Collections.emptyList();
      }

      private int memoizedSerializedSize = -1;

      /**
       * Each value costs its varint length plus one tag byte, because tag 8 fits in a single byte.
       * Example: values [1, 300] give data size 1 + 2 = 3 plus 2 tag bytes, so 5 before unknown
       * bytes. The result is cached and never reset.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
          return size;

        size = 0;
        int dataSize = 0;
        for (int i = 0; i < values_.size(); i++) {
          dataSize += CodedOutputStream
            .computeUInt32SizeNoTag(values_.get(i));
        }
        size += dataSize;
        size += 1 * values_.size();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
      }

      private IndexList(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        values_ = Collections.emptyList();
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput =
            CodedOutputStream.newInstance(unknownFieldsOutput);
        // Bit 0x1 means values_ has been replaced by a fresh ArrayList during this parse, so the
        // list is allocated once however many values arrive.
        int mutable_bitField = 0;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Tag 8 is field 1 as single varints and tag 10 is field 1 length-delimited, the
            // packed form; values from both forms append to one list in input order. Tag 0 ends
            // input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFieldsCodedOutput,
                    extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                if (!((mutable_bitField & 0x00000001) == 0x00000001)) {
                  values_ = new ArrayList<Integer>();
                  mutable_bitField |= 0x00000001;
                }
                values_.add(input.readUInt32());
                break;
              }
              case 10: {
                // packed encoding of the same field
                int length = input.readRawVarint32();
                // pushLimit confines reads to the packed run's length so the loop stops at its
                // end, and popLimit restores the outer limit. A zero-length run allocates no list
                // and adds nothing.
                int limit = input.pushLimit(length);
                if (!((mutable_bitField & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
                  values_ = new ArrayList<Integer>();
                  mutable_bitField |= 0x00000001;
                }
                while (input.getBytesUntilLimit() > 0) {
                  values_.add(input.readUInt32());
                }
                input.popLimit(limit);
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e.getMessage())
              .setUnfinishedMessage(this);
        } finally {
          // Freezes the list even when parsing fails, so the unfinished message attached to the
          // exception is read-only too.
          if (((mutable_bitField & 0x00000001) == 0x00000001)) {
            values_ = Collections.unmodifiableList(values_);
          }
          try {
            unknownFieldsCodedOutput.flush();
          } catch (IOException e) {
            // Should not happen
          } finally {
            // Always assigned, holding the unknown bytes collected up to the point of success or
            // failure.
            unknownFields = unknownFieldsOutput.toByteString();
          }
          makeExtensionsImmutable();
        }
      }

      @Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

    }
    
    /**
     * Has no accessors; it only gives the message and its builder a shared type.
     */
    public interface IndexListOrBuilder extends MessageLiteOrBuilder {
    }
}
