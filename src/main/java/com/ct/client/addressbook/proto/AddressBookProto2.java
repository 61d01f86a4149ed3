/*
 * Defines three protobuf-lite messages with builders: a page of repeated group and person entries,
 * a reply with one optional session id string, and a reply with no fields. Parsing constructors
 * read tags until the stream ends and keep what they read. On failure they attach the partial
 * message to the exception, so a builder can still merge it. Optional fields are tracked by
 * has-bits and written only when set, and repeated lists are read-only once a message exists. Each
 * message caches its wire size, which writeTo computes before writing any bytes.
 */
package com.ct.client.addressbook.proto;

/**
 * Address-book pages and upload replies (protobuf 2.5 lite style, as PersonProto).
 */
public final class AddressBookProto2 {
  private AddressBookProto2() {}

  public interface AddressBookDataOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** One page of the address book: groups and persons. */
  public static final class AddressBookData extends com.google.protobuf.GeneratedMessageLite implements AddressBookDataOrBuilder {
    /**
     * Only Builder.buildPartial calls this; the builder assigns the fields right after.
     */
    private AddressBookData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Makes the default instance without touching fields; the static block then runs initFields on
     * it.
     */
    private AddressBookData(boolean noInit) {}

    private static final AddressBookData defaultInstance;
    public static AddressBookData getDefaultInstance() {
      return defaultInstance;
    }

    public AddressBookData getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads one page: tag 10 is field 1 and tag 18 is field 2, both length-delimited, since (1 <<
     * 3) | 2 = 10 and (2 << 3) | 2 = 18. Each such entry is a nested message appended to its list
     * in arrival order.
     */
    AddressBookData(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      // Local bits for this parse only: bit 1 is set once groups_ holds a private ArrayList, and
      // bit 2 likewise for persons_.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // readTag gives 0 at the end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The first group swaps the shared empty list for a new ArrayList, and later groups
              // append to it. Example: two groups then one person give lists of sizes 2 and 1.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                groups_ = new java.util.ArrayList<com.ct.client.addressbook.proto.PersonProto.Extra>();
                mutable_bitField0_ |= 0x00000001;
              }
              groups_.add(input.readMessage(com.ct.client.addressbook.proto.PersonProto.Extra.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              // Same lazy swap for persons, keyed on bit 2.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                persons_ = new java.util.ArrayList<com.ct.client.addressbook.proto.PersonProto.Person>();
                mutable_bitField0_ |= 0x00000002;
              }
              persons_.add(input.readMessage(com.ct.client.addressbook.proto.PersonProto.Person.PARSER, extensionRegistry));
              break;
            }
            default: {
              // Tags of other fields go to parseUnknownField; a false return, as for a group-end
              // tag, also stops reading.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly built page travels with the exception, so Builder.mergeFrom can merge the
        // entries read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O errors are rewrapped as protocol errors carrying the same partial page.
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs after success or failure. Lists this parse created are wrapped read-only, while
        // untouched ones are still the immutable empty list from initFields.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          groups_ = java.util.Collections.unmodifiableList(groups_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          persons_ = java.util.Collections.unmodifiableList(persons_);
        }
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call builds a fresh page from the stream; nested reads and Builder.mergeFrom go through
     * this instance.
     */
    public static com.google.protobuf.Parser<AddressBookData> PARSER = new com.google.protobuf.AbstractParser<AddressBookData>() {
      public AddressBookData parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new AddressBookData(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<AddressBookData> getParserForType() {
      return PARSER;
    }

    /**
     * Stays 0, since the page has no optional fields and buildPartial writes 0 here.
     */
    private int bitField0_;
    // repeated Extra groups = 1;
    private java.util.List<com.ct.client.addressbook.proto.PersonProto.Extra> groups_;
    /**
     * The list returned is read-only: either the wrapped list from parsing or building, or the
     * shared empty list.
     */
    public java.util.List<com.ct.client.addressbook.proto.PersonProto.Extra> getGroupsList() {
      return groups_;
    }
    public int getGroupsCount() {
      return groups_.size();
    }
    /**
     * An index outside 0 to count - 1 throws IndexOutOfBoundsException, as with any List.get.
     */
    public com.ct.client.addressbook.proto.PersonProto.Extra getGroups(int index) {
      return groups_.get(index);
    }

    // repeated Person persons = 2;
    private java.util.List<com.ct.client.addressbook.proto.PersonProto.Person> persons_;
    public java.util.List<com.ct.client.addressbook.proto.PersonProto.Person> getPersonsList() {
      return persons_;
    }
    public int getPersonsCount() {
      return persons_.size();
    }
    public com.ct.client.addressbook.proto.PersonProto.Person getPersons(int index) {
      return persons_.get(index);
    }

    /**
     * Both lists start as the shared immutable empty list, so a page without entries has size 0
     * and allocates nothing.
     */
    private void initFields() {
      groups_ = java.util.Collections.emptyList();
      persons_ = java.util.Collections.emptyList();
    }

    /**
     * There are no required fields, so every page is initialized and build never throws for that
     * reason.
     */
    public final boolean isInitialized() {
      return true;
    }

    /**
     * The size call first fills the cached sizes of this page and of every nested entry. Groups
     * are then written before persons, each in list order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < groups_.size(); i++) {
        output.writeMessage(1, groups_.get(i));
      }
      for (int i = 0; i < persons_.size(); i++) {
        output.writeMessage(2, persons_.get(i));
      }
    }

    /**
     * -1 means not yet computed; later calls return the cached total.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each entry costs a 1-byte tag, a varint length and its body. A 3-byte group adds 1 + 1 + 3
      // = 5, and a 200-byte person adds 1 + 2 + 200 = 203, since 200 needs two varint bytes.
      size = 0;
      for (int i = 0; i < groups_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, groups_.get(i));
      }
      for (int i = 0; i < persons_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, persons_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a page into a builder by merging it into an empty one, so its entries are appended to
     * empty lists.
     */
    public static Builder newBuilder(AddressBookData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Gathers entries for a new page. Its own bitField0_ marks which lists are private ArrayLists
     * that may change in place, as opposed to lists shared with a built page or the empty default.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AddressBookData, Builder>
        implements AddressBookDataOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both lists to the shared empty list and clears their bits, so the next add
       * allocates a fresh ArrayList.
       */
      public Builder clear() {
        super.clear();
        groups_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        persons_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * buildPartial runs on this builder and clears its bits, so after cloning this builder
       * copies its lists on the next add. The new builder receives its entries through mergeFrom
       * into its own lists.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public AddressBookData getDefaultInstanceForType() {
        return AddressBookData.getDefaultInstance();
      }

      /**
       * Never throws here, because isInitialized is always true.
       */
      public AddressBookData build() {
        AddressBookData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The new page shares this builder's lists, but each mutable list is wrapped read-only and
       * its bit cleared, so a later add copies it rather than changing the page. Example:
       * addGroup(a), build, addGroup(b) leaves the page with [a] and the builder with [a, b].
       */
      public AddressBookData buildPartial() {
        AddressBookData result = new AddressBookData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          groups_ = java.util.Collections.unmodifiableList(groups_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.groups_ = groups_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          persons_ = java.util.Collections.unmodifiableList(persons_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.persons_ = persons_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Appends the other page's entries after the existing ones and keeps duplicates. The default
       * instance has no entries and is skipped by identity.
       */
      public Builder mergeFrom(AddressBookData other) {
        if (other == AddressBookData.getDefaultInstance()) return this;
        if (!other.groups_.isEmpty()) {
          ensureGroupsIsMutable();
          groups_.addAll(other.groups_);
        }
        if (!other.persons_.isEmpty()) {
          ensurePersonsIsMutable();
          persons_.addAll(other.persons_);
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole page and merges it. If parsing fails, the finally block merges the partly
       * read page before the exception reaches the caller.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        AddressBookData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (AddressBookData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.util.List<com.ct.client.addressbook.proto.PersonProto.Extra> groups_ = java.util.Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList once, while bit 1 is clear, so a list shared
       * with a built page or the empty default is never modified.
       */
      private void ensureGroupsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          groups_ = new java.util.ArrayList<com.ct.client.addressbook.proto.PersonProto.Extra>(groups_);
          bitField0_ |= 0x00000001;
        }
      }
      /**
       * Null is rejected before the list is touched, so that call leaves the builder unchanged.
       */
      public Builder addGroup(com.ct.client.addressbook.proto.PersonProto.Extra value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupsIsMutable();
        groups_.add(value);
        return this;
      }
      /**
       * The list is made mutable first, because the library's addAll appends straight into groups_
       * and rejects null elements.
       */
      public Builder addAllGroups(java.lang.Iterable<? extends com.ct.client.addressbook.proto.PersonProto.Extra> values) {
        ensureGroupsIsMutable();
        super.addAll(values, groups_);
        return this;
      }

      private java.util.List<com.ct.client.addressbook.proto.PersonProto.Person> persons_ = java.util.Collections.emptyList();
      /**
       * Same copy-once rule as ensureGroupsIsMutable, keyed on bit 2.
       */
      private void ensurePersonsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          persons_ = new java.util.ArrayList<com.ct.client.addressbook.proto.PersonProto.Person>(persons_);
          bitField0_ |= 0x00000002;
        }
      }
      /**
       * Null is refused with NullPointerException; otherwise the person goes to the end of the
       * list.
       */
      public Builder addPerson(com.ct.client.addressbook.proto.PersonProto.Person value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePersonsIsMutable();
        persons_.add(value);
        return this;
      }
      /**
       * As with addAllGroups, the list is made private before the library appends into it.
       */
      public Builder addAllPersons(java.lang.Iterable<? extends com.ct.client.addressbook.proto.PersonProto.Person> values) {
        ensurePersonsIsMutable();
        super.addAll(values, persons_);
        return this;
      }

    }

    static {
      // One shared default page with empty lists; getDefaultInstance, getDefaultInstanceForType
      // and the identity check in mergeFrom all use this object.
      defaultInstance = new AddressBookData(true);
      defaultInstance.initFields();
    }
  }

  public interface UploadResponseOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The server's reply to one uploaded page. */
  public static final class UploadResponse extends com.google.protobuf.GeneratedMessageLite implements UploadResponseOrBuilder {
    /**
     * Only Builder.buildPartial calls this, and it then sets the field and the has-bit.
     */
    private UploadResponse(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private UploadResponse(boolean noInit) {}

    private static final UploadResponse defaultInstance;
    public static UploadResponse getDefaultInstance() {
      return defaultInstance;
    }

    public UploadResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Reads a reply: tag 10 (field 1, length-delimited) stores the raw bytes as sessionId_ and
     * sets bit 1, and UTF-8 decoding waits for getSessionId. If the tag appears twice, the later
     * value wins.
     */
    UploadResponse(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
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
              sessionId_ = input.readBytes();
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
        // The partial reply travels with the exception, so Builder.mergeFrom can keep it.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call constructs a new reply from the stream; parseFrom and Builder.mergeFrom use it.
     */
    public static com.google.protobuf.Parser<UploadResponse> PARSER = new com.google.protobuf.AbstractParser<UploadResponse>() {
      public UploadResponse parsePartialFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new UploadResponse(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<UploadResponse> getParserForType() {
      return PARSER;
    }

    /**
     * Bit 1 tells whether a session id arrived or was set, so an empty id that was sent differs
     * from an absent one.
     */
    private int bitField0_;
    // optional string sessionId = 1;
    private java.lang.Object sessionId_;
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * A String is returned as is. Bytes are decoded as UTF-8 and cached as a String only when
     * valid, so invalid bytes are decoded again, with replacement characters, on every call.
     */
    public java.lang.String getSessionId() {
      java.lang.Object ref = sessionId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      }
      com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        sessionId_ = s;
      }
      return s;
    }
    /**
     * Encodes a String to UTF-8 once and stores the ByteString in the same field, so the field may
     * switch between String and ByteString as the two getters alternate.
     */
    public com.google.protobuf.ByteString getSessionIdBytes() {
      java.lang.Object ref = sessionId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        sessionId_ = b;
        return b;
      }
      return (com.google.protobuf.ByteString) ref;
    }

    /**
     * An absent id reads back as the empty string.
     */
    private void initFields() {
      sessionId_ = "";
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes field 1 only when bit 1 is set, even if the id is empty.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSessionIdBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: the id "abc" costs 1 tag byte + 1 length byte + 3 = 5. An absent id gives 0, and an
     * empty id that is set gives 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getSessionIdBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Treats the whole stream as one reply and parses it through PARSER.
     */
    public static UploadResponse parseFrom(java.io.InputStream input) throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(UploadResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UploadResponse, Builder>
        implements UploadResponseOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Empties the id and clears its bit, so a reply built afterwards reports hasSessionId false.
       */
      public Builder clear() {
        super.clear();
        sessionId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public UploadResponse getDefaultInstanceForType() {
        return UploadResponse.getDefaultInstance();
      }

      public UploadResponse build() {
        UploadResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the has-bit and the field object, String or ByteString, into the new reply; both
       * types are immutable, so sharing them is enough.
       */
      public UploadResponse buildPartial() {
        UploadResponse result = new UploadResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sessionId_ = sessionId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * A present id in the other reply overwrites this builder's; an absent one leaves it as it
       * was.
       */
      public Builder mergeFrom(UploadResponse other) {
        if (other == UploadResponse.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          bitField0_ |= 0x00000001;
          sessionId_ = other.sessionId_;
        }
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * On a parse error, the partial reply is still merged in the finally block before the
       * exception propagates.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        UploadResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (UploadResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
      private java.lang.Object sessionId_ = "";
      /**
       * Null throws; any other string, empty included, sets bit 1 and is written on serialization.
       */
      public Builder setSessionId(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        sessionId_ = value;
        return this;
      }

    }

    static {
      // The shared default reply has an empty, absent id and is the object mergeFrom skips by
      // identity.
      defaultInstance = new UploadResponse(true);
      defaultInstance.initFields();
    }
  }

  public interface ContactListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }

  /** The reply of a finished upload. */
  public static final class ContactList extends com.google.protobuf.GeneratedMessageLite implements ContactListOrBuilder {
    private ContactList(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    private ContactList(boolean noInit) {}

    private static final ContactList defaultInstance;
    public static ContactList getDefaultInstance() {
      return defaultInstance;
    }

    public ContactList getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * This reply has no known fields: tag 0 ends the loop and every other tag goes to
     * parseUnknownField, so no field of this reply is set.
     */
    ContactList(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }

    /**
     * getParserForType returns this instance, and Builder.mergeFrom parses through it.
     */
    public static com.google.protobuf.Parser<ContactList> PARSER = new ContactListParser();

    @java.lang.Override
    public com.google.protobuf.Parser<ContactList> getParserForType() {
      return PARSER;
    }

    /**
     * Stays 0, since the reply has nothing to mark present.
     */
    private int bitField0_;
    private void initFields() {
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Writes no bytes; the size call only fills the cache.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
    }

    private int memoizedSerializedSize = -1;
    /**
     * With no fields the size is 0, cached like the other messages.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ContactList prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ContactList, Builder>
        implements ContactListOrBuilder {
      private Builder() {}

      private static Builder create() {
        return new Builder();
      }

      /**
       * Only the base state is reset, because there are no fields of its own.
       */
      public Builder clear() {
        super.clear();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ContactList getDefaultInstanceForType() {
        return ContactList.getDefaultInstance();
      }

      public ContactList build() {
        ContactList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * The result gets only a has-bit word of 0.
       */
      public ContactList buildPartial() {
        ContactList result = new ContactList(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * With no fields there is nothing to copy, so any reply leaves the builder unchanged.
       */
      public Builder mergeFrom(ContactList other) {
        if (other == ContactList.getDefaultInstance()) return this;
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A parse failure still merges the partial reply, which changes nothing here, before
       * rethrowing.
       */
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        ContactList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ContactList) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int bitField0_;
    }

    static {
      // The single empty default reply, returned by both default-instance getters.
      defaultInstance = new ContactList(true);
      defaultInstance.initFields();
    }
  }

}
