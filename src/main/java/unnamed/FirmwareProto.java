/*
 * Protobuf-lite message classes: the enums FileType and ResultCode, and the messages FileStatus
 * (type, result, size), Region (start, end), DataChunk (offset, bytes) and Payload, which holds a
 * FileType plus either a Region or a DataChunk. Each message parses itself in a private stream
 * constructor and records which fields were seen in a bitField0 presence mask. It caches its
 * encoded size and writes only present fields, followed by any unknown bytes it kept during
 * parsing. Builders collect values, and buildInternal copies values and presence bits into a new
 * message. Merge methods overlay only the present fields and append unknown bytes, and Payload
 * nests Region and DataChunk through readMessage and mergePayload.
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

public final class FirmwareProto {
  /**
   * Enum values carry wire numbers 1 to 3. valueOf maps any other number to null, which the
   * parsers use to keep an unrecognized value instead of failing.
   */
  public enum FileType
          implements Internal.EnumLite {
    FIRMWARE(1),
    FONT(2),
    NX2_WATCH_SKIN(3),
    ;

    public static final int FIRMWARE_VALUE = 1;
    public static final int FONT_VALUE = 2;
    public static final int NX2_WATCH_SKIN_VALUE = 3;

    @Override
    public final int getNumber() {
      return this.number;
    }

    /**
     * Maps a wire number to its constant. For example, 2 gives FONT, while 0 or 4 give null, and
     * callers must handle the null.
     */
    public static FileType valueOf(int value) {
      switch (value) {
        case 1:
          return FileType.FIRMWARE;
        case 2:
          return FileType.FONT;
        case 3:
          return FileType.NX2_WATCH_SKIN;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<FileType> internalGetValueMap() {
      return FileType.VALUE_MAP;
    }

    /**
     * Delegates to valueOf, so number lookups through the map and through the switch always agree.
     */
    private static Internal.EnumLiteMap<FileType> VALUE_MAP = new Internal.EnumLiteMap<FileType>() {
      @Override
      public final FileType findValueByNumber(int number) {
        return valueOf(number);
      }
    };

    private FileType(int value) {
      this.number = value;
    }

    private final int number;

  }

  /**
   * Result codes use wire numbers 1 to 6. Each number is also exposed as a _VALUE int constant
   * with the same value.
   */
  public enum ResultCode
          implements Internal.EnumLite {
    SUCCESS(1),
    CRC(2),
    DATA_LENGTH_TOO_LARGE(3),
    DATA_LENGTH_TOO_SMAILL(4),
    FILE_NOT_SUPPORT(5),
    REPEATE_WITH_STORE(6),
    ;

    public static final int CRC_VALUE = 2;
    public static final int DATA_LENGTH_TOO_LARGE_VALUE = 3;
    public static final int DATA_LENGTH_TOO_SMAILL_VALUE = 4;
    public static final int FILE_NOT_SUPPORT_VALUE = 5;
    public static final int REPEATE_WITH_STORE_VALUE = 6;
    public static final int SUCCESS_VALUE = 1;

    @Override
    public final int getNumber() {
      return this.number;
    }

    /**
     * Same null-for-unknown rule as FileType.valueOf. For example, 7 gives null, and the
     * FileStatus parser then stores the raw tag and value as unknown bytes.
     */
    public static ResultCode valueOf(int value) {
      switch (value) {
        case 1:
          return ResultCode.SUCCESS;
        case 2:
          return ResultCode.CRC;
        case 3:
          return ResultCode.DATA_LENGTH_TOO_LARGE;
        case 4:
          return ResultCode.DATA_LENGTH_TOO_SMAILL;
        case 5:
          return ResultCode.FILE_NOT_SUPPORT;
        case 6:
          return ResultCode.REPEATE_WITH_STORE;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<ResultCode> internalGetValueMap() {
      return ResultCode.VALUE_MAP;
    }

    private static Internal.EnumLiteMap<ResultCode> VALUE_MAP = new Internal.EnumLiteMap<ResultCode>() {
      @Override
      public final ResultCode findValueByNumber(int number) {
        return valueOf(number);
      }
    };

    private ResultCode(int value) {
      this.number = value;
    }

    private final int number;

  }

  public interface FileStatusOrBuilder
          extends MessageLiteOrBuilder {
  }

  /**
   * Wire layout: field 1 is type (enum, tag 8), field 2 is result (enum, tag 16), field 3 is size
   * (uint32, tag 24).
   */
  public static final class FileStatus
          extends GeneratedMessageLite
          implements FileStatusOrBuilder {
    public static Parser<FileStatus> parser;
    private static final FileStatus defaultInstance;
    /**
     * Presence bits: 0x1 for type, 0x2 for result, 0x4 for size. A field with its bit clear is
     * skipped by writeTo and getSerializedSize even though it holds a default value.
     */
    int bitField0;
    FileType type;
    /**
     * result and size can be written from outside. getSerializedSize caches its answer on the
     * first call, so a change made after that is not reflected in the cached size.
     */
    public ResultCode result;
    public int size;
    /**
     * -1 means not yet computed and 1 means initialized. Nothing in this class stores 0.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    /**
     * Raw bytes of fields the parser did not recognize. They are written back unchanged after the
     * known fields so they survive a round trip.
     */
    private final ByteString unknownFields;

    static {
      // Every parse builds a fresh FileStatus through the stream constructor below.
      parser = new AbstractParser<FileStatus>() {
                 @Override
                 public final FileStatus parsePartialFrom(CodedInputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                   return new FileStatus(input, extensionRegistry);
                 }
               };
      // The default instance has bitField0 set to 0 and no unknown bytes, so it encodes to zero
      // bytes. Merge methods test for it by identity.
      defaultInstance = new FileStatus();
      defaultInstance.initFields();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
      return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
      // Only fields whose presence bit is set are copied into the new builder.
      return new Builder().mergeFileStatus(this);
    }

    /**
     * Reads tags until tag 0 (end of input). A tag is the field number shifted left three bits,
     * ORed with the wire type. For example, bytes 08 02 10 01 18 A0 01 give type FONT, result
     * SUCCESS and size 160, with all three bits set.
     */
    private FileStatus(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      // Unknown fields are copied into this buffer during the loop and frozen into unknownFields
      // in the finally block.
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              // parseUnknownField copies the whole field into codedOutput. It returns false on an
              // end-group tag, which ends this message.
              if (!parseUnknownField(input, codedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            case 8: {
              int rawValue = input.readEnum();
              FileType value = FileType.valueOf(rawValue);
              // Unrecognized enum values are kept as unknown fields.
              if (value == null) {
                // An unrecognized enum number is stored as its raw tag and value among the unknown
                // bytes, so it is written back later. The presence bit stays clear and type keeps
                // its default. The continue only moves on to the next tag.
                codedOutput.writeRawVarint32(tag);
                codedOutput.writeRawVarint32(rawValue);
                continue;
              }
              bitField0 |= 0x1;
              type = value;
              break;
            }
            case 16: {
              int rawValue = input.readEnum();
              ResultCode value = ResultCode.valueOf(rawValue);
              if (value == null) {
                codedOutput.writeRawVarint32(tag);
                codedOutput.writeRawVarint32(rawValue);
                continue;
              }
              bitField0 |= 0x2;
              result = value;
              break;
            }
            case 24:
              bitField0 |= 0x4;
              // readUInt32 returns a Java int, so encoded values above Integer.MAX_VALUE show up
              // here as negative numbers.
              size = input.readUInt32();
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partially filled message so that Builder.mergeFrom can still merge the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped, so callers of the parser only handle
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on both success and failure, so the final unknownFields field is
        // always assigned. Flushing first is needed because toByteString would otherwise miss
        // buffered bytes.
        try {
          codedOutput.flush();
        }
        catch (java.io.IOException localIOException1) {
        }
        finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Takes only the unknown bytes from the builder. buildInternal assigns the field values and
     * presence bits right after this.
     */
    private FileStatus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private FileStatus() {
      this.unknownFields = ByteString.EMPTY;
    }

    public static FileStatus getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final Parser<FileStatus> getParserForType() {
      return parser;
    }

    /**
     * These defaults match the Builder's field initializers, so an unset field reads the same
     * whether the message was parsed or built.
     */
    private void initFields() {
      this.type = FileType.FIRMWARE;
      this.result = ResultCode.SUCCESS;
      this.size = 0;
    }

    @Override
    public final boolean isInitialized() {
      // No field here is required, so this returns true for every instance. The memo only skips
      // the repeated check.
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

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
      // Called for its side effect of filling memoizedSize before any bytes are written.
      getSerializedSize();
      // Known fields are written in field-number order, and unknown bytes are appended last, so
      // reserialized output can reorder fields relative to the original input.
      if ((bitField0 & 0x1) == 1) {
        output.writeEnum(1, type.getNumber());
      }
      if ((bitField0 & 0x2) == 2) {
        output.writeEnum(2, result.getNumber());
      }
      if ((bitField0 & 0x4) == 4) {
        output.writeUInt32(3, size);
      }
      output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
      // Computed once and cached. For example, with type FONT and size 300 present, the enum costs
      // 2 bytes (a tag plus a one-byte value) and the uint32 costs 3 bytes (a tag plus a two-byte
      // varint), so the total is 5 plus any unknown bytes.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0 & 0x1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, this.type.getNumber());
      }
      if ((bitField0 & 0x2) == 2) {
        size += CodedOutputStream.computeEnumSize(2, this.result.getNumber());
      }
      if ((bitField0 & 0x4) == 4) {
        size += CodedOutputStream.computeUInt32Size(3, this.size);
      }
      size += unknownFields.size();
      memoizedSize = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parses a complete byte array with the shared parser and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static FileStatus parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return parser.parseFrom(data);
    }

    /**
     * Holds its own field copies and presence bits. In this class they are filled only through
     * mergeFileStatus and the stream mergeFrom.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder
            implements FirmwareProto.FileStatusOrBuilder {
      private Builder() {
      }

      @Override
      public final Builder clear() {
        return resetFields();
      }

      @Override
      public final Builder clone() {
        return copy();
      }

      @Override
      public final MessageLite build() {
        // build and buildPartial return equivalent results here, because isInitialized is true for
        // every FileStatus.
        FileStatus result = buildInternal();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final MessageLite buildPartial() {
        return buildInternal();
      }

      @Override
      public final FileStatus getDefaultInstanceForType() {
        return FirmwareProto.FileStatus.getDefaultInstance();
      }

      @Override
      public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFileStatus((FileStatus) message);
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        FileStatus parsedMessage = null;
        try {
          parsedMessage = FileStatus.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FileStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFileStatus(parsedMessage);
          }
        }
        return this;
      }

      /**
       * The masks -2, -3 and -5 are the complements of 0x1, 0x2 and 0x4, so each line clears
       * exactly one field's presence bit. super.clear resets the inherited unknown bytes.
       */
      private Builder resetFields() {
        super.clear();

        type = FileType.FIRMWARE;
        bitField0 &= -2;

        result = ResultCode.SUCCESS;
        bitField0 &= -3;

        size = 0;
        bitField0 &= -5;

        return this;
      }

      /**
       * Snapshots the current state and merges it into a new builder. Presence bits carry over
       * because mergeFileStatus checks them.
       */
      private Builder copy() {
        return new Builder().mergeFileStatus(buildInternal());
      }

      private int bitField0;
      private FileType type = FileType.FIRMWARE;
      private ResultCode result = ResultCode.SUCCESS;
      private int size;

      /**
       * Values are always copied, but presence bits are copied only when set. An unset field
       * therefore carries the builder's default yet is never written.
       */
      private FileStatus buildInternal() {
        FileStatus result = new FileStatus(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x1) == 1) {
          to_bitField0 |= 0x1;
        }
        result.type = type;
        if ((from_bitField0 & 0x2) == 2) {
          to_bitField0 |= 0x2;
        }
        result.result = this.result;
        if ((from_bitField0 & 0x4) == 4) {
          to_bitField0 |= 0x4;
        }
        result.size = size;
        result.bitField0 = to_bitField0;
        return result;
      }

      public final Builder mergeFileStatus(FileStatus other) {
        // This is an identity check. Merging the default instance would change nothing, because
        // all its bits are clear and it has no unknown bytes.
        if (other == FileStatus.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField0 & 0x1) == 1) {
          FileType otherType = other.type;
          // Rejects null before touching the builder, so a failed merge leaves the type field and
          // its bit unchanged.
          if (otherType == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x1;
          type = otherType;
        }
        if ((other.bitField0 & 0x2) == 2) {
          ResultCode otherResult = other.result;
          if (otherResult == null) {
            throw new NullPointerException();
          }
          bitField0 |= 0x2;
          result = otherResult;
        }
        if ((other.bitField0 & 0x4) == 4) {
          bitField0 |= 0x4;
          size = other.size;
        }
        // Unknown bytes are appended, not replaced, so merging twice from messages with unknown
        // fields accumulates both sets.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }
    }
  }

  public interface RegionOrBuilder
          extends MessageLiteOrBuilder {
  }

  /**
   * Wire layout: field 1 is start and field 2 is end, both uint32 varints (tags 8 and 16).
   * Presence bits are 0x1 for start and 0x2 for end.
   */
  public static final class Region
          extends GeneratedMessageLite
          implements RegionOrBuilder {
    public static Parser<Region> parser;
    private static final Region defaultInstance;
    int bitField0;
    int start;
    int end;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final ByteString unknownFields;

    static {
      parser = new AbstractParser<Region>() {
                 @Override
                 public final Region parsePartialFrom(CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                   return new Region(input, extensionRegistry);
                 }
               };
      defaultInstance = new Region();
      defaultInstance.initFields();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
      return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
      // Equivalent to toBuilderCopy: a new builder holding only the fields present in this
      // message.
      return newBuilder().mergeRegion(this);
    }

    private Region(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              if (!parseUnknownField(input, codedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            // If a tag repeats in the input, the later value overwrites the earlier one.
            case 8:
              bitField0 |= 0x1;
              start = input.readUInt32();
              break;
            case 16:
              bitField0 |= 0x2;
              end = input.readUInt32();
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          codedOutput.flush();
        }
        catch (java.io.IOException localIOException1) {
        }
        finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    private Region(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private Region() {
      this.unknownFields = ByteString.EMPTY;
    }

    public static Region getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final Parser<Region> getParserForType() {
      return parser;
    }

    private void initFields() {
      this.start = 0;
      this.end = 0;
    }

    @Override
    public final boolean isInitialized() {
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

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
      // The size is cached first, then the present fields are written in number order, followed by
      // the unknown bytes.
      getSerializedSize();
      if ((bitField0 & 0x1) == 1) {
        output.writeUInt32(1, start);
      }
      if ((bitField0 & 0x2) == 2) {
        output.writeUInt32(2, end);
      }
      output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
      // An explicitly set zero still costs bytes, because presence is tracked by bit and not by
      // value. For example, start set to 0 costs 2 bytes (a tag and a zero byte), while an unset
      // start costs none.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0 & 0x1) == 1) {
        size += CodedOutputStream.computeUInt32Size(1, this.start);
      }
      if ((bitField0 & 0x2) == 2) {
        size += CodedOutputStream.computeUInt32Size(2, this.end);
      }
      size += unknownFields.size();
      memoizedSize = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    /**
     * Payload.mergePayload uses this to combine an existing Region with an incoming one without
     * modifying either.
     */
    public static Builder newBuilderFrom(Region prototype) {
      return new Builder().mergeRegion(prototype);
    }

    /**
     * Used by the Payload parser when field 2 appears more than once, so the earlier Region can be
     * merged with the later one.
     */
    public final Builder toBuilderCopy() {
      return new Builder().mergeRegion(this);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder
            implements FirmwareProto.RegionOrBuilder {
      private Builder() {
      }

      @Override
      public final Builder clear() {
        return resetFields();
      }

      @Override
      public final Builder clone() {
        return copy();
      }

      @Override
      public final MessageLite build() {
        return buildChecked();
      }

      @Override
      public final MessageLite buildPartial() {
        return buildInternal();
      }

      @Override
      public final Region getDefaultInstanceForType() {
        return FirmwareProto.Region.getDefaultInstance();
      }

      @Override
      public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeRegion((Region) message);
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Region parsedMessage = null;
        try {
          parsedMessage = Region.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Region) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeRegion(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Clears both values and their presence bits (-2 clears 0x1, -3 clears 0x2), and super.clear
       * drops the unknown bytes.
       */
      private Builder resetFields() {
        super.clear();

        start = 0;
        bitField0 &= -2;

        end = 0;
        bitField0 &= -3;

        return this;
      }

      private Builder copy() {
        return new Builder().mergeRegion(buildInternal());
      }

      private int bitField0;
      private int start;
      private int end;

      /**
       * isInitialized is always true for Region, so this check does not reject anything. build
       * delegates here.
       */
      public final Region buildChecked() {
        Region result = buildInternal();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builds a new Region from the current builder state. Values are copied unconditionally, and
       * presence bits only when set.
       */
      public final Region buildInternal() {
        Region result = new Region(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x1) == 1) {
          to_bitField0 |= 0x1;
        }
        result.start = start;
        if ((from_bitField0 & 0x2) == 2) {
          to_bitField0 |= 0x2;
        }
        result.end = end;
        result.bitField0 = to_bitField0;
        return result;
      }

      /**
       * Goes through the setters so that each copied field also sets its presence bit. For
       * example, merging a Region that has only end=12 into a builder with start=5 gives start 5
       * and end 12.
       */
      public final Builder mergeRegion(Region other) {
        if (other == Region.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField0 & 0x1) == 1) {
          setStart(other.start);
        }
        if ((other.bitField0 & 0x2) == 2) {
          setEnd(other.end);
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Accepts any int. It is written as an unsigned 32-bit varint, so negative values take the
       * full 5 varint bytes.
       */
      public final Builder setStart(int value) {
        bitField0 |= 0x1;
        start = value;

        return this;
      }

      public final Builder setEnd(int value) {
        bitField0 |= 0x2;
        end = value;

        return this;
      }
    }
  }

  public interface DataChunkOrBuilder
          extends MessageLiteOrBuilder {
  }

  /**
   * Wire layout: field 1 is offset (uint32, tag 8) and field 2 is data (length-delimited bytes,
   * tag 18). Presence bits are 0x1 and 0x2.
   */
  public static final class DataChunk
          extends GeneratedMessageLite
          implements DataChunkOrBuilder {
    public static Parser<DataChunk> parser;
    private static final DataChunk defaultInstance;
    int bitField0;
    int offset;
    /**
     * Starts as ByteString.EMPTY through initFields. setData rejects null, so a builder never
     * holds null here.
     */
    ByteString data;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final ByteString unknownFields;

    static {
      parser = new AbstractParser<DataChunk>() {
                 @Override
                 public final DataChunk parsePartialFrom(CodedInputStream input,
                                                         ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                   return new DataChunk(input, extensionRegistry);
                 }
               };
      defaultInstance = new DataChunk();
      defaultInstance.initFields();
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
      return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
      return newBuilder().mergeDataChunk(this);
    }

    private DataChunk(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              if (!parseUnknownField(input, codedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            case 8:
              bitField0 |= 0x1;
              offset = input.readUInt32();
              break;
            // Tag 18 is field 2 with wire type 2. readBytes reads a varint length and then exactly
            // that many bytes.
            case 18:
              bitField0 |= 0x2;
              data = input.readBytes();
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          codedOutput.flush();
        }
        catch (java.io.IOException localIOException1) {
        }
        finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    private DataChunk(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private DataChunk() {
      this.unknownFields = ByteString.EMPTY;
    }

    public static DataChunk getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final Parser<DataChunk> getParserForType() {
      return parser;
    }

    private void initFields() {
      this.offset = 0;
      this.data = ByteString.EMPTY;
    }

    @Override
    public final boolean isInitialized() {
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

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
      getSerializedSize();
      // The size is cached first, then the present fields are written in number order, followed by
      // the unknown bytes.
      if ((bitField0 & 0x1) == 1) {
        output.writeUInt32(1, offset);
      }
      if ((bitField0 & 0x2) == 2) {
        output.writeBytes(2, data);
      }
      output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
      // The bytes field costs its tag, its length varint and the data. For example, 4 data bytes
      // give 1 + 1 + 4 = 6, and an offset of 100 adds 2 more bytes.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0 & 0x1) == 1) {
        size += CodedOutputStream.computeUInt32Size(1, this.offset);
      }
      if ((bitField0 & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, this.data);
      }
      size += unknownFields.size();
      memoizedSize = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    /**
     * Used by Payload.mergePayload to combine an existing DataChunk with an incoming one.
     */
    public static Builder newBuilderFrom(DataChunk prototype) {
      return new Builder().mergeDataChunk(prototype);
    }

    public final Builder toBuilderCopy() {
      return new Builder().mergeDataChunk(this);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder
            implements FirmwareProto.DataChunkOrBuilder {
      private Builder() {
      }

      @Override
      public final Builder clear() {
        return resetFields();
      }

      @Override
      public final Builder clone() {
        return copy();
      }

      @Override
      public final MessageLite build() {
        return buildChecked();
      }

      @Override
      public final MessageLite buildPartial() {
        return buildInternal();
      }

      @Override
      public final DataChunk getDefaultInstanceForType() {
        return FirmwareProto.DataChunk.getDefaultInstance();
      }

      @Override
      public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeDataChunk((DataChunk) message);
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        DataChunk parsedMessage = null;
        try {
          parsedMessage = DataChunk.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DataChunk) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeDataChunk(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Resets data to EMPTY rather than null, keeping the rule that data is never null.
       */
      private Builder resetFields() {
        super.clear();

        offset = 0;
        bitField0 &= -2;

        data = ByteString.EMPTY;
        bitField0 &= -3;

        return this;
      }

      private Builder copy() {
        return new Builder().mergeDataChunk(buildInternal());
      }

      private int bitField0;
      private int offset;
      private ByteString data = ByteString.EMPTY;

      public final DataChunk buildChecked() {
        DataChunk result = buildInternal();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public final DataChunk buildInternal() {
        DataChunk result = new DataChunk(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x1) == 1) {
          to_bitField0 |= 0x1;
        }
        result.offset = offset;
        if ((from_bitField0 & 0x2) == 2) {
          to_bitField0 |= 0x2;
        }
        result.data = data;
        result.bitField0 = to_bitField0;
        return result;
      }

      /**
       * Present fields from the other message overwrite this builder's fields. The data reference
       * is taken as is, not copied byte by byte.
       */
      public final Builder mergeDataChunk(DataChunk other) {
        if (other == DataChunk.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField0 & 0x1) == 1) {
          setOffset(other.offset);
        }
        if ((other.bitField0 & 0x2) == 2) {
          setData(other.data);
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public final Builder setOffset(int value) {
        bitField0 |= 0x1;
        offset = value;

        return this;
      }

      public final Builder setData(ByteString value) {
        // The null check comes before the bit is set, so a rejected call leaves both data and its
        // presence bit unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x2;
        data = value;

        return this;
      }
    }
  }

  public interface PayloadOrBuilder
          extends MessageLiteOrBuilder {
  }

  /**
   * Field 1 is fileType (enum). Fields 2 and 3 are a one-of: a Region (tag 18) or a DataChunk (tag
   * 26), stored in payload with payloadCase telling which one is held.
   */
  public static final class Payload
          extends GeneratedMessageLite
          implements PayloadOrBuilder {
    public static Parser<Payload> parser;
    private static final Payload defaultInstance;
    int bitField0;
    /**
     * Only fileType uses bitField0 (bit 0x1). Presence of the one-of comes from payloadCase, not
     * from a bit.
     */
    FileType fileType;
    Object payload;
    // 2 = Region, 3 = DataChunk, 0 = not set
    int payloadCase = 0;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;
    private final ByteString unknownFields;

    static {
      parser = new AbstractParser<Payload>() {
                 @Override
                 public final Payload parsePartialFrom(CodedInputStream input,
                                                       ExtensionRegistryLite extensionRegistry)
                         throws InvalidProtocolBufferException {
                   return new Payload(input, extensionRegistry);
                 }
               };
      defaultInstance = new Payload();
      // The default instance has fileType FIRMWARE, a null payload and payloadCase 0, so it
      // encodes to zero bytes.
      defaultInstance.fileType = FileType.FIRMWARE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
      return new Builder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
      return newBuilder().mergePayload(this);
    }

    private Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Set before parsing so that a message without field 1 reads back as FIRMWARE, with its
      // presence bit clear.
      fileType = FileType.FIRMWARE;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream codedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default:
              if (!parseUnknownField(input, codedOutput, extensionRegistry, tag)) {
                done = true;
              }
              break;
            case 8: {
              int rawValue = input.readEnum();
              FileType value = FileType.valueOf(rawValue);
              // Same as FileStatus: an unrecognized enum number goes into the unknown bytes and
              // fileType stays at its default.
              if (value == null) {
                codedOutput.writeRawVarint32(tag);
                codedOutput.writeRawVarint32(rawValue);
                continue;
              }
              bitField0 |= 0x1;
              fileType = value;
              break;
            }
            case 18: {
              Region.Builder builder = null;
              // When field 2 appears again, the new Region is merged over the previous one, so
              // later present fields win. Otherwise the parsed Region simply replaces the payload.
              if (payloadCase == 2) {
                builder = ((Region) payload).toBuilderCopy();
              }
              // readMessage reads a length prefix and parses the nested Region within that many
              // bytes, using Region's own parser.
              payload = input.readMessage(Region.parser, extensionRegistry);
              if (builder != null) {
                builder.mergeRegion((Region) payload);
                payload = builder.buildInternal();
              }
              // The last arm seen wins. For example, input with field 2 followed by field 3 ends
              // with payloadCase 3, and the Region is dropped.
              payloadCase = 2;
              break;
            }
            case 26: {
              DataChunk.Builder builder = null;
              // Same merge-on-repeat rule for the DataChunk arm.
              if (payloadCase == 3) {
                builder = ((DataChunk) payload).toBuilderCopy();
              }
              payload = input.readMessage(DataChunk.parser, extensionRegistry);
              if (builder != null) {
                builder.mergeDataChunk((DataChunk) payload);
                payload = builder.buildInternal();
              }
              payloadCase = 3;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          codedOutput.flush();
        }
        catch (java.io.IOException localIOException1) {
        }
        finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    private Payload(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private Payload() {
      this.unknownFields = ByteString.EMPTY;
    }

    public static Payload getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final Parser<Payload> getParserForType() {
      return parser;
    }

    @Override
    public final boolean isInitialized() {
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

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
      // The size is cached first, then fileType, then only the arm named by payloadCase, then the
      // unknown bytes.
      getSerializedSize();
      if ((bitField0 & 0x1) == 1) {
        output.writeEnum(1, fileType.getNumber());
      }
      // The cast depends on payloadCase matching the payload's type: 2 must hold a Region and 3 a
      // DataChunk.
      if (payloadCase == 2) {
        output.writeMessage(2, (Region) payload);
      }
      if (payloadCase == 3) {
        output.writeMessage(3, (DataChunk) payload);
      }
      output.writeRawBytes(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }
      // A nested message costs its tag, its length varint and its own size. For example, a Region
      // with start=1 and end=2 is 4 bytes, so the arm adds 1 + 1 + 4 = 6.
      size = 0;
      if ((bitField0 & 0x1) == 1) {
        size += CodedOutputStream.computeEnumSize(1, this.fileType.getNumber());
      }
      if (payloadCase == 2) {
        size += CodedOutputStream.computeMessageSize(2, (Region) payload);
      }
      if (payloadCase == 3) {
        size += CodedOutputStream.computeMessageSize(3, (DataChunk) payload);
      }
      size += unknownFields.size();
      memoizedSize = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
            throws ObjectStreamException {
      return super.writeReplace();
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    /**
     * Names the one-of arms by wire number: INFO is 2 (the Region arm), SECTION is 3 (the
     * DataChunk arm), and DATA_NOT_SET is 0.
     */
    public enum PayloadCase
            implements Internal.EnumLite {
      INFO(2),
      SECTION(3),
      DATA_NOT_SET(0),
      ;

      public final int getNumber() {
        return this.number;
      }

      /**
       * 2 and 3 return their arms. 0 falls out of the switch to DATA_NOT_SET, and any other number
       * throws IllegalArgumentException.
       */
      public static PayloadCase valueOf(int value) {
        switch (value) {
          default:
            throw new IllegalArgumentException("Value is undefined for this oneof enum.");
          case 2:
            return PayloadCase.INFO;
          case 3:
            return PayloadCase.SECTION;
          case 0:
        }
        return PayloadCase.DATA_NOT_SET;
      }

      private PayloadCase(int value) {
        this.number = 0;

        this.number = value;
      }

      private int number;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder
            implements FirmwareProto.PayloadOrBuilder {
      private Builder() {
      }

      @Override
      public final Builder clear() {
        return resetFields();
      }

      @Override
      public final Builder clone() {
        return copy();
      }

      @Override
      public final MessageLite build() {
        return buildChecked();
      }

      @Override
      public final MessageLite buildPartial() {
        return buildInternal();
      }

      @Override
      public final Payload getDefaultInstanceForType() {
        return FirmwareProto.Payload.getDefaultInstance();
      }

      @Override
      public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergePayload((Payload) message);
      }

      @Override
      public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Payload parsedMessage = null;
        try {
          parsedMessage = Payload.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Payload) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergePayload(parsedMessage);
          }
        }
        return this;
      }

      private Builder resetFields() {
        super.clear();

        fileType = FileType.FIRMWARE;
        bitField0 &= -2;

        // Clears both parts of the one-of together, so case 0 always comes with a null payload.
        payloadCase = 0;
        payload = null;

        return this;
      }

      private Builder copy() {
        return new Builder().mergePayload(buildInternal());
      }

      private int bitField0;
      private FileType fileType = FileType.FIRMWARE;
      /**
       * These two are public and must stay consistent: payloadCase 2 needs a Region, 3 needs a
       * DataChunk, and 0 needs null. Otherwise the casts in writeTo and mergePayload throw
       * ClassCastException.
       */
      public Object payload;
      public int payloadCase = 0;

      public final Payload buildChecked() {
        Payload result = buildInternal();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The built message shares the same nested Region or DataChunk object as the builder. Only
       * the reference is copied.
       */
      private Payload buildInternal() {
        Payload result = new Payload(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if ((from_bitField0 & 0x1) == 1) {
          to_bitField0 |= 0x1;
        }
        result.fileType = fileType;
        // With payloadCase 0 neither branch runs, so result.payload stays null, matching the case.
        if (payloadCase == 2) {
          result.payload = payload;
        }
        if (payloadCase == 3) {
          result.payload = payload;
        }
        result.bitField0 = to_bitField0;
        result.payloadCase = payloadCase;
        return result;
      }

      public final Builder mergePayload(Payload other) {
        if (other == Payload.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField0 & 0x1) == 1) {
          setFileType(other.fileType);
        }
        // Throws IllegalArgumentException if the other message's payloadCase is anything other
        // than 0, 2 or 3.
        switch (PayloadCase.valueOf(other.payloadCase)) {
          case INFO: {
            Region otherRegion;
            if (other.payloadCase == 2) {
              otherRegion = (Region) other.payload;
            } else {
              otherRegion = Region.getDefaultInstance();
            }
            // Merge into an existing region, otherwise take the other one as is.
            if (payloadCase == 2 && payload != Region.getDefaultInstance()) {
              // A fresh Region is built, so neither the existing payload nor otherRegion is
              // modified. For example, an existing start=5 and end=9 merged with an incoming
              // end=12 gives start 5 and end 12.
              payload = Region.newBuilderFrom((Region) payload).mergeRegion(otherRegion).buildInternal();
            } else {
              payload = otherRegion;
            }
            // A Region arriving from the other message replaces any DataChunk this builder held.
            payloadCase = 2;
            break;
          }
          case SECTION: {
            DataChunk otherChunk;
            if (other.payloadCase == 3) {
              otherChunk = (DataChunk) other.payload;
            } else {
              otherChunk = DataChunk.getDefaultInstance();
            }
            // Same rule for the DataChunk arm: merge into a non-default existing chunk, otherwise
            // take the incoming chunk as is.
            if (payloadCase == 3 && payload != DataChunk.getDefaultInstance()) {
              payload = DataChunk.newBuilderFrom((DataChunk) payload).mergeDataChunk(otherChunk).buildInternal();
            } else {
              payload = otherChunk;
            }
            payloadCase = 3;
            break;
          }
          // DATA_NOT_SET leaves this builder's payload and payloadCase untouched.
          default:
            break;
        }

        // Unknown bytes accumulate across merges, as in the other builders.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /** Sets the SECTION arm of the oneof, as mergePayload does. */
      public final Builder setDataChunk(DataChunk value) {
        // Replaces any Region arm outright, without merging. bitField0 is not touched, because
        // one-of presence is carried by payloadCase.
        if (value == null) {
          throw new NullPointerException();
        }
        payload = value;
        payloadCase = 3;
        return this;
      }

      public final Builder setFileType(FirmwareProto.FileType value) {
        // Rejects null before setting the presence bit, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x1;
        fileType = value;

        return this;
      }
    }
  }

}
