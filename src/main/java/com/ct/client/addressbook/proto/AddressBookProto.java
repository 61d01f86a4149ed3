/*
 * Defines two lite protocol buffer messages and one enum. UserIdentity pairs an IdentityType with
 * account, mobile and token strings; it is built through its Builder and written with writeTo.
 * ContactRecord holds a contact's name, level, number, update time and note, and is only ever
 * parsed from input. Each message keeps a bit field of which fields were set, and only those
 * fields are sized, written or copied when merging. String fields are stored as String or
 * ByteString and switch form on access, while serialized size and initialization state are
 * memoized per instance.
 */
package com.ct.client.addressbook.proto;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AddressBookProto
{

  public static final class UserIdentity extends GeneratedMessageLite
    implements AddressBookProto.UserIdentityOrBuilder
  {
    /**
     * Builder.mergeFrom(CodedInputStream, ...) reads through this parser with parsePartialFrom
     * before merging the result.
     */
    public static Parser<UserIdentity> PARSER = new UserIdentityParser();
    /**
     * Made with the no-init constructor so its fields stay null until the static block below runs
     * initFields.
     */
    private static final UserIdentity DEFAULT_INSTANCE = new UserIdentity(true);
    /**
     * Bit 0x1 marks type as set, 0x2 account, 0x4 mobile and 0x8 token; a field whose bit is clear
     * is neither sized nor written, whatever value it holds.
     */
    private int bitField0_;
    private AddressBookProto.IdentityType type_;
    /**
     * Holds either a String or a ByteString. getAccountBytes replaces a String with its ByteString form and
     * keeps it.
     */
    private Object account_;
    private Object mobile_;
    private Object token_;
    /**
     * -1 means not yet checked, 0 false and 1 true; only isInitialized() fills it.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. Once getSerializedSize() stores a value, it never recomputes it.
     */
    private int memoizedSerializedSize = -1;

    static
    {
      DEFAULT_INSTANCE.initFields();
    }

    /**
     * Its bit field is 0, so every has-method returns false and isInitialized() returns false for
     * it.
     */
    public static UserIdentity getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }

    /**
     * Leaves the fields and bits empty; buildPartial fills them right after this call.
     */
    private UserIdentity(GeneratedMessageLite.Builder builder)
    {
      super(builder);
    }

    /**
     * Used only for DEFAULT_INSTANCE and skips initFields, which the static block then runs.
     */
    private UserIdentity(boolean noInit)
    {
    }

    /**
     * Reads until tag 0, or until parseUnknownField returns false for an unhandled tag. A field repeated in
     * the input keeps its last value. A missing type is not rejected here; only isInitialized() checks it.
     */
    UserIdentity(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      boolean done = false;
      try
      {
        while (done == false)
        {
          try
          {
            // A tag packs the field number and wire type as number << 3 | type, so 8 is field 1 as
            // a varint and 18 is field 2 as length-delimited bytes (2 << 3 | 2).
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
              done = true;
              break;
            default:
              // A true return means the field was skipped, and reading goes on with the next tag.
              if (parseUnknownField(input, extensionRegistry, tag))
                continue;
              done = true;
              break;
            case 8:
              int value = input.readEnum();
              AddressBookProto.IdentityType valueEnum = AddressBookProto.IdentityType.forNumber(value);
              // A number outside 1 to 4 gives null and is dropped, so type stays unset and
              // isInitialized() fails unless a valid type comes later.
              if (valueEnum != null)
              {
                this.bitField0_ |= 1;
                this.type_ = valueEnum;
              }
              break;
            case 18:
              this.bitField0_ |= 2;
              this.account_ = input.readBytes();
              break;
            case 26:
              this.bitField0_ |= 4;
              this.mobile_ = input.readBytes();
              break;
            case 34:
              this.bitField0_ |= 8;
              this.token_ = input.readBytes();
            }
          }
          catch (InvalidProtocolBufferException e)
          {
            // Attaching this partly filled message lets Builder.mergeFrom keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
          }
          catch (IOException e)
          {
            // Other I/O failures are wrapped in the same exception type, carrying the partial
            // message.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
          }
        }
      }
      finally
      {
        // makeExtensionsImmutable() runs whether the loop ends normally or by an exception.
        makeExtensionsImmutable();
      }
    }

    public boolean hasType()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    public AddressBookProto.IdentityType getType()
    {
      return this.type_;
    }

    public boolean hasAccount()
    {
      return (this.bitField0_ & 0x2) == 2;
    }

    /**
     * The first call converts a String to ByteString and stores it, so later calls and getSerializedSize() reuse the same
     * bytes.
     */
    public ByteString getAccountBytes()
    {
      Object ref = this.account_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.account_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public boolean hasMobile()
    {
      return (this.bitField0_ & 0x4) == 4;
    }

    /**
     * Converts a stored String to ByteString once, in the same way as getAccountBytes.
     */
    public ByteString getMobileBytes()
    {
      Object ref = this.mobile_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.mobile_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public boolean hasToken()
    {
      return (this.bitField0_ & 0x8) == 8;
    }

    public ByteString getTokenBytes()
    {
      Object ref = this.token_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.token_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Sets the defaults that unset fields report: IMSI and empty strings. The bits stay 0.
     */
    private void initFields()
    {
      this.type_ = AddressBookProto.IdentityType.IMSI;
      this.account_ = "";
      this.mobile_ = "";
      this.token_ = "";
    }

    /**
     * Only type is required, and the answer is cached after the first call.
     */
    @Override
    public final boolean isInitialized()
    {
      int isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;
      if (!hasType())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Called first so the size is memoized and String fields are already held as ByteString
      // before any byte is written.
      getSerializedSize();
      // Fields go out in field-number order, each one only when its bit is set.
      if ((this.bitField0_ & 0x1) == 1)
        output.writeEnum(1, this.type_.getNumber());
      if ((this.bitField0_ & 0x2) == 2)
        output.writeBytes(2, getAccountBytes());
      if ((this.bitField0_ & 0x4) == 4)
        output.writeBytes(3, getMobileBytes());
      if ((this.bitField0_ & 0x8) == 8)
        output.writeBytes(4, getTokenBytes());
    }

    @Override
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;

      // Example: type MDN (number 3) plus account "ab" gives 2 for the enum (one tag byte, one
      // value byte) and 4 for the account (tag, length, two bytes), so 6 in all.
      size = 0;
      if ((this.bitField0_ & 0x1) == 1)
        size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeBytesSize(2, getAccountBytes());
      if ((this.bitField0_ & 0x4) == 4)
        size += CodedOutputStream.computeBytesSize(3, getMobileBytes());
      if ((this.bitField0_ & 0x8) == 8)
        size += CodedOutputStream.computeBytesSize(4, getTokenBytes());
      this.memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder()
    {
      return Builder.create();
    }

    @Override
    public UserIdentity getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType()
    {
      return newBuilder();
    }

    @Override
    public Builder toBuilder()
    {
      // Only the fields whose bits are set in this message are copied into the new builder.
      return newBuilder().mergeFrom(this);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UserIdentity, Builder>
      implements AddressBookProto.UserIdentityOrBuilder
    {
      /**
       * Same bit layout as the message; the defaults match initFields, so an unset field builds to
       * the same value.
       */
      private int bitField0_;
      private AddressBookProto.IdentityType type_ = AddressBookProto.IdentityType.IMSI;
      private Object account_ = "";
      private Object mobile_ = "";
      private Object token_ = "";

      private static Builder create()
      {
        return new Builder();
      }

      /**
       * Goes through buildPartial, so it works even when type is unset; mergeFrom then copies only
       * the fields whose bits are set.
       */
      public Builder copy()
      {
        return create().mergeFrom(buildPartial());
      }

      /**
       * Throws newUninitializedMessageException(result) when type was never set; buildPartial alone does not check this.
       */
      public UserIdentity build()
      {
        UserIdentity result = buildPartial();
        if (!result.isInitialized())
          throw newUninitializedMessageException(result);
        return result;
      }

      /**
       * Values are copied whether or not their bits are set, so an unset field carries the builder
       * default; only the bits decide what is later written.
       */
      public UserIdentity buildPartial()
      {
        UserIdentity result = new UserIdentity(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1)
          to_bitField0_ |= 1;
        result.type_ = this.type_;
        if ((from_bitField0_ & 0x2) == 2)
          to_bitField0_ |= 2;
        result.account_ = this.account_;
        if ((from_bitField0_ & 0x4) == 4)
          to_bitField0_ |= 4;
        result.mobile_ = this.mobile_;
        if ((from_bitField0_ & 0x8) == 8)
          to_bitField0_ |= 8;
        result.token_ = this.token_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(AddressBookProto.UserIdentity other)
      {
        // The shared default instance has no bits set, so merging it would change nothing and the
        // method returns at once.
        if (other == AddressBookProto.UserIdentity.getDefaultInstance())
          return this;
        // Only fields set in other overwrite this builder; fields unset there keep their current
        // values here.
        if (other.hasType())
          setType(other.getType());
        if (other.hasAccount())
        {
          this.bitField0_ |= 2;
          // The stored object, String or ByteString, is taken over without conversion.
          this.account_ = other.account_;
        }
        if (other.hasMobile())
        {
          this.bitField0_ |= 4;
          this.mobile_ = other.mobile_;
        }
        if (other.hasToken())
        {
          this.bitField0_ |= 8;
          this.token_ = other.token_;
        }
        return this;
      }

      @Override
      public final boolean isInitialized()
      {
        // Unlike the message, this is checked afresh on every call, because the builder's fields
        // can still change.
        return hasType();
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        AddressBookProto.UserIdentity parsedMessage = null;
        try
        {
          // parsePartialFrom does not require type, so a message without it still gets merged.
          parsedMessage = AddressBookProto.UserIdentity.PARSER.parsePartialFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
          parsedMessage = (AddressBookProto.UserIdentity)e.getUnfinishedMessage();
          throw e;
        }
        finally
        {
          // Runs on both the normal and the error path, so fields read before a parse error are
          // merged before the exception leaves this method.
          if (parsedMessage != null)
            mergeFrom(parsedMessage);
        }
        return this;
      }

      public boolean hasType()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      public AddressBookProto.IdentityType getType()
      {
        return this.type_;
      }

      public Builder setType(AddressBookProto.IdentityType value)
      {
        // Null is rejected, so a set type bit never goes with a null value.
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ |= 1;
        this.type_ = value;
        return this;
      }

      /**
       * A stored ByteString is decoded once and replaced by the resulting String.
       */
      public String getAccount()
      {
        Object ref = this.account_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.account_ = s;
          return s;
        }
        return (String)ref;
      }

      public Builder setAccount(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ |= 2;
        this.account_ = value;
        return this;
      }

      public String getToken()
      {
        Object ref = this.token_;
        if (!(ref instanceof String))
        {
          String s = ((ByteString)ref).toStringUtf8();
          this.token_ = s;
          return s;
        }
        return (String)ref;
      }

      public Builder setToken(String value)
      {
        if (value == null)
          throw new NullPointerException();
        this.bitField0_ |= 8;
        this.token_ = value;
        return this;
      }

      private Builder()
      {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization()
      {
      }


      /**
       * clone returns copy(), a new builder with the same bits and values.
       */
      @Override
      public Builder clone()
      {
        return copy();
      }

      @Override
      public UserIdentity getDefaultInstanceForType()
      {
        return UserIdentity.getDefaultInstance();
      }


    }
  }

  /**
   * Each constant's second constructor argument is its wire number, returned by getNumber and
   * written by UserIdentity.writeTo.
   */
  public static enum IdentityType implements Internal.EnumLite
  {
    IMSI(0, 1), 
    CTPASSPORT(1, 2), 
    MDN(2, 3), 
    SURFINGTOKEN(3, 4);
    private static Internal.EnumLiteMap<IdentityType> internalValueMap = new IdentityTypeMap();
    private final int value;

    public final int getNumber()
    {
      return this.value;
    }

    public static IdentityType forNumber(int value)
    {
      // Returns null for any number outside 1 to 4, such as 0 or 5; the UserIdentity stream
      // constructor relies on this to drop unknown values.
      switch (value)
      {
      case 1:
        return IMSI;
      case 2:
        return CTPASSPORT;
      case 3:
        return MDN;
      case 4:
        return SURFINGTOKEN;
      }
      return null;
    }

    private IdentityType(int index, int value)
    {
      this.value = value;
    }
  }

  /**
   * A parsed-only contact message whose one required field is name.
   */
  public static final class ContactRecord extends GeneratedMessageLite
    implements AddressBookProto.ContactRecordOrBuilder
  {
    public static Parser<ContactRecord> PARSER = new ContactRecordParser();
    private static final ContactRecord DEFAULT_INSTANCE = new ContactRecord(true);
    /**
     * Bits 0x1 name, 0x2 level, 0x4 number, 0x8 updateTime and 0x10 note.
     */
    private int bitField0_;
    private Object name_;
    private int level_;
    private Object number_;
    private long updateTime_;
    private Object note_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static
    {
      DEFAULT_INSTANCE.initFields();
    }

    private ContactRecord(boolean noInit)
    {
    }

    /**
     * Reads tags 10, 16, 26, 32 and 42, which are fields 1 to 5. It stops and reports errors the
     * same way as the UserIdentity stream constructor, attaching the partial record.
     */
    ContactRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      initFields();
      boolean done = false;
      try
      {
        while (done == false)
        {
          try
          {
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
              done = true;
              break;
            default:
              if (parseUnknownField(input, extensionRegistry, tag))
                continue;
              done = true;
              break;
            case 10:
              this.bitField0_ |= 1;
              this.name_ = input.readBytes();
              break;
            case 16:
              this.bitField0_ |= 2;
              // readUInt32 returns a Java int, so a wire value of 4294967295 shows as -1 from
              // getLevel; writeUInt32 writes it back as the same unsigned value.
              this.level_ = input.readUInt32();
              break;
            case 26:
              this.bitField0_ |= 4;
              this.number_ = input.readBytes();
              break;
            case 32:
              this.bitField0_ |= 8;
              this.updateTime_ = input.readInt64();
              break;
            case 42:
              this.bitField0_ |= 16;
              this.note_ = input.readBytes();
            }
          }
          catch (InvalidProtocolBufferException e)
          {
            throw e.setUnfinishedMessage(this);
          }
          catch (IOException e)
          {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
          }
        }
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }

    public boolean hasName()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    /**
     * The decoded String replaces the stored ByteString only when bs.isValidUtf8() is true; otherwise every call
     * decodes again.
     */
    public String getName()
    {
      Object ref = this.name_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8())
        this.name_ = s;
      return s;
    }

    /**
     * Alternating calls to getName and this method flip the stored form. Bytes that are not valid
     * UTF-8 are never replaced by getName, so this still returns the original bytes.
     */
    public ByteString getNameBytes()
    {
      Object ref = this.name_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.name_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public int getLevel()
    {
      return this.level_;
    }

    /**
     * Decodes with the same caching rule as getName: the String is kept only for valid UTF-8.
     */
    public String getNumber()
    {
      Object ref = this.number_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8())
        this.number_ = s;
      return s;
    }

    public ByteString getNumberBytes()
    {
      Object ref = this.number_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.number_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public long getUpdateTime()
    {
      return this.updateTime_;
    }

    public String getNote()
    {
      Object ref = this.note_;
      if ((ref instanceof String))
        return (String)ref;
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8())
        this.note_ = s;
      return s;
    }

    public ByteString getNoteBytes()
    {
      Object ref = this.note_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.note_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    private void initFields()
    {
      this.name_ = "";
      this.level_ = 0;
      this.number_ = "";
      this.updateTime_ = 0L;
      this.note_ = "";
    }

    /**
     * name is the only required field, so parseFrom rejects a record without one.
     */
    @Override
    public final boolean isInitialized()
    {
      int isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0)
        return false;
      if (!hasName())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Memoizes the size and converts String fields to bytes, then writes fields 1 to 5 in order.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1)
        output.writeBytes(1, getNameBytes());
      if ((this.bitField0_ & 0x2) == 2)
        output.writeUInt32(2, this.level_);
      if ((this.bitField0_ & 0x4) == 4)
        output.writeBytes(3, getNumberBytes());
      if ((this.bitField0_ & 0x8) == 8)
        output.writeInt64(4, this.updateTime_);
      if ((this.bitField0_ & 0x10) == 16)
        output.writeBytes(5, getNoteBytes());
    }

    @Override
    public int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1)
        return size;

      // Example: name "Al" (tag, length and two bytes, so 4) plus level 5 (tag and one varint
      // byte, so 2) gives 6.
      size = 0;
      if ((this.bitField0_ & 0x1) == 1)
        size += CodedOutputStream.computeBytesSize(1, getNameBytes());
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeUInt32Size(2, this.level_);
      if ((this.bitField0_ & 0x4) == 4)
        size += CodedOutputStream.computeBytesSize(3, getNumberBytes());
      if ((this.bitField0_ & 0x8) == 8)
        size += CodedOutputStream.computeInt64Size(4, this.updateTime_);
      if ((this.bitField0_ & 0x10) == 16)
        size += CodedOutputStream.computeBytesSize(5, getNoteBytes());
      this.memoizedSerializedSize = size;
      return size;
    }

    @Override
    public ContactRecord getDefaultInstanceForType()
    {
      return DEFAULT_INSTANCE;
    }

    /**
     * A ContactRecord is only read from replies; it has no builder.
     */
    @Override
    public com.google.protobuf.MessageLite.Builder newBuilderForType()
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public com.google.protobuf.MessageLite.Builder toBuilder()
    {
      throw new UnsupportedOperationException();
    }

    /**
     * AbstractParser.parseFrom throws InvalidProtocolBufferException when the parsed record has no
     * name, unlike parsePartialFrom.
     */
    public static ContactRecord parseFrom(InputStream input)
      throws IOException
    {
      return PARSER.parseFrom(input);
    }
  }

  public static interface ContactRecordOrBuilder extends MessageLiteOrBuilder
  {
  }

  /**
   * Adds nothing to MessageLiteOrBuilder; the accessors are declared on the classes that implement
   * it.
   */
  public static abstract interface UserIdentityOrBuilder extends MessageLiteOrBuilder
  {
  }
}
