/*
 * Defines two protocol buffer lite messages: a batch holding a repeated list of samples plus
 * required start and end times, and a sample holding a required timestamp, minimum and maximum and
 * an optional mean, rate and scale. Bytes come in through each type's PARSER, whose private stream
 * constructor reads tag by tag, stores values, sets presence bits and keeps unrecognised fields as
 * raw bytes. Builders gather values through setters or merges, and build or buildPartial copies
 * them into a new message along with the presence bits; build also rejects a message that lacks a
 * required field. Output goes through getSerializedSize, which caches the byte count, and then
 * writeTo, which writes the present fields in field-number order followed by the kept unknown
 * bytes.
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
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state of its own and only scopes the two message types and their marker interfaces.
 */
public final class Telemetry {

	/**
	 * Batch message with field 1 as repeated embedded Sample points, and fields 2 and 3 as start
	 * and end times in zigzag-encoded signed 64-bit form. Message presence bit 0x1 marks the start
	 * time and 0x2 marks the end time; points have no presence bit and are written once per
	 * element.
	 */
	public static final class SampleBatch
	extends GeneratedMessageLite
	implements Telemetry.SampleBatchOrBuilder {
		private SampleBatch(GeneratedMessageLite.Builder builder) {
			super(builder);
			// Taking the builder's unknown bytes lets unrecognised fields gathered by merges
			// survive build.
			this.unknownFields = builder.getUnknownFields();
		}

		private SampleBatch() { this.unknownFields = ByteString.EMPTY; }

		private static final SampleBatch defaultInstance = new SampleBatch();

		static {
			// Without this call the default instance's points_ would stay null, and isInitialized,
			// writeTo and getSerializedSize on it would fail on points_.size().
			defaultInstance.initFields();
		}

		public static SampleBatch getDefaultInstance() {
			return defaultInstance;
		}

		public SampleBatch getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		private SampleBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Fields the parser does not know are kept and written back out unchanged.
			ByteString.Output unknownFieldsOutput = ByteString.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

			// Bit 0x1 records that this parse has made its own ArrayList, so a message with no
			// points keeps the shared empty list set by initFields.
			int mutable_bitField0_ = 0;
			boolean done = false;
			try {
				while (!done) {
					// A tag is the field number shifted left three bits, ORed with the wire type;
					// readTag returns 0 at end of input, which ends the loop.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default:
						// A false return from parseUnknownField stops parsing the same way tag 0
						// does.
						if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag))
							done = true;
						break;
					// Tag 10 is field 1 with wire type 2, a length-delimited embedded Sample; each
					// occurrence appends one point, so points keep their order on the wire.
					case 10:
						if ((mutable_bitField0_ & 0x1) != 1) {
							this.points_ = new ArrayList();
							mutable_bitField0_ |= 1;
						}
						this.points_.add(input.readMessage(Sample.PARSER, extensionRegistry));
						break;
					// Tag 16 is field 2 as a varint; readSInt64 undoes zigzag encoding, so a raw 3
					// becomes -2. If the field repeats, the last value wins.
					case 16:
						this.bitField0_ |= 1;
						this.startTime_ = input.readSInt64();
						break;
					// Tag 24 is field 3; as the last case it needs no break.
					case 24:
						this.bitField0_ |= 2;
						this.endTime_ = input.readSInt64();
					}

				}

			} catch (InvalidProtocolBufferException e) {
				// Attaching the partly filled message lets Builder.mergeFrom still merge whatever
				// was read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on failure too, so an unfinished message handed out through the exception
				// carries an unmodifiable list as well.
				if ((mutable_bitField0_ & 0x1) == 1) {
					this.points_ = Collections.unmodifiableList(this.points_);
				}
				try {
					// A flush failure is ignored, and the inner finally still stores whatever
					// unknown bytes were collected.
					unknownFieldsCodedOutput.flush();
				} catch (IOException e) {
				} finally {
					this.unknownFields = unknownFieldsOutput.toByteString();
				}
				makeExtensionsImmutable();
			}
		}

		/**
		 * AbstractParser's parseFrom methods call parsePartialFrom and then check isInitialized,
		 * so they reject missing required fields, while parsePartialFrom does not.
		 */
		public static Parser<SampleBatch> PARSER = new AbstractParser()
		{
			public Telemetry.SampleBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException
					{
				return new Telemetry.SampleBatch(input, extensionRegistry);
					}
		};
		private int bitField0_;
		public List<Sample> points_;
		public long startTime_;
		public long endTime_;
		/**
		 * Cache of isInitialized: -1 not yet computed, 0 false, 1 true.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 means the size has not been computed yet; after the first getSerializedSize call the
		 * stored value is returned.
		 */
		private int memoizedSerializedSize = -1;

		public Parser<SampleBatch> getParserForType() {
			return PARSER;
		}

		public boolean hasStartTime() {
			return (this.bitField0_ & 0x1) == 1;
		}
		public boolean hasEndTime() {
			return (this.bitField0_ & 0x2) == 2;
		}

		private void initFields() {
			this.points_ = Collections.emptyList();
			this.startTime_ = 0L;
			this.endTime_ = 0L;
		}
		/**
		 * Requires both times and every point to be initialized; an empty points list passes the
		 * loop.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;
			if (!hasStartTime()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasEndTime()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < this.points_.size(); i++) {
				if (!this.points_.get(i).isInitialized()) {
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException
		{
			// Fills the size cache of this message and, through computeMessageSize, of every
			// point, so the length prefixes writeMessage writes reuse those values.
			getSerializedSize();
			for (int i = 0; i < this.points_.size(); i++) {
				output.writeMessage(1, this.points_.get(i));
			}
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeSInt64(2, this.startTime_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeSInt64(3, this.endTime_);
			}
			// Unknown bytes go after all known fields, so a round trip keeps them but may place
			// them after fields they preceded.
			output.writeRawBytes(this.unknownFields);
		}

		/**
		 * Example: no points, start time 5, end time -1; field 2 takes a tag byte plus zigzag 10
		 * in one byte, field 3 a tag byte plus zigzag 1 in one byte, so the size is 4 plus the
		 * unknown bytes.
		 */
		public int getSerializedSize()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < this.points_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(1, this.points_.get(i));
			}
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeSInt64Size(2, this.startTime_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeSInt64Size(3, this.endTime_);
			}

			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Throws InvalidProtocolBufferException for malformed bytes and also when start time, end
		 * time or a point's required field is missing.
		 */
		public static SampleBatch parseFrom(byte[] bs) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bs);
		}

		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Seeded by mergeFrom, so the new builder first shares this message's points list and
		 * copies it only when points are added.
		 */
		public Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		/**
		 * Builder bits differ from the message's: 0x1 means the builder owns a mutable points
		 * list, 0x2 marks the start time and 0x4 the end time.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<Telemetry.SampleBatch, Builder> implements Telemetry.SampleBatchOrBuilder
		{
			private int bitField0_;
			private List<Telemetry.Sample> points_ = Collections.emptyList();

			private long startTime_ = 0L;
			private long endTime_ = 0L;

			private Builder() {}

			public Builder clear()
			{
				super.clear();
				this.points_ = Collections.emptyList();
				// The masks -2, -3 and -5 clear bits 0x1, 0x2 and 0x4 in turn.
				this.bitField0_ &= -2;
				this.startTime_ = 0L;
				this.bitField0_ &= -3;
				this.endTime_ = 0L;
				this.bitField0_ &= -5;
				return this;
			}

			public Builder clone()
			{
				// Goes through buildPartial, so cloning works even while required fields are
				// unset; both builders then share the frozen list until one of them adds points.
				return create().mergeFrom(buildPartial());
			}

			public Telemetry.SampleBatch getDefaultInstanceForType() {
				return Telemetry.SampleBatch.getDefaultInstance();
			}

			public Telemetry.SampleBatch build() {
				Telemetry.SampleBatch result = buildPartial();
				if (!result.isInitialized()) {
					// Thrown when the start time, the end time or any point's required field is
					// unset.
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public Telemetry.SampleBatch buildPartial() {
				Telemetry.SampleBatch result = new Telemetry.SampleBatch(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((this.bitField0_ & 0x1) == 1) {
					// Wrapping the list and clearing 0x1 means a later add through
					// ensurePointsIsMutable copies first, so the built message's list does not
					// change afterwards.
					this.points_ = Collections.unmodifiableList(this.points_);
					this.bitField0_ &= -2;
				}
				result.points_ = this.points_;
				// Builder bits 2 and 4 become the message's bits 1 and 2.
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 1;
				}
				result.startTime_ = this.startTime_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 2;
				}
				result.endTime_ = this.endTime_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			private static Builder create()
			{
				return new Builder();
			}

			public Builder mergeFrom(Telemetry.SampleBatch other)
			{
				// Merging the default instance would change nothing, so it returns early.
				if (other == Telemetry.SampleBatch.getDefaultInstance()) return this;
				if (!other.points_.isEmpty()) {
					if (this.points_.isEmpty()) {
						// Adopts the other message's list without copying; clearing 0x1 makes the
						// next add copy it first.
						this.points_ = other.points_;
						this.bitField0_ &= -2;
					}
					else {
						ensurePointsIsMutable();
						this.points_.addAll(other.points_);
					}
				}
				if (other.hasStartTime()) {
					setStartTime(other.startTime_);
				}
				if (other.hasEndTime()) {
					setEndTime(other.endTime_);
				}
				// Unknown bytes are appended, so merging the same message twice repeats them.
				setUnknownFields(getUnknownFields().concat(other.unknownFields));

				return this;
			}

			/**
			 * Same rule as the message's isInitialized but read from builder bits 0x2 and 0x4, and
			 * recomputed on each call.
			 */
			public final boolean isInitialized()
			{
				if ((this.bitField0_ & 0x2) != 2) {
					return false;
				}
				if ((this.bitField0_ & 0x4) != 4) {
					return false;
				}
				for (int i = 0; i < this.points_.size(); i++) {
					if (!this.points_.get(i).isInitialized()) {
						return false;
					}
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException
			{
				Telemetry.SampleBatch parsedMessage = null;
				try {
					parsedMessage = Telemetry.SampleBatch.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// The partly read message is merged in the finally block before the exception
					// is rethrown, so the builder keeps whatever fields were parsed.
					parsedMessage = (Telemetry.SampleBatch)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Copy-on-write step: replaces a shared or unmodifiable list with a private ArrayList
			 * the first time the builder needs to add to it.
			 */
			private void ensurePointsIsMutable() {
				if ((this.bitField0_ & 0x1) != 1) {
					this.points_ = new ArrayList(this.points_);
					this.bitField0_ |= 1;
				}
			}

			public Builder setStartTime(long value) {
				this.bitField0_ |= 2;
				this.startTime_ = value;
				return this;
			}

			public Builder setEndTime(long value) {
				this.bitField0_ |= 4;
				this.endTime_ = value;
				return this;
			}

			public Builder addAllPoints(Iterable<? extends Telemetry.Sample> values) {
				ensurePointsIsMutable();
				AbstractMessageLite.Builder.addAll(values, this.points_);
				return this;
			}
		}
	}

	/**
	 * Sample message: field 1 is a zigzag signed 64-bit timestamp, fields 2 to 4 are min, max and
	 * mean as doubles, and fields 5 and 6 are rate and scale as floats. Presence bits 0x1 to 0x20
	 * follow field order, with the same layout in the builder.
	 */
	public static final class Sample extends GeneratedMessageLite
	implements Telemetry.SampleOrBuilder
	{
		private Sample(GeneratedMessageLite.Builder builder)
		{
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private Sample() { this.unknownFields = ByteString.EMPTY; }

		private static final Sample defaultInstance = new Sample();

		static {
			defaultInstance.initFields();
		}

		public static Sample getDefaultInstance() {
			return defaultInstance;
		}

		public Sample getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final ByteString unknownFields;

		private Sample(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			initFields();
			ByteString.Output unknownFieldsOutput = ByteString.newOutput();
			CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

			// Same read loop as the batch constructor, without a list to freeze.
			boolean done = false;
			try
			{
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default:
						if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag))
							done = true;
						break;
					// Tag 8 is field 1 as a zigzag varint.
					case 8:
						this.bitField0_ |= 1;
						this.timestamp_ = input.readSInt64();
						break;
					// Tags 17, 25 and 33 are fields 2 to 4 with wire type 1, each a fixed
					// eight-byte little-endian double.
					case 17:
						this.bitField0_ |= 2;
						this.min_ = input.readDouble();
						break;
					case 25:
						this.bitField0_ |= 4;
						this.max_ = input.readDouble();
						break;
					case 33:
						this.bitField0_ |= 8;
						this.mean_ = input.readDouble();
						break;
					// Tags 45 and 53 are fields 5 and 6 with wire type 5, each a fixed four-byte
					// float.
					case 45:
						this.bitField0_ |= 16;
						this.rate_ = input.readFloat();
						break;
					case 53:
						this.bitField0_ |= 32;
						this.scale_ = input.readFloat();
					}
				}

			}
			catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			}
			catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			}
			finally {
				try {
					unknownFieldsCodedOutput.flush();
				}
				catch (IOException e) {
				}
				finally {
					this.unknownFields = unknownFieldsOutput.toByteString();
				}
				makeExtensionsImmutable();
			}
		}

		public static Parser<Sample> PARSER = new AbstractParser()
		{
			public Telemetry.Sample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException
					{
				return new Telemetry.Sample(input, extensionRegistry);
					}
		};
		/**
		 * Bits 0x1 to 0x20 mark fields 1 to 6; Builder.mergeFrom tests 0x8, 0x10 and 0x20 directly
		 * because no has method exists for mean, rate or scale.
		 */
		int bitField0_;
		public long timestamp_;
		public double min_;
		public double max_;
		public double mean_;
		public float rate_;
		public float scale_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;

		public Parser<Sample> getParserForType() {
			return PARSER;
		}

		public boolean hasTimestamp() {
			return (this.bitField0_ & 0x1) == 1;
		}
		public boolean hasMin() {
			return (this.bitField0_ & 0x2) == 2;
		}
		public boolean hasMax() {
			return (this.bitField0_ & 0x4) == 4;
		}

		private void initFields() {
			this.timestamp_ = 0L;
			this.min_ = 0.0D;
			this.max_ = 0.0D;
			this.mean_ = 0.0D;
			this.rate_ = 0.0F;
			this.scale_ = 0.0F;
		}
		/**
		 * Only timestamp, min and max are required; mean, rate and scale may be absent.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;
			if (!hasTimestamp()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasMin()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasMax()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException
		{
			// Called first so the size cache is filled before the fields are written.
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeSInt64(1, this.timestamp_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeDouble(2, this.min_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeDouble(3, this.max_);
			}
			if ((this.bitField0_ & 0x8) == 8) {
				output.writeDouble(4, this.mean_);
			}
			if ((this.bitField0_ & 0x10) == 16) {
				output.writeFloat(5, this.rate_);
			}
			if ((this.bitField0_ & 0x20) == 32) {
				output.writeFloat(6, this.scale_);
			}
			output.writeRawBytes(this.unknownFields);
		}

		/**
		 * Example: all six fields set and timestamp 1; field 1 takes 2 bytes, each double 9 and
		 * each float 5, so the size is 2 + 27 + 10 = 39 plus the unknown bytes.
		 */
		public int getSerializedSize()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeSInt64Size(1, this.timestamp_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeDoubleSize(2, this.min_);
			}
			if ((this.bitField0_ & 0x4) == 4) {
				size += CodedOutputStream.computeDoubleSize(3, this.max_);
			}
			if ((this.bitField0_ & 0x8) == 8) {
				size += CodedOutputStream.computeDoubleSize(4, this.mean_);
			}
			if ((this.bitField0_ & 0x10) == 16) {
				size += CodedOutputStream.computeFloatSize(5, this.rate_);
			}
			if ((this.bitField0_ & 0x20) == 32) {
				size += CodedOutputStream.computeFloatSize(6, this.scale_);
			}

			size += this.unknownFields.size();
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace() throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		public Builder toBuilder() {
			return newBuilder().mergeFrom(this);
		}

		/**
		 * Uses the same bit layout as the message, which lets buildPartial copy the bits one for
		 * one.
		 */
		public static final class Builder extends GeneratedMessageLite.Builder<Telemetry.Sample, Builder>
		implements Telemetry.SampleOrBuilder {
			private int bitField0_;
			private long timestamp_;
			private double min_;
			private double max_;
			private double mean_;
			private float rate_;
			private float scale_;

			private Builder() {}

			private static Builder create()
			{
				return new Builder();
			}

			public Builder clear() {
				super.clear();
				this.timestamp_ = 0L;
				// The masks -2 through -33 clear bits 0x1 through 0x20, one for each field.
				this.bitField0_ &= -2;
				this.min_ = 0.0D;
				this.bitField0_ &= -3;
				this.max_ = 0.0D;
				this.bitField0_ &= -5;
				this.mean_ = 0.0D;
				this.bitField0_ &= -9;
				this.rate_ = 0.0F;
				this.bitField0_ &= -17;
				this.scale_ = 0.0F;
				this.bitField0_ &= -33;
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Telemetry.Sample getDefaultInstanceForType() {
				return Telemetry.Sample.getDefaultInstance();
			}

			public Telemetry.Sample build() {
				Telemetry.Sample result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Values are copied whether or not their bit is set; an unset field carries its zero
			 * or earlier value, but hasX on the result still reports it missing.
			 */
			public Telemetry.Sample buildPartial() {
				Telemetry.Sample result = new Telemetry.Sample(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.timestamp_ = this.timestamp_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.min_ = this.min_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.max_ = this.max_;
				if ((from_bitField0_ & 0x8) == 8) {
					to_bitField0_ |= 8;
				}
				result.mean_ = this.mean_;
				if ((from_bitField0_ & 0x10) == 16) {
					to_bitField0_ |= 16;
				}
				result.rate_ = this.rate_;
				if ((from_bitField0_ & 0x20) == 32) {
					to_bitField0_ |= 32;
				}
				result.scale_ = this.scale_;
				result.bitField0_ = to_bitField0_;
				return result;
			}

			/**
			 * Only fields set in the other message overwrite this builder, so merging a sample
			 * that has just max keeps the builder's other values.
			 */
			public Builder mergeFrom(Telemetry.Sample other) {
				if (other == Telemetry.Sample.getDefaultInstance()) return this;
				if (other.hasTimestamp()) {
					setTimestamp(other.timestamp_);
				}
				if (other.hasMin()) {
					setMin(other.min_);
				}
				if (other.hasMax()) {
					setMax(other.max_);
				}
				if ((other.bitField0_ & 0x8) == 8) {
					setMean(other.mean_);
				}
				if ((other.bitField0_ & 0x10) == 16) {
					setRate(other.rate_);
				}
				if ((other.bitField0_ & 0x20) == 32) {
					setScale(other.scale_);
				}

				setUnknownFields(getUnknownFields().concat(other.unknownFields));
				return this;
			}

			/**
			 * Matches the message rule: timestamp, min and max must each have been set.
			 */
			public final boolean isInitialized() {
				if ((this.bitField0_ & 0x1) != 1) {
					return false;
				}
				if ((this.bitField0_ & 0x2) != 2) {
					return false;
				}
				if ((this.bitField0_ & 0x4) != 4) {
					return false;
				}
				return true;
			}

			public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException
			{
				Telemetry.Sample parsedMessage = null;
				try {
					parsedMessage = Telemetry.Sample.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Telemetry.Sample)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Each setter sets its presence bit along with the value, which is what build checks
			 * for required fields.
			 */
			public Builder setTimestamp(long value)
			{
				this.bitField0_ |= 1;
				this.timestamp_ = value;
				return this;
			}

			public Builder setMin(double value) {
				this.bitField0_ |= 2;
				this.min_ = value;
				return this;
			}

			public Builder setMax(double value) {
				this.bitField0_ |= 4;
				this.max_ = value;
				return this;
			}

			public Builder setMean(double value) {
				this.bitField0_ |= 8;
				this.mean_ = value;
				return this;
			}

			public Builder setRate(float value) {
				this.bitField0_ |= 16;
				this.rate_ = value;
				return this;
			}

			public Builder setScale(float value) {
				this.bitField0_ |= 32;
				this.scale_ = value;
				return this;
			}
		}
	}

	/**
	 * Empty marker interface that both SampleBatch and its Builder implement.
	 */
	public static abstract interface SampleBatchOrBuilder extends MessageLiteOrBuilder {
	}

	/**
	 * Empty marker interface that both Sample and its Builder implement.
	 */
	public static abstract interface SampleOrBuilder extends MessageLiteOrBuilder {
	}
}
