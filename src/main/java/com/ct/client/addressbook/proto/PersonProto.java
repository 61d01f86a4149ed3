/*
 * Defines two protobuf-lite messages, Person and Extra. Each has an immutable message class, a
 * nested mutable Builder, a constructor that reads from a stream, and a writer. Values enter
 * through Builder setters and merge methods, which raise one has-bit per field, or through the
 * stream constructor, which reads tags until end of input and raises the same has-bits on the
 * message. buildPartial copies a Builder's values into a new message and remaps its has-bits. On
 * output, writeTo first calls getSerializedSize, which caches sizes the writer reads. Each class
 * keeps a default instance with no has-bits set, which the merge methods compare by identity.
 */
package com.ct.client.addressbook.proto;

/**
 * Outer holder with no state of its own; both messages are static nested classes, so callers name
 * them PersonProto.Person and PersonProto.Extra.
 */
public final class PersonProto {
  /**
   * Marker interface shared by Person and Person.Builder; it adds no methods to
   * MessageLiteOrBuilder, so code typed against it sees only the library's common accessors.
   */
  public interface PersonOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Message with thirty-three fields: thirty-two optional ones tracked by the bits of bitField0,
   * and the repeated luckyNumbers, which is tracked only by its list. Fields get their values from
   * the constructors, initFields and Builder.buildPartial. Within this class, later writes come
   * only from the string getters, which swap a field between its String and ByteString forms, and
   * from the size and isInitialized caches.
   */
  public static final class Person extends
      com.google.protobuf.GeneratedMessageLite
      implements PersonOrBuilder {
    /**
     * Called by buildPartial, which assigns every field and bitField0 directly once this returns;
     * the builder is handed on to the GeneratedMessageLite constructor and no field is set here.
     */
    private Person(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Leaves every field at its Java default of null, 0 or false. Only the static block calls it,
     * and it follows up with initFields so the default instance holds proper empty values rather
     * than nulls.
     */
    private Person(boolean noInit) {}

    /**
     * Assigned once in the static block and never replaced; its bitField0 is 0, so every hasX
     * method returns false on it.
     */
    private static final Person defaultInstance;
    /**
     * Returns the shared empty Person. Builder.mergeFrom returns immediately when handed this
     * exact object, and the sub-message merge methods of other types use their own default
     * instances the same way.
     */
    public static Person getDefaultInstance() {
      return defaultInstance;
    }

    // Reads the fields from the stream; field 12 is accepted packed and unpacked.
    Person(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // initFields runs before any read so that a field absent from the input keeps its declared
      // default instead of null. For an input holding only tag 8, age is set while name stays ""
      // and luckyNumbers stays the empty list.
      initFields();
      // Flag word for this one parse: bit 0x400 means luckyNumbers has already been swapped for a
      // fresh ArrayList. It is kept apart from bitField0, where the same value 0x400 is the
      // has-bit of homePhone.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the varint (field number << 3) | wire type, and 0 means end of input,
          // which case 0 turns into the end of the loop. For example 8 = (1 << 3) | 0 is field 1
          // as a varint, and 42 = (5 << 3) | 2 is field 5 as a length-delimited message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0 |= 0x00000001;
              // If tag 8 appears more than once, each read overwrites age, so the last value in
              // the input wins; the has-bit is already set and stays set.
              age = input.readInt32();
              break;
            }
            case 16: {
              bitField0 |= 0x00000002;
              score = input.readInt32();
              break;
            }
            case 24: {
              bitField0 |= 0x00000004;
              // readBool reads a varint and treats any nonzero value as true, so an encoded 2 also
              // yields true.
              enabled = input.readBool();
              break;
            }
            case 42: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Relation.Builder subBuilder = null;
              // When field 5 already appeared earlier in this same input, the new value is merged
              // into the earlier one instead of replacing it. The old message becomes a builder,
              // the fresh one is merged over it, and buildPartial gives the combined result. Every
              // message-typed case below follows these steps with its own has-bit and parser.
              if (((bitField0 & 0x00000008) == 0x00000008)) {
                subBuilder = birthday.toBuilder();
              }
              birthday = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Relation.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(birthday);
                birthday = subBuilder.buildPartial();
              }
              // The has-bit is raised only after the read, so the check at the top of this case
              // sees earlier occurrences and never the one just read.
              bitField0 |= 0x00000008;
              break;
            }
            case 48: {
              // readEnum yields the raw number and valueOf maps it to a constant. When valueOf
              // returns null nothing is stored: gender keeps its previous value and this tag
              // raises no has-bit. Tags 72 and 80 handle their enums the same way.
              com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType value = com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType.valueOf(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000010;
                gender = value;
              }
              break;
            }
            case 58: {
              com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.Builder subBuilder = null;
              if (((bitField0 & 0x00000020) == 0x00000020)) {
                subBuilder = address.toBuilder();
              }
              address = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(address);
                address = subBuilder.buildPartial();
              }
              bitField0 |= 0x00000020;
              break;
            }
            // 66 is (8 << 3) | 2. name is declared Object, and its getters accept either a String
            // or a ByteString stored in it.
            case 66: {
              bitField0 |= 0x00000040;
              // readBytes stores a ByteString; decoding to a String is deferred to getName, which
              // also decides whether the decoded form may replace the bytes.
              name = input.readBytes();
              break;
            }
            case 72: {
              com.ct.client.addressbook.proto.ContactFieldsProto.BloodType value = com.ct.client.addressbook.proto.ContactFieldsProto.BloodType.valueOf(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000080;
                bloodType = value;
              }
              break;
            }
            case 80: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Gender value = com.ct.client.addressbook.proto.ContactFieldsProto.Gender.valueOf(input.readEnum());
              if (value != null) {
                bitField0 |= 0x00000100;
                constellation = value;
              }
              break;
            }
            case 90: {
              bitField0 |= 0x00000200;
              // 90 = (11 << 3) | 2. Like name, email keeps the raw ByteString until getEmail
              // decodes it.
              email = input.readBytes();
              break;
            }
            case 96: {
              // 96 = (12 << 3) | 0, a single unpacked element of lucky numbers. The first element
              // seen in this parse swaps the immutable empty list from initFields for an
              // ArrayList; every later element, whether unpacked or packed, appends to that same
              // list in input order.
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                luckyNumbers = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              luckyNumbers.add(input.readInt32());
              break;
            }
            case 98: {
              // 98 = (12 << 3) | 2 is the packed form: a varint byte length followed by that many
              // bytes of varints. pushLimit caps reading at that length, so getBytesUntilLimit
              // counts down to zero at the end of the run. For a length of 3 holding 1 and 300,
              // the loop adds two elements.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // The list is allocated only when the run has bytes, so a zero-length packed run
              // leaves luckyNumbers untouched and the finally block has nothing new to wrap.
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400) && input.getBytesUntilLimit() > 0) {
                luckyNumbers = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              while (input.getBytesUntilLimit() > 0) {
                luckyNumbers.add(input.readInt32());
              }
              // popLimit restores the limit saved by pushLimit, so the tags after the run are read
              // against the enclosing message's limit again instead of stopping at zero bytes
              // left.
              input.popLimit(limit);
              break;
            }
            case 106: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              // Here 0x400 is tested in bitField0, where it is the has-bit of homePhone; the list
              // flag with the same value lives only in mutable_bitField0_.
              if (((bitField0 & 0x00000400) == 0x00000400)) {
                subBuilder = homePhone.toBuilder();
              }
              homePhone = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(homePhone);
                homePhone = subBuilder.buildPartial();
              }
              bitField0 |= 0x00000400;
              break;
            }
            case 114: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00000800) == 0x00000800)) {
                subBuilder = workPhone.toBuilder();
              }
              workPhone = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(workPhone);
                workPhone = subBuilder.buildPartial();
              }
              bitField0 |= 0x00000800;
              break;
            }
            case 122: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00001000) == 0x00001000)) {
                subBuilder = mobilePhone.toBuilder();
              }
              mobilePhone = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(mobilePhone);
                mobilePhone = subBuilder.buildPartial();
              }
              bitField0 |= 0x00001000;
              break;
            }
            case 130: {
              // Tags for fields 16 and up exceed 127 and take two varint bytes on the wire; 130 =
              // (16 << 3) | 2.
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00002000) == 0x00002000)) {
                subBuilder = personalEmail.toBuilder();
              }
              personalEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(personalEmail);
                personalEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00002000;
              break;
            }
            case 138: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00004000) == 0x00004000)) {
                subBuilder = businessEmail.toBuilder();
              }
              businessEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(businessEmail);
                businessEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00004000;
              break;
            }
            case 146: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00008000) == 0x00008000)) {
                subBuilder = otherEmail.toBuilder();
              }
              otherEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(otherEmail);
                otherEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00008000;
              break;
            }
            case 154: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00010000) == 0x00010000)) {
                subBuilder = schoolEmail.toBuilder();
              }
              schoolEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(schoolEmail);
                schoolEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00010000;
              break;
            }
            case 162: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00020000) == 0x00020000)) {
                subBuilder = backupEmail.toBuilder();
              }
              backupEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(backupEmail);
                backupEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00020000;
              break;
            }
            case 170: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x00040000) == 0x00040000)) {
                subBuilder = alternateEmail.toBuilder();
              }
              alternateEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(alternateEmail);
                alternateEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x00040000;
              break;
            }
            case 178: {
              // Fields 22 to 24 share the Birthday type and parser, but each keeps its own has-bit
              // (0x80000, 0x100000, 0x200000), so merging one never touches the others.
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.Builder subBuilder = null;
              if (((bitField0 & 0x00080000) == 0x00080000)) {
                subBuilder = birthdayLunar.toBuilder();
              }
              birthdayLunar = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(birthdayLunar);
                birthdayLunar = subBuilder.buildPartial();
              }
              bitField0 |= 0x00080000;
              break;
            }
            case 186: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.Builder subBuilder = null;
              if (((bitField0 & 0x00100000) == 0x00100000)) {
                subBuilder = birthdayGregorian.toBuilder();
              }
              birthdayGregorian = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(birthdayGregorian);
                birthdayGregorian = subBuilder.buildPartial();
              }
              bitField0 |= 0x00100000;
              break;
            }
            case 194: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.Builder subBuilder = null;
              if (((bitField0 & 0x00200000) == 0x00200000)) {
                subBuilder = birthdayAlt.toBuilder();
              }
              birthdayAlt = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(birthdayAlt);
                birthdayAlt = subBuilder.buildPartial();
              }
              bitField0 |= 0x00200000;
              break;
            }
            case 202: {
              com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.Builder subBuilder = null;
              if (((bitField0 & 0x00400000) == 0x00400000)) {
                subBuilder = phoneNumberOne.toBuilder();
              }
              phoneNumberOne = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(phoneNumberOne);
                phoneNumberOne = subBuilder.buildPartial();
              }
              bitField0 |= 0x00400000;
              break;
            }
            case 210: {
              com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.Builder subBuilder = null;
              if (((bitField0 & 0x00800000) == 0x00800000)) {
                subBuilder = phoneNumberTwo.toBuilder();
              }
              phoneNumberTwo = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(phoneNumberTwo);
                phoneNumberTwo = subBuilder.buildPartial();
              }
              bitField0 |= 0x00800000;
              break;
            }
            case 218: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Title.Builder subBuilder = null;
              if (((bitField0 & 0x01000000) == 0x01000000)) {
                subBuilder = titleOne.toBuilder();
              }
              titleOne = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Title.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(titleOne);
                titleOne = subBuilder.buildPartial();
              }
              bitField0 |= 0x01000000;
              break;
            }
            case 226: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Title.Builder subBuilder = null;
              if (((bitField0 & 0x02000000) == 0x02000000)) {
                subBuilder = titleTwo.toBuilder();
              }
              titleTwo = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Title.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(titleTwo);
                titleTwo = subBuilder.buildPartial();
              }
              bitField0 |= 0x02000000;
              break;
            }
            case 234: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Note.Builder subBuilder = null;
              if (((bitField0 & 0x04000000) == 0x04000000)) {
                subBuilder = noteOne.toBuilder();
              }
              noteOne = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Note.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(noteOne);
                noteOne = subBuilder.buildPartial();
              }
              bitField0 |= 0x04000000;
              break;
            }
            case 242: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Note.Builder subBuilder = null;
              if (((bitField0 & 0x08000000) == 0x08000000)) {
                subBuilder = noteTwo.toBuilder();
              }
              noteTwo = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Note.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(noteTwo);
                noteTwo = subBuilder.buildPartial();
              }
              bitField0 |= 0x08000000;
              break;
            }
            case 250: {
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder subBuilder = null;
              if (((bitField0 & 0x10000000) == 0x10000000)) {
                subBuilder = nicknameEmail.toBuilder();
              }
              nicknameEmail = input.readMessage(com.ct.client.addressbook.proto.ContactFieldsProto.Email.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nicknameEmail);
                nicknameEmail = subBuilder.buildPartial();
              }
              bitField0 |= 0x10000000;
              break;
            }
            case 258: {
              bitField0 |= 0x20000000;
              // 258 = (32 << 3) | 2; remark keeps the raw ByteString like the other string fields.
              remark = input.readBytes();
              break;
            }
            case 264: {
              bitField0 |= 0x40000000;
              // 264 = (33 << 3) | 0, a varint whose last occurrence wins.
              rank = input.readInt32();
              break;
            }
            case 274: {
              // 274 = (34 << 3) | 2. Bit 0x80000000 is the sign bit of bitField0; the int literal
              // has the same negative value wherever it is written, so the mask-and-compare tests
              // in hasMemo, writeTo and getSerializedSize still hold.
              bitField0 |= 0x80000000;
              memo = input.readBytes();
              break;
            }
            // Every tag without a case, including any for field 4 or field numbers above 34, is
            // passed to parseUnknownField; parsing stops when it returns false.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Both catch paths rethrow as InvalidProtocolBufferException; the finally block still runs before either
        // exception leaves the constructor.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other IOException, such as a failure of the underlying source, is wrapped with the
        // same message. In both paths setUnfinishedMessage attaches this partly filled object,
        // which a caller can retrieve with getUnfinishedMessage, as the Builder's stream mergeFrom
        // does.
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is made unmodifiable only when this parse allocated it; otherwise it is still
        // the immutable empty list. Because this runs in finally, the unfinished message attached
        // to a thrown exception also carries a list that cannot be changed.
        if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
          luckyNumbers = java.util.Collections.unmodifiableList(luckyNumbers);
        }
        // Also in finally, so it runs whether the loop ended at tag 0, stopped on a false result
        // from parseUnknownField, or threw.
        makeExtensionsImmutable();
      }
    }

    /**
     * Has-bits of the thirty-two optional fields in declaration order, from 0x1 for age to
     * 0x80000000 for memo, so all thirty-two bits are in use. Lucky numbers has no bit and counts
     * as present only when its list is non-empty. The stream constructor and Builder.buildPartial
     * are the only writers.
     */
    private int bitField0;
    // optional int32 age = 1;
    private int age;
    /**
     * Separates an explicit 0 from an absent field, since getAge returns 0 in both cases.
     */
    public boolean hasAge() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public int getAge() {
      return age;
    }

    // optional int32 score = 2;
    private int score;
    public boolean hasScore() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public int getScore() {
      return score;
    }

    // optional bool enabled = 3;
    private boolean enabled;
    public boolean hasEnabled() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public boolean getEnabled() {
      return enabled;
    }

    // optional Relation birthday = 5;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Relation birthday;
    public boolean hasBirthday() {
      return ((bitField0 & 0x00000008) == 0x00000008);
    }
    /**
     * When field 5 was never set, this returns the default Relation instance placed by initFields
     * or carried over from the Builder's initializer rather than null, so presence must be tested
     * with hasBirthday.
     */
    public com.ct.client.addressbook.proto.ContactFieldsProto.Relation getBirthday() {
      return birthday;
    }

    // optional ErrorType gender = 6;
    private com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType gender;
    public boolean hasGender() {
      return ((bitField0 & 0x00000010) == 0x00000010);
    }
    /**
     * Returns UNKNOWN_GENDER when the field is absent, including when every number read for it was
     * dropped because valueOf returned null.
     */
    public com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType getGender() {
      return gender;
    }

    // optional StructuredName address = 7;
    private com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName address;
    public boolean hasAddress() {
      return ((bitField0 & 0x00000020) == 0x00000020);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName getAddress() {
      return address;
    }

    // optional string name = 8;
    private java.lang.Object name;
    public boolean hasName() {
      return ((bitField0 & 0x00000040) == 0x00000040);
    }
    /**
     * name holds either a String or a ByteString. A ByteString is converted with bs.toStringUtf8() on every call, and the
     * String is written back into name only when bs.isValidUtf8() holds; otherwise each call converts again.
     */
    public java.lang.String getName() {
      java.lang.Object ref = name;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          // The decoded String is kept only when the bytes are valid UTF-8. toStringUtf8 replaces
          // malformed sequences, so caching its result for bad input would make getNameBytes
          // return different bytes from those received.
          name = s;
        }
        return s;
      }
    }
    /**
     * The reverse direction: a String is turned into a ByteString with ByteString.a and stored back into name,
     * so later calls and the write method reuse the same object.
     */
    public com.google.protobuf.ByteString
        getNameBytes() {
      java.lang.Object ref = name;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        // From then on name holds the ByteString, so the next getName call decodes it again and,
        // if the bytes are valid UTF-8, swaps a String back in.
        name = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional BloodType blood_type = 9;
    private com.ct.client.addressbook.proto.ContactFieldsProto.BloodType bloodType;
    public boolean hasBloodType() {
      return ((bitField0 & 0x00000080) == 0x00000080);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.BloodType getBloodType() {
      return bloodType;
    }

    // optional Gender constellation = 10;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Gender constellation;
    public boolean hasConstellation() {
      return ((bitField0 & 0x00000100) == 0x00000100);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Gender getConstellation() {
      return constellation;
    }

    // optional string email = 11;
    private java.lang.Object email;
    public boolean hasEmail() {
      return ((bitField0 & 0x00000200) == 0x00000200);
    }
    /**
     * Same lazy decoding as getName for field 11: a received ByteString is decoded on each call
     * until it proves valid UTF-8, after which the String replaces it.
     */
    public java.lang.String getEmail() {
      java.lang.Object ref = email;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          email = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getEmailBytes() {
      // Encodes and caches as getNameBytes does. getSerializedSize and writeTo both call it, so
      // the first call does the encoding and the second reuses the stored ByteString.
      java.lang.Object ref = email;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        email = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // repeated int32 lucky_numbers = 12;
    private java.util.List<java.lang.Integer> luckyNumbers;
    /**
     * Returns the stored list itself, not a copy. After a parse or buildPartial it is either
     * wrapped unmodifiable or is the immutable empty list, so an attempt to add throws. An absent
     * field yields an empty list.
     */
    public java.util.List<java.lang.Integer>
        getLuckyNumbers() {
      return luckyNumbers;
    }
    /**
     * Byte length of the packed values, set by getSerializedSize() and read by writeTo; -1 until it has
     * run once.
     */
    private int luckyNumbersMemoizedSerializedSize = -1;

    // optional Email home_phone = 13;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email homePhone;
    public boolean hasHomePhone() {
      return ((bitField0 & 0x00000400) == 0x00000400);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getHomePhone() {
      return homePhone;
    }

    // optional Email work_phone = 14;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email workPhone;
    public boolean hasWorkPhone() {
      return ((bitField0 & 0x00000800) == 0x00000800);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getWorkPhone() {
      return workPhone;
    }

    // optional Email mobile_phone = 15;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email mobilePhone;
    public boolean hasMobilePhone() {
      return ((bitField0 & 0x00001000) == 0x00001000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getMobilePhone() {
      return mobilePhone;
    }

    // optional Email personal_email = 16;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email personalEmail;
    public boolean hasPersonalEmail() {
      return ((bitField0 & 0x00002000) == 0x00002000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getPersonalEmail() {
      return personalEmail;
    }

    // optional Email business_email = 17;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email businessEmail;
    public boolean hasBusinessEmail() {
      return ((bitField0 & 0x00004000) == 0x00004000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getBusinessEmail() {
      return businessEmail;
    }

    // optional Email other_email = 18;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email otherEmail;
    public boolean hasOtherEmail() {
      return ((bitField0 & 0x00008000) == 0x00008000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getOtherEmail() {
      return otherEmail;
    }

    // optional Email school_email = 19;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email schoolEmail;
    public boolean hasSchoolEmail() {
      return ((bitField0 & 0x00010000) == 0x00010000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getSchoolEmail() {
      return schoolEmail;
    }

    // optional Email backup_email = 20;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email backupEmail;
    public boolean hasBackupEmail() {
      return ((bitField0 & 0x00020000) == 0x00020000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getBackupEmail() {
      return backupEmail;
    }

    // optional Email alternate_email = 21;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email alternateEmail;
    public boolean hasAlternateEmail() {
      return ((bitField0 & 0x00040000) == 0x00040000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getAlternateEmail() {
      return alternateEmail;
    }

    // optional Birthday birthday_lunar = 22;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayLunar;
    public boolean hasBirthdayLunar() {
      return ((bitField0 & 0x00080000) == 0x00080000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Birthday getBirthdayLunar() {
      return birthdayLunar;
    }

    // optional Birthday birthday_gregorian = 23;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayGregorian;
    public boolean hasBirthdayGregorian() {
      return ((bitField0 & 0x00100000) == 0x00100000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Birthday getBirthdayGregorian() {
      return birthdayGregorian;
    }

    // optional Birthday birthday_alt = 24;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayAlt;
    public boolean hasBirthdayAlt() {
      return ((bitField0 & 0x00200000) == 0x00200000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Birthday getBirthdayAlt() {
      return birthdayAlt;
    }

    // optional PhoneNumber phone_number_one = 25;
    private com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber phoneNumberOne;
    public boolean hasPhoneNumberOne() {
      return ((bitField0 & 0x00400000) == 0x00400000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber getPhoneNumberOne() {
      return phoneNumberOne;
    }

    // optional PhoneNumber phone_number_two = 26;
    private com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber phoneNumberTwo;
    public boolean hasPhoneNumberTwo() {
      return ((bitField0 & 0x00800000) == 0x00800000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber getPhoneNumberTwo() {
      return phoneNumberTwo;
    }

    // optional Title title_one = 27;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Title titleOne;
    public boolean hasTitleOne() {
      return ((bitField0 & 0x01000000) == 0x01000000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Title getTitleOne() {
      return titleOne;
    }

    // optional Title title_two = 28;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Title titleTwo;
    public boolean hasTitleTwo() {
      return ((bitField0 & 0x02000000) == 0x02000000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Title getTitleTwo() {
      return titleTwo;
    }

    // optional Note note_one = 29;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Note noteOne;
    public boolean hasNoteOne() {
      return ((bitField0 & 0x04000000) == 0x04000000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Note getNoteOne() {
      return noteOne;
    }

    // optional Note note_two = 30;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Note noteTwo;
    public boolean hasNoteTwo() {
      return ((bitField0 & 0x08000000) == 0x08000000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Note getNoteTwo() {
      return noteTwo;
    }

    // optional Email nickname_email = 31;
    private com.ct.client.addressbook.proto.ContactFieldsProto.Email nicknameEmail;
    public boolean hasNicknameEmail() {
      return ((bitField0 & 0x10000000) == 0x10000000);
    }
    public com.ct.client.addressbook.proto.ContactFieldsProto.Email getNicknameEmail() {
      return nicknameEmail;
    }

    // optional string remark = 32;
    private java.lang.Object remark;
    public boolean hasRemark() {
      return ((bitField0 & 0x20000000) == 0x20000000);
    }
    public java.lang.String getRemark() {
      java.lang.Object ref = remark;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          remark = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getRemarkBytes() {
      java.lang.Object ref = remark;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        remark = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 rank = 33;
    private int rank;
    public boolean hasRank() {
      return ((bitField0 & 0x40000000) == 0x40000000);
    }
    public int getRank() {
      return rank;
    }

    // optional string memo = 34;
    private java.lang.Object memo;
    public boolean hasMemo() {
      return ((bitField0 & 0x80000000) == 0x80000000);
    }
    /**
     * Encodes a stored String once with copyFromUtf8 and keeps the ByteString in memo; a value
     * read from the wire is already a ByteString and is returned as is.
     */
    public com.google.protobuf.ByteString
        getMemoBytes() {
      java.lang.Object ref = memo;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        memo = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Puts every field at its declared default: 0, false, "", the UNKNOWN enum constants, each
     * sub-message type's default instance and the immutable empty list. bitField0 is left alone,
     * so on a fresh object every hasX still returns false.
     */
    private void initFields() {
      age = 0;
      score = 0;
      enabled = false;
      birthday = com.ct.client.addressbook.proto.ContactFieldsProto.Relation.getDefaultInstance();
      gender = com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType.UNKNOWN_GENDER;
      address = com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.getDefaultInstance();
      name = "";
      bloodType = com.ct.client.addressbook.proto.ContactFieldsProto.BloodType.UNKNOWN_BLOOD_TYPE;
      constellation = com.ct.client.addressbook.proto.ContactFieldsProto.Gender.UNKNOWN_CONSTELLATION;
      email = "";
      luckyNumbers = java.util.Collections.emptyList();
      homePhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      workPhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      mobilePhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      personalEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      businessEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      otherEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      schoolEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      backupEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      alternateEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      birthdayLunar = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      birthdayGregorian = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      birthdayAlt = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      phoneNumberOne = com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance();
      phoneNumberTwo = com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance();
      titleOne = com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance();
      titleTwo = com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance();
      noteOne = com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance();
      noteTwo = com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance();
      nicknameEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      remark = "";
      rank = 0;
      memo = "";
    }
    /**
     * Cache for isInitialized, where -1 means not yet computed and 1 means true. Person declares
     * no required fields, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Once the byte is 1, this returns at once without recomputing.
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // getSerializedSize() runs first because it fills luckyNumbersMemoizedSerializedSize, and the packed length
      // written below reads that field. Without this call the length prefix would be the initial
      // -1 rather than the byte count of the values.
      getSerializedSize();
      // Fields go out in ascending field-number order, each behind the same has-bit test that
      // getSerializedSize uses. The two methods must stay in step, or a size reserved from
      // getSerializedSize would not match the bytes written.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, age);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, score);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeBool(3, enabled);
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        output.writeMessage(5, birthday);
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        // Enums go on the wire by number through getNumber, so a constant's position in its Java
        // enum does not affect the encoding.
        output.writeEnum(6, gender.getNumber());
      }
      if (((bitField0 & 0x00000020) == 0x00000020)) {
        output.writeMessage(7, address);
      }
      if (((bitField0 & 0x00000040) == 0x00000040)) {
        output.writeBytes(8, getNameBytes());
      }
      if (((bitField0 & 0x00000080) == 0x00000080)) {
        output.writeEnum(9, bloodType.getNumber());
      }
      if (((bitField0 & 0x00000100) == 0x00000100)) {
        output.writeEnum(10, constellation.getNumber());
      }
      if (((bitField0 & 0x00000200) == 0x00000200)) {
        output.writeBytes(11, getEmailBytes());
      }
      // The packed header is written only for a non-empty list: the raw tag 98, then the byte
      // length cached by getSerializedSize. For [1, 300] the bytes are 98, 3, 0x01, then 0xAC 0x02
      // for 300.
      if (getLuckyNumbers().size() > 0) {
        output.writeRawVarint32(98);
        output.writeRawVarint32(luckyNumbersMemoizedSerializedSize);
      }
      // Values follow with no per-element tag. For an empty list the loop runs zero times, so
      // field 12 adds no bytes at all.
      for (int i = 0; i < luckyNumbers.size(); i++) {
        output.writeInt32NoTag(luckyNumbers.get(i).intValue());
      }
      if (((bitField0 & 0x00000400) == 0x00000400)) {
        output.writeMessage(13, homePhone);
      }
      if (((bitField0 & 0x00000800) == 0x00000800)) {
        output.writeMessage(14, workPhone);
      }
      if (((bitField0 & 0x00001000) == 0x00001000)) {
        output.writeMessage(15, mobilePhone);
      }
      if (((bitField0 & 0x00002000) == 0x00002000)) {
        output.writeMessage(16, personalEmail);
      }
      if (((bitField0 & 0x00004000) == 0x00004000)) {
        output.writeMessage(17, businessEmail);
      }
      if (((bitField0 & 0x00008000) == 0x00008000)) {
        output.writeMessage(18, otherEmail);
      }
      if (((bitField0 & 0x00010000) == 0x00010000)) {
        output.writeMessage(19, schoolEmail);
      }
      if (((bitField0 & 0x00020000) == 0x00020000)) {
        output.writeMessage(20, backupEmail);
      }
      if (((bitField0 & 0x00040000) == 0x00040000)) {
        output.writeMessage(21, alternateEmail);
      }
      if (((bitField0 & 0x00080000) == 0x00080000)) {
        output.writeMessage(22, birthdayLunar);
      }
      if (((bitField0 & 0x00100000) == 0x00100000)) {
        output.writeMessage(23, birthdayGregorian);
      }
      if (((bitField0 & 0x00200000) == 0x00200000)) {
        output.writeMessage(24, birthdayAlt);
      }
      if (((bitField0 & 0x00400000) == 0x00400000)) {
        output.writeMessage(25, phoneNumberOne);
      }
      if (((bitField0 & 0x00800000) == 0x00800000)) {
        output.writeMessage(26, phoneNumberTwo);
      }
      if (((bitField0 & 0x01000000) == 0x01000000)) {
        output.writeMessage(27, titleOne);
      }
      if (((bitField0 & 0x02000000) == 0x02000000)) {
        output.writeMessage(28, titleTwo);
      }
      if (((bitField0 & 0x04000000) == 0x04000000)) {
        output.writeMessage(29, noteOne);
      }
      if (((bitField0 & 0x08000000) == 0x08000000)) {
        output.writeMessage(30, noteTwo);
      }
      if (((bitField0 & 0x10000000) == 0x10000000)) {
        output.writeMessage(31, nicknameEmail);
      }
      if (((bitField0 & 0x20000000) == 0x20000000)) {
        output.writeBytes(32, getRemarkBytes());
      }
      if (((bitField0 & 0x40000000) == 0x40000000)) {
        output.writeInt32(33, rank);
      }
      if (((bitField0 & 0x80000000) == 0x80000000)) {
        output.writeBytes(34, getMemoBytes());
      }
    }

    /**
     * -1 means not yet computed. A real size is a sum of non-negative byte counts and so never
     * equals the marker.
     */
    private int memoizedSerializedSize = -1;
    @java.lang.Override
    public int getSerializedSize() {
      // The first call walks every present field and stores the total; later calls return the
      // stored total, so a change to a field after that first call would not show up here.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        // computeInt32Size counts the tag byte plus the varint of the value, and a negative int32
        // is sign-extended to ten bytes. So age 30 costs 2 bytes and age -1 costs 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, age);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, score);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        // A bool here always costs two bytes: one tag byte and one value byte.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, enabled);
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        // computeMessageSize counts the tag, a varint length prefix and the sub-message's own
        // serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, birthday);
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, gender.getNumber());
      }
      if (((bitField0 & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, address);
      }
      if (((bitField0 & 0x00000040) == 0x00000040)) {
        // Calls getNameBytes, so after sizing, name holds its ByteString form, which writeTo then
        // reuses without encoding again.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getNameBytes());
      }
      if (((bitField0 & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, bloodType.getNumber());
      }
      if (((bitField0 & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(10, constellation.getNumber());
      }
      if (((bitField0 & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getEmailBytes());
      }
      {
        // Byte length of the packed values alone, with no tag or length prefix; for [1, 300] it is
        // 1 + 2 = 3.
        int dataSize = 0;
        for (int i = 0; i < luckyNumbers.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(luckyNumbers.get(i).intValue());
        }
        size += dataSize;
        // Tag and length are counted only when there is at least one value, matching writeTo. Tag
        // 98 is below 128 and always takes one byte, hence the constant 1; with dataSize 3 the
        // length also takes one byte, so the field adds 3 + 1 + 1 = 5.
        if (!getLuckyNumbers().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        // Stored even when zero, but writeTo reads it only behind its non-empty check. This
        // assignment happens only on the first, uncached call, which is why writeTo forces
        // getSerializedSize before writing.
        luckyNumbersMemoizedSerializedSize = dataSize;
      }
      if (((bitField0 & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, homePhone);
      }
      if (((bitField0 & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, workPhone);
      }
      if (((bitField0 & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, mobilePhone);
      }
      if (((bitField0 & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(16, personalEmail);
      }
      if (((bitField0 & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(17, businessEmail);
      }
      if (((bitField0 & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(18, otherEmail);
      }
      if (((bitField0 & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(19, schoolEmail);
      }
      if (((bitField0 & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(20, backupEmail);
      }
      if (((bitField0 & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(21, alternateEmail);
      }
      if (((bitField0 & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(22, birthdayLunar);
      }
      if (((bitField0 & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(23, birthdayGregorian);
      }
      if (((bitField0 & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(24, birthdayAlt);
      }
      if (((bitField0 & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(25, phoneNumberOne);
      }
      if (((bitField0 & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(26, phoneNumberTwo);
      }
      if (((bitField0 & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(27, titleOne);
      }
      if (((bitField0 & 0x02000000) == 0x02000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(28, titleTwo);
      }
      if (((bitField0 & 0x04000000) == 0x04000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(29, noteOne);
      }
      if (((bitField0 & 0x08000000) == 0x08000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(30, noteTwo);
      }
      if (((bitField0 & 0x10000000) == 0x10000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(31, nicknameEmail);
      }
      if (((bitField0 & 0x20000000) == 0x20000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(32, getRemarkBytes());
      }
      if (((bitField0 & 0x40000000) == 0x40000000)) {
        // Tag 264 needs two varint bytes, so rank 5 costs 3 bytes in total.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(33, rank);
      }
      if (((bitField0 & 0x80000000) == 0x80000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(34, getMemoBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Returns a fresh Builder with every field at its initializer default and no has-bits set.
     */
    public static com.ct.client.addressbook.proto.PersonProto.Person.Builder newBuilder() { return com.ct.client.addressbook.proto.PersonProto.Person.Builder.create(); }
    public static com.ct.client.addressbook.proto.PersonProto.Person.Builder newBuilder(com.ct.client.addressbook.proto.PersonProto.Person prototype) {
      // Copies only the fields present in prototype. If prototype is the default instance,
      // mergeFrom returns at once and the new builder stays empty.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Gives a mutable copy of this message; the builder takes its own copy of the lucky-numbers
     * list before its first write to it, so later changes to the builder leave this message
     * unchanged.
     */
    public com.ct.client.addressbook.proto.PersonProto.Person.Builder toBuilder() { return newBuilder(this); }
    public com.ct.client.addressbook.proto.PersonProto.Person.Builder newBuilderForType() { return newBuilder(); }
    public Person getDefaultInstanceForType() { return defaultInstance; }

    /**
     * Mutable counterpart of Person. Setters and merge methods store a value and raise a has-bit,
     * and build or buildPartial copies everything into a new Person. Its bit layout differs from
     * Person's, because bit 0x400 here marks the lucky-numbers list as this builder's own rather
     * than a field's presence.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<Person, Builder>
        implements com.ct.client.addressbook.proto.PersonProto.PersonOrBuilder {

      /**
       * Bits 0x1 to 0x200 match Person for age through email, and 0x400 says luckyNumbers is this
       * builder's own ArrayList. Bits 0x800 to 0x80000000 hold the has-bits of homePhone through
       * rank, each one place higher than in Person. That makes thirty-three flags, so memo's
       * has-bit moves into bitField1.
       */
      private int bitField0;
      /**
       * Only bit 0x1 is used, for memo; buildPartial moves it to Person's bit 0x80000000.
       */
      private int bitField1;


      @java.lang.Override
      public Builder clone() {
        // clone returns copy(), so it does not share this builder's has-bits.
        return copy();
      }

      public Person getDefaultInstanceForType() {
        return Person.getDefaultInstance();
      }



      // optional int32 age = 1;
      private int age ;
      /**
       * Raises the has-bit even for 0, so hasAge on the built Person is true and writeTo emits the
       * field. Returns this for chaining.
       */
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setAge(int value) {
        bitField0 |= 0x00000001;
        age = value;

        return this;
      }

      // optional int32 score = 2;
      private int score ;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setScore(int value) {
        bitField0 |= 0x00000002;
        score = value;

        return this;
      }

      // optional bool enabled = 3;
      private boolean enabled ;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setEnabled(boolean value) {
        bitField0 |= 0x00000004;
        enabled = value;

        return this;
      }

      // optional Relation birthday = 5;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Relation birthday = com.ct.client.addressbook.proto.ContactFieldsProto.Relation.getDefaultInstance();
      public com.ct.client.addressbook.proto.ContactFieldsProto.Relation getBirthday() {
        return birthday;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBirthday(com.ct.client.addressbook.proto.ContactFieldsProto.Relation value) {
        // Object-typed setters reject null with NullPointerException before touching any state, so
        // a failed call leaves both the field and its has-bit unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        birthday = value;

        bitField0 |= 0x00000008;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBirthday(com.ct.client.addressbook.proto.ContactFieldsProto.Relation value) {
        // Merges only when a non-default value is already present. In that case value is laid over
        // a builder copy of the current message and buildPartial keeps the combination. The
        // identity comparison with the default instance skips copying an empty message.
        if (((bitField0 & 0x00000008) == 0x00000008) &&
            birthday != com.ct.client.addressbook.proto.ContactFieldsProto.Relation.getDefaultInstance()) {
          birthday =
              com.ct.client.addressbook.proto.ContactFieldsProto.Relation.newBuilder(birthday).mergeFrom(value).buildPartial();
        } else {
          // Reached when nothing was set yet or the current value is the default instance; value
          // is stored by reference. The has-bit below is raised in either branch.
          birthday = value;
        }

        bitField0 |= 0x00000008;
        return this;
      }

      // optional ErrorType gender = 6;
      private com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType gender = com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType.UNKNOWN_GENDER;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setGender(com.ct.client.addressbook.proto.ContactFieldsProto.ErrorType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000010;
        gender = value;

        return this;
      }

      // optional StructuredName address = 7;
      private com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName address = com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.getDefaultInstance();
      public com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName getAddress() {
        return address;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setAddress(com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName value) {
        if (value == null) {
          throw new NullPointerException();
        }
        address = value;

        bitField0 |= 0x00000020;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeAddress(com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName value) {
        if (((bitField0 & 0x00000020) == 0x00000020) &&
            address != com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.getDefaultInstance()) {
          address =
              com.ct.client.addressbook.proto.ContactFieldsProto.StructuredName.newBuilder(address).mergeFrom(value).buildPartial();
        } else {
          address = value;
        }

        bitField0 |= 0x00000020;
        return this;
      }

      // optional string name = 8;
      private java.lang.Object name = "";
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setName(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000040;
        // Stores the String as given; conversion to bytes happens later inside the built Person,
        // on its first getNameBytes or size computation.
        name = value;

        return this;
      }

      // optional BloodType blood_type = 9;
      private com.ct.client.addressbook.proto.ContactFieldsProto.BloodType bloodType = com.ct.client.addressbook.proto.ContactFieldsProto.BloodType.UNKNOWN_BLOOD_TYPE;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBloodType(com.ct.client.addressbook.proto.ContactFieldsProto.BloodType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000080;
        bloodType = value;

        return this;
      }

      // optional Gender constellation = 10;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Gender constellation = com.ct.client.addressbook.proto.ContactFieldsProto.Gender.UNKNOWN_CONSTELLATION;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setConstellation(com.ct.client.addressbook.proto.ContactFieldsProto.Gender value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000100;
        constellation = value;

        return this;
      }

      // optional string email = 11;
      private java.lang.Object email = "";
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setEmail(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000200;
        email = value;

        return this;
      }

      // repeated int32 lucky_numbers = 12;
      private java.util.List<java.lang.Integer> luckyNumbers = java.util.Collections.emptyList();
      /**
       * The list may be the shared empty list, a list frozen by buildPartial, or another message's
       * list adopted in mergeFrom, and none of these accept additions. The first write after any
       * of them copies the contents into a new ArrayList and raises 0x400; later writes reuse that
       * list until buildPartial clears the bit.
       */
      private void ensureLuckyNumbersIsMutable() {
        if (!((bitField0 & 0x00000400) == 0x00000400)) {
          luckyNumbers = new java.util.ArrayList<java.lang.Integer>(luckyNumbers);
          bitField0 |= 0x00000400;
        }
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder addLuckyNumbers(int value) {
        ensureLuckyNumbersIsMutable();
        // Autoboxes value to an Integer and appends it; duplicates are kept and insertion order is
        // preserved.
        luckyNumbers.add(value);

        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder addAllLuckyNumbers(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        ensureLuckyNumbersIsMutable();
        // The library helper appends the values to luckyNumbers in iteration order.
        // ensureLuckyNumbersIsMutable must run first so that the target list accepts them.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, luckyNumbers);

        return this;
      }

      // optional Email home_phone = 13;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email homePhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      /**
       * In the builder the has-bit of homePhone is 0x800; buildPartial turns it into Person's bit
       * 0x400.
       */
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setHomePhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        homePhone = value;

        bitField0 |= 0x00000800;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setHomePhone(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        // Builds the given builder now and stores that message; the has-bit is raised afterwards,
        // so it is set only if build returned.
        homePhone = builderForValue.build();

        bitField0 |= 0x00000800;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeHomePhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        // Same merge rule as mergeBirthday, keyed on the builder bit 0x800 and on Email's default
        // instance.
        if (((bitField0 & 0x00000800) == 0x00000800) &&
            homePhone != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          homePhone =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(homePhone).mergeFrom(value).buildPartial();
        } else {
          homePhone = value;
        }

        bitField0 |= 0x00000800;
        return this;
      }

      // optional Email work_phone = 14;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email workPhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setWorkPhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        workPhone = value;

        bitField0 |= 0x00001000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setWorkPhone(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        workPhone = builderForValue.build();

        bitField0 |= 0x00001000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeWorkPhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00001000) == 0x00001000) &&
            workPhone != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          workPhone =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(workPhone).mergeFrom(value).buildPartial();
        } else {
          workPhone = value;
        }

        bitField0 |= 0x00001000;
        return this;
      }

      // optional Email mobile_phone = 15;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email mobilePhone = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setMobilePhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        mobilePhone = value;

        bitField0 |= 0x00002000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeMobilePhone(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00002000) == 0x00002000) &&
            mobilePhone != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          mobilePhone =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(mobilePhone).mergeFrom(value).buildPartial();
        } else {
          mobilePhone = value;
        }

        bitField0 |= 0x00002000;
        return this;
      }

      // optional Email personal_email = 16;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email personalEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setPersonalEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        personalEmail = value;

        bitField0 |= 0x00004000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setPersonalEmail(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        personalEmail = builderForValue.build();

        bitField0 |= 0x00004000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergePersonalEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00004000) == 0x00004000) &&
            personalEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          personalEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(personalEmail).mergeFrom(value).buildPartial();
        } else {
          personalEmail = value;
        }

        bitField0 |= 0x00004000;
        return this;
      }

      // optional Email business_email = 17;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email businessEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBusinessEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        businessEmail = value;

        bitField0 |= 0x00008000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBusinessEmail(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        businessEmail = builderForValue.build();

        bitField0 |= 0x00008000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBusinessEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00008000) == 0x00008000) &&
            businessEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          businessEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(businessEmail).mergeFrom(value).buildPartial();
        } else {
          businessEmail = value;
        }

        bitField0 |= 0x00008000;
        return this;
      }

      // optional Email other_email = 18;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email otherEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setOtherEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        otherEmail = value;

        bitField0 |= 0x00010000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeOtherEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00010000) == 0x00010000) &&
            otherEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          otherEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(otherEmail).mergeFrom(value).buildPartial();
        } else {
          otherEmail = value;
        }

        bitField0 |= 0x00010000;
        return this;
      }

      // optional Email school_email = 19;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email schoolEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setSchoolEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        schoolEmail = value;

        bitField0 |= 0x00020000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeSchoolEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00020000) == 0x00020000) &&
            schoolEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          schoolEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(schoolEmail).mergeFrom(value).buildPartial();
        } else {
          schoolEmail = value;
        }

        bitField0 |= 0x00020000;
        return this;
      }

      // optional Email backup_email = 20;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email backupEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBackupEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        backupEmail = value;

        bitField0 |= 0x00040000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBackupEmail(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        backupEmail = builderForValue.build();

        bitField0 |= 0x00040000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBackupEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00040000) == 0x00040000) &&
            backupEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          backupEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(backupEmail).mergeFrom(value).buildPartial();
        } else {
          backupEmail = value;
        }

        bitField0 |= 0x00040000;
        return this;
      }

      // optional Email alternate_email = 21;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email alternateEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      /**
       * Stores the built message under builder bit 0x80000, which buildPartial maps to Person's
       * bit 0x40000 for alternateEmail.
       */
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setAlternateEmail(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        alternateEmail = builderForValue.build();

        bitField0 |= 0x00080000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeAlternateEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x00080000) == 0x00080000) &&
            alternateEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          alternateEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(alternateEmail).mergeFrom(value).buildPartial();
        } else {
          alternateEmail = value;
        }

        bitField0 |= 0x00080000;
        return this;
      }

      // optional Birthday birthday_lunar = 22;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayLunar = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBirthdayLunar(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        if (value == null) {
          throw new NullPointerException();
        }
        birthdayLunar = value;

        bitField0 |= 0x00100000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBirthdayLunar(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        // Builder bit 0x100000 here corresponds to Person's 0x80000 tested by hasBirthdayLunar.
        if (((bitField0 & 0x00100000) == 0x00100000) &&
            birthdayLunar != com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance()) {
          birthdayLunar =
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.newBuilder(birthdayLunar).mergeFrom(value).buildPartial();
        } else {
          birthdayLunar = value;
        }

        bitField0 |= 0x00100000;
        return this;
      }

      // optional Birthday birthday_gregorian = 23;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayGregorian = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBirthdayGregorian(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        if (value == null) {
          throw new NullPointerException();
        }
        birthdayGregorian = value;

        bitField0 |= 0x00200000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBirthdayGregorian(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        if (((bitField0 & 0x00200000) == 0x00200000) &&
            birthdayGregorian != com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance()) {
          birthdayGregorian =
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.newBuilder(birthdayGregorian).mergeFrom(value).buildPartial();
        } else {
          birthdayGregorian = value;
        }

        bitField0 |= 0x00200000;
        return this;
      }

      // optional Birthday birthday_alt = 24;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Birthday birthdayAlt = com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setBirthdayAlt(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        if (value == null) {
          throw new NullPointerException();
        }
        birthdayAlt = value;

        // Builder bit 0x400000 becomes Person's 0x200000, the has-bit of birthdayAlt.
        bitField0 |= 0x00400000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeBirthdayAlt(com.ct.client.addressbook.proto.ContactFieldsProto.Birthday value) {
        if (((bitField0 & 0x00400000) == 0x00400000) &&
            birthdayAlt != com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.getDefaultInstance()) {
          birthdayAlt =
              com.ct.client.addressbook.proto.ContactFieldsProto.Birthday.newBuilder(birthdayAlt).mergeFrom(value).buildPartial();
        } else {
          birthdayAlt = value;
        }

        bitField0 |= 0x00400000;
        return this;
      }

      // optional PhoneNumber phone_number_one = 25;
      private com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber phoneNumberOne = com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance();
      /**
       * Returns the builder's current value, which is the default PhoneNumber instance if nothing
       * was set or merged.
       */
      public com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber getPhoneNumberOne() {
        return phoneNumberOne;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setPhoneNumberOne(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber value) {
        if (value == null) {
          throw new NullPointerException();
        }
        phoneNumberOne = value;

        bitField0 |= 0x00800000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergePhoneNumberOne(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber value) {
        if (((bitField0 & 0x00800000) == 0x00800000) &&
            phoneNumberOne != com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance()) {
          phoneNumberOne =
              com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.newBuilder(phoneNumberOne).mergeFrom(value).buildPartial();
        } else {
          phoneNumberOne = value;
        }

        bitField0 |= 0x00800000;
        return this;
      }

      // optional PhoneNumber phone_number_two = 26;
      private com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber phoneNumberTwo = com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance();
      public com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber getPhoneNumberTwo() {
        return phoneNumberTwo;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setPhoneNumberTwo(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber value) {
        if (value == null) {
          throw new NullPointerException();
        }
        phoneNumberTwo = value;

        bitField0 |= 0x01000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergePhoneNumberTwo(com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber value) {
        if (((bitField0 & 0x01000000) == 0x01000000) &&
            phoneNumberTwo != com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.getDefaultInstance()) {
          phoneNumberTwo =
              com.ct.client.addressbook.proto.ContactFieldsProto.PhoneNumber.newBuilder(phoneNumberTwo).mergeFrom(value).buildPartial();
        } else {
          phoneNumberTwo = value;
        }

        bitField0 |= 0x01000000;
        return this;
      }

      // optional Title title_one = 27;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Title titleOne = com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setTitleOne(com.ct.client.addressbook.proto.ContactFieldsProto.Title value) {
        if (value == null) {
          throw new NullPointerException();
        }
        titleOne = value;

        bitField0 |= 0x02000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeTitleOne(com.ct.client.addressbook.proto.ContactFieldsProto.Title value) {
        if (((bitField0 & 0x02000000) == 0x02000000) &&
            titleOne != com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance()) {
          titleOne =
              com.ct.client.addressbook.proto.ContactFieldsProto.Title.newBuilder(titleOne).mergeFrom(value).buildPartial();
        } else {
          titleOne = value;
        }

        bitField0 |= 0x02000000;
        return this;
      }

      // optional Title title_two = 28;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Title titleTwo = com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setTitleTwo(com.ct.client.addressbook.proto.ContactFieldsProto.Title value) {
        if (value == null) {
          throw new NullPointerException();
        }
        titleTwo = value;

        bitField0 |= 0x04000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeTitleTwo(com.ct.client.addressbook.proto.ContactFieldsProto.Title value) {
        if (((bitField0 & 0x04000000) == 0x04000000) &&
            titleTwo != com.ct.client.addressbook.proto.ContactFieldsProto.Title.getDefaultInstance()) {
          titleTwo =
              com.ct.client.addressbook.proto.ContactFieldsProto.Title.newBuilder(titleTwo).mergeFrom(value).buildPartial();
        } else {
          titleTwo = value;
        }

        bitField0 |= 0x04000000;
        return this;
      }

      // optional Note note_one = 29;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Note noteOne = com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setNoteOne(com.ct.client.addressbook.proto.ContactFieldsProto.Note value) {
        if (value == null) {
          throw new NullPointerException();
        }
        noteOne = value;

        bitField0 |= 0x08000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeNoteOne(com.ct.client.addressbook.proto.ContactFieldsProto.Note value) {
        if (((bitField0 & 0x08000000) == 0x08000000) &&
            noteOne != com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance()) {
          noteOne =
              com.ct.client.addressbook.proto.ContactFieldsProto.Note.newBuilder(noteOne).mergeFrom(value).buildPartial();
        } else {
          noteOne = value;
        }

        bitField0 |= 0x08000000;
        return this;
      }

      // optional Note note_two = 30;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Note noteTwo = com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setNoteTwo(com.ct.client.addressbook.proto.ContactFieldsProto.Note value) {
        if (value == null) {
          throw new NullPointerException();
        }
        noteTwo = value;

        bitField0 |= 0x10000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeNoteTwo(com.ct.client.addressbook.proto.ContactFieldsProto.Note value) {
        // Builder bit 0x10000000 maps to Person's 0x8000000 for noteTwo.
        if (((bitField0 & 0x10000000) == 0x10000000) &&
            noteTwo != com.ct.client.addressbook.proto.ContactFieldsProto.Note.getDefaultInstance()) {
          noteTwo =
              com.ct.client.addressbook.proto.ContactFieldsProto.Note.newBuilder(noteTwo).mergeFrom(value).buildPartial();
        } else {
          noteTwo = value;
        }

        bitField0 |= 0x10000000;
        return this;
      }

      // optional Email nickname_email = 31;
      private com.ct.client.addressbook.proto.ContactFieldsProto.Email nicknameEmail = com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance();
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setNicknameEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (value == null) {
          throw new NullPointerException();
        }
        nicknameEmail = value;

        bitField0 |= 0x20000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setNicknameEmail(
          com.ct.client.addressbook.proto.ContactFieldsProto.Email.Builder builderForValue) {
        nicknameEmail = builderForValue.build();

        bitField0 |= 0x20000000;
        return this;
      }
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeNicknameEmail(com.ct.client.addressbook.proto.ContactFieldsProto.Email value) {
        if (((bitField0 & 0x20000000) == 0x20000000) &&
            nicknameEmail != com.ct.client.addressbook.proto.ContactFieldsProto.Email.getDefaultInstance()) {
          nicknameEmail =
              com.ct.client.addressbook.proto.ContactFieldsProto.Email.newBuilder(nicknameEmail).mergeFrom(value).buildPartial();
        } else {
          nicknameEmail = value;
        }

        bitField0 |= 0x20000000;
        return this;
      }

      // optional string remark = 32;
      private java.lang.Object remark = "";
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setRemark(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x40000000;
        remark = value;

        return this;
      }

      // optional int32 rank = 33;
      private int rank ;
      public com.ct.client.addressbook.proto.PersonProto.Person.Builder setRank(int value) {
        // rank takes the top bit 0x80000000 of the builder's bitField0; buildPartial moves it down
        // to Person's 0x40000000.
        bitField0 |= 0x80000000;
        rank = value;

        return this;
      }

      // optional string memo = 34;
      private java.lang.Object memo = "";

      // Construct using com.ct.client.addressbook.proto.PersonProto.Person.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Has an empty body, so constructing a builder does nothing beyond running the field
       * initializers.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static com.ct.client.addressbook.proto.PersonProto.Person.Builder create() {
        // The only place a Builder is constructed; newBuilder goes through it.
        return new com.ct.client.addressbook.proto.PersonProto.Person.Builder();
      }

      public com.ct.client.addressbook.proto.PersonProto.Person.Builder copy() {
        // Calls buildPartial on this builder, which as a side effect freezes its lucky-numbers
        // list and clears 0x400. Both builders then share that frozen list, and whichever writes
        // to it first takes its own copy.
        return create().mergeFrom(buildPartial());
      }

      public com.ct.client.addressbook.proto.PersonProto.Person build() {
        com.ct.client.addressbook.proto.PersonProto.Person result = buildPartial();
        // isInitialized() on Person always returns true in the shown code, so build() returns exactly what
        // buildPartial() returns and this throw is never reached.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ct.client.addressbook.proto.PersonProto.Person buildPartial() {
        // The Person is created first and then filled field by field. Every value is copied
        // whether or not its has-bit is set, so unset fields carry the builder's defaults.
        com.ct.client.addressbook.proto.PersonProto.Person result = new com.ct.client.addressbook.proto.PersonProto.Person(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        // Bits for age through email copy across at the same positions.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.age = age;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.score = score;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.enabled = enabled;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.birthday = birthday;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gender = gender;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.address = address;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.name = name;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.bloodType = bloodType;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.constellation = constellation;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.email = email;
        // Freezes the list and clears 0x400, so the Person and this builder share one unmodifiable
        // list; a later addLuckyNumbers on the builder copies it first and never alters the built
        // Person.
        if (((bitField0 & 0x00000400) == 0x00000400)) {
          luckyNumbers = java.util.Collections.unmodifiableList(luckyNumbers);
          bitField0 = (bitField0 & ~0x00000400);
        }
        result.luckyNumbers = luckyNumbers;
        // From here each builder bit maps one place lower: 0x800 becomes 0x400, and so on up to
        // rank's 0x80000000, which becomes 0x40000000. A builder with age and homePhone set has
        // bitField0 0x801 and yields a Person with bitField0 0x401.
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.homePhone = homePhone;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.workPhone = workPhone;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.mobilePhone = mobilePhone;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.personalEmail = personalEmail;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.businessEmail = businessEmail;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.otherEmail = otherEmail;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.schoolEmail = schoolEmail;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.backupEmail = backupEmail;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.alternateEmail = alternateEmail;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.birthdayLunar = birthdayLunar;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.birthdayGregorian = birthdayGregorian;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.birthdayAlt = birthdayAlt;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.phoneNumberOne = phoneNumberOne;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.phoneNumberTwo = phoneNumberTwo;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.titleOne = titleOne;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.titleTwo = titleTwo;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.noteOne = noteOne;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.noteTwo = noteTwo;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x10000000;
        }
        result.nicknameEmail = nicknameEmail;
        if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
          to_bitField0_ |= 0x20000000;
        }
        result.remark = remark;
        if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
          to_bitField0_ |= 0x40000000;
        }
        result.rank = rank;
        // memo's has-bit comes from bitField1 and fills Person's top bit.
        if (((bitField1 & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x80000000;
        }
        result.memo = memo;
        // The has-bits are assigned once, after all values, from the remapped word.
        result.bitField0 = to_bitField0_;
        return result;
      }

      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeFrom(com.ct.client.addressbook.proto.PersonProto.Person other) {
        // Returns at once for the default instance, compared by identity. An equal but distinct
        // empty Person still goes through every check and changes nothing, since none of its
        // has-bits are set and its list is empty.
        if (other == com.ct.client.addressbook.proto.PersonProto.Person.getDefaultInstance()) return this;
        if (other.hasAge()) {
          // Scalars and enums present in other overwrite this builder's values through the
          // setters, which also raise the has-bits.
          setAge(other.getAge());
        }
        if (other.hasScore()) {
          setScore(other.getScore());
        }
        if (other.hasEnabled()) {
          setEnabled(other.getEnabled());
        }
        if (other.hasBirthday()) {
          // Sub-messages present in other are merged rather than replaced, through mergeBirthday
          // and the other mergeX methods.
          mergeBirthday(other.getBirthday());
        }
        if (other.hasGender()) {
          setGender(other.getGender());
        }
        if (other.hasAddress()) {
          mergeAddress(other.getAddress());
        }
        // Copies the stored object as it is, String or ByteString, without the conversion getName
        // performs. The same holds for email, remark and memo below.
        if (other.hasName()) {
          bitField0 |= 0x00000040;
          name = other.name;

        }
        if (other.hasBloodType()) {
          setBloodType(other.getBloodType());
        }
        if (other.hasConstellation()) {
          setConstellation(other.getConstellation());
        }
        if (other.hasEmail()) {
          bitField0 |= 0x00000200;
          email = other.email;

        }
        if (!other.luckyNumbers.isEmpty()) {
          // If this builder has no numbers yet, it adopts other's list by reference and clears
          // 0x400, so a later write copies before adding. Otherwise it takes its own copy and
          // appends, so a builder holding [7] merged with [1, 2] ends with [7, 1, 2]; duplicates
          // are not removed.
          if (luckyNumbers.isEmpty()) {
            luckyNumbers = other.luckyNumbers;
            bitField0 = (bitField0 & ~0x00000400);
          } else {
            ensureLuckyNumbersIsMutable();
            luckyNumbers.addAll(other.luckyNumbers);
          }

        }
        if (other.hasHomePhone()) {
          mergeHomePhone(other.getHomePhone());
        }
        if (other.hasWorkPhone()) {
          mergeWorkPhone(other.getWorkPhone());
        }
        if (other.hasMobilePhone()) {
          mergeMobilePhone(other.getMobilePhone());
        }
        if (other.hasPersonalEmail()) {
          mergePersonalEmail(other.getPersonalEmail());
        }
        if (other.hasBusinessEmail()) {
          mergeBusinessEmail(other.getBusinessEmail());
        }
        if (other.hasOtherEmail()) {
          mergeOtherEmail(other.getOtherEmail());
        }
        if (other.hasSchoolEmail()) {
          mergeSchoolEmail(other.getSchoolEmail());
        }
        if (other.hasBackupEmail()) {
          mergeBackupEmail(other.getBackupEmail());
        }
        if (other.hasAlternateEmail()) {
          mergeAlternateEmail(other.getAlternateEmail());
        }
        if (other.hasBirthdayLunar()) {
          mergeBirthdayLunar(other.getBirthdayLunar());
        }
        if (other.hasBirthdayGregorian()) {
          mergeBirthdayGregorian(other.getBirthdayGregorian());
        }
        if (other.hasBirthdayAlt()) {
          mergeBirthdayAlt(other.getBirthdayAlt());
        }
        if (other.hasPhoneNumberOne()) {
          mergePhoneNumberOne(other.getPhoneNumberOne());
        }
        if (other.hasPhoneNumberTwo()) {
          mergePhoneNumberTwo(other.getPhoneNumberTwo());
        }
        if (other.hasTitleOne()) {
          mergeTitleOne(other.getTitleOne());
        }
        if (other.hasTitleTwo()) {
          mergeTitleTwo(other.getTitleTwo());
        }
        if (other.hasNoteOne()) {
          mergeNoteOne(other.getNoteOne());
        }
        if (other.hasNoteTwo()) {
          mergeNoteTwo(other.getNoteTwo());
        }
        if (other.hasNicknameEmail()) {
          mergeNicknameEmail(other.getNicknameEmail());
        }
        if (other.hasRemark()) {
          // The builder's remark bit is 0x40000000, one place above Person's 0x20000000 that
          // hasRemark tests.
          bitField0 |= 0x40000000;
          remark = other.remark;

        }
        if (other.hasRank()) {
          setRank(other.getRank());
        }
        if (other.hasMemo()) {
          // memo goes to bitField1 because all thirty-two bits of the builder's bitField0 are
          // taken.
          bitField1 |= 0x00000001;
          memo = other.memo;

        }
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {

        // Always true: Person has no required fields, so a builder never counts as incomplete.
        return true;
      }

      public com.ct.client.addressbook.proto.PersonProto.Person.Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.ct.client.addressbook.proto.PersonProto.Person parsedMessage = null;
        try {
          // Parses a Person from the stream; the finally block merges whatever was obtained into
          // this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the partly read message attached to the exception is merged before
          // the exception propagates, so fields read before the failure end up in this builder.
          // Other IOExceptions leave parsedMessage null and merge nothing.
          parsedMessage = (com.ct.client.addressbook.proto.PersonProto.Person) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    /**
     * Parser used by the Builder's stream mergeFrom; it is a PersonParser instance.
     */
    public static com.google.protobuf.Parser<Person> PARSER = new PersonParser();

    static {
      // Runs when the class initializes: the no-init constructor leaves fields unset, then
      // initFields gives them defaults, while bitField0 stays 0.
      defaultInstance = new Person(true);
      defaultInstance.initFields();
    }
  }

  public interface ExtraOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Smaller message with five optional fields: code, level, label, note and weight. Each has a
   * has-bit at the same position in message and builder, since Extra has no repeated field that
   * would need an extra flag. Reading, sizing, writing and building follow the same pattern as
   * Person.
   */
  public static final class Extra extends
      com.google.protobuf.GeneratedMessageLite
      implements ExtraOrBuilder {
    /**
     * Called by buildPartial, which assigns the fields after it returns.
     */
    private Extra(com.google.protobuf.GeneratedMessageLite.Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static block, which calls initFields next.
     */
    private Extra(boolean noInit) {}

    /**
     * Default instance with bitField0 at 0; Builder.mergeFrom returns at once when handed it.
     */
    private static final Extra defaultInstance;
    public static Extra getDefaultInstance() {
      return defaultInstance;
    }

    Extra(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults go in first, so fields absent from the input read as 0 or "".
      initFields();
      try {
        boolean done = false;
        while (!done) {
          // Same tag rule as in Person: 8 = (1 << 3) | 0 for code, 16 for level, 26 = (3 << 3) | 2
          // for label, 34 = (4 << 3) | 2 for note and 40 = (5 << 3) | 0 for weight.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              bitField0 |= 0x00000001;
              // A repeated occurrence overwrites code, so the last value wins.
              code = input.readInt32();
              break;
            }
            case 16: {
              bitField0 |= 0x00000002;
              level = input.readInt32();
              break;
            }
            case 26: {
              bitField0 |= 0x00000004;
              // Stores the raw ByteString; getLabel decodes it later and keeps the String only for
              // valid UTF-8.
              label = input.readBytes();
              break;
            }
            case 34: {
              bitField0 |= 0x00000008;
              note = input.readBytes();
              break;
            }
            case 40: {
              bitField0 |= 0x00000010;
              weight = input.readInt32();
              break;
            }
            default: {
              // Tags without a case go to parseUnknownField, and a false result ends the loop.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Both failures rethrow as InvalidProtocolBufferException; the finally block runs before either leaves.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Extra has no list to freeze, so finally only calls makeExtensionsImmutable, whether or
        // not parsing threw.
        makeExtensionsImmutable();
      }
    }

    /**
     * Has-bits 0x1 to 0x10 for the five fields in declaration order; the stream constructor and
     * buildPartial are the only writers.
     */
    private int bitField0;
    // optional int32 code = 1;
    private int code;
    /**
     * Separates an explicit 0 from absence, since getCode returns 0 either way.
     */
    public boolean hasCode() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public int getCode() {
      return code;
    }

    // optional int32 level = 2;
    private int level;
    public boolean hasLevel() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public int getLevel() {
      return level;
    }

    // optional string label = 3;
    private java.lang.Object label;
    public boolean hasLabel() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }
    /**
     * label holds either a String or a ByteString; the String is cached back only when bs.isValidUtf8() holds.
     */
    public java.lang.String getLabel() {
      java.lang.Object ref = label;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          label = s;
        }
        return s;
      }
    }
    /**
     * A String is converted with ByteString.a and stored back, so later calls reuse the same object.
     */
    public com.google.protobuf.ByteString
        getLabelBytes() {
      java.lang.Object ref = label;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        label = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string note = 4;
    private java.lang.Object note;
    public boolean hasNote() {
      return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public com.google.protobuf.ByteString
        getNoteBytes() {
      // Converts a stored String once with copyFromUtf8 and keeps the ByteString in note; a value
      // from the wire is returned as is.
      java.lang.Object ref = note;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
        note = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 weight = 5;
    private int weight;
    public boolean hasWeight() {
      return ((bitField0 & 0x00000010) == 0x00000010);
    }
    public int getWeight() {
      return weight;
    }

    /**
     * Sets defaults without touching bitField0, so every hasX stays false on a fresh object.
     */
    private void initFields() {
      code = 0;
      level = 0;
      label = "";
      note = "";
      weight = 0;
    }
    /**
     * Same cache as Person's, where -1 means unknown and 1 means true; with no required fields the
     * answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Extra has no packed field, so this call only fills the size cache and converts label and
      // note to their ByteString forms for the writes below.
      getSerializedSize();
      // Fields are written in number order, behind the same has-bit tests as getSerializedSize, so
      // the byte count matches.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, code);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, level);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getLabelBytes());
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getNoteBytes());
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, weight);
      }
    }

    /**
     * -1 means not yet computed; the first call stores the total and later calls return it.
     */
    private int memoizedSerializedSize = -1;
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        // code 300 costs one tag byte plus two value bytes, 3 in all; a negative code costs 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code);
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, level);
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        // computeBytesSize counts the tag, the length varint and the bytes, so label "abc" costs 1
        // + 1 + 3 = 5.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getLabelBytes());
      }
      if (((bitField0 & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getNoteBytes());
      }
      if (((bitField0 & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, weight);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Returns a fresh builder with all fields at their defaults and no has-bits set.
     */
    public static com.ct.client.addressbook.proto.PersonProto.Extra.Builder newBuilder() { return com.ct.client.addressbook.proto.PersonProto.Extra.Builder.create(); }
    public com.ct.client.addressbook.proto.PersonProto.Extra.Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields present in this message into a fresh builder.
     */
    public com.ct.client.addressbook.proto.PersonProto.Extra.Builder toBuilder() { return newBuilder().mergeFrom(this); }
    public Extra getDefaultInstanceForType() { return defaultInstance; }

    /**
     * Mutable counterpart of Extra; its has-bits sit at the same positions as the message's, so
     * buildPartial copies them one for one.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<Extra, Builder>
        implements com.ct.client.addressbook.proto.PersonProto.ExtraOrBuilder {

      /**
       * Has-bits 0x1 to 0x10, in the same positions as Extra's own.
       */
      private int bitField0;


      @java.lang.Override
      public Builder clone() {
        return copy();
      }

      public Extra getDefaultInstanceForType() {
        return Extra.getDefaultInstance();
      }



      // optional int32 code = 1;
      private int code ;
      /**
       * Raises the has-bit even for 0, so the built Extra reports and writes the field.
       */
      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder setCode(int value) {
        bitField0 |= 0x00000001;
        code = value;

        return this;
      }

      // optional int32 level = 2;
      private int level ;
      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder setLevel(int value) {
        bitField0 |= 0x00000002;
        level = value;

        return this;
      }

      // optional string label = 3;
      private java.lang.Object label = "";
      /**
       * Rejects null before changing any state, so a failed call leaves both the field and its bit
       * unchanged.
       */
      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder setLabel(
          java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000004;
        label = value;

        return this;
      }

      // optional string note = 4;
      private java.lang.Object note = "";

      // optional int32 weight = 5;
      private int weight ;
      /**
       * weight uses bit 0x10 in both builder and message.
       */
      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder setWeight(int value) {
        bitField0 |= 0x00000010;
        weight = value;

        return this;
      }

      // Construct using com.ct.client.addressbook.proto.PersonProto.Extra.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static com.ct.client.addressbook.proto.PersonProto.Extra.Builder create() {
        // The only place an Extra.Builder is constructed; newBuilder goes through it.
        return new com.ct.client.addressbook.proto.PersonProto.Extra.Builder();
      }

      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder copy() {
        // Builds a partial Extra from this builder and merges it into a fresh one; Extra has no
        // list, so nothing in this builder changes.
        return create().mergeFrom(buildPartial());
      }

      public com.ct.client.addressbook.proto.PersonProto.Extra build() {
        com.ct.client.addressbook.proto.PersonProto.Extra result = buildPartial();
        // isInitialized() on Extra always returns true in the shown code, so this throw is never reached.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.ct.client.addressbook.proto.PersonProto.Extra buildPartial() {
        // Every value is copied whether or not it is set, and the has-bits carry over one for one:
        // a builder with code and label set has bitField0 0x05 and gives an Extra with 0x05.
        com.ct.client.addressbook.proto.PersonProto.Extra result = new com.ct.client.addressbook.proto.PersonProto.Extra(this);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.code = code;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.level = level;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.label = label;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.note = note;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.weight = weight;
        // The has-bits are assigned after all values.
        result.bitField0 = to_bitField0_;
        return result;
      }

      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder mergeFrom(com.ct.client.addressbook.proto.PersonProto.Extra other) {
        // Returns at once for the default instance, compared by identity.
        if (other == com.ct.client.addressbook.proto.PersonProto.Extra.getDefaultInstance()) return this;
        if (other.hasCode()) {
          // Scalars present in other overwrite through the setters, which raise the has-bits.
          setCode(other.getCode());
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        // Copies the stored String or ByteString as it is, without conversion.
        if (other.hasLabel()) {
          bitField0 |= 0x00000004;
          label = other.label;

        }
        if (other.hasNote()) {
          // note is copied raw and its bit raised, the same way label is handled above.
          bitField0 |= 0x00000008;
          note = other.note;

        }
        if (other.hasWeight()) {
          setWeight(other.getWeight());
        }
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {

        // Always true: Extra has no required fields.
        return true;
      }

      public com.ct.client.addressbook.proto.PersonProto.Extra.Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.ct.client.addressbook.proto.PersonProto.Extra parsedMessage = null;
        try {
          // Parses an Extra from the stream; the finally block merges the result into this
          // builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partly read message is merged before the exception propagates, so
          // fields read before the failure stay in this builder.
          parsedMessage = (com.ct.client.addressbook.proto.PersonProto.Extra) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    /**
     * Parser used by the Builder's stream mergeFrom; it is an ExtraParser instance.
     */
    public static com.google.protobuf.Parser<Extra> PARSER = new ExtraParser();

    static {
      // The no-init constructor leaves fields unset, then initFields supplies the defaults;
      // bitField0 stays 0.
      defaultInstance = new Extra(true);
      defaultInstance.initFields();
    }
  }

}
