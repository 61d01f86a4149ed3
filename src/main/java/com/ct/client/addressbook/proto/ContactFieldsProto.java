/*
 * Defines three protobuf-lite enums and seven messages with their builders for the fields of a
 * contact. Each enum maps wire numbers to constants through valueOf, which yields null for numbers
 * outside its list. Each message parses its length-delimited fields by tag and stores raw bytes
 * until a getter decodes them. It keeps one has-bit per field, so an empty string that is present
 * is still written, and it caches its wire size. Builders take only non-null strings, overwrite
 * from another message only the fields it has, and pass their values to a new message in
 * buildPartial.
 */
package com.ct.client.addressbook.proto;

/**
 * Field messages and enums of a contact (protobuf 2.5 lite style, as PersonProto). Every message
 * holds optional strings only.
 */
public final class ContactFieldsProto {
  private ContactFieldsProto() {}

  /** Gender of the contact. */
  public enum ErrorType implements com.google.protobuf.Internal.EnumLite {
    /**
     * The second argument is the wire number returned by getNumber; for these three constants it
     * equals the position, 0 to 2.
     */
    UNKNOWN_GENDER(0, 0),
    MALE(1, 1),
    FEMALE(2, 2);

    public final int getNumber() { return value; }

    /**
     * Maps a wire number back to its constant. Any other number, such as 3 or -1, yields null,
     * which callers have to expect.
     */
    public static ErrorType valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN_GENDER;
        case 1: return MALE;
        case 2: return FEMALE;
        default: return null;
      }
    }

    /**
     * Returns the map held in internalValueMap, shared by all callers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ErrorType> internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<ErrorType> internalValueMap = new ErrorTypeMap();

    private final int value;

    /**
     * Keeps only the second argument, the wire number.
     */
    private ErrorType(int index, int value) {
      this.value = value;
    }
  }

  /** Blood type of the contact. */
  public enum BloodType implements com.google.protobuf.Internal.EnumLite {
    /**
     * Wire numbers run from 0 to 4 in declaration order, with UNKNOWN_BLOOD_TYPE as 0.
     */
    UNKNOWN_BLOOD_TYPE(0, 0),
    A(1, 1),
    B(2, 2),
    O(3, 3),
    AB(4, 4);

    public final int getNumber() { return value; }

    /**
     * Example: valueOf(4) gives AB, while valueOf(5) gives null.
     */
    public static BloodType valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN_BLOOD_TYPE;
        case 1: return A;
        case 2: return B;
        case 3: return O;
        case 4: return AB;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BloodType> internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<BloodType> internalValueMap = new CommandTypeMap();

    private final int value;

    /**
     * Stores the wire number for getNumber.
     */
    private BloodType(int index, int value) {
      this.value = value;
    }
  }

  /** Star sign of the contact. */
  public enum Gender implements com.google.protobuf.Internal.EnumLite {
    /**
     * Thirteen constants, numbered 0 to 12 in declaration order, with UNKNOWN_CONSTELLATION first.
     */
    UNKNOWN_CONSTELLATION(0, 0),
    ARIES(1, 1),
    TAURUS(2, 2),
    GEMINI(3, 3),
    CANCER(4, 4),
    LEO(5, 5),
    VIRGO(6, 6),
    LIBRA(7, 7),
    SCORPIO(8, 8),
    SAGITTARIUS(9, 9),
    CAPRICORN(10, 10),
    AQUARIUS(11, 11),
    PISCES(12, 12);

    public final int getNumber() { return value; }

    /**
     * Example: valueOf(12) gives PISCES, and valueOf(13) gives null.
     */
    public static Gender valueOf(int value) {
      switch (value) {
        case 0: return UNKNOWN_CONSTELLATION;
        case 1: return ARIES;
        case 2: return TAURUS;
        case 3: return GEMINI;
        case 4: return CANCER;
        case 5: return LEO;
        case 6: return VIRGO;
        case 7: return LIBRA;
        case 8: return SCORPIO;
        case 9: return SAGITTARIUS;
        case 10: return CAPRICORN;
        case 11: return AQUARIUS;
        case 12: return PISCES;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Gender> internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<Gender> internalValueMap = new StatusTypeMap();

    private final int value;

    /**
     * Stores the wire number for getNumber.
     */
    private Gender(int index, int value) {
      this.value = value;
    }
  }

  public interface RelationOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The contact's name: display name and nickname. */
  public static final class Relation extends com.google.protobuf.GeneratedMessageLite implements RelationOrBuilder {
    /**
     * Only Builder.buildPartial uses this, and it fills the fields and bits right after.
     */
    private Relation(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Used for the default instance only; its fields are set by initFields in the static block.
     */
    private Relation(boolean noInit) {}

    private static final Relation defaultInstance;
    public static Relation getDefaultInstance() {
      return defaultInstance;
    }

    public Relation getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads displayName from tag 10 and nickname from tag 18, that is, fields 1 and 2 with the
     * length-delimited wire type: (1 << 3) | 2 = 10 and (2 << 3) | 2 = 18. Each read keeps the raw
     * bytes and sets that field's bit. A field seen twice keeps the later value.
     */
    private Relation(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              displayName_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              nickname_ = input.readBytes();
              break;
            }
            default: {
              // Other tags go to parseUnknownField; a false return, as for a group-end tag, stops
              // reading.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly read message rides on the exception, so a builder can merge what came before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors become protocol errors with the same partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call makes a fresh message from the stream; Builder.mergeFrom reads through it.
     */
    public static com.google.protobuf.Parser<Relation> PARSER =
        new com.google.protobuf.AbstractParser<Relation>() {
      public Relation parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Relation(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Relation> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 marks displayName as present and bit 2 marks nickname. A field that was read or set
     * counts as present even when it is empty.
     */
    private int bitField0_;
    // optional string displayName = 1;
    private java.lang.Object displayName_;
    public boolean hasDisplayName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * A cached String comes back directly. Raw bytes are decoded as UTF-8 and cached as a String
     * only when valid, so invalid input is decoded anew on every call.
     */
    public java.lang.String getDisplayName() {
      java.lang.Object ref = displayName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        displayName_ = s;
      }
      return s;
    }
    /**
     * Encodes a cached String once and replaces it with the ByteString, so writeTo and
     * getSerializedSize reuse the same bytes.
     */
    public com.google.protobuf.ByteString getDisplayNameBytes() {
      java.lang.Object ref = displayName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        displayName_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    // optional string nickname = 2;
    private java.lang.Object nickname_;
    public boolean hasNickname() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same decode-and-cache rule as getDisplayName, applied to nickname_.
     */
    public java.lang.String getNickname() {
      java.lang.Object ref = nickname_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        nickname_ = s;
      }
      return s;
    }
    /**
     * Same encode-and-cache rule as getDisplayNameBytes, applied to nickname_.
     */
    public com.google.protobuf.ByteString getNicknameBytes() {
      java.lang.Object ref = nickname_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        nickname_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    /**
     * Absent fields read back as the empty string.
     */
    private void initFields() {
      displayName_ = "";
      nickname_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * The size call fills the cache first. Fields then go out in number order, each only if its
     * bit is set.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getDisplayNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNicknameBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: displayName "Ann" with nickname unset gives 1 tag byte + 1 length byte + 3 = 5
      // bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getDisplayNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getNicknameBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a message into a builder by merging it into an empty one.
     */
    public static Builder newBuilder(Relation prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Holds the values and has-bits for a new message; buildPartial passes them on without copying
     * the strings.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Relation, Builder>
        implements RelationOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both fields to empty and clears both bits, so a message built afterwards reports
       * neither as present.
       */
      public Builder clear() {
        super.clear();
        displayName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        nickname_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Sends the current state through buildPartial into a new builder. Strings are immutable, so
       * the two builders share nothing they can change.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Relation getDefaultInstanceForType() {
        return Relation.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so this never throws.
       */
      public Relation build() {
        Relation result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each has-bit and field object to the result; an unset field carries its empty
       * default.
       */
      public Relation buildPartial() {
        Relation result = new Relation(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.displayName_ = displayName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.nickname_ = nickname_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Only fields present in the other message overwrite this builder's. Example: a builder with
       * nickname "Al" merging a message that has only displayName "Ann" ends with both set.
       */
      public Builder mergeFrom(Relation other) {
        if (other == Relation.getDefaultInstance()) return this;
        if (other.hasDisplayName()) {
          bitField0_ |= 0x00000001;
          displayName_ = other.displayName_;
        }
        if (other.hasNickname()) {
          bitField0_ |= 0x00000002;
          nickname_ = other.nickname_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message and merges it. A failed parse still merges its partial message in
       * the finally block before the exception propagates.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Relation parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Relation) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object displayName_ = "";
      /**
       * Null throws NullPointerException. An empty string still sets bit 1, so it is written on
       * serialization.
       */
      public Builder setDisplayName(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        displayName_ = value;
        return this;
      }

      private java.lang.Object nickname_ = "";
      /**
       * Same rule as setDisplayName, using bit 2.
       */
      public Builder setNickname(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        nickname_ = value;
        return this;
      }

    }

    static {
      // The shared default has both fields empty and absent; mergeFrom skips it by identity.
      defaultInstance = new Relation(true);
      defaultInstance.initFields();
    }
  }

  public interface StructuredNameOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The contact's organization: company, job title and department. */
  public static final class StructuredName extends com.google.protobuf.GeneratedMessageLite implements StructuredNameOrBuilder {
    /**
     * Used by Builder.buildPartial alone, which fills the fields afterwards.
     */
    private StructuredName(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private StructuredName(boolean noInit) {}

    private static final StructuredName defaultInstance;
    public static StructuredName getDefaultInstance() {
      return defaultInstance;
    }

    public StructuredName getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Field 1 (tag 10) is company, field 2 (tag 18) is title and field 3 (tag 26) is department,
     * since (3 << 3) | 2 = 26. Each read keeps the raw bytes and sets bit 1, 2 or 4 in turn, and
     * the fields may arrive in any order.
     */
    private StructuredName(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              company_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              title_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              department_ = input.readBytes();
              break;
            }
            default: {
              // Unknown tags are handed to parseUnknownField; a false result ends reading.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partial message, so Builder.mergeFrom can keep the fields read before the
        // failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<StructuredName> PARSER =
        new com.google.protobuf.AbstractParser<StructuredName>() {
      public StructuredName parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new StructuredName(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<StructuredName> getParserForType() {
      return PARSER;
    }

    /**
     * Bits 1, 2 and 4 mark company, title and department as present.
     */
    private int bitField0_;
    // optional string company = 1;
    private java.lang.Object company_;
    public boolean hasCompany() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the stored bytes as UTF-8 on first read and caches the String only if the bytes are
     * valid UTF-8.
     */
    public java.lang.String getCompany() {
      java.lang.Object ref = company_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        company_ = s;
      }
      return s;
    }
    /**
     * Turns a cached String into UTF-8 bytes once and stores them in place of the String.
     */
    public com.google.protobuf.ByteString getCompanyBytes() {
      java.lang.Object ref = company_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        company_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    // optional string title = 2;
    private java.lang.Object title_;
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decoding as getCompany, for title_.
     */
    public java.lang.String getTitle() {
      java.lang.Object ref = title_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        title_ = s;
      }
      return s;
    }
    public com.google.protobuf.ByteString getTitleBytes() {
      java.lang.Object ref = title_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        title_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    // optional string department = 3;
    private java.lang.Object department_;
    public boolean hasDepartment() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Same lazy decoding as getCompany, for department_.
     */
    public java.lang.String getDepartment() {
      java.lang.Object ref = department_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        department_ = s;
      }
      return s;
    }
    public com.google.protobuf.ByteString getDepartmentBytes() {
      java.lang.Object ref = department_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        department_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    /**
     * All three fields default to the empty string.
     */
    private void initFields() {
      company_ = "";
      title_ = "";
      department_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes present fields in number order 1, 2, 3; absent ones produce no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getCompanyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTitleBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDepartmentBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: title "QA" and department "R&D" with no company give (1 + 1 + 2) + (1 + 1 + 3) =
      // 9 bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getCompanyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getTitleBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, getDepartmentBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StructuredName prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StructuredName, Builder>
        implements StructuredNameOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Empties all three fields and clears bits 1, 2 and 4.
       */
      public Builder clear() {
        super.clear();
        company_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        department_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public StructuredName getDefaultInstanceForType() {
        return StructuredName.getDefaultInstance();
      }

      public StructuredName build() {
        StructuredName result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Each has-bit and field object moves to the result unchanged; bits not set in the builder
       * stay clear there.
       */
      public StructuredName buildPartial() {
        StructuredName result = new StructuredName(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.company_ = company_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.department_ = department_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overwrites only the fields the other message has; absent ones leave this builder's values
       * untouched.
       */
      public Builder mergeFrom(StructuredName other) {
        if (other == StructuredName.getDefaultInstance()) return this;
        if (other.hasCompany()) {
          bitField0_ |= 0x00000001;
          company_ = other.company_;
        }
        if (other.hasTitle()) {
          bitField0_ |= 0x00000002;
          title_ = other.title_;
        }
        if (other.hasDepartment()) {
          bitField0_ |= 0x00000004;
          department_ = other.department_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * The partial message from a failed parse is still merged before the exception leaves.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        StructuredName parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (StructuredName) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object company_ = "";
      /**
       * Null throws; any other string sets bit 1 and replaces the previous company.
       */
      public Builder setCompany(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        company_ = value;
        return this;
      }

      private java.lang.Object title_ = "";
      /**
       * Null throws; otherwise sets bit 2 and replaces the title.
       */
      public Builder setTitle(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        title_ = value;
        return this;
      }

      private java.lang.Object department_ = "";
      /**
       * Null throws; otherwise sets bit 4 and replaces the department.
       */
      public Builder setDepartment(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        department_ = value;
        return this;
      }

    }

    static {
      // The single default, with all three fields empty and absent.
      defaultInstance = new StructuredName(true);
      defaultInstance.initFields();
    }
  }

  public interface EmailOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One phone number. */
  public static final class Email extends com.google.protobuf.GeneratedMessageLite implements EmailOrBuilder {
    /**
     * Filled by Builder.buildPartial right after construction.
     */
    private Email(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Email(boolean noInit) {}

    private static final Email defaultInstance;
    public static Email getDefaultInstance() {
      return defaultInstance;
    }

    public Email getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Only tag 10 (field 1, length-delimited) is read into value_, as raw bytes with bit 1 set. A
     * second occurrence replaces the first.
     */
    private Email(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              value_ = input.readBytes();
              break;
            }
            default: {
              // Any other tag is passed to parseUnknownField; false ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message goes with the exception, so a merging builder keeps what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<Email> PARSER =
        new com.google.protobuf.AbstractParser<Email>() {
      public Email parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Email(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Email> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 records whether the value was present.
     */
    private int bitField0_;
    // optional string value = 1;
    private java.lang.Object value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns a cached String, or decodes the stored bytes as UTF-8 and caches the result when the
     * bytes are valid.
     */
    public java.lang.String getValue() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
    /**
     * Caches the UTF-8 encoding of a String value, so later size and write calls reuse it.
     */
    public com.google.protobuf.ByteString getValueBytes() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        value_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    private void initFields() {
      value_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * The value is written whenever bit 1 is set, even when it is empty.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getValueBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: a 20-byte value gives 1 + 1 + 20 = 22 bytes. A 200-byte value gives 1 + 2 + 200 =
      // 203, because the length 200 needs a two-byte varint.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getValueBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Email prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Email, Builder>
        implements EmailOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Empties the value and clears bit 1.
       */
      public Builder clear() {
        super.clear();
        value_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Email getDefaultInstanceForType() {
        return Email.getDefaultInstance();
      }

      public Email build() {
        Email result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Passes bit 1 and the value object to the new message.
       */
      public Email buildPartial() {
        Email result = new Email(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Takes the other message's value only if it is present.
       */
      public Builder mergeFrom(Email other) {
        if (other == Email.getDefaultInstance()) return this;
        if (other.hasValue()) {
          bitField0_ |= 0x00000001;
          value_ = other.value_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges the partial message of a failed parse before rethrowing.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Email parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Email) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object value_ = "";
      /**
       * Rejects null; any other string, empty included, marks the value as present.
       */
      public Builder setValue(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        value_ = value;
        return this;
      }

    }

    static {
      // The default, with an empty, absent value.
      defaultInstance = new Email(true);
      defaultInstance.initFields();
    }
  }

  public interface BirthdayOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One e-mail address. */
  public static final class Birthday extends com.google.protobuf.GeneratedMessageLite implements BirthdayOrBuilder {
    /**
     * Fields are set by Builder.buildPartial after this runs.
     */
    private Birthday(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Birthday(boolean noInit) {}

    private static final Birthday defaultInstance;
    public static Birthday getDefaultInstance() {
      return defaultInstance;
    }

    public Birthday getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads field 1 from tag 10 as raw bytes and sets bit 1; decoding is deferred to getValue.
     */
    private Birthday(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              value_ = input.readBytes();
              break;
            }
            default: {
              // Other tags go to parseUnknownField; false stops the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partial message for the merging builder.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<Birthday> PARSER =
        new com.google.protobuf.AbstractParser<Birthday>() {
      public Birthday parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Birthday(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Birthday> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 marks a value that was read or set, empty or not.
     */
    private int bitField0_;
    // optional string value = 1;
    private java.lang.Object value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Invalid UTF-8 bytes are not cached as a String, so each call decodes them again.
     */
    public java.lang.String getValue() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
    /**
     * After this call value_ holds bytes; a later getValue with valid UTF-8 switches it back to a
     * String.
     */
    public com.google.protobuf.ByteString getValueBytes() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        value_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    private void initFields() {
      value_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes nothing when bit 1 is clear.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getValueBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: a 10-byte value costs 1 + 1 + 10 = 12 bytes; an absent value costs 0.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getValueBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Birthday prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Birthday, Builder>
        implements BirthdayOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Back to an empty, absent value.
       */
      public Builder clear() {
        super.clear();
        value_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Birthday getDefaultInstanceForType() {
        return Birthday.getDefaultInstance();
      }

      public Birthday build() {
        Birthday result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bit 1 and the value object are handed to the new message unchanged.
       */
      public Birthday buildPartial() {
        Birthday result = new Birthday(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Example: merging a message without a value keeps the builder's value, while one whose
       * value is set to "" replaces it with "".
       */
      public Builder mergeFrom(Birthday other) {
        if (other == Birthday.getDefaultInstance()) return this;
        if (other.hasValue()) {
          bitField0_ |= 0x00000001;
          value_ = other.value_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A failed parse still merges its partial message first.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Birthday parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Birthday) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object value_ = "";
      /**
       * Null throws NullPointerException; otherwise bit 1 is set.
       */
      public Builder setValue(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        value_ = value;
        return this;
      }

    }

    static {
      // The default, with an empty, absent value.
      defaultInstance = new Birthday(true);
      defaultInstance.initFields();
    }
  }

  public interface PhoneNumberOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One postal address: street and postcode. */
  public static final class PhoneNumber extends com.google.protobuf.GeneratedMessageLite implements PhoneNumberOrBuilder {
    /**
     * Only Builder.buildPartial calls this.
     */
    private PhoneNumber(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private PhoneNumber(boolean noInit) {}

    private static final PhoneNumber defaultInstance;
    public static PhoneNumber getDefaultInstance() {
      return defaultInstance;
    }

    public PhoneNumber getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tag 10 fills street_ (field 1) and tag 18 fills postalCode_ (field 2), as raw bytes with
     * bits 1 and 2 set. A repeated tag keeps its later value.
     */
    private PhoneNumber(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              street_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              postalCode_ = input.readBytes();
              break;
            }
            default: {
              // Other tags are passed to parseUnknownField; false ends reading.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message is attached for Builder.mergeFrom.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<PhoneNumber> PARSER =
        new com.google.protobuf.AbstractParser<PhoneNumber>() {
      public PhoneNumber parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PhoneNumber(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<PhoneNumber> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 marks street as present and bit 2 marks postalCode.
     */
    private int bitField0_;
    // optional string street = 1;
    private java.lang.Object street_;
    public boolean hasStreet() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes and caches as a String only when the stored bytes are valid UTF-8.
     */
    public java.lang.String getStreet() {
      java.lang.Object ref = street_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        street_ = s;
      }
      return s;
    }
    /**
     * Replaces a String with its cached UTF-8 bytes.
     */
    public com.google.protobuf.ByteString getStreetBytes() {
      java.lang.Object ref = street_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        street_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    // optional string postalCode = 2;
    private java.lang.Object postalCode_;
    public boolean hasPostalCode() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decoding as getStreet, for postalCode_.
     */
    public java.lang.String getPostalCode() {
      java.lang.Object ref = postalCode_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        postalCode_ = s;
      }
      return s;
    }
    /**
     * Same caching as getStreetBytes, for postalCode_.
     */
    public com.google.protobuf.ByteString getPostalCodeBytes() {
      java.lang.Object ref = postalCode_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        postalCode_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    private void initFields() {
      street_ = "";
      postalCode_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Street goes out before postalCode, each only when present.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getStreetBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getPostalCodeBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: a 12-byte street and a 5-byte postalCode give (1 + 1 + 12) + (1 + 1 + 5) = 21
      // bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getStreetBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, getPostalCodeBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PhoneNumber prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PhoneNumber, Builder>
        implements PhoneNumberOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears both fields and both bits.
       */
      public Builder clear() {
        super.clear();
        street_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        postalCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public PhoneNumber getDefaultInstanceForType() {
        return PhoneNumber.getDefaultInstance();
      }

      public PhoneNumber build() {
        PhoneNumber result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Has-bits and field objects pass to the result unchanged.
       */
      public PhoneNumber buildPartial() {
        PhoneNumber result = new PhoneNumber(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.street_ = street_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.postalCode_ = postalCode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Example: a builder with street "a" merging a message that has only postalCode "b" ends
       * with both present.
       */
      public Builder mergeFrom(PhoneNumber other) {
        if (other == PhoneNumber.getDefaultInstance()) return this;
        if (other.hasStreet()) {
          bitField0_ |= 0x00000001;
          street_ = other.street_;
        }
        if (other.hasPostalCode()) {
          bitField0_ |= 0x00000002;
          postalCode_ = other.postalCode_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a partial parse before rethrowing.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        PhoneNumber parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (PhoneNumber) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object street_ = "";
      /**
       * Null throws; otherwise sets bit 1.
       */
      public Builder setStreet(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        street_ = value;
        return this;
      }

      private java.lang.Object postalCode_ = "";
      /**
       * Null throws; otherwise sets bit 2.
       */
      public Builder setPostalCode(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        postalCode_ = value;
        return this;
      }

    }

    static {
      // The default, with both fields empty and absent.
      defaultInstance = new PhoneNumber(true);
      defaultInstance.initFields();
    }
  }

  public interface TitleOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One instant-messaging account. */
  public static final class Title extends com.google.protobuf.GeneratedMessageLite implements TitleOrBuilder {
    /**
     * Fields are filled by Builder.buildPartial.
     */
    private Title(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Title(boolean noInit) {}

    private static final Title defaultInstance;
    public static Title getDefaultInstance() {
      return defaultInstance;
    }

    public Title getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tag 10 is the only field read and other tags are handed on; a repeated tag 10 keeps the last
     * value.
     */
    private Title(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              value_ = input.readBytes();
              break;
            }
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message is attached to the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<Title> PARSER =
        new com.google.protobuf.AbstractParser<Title>() {
      public Title parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Title(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Title> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 marks the value as present.
     */
    private int bitField0_;
    // optional string value = 1;
    private java.lang.Object value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes raw bytes on first use and caches valid UTF-8 as a String.
     */
    public java.lang.String getValue() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
    /**
     * Caches the UTF-8 bytes of a String value in place.
     */
    public com.google.protobuf.ByteString getValueBytes() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        value_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    private void initFields() {
      value_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Calls getSerializedSize first to fill the cache, then writes the value if present.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getValueBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: an empty but present value costs 1 + 1 + 0 = 2 bytes; an absent one costs 0.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getValueBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Title prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Title, Builder>
        implements TitleOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the value to empty and absent.
       */
      public Builder clear() {
        super.clear();
        value_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Title getDefaultInstanceForType() {
        return Title.getDefaultInstance();
      }

      public Title build() {
        Title result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Passes bit 1 and the value object on to the result.
       */
      public Title buildPartial() {
        Title result = new Title(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * A present value in the other message overwrites this one; an absent value does not.
       */
      public Builder mergeFrom(Title other) {
        if (other == Title.getDefaultInstance()) return this;
        if (other.hasValue()) {
          bitField0_ |= 0x00000001;
          value_ = other.value_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * The partial result of a failed parse is merged first.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Title parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Title) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object value_ = "";
      /**
       * Null throws; otherwise bit 1 is set.
       */
      public Builder setValue(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        value_ = value;
        return this;
      }

    }

    static {
      // The default, with an empty, absent value.
      defaultInstance = new Title(true);
      defaultInstance.initFields();
    }
  }

  public interface NoteOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One web address. */
  public static final class Note extends com.google.protobuf.GeneratedMessageLite implements NoteOrBuilder {
    /**
     * Filled by Builder.buildPartial.
     */
    private Note(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private Note(boolean noInit) {}

    private static final Note defaultInstance;
    public static Note getDefaultInstance() {
      return defaultInstance;
    }

    public Note getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads field 1 from tag 10 as raw bytes with bit 1 set; a second tag 10 replaces the first.
     */
    private Note(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              value_ = input.readBytes();
              break;
            }
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message is attached to the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    public static com.google.protobuf.Parser<Note> PARSER =
        new com.google.protobuf.AbstractParser<Note>() {
      public Note parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Note(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Note> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 marks the value as present.
     */
    private int bitField0_;
    // optional string value = 1;
    private java.lang.Object value_;
    public boolean hasValue() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Valid UTF-8 bytes are cached as a String after the first call; invalid ones are decoded
     * every time.
     */
    public java.lang.String getValue() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        value_ = s;
      }
      return s;
    }
    /**
     * A String value is encoded once and kept as bytes.
     */
    public com.google.protobuf.ByteString getValueBytes() {
      java.lang.Object ref = value_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        value_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    private void initFields() {
      value_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * The value is written only when present.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getValueBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: a 127-byte value costs 1 + 1 + 127 = 129. A 128-byte value costs 1 + 2 + 128 =
      // 131, because its length needs a second varint byte.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getValueBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Note prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Note, Builder>
        implements NoteOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the value to empty and absent.
       */
      public Builder clear() {
        super.clear();
        value_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Note getDefaultInstanceForType() {
        return Note.getDefaultInstance();
      }

      public Note build() {
        Note result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Moves bit 1 and the value object to the result.
       */
      public Note buildPartial() {
        Note result = new Note(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Takes the other message's value only when it is present.
       */
      public Builder mergeFrom(Note other) {
        if (other == Note.getDefaultInstance()) return this;
        if (other.hasValue()) {
          bitField0_ |= 0x00000001;
          value_ = other.value_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges the partial parse result before rethrowing.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        Note parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Note) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object value_ = "";
      /**
       * Null throws; empty or not, any other string sets bit 1.
       */
      public Builder setValue(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        value_ = value;
        return this;
      }

    }

    static {
      // The default, with an empty, absent value.
      defaultInstance = new Note(true);
      defaultInstance.initFields();
    }
  }

}
