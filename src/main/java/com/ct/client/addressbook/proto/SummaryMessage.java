/*
 * Holds one optional int32 contact count as a lite protobuf message, with a presence flag kept
 * beside the value. Bytes come in through PARSER or parseFrom, which run the stream constructor.
 * Values come in through Builder, whose buildPartial copies the flag and the value into a new
 * message. writeTo and getSerializedSize both emit field 1 only when the flag is set, so the two
 * stay in step, and the shared defaultInstance built in the static block serializes to zero bytes.
 */
package com.ct.client.addressbook.proto;

/**
 * The cloud address book's summary (protobuf 2.5 lite style, as PersonProto).
 */
public final class SummaryMessage {
  private SummaryMessage() {}

  public interface CloudSummaryOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The number of contacts kept in the cloud, field 1. */
  public static final class CloudSummary extends com.google.protobuf.GeneratedMessageLite implements CloudSummaryOrBuilder {
    private CloudSummary(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Skips initFields so the static block can call it once itself; only the default instance is
     * made this way.
     */
    private CloudSummary(boolean noInit) {}

    private static final CloudSummary defaultInstance;
    public static CloudSummary getDefaultInstance() {
      return defaultInstance;
    }

    public CloudSummary getDefaultInstanceForType() {
      return defaultInstance;
    }

    CloudSummary(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Zeroes the value before reading; the presence flag starts false and is set only when field
      // 1 actually appears.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // Tag 0 marks the end of input, and tag 8 is field 1 with the varint wire type, (1 << 3)
          // | 0. If field 1 appears more than once, each read overwrites the last, so the final
          // value wins.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8:
              hasContactCount_ = true;
              contactCount_ = input.readInt32();
              break;
            default: {
              // Any other tag is skipped through parseUnknownField, and a false return ends the
              // loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so callers can see what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Shared parser that builds a fresh message from the stream on each call and checks nothing,
     * which matches isInitialized always returning true.
     */
    public static com.google.protobuf.Parser<CloudSummary> PARSER = new com.google.protobuf.AbstractParser<CloudSummary>() {
      public CloudSummary parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CloudSummary(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CloudSummary> getParserForType() {
      return PARSER;
    }

    // optional int32 contactCount = 1;
    private boolean hasContactCount_;
    private int contactCount_;
    public int getContactCount() {
      return contactCount_;
    }

    private void initFields() {
      contactCount_ = 0;
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Unset means nothing is written, which differs from zero: a set value of 0 still writes two
      // bytes.
      if (hasContactCount_) {
        output.writeInt32(1, contactCount_);
      }
    }

    public int getSerializedSize() {
      // Must agree with writeTo. For contactCount 5 this is one tag byte (8) plus one varint byte
      // (5), giving 2. A negative count takes a ten-byte varint, giving 11.
      return hasContactCount_ ? com.google.protobuf.CodedOutputStream.computeInt32Size(1, contactCount_) : 0;
    }

    public static CloudSummary parseFrom(java.io.InputStream input) throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CloudSummary, Builder>
        implements CloudSummaryOrBuilder {
      private boolean hasContactCount_;
      private int contactCount_;

      private Builder() {}

      public Builder clear() {
        super.clear();
        hasContactCount_ = false;
        contactCount_ = 0;
        return this;
      }

      /**
       * Goes through a built message, so the copy carries both the flag and the value.
       */
      public Builder clone() {
        return newBuilder().mergeFrom(buildPartial());
      }

      public CloudSummary getDefaultInstanceForType() {
        return CloudSummary.getDefaultInstance();
      }

      public CloudSummary build() {
        // No field is required, so build adds no check beyond buildPartial.
        return buildPartial();
      }

      public CloudSummary buildPartial() {
        CloudSummary result = new CloudSummary(this);
        result.hasContactCount_ = hasContactCount_;
        result.contactCount_ = contactCount_;
        return result;
      }

      /**
       * Only a field that is set in other overwrites this builder; an unset field leaves the
       * current value alone.
       */
      public Builder mergeFrom(CloudSummary other) {
        if (other.hasContactCount_) {
          setContactCount(other.contactCount_);
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Parses a whole message first and then merges it, so fields missing from the stream keep
        // the builder's values.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }

      public Builder setContactCount(int value) {
        hasContactCount_ = true;
        contactCount_ = value;
        return this;
      }
    }

    static {
      // Made with the noInit constructor and then zeroed; its flag stays false, so it writes
      // nothing.
      defaultInstance = new CloudSummary(true);
      defaultInstance.initFields();
    }
  }
}
