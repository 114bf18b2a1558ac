/*
 * Carries a single optional 32-bit integer, apkid, as a Thrift struct with field id 1 and converts
 * it to and from Thrift protocols. Whether the value is present is tracked apart from the value
 * itself, in a one-byte bitfield. Equality, ordering, printing and writing all consult that bit,
 * so a zero that was set is told apart from a field never assigned. read and write pick a
 * serializer from a static map keyed by the protocol's scheme class. The standard scheme writes
 * tagged fields ending in a stop marker; the tuple scheme writes a one-bit presence set followed
 * by the bare value. Java serialization goes through the same code using the compact protocol.
 */
package com.brariria.msg.protocol.packets;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class OnlineCheckPacket implements org.apache.thrift.TBase<OnlineCheckPacket, OnlineCheckPacket._Fields>, java.io.Serializable, Cloneable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("OnlineCheckPacket");

  /**
   * Field descriptor written before the value in the standard scheme; its id 1 and type I32 must
   * match what the read switch checks, or readers skip the value as unknown.
   */
  private static final org.apache.thrift.protocol.TField APKID_FIELD_DESC = new org.apache.thrift.protocol.TField("apkid", org.apache.thrift.protocol.TType.I32, (short)1);

  /**
   * Maps each scheme kind to a factory; read and write index it with the protocol's getScheme(),
   * so a protocol reporting any other scheme class gets null and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new OnlineCheckPacketStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OnlineCheckPacketTupleSchemeFactory());
  }

  /**
   * Holds the value even when unset; whether it counts as present is decided only by bit 0 of
   * __isset_bitfield, so assigning this public field directly does not mark it set.
   */
  public int apkid; 

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    APKID((short)1, "apkid");

    /**
     * Filled once in the static block below from each constant's field name, giving findByName its
     * lookup; an unknown name yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // APKID
          return APKID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __APKID_ISSET_ID = 0;
  /**
   * Bit 0 (__APKID_ISSET_ID) records whether apkid has been assigned; a new instance starts with
   * no bits set, so apkid is absent until setApkid or a read assigns it.
   */
  private byte __isset_bitfield = 0;
  private _Fields optionals[] = {_Fields.APKID};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Declares apkid as OPTIONAL, which lets the standard scheme omit it, and the map is
    // registered for OnlineCheckPacket.class while the class loads.
    tmpMap.put(_Fields.APKID, new org.apache.thrift.meta_data.FieldMetaData("apkid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(OnlineCheckPacket.class, metaDataMap);
  }

  public OnlineCheckPacket() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public OnlineCheckPacket(OnlineCheckPacket other) {
    // Both members are primitives, so copying the bitfield and the int yields a copy independent
    // of other.
    __isset_bitfield = other.__isset_bitfield;
    this.apkid = other.apkid;
  }

  public OnlineCheckPacket deepCopy() {
    return new OnlineCheckPacket(this);
  }

  @Override
  public void clear() {
    // Returns to the state of a new instance: presence bit cleared and value back to 0.
    setApkidIsSet(false);
    this.apkid = 0;
  }

  public int getApkid() {
    return this.apkid;
  }

  /**
   * Returns this so calls can be chained, e.g. new OnlineCheckPacket().setApkid(5) gives a struct
   * whose isSetApkid() is true and getApkid() is 5.
   */
  public OnlineCheckPacket setApkid(int apkid) {
    this.apkid = apkid;
    setApkidIsSet(true);
    return this;
  }

  public void unsetApkid() {
    // Only clears the presence bit; the stored int keeps its old value, which getApkid still
    // returns.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APKID_ISSET_ID);
  }

  /** Returns true if field apkid is set (has been assigned a value) and false otherwise */
  public boolean isSetApkid() {
    return EncodingUtils.testBit(__isset_bitfield, __APKID_ISSET_ID);
  }

  public void setApkidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APKID_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case APKID:
      // A null value means unset; a non-null value must be an Integer, otherwise the cast throws
      // ClassCastException.
      if (value == null) {
        unsetApkid();
      } else {
        setApkid((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case APKID:
      // Boxes the current int whether or not the field is set, so an unset field reads as its
      // stored value, 0 for a new instance.
      return Integer.valueOf(getApkid());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case APKID:
      return isSetApkid();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof OnlineCheckPacket)
      return this.equals((OnlineCheckPacket)that);
    return false;
  }

  public boolean equals(OnlineCheckPacket that) {
    if (that == null)
      return false;

    boolean this_present_apkid = true && this.isSetApkid();
    boolean that_present_apkid = true && that.isSetApkid();
    // Presence must agree first: if exactly one side has apkid set they differ, and values are
    // compared only when both are set, so two unset structs are equal whatever ints they store.
    if (this_present_apkid || that_present_apkid) {
      if (!(this_present_apkid && that_present_apkid))
        return false;
      if (this.apkid != that.apkid)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for every instance, so structs that are equal always hash alike whatever their
    // apkid.
    return 0;
  }

  @Override
  public int compareTo(OnlineCheckPacket other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    OnlineCheckPacket typedOther = (OnlineCheckPacket)other;

    // Boolean ordering puts false before true, so an unset apkid sorts before a set one; e.g.
    // unset against set 7 returns a negative number before any value is compared.
    lastComparison = Boolean.valueOf(isSetApkid()).compareTo(typedOther.isSetApkid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApkid()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkid, typedOther.apkid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Each call gets a fresh scheme object from the factory registered for the protocol's scheme
    // kind.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("OnlineCheckPacket(");

    if (isSetApkid()) {
      sb.append("apkid:");
      sb.append(this.apkid);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct through Thrift's compact protocol over the object
      // stream, and any TException surfaces as an IOException wrapping it.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Cleared before reading so presence reflects only what the stream contains.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class OnlineCheckPacketStandardSchemeFactory implements SchemeFactory {
    public OnlineCheckPacketStandardScheme getScheme() {
      return new OnlineCheckPacketStandardScheme();
    }
  }

  private static class OnlineCheckPacketStandardScheme extends StandardScheme<OnlineCheckPacket> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, OnlineCheckPacket struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker; fields with an unknown id, or id 1 with a type other
      // than I32, are skipped so data carrying other fields can still be read.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // APKID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Sets the presence bit along with the value, since assigning the public field alone
              // would leave it unset.
              struct.apkid = iprot.readI32();
              struct.setApkidIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, OnlineCheckPacket struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // An unset apkid is left out entirely, leaving just the stop marker, which the OPTIONAL
      // declaration permits.
      if (struct.isSetApkid()) {
        oprot.writeFieldBegin(APKID_FIELD_DESC);
        oprot.writeI32(struct.apkid);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class OnlineCheckPacketTupleSchemeFactory implements SchemeFactory {
    public OnlineCheckPacketTupleScheme getScheme() {
      return new OnlineCheckPacketTupleScheme();
    }
  }

  private static class OnlineCheckPacketTupleScheme extends TupleScheme<OnlineCheckPacket> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, OnlineCheckPacket struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Tuple encoding has no field tags: one presence bit per optional field is written first,
      // then only the values whose bit is set, in field order.
      BitSet optionals = new BitSet();
      if (struct.isSetApkid()) {
        optionals.set(0);
      }
      // Writes the presence set with width 1, matching readBitSet(1) in read; both sides must
      // agree on this count.
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetApkid()) {
        oprot.writeI32(struct.apkid);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, OnlineCheckPacket struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same one-bit set the writer produced; when bit 0 is clear no value follows and
      // apkid is left untouched.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.apkid = iprot.readI32();
        struct.setApkidIsSet(true);
      }
    }
  }

}
