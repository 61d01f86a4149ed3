/*
 * Carries four optional URL strings as a lite protobuf message. They are kept as UTF-8 ByteStrings
 * in one four-slot array, where slot i holds field number i + 1 and a null slot means unset. The
 * stream constructor fills slots by tag, and the getters decode a slot to a String, or return the
 * empty string when the slot is null. writeTo and getSerializedSize loop over the same slots, so
 * only set slots reach the wire. Builder keeps its own array and hands a copy to each message it
 * builds.
 */
package com.ct.client.addressbook.proto;

/**
 * The sync service's URL set, read from the config URL (protobuf 2.5 lite style, as PersonProto).
 */
public final class UrlConfigMessage {
  private UrlConfigMessage() {}

  public interface CloudUrlsResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The auth, download, upload and cloud-summary URLs, fields 1 to 4. */
  public static final class CloudUrlsResponse extends com.google.protobuf.GeneratedMessageLite implements CloudUrlsResponseOrBuilder {
    private CloudUrlsResponse(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Runs only the field initializer, not initFields; only the default instance in the static
     * block is made this way.
     */
    private CloudUrlsResponse(boolean noInit) {}

    private static final CloudUrlsResponse defaultInstance;
    public static CloudUrlsResponse getDefaultInstance() {
      return defaultInstance;
    }

    public CloudUrlsResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    CloudUrlsResponse(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts every slot as null, so a URL missing from the stream reads back as empty.
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each case is field n with the length-delimited wire type, (n << 3) | 2, giving 10, 18,
          // 26 and 34 for fields 1 to 4. A repeated tag replaces its slot, so the last value wins.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              urls_[0] = input.readBytes();
              break;
            case 18:
              urls_[1] = input.readBytes();
              break;
            case 26:
              urls_[2] = input.readBytes();
              break;
            case 34:
              urls_[3] = input.readBytes();
              break;
            default: {
              // Unknown tags are skipped, and a false return from parseUnknownField stops reading.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Keeps the partly read message on the exception for callers to inspect.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<CloudUrlsResponse> PARSER = new com.google.protobuf.AbstractParser<CloudUrlsResponse>() {
      public CloudUrlsResponse parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new CloudUrlsResponse(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<CloudUrlsResponse> getParserForType() {
      return PARSER;
    }

    // optional string authUrl = 1; downUrl = 2; uploadUrl = 3; cloudSummaryUrl = 4. A null entry is unset.
    private com.google.protobuf.ByteString[] urls_ = new com.google.protobuf.ByteString[4];

    /**
     * Decodes on every call with no caching. An unset slot and a slot set to an empty string both
     * return "".
     */
    private String url(int i) {
      return urls_[i] == null ? "" : urls_[i].toStringUtf8();
    }
    public java.lang.String getAuthUrl() {
      return url(0);
    }
    public java.lang.String getDownUrl() {
      return url(1);
    }
    public java.lang.String getUploadUrl() {
      return url(2);
    }
    public java.lang.String getCloudSummaryUrl() {
      return url(3);
    }

    private void initFields() {
      urls_ = new com.google.protobuf.ByteString[4];
    }

    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      // Writes field i + 1 for each non-null slot in order. A URL that is set but empty still
      // emits its tag and a zero length.
      for (int i = 0; i < urls_.length; i++) {
        if (urls_[i] != null) {
          output.writeBytes(i + 1, urls_[i]);
        }
      }
    }

    public int getSerializedSize() {
      int size = 0;
      for (int i = 0; i < urls_.length; i++) {
        if (urls_[i] != null) {
          // Must agree with writeTo. An auth URL of "ab" costs one tag byte, one length byte and
          // two data bytes, giving 4.
          size += com.google.protobuf.CodedOutputStream.computeBytesSize(i + 1, urls_[i]);
        }
      }
      return size;
    }

    public static CloudUrlsResponse parseFrom(java.io.InputStream input) throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CloudUrlsResponse, Builder>
        implements CloudUrlsResponseOrBuilder {
      private com.google.protobuf.ByteString[] urls_ = new com.google.protobuf.ByteString[4];

      private Builder() {}

      public Builder clear() {
        super.clear();
        urls_ = new com.google.protobuf.ByteString[4];
        return this;
      }

      public Builder clone() {
        return newBuilder().mergeFrom(buildPartial());
      }

      public CloudUrlsResponse getDefaultInstanceForType() {
        return CloudUrlsResponse.getDefaultInstance();
      }

      public CloudUrlsResponse build() {
        return buildPartial();
      }

      public CloudUrlsResponse buildPartial() {
        CloudUrlsResponse result = new CloudUrlsResponse(this);
        // Copies the array so later setter calls on this builder do not change a message already
        // built. The ByteStrings themselves are shared, since they are immutable.
        result.urls_ = urls_.clone();
        return result;
      }

      public Builder mergeFrom(CloudUrlsResponse other) {
        // Only non-null slots of other overwrite this builder; unset ones leave the builder's URL
        // as it is.
        for (int i = 0; i < urls_.length; i++) {
          if (other.urls_[i] != null) {
            urls_[i] = other.urls_[i];
          }
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Parses a full message first, so URLs missing from the stream keep the builder's current
        // values.
        return mergeFrom(PARSER.parsePartialFrom(input, extensionRegistry));
      }

      private Builder set(int i, java.lang.String value) {
        // Rejects null rather than storing it, because a null slot would read as unset.
        if (value == null) {
          throw new NullPointerException();
        }
        // Stores the value UTF-8 encoded, the same form the parser reads and the getters decode.
        urls_[i] = com.google.protobuf.ByteString.copyFromUtf8(value);
        return this;
      }
      public Builder setAuthUrl(java.lang.String value) {
        return set(0, value);
      }
      public Builder setDownUrl(java.lang.String value) {
        return set(1, value);
      }
      public Builder setUploadUrl(java.lang.String value) {
        return set(2, value);
      }
      public Builder setCloudSummaryUrl(java.lang.String value) {
        return set(3, value);
      }
    }

    static {
      // Its array is allocated by the field initializer and then replaced by initFields, so every
      // slot is null and it writes zero bytes.
      defaultInstance = new CloudUrlsResponse(true);
      defaultInstance.initFields();
    }
  }
}
