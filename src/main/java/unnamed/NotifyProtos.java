/*
 * Declares a family of protobuf-lite message types and two enums that nest into one another: Event
 * holds a sequence, a revision, an Action and at most one target, which is an Options, Call or
 * Settings. Options and Settings each carry a Payload at field 1 and a Label at field 2, Call
 * carries a CallType and a Payload, and Payload and Label each wrap one bytes field. Each message
 * parses through its static parser, which calls a private stream constructor that fills fields tag
 * by tag and keeps unrecognised bytes. Builders collect values through setters or mergeFromMessage
 * and produce messages with buildPartialMessage. In every type the bitField has-bits decide which
 * fields are written and counted in the size.
 */
package unnamed;

import com.google.protobuf.AbstractMessageLite;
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
 * Has no state or methods of its own; every message, builder and enum is a nested static type, so
 * outside code refers to them as NotifyProtos.Event and so on.
 */
public final class NotifyProtos
{
  /**
   * Message with two optional sub-messages, a Payload at field 1 and a Label at field 2, both
   * length-delimited. Event stores one of these as its target when targetCase is 6.
   */
  public static final class Settings extends GeneratedMessageLite
    implements NotifyProtos.SettingsOrBuilder
  {
    /**
     * Shared parser used by Event's stream constructor through readMessage and by
     * SettingsBuilder.mergeFromStream. parsePartialFrom goes straight to the private stream
     * constructor, so no initialization check runs on the result.
     */
    public static Parser<Settings> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Settings(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    /**
     * Shared empty instance with no has-bits set; builders compare against it by identity to skip
     * merging and to decide whether an existing sub-message is worth merging into.
     */
    private static final Settings defaultInstance;
    Payload payload;
    /**
     * Bit 0 (value 1) marks payload as present and bit 1 (value 2) marks label. A field whose bit
     * is clear still points at its type's default instance but is neither written nor counted in
     * the size.
     */
    int bitField;
    Label label;
    /**
     * -1 means not yet computed; isInitialized only ever stores 1 here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed; getSerializedSize stores its result here on the
     * first call and returns the cached value afterwards.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Bytes of every field this type did not recognise, kept in wire form and written back
     * unchanged after the known fields, so data from unknown field numbers survives a parse and
     * write round trip.
     */
    private final ByteString unknownFields;

    static {
      // The no-argument constructor gives unknownFields an empty value, and the two sub-messages
      // are then pointed at their own default instances so that reading the default Settings never
      // yields null.
      Settings localSettings2 = new Settings();
      defaultInstance = localSettings2;
      localSettings2.payload = Payload.getDefaultInstance();
      localSettings2.label = Label.getDefaultInstance();
    }

    public final Parser<Settings> getParserForType()
    {
      return parser;
    }

    /**
     * Used only by buildPartialMessage: the message takes the builder's accumulated unknown fields
     * here, and the builder then copies payload, label and the has-bits in afterwards.
     */
    private Settings(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Settings()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Settings has no required fields. Because memoizedIsInitialized starts at -1 and only 1 is
     * ever stored, the first call caches 1 and every call returns true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Writes payload as field 1 and label as field 2, each with a length prefix and each only when
     * its bit is set, then appends the unknown fields raw. The order of checks matches
     * getSerializedSize so the computed size equals the bytes written.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      // The result is discarded; the call fills the size caches of this message and, through
      // computeMessageSize, of the nested messages, whose sizes writeMessage needs for their
      // length prefixes.
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeMessage(1, this.payload);
      if ((0x2 & this.bitField) == 2)
        paramCodedOutputStream.writeMessage(2, this.label);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Settings getDefaultInstance()
    {
      return defaultInstance;
    }

    /**
     * Parses a Settings from the wire. The fields start at the shared default instances, so an
     * unset field is never null.
     */
    private Settings(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      initFields();
      // Unrecognised fields are copied into this in-memory buffer as they are met and turned into
      // unknownFields when parsing ends, whether it ends normally or with an exception.
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      // Loop flag: it becomes 1 when readTag returns 0, which is the end of the input or of the
      // enclosing length-delimited message, or when parseUnknownField reports that the group has
      // ended.
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j)
          {
            case 0:
              i = 1;
              break;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). When a payload was already read,
            // the new one is merged into a builder copy of the earlier one; since Payload merging
            // replaces data, two occurrences with data A then B leave data B.
            case 10:
              NotifyProtos.Payload.PayloadBuilder localPayloadBuilder;
              if ((0x1 & this.bitField) == 1)
                localPayloadBuilder = this.payload.copyToBuilder();
              else
                localPayloadBuilder = null;
              this.payload = ((NotifyProtos.Payload)paramCodedInputStream.readMessage(NotifyProtos.Payload.parser, paramExtensionRegistryLite));
              if (localPayloadBuilder != null)
              {
                localPayloadBuilder.mergeFromMessage(this.payload);
                this.payload = localPayloadBuilder.buildPartialMessage();
              }
              this.bitField = (0x1 | this.bitField);
              break;
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2); a repeated label is merged into the
            // earlier one in the same way as payload.
            case 18:
              NotifyProtos.Label.LabelBuilder localLabelBuilder;
              if ((0x2 & this.bitField) == 2)
                localLabelBuilder = this.label.copyToBuilder();
              else
                localLabelBuilder = null;
              this.label = ((NotifyProtos.Label)paramCodedInputStream.readMessage(NotifyProtos.Label.parser, paramExtensionRegistryLite));
              if (localLabelBuilder != null)
              {
                localLabelBuilder.mergeFromMessage(this.label);
                this.label = localLabelBuilder.buildPartialMessage();
              }
              this.bitField = (0x2 | this.bitField);
              break;
            // Any other tag, including known field numbers sent with an unexpected wire type, is
            // copied byte for byte into the unknown-field buffer by parseUnknownField.
            default:
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // Attaching this half-filled message lets mergeFromStream pull it out with
          // getUnfinishedMessage and merge whatever was read before the failure.
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          // Plain IO failures from the stream are wrapped so callers only need to handle
          // InvalidProtocolBufferException; the text of the original message is kept.
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        // A flush failure is swallowed, and the inner finally still assigns unknownFields, so even
        // a message attached to a thrown exception has its unknown bytes set.
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Called only by the stream constructor; the static block assigns the same two defaults
     * directly.
     */
    private void initFields() {
      this.payload = Payload.getDefaultInstance();
      this.label = Label.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    /**
     * Delegates Java serialization to GeneratedMessageLite's replacement object instead of
     * serializing these fields directly.
     */
    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Example: a Payload with 3 data bytes sizes to 1 tag byte, 1 length byte and 3 bytes, so 5;
     * inside Settings computeMessageSize(1, payload) adds another tag byte and length byte, giving
     * 7, and with no label and no unknown fields the total is 7.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeMessageSize(1, this.payload);
        if ((0x2 & this.bitField) == 2)
          i += CodedOutputStream.computeMessageSize(2, this.label);
        i += this.unknownFields.size();
        // The cached size is never reset, so a message's fields must not change after its size is
        // first asked for, or writeTo and the length prefixes written by outer messages would
        // disagree with the bytes.
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new SettingsBuilder();
    }

    public static SettingsBuilder newBuilder() {
      return new SettingsBuilder();
    }

    /**
     * Returns a new builder already holding this message's fields, has-bits and unknown fields;
     * later edits to the builder do not touch this message.
     */
    public final MessageLite.Builder toBuilder()
    {
      SettingsBuilder localSettingsBuilder = new SettingsBuilder();
      localSettingsBuilder.mergeFromMessage(this);
      return localSettingsBuilder;
    }

    /**
     * Static form of toBuilder; Event's parser and merge use it to fold a second Settings target
     * into an earlier one.
     */
    public static SettingsBuilder newBuilder(Settings paramSettings)
    {
      SettingsBuilder localSettingsBuilder = new SettingsBuilder();
      localSettingsBuilder.mergeFromMessage(paramSettings);
      return localSettingsBuilder;
    }

    /**
     * Mutable counterpart of Settings whose bitField, payload and label are public and carry the
     * same bit meanings as the message. The sub-messages start as defaults, so a fresh builder
     * never holds null.
     */
    public static final class SettingsBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Settings, SettingsBuilder>
      implements NotifyProtos.SettingsOrBuilder
    {
      public int bitField;
      public NotifyProtos.Payload payload = NotifyProtos.Payload.getDefaultInstance();

      public NotifyProtos.Label label = NotifyProtos.Label.getDefaultInstance();

      private SettingsBuilder()
      {
      }

      /**
       * Like clear, resets the builder through clearFields and returns it.
       */
      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      /**
       * Returns an independent builder with the same field values; the new builder points at the
       * same Payload and Label objects, not copies.
       */
      public final SettingsBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Settings getDefaultInstanceForType()
      {
        return NotifyProtos.Settings.getDefaultInstance();
      }

      /**
       * Same result as clone, typed as AbstractMessageLite.Builder.
       */
      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Settings.getDefaultInstance();
      }

      /**
       * Same result as clone, typed as GeneratedMessageLite.Builder.
       */
      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      /**
       * Same result as clone, typed as MessageLite.Builder.
       */
      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final SettingsBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Parses one whole Settings from the stream first and only then merges it into this builder,
       * so fields already in the builder are combined by mergeFromMessage rather than overwritten
       * field by field during reading.
       */
      private SettingsBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Settings localSettings2 = null;
        try {
          localSettings2 = (NotifyProtos.Settings)NotifyProtos.Settings.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localSettings2 = (NotifyProtos.Settings)localInvalidProtocolBufferException.getUnfinishedMessage();
          // The exception is rethrown unchanged after the finally block below has merged the
          // partial message.
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localSettings2 != null)
            mergeFromMessage(localSettings2);
        }
        return (SettingsBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Snapshots the current state with buildPartialMessage and merges that snapshot into a fresh
       * builder; the fresh builder has no bits set, so it takes each present sub-message by
       * reference.
       */
      private SettingsBuilder cloneBuilder() {
        SettingsBuilder localSettingsBuilder = new SettingsBuilder();
        localSettingsBuilder.mergeFromMessage(buildPartialMessage());
        return localSettingsBuilder;
      }

      /**
       * -2 is ~1 and clears bit 0, -3 is ~2 and clears bit 1, so a bitField of 3 goes to 2 and
       * then 0 while both fields return to their defaults.
       */
      private SettingsBuilder clearFields()
      {
        super.clear();
        this.payload = NotifyProtos.Payload.getDefaultInstance();
        this.bitField &= -2;
        this.label = NotifyProtos.Label.getDefaultInstance();
        this.bitField &= -3;
        return this;
      }

      public final SettingsBuilder mergeFrom(NotifyProtos.Settings paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Settings)paramGeneratedMessageLite);
      }

      /**
       * Settings has no required fields, so a builder is always ready to build.
       */
      public final boolean isInitialized()
      {
        return true;
      }

      public final SettingsBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Settings build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Settings buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Settings.isInitialized returns true in every case, so for this type
       * newUninitializedMessageException is never reached.
       */
      public final NotifyProtos.Settings buildChecked()
      {
        NotifyProtos.Settings result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the payload and label references even when their bits are clear, so an unset field
       * carries its default. The builder keeps its own state and can be built again, and every
       * message built from it shares its sub-message objects and unknown fields.
       */
      public final NotifyProtos.Settings buildPartialMessage() {
        NotifyProtos.Settings result = new NotifyProtos.Settings(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.payload = this.payload;
        if ((from_bitField & 0x2) == 2) {
          to_bitField |= 2;
        }
        result.label = this.label;
        result.bitField = to_bitField;
        return result;
      }
      /**
       * Merge rules per field: only fields whose bit is set in other are touched; a set
       * sub-message here is merged with other's, otherwise other's object is taken by reference.
       * Example: this label unset and other label with data X gives this.label being other's Label
       * object and bit 1 set.
       */
      public final SettingsBuilder mergeFromMessage(NotifyProtos.Settings other) {
        if (other == NotifyProtos.Settings.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          NotifyProtos.Payload merged = other.payload;
          if ((this.bitField & 0x1) == 1) {
            // An already set field that still points at the shared default holds nothing worth
            // merging, so other's object is taken directly instead of building a copy.
            if (this.payload != NotifyProtos.Payload.getDefaultInstance()) {
              this.payload = NotifyProtos.Payload.newBuilder(this.payload).mergeFromMessage(merged)
                .buildPartialMessage();
            } else {
              this.payload = merged;
            }
          } else {
            this.payload = merged;
          }
          this.bitField |= 1;
        }
        if ((other.bitField & 0x2) == 2) {
          NotifyProtos.Label merged = other.label;
          if ((this.bitField & 0x2) == 2) {
            if (this.label != NotifyProtos.Label.getDefaultInstance()) {
              this.label = NotifyProtos.Label.newBuilder(this.label).mergeFromMessage(merged)
                .buildPartialMessage();
            } else {
              this.label = merged;
            }
          } else {
            this.label = merged;
          }
          this.bitField |= 2;
        }
        // Other's unknown bytes are appended after this builder's own, so both sets are written
        // out, this builder's first.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
  }

  public static abstract interface SettingsOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Message with one optional bytes field, data, at field 1; bit 0 of bitField marks it as
   * present. Settings and Options hold it at their field 2.
   */
  public static final class Label extends GeneratedMessageLite
    implements NotifyProtos.LabelOrBuilder
  {
    /**
     * Used by Settings, Options and LabelBuilder.mergeFromStream to read a Label without any
     * initialization check.
     */
    public static Parser<Label> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Label(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    private static final Label defaultInstance;
    /**
     * Raw bytes of field 1; empty in the default instance and in a freshly parsed message that had
     * no field 1.
     */
    ByteString data;
    int bitField;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    static {
      // The default Label has data empty and no bit set, so it writes zero bytes unless unknown
      // fields are added.
      Label localLabel = new Label();
      defaultInstance = localLabel;
      localLabel.data = ByteString.EMPTY;
    }

    public final Parser<Label> getParserForType()
    {
      return parser;
    }

    private Label(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Label()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * No required fields exist here, so the first call caches 1 and the result is always true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Example: data of 2 bytes is written as tag byte 0x0A, length byte 2, then the 2 bytes, and
     * unknown fields follow raw.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeBytes(1, this.data);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Label getDefaultInstance()
    {
      return defaultInstance;
    }

    /**
     * data starts empty and each tag 10 replaces it, so with repeated occurrences the last one
     * wins. The bit is set before readBytes runs, so if that read fails the partial message
     * reports data as present while data still holds the earlier value.
     */
    private Label(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      this.data = ByteString.EMPTY;
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j)
          {
            case 0:
              i = 1;
              break;
            case 10:
              this.bitField = (0x1 | this.bitField);
              this.data = paramCodedInputStream.readBytes();
              break;
            default:
              // Any tag other than 10 is kept as an unknown field; the loop stops when
              // parseUnknownField returns false.
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * The has-bit, not the content, decides whether the field counts: empty data with bit 0 set
     * costs 2 bytes (tag and a zero length), while with the bit clear it costs nothing.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeBytesSize(1, this.data);
        i += this.unknownFields.size();
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new LabelBuilder();
    }

    public static LabelBuilder newBuilder() {
      return new LabelBuilder();
    }

    public final MessageLite.Builder toBuilder()
    {
      return copyToBuilder();
    }

    /**
     * Returns a new builder seeded with this Label; Settings' stream constructor uses it to merge
     * a repeated label field into the earlier one.
     */
    public final LabelBuilder copyToBuilder() {
      LabelBuilder localLabelBuilder = new LabelBuilder();
      localLabelBuilder.mergeFromMessage(this);
      return localLabelBuilder;
    }

    /**
     * Static form of copyToBuilder; Settings, Options and their builders use it when merging two
     * labels.
     */
    public static LabelBuilder newBuilder(Label paramLabel)
    {
      return newBuilder().mergeFromMessage(paramLabel);
    }

    /**
     * Mutable counterpart of Label; data starts empty with bit 0 clear, and setData is the only
     * way shown here to set it.
     */
    public static final class LabelBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Label, LabelBuilder>
      implements NotifyProtos.LabelOrBuilder
    {
      private int bitField;
      private ByteString data = ByteString.EMPTY;

      private LabelBuilder()
      {
      }

      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      public final LabelBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Label getDefaultInstanceForType()
      {
        return NotifyProtos.Label.getDefaultInstance();
      }

      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Label.getDefaultInstance();
      }

      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final LabelBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      private LabelBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Label localLabel = null;
        try {
          localLabel = (NotifyProtos.Label)NotifyProtos.Label.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localLabel = (NotifyProtos.Label)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localLabel != null)
            mergeFromMessage(localLabel);
        }
        return (LabelBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Builds a snapshot of the current data and unknown fields and merges it into a new builder,
       * so the clone has its own bitField but shares the same ByteString.
       */
      private LabelBuilder cloneBuilder() {
        LabelBuilder localLabelBuilder = new LabelBuilder();
        localLabelBuilder.mergeFromMessage(buildPartialMessage());
        return localLabelBuilder;
      }

      /**
       * -2 is ~1, so only bit 0 is cleared; data returns to empty.
       */
      private LabelBuilder clearFields()
      {
        super.clear();
        this.data = ByteString.EMPTY;
        this.bitField &= -2;
        return this;
      }

      public final LabelBuilder mergeFrom(NotifyProtos.Label paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Label)paramGeneratedMessageLite);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public final LabelBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Label build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Label buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Label.isInitialized always returns true, so this never throws for a Label.
       */
      public final NotifyProtos.Label buildChecked()
      {
        NotifyProtos.Label result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * data is copied even when bit 0 is clear, in which case it is the empty string; the
       * result's bit 0 mirrors the builder's.
       */
      public final NotifyProtos.Label buildPartialMessage() {
        NotifyProtos.Label result = new NotifyProtos.Label(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.data = this.data;
        result.bitField = to_bitField;
        return result;
      }
      /**
       * A present data field in other replaces this builder's data through setData rather than
       * concatenating bytes; with other data absent, only its unknown fields are appended.
       */
      public final LabelBuilder mergeFromMessage(NotifyProtos.Label other) {
        if (other == NotifyProtos.Label.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          setData(other.data);
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Null is rejected before the has-bit is touched, so a failed call leaves the builder
       * unchanged; any non-null value, including empty bytes, marks the field present.
       */
      public final LabelBuilder setData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField |= 1;
        this.data = value;
        return this;
      }
    }
  }

  public static abstract interface LabelOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Message with one optional bytes field, data, at field 1. Call holds it at field 2, Settings
   * and Options at field 1.
   */
  public static final class Payload extends GeneratedMessageLite
    implements NotifyProtos.PayloadOrBuilder
  {
    /**
     * Used wherever a nested Payload is read from the wire, and by PayloadBuilder.mergeFromStream;
     * no initialization check runs on its result.
     */
    public static Parser<Payload> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Payload(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    private static final Payload defaultInstance;
    /**
     * Raw bytes of field 1; empty until a tag 10 or a builder sets them.
     */
    ByteString data;
    int bitField;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    static {
      // The default Payload has empty data and no has-bit, so it serializes to nothing.
      Payload localPayload = new Payload();
      defaultInstance = localPayload;
      localPayload.data = ByteString.EMPTY;
    }

    public final Parser<Payload> getParserForType()
    {
      return parser;
    }

    private Payload(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Payload()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * No required fields exist, so the check caches 1 on first use and always reports true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Bytes come out as tag byte, length varint and content; for 200 bytes of data the length
     * varint needs 2 bytes, so the field takes 203 bytes.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeBytes(1, this.data);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Payload getDefaultInstance()
    {
      return defaultInstance;
    }

    /**
     * Field 1 may occur more than once; each occurrence overwrites data. The bit is set before the
     * read, so a failed readBytes leaves the partial message marked as having data while data
     * still holds the earlier value.
     */
    private Payload(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      this.data = ByteString.EMPTY;
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j)
          {
            case 0:
              i = 1;
              break;
            case 10:
              this.bitField = (0x1 | this.bitField);
              this.data = paramCodedInputStream.readBytes();
              break;
            default:
              // Tags other than 10 are stored in the unknown buffer; a false result from
              // parseUnknownField ends the loop.
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Example: 3 data bytes give computeBytesSize(1, data) = 1 + 1 + 3 = 5; unknown fields add
     * their raw length.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeBytesSize(1, this.data);
        i += this.unknownFields.size();
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new PayloadBuilder();
    }

    public static PayloadBuilder newBuilder() {
      return new PayloadBuilder();
    }

    public final MessageLite.Builder toBuilder()
    {
      return copyToBuilder();
    }

    /**
     * Used by the Settings and Call stream constructors to start a merge from an earlier payload
     * when field 1 or field 2 repeats.
     */
    public final PayloadBuilder copyToBuilder() {
      PayloadBuilder localPayloadBuilder = new PayloadBuilder();
      localPayloadBuilder.mergeFromMessage(this);
      return localPayloadBuilder;
    }

    /**
     * Static form of copyToBuilder used by Options parsing and by every builder merge of two
     * payloads.
     */
    public static PayloadBuilder newBuilder(Payload paramPayload)
    {
      return newBuilder().mergeFromMessage(paramPayload);
    }

    /**
     * Mutable counterpart of Payload; data starts empty with bit 0 clear.
     */
    public static final class PayloadBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Payload, PayloadBuilder>
      implements NotifyProtos.PayloadOrBuilder
    {
      private int bitField;
      private ByteString data = ByteString.EMPTY;

      private PayloadBuilder()
      {
      }

      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      public final PayloadBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Payload getDefaultInstanceForType()
      {
        return NotifyProtos.Payload.getDefaultInstance();
      }

      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Payload.getDefaultInstance();
      }

      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final PayloadBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Parses a whole Payload from the stream before merging, so on success data is replaced only
       * if the stream contained field 1.
       */
      private PayloadBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Payload localPayload = null;
        try {
          localPayload = (NotifyProtos.Payload)NotifyProtos.Payload.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localPayload = (NotifyProtos.Payload)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localPayload != null)
            mergeFromMessage(localPayload);
        }
        return (PayloadBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Copies the current state into a new builder through a partial build; the clone has its own
       * has-bits but the same ByteString object.
       */
      private PayloadBuilder cloneBuilder() {
        PayloadBuilder localPayloadBuilder = new PayloadBuilder();
        localPayloadBuilder.mergeFromMessage(buildPartialMessage());
        return localPayloadBuilder;
      }

      /**
       * -2 is ~1, clearing only the has-bit for data.
       */
      private PayloadBuilder clearFields()
      {
        super.clear();
        this.data = ByteString.EMPTY;
        this.bitField &= -2;
        return this;
      }

      public final PayloadBuilder mergeFrom(NotifyProtos.Payload paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Payload)paramGeneratedMessageLite);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public final PayloadBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Payload build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Payload buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Payload.isInitialized always returns true, so this path never raises the uninitialized
       * exception.
       */
      public final NotifyProtos.Payload buildChecked()
      {
        NotifyProtos.Payload result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * data is copied even when its bit is clear, in which case it is empty; the result's
       * bitField is 1 only when the builder's bit 0 was set.
       */
      public final NotifyProtos.Payload buildPartialMessage() {
        NotifyProtos.Payload result = new NotifyProtos.Payload(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.data = this.data;
        result.bitField = to_bitField;
        return result;
      }
      /**
       * Used by nested merges in Settings, Options and Call: present data in other replaces this
       * data, and unknown fields are appended after this builder's own.
       */
      public final PayloadBuilder mergeFromMessage(NotifyProtos.Payload other) {
        if (other == NotifyProtos.Payload.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          setData(other.data);
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Null is rejected with NullPointerException before any change; any non-null value, even
       * empty, marks data as present.
       */
      public final PayloadBuilder setData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField |= 1;
        this.data = value;
        return this;
      }
    }
  }

  public static abstract interface PayloadOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Message holding a CallType enum at field 1 (varint) and a Payload at field 2
   * (length-delimited). Event stores it as its target when targetCase is 5.
   */
  public static final class Call extends GeneratedMessageLite
    implements NotifyProtos.CallOrBuilder
  {
    /**
     * Used by Event's stream constructor for tag 42 and by CallBuilder.mergeFromStream.
     */
    public static Parser<Call> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Call(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    private static final Call defaultInstance;
    /**
     * Bit 0 (1) marks type as present and bit 1 (2) marks payload.
     */
    int bitField;
    /**
     * Always non-null; IncomingCall when field 1 is absent or carried an unknown number.
     */
    NotifyProtos.CallType type;
    NotifyProtos.Payload payload;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    static {
      // The default Call gets its field defaults through initFields with no has-bits set, so it
      // writes no fields.
      Call localCall2 = new Call();
      defaultInstance = localCall2;
      localCall2.initFields();
    }

    public final Parser<Call> getParserForType()
    {
      return parser;
    }

    private Call(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Call()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Call has no required fields, so the memo only ever moves from -1 to 1 and the method returns
     * true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Example: type MissedCall with bit 0 set writes tag byte 8 and varint 2; payload follows with
     * its length prefix only when bit 1 is set.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeEnum(1, this.type.getNumber());
      if ((0x2 & this.bitField) == 2)
        paramCodedOutputStream.writeMessage(2, this.payload);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Call getDefaultInstance()
    {
      return defaultInstance;
    }

    /**
     * Parses a Call. type starts as IncomingCall and payload as the default Payload, so neither
     * is ever null.
     */
    private Call(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      initFields();
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j)
          {
            case 0:
              i = 1;
              break;
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0). A number such as 3 is not a
            // CallType, so valueOf returns null and the value goes to the unknown buffer while bit
            // 0 stays clear.
            case 8:
              int k = paramCodedInputStream.readEnum();
              NotifyProtos.CallType localCallType = NotifyProtos.CallType.valueOf(k);
              if (localCallType == null) {
                // unknown enum values are kept among the unknown fields
                localCodedOutputStream.writeRawVarint32(j);
                localCodedOutputStream.writeRawVarint32(k);
              } else {
                this.bitField = (1 | this.bitField);
                this.type = localCallType;
              }
              break;
            // Tag 18 is field 2 with wire type 2; a second payload is merged into a builder copy
            // of the first, so its data replaces the earlier data.
            case 18:
              NotifyProtos.Payload.PayloadBuilder localPayloadBuilder;
              if ((0x2 & this.bitField) == 2)
                localPayloadBuilder = this.payload.copyToBuilder();
              else
                localPayloadBuilder = null;
              this.payload = ((NotifyProtos.Payload)paramCodedInputStream.readMessage(NotifyProtos.Payload.parser, paramExtensionRegistryLite));
              if (localPayloadBuilder != null)
              {
                localPayloadBuilder.mergeFromMessage(this.payload);
                this.payload = localPayloadBuilder.buildPartialMessage();
              }
              this.bitField = (0x2 | this.bitField);
              break;
            default:
              // Unrecognised tags are copied to the unknown buffer; parseUnknownField returning
              // false ends parsing.
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Gives both fields non-null starting values; called by the static block and the stream
     * constructor.
     */
    private void initFields() {
      this.type = NotifyProtos.CallType.IncomingCall;
      this.payload = Payload.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Example: type IncomingCall set and an empty Payload set gives computeEnumSize(1, 1) = 2 plus
     * computeMessageSize(2, empty) = 2, so 4 bytes.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeEnumSize(1, this.type.getNumber());
        if ((0x2 & this.bitField) == 2)
          i += CodedOutputStream.computeMessageSize(2, this.payload);
        i += this.unknownFields.size();
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new CallBuilder();
    }

    public static CallBuilder newBuilder() {
      return new CallBuilder();
    }

    /**
     * Returns a new builder that already holds this Call's type, payload, has-bits and unknown
     * fields.
     */
    public final MessageLite.Builder toBuilder()
    {
      CallBuilder localCallBuilder = new CallBuilder();
      localCallBuilder.mergeFromMessage(this);
      return localCallBuilder;
    }

    /**
     * Used by Event's parser and merge to combine a second Call target with the first.
     */
    public static CallBuilder newBuilder(Call paramCall2)
    {
      CallBuilder localCallBuilder = new CallBuilder();
      localCallBuilder.mergeFromMessage(paramCall2);
      return localCallBuilder;
    }

    /**
     * Mutable counterpart of Call; type starts as IncomingCall and payload as the default Payload
     * with both bits clear.
     */
    public static final class CallBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Call, CallBuilder>
      implements NotifyProtos.CallOrBuilder
    {
      private int bitField;
      private NotifyProtos.CallType type = NotifyProtos.CallType.IncomingCall;

      private NotifyProtos.Payload payload = NotifyProtos.Payload.getDefaultInstance();

      private CallBuilder()
      {
      }

      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      public final CallBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Call getDefaultInstanceForType()
      {
        return NotifyProtos.Call.getDefaultInstance();
      }

      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Call.getDefaultInstance();
      }

      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final CallBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Parses a full Call first, then merges it; fields already set in the builder are combined
       * by the rules in mergeFromMessage.
       */
      private CallBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Call localCall2 = null;
        try {
          localCall2 = (NotifyProtos.Call)NotifyProtos.Call.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localCall2 = (NotifyProtos.Call)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localCall2 != null)
            mergeFromMessage(localCall2);
        }
        return (CallBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Snapshots the builder and merges the snapshot into a fresh builder, so type and payload
       * are the same objects in both.
       */
      private CallBuilder cloneBuilder() {
        CallBuilder localCallBuilder = new CallBuilder();
        localCallBuilder.mergeFromMessage(buildPartialMessage());
        return localCallBuilder;
      }

      /**
       * -2 (~1) clears the type bit and -3 (~2) clears the payload bit; a bitField of 3 ends at 0.
       */
      private CallBuilder clearFields()
      {
        super.clear();
        this.type = NotifyProtos.CallType.IncomingCall;
        this.bitField &= -2;
        this.payload = NotifyProtos.Payload.getDefaultInstance();
        this.bitField &= -3;
        return this;
      }

      public final CallBuilder mergeFrom(NotifyProtos.Call paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Call)paramGeneratedMessageLite);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public final CallBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Call build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Call buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Call.isInitialized always returns true, so no exception is raised here for this type.
       */
      public final NotifyProtos.Call buildChecked()
      {
        NotifyProtos.Call result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * type and payload are copied even when their bits are clear, so the built Call always has
       * non-null values; only the has-bits decide what is written.
       */
      public final NotifyProtos.Call buildPartialMessage() {
        NotifyProtos.Call result = new NotifyProtos.Call(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.type = this.type;
        if ((from_bitField & 0x2) == 2) {
          to_bitField |= 2;
        }
        result.payload = this.payload;
        result.bitField = to_bitField;
        return result;
      }
      /**
       * A present type in other replaces this type outright, while a present payload is merged
       * into a non-default existing one or otherwise taken by reference.
       */
      public final CallBuilder mergeFromMessage(NotifyProtos.Call other) {
        if (other == NotifyProtos.Call.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          setType(other.type);
        }
        if ((other.bitField & 0x2) == 2) {
          NotifyProtos.Payload merged = other.payload;
          if ((this.bitField & 0x2) == 2) {
            if (this.payload != NotifyProtos.Payload.getDefaultInstance()) {
              this.payload = NotifyProtos.Payload.newBuilder(this.payload).mergeFromMessage(merged)
                .buildPartialMessage();
            } else {
              this.payload = merged;
            }
          } else {
            this.payload = merged;
          }
          this.bitField |= 2;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Replaces the payload outright, unlike mergeFromMessage which merges into an existing one;
       * null is rejected before any change.
       */
      public final CallBuilder setPayload(NotifyProtos.Payload value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.payload = value;
        this.bitField |= 2;
        return this;
      }

      /**
       * Null is rejected before any change; any CallType, including IncomingCall, marks field 1 as
       * present so it is written.
       */
      public final CallBuilder setType(NotifyProtos.CallType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField |= 1;
        this.type = value;
        return this;
      }
    }
  }

  public static abstract interface CallOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Message with a Payload at field 1 and a Label at field 2, both length-delimited; Event stores
   * it as its target when targetCase is 4.
   */
  public static final class Options extends GeneratedMessageLite
    implements NotifyProtos.OptionsOrBuilder
  {
    /**
     * Used by Event's stream constructor for tag 34 and by OptionsBuilder.mergeFromStream.
     */
    public static Parser<Options> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Options(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    private static final Options defaultInstance;
    Payload payload;
    /**
     * Bit 0 (1) marks payload as present and bit 1 (2) marks label; unset fields still point at
     * default instances.
     */
    int bitField;
    Label label;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    static {
      // initFields points both sub-messages at their defaults, so the default Options has no null
      // fields and writes no bytes.
      Options localOptions = new Options();
      defaultInstance = localOptions;
      localOptions.initFields();
    }

    public final Parser<Options> getParserForType()
    {
      return parser;
    }

    private Options(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Options()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Options has no required fields, so the method caches 1 on first call and returns true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Writes payload then label, each length-prefixed and only if its bit is set, then the unknown
     * bytes; the checks match getSerializedSize.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeMessage(1, this.payload);
      if ((0x2 & this.bitField) == 2)
        paramCodedOutputStream.writeMessage(2, this.label);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Options getDefaultInstance()
    {
      return defaultInstance;
    }

    private Options(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      initFields();
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j)
          {
            case 0:
              i = 1;
              break;
            // Tag 10 is field 1 with wire type 2. A second payload is merged into a builder
            // started from the first, so later data replaces earlier data.
            case 10:
              NotifyProtos.Payload.PayloadBuilder localPayloadBuilder;
              if ((0x1 & this.bitField) == 1)
                localPayloadBuilder = NotifyProtos.Payload.newBuilder(this.payload);
              else
                localPayloadBuilder = null;
              this.payload = ((NotifyProtos.Payload)paramCodedInputStream.readMessage(NotifyProtos.Payload.parser, paramExtensionRegistryLite));
              if (localPayloadBuilder != null)
              {
                localPayloadBuilder.mergeFromMessage(this.payload);
                this.payload = localPayloadBuilder.buildPartialMessage();
              }
              this.bitField = (0x1 | this.bitField);
              break;
            // Tag 18 is field 2 with wire type 2; a repeated label is merged into the earlier one
            // in the same way.
            case 18:
              NotifyProtos.Label.LabelBuilder localLabelBuilder;
              if ((0x2 & this.bitField) == 2)
                localLabelBuilder = NotifyProtos.Label.newBuilder(this.label);
              else
                localLabelBuilder = null;
              this.label = ((NotifyProtos.Label)paramCodedInputStream.readMessage(NotifyProtos.Label.parser, paramExtensionRegistryLite));
              if (localLabelBuilder != null)
              {
                localLabelBuilder.mergeFromMessage(this.label);
                this.label = localLabelBuilder.buildPartialMessage();
              }
              this.bitField = (0x2 | this.bitField);
              break;
            default:
              // Unrecognised tags are kept as unknown fields; parseUnknownField returning false
              // ends the loop.
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    private void initFields() {
      this.payload = Payload.getDefaultInstance();
      this.label = Label.getDefaultInstance();
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Example: a Label with 4 data bytes sizes to 6, so computeMessageSize(2, label) = 1 + 1 + 6 =
     * 8; with no payload and no unknown fields the Options is 8 bytes.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeMessageSize(1, this.payload);
        if ((0x2 & this.bitField) == 2)
          i += CodedOutputStream.computeMessageSize(2, this.label);
        i += this.unknownFields.size();
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new OptionsBuilder();
    }

    public static OptionsBuilder newBuilder() {
      return new OptionsBuilder();
    }

    public final MessageLite.Builder toBuilder()
    {
      return copyToBuilder();
    }

    /**
     * Returns a new builder seeded with this Options; Event's parser uses it to merge a second
     * Options target into the first.
     */
    public final OptionsBuilder copyToBuilder() {
      OptionsBuilder localOptionsBuilder = new OptionsBuilder();
      localOptionsBuilder.mergeFromMessage(this);
      return localOptionsBuilder;
    }

    public static OptionsBuilder newBuilder(Options paramOptions)
    {
      return newBuilder().mergeFromMessage(paramOptions);
    }

    /**
     * Mutable counterpart of Options with public bitField, payload and label; bit meanings match
     * the message and both fields start as defaults.
     */
    public static final class OptionsBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Options, OptionsBuilder>
      implements NotifyProtos.OptionsOrBuilder
    {
      public int bitField;
      public Payload payload = Payload.getDefaultInstance();

      public Label label = Label.getDefaultInstance();

      private OptionsBuilder()
      {
      }

      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      public final OptionsBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Options getDefaultInstanceForType()
      {
        return NotifyProtos.Options.getDefaultInstance();
      }

      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Options.getDefaultInstance();
      }

      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final OptionsBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Parses a complete Options first, then merges it, so existing payload and label in the
       * builder are merged rather than replaced.
       */
      private OptionsBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Options localOptions = null;
        try {
          localOptions = (NotifyProtos.Options)NotifyProtos.Options.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localOptions = (NotifyProtos.Options)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localOptions != null)
            mergeFromMessage(localOptions);
        }
        return (OptionsBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Copies the builder through a partial build into a fresh builder; payload and label objects
       * are shared, not copied.
       */
      private OptionsBuilder cloneBuilder() {
        OptionsBuilder localOptionsBuilder = new OptionsBuilder();
        localOptionsBuilder.mergeFromMessage(buildPartialMessage());
        return localOptionsBuilder;
      }

      /**
       * -2 (~1) clears the payload bit and -3 (~2) the label bit; both fields go back to their
       * defaults.
       */
      private OptionsBuilder clearFields()
      {
        super.clear();
        this.payload = NotifyProtos.Payload.getDefaultInstance();
        this.bitField &= -2;
        this.label = NotifyProtos.Label.getDefaultInstance();
        this.bitField &= -3;
        return this;
      }

      public final OptionsBuilder mergeFrom(NotifyProtos.Options paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Options)paramGeneratedMessageLite);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public final OptionsBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Options build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Options buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Options.isInitialized always returns true, so the exception branch is not reached for this
       * type.
       */
      public final NotifyProtos.Options buildChecked()
      {
        NotifyProtos.Options result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Both references are copied regardless of their bits, and the result's bitField keeps only
       * bits 0 and 1 of the builder's.
       */
      public final NotifyProtos.Options buildPartialMessage() {
        NotifyProtos.Options result = new NotifyProtos.Options(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.payload = this.payload;
        if ((from_bitField & 0x2) == 2) {
          to_bitField |= 2;
        }
        result.label = this.label;
        result.bitField = to_bitField;
        return result;
      }
      /**
       * Same rules as the Settings merge: a non-default value is merged, otherwise other's value
       * is taken by reference, and unknown fields are appended.
       */
      public final OptionsBuilder mergeFromMessage(NotifyProtos.Options other) {
        if (other == NotifyProtos.Options.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          NotifyProtos.Payload merged = other.payload;
          if ((this.bitField & 0x1) == 1) {
            if (this.payload != NotifyProtos.Payload.getDefaultInstance()) {
              this.payload = NotifyProtos.Payload.newBuilder(this.payload).mergeFromMessage(merged)
                .buildPartialMessage();
            } else {
              this.payload = merged;
            }
          } else {
            this.payload = merged;
          }
          this.bitField |= 1;
        }
        if ((other.bitField & 0x2) == 2) {
          NotifyProtos.Label merged = other.label;
          if ((this.bitField & 0x2) == 2) {
            if (this.label != NotifyProtos.Label.getDefaultInstance()) {
              this.label = NotifyProtos.Label.newBuilder(this.label).mergeFromMessage(merged)
                .buildPartialMessage();
            } else {
              this.label = merged;
            }
          } else {
            this.label = merged;
          }
          this.bitField |= 2;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
  }

  public static abstract interface OptionsOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Message with a uint32 sequence at field 1, a uint32 revision at field 2, an Action at field 3
   * and a target at field 4, 5 or 6. At most one target is held, in targetValue, with targetCase
   * naming which.
   */
  public static final class Event extends GeneratedMessageLite
    implements NotifyProtos.EventOrBuilder
  {
    /**
     * Entry point for parsing an Event; it goes straight to the private stream constructor without
     * any initialization check.
     */
    public static Parser<Event> parser = new AbstractParser()
    {
      public final Object parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return new NotifyProtos.Event(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
      }
    };
    private static final Event defaultInstance;
    // field number of the set target (4, 5 or 6), 0 when none is set
    int targetCase = 0;
    /**
     * Holds an Options, Call or Settings when targetCase is 4, 5 or 6, and is null in the default
     * instance.
     */
    Object targetValue;
    /**
     * Bit 0 (1) marks sequence, bit 1 (2) revision and bit 2 (4) action; the target's presence is
     * tracked by targetCase instead.
     */
    int bitField;
    /**
     * Unsigned 32-bit value held in a signed int: 3000000000 is stored as a negative int and
     * writeUInt32 encodes it back to the same 32 bits.
     */
    int sequence;
    int revision;
    /**
     * Always non-null; add when field 3 is absent or carried an unknown number.
     */
    NotifyProtos.Action action;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final ByteString unknownFields;

    static {
      // initFields sets the scalars and action, while targetCase stays 0 and targetValue stays
      // null, so the default Event writes nothing.
      Event localEvent = new Event();
      defaultInstance = localEvent;
      localEvent.initFields();
    }

    public final Parser<Event> getParserForType()
    {
      return parser;
    }

    private Event(GeneratedMessageLite.Builder paramBuilder)
    {
      super(paramBuilder);
      this.unknownFields = paramBuilder.getUnknownFields();
    }

    private Event()
    {
      this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Event declares no required fields, so the memo goes from -1 to 1 once and the method always
     * returns true.
     */
    public final boolean isInitialized()
    {
      boolean bool = true;
      int j = this.memoizedIsInitialized;
      if (j != 1) {
        if (j == 0)
          bool = false;
        else
          this.memoizedIsInitialized = 1;
      }
      return bool;
    }

    /**
     * Fields go out in number order 1 to 6. Only the branch equal to targetCase runs, so at most
     * one target is written, and targetValue must be of the matching type or the cast fails.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      // Fills the size caches of this Event and of its target, which writeMessage needs for the
      // target's length prefix.
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeUInt32(1, this.sequence);
      if ((0x2 & this.bitField) == 2)
        paramCodedOutputStream.writeUInt32(2, this.revision);
      if ((0x4 & this.bitField) == 4)
        paramCodedOutputStream.writeEnum(3, this.action.getNumber());
      if (this.targetCase == 4)
        paramCodedOutputStream.writeMessage(4, (NotifyProtos.Options)this.targetValue);
      if (this.targetCase == 5)
        paramCodedOutputStream.writeMessage(5, (NotifyProtos.Call)this.targetValue);
      if (this.targetCase == 6)
        paramCodedOutputStream.writeMessage(6, (NotifyProtos.Settings)this.targetValue);
      paramCodedOutputStream.writeRawBytes(this.unknownFields);
    }

    public static Event getDefaultInstance()
    {
      return defaultInstance;
    }

    private Event(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      initFields();
      ByteString.Output localOutput = ByteString.newOutput();
      CodedOutputStream localCodedOutputStream = CodedOutputStream.newInstance(localOutput);
      int i = 0;
      try
      {
        while (i == 0)
        try
        {
          int j = paramCodedInputStream.readTag();
          switch (j) {
            case 0:
              i = 1;
              break;
            // Tag 8 is field 1 with wire type 0; a repeated field 1 overwrites the earlier
            // sequence.
            case 8:
              this.bitField = (0x1 | this.bitField);
              this.sequence = paramCodedInputStream.readUInt32();
              break;
            // Tag 16 is field 2 with wire type 0; as with sequence, the last occurrence wins.
            case 16:
              this.bitField = (0x2 | this.bitField);
              this.revision = paramCodedInputStream.readUInt32();
              break;
            // Tag 24 is field 3 with wire type 0. A number outside 0 to 2, such as 7, makes
            // valueOf return null, so tag 24 and 7 are stored as unknown bytes and action stays
            // add with bit 2 clear.
            case 24:
              int k = paramCodedInputStream.readEnum();
              NotifyProtos.Action localAction = NotifyProtos.Action.valueOf(k);
              if (localAction == null) {
                // unknown enum values are kept among the unknown fields
                localCodedOutputStream.writeRawVarint32(j);
                localCodedOutputStream.writeRawVarint32(k);
              } else {
                this.bitField = (0x4 | this.bitField);
                this.action = localAction;
              }
              break;
            // Tag 34 is field 4 with wire type 2. If an Options target was already read, the new
            // one is merged into it, as protobuf does for repeated message fields. If the target
            // held was a Call or Settings, it is replaced and its data is dropped.
            case 34:
              NotifyProtos.Options.OptionsBuilder localOptionsBuilder;
              if (this.targetCase == 4)
                localOptionsBuilder = ((NotifyProtos.Options)this.targetValue).copyToBuilder();
              else
                localOptionsBuilder = null;
              this.targetValue = ((NotifyProtos.Options)paramCodedInputStream.readMessage(NotifyProtos.Options.parser, paramExtensionRegistryLite));
              if (localOptionsBuilder != null)
              {
                localOptionsBuilder.mergeFromMessage((NotifyProtos.Options)this.targetValue);
                this.targetValue = localOptionsBuilder.buildPartialMessage();
              }
              this.targetCase = 4;
              break;
            // Tag 42 is field 5 with wire type 2. It merges only with an earlier Call target; any
            // other target is replaced.
            case 42:
              NotifyProtos.Call.CallBuilder localCallBuilder;
              if (this.targetCase == 5)
                localCallBuilder = NotifyProtos.Call.newBuilder((NotifyProtos.Call)this.targetValue);
              else
                localCallBuilder = null;
              this.targetValue = ((NotifyProtos.Call)paramCodedInputStream.readMessage(NotifyProtos.Call.parser, paramExtensionRegistryLite));
              if (localCallBuilder != null)
              {
                localCallBuilder.mergeFromMessage((NotifyProtos.Call)this.targetValue);
                this.targetValue = localCallBuilder.buildPartialMessage();
              }
              this.targetCase = 5;
              break;
            // Tag 50 is field 6 with wire type 2. It merges only with an earlier Settings target;
            // any other target is replaced.
            case 50:
              NotifyProtos.Settings.SettingsBuilder localSettingsBuilder;
              if (this.targetCase == 6)
                localSettingsBuilder = NotifyProtos.Settings.newBuilder((NotifyProtos.Settings)this.targetValue);
              else
                localSettingsBuilder = null;
              this.targetValue = ((NotifyProtos.Settings)paramCodedInputStream.readMessage(NotifyProtos.Settings.parser, paramExtensionRegistryLite));
              if (localSettingsBuilder != null)
              {
                localSettingsBuilder.mergeFromMessage((NotifyProtos.Settings)this.targetValue);
                this.targetValue = localSettingsBuilder.buildPartialMessage();
              }
              this.targetCase = 6;
              break;
            default:
              // Unrecognised tags are copied into the unknown buffer; a false result from
              // parseUnknownField ends parsing.
              if (!parseUnknownField(paramCodedInputStream, localCodedOutputStream, paramExtensionRegistryLite, j))
                i = 1;
              break;
          }
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        } catch (IOException localIOException)
        {
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
      } finally {
        try {
          localCodedOutputStream.flush();
        }
        catch (IOException localIOException2) {
        }
        finally {
          this.unknownFields = localOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Resets the three scalar fields; targetCase and targetValue keep their field initial values,
     * 0 and null.
     */
    private void initFields() {
      this.sequence = 0;
      this.revision = 0;
      this.action = NotifyProtos.Action.add;
    }

    public final MessageLite getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Example: sequence 1 and action delete set, no target: computeUInt32Size(1, 1) = 2 and
     * computeEnumSize(3, 2) = 2, so 4 bytes before unknown fields.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i == -1)
      {
        i = 0;
        if ((0x1 & this.bitField) == 1)
          i += CodedOutputStream.computeUInt32Size(1, this.sequence);
        if ((0x2 & this.bitField) == 2)
          i += CodedOutputStream.computeUInt32Size(2, this.revision);
        if ((0x4 & this.bitField) == 4)
          i += CodedOutputStream.computeEnumSize(3, this.action.getNumber());
        if (this.targetCase == 4)
          i += CodedOutputStream.computeMessageSize(4, (NotifyProtos.Options)this.targetValue);
        if (this.targetCase == 5)
          i += CodedOutputStream.computeMessageSize(5, (NotifyProtos.Call)this.targetValue);
        if (this.targetCase == 6)
          i += CodedOutputStream.computeMessageSize(6, (NotifyProtos.Settings)this.targetValue);
        i += this.unknownFields.size();
        this.memoizedSerializedSize = i;
      }
      return i;
    }

    public final MessageLite.Builder newBuilderForType()
    {
      return new EventBuilder();
    }

    public static EventBuilder newBuilder() {
      return new EventBuilder();
    }

    /**
     * Returns a new builder with this Event's scalars, target and unknown fields merged in.
     */
    public final MessageLite.Builder toBuilder()
    {
      EventBuilder localEventBuilder = new EventBuilder();
      localEventBuilder.mergeFromMessage(this);
      return localEventBuilder;
    }

    /**
     * Names the values targetCase can take: APP is 4 and holds an Options, PHONE is 5 and holds a
     * Call, SMS is 6 and holds a Settings, and NOTIFY_NOT_SET is 0 for no target.
     */
    public static enum Target
      implements Internal.EnumLite
    {
      APP(4),
      PHONE(5),
      SMS(6),
      NOTIFY_NOT_SET(0);

      private int number = 0;
      public final int getNumber()
      {
        return this.number;
      }

      /**
       * Unlike CallType.valueOf and Action.valueOf, an unmatched number throws
       * IllegalArgumentException instead of returning null; targetCase values produced in this
       * file are 0, 4, 5 or 6.
       */
      public static Target valueOf(int paramInt)
      {
        switch (paramInt) {
          case 4:
            return APP;
          case 5:
            return PHONE;
          case 6:
            return SMS;
          case 0:
            return NOTIFY_NOT_SET;
        }
        throw new IllegalArgumentException("Value is undefined for this oneof enum.");
      }

      private Target(int paramInt)
      {
        this.number = paramInt;
      }
    }

    /**
     * Mutable counterpart of Event; it has setters for the scalars only, while the target is set
     * through the public targetCase and targetValue fields or by merging.
     */
    public static final class EventBuilder extends GeneratedMessageLite.Builder<NotifyProtos.Event, EventBuilder>
      implements NotifyProtos.EventOrBuilder
    {
      /**
       * targetValue must hold an Options, Call or Settings matching targetCase 4, 5 or 6, or be
       * ignored when targetCase is 0. A mismatch fails with a ClassCastException when the built
       * Event is written or sized.
       */
      public int targetCase = 0;
      /**
       * Holds the target object matching targetCase; buildPartialMessage passes it on only when
       * targetCase is 4, 5 or 6.
       */
      public Object targetValue;
      private int bitField;
      private int sequence;
      private int revision;
      /**
       * Starts at add, the value for number 0, with bit 2 clear.
       */
      private NotifyProtos.Action action = NotifyProtos.Action.add;

      private EventBuilder()
      {
      }

      public final GeneratedMessageLite.Builder clear_2()
      {
        return clearFields();
      }

      public final EventBuilder clone()
      {
        return cloneBuilder();
      }

      public final NotifyProtos.Event getDefaultInstanceForType()
      {
        return NotifyProtos.Event.getDefaultInstance();
      }

      public final AbstractMessageLite.Builder clone_3()
      {
        return cloneBuilder();
      }

      public final GeneratedMessageLite getDefaultInstanceForType_2()
      {
        return NotifyProtos.Event.getDefaultInstance();
      }

      public final GeneratedMessageLite.Builder clone_4()
      {
        return cloneBuilder();
      }

      public final MessageLite.Builder clone_2()
      {
        return cloneBuilder();
      }

      public final EventBuilder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Parses a complete Event first and then merges it, so a target of the same kind already in
       * the builder is merged with the parsed one.
       */
      private EventBuilder mergeFromStream(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        NotifyProtos.Event localEvent = null;
        try {
          localEvent = (NotifyProtos.Event)NotifyProtos.Event.parser.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
          localEvent = (NotifyProtos.Event)localInvalidProtocolBufferException.getUnfinishedMessage();
          throw localInvalidProtocolBufferException;
        }
        finally
        {
          // merges the parsed message, or the partial one when parsing failed
          if (localEvent != null)
            mergeFromMessage(localEvent);
        }
        return (EventBuilder)this;
      }

      public final AbstractMessageLite.Builder mergeFrom_2(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException
      {
        return mergeFromStream(paramCodedInputStream, paramExtensionRegistryLite);
      }

      /**
       * Snapshots the builder and merges the snapshot into a fresh one; the target object is
       * shared between the two builders.
       */
      private EventBuilder cloneBuilder() {
        EventBuilder localEventBuilder = new EventBuilder();
        localEventBuilder.mergeFromMessage(buildPartialMessage());
        return localEventBuilder;
      }

      /**
       * -2, -3 and -5 are ~1, ~2 and ~4, clearing the three has-bits; the target is dropped by
       * resetting targetCase to 0 and targetValue to null.
       */
      private EventBuilder clearFields()
      {
        super.clear();
        this.sequence = 0;
        this.bitField &= -2;
        this.revision = 0;
        this.bitField &= -3;
        this.action = NotifyProtos.Action.add;
        this.bitField &= -5;
        this.targetCase = 0;
        this.targetValue = null;
        return this;
      }

      public final EventBuilder mergeFrom(NotifyProtos.Event paramGeneratedMessageLite)
      {
        return mergeFromMessage((NotifyProtos.Event)paramGeneratedMessageLite);
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public final EventBuilder clear()
      {
        return clearFields();
      }

      public final NotifyProtos.Event build()
      {
        return buildChecked();
      }

      public final NotifyProtos.Event buildPartial()
      {
        return buildPartialMessage();
      }

      /**
       * Event.isInitialized always returns true, so this path never throws.
       */
      public final NotifyProtos.Event buildChecked()
      {
        NotifyProtos.Event result = buildPartialMessage();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      /**
       * targetValue is carried over only when targetCase is 4, 5 or 6; with targetCase 0 the
       * result's targetValue stays null even if the builder holds an object.
       */
      private NotifyProtos.Event buildPartialMessage() {
        NotifyProtos.Event result = new NotifyProtos.Event(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        if ((from_bitField & 0x1) == 1) {
          to_bitField |= 1;
        }
        result.sequence = this.sequence;
        if ((from_bitField & 0x2) == 2) {
          to_bitField |= 2;
        }
        result.revision = this.revision;
        if ((from_bitField & 0x4) == 4) {
          to_bitField |= 4;
        }
        result.action = this.action;
        if (this.targetCase == 4) {
          result.targetValue = this.targetValue;
        }
        if (this.targetCase == 5) {
          result.targetValue = this.targetValue;
        }
        if (this.targetCase == 6) {
          result.targetValue = this.targetValue;
        }
        result.bitField = to_bitField;
        result.targetCase = this.targetCase;
        return result;
      }
      /**
       * Present scalars in other replace this builder's values. The target is taken from other
       * whenever other has one: a same-kind non-default target here is merged, otherwise replaced.
       * Example: this holds a Call and other a Settings, so targetValue becomes other's Settings
       * and targetCase 6.
       */
      public final EventBuilder mergeFromMessage(NotifyProtos.Event other) {
        if (other == NotifyProtos.Event.getDefaultInstance()) {
          return this;
        }
        if ((other.bitField & 0x1) == 1) {
          setSequence(other.sequence);
        }
        if ((other.bitField & 0x2) == 2) {
          setRevision(other.revision);
        }
        if ((other.bitField & 0x4) == 4) {
          setAction(other.action);
        }
        // With other.targetCase 0, valueOf returns NOTIFY_NOT_SET and the default branch leaves
        // this builder's target unchanged.
        switch (NotifyProtos.Event.Target.valueOf(other.targetCase)) {
        case APP:
        {
          NotifyProtos.Options merged = other.targetCase == 4 ? 
            (NotifyProtos.Options)other.targetValue : 
            NotifyProtos.Options.getDefaultInstance();
          // Only an existing non-default Options target is merged with other's; anything else,
          // including a Call or Settings target, is replaced by other's Options object.
          if ((this.targetCase == 4) && (this.targetValue != NotifyProtos.Options.getDefaultInstance())) {
            this.targetValue = NotifyProtos.Options.newBuilder((NotifyProtos.Options)this.targetValue).mergeFromMessage(merged).buildPartialMessage();
          }
          else
            this.targetValue = merged;
          this.targetCase = 4;
          break;
        }
        case PHONE:
        {
          NotifyProtos.Call merged = other.targetCase == 5 ? 
            (NotifyProtos.Call)other.targetValue : 
            NotifyProtos.Call.getDefaultInstance();
          // Only an existing non-default Call target is merged; otherwise other's Call object
          // replaces the current target.
          if ((this.targetCase == 5) && (this.targetValue != NotifyProtos.Call.getDefaultInstance())) {
            this.targetValue = NotifyProtos.Call.newBuilder((NotifyProtos.Call)this.targetValue).mergeFromMessage(merged).buildPartialMessage();
          }
          else
            this.targetValue = merged;
          this.targetCase = 5;
          break;
        }
        case SMS:
        {
          NotifyProtos.Settings merged = other.targetCase == 6 ? 
            (NotifyProtos.Settings)other.targetValue : 
            NotifyProtos.Settings.getDefaultInstance();
          // Only an existing non-default Settings target is merged; otherwise other's Settings
          // object replaces the current target.
          if ((this.targetCase == 6) && (this.targetValue != NotifyProtos.Settings.getDefaultInstance())) {
            this.targetValue = NotifyProtos.Settings.newBuilder((NotifyProtos.Settings)this.targetValue).mergeFromMessage(merged).buildPartialMessage();
          }
          else {
            this.targetValue = merged;
          }
          this.targetCase = 6;
          break;
        }
        default:
          break;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      /**
       * Null is rejected before any change; setting add still marks field 3 as present so it is
       * written.
       */
      public final EventBuilder setAction(NotifyProtos.Action value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField |= 4;
        this.action = value;
        return this;
      }

      /**
       * Any int is accepted; negative values are written as their unsigned 32-bit form, and
       * setting 0 still marks field 2 as present.
       */
      public final EventBuilder setRevision(int value) {
        this.bitField |= 2;
        this.revision = value;
        return this;
      }

      public final EventBuilder setSequence(int value) {
        this.bitField |= 1;
        this.sequence = value;
        return this;
      }
    }
  }

  public static abstract interface EventOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Values of Call's field 1; the numbers are 1 and 2, so no constant maps to 0 and Call's default
   * is IncomingCall.
   */
  public static enum CallType
    implements Internal.EnumLite
  {
    IncomingCall(1),
    MissedCall(2);

    public static final int IncomingCall_VALUE = 1;
    public static final int MissedCall_VALUE = 2;
    /**
     * Lookup by wire number that delegates to valueOf, so unknown numbers give null.
     */
    private static Internal.EnumLiteMap<CallType> valueMap = new Internal.EnumLiteMap()
    {
      public final Internal.EnumLite findValueByNumber(int paramAnonymousInt)
      {
        return NotifyProtos.CallType.valueOf(paramAnonymousInt);
      }
    };
    private final int number;
    public final int getNumber()
    {
      return this.number;
    }

    /**
     * Returns null for any number other than 1 or 2; Call's stream constructor relies on that null
     * to keep unknown values as unknown fields.
     */
    public static CallType valueOf(int paramInt)
    {
      CallType localCallType;
      switch (paramInt)
      {
      case 1:
        localCallType = IncomingCall;
        break;
      case 2:
        localCallType = MissedCall;
        break;
      default:
        localCallType = null;
      }

      return localCallType;
    }

    public static Internal.EnumLiteMap<CallType> internalGetValueMap()
    {
      return valueMap;
    }

    private CallType(int paramInt)
    {
      this.number = paramInt;
    }
  }

  /**
   * Values of Event's field 3; add is number 0 and serves as Event's default action.
   */
  public static enum Action
    implements Internal.EnumLite
  {
    add(0),
    modify(1),
    delete(2);

    public static final int add_VALUE = 0;
    public static final int delete_VALUE = 2;
    public static final int modify_VALUE = 1;
    /**
     * Lookup by wire number that delegates to valueOf and yields null for numbers outside 0 to 2.
     */
    private static Internal.EnumLiteMap<Action> valueMap = new Internal.EnumLiteMap()
    {
      public final Internal.EnumLite findValueByNumber(int paramAnonymousInt)
      {
        return NotifyProtos.Action.valueOf(paramAnonymousInt);
      }
    };
    private final int number;
    public final int getNumber()
    {
      return this.number;
    }

    /**
     * Returns null for any number outside 0 to 2; Event's stream constructor then stores the raw
     * tag and value among the unknown fields.
     */
    public static Action valueOf(int paramInt)
    {
      Action localAction;
      switch (paramInt)
      {
      case 0:
        localAction = add;
        break;
      case 1:
        localAction = modify;
        break;
      case 2:
        localAction = delete;
        break;
      default:
        localAction = null;
      }

      return localAction;
    }

    public static Internal.EnumLiteMap<Action> internalGetValueMap()
    {
      return valueMap;
    }

    private Action(int paramInt)
    {
      this.number = paramInt;
    }
  }
}
