/*
 * Defines a protocol buffers lite message for one activity record, holding an activity type, a
 * status, a count and a timestamp, plus the two enums that give type and status their wire
 * numbers. A message comes either from the builder, whose setters record which fields were set in
 * a presence bit mask, or from the stream-parsing constructor reached through PARSER. writeTo and
 * getSerializedSize emit only fields whose presence bit is set, then replay any unknown bytes kept
 * from parsing. Unrecognised data therefore survives a parse and write round trip.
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

public final class ActivityProtos {
    
    /**
     * Each constant carries its protobuf wire number, and that number is what gets written, not
     * the ordinal; fitness has ordinal 0 but is written as 15.
     */
    public enum ActivityType
        implements Internal.EnumLite {
      /**
       * <code>fitness = 15;</code>
       */
      fitness(15),
      /**
       * <code>gps_run = 19;</code>
       */
      gps_run(19),
      /**
       * <code>gps_cycle = 20;</code>
       */
      gps_cycle(20),
      ;

      /**
       * <code>fitness = 15;</code>
       */
      public static final int fitness_VALUE = 15;
      /**
       * <code>gps_run = 19;</code>
       */
      public static final int gps_run_VALUE = 19;
      /**
       * <code>gps_cycle = 20;</code>
       */
      public static final int gps_cycle_VALUE = 20;


      public final int getNumber() { return value; }

      /**
       * Returns null for any number other than 15, 19 or 20 rather than throwing; the parser
       * relies on that null to route unrecognised values into the unknown-field bytes.
       */
      public static ActivityType valueOf(int value) {
        switch (value) {
          case 15: return fitness;
          case 19: return gps_run;
          case 20: return gps_cycle;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ActivityType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Number-to-constant lookup exposed through internalGetValueMap; it delegates to valueOf, so
       * it also yields null for unknown numbers.
       */
      private static Internal.EnumLiteMap<ActivityType>
          internalValueMap =
            new Internal.EnumLiteMap<ActivityType>() {
              public ActivityType findValueByNumber(int number) {
                return ActivityType.valueOf(number);
              }
            };

      private final int value;

      private ActivityType(int value) {
        this.value = value;
      }
    }
    
    /**
     * Same pattern as ActivityType with numbers 1 to 3; 0 has no constant, so valueOf(0) returns
     * null.
     */
    public enum ActivityStatus
        implements Internal.EnumLite {
      /**
       * <code>start = 1;</code>
       */
      start(1),
          /**
           * <code>doing = 2;</code>
           */
          doing(2),
          /**
           * <code>end = 3;</code>
           */
          end(3),
          ;

      /**
       * <code>start = 1;</code>
       */
      public static final int start_VALUE = 1;
      /**
       * <code>doing = 2;</code>
       */
      public static final int doing_VALUE = 2;
      /**
       * <code>end = 3;</code>
       */
      public static final int end_VALUE = 3;


      public final int getNumber() { return value; }

      public static ActivityStatus valueOf(int value) {
        switch (value) {
          case 1: return start;
          case 2: return doing;
          case 3: return end;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ActivityStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<ActivityStatus>
          internalValueMap =
            new Internal.EnumLiteMap<ActivityStatus>() {
              public ActivityStatus findValueByNumber(int number) {
                return ActivityStatus.valueOf(number);
              }
            };

      private final int value;

      private ActivityStatus(int value) {
        this.value = value;
      }
    }

    public static final class ActivityInfo extends
        GeneratedMessageLite implements ActivityInfoOrBuilder {
      /**
       * Shared default instance; its enum fields stay null until the static block at the end of
       * the class runs initFields, because the no-argument constructor sets only unknownFields.
       */
      private static final ActivityInfo defaultInstance = new ActivityInfo();

      /**
       * Raw bytes of fields the parser did not recognise, including enum values with no constant;
       * writeTo appends them verbatim after the known fields.
       */
      private final ByteString unknownFields;

      private ActivityInfo() {
        unknownFields = ByteString.EMPTY;
      }

      /**
       * Values are package-private so buildInternal can assign them directly; a value reaches the
       * wire only when its bit in bitField is set.
       */
      ActivityType type;

      ActivityStatus status;

      int count;

      long timestamp;

      public static ActivityInfo getDefaultInstance() {
        return defaultInstance;
      }

      public final ActivityInfo getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Each parse creates a new message through the stream constructor; on error the partial
       * result travels inside the thrown exception.
       */
      public static Parser<ActivityInfo> PARSER =
          new AbstractParser<ActivityInfo>() {
            public ActivityInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
              return new ActivityInfo(input, extensionRegistry);
            }
          };

      @Override
      public Parser<ActivityInfo> getParserForType() { return PARSER; }

      /**
       * Presence mask: 0x1 type, 0x2 status, 0x4 count, 0x8 timestamp. An unset field still holds
       * its default in memory but is neither written nor counted in the size.
       */
      int bitField;
      /**
       * -1 means not yet computed. The cache is never reset, so fields must not change after the
       * first size request.
       */
      private int memoizedSerializedSize = -1;

      /**
       * No field is required, so the check always ends true; the byte cache (-1 unknown, 0 false,
       * 1 true) only skips the work on later calls.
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
        // Fills the size cache; the returned value is not needed for this flat message.
        getSerializedSize();
        // Tag for field 1 with varint wire type; type is non-null here because the bit is only
        // ever set together with a non-null value.
        if (((bitField & 0x00000001) == 0x00000001))
          output.writeEnum(1, type.getNumber());
        if (((bitField & 0x00000002) == 0x00000002))
          output.writeEnum(2, status.getNumber());
        if (((bitField & 0x00000004) == 0x00000004))
          output.writeUInt32(3, count);
        if (((bitField & 0x00000008) == 0x00000008))
          output.writeInt64(4, timestamp);
        // Unknown bytes go last, so a parsed message re-serialises fields this code does not know.
        output.writeRawBytes(unknownFields);
      }

      /**
       * Adds, per present field, the tag size plus the varint size of its value. Example: type
       * gps_run and count 300 give computeEnumSize(1, 19) = 1 + 1 = 2 and computeUInt32Size(3,
       * 300) = 1 + 2 = 3, so 5 bytes before unknown fields. A negative timestamp alone costs 1 +
       * 10 bytes as an int64 varint.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
          return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001))
          size += CodedOutputStream
            .computeEnumSize(1, type.getNumber());
        if (((bitField & 0x00000002) == 0x00000002))
          size += CodedOutputStream
            .computeEnumSize(2, status.getNumber());
        if (((bitField & 0x00000004) == 0x00000004))
          size += CodedOutputStream
            .computeUInt32Size(3, count);
        if (((bitField & 0x00000008) == 0x00000008))
          size += CodedOutputStream
            .computeInt64Size(4, timestamp);
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
      }

      private ActivityInfo(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Starts from the defaults so fields absent from the input read back as fitness, start, 0
        // and 0.
        initFields();
        ByteString.Output unknownFieldsOutput = ByteString.newOutput();
        CodedOutputStream unknownFieldsCodedOutput =
            CodedOutputStream.newInstance(unknownFieldsOutput);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            // Tags are the field number shifted left by 3 plus wire type 0, so 8, 16, 24 and 32
            // are fields 1 to 4. The default label matches every other tag wherever it sits in the
            // switch. Tag 0 marks end of input, and a false return from parseUnknownField also
            // stops the loop.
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
                int rawValue = input.readEnum();
                ActivityType value = ActivityType.valueOf(rawValue);
                // An enum number with no constant is not dropped: tag and raw number are
                // re-encoded into the unknown bytes and the presence bit stays clear, so the field
                // keeps its default in memory while a later writeTo still emits the original
                // number.
                if (value == null) {
                  unknownFieldsCodedOutput.writeRawVarint32(tag);
                  unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                } else {
                  bitField |= 0x00000001;
                  type = value;
                }
                break;
              }
              case 16: {
                int rawValue = input.readEnum();
                ActivityStatus value = ActivityStatus.valueOf(rawValue);
                if (value == null) {
                  unknownFieldsCodedOutput.writeRawVarint32(tag);
                  unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                } else {
                  bitField |= 0x00000002;
                  status = value;
                }
                break;
              }
              case 24: {
                // A repeated field number simply overwrites the earlier value, so the last
                // occurrence wins; the same holds for every field here.
                bitField |= 0x00000004;
                count = input.readUInt32();
                break;
              }
              case 32: {
                bitField |= 0x00000008;
                timestamp = input.readInt64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the half-built message so callers such as mergeFromStream can keep the fields
          // read before the error.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e.getMessage())
              .setUnfinishedMessage(this);
        } finally {
          // Runs on success and failure alike, so unknownFields is always assigned, holding
          // whatever unknown bytes were gathered before a failure.
          try {
            unknownFieldsCodedOutput.flush();
          } catch (IOException e) {
            // Should not happen
          } finally {
            unknownFields = unknownFieldsOutput.toByteString();
          }
          makeExtensionsImmutable();
        }
      }

      /**
       * Used only by buildInternal; field values and presence bits are copied in afterwards, not
       * here.
       */
      private ActivityInfo(
          GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      /**
       * Also called from the static block to give the default instance non-null enums.
       */
      private void initFields() {
        type = ActivityType.fitness;
        status = ActivityStatus.start;
        count = 0;
        timestamp = 0L;
      }

      @Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static ActivityInfoBuilder newBuilder() {
        return new ActivityInfoBuilder();
      }

      @Override
      public ActivityInfoBuilder newBuilderForType() {
        return new ActivityInfoBuilder();
      }

      @Override
      public ActivityInfoBuilder toBuilder() {
        // Copies only fields whose presence bit is set, plus unknown bytes, so presence survives
        // the round trip.
        return new ActivityInfoBuilder().mergeFromMessage(this);
      }

      public static final class ActivityInfoBuilder extends
          GeneratedMessageLite.Builder implements ActivityInfoOrBuilder {
        @Override
        public ActivityInfo buildPartial() {
          return buildInternal();
        }

        @Override
        public ActivityInfo build() {
          return buildChecked();
        }

        @Override
        public ActivityInfoBuilder clear() {
          return clearInternal();
        }

        @Override
        public ActivityInfo getDefaultInstanceForType() {
          return ActivityInfo.getDefaultInstance();
        }

        @Override
        public ActivityInfoBuilder clone() {
          return cloneInternal();
        }

        /**
         * Builder defaults match initFields, so build() on a fresh builder gives the same values
         * as the default instance.
         */
        private ActivityType type = ActivityType.fitness;

        private ActivityStatus status = ActivityStatus.start;

        private int count ;

        private long timestamp ;

        /**
         * Same bit layout as the message's bitField; each setter sets its bit and clear resets all
         * four.
         */
        private int bitField;

        private ActivityInfoBuilder() {

        }

        private ActivityInfoBuilder clearInternal() {
          super.clear();
          type = ActivityType.fitness;
          bitField = (bitField & ~0x00000001);
          status = ActivityStatus.start;
          bitField = (bitField & ~0x00000002);
          count = 0;
          bitField = (bitField & ~0x00000004);
          timestamp = 0L;
          bitField = (bitField & ~0x00000008);
          return this;
        }

        private ActivityInfoBuilder cloneInternal() {
          // Clones by building a message and merging it into a fresh builder, which carries over
          // set fields and unknown bytes.
          return new ActivityInfoBuilder().mergeFromMessage(buildInternal());
        }

        /**
         * isInitialized is always true for this message, so this never throws.
         */
        public ActivityInfo buildChecked() {
          ActivityInfo result = buildInternal();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * All four values are copied whether set or not; only the bit mask decides what is
         * serialised. Each call creates a new message, so later setter calls do not alter earlier
         * results.
         */
        private ActivityInfo buildInternal() {
          ActivityInfo result = new ActivityInfo(this);
          int from_bitField = bitField;
          int to_bitField = 0;
          if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
          }
          result.type = type;
          if (((from_bitField & 0x00000002) == 0x00000002)) {
            to_bitField |= 0x00000002;
          }
          result.status = status;
          if (((from_bitField & 0x00000004) == 0x00000004)) {
            to_bitField |= 0x00000004;
          }
          result.count = count;
          if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000008;
          }
          result.timestamp = timestamp;
          result.bitField = to_bitField;
          return result;
        }

        @Override
        public ActivityInfoBuilder mergeFrom(
            GeneratedMessageLite other) {
          // Throws ClassCastException if given a different message type.
          return mergeFromMessage((ActivityInfo) other);
        }

        public ActivityInfoBuilder mergeFromMessage(ActivityInfo other) {
          // Identity test against the shared default is a shortcut: it has no set fields and no
          // unknown bytes, so merging it changes nothing.
          if (other == ActivityInfo.getDefaultInstance()) return this;
          // Only set fields overwrite. Example: if other has only count 7 set, type and status
          // here are unchanged and count becomes 7.
          if ((other.bitField & 0x00000001) == 0x00000001) {
            setType(other.type);
          }
          if ((other.bitField & 0x00000002) == 0x00000002) {
            setStatus(other.status);
          }
          if ((other.bitField & 0x00000004) == 0x00000004) {
            setCount(other.count);
          }
          if ((other.bitField & 0x00000008) == 0x00000008) {
            setTimestamp(other.timestamp);
          }
          // Unknown bytes accumulate across merges rather than being replaced.
          setUnknownFields(
              getUnknownFields().concat(other.unknownFields));
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public ActivityInfoBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          return mergeFromStream(input, extensionRegistry);
        }

        private ActivityInfoBuilder mergeFromStream(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          ActivityInfo parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Fields read before the failure are merged by the finally block, then the exception
            // still propagates to the caller.
            parsedMessage = (ActivityInfo) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFromMessage(parsedMessage);
            }
          }
          return this;
        }

        public ActivityInfoBuilder setType(
            ActivityType value) {
          // Rejecting null keeps every set presence bit paired with a non-null value, which
          // writeTo and getSerializedSize dereference.
          if (value == null) {
            throw new NullPointerException();
          }
          bitField |= 0x00000001;
          type = value;

          return this;
        }

        public ActivityInfoBuilder setStatus(
            ActivityStatus value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField |= 0x00000002;
          status = value;

          return this;
        }

        /**
         * Stores the raw int; it is written as uint32, so a negative value goes out as its
         * unsigned 32-bit form.
         */
        public ActivityInfoBuilder setCount(int value) {
          bitField |= 0x00000004;
          count = value;

          return this;
        }

        /**
         * Any long is accepted; negative values take 10 bytes on the wire as int64.
         */
        public ActivityInfoBuilder setTimestamp(long value) {
          bitField |= 0x00000008;
          timestamp = value;

          return this;
        }
      }

      static {
        // Runs after defaultInstance and PARSER are created, because static initialisers execute
        // in source order.
        defaultInstance.initFields();
      }
    }
    
    /**
     * Has no accessors; it only gives the message and its builder a shared type.
     */
    public interface ActivityInfoOrBuilder extends MessageLiteOrBuilder {
    }
}
