/*
 * Holds one registration record of up to seventeen optional values (identifiers, cell numbers,
 * device strings, two binary blobs and a string map) and moves it to and from Apache Thrift
 * protocols. Callers fill an instance through chainable setters or setFieldValue and then call
 * write, while read fills an instance from a protocol. Both calls dispatch through the static
 * schemes map to a nested standard scheme, which tags each present field with its id and type, or
 * to a tuple scheme, which sends a 17-bit presence set followed by bare values. Object fields
 * count as present when non-null, and the five primitive fields use bits of __isset_bitfield;
 * equals, compareTo, toString and both schemes all consult that presence.
 */
package com.brariria.msg.protocol.packets.sdk2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift protocols and helpers can drive it through read, write, field lookup
 * and metadata, and Serializable so Java serialization goes through the compact protocol in
 * writeObject and readObject. Every field is public, so code may assign fields directly. Assigning
 * a primitive field that way does not set its presence bit, so the value stays absent for writing,
 * equality and comparison.
 */
@SuppressWarnings("unused")
public class RegistPacket implements TBase<RegistPacket, RegistPacket._Fields>, Serializable, Cloneable {

    /**
     * Struct name handed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("RegistPacket");
    /**
     * Each descriptor pairs a wire name, a TType and a field id. The ids 1 to 17 must match
     * _Fields, findByThriftId and the case labels in the standard reader's switch, or a field
     * written under one id is skipped as unknown when read back.
     */
    private static final TField UID_FIELD_DESC = new TField("uid", TType.STRING, (short) 1);
    private static final TField NETWORK_TYPE_FIELD_DESC = new TField("networkType", TType.BYTE, (short) 2);
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.STRING, (short) 3);
    private static final TField CELLMMC_FIELD_DESC = new TField("cellmmc", TType.I16, (short) 4);
    private static final TField CELLMNC_FIELD_DESC = new TField("cellmnc", TType.I16, (short) 5);
    private static final TField CELLLAC_FIELD_DESC = new TField("celllac", TType.I32, (short) 6);
    private static final TField CELLCID_FIELD_DESC = new TField("cellcid", TType.I32, (short) 7);
    private static final TField DATA_FIELD_DESC = new TField("data", TType.STRING, (short) 8);
    private static final TField IMEI_FIELD_DESC = new TField("imei", TType.STRING, (short) 9);
    private static final TField MAC_FIELD_DESC = new TField("mac", TType.STRING, (short) 10);
    private static final TField PLATFORM_FIELD_DESC = new TField("platform", TType.STRING, (short) 11);
    private static final TField SCREEN_FIELD_DESC = new TField("screen", TType.STRING, (short) 12);
    private static final TField SIMCARD_TYPE_FIELD_DESC = new TField("simcardType", TType.STRING, (short) 13);
    private static final TField SIM_FIELD_DESC = new TField("sim", TType.STRING, (short) 14);
    private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short) 15);
    private static final TField PHONE_NUMBER_FIELD_DESC = new TField("phoneNumber", TType.STRING, (short) 16);
    private static final TField EXT_MAP_FIELD_DESC = new TField("extMap", TType.MAP, (short) 17);

    /**
     * Maps a protocol's scheme class to the factory for this struct; read and write look up
     * iprot.getScheme() here, and a protocol reporting any other scheme class finds no entry.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();

    static {
        // Tagged-field encoding, used by protocols whose scheme is StandardScheme, such as the
        // compact protocol in writeObject.
        schemes.put(StandardScheme.class, new RegistPacketStandardSchemeFactory());
        // Positional encoding, chosen when the protocol reports TupleScheme; its reader and writer
        // cast the protocol to TTupleProtocol.
        schemes.put(TupleScheme.class, new RegistPacketTupleSchemeFactory());
    }

    /**
     * Bit positions in __isset_bitfield for the five primitive fields, which cannot use null to
     * mean absent. On a fresh packet, setting celllac sets bit 3 and gives a bitfield of 8;
     * setting networkType afterwards adds bit 0 and gives 9.
     */
    private static final int __NETWORKTYPE_ISSET_ID = 0;
    private static final int __CELLMMC_ISSET_ID = 1;
    private static final int __CELLMNC_ISSET_ID = 2;
    private static final int __CELLLAC_ISSET_ID = 3;
    private static final int __CELLCID_ISSET_ID = 4;
    /**
     * Per-field metadata keyed by _Fields, filled once in the static block below and published
     * read-only.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence bits for the primitive fields only; a byte has room for eight and five are used,
     * while object fields never touch it.
     */
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.UID, _Fields.NETWORK_TYPE, _Fields.LANGUAGE, _Fields.CELLMMC, _Fields.CELLMNC, _Fields.CELLLAC, _Fields.CELLCID, _Fields.DATA, _Fields.IMEI, _Fields.MAC, _Fields.PLATFORM, _Fields.SCREEN, _Fields.SIMCARD_TYPE, _Fields.SIM, _Fields.MODEL, _Fields.PHONE_NUMBER, _Fields.EXT_MAP};

    /**
     * Binary field kept as a ByteBuffer whose remaining bytes are the content; null means absent.
     */
    public ByteBuffer uid; // optional
    /**
     * Primitive fields: the value alone cannot show absence, so each is paired with a bit in
     * __isset_bitfield and keeps its last value after it is unset.
     */
    public byte networkType; // optional
    public String language; // optional
    public short cellmmc; // optional
    public short cellmnc; // optional
    public int celllac; // optional
    public int cellcid; // optional
    /**
     * Second binary field, handled exactly like uid by getters, copying, equality and both
     * schemes.
     */
    public ByteBuffer data; // optional
    public String imei; // optional
    public String mac; // optional
    public String platform; // optional
    public String screen; // optional
    public String simcardType; // optional
    public String sim; // optional
    public String model; // optional
    public String phoneNumber; // optional
    /**
     * String-to-string map; null means absent, while an empty map counts as present and is written
     * with a count of zero.
     */
    public Map<String, String> extMap; // optional

    static {
        // EnumMap keeps entries in _Fields declaration order, which follows the field ids.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // The true flag marks this STRING as binary, matching the ByteBuffer field and the
        // readBinary and writeBinary calls in the schemes.
        tmpMap.put(_Fields.UID, new FieldMetaData("uid", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING, true)));
        tmpMap.put(_Fields.NETWORK_TYPE, new FieldMetaData("networkType", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.LANGUAGE, new FieldMetaData("language", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CELLMMC, new FieldMetaData("cellmmc", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.CELLMNC, new FieldMetaData("cellmnc", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.CELLLAC, new FieldMetaData("celllac", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CELLCID, new FieldMetaData("cellcid", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I32)));
        // Binary as well, for the same reason as uid.
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING, true)));
        tmpMap.put(_Fields.IMEI, new FieldMetaData("imei", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MAC, new FieldMetaData("mac", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PLATFORM, new FieldMetaData("platform", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SCREEN, new FieldMetaData("screen", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SIMCARD_TYPE, new FieldMetaData("simcardType", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SIM, new FieldMetaData("sim", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MODEL, new FieldMetaData("model", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PHONE_NUMBER, new FieldMetaData("phoneNumber", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        // Map metadata records STRING keys and values, the same element types both schemes read
        // and write.
        tmpMap.put(_Fields.EXT_MAP, new FieldMetaData("extMap", TFieldRequirementType.OPTIONAL,
                new MapMetaData(TType.MAP,
                        new FieldValueMetaData(TType.STRING),
                        new FieldValueMetaData(TType.STRING))));
        // Wrapped read-only before publishing, so no caller can alter the shared metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata in Thrift's global registry under this class, so library code can
        // look up the field layout without an instance.
        FieldMetaData.addStructMetaDataMap(RegistPacket.class, metaDataMap);
    }

    /**
     * Starts with every field absent: references null and all presence bits clear.
     */
    public RegistPacket() {
    }

    /**
     * Copies every field from other. Binary buffers get fresh byte copies, strings are shared
     * because they are immutable, and extMap is rebuilt as a new HashMap, so later puts on either
     * packet do not reach the other.
     */
    public RegistPacket(RegistPacket other) {
        // Copying the whole bitfield carries over presence for the five primitives, whose values
        // are then copied unconditionally below; an unset primitive thus keeps both its stored
        // value and its clear bit.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetUid()) {
            // copyBinary gives this packet its own bytes, so writes into the other packet's
            // backing array do not show through here.
            uid = TBaseHelper.copyBinary(other.uid);
        }
        networkType = other.networkType;
        if (other.isSetLanguage()) {
            language = other.language;
        }
        cellmmc = other.cellmmc;
        cellmnc = other.cellmnc;
        celllac = other.celllac;
        cellcid = other.cellcid;
        if (other.isSetData()) {
            data = TBaseHelper.copyBinary(other.data);
        }
        if (other.isSetImei()) {
            imei = other.imei;
        }
        if (other.isSetMac()) {
            mac = other.mac;
        }
        if (other.isSetPlatform()) {
            platform = other.platform;
        }
        if (other.isSetScreen()) {
            screen = other.screen;
        }
        if (other.isSetSimcardType()) {
            simcardType = other.simcardType;
        }
        if (other.isSetSim()) {
            sim = other.sim;
        }
        if (other.isSetModel()) {
            model = other.model;
        }
        if (other.isSetPhoneNumber()) {
            phoneNumber = other.phoneNumber;
        }
        if (other.isSetExtMap()) {
            // A new map rather than a shared reference; entries are copied one by one, and keys
            // and values stay shared immutable strings.
            Map<String, String> __this__extMap = new HashMap<>();
            for (Map.Entry<String, String> other_element : other.extMap.entrySet()) {

                String other_element_key = other_element.getKey();
                String other_element_value = other_element.getValue();

                String __this__extMap_copy_key = other_element_key;

                String __this__extMap_copy_value = other_element_value;

                __this__extMap.put(__this__extMap_copy_key, __this__extMap_copy_value);
            }
            extMap = __this__extMap;
        }
    }

    /**
     * Returns a new packet built by the copy constructor, as the TBase contract requires.
     */
    public RegistPacket deepCopy() {
        return new RegistPacket(this);
    }

    /**
     * Returns the packet to its freshly constructed state. References go to null, primitive bits
     * are cleared and primitive values are zeroed, so getters for unset primitives then return 0.
     */
    @Override
    public void clear() {
        this.uid = null;
        setNetworkTypeIsSet(false);
        this.networkType = 0;
        this.language = null;
        setCellmmcIsSet(false);
        this.cellmmc = 0;
        setCellmncIsSet(false);
        this.cellmnc = 0;
        setCelllacIsSet(false);
        this.celllac = 0;
        setCellcidIsSet(false);
        this.cellcid = 0;
        this.data = null;
        this.imei = null;
        this.mac = null;
        this.platform = null;
        this.screen = null;
        this.simcardType = null;
        this.sim = null;
        this.model = null;
        this.phoneNumber = null;
        this.extMap = null;
    }

    /**
     * Returns the uid bytes as an exact array. rightSize replaces the stored buffer with one whose
     * backing array holds just the remaining bytes, copying when the buffer is a slice or offset,
     * so array() exposes no extra bytes; the field is reassigned as a side effect.
     */
    public byte[] getUid() {
        setUid(TBaseHelper.rightSize(uid));
        return uid == null ? null : uid.array();
    }

    /**
     * Returns the stored buffer itself, not resized or copied, so changes to its contents or
     * position by the caller alter this packet's uid.
     */
    public ByteBuffer bufferForUid() {
        return uid;
    }

    /**
     * Wraps the array without copying, so later changes to the caller's array show in the packet;
     * a null array makes uid absent.
     */
    public RegistPacket setUid(byte[] uid) {
        setUid(uid == null ? (ByteBuffer) null : ByteBuffer.wrap(uid));
        return this;
    }

    /**
     * Stores the buffer reference as given; null makes the field absent.
     */
    public RegistPacket setUid(ByteBuffer uid) {
        this.uid = uid;
        return this;
    }

    public void unsetUid() {
        this.uid = null;
    }

    /**
     * Returns true if field uid is set (has been assigned a value) and false otherwise
     */
    public boolean isSetUid() {
        return this.uid != null;
    }

    /**
     * Passing true does nothing, because presence of an object field comes only from a non-null
     * value; passing false clears the value.
     */
    public void setUidIsSet(boolean value) {
        if (!value) {
            this.uid = null;
        }
    }

    /**
     * Returns the stored byte even when the presence bit is clear, which is 0 on a fresh packet.
     */
    public byte getNetworkType() {
        return this.networkType;
    }

    /**
     * Assigns the value and sets bit 0; both are needed for the field to be written, compared and
     * printed.
     */
    public RegistPacket setNetworkType(byte networkType) {
        this.networkType = networkType;
        setNetworkTypeIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; networkType keeps its last value, which getNetworkType still
     * returns.
     */
    public void unsetNetworkType() {
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NETWORKTYPE_ISSET_ID);
    }

    /**
     * Returns true if field networkType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetNetworkType() {
        return EncodingUtils.testBit(__isset_bitfield, __NETWORKTYPE_ISSET_ID);
    }

    /**
     * Sets or clears bit 0 through EncodingUtils while leaving the other four bits as they are.
     */
    public void setNetworkTypeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NETWORKTYPE_ISSET_ID, value);
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * A null argument makes the field absent, the same as unsetLanguage.
     */
    public RegistPacket setLanguage(String language) {
        this.language = language;
        return this;
    }

    public void unsetLanguage() {
        this.language = null;
    }

    /**
     * Returns true if field language is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLanguage() {
        return this.language != null;
    }

    /**
     * Same rule as the other object fields: only false has an effect.
     */
    public void setLanguageIsSet(boolean value) {
        if (!value) {
            this.language = null;
        }
    }

    /**
     * Returns the stored value whether or not bit 1 is set.
     */
    public short getCellmmc() {
        return this.cellmmc;
    }

    /**
     * Stores the value and sets bit 1; a packet with only cellmmc set has a bitfield of 2.
     */
    public RegistPacket setCellmmc(short cellmmc) {
        this.cellmmc = cellmmc;
        setCellmmcIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; the stored number stays and getCellmmc still returns it.
     */
    public void unsetCellmmc() {
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CELLMMC_ISSET_ID);
    }

    /**
     * Returns true if field cellmmc is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCellmmc() {
        return EncodingUtils.testBit(__isset_bitfield, __CELLMMC_ISSET_ID);
    }

    public void setCellmmcIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CELLMMC_ISSET_ID, value);
    }

    public short getCellmnc() {
        return this.cellmnc;
    }

    /**
     * Stores the value and sets bit 2, which adds 4 to the bitfield.
     */
    public RegistPacket setCellmnc(short cellmnc) {
        this.cellmnc = cellmnc;
        setCellmncIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 and leaves cellmnc's value in place.
     */
    public void unsetCellmnc() {
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CELLMNC_ISSET_ID);
    }

    /**
     * Returns true if field cellmnc is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCellmnc() {
        return EncodingUtils.testBit(__isset_bitfield, __CELLMNC_ISSET_ID);
    }

    public void setCellmncIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CELLMNC_ISSET_ID, value);
    }

    public int getCelllac() {
        return this.celllac;
    }

    /**
     * Stores the value and sets bit 3; on a fresh packet, setCelllac(1234) leaves __isset_bitfield
     * at 8.
     */
    public RegistPacket setCelllac(int celllac) {
        this.celllac = celllac;
        setCelllacIsSet(true);
        return this;
    }

    /**
     * Clears bit 3 only, so the old celllac survives for getCelllac but is no longer written.
     */
    public void unsetCelllac() {
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CELLLAC_ISSET_ID);
    }

    /**
     * Returns true if field celllac is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCelllac() {
        return EncodingUtils.testBit(__isset_bitfield, __CELLLAC_ISSET_ID);
    }

    public void setCelllacIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CELLLAC_ISSET_ID, value);
    }

    public int getCellcid() {
        return this.cellcid;
    }

    /**
     * Stores the value and sets bit 4, the highest bit used; with all five primitives set the
     * bitfield is 31.
     */
    public RegistPacket setCellcid(int cellcid) {
        this.cellcid = cellcid;
        setCellcidIsSet(true);
        return this;
    }

    /**
     * Clears bit 4 only.
     */
    public void unsetCellcid() {
        this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CELLCID_ISSET_ID);
    }

    /**
     * Returns true if field cellcid is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCellcid() {
        return EncodingUtils.testBit(__isset_bitfield, __CELLCID_ISSET_ID);
    }

    public void setCellcidIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CELLCID_ISSET_ID, value);
    }

    /**
     * Works like getUid: right-sizes the stored buffer in place and returns its backing array, or
     * null when data is absent.
     */
    public byte[] getData() {
        setData(TBaseHelper.rightSize(data));
        return data == null ? null : data.array();
    }

    /**
     * Direct reference to the stored buffer with no copy, so the caller shares it with the packet.
     */
    public ByteBuffer bufferForData() {
        return data;
    }

    /**
     * Wraps the caller's array without copying; a null array makes data absent.
     */
    public RegistPacket setData(byte[] data) {
        setData(data == null ? (ByteBuffer) null : ByteBuffer.wrap(data));
        return this;
    }

    public RegistPacket setData(ByteBuffer data) {
        this.data = data;
        return this;
    }

    public void unsetData() {
        this.data = null;
    }

    /**
     * Returns true if field data is set (has been assigned a value) and false otherwise
     */
    public boolean isSetData() {
        return this.data != null;
    }

    /**
     * Only false has an effect; presence follows from a non-null buffer.
     */
    public void setDataIsSet(boolean value) {
        if (!value) {
            this.data = null;
        }
    }

    public String getImei() {
        return this.imei;
    }

    /**
     * Stores the reference; null makes imei absent.
     */
    public RegistPacket setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public void unsetImei() {
        this.imei = null;
    }

    /**
     * Returns true if field imei is set (has been assigned a value) and false otherwise
     */
    public boolean isSetImei() {
        return this.imei != null;
    }

    /**
     * Passing true leaves imei as it is; false sets it to null.
     */
    public void setImeiIsSet(boolean value) {
        if (!value) {
            this.imei = null;
        }
    }

    public String getMac() {
        return this.mac;
    }

    /**
     * Stores the reference; null makes mac absent.
     */
    public RegistPacket setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public void unsetMac() {
        this.mac = null;
    }

    /**
     * Returns true if field mac is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMac() {
        return this.mac != null;
    }

    public void setMacIsSet(boolean value) {
        if (!value) {
            this.mac = null;
        }
    }

    public String getPlatform() {
        return this.platform;
    }

    /**
     * Stores the reference; null makes platform absent.
     */
    public RegistPacket setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public void unsetPlatform() {
        this.platform = null;
    }

    /**
     * Returns true if field platform is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPlatform() {
        return this.platform != null;
    }

    public void setPlatformIsSet(boolean value) {
        if (!value) {
            this.platform = null;
        }
    }

    public String getScreen() {
        return this.screen;
    }

    /**
     * Stores the reference; null makes screen absent.
     */
    public RegistPacket setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public void unsetScreen() {
        this.screen = null;
    }

    /**
     * Returns true if field screen is set (has been assigned a value) and false otherwise
     */
    public boolean isSetScreen() {
        return this.screen != null;
    }

    public void setScreenIsSet(boolean value) {
        if (!value) {
            this.screen = null;
        }
    }

    public String getSimcardType() {
        return this.simcardType;
    }

    /**
     * Stores the reference; null makes simcardType absent.
     */
    public RegistPacket setSimcardType(String simcardType) {
        this.simcardType = simcardType;
        return this;
    }

    public void unsetSimcardType() {
        this.simcardType = null;
    }

    /**
     * Returns true if field simcardType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSimcardType() {
        return this.simcardType != null;
    }

    public void setSimcardTypeIsSet(boolean value) {
        if (!value) {
            this.simcardType = null;
        }
    }

    public String getSim() {
        return this.sim;
    }

    /**
     * Stores the reference; null makes sim absent.
     */
    public RegistPacket setSim(String sim) {
        this.sim = sim;
        return this;
    }

    public void unsetSim() {
        this.sim = null;
    }

    /**
     * Returns true if field sim is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSim() {
        return this.sim != null;
    }

    public void setSimIsSet(boolean value) {
        if (!value) {
            this.sim = null;
        }
    }

    public String getModel() {
        return this.model;
    }

    /**
     * Stores the reference; null makes model absent.
     */
    public RegistPacket setModel(String model) {
        this.model = model;
        return this;
    }

    public void unsetModel() {
        this.model = null;
    }

    /**
     * Returns true if field model is set (has been assigned a value) and false otherwise
     */
    public boolean isSetModel() {
        return this.model != null;
    }

    public void setModelIsSet(boolean value) {
        if (!value) {
            this.model = null;
        }
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Stores the reference; null makes phoneNumber absent.
     */
    public RegistPacket setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public void unsetPhoneNumber() {
        this.phoneNumber = null;
    }

    /**
     * Returns true if field phoneNumber is set (has been assigned a value) and false otherwise
     */
    public boolean isSetPhoneNumber() {
        return this.phoneNumber != null;
    }

    public void setPhoneNumberIsSet(boolean value) {
        if (!value) {
            this.phoneNumber = null;
        }
    }

    /**
     * Counts entries and reports 0 for an absent map, so callers need no null check.
     */
    public int getExtMapSize() {
        return (this.extMap == null) ? 0 : this.extMap.size();
    }

    /**
     * Creates a HashMap on first use, so the first put also makes extMap present; a repeated key
     * replaces its earlier value.
     */
    public void putToExtMap(String key, String val) {
        if (this.extMap == null) {
            this.extMap = new HashMap<>();
        }
        this.extMap.put(key, val);
    }

    /**
     * Returns the live map, not a copy; changes made through it alter the packet and may be null
     * when absent.
     */
    public Map<String, String> getExtMap() {
        return this.extMap;
    }

    /**
     * Keeps the caller's map by reference; an empty map counts as present and null as absent.
     */
    public RegistPacket setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
        return this;
    }

    public void unsetExtMap() {
        this.extMap = null;
    }

    /**
     * Returns true if field extMap is set (has been assigned a value) and false otherwise
     */
    public boolean isSetExtMap() {
        return this.extMap != null;
    }

    public void setExtMapIsSet(boolean value) {
        if (!value) {
            this.extMap = null;
        }
    }

    /**
     * Generic setter used through TBase. A null value unsets the field; otherwise the value is
     * cast to the field's boxed or reference type and passed to the typed setter. A value of the
     * wrong type throws ClassCastException, and the binary fields expect a ByteBuffer, not a byte
     * array.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case UID:
                if (value == null) {
                    unsetUid();
                } else {
                    setUid((ByteBuffer) value);
                }
                break;

            case NETWORK_TYPE:
                if (value == null) {
                    unsetNetworkType();
                } else {
                    // Unboxing the Byte and calling setNetworkType also sets the presence bit, so
                    // the generic path and the typed setter agree.
                    setNetworkType((Byte) value);
                }
                break;

            case LANGUAGE:
                if (value == null) {
                    unsetLanguage();
                } else {
                    setLanguage((String) value);
                }
                break;

            case CELLMMC:
                if (value == null) {
                    unsetCellmmc();
                } else {
                    setCellmmc((Short) value);
                }
                break;

            case CELLMNC:
                if (value == null) {
                    unsetCellmnc();
                } else {
                    setCellmnc((Short) value);
                }
                break;

            case CELLLAC:
                if (value == null) {
                    unsetCelllac();
                } else {
                    setCelllac((Integer) value);
                }
                break;

            case CELLCID:
                if (value == null) {
                    unsetCellcid();
                } else {
                    setCellcid((Integer) value);
                }
                break;

            case DATA:
                if (value == null) {
                    unsetData();
                } else {
                    setData((ByteBuffer) value);
                }
                break;

            case IMEI:
                if (value == null) {
                    unsetImei();
                } else {
                    setImei((String) value);
                }
                break;

            case MAC:
                if (value == null) {
                    unsetMac();
                } else {
                    setMac((String) value);
                }
                break;

            case PLATFORM:
                if (value == null) {
                    unsetPlatform();
                } else {
                    setPlatform((String) value);
                }
                break;

            case SCREEN:
                if (value == null) {
                    unsetScreen();
                } else {
                    setScreen((String) value);
                }
                break;

            case SIMCARD_TYPE:
                if (value == null) {
                    unsetSimcardType();
                } else {
                    setSimcardType((String) value);
                }
                break;

            case SIM:
                if (value == null) {
                    unsetSim();
                } else {
                    setSim((String) value);
                }
                break;

            case MODEL:
                if (value == null) {
                    unsetModel();
                } else {
                    setModel((String) value);
                }
                break;

            case PHONE_NUMBER:
                if (value == null) {
                    unsetPhoneNumber();
                } else {
                    setPhoneNumber((String) value);
                }
                break;

            case EXT_MAP:
                if (value == null) {
                    unsetExtMap();
                } else {
                    // The cast does not check the map's element types; entries are read as strings
                    // only when the map is written or compared.
                    setExtMap((Map<String, String>) value);
                }
                break;

        }
    }

    /**
     * Generic getter. Primitives come back boxed, and binary fields come back as byte arrays
     * through getUid and getData, which also right-size the stored buffers. An unset primitive
     * still returns its stored value, so callers must use isSet to tell absence from a default.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case UID:
                return getUid();

            case NETWORK_TYPE:
                return getNetworkType();

            case LANGUAGE:
                return getLanguage();

            case CELLMMC:
                return getCellmmc();

            case CELLMNC:
                return getCellmnc();

            case CELLLAC:
                return getCelllac();

            case CELLCID:
                return getCellcid();

            case DATA:
                return getData();

            case IMEI:
                return getImei();

            case MAC:
                return getMac();

            case PLATFORM:
                return getPlatform();

            case SCREEN:
                return getScreen();

            case SIMCARD_TYPE:
                return getSimcardType();

            case SIM:
                return getSim();

            case MODEL:
                return getModel();

            case PHONE_NUMBER:
                return getPhoneNumber();

            case EXT_MAP:
                return getExtMap();

        }
        // Reached only if the switch matched no constant; a null field already fails in the switch
        // with NullPointerException.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Rejects null with IllegalArgumentException, whereas the other generic accessors fail on
        // null through the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case UID:
                return isSetUid();
            case NETWORK_TYPE:
                return isSetNetworkType();
            case LANGUAGE:
                return isSetLanguage();
            case CELLMMC:
                return isSetCellmmc();
            case CELLMNC:
                return isSetCellmnc();
            case CELLLAC:
                return isSetCelllac();
            case CELLCID:
                return isSetCellcid();
            case DATA:
                return isSetData();
            case IMEI:
                return isSetImei();
            case MAC:
                return isSetMac();
            case PLATFORM:
                return isSetPlatform();
            case SCREEN:
                return isSetScreen();
            case SIMCARD_TYPE:
                return isSetSimcardType();
            case SIM:
                return isSetSim();
            case MODEL:
                return isSetModel();
            case PHONE_NUMBER:
                return isSetPhoneNumber();
            case EXT_MAP:
                return isSetExtMap();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Any argument that is not a RegistPacket, null included, is unequal; a match goes to the
        // typed overload.
        return (that != null) && (that instanceof RegistPacket) && this.equals((RegistPacket) that);
    }

    /**
     * Walks the fields in id order. A field present on one side only makes the packets unequal, a
     * field absent on both sides is skipped, and a field present on both compares its values, so
     * stored values of unset primitives never matter.
     */
    public boolean equals(RegistPacket that) {
        if (that == null) {
            return false;
        }

        boolean this_present_uid = true && this.isSetUid();
        boolean that_present_uid = true && that.isSetUid();
        if (this_present_uid || that_present_uid) {
            if (!(this_present_uid && that_present_uid)) {
                return false;
            }
            // ByteBuffer.equals compares the remaining bytes, so buffers with equal content but
            // different backing arrays or positions count as equal.
            if (!this.uid.equals(that.uid)) {
                return false;
            }
        }

        boolean this_present_networkType = true && this.isSetNetworkType();
        boolean that_present_networkType = true && that.isSetNetworkType();
        if (this_present_networkType || that_present_networkType) {
            if (!(this_present_networkType && that_present_networkType)) {
                return false;
            }
            // Primitives compare by value only once both sides have them set.
            if (this.networkType != that.networkType) {
                return false;
            }
        }

        boolean this_present_language = true && this.isSetLanguage();
        boolean that_present_language = true && that.isSetLanguage();
        if (this_present_language || that_present_language) {
            if (!(this_present_language && that_present_language)) {
                return false;
            }
            if (!this.language.equals(that.language)) {
                return false;
            }
        }

        boolean this_present_cellmmc = true && this.isSetCellmmc();
        boolean that_present_cellmmc = true && that.isSetCellmmc();
        if (this_present_cellmmc || that_present_cellmmc) {
            if (!(this_present_cellmmc && that_present_cellmmc)) {
                return false;
            }
            if (this.cellmmc != that.cellmmc) {
                return false;
            }
        }

        boolean this_present_cellmnc = true && this.isSetCellmnc();
        boolean that_present_cellmnc = true && that.isSetCellmnc();
        if (this_present_cellmnc || that_present_cellmnc) {
            if (!(this_present_cellmnc && that_present_cellmnc)) {
                return false;
            }
            if (this.cellmnc != that.cellmnc) {
                return false;
            }
        }

        boolean this_present_celllac = true && this.isSetCelllac();
        boolean that_present_celllac = true && that.isSetCelllac();
        if (this_present_celllac || that_present_celllac) {
            if (!(this_present_celllac && that_present_celllac)) {
                return false;
            }
            if (this.celllac != that.celllac) {
                return false;
            }
        }

        boolean this_present_cellcid = true && this.isSetCellcid();
        boolean that_present_cellcid = true && that.isSetCellcid();
        if (this_present_cellcid || that_present_cellcid) {
            if (!(this_present_cellcid && that_present_cellcid)) {
                return false;
            }
            if (this.cellcid != that.cellcid) {
                return false;
            }
        }

        boolean this_present_data = true && this.isSetData();
        boolean that_present_data = true && that.isSetData();
        if (this_present_data || that_present_data) {
            if (!(this_present_data && that_present_data)) {
                return false;
            }
            if (!this.data.equals(that.data)) {
                return false;
            }
        }

        boolean this_present_imei = true && this.isSetImei();
        boolean that_present_imei = true && that.isSetImei();
        if (this_present_imei || that_present_imei) {
            if (!(this_present_imei && that_present_imei)) {
                return false;
            }
            if (!this.imei.equals(that.imei)) {
                return false;
            }
        }

        boolean this_present_mac = true && this.isSetMac();
        boolean that_present_mac = true && that.isSetMac();
        if (this_present_mac || that_present_mac) {
            if (!(this_present_mac && that_present_mac)) {
                return false;
            }
            if (!this.mac.equals(that.mac)) {
                return false;
            }
        }

        boolean this_present_platform = true && this.isSetPlatform();
        boolean that_present_platform = true && that.isSetPlatform();
        if (this_present_platform || that_present_platform) {
            if (!(this_present_platform && that_present_platform)) {
                return false;
            }
            if (!this.platform.equals(that.platform)) {
                return false;
            }
        }

        boolean this_present_screen = true && this.isSetScreen();
        boolean that_present_screen = true && that.isSetScreen();
        if (this_present_screen || that_present_screen) {
            if (!(this_present_screen && that_present_screen)) {
                return false;
            }
            if (!this.screen.equals(that.screen)) {
                return false;
            }
        }

        boolean this_present_simcardType = true && this.isSetSimcardType();
        boolean that_present_simcardType = true && that.isSetSimcardType();
        if (this_present_simcardType || that_present_simcardType) {
            if (!(this_present_simcardType && that_present_simcardType)) {
                return false;
            }
            if (!this.simcardType.equals(that.simcardType)) {
                return false;
            }
        }

        boolean this_present_sim = true && this.isSetSim();
        boolean that_present_sim = true && that.isSetSim();
        if (this_present_sim || that_present_sim) {
            if (!(this_present_sim && that_present_sim)) {
                return false;
            }
            if (!this.sim.equals(that.sim)) {
                return false;
            }
        }

        boolean this_present_model = true && this.isSetModel();
        boolean that_present_model = true && that.isSetModel();
        if (this_present_model || that_present_model) {
            if (!(this_present_model && that_present_model)) {
                return false;
            }
            if (!this.model.equals(that.model)) {
                return false;
            }
        }

        boolean this_present_phoneNumber = true && this.isSetPhoneNumber();
        boolean that_present_phoneNumber = true && that.isSetPhoneNumber();
        if (this_present_phoneNumber || that_present_phoneNumber) {
            if (!(this_present_phoneNumber && that_present_phoneNumber)) {
                return false;
            }
            if (!this.phoneNumber.equals(that.phoneNumber)) {
                return false;
            }
        }

        boolean this_present_extMap = true && this.isSetExtMap();
        boolean that_present_extMap = true && that.isSetExtMap();
        if (this_present_extMap || that_present_extMap) {
            if (!(this_present_extMap && that_present_extMap)) {
                return false;
            }
            // Map equality: the same keys with equal values, regardless of iteration order.
            if (!this.extMap.equals(that.extMap)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns 0 for every packet, so any two equal packets share a hash code as the equals
     * contract requires.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by presence and then by value, one field at a time in id order, returning at the
     * first difference. Boolean false sorts before true, so with uid absent on this packet and
     * present on other the result is negative without looking further.
     */
    @Override
    public int compareTo(RegistPacket other) {
        // Packets of differing runtime classes, such as a subclass, order by class name instead of
        // by fields.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        RegistPacket typedOther = other;

        // Presence decides first; equal presence falls through to the value comparison just below.
        lastComparison = Boolean.valueOf(isSetUid()).compareTo(typedOther.isSetUid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUid()) {
            // Reached only when both packets have uid, since presence already matched;
            // TBaseHelper.compareTo orders the two buffers.
            lastComparison = TBaseHelper.compareTo(this.uid, typedOther.uid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNetworkType()).compareTo(typedOther.isSetNetworkType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNetworkType()) {
            // TBaseHelper.compareTo supplies the ordering for each value type: numbers here, then
            // strings, buffers and the map further down.
            lastComparison = TBaseHelper.compareTo(this.networkType, typedOther.networkType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(typedOther.isSetLanguage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguage()) {
            lastComparison = TBaseHelper.compareTo(this.language, typedOther.language);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellmmc()).compareTo(typedOther.isSetCellmmc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellmmc()) {
            lastComparison = TBaseHelper.compareTo(this.cellmmc, typedOther.cellmmc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellmnc()).compareTo(typedOther.isSetCellmnc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellmnc()) {
            lastComparison = TBaseHelper.compareTo(this.cellmnc, typedOther.cellmnc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCelllac()).compareTo(typedOther.isSetCelllac());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCelllac()) {
            lastComparison = TBaseHelper.compareTo(this.celllac, typedOther.celllac);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCellcid()).compareTo(typedOther.isSetCellcid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellcid()) {
            lastComparison = TBaseHelper.compareTo(this.cellcid, typedOther.cellcid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetData()).compareTo(typedOther.isSetData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetData()) {
            lastComparison = TBaseHelper.compareTo(this.data, typedOther.data);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImei()).compareTo(typedOther.isSetImei());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImei()) {
            lastComparison = TBaseHelper.compareTo(this.imei, typedOther.imei);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMac()).compareTo(typedOther.isSetMac());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMac()) {
            lastComparison = TBaseHelper.compareTo(this.mac, typedOther.mac);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPlatform()).compareTo(typedOther.isSetPlatform());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPlatform()) {
            lastComparison = TBaseHelper.compareTo(this.platform, typedOther.platform);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetScreen()).compareTo(typedOther.isSetScreen());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetScreen()) {
            lastComparison = TBaseHelper.compareTo(this.screen, typedOther.screen);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSimcardType()).compareTo(typedOther.isSetSimcardType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSimcardType()) {
            lastComparison = TBaseHelper.compareTo(this.simcardType, typedOther.simcardType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSim()).compareTo(typedOther.isSetSim());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSim()) {
            lastComparison = TBaseHelper.compareTo(this.sim, typedOther.sim);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetModel()).compareTo(typedOther.isSetModel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModel()) {
            lastComparison = TBaseHelper.compareTo(this.model, typedOther.model);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(typedOther.isSetPhoneNumber());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhoneNumber()) {
            lastComparison = TBaseHelper.compareTo(this.phoneNumber, typedOther.phoneNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetExtMap()).compareTo(typedOther.isSetExtMap());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExtMap()) {
            // The map comparison runs last, as extMap has the highest id.
            lastComparison = TBaseHelper.compareTo(this.extMap, typedOther.extMap);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All fields agree in presence and value, which matches equals returning true.
        return 0;
    }

    /**
     * Delegates to the numeric lookup, so unknown ids give null instead of throwing.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory for the protocol's scheme kind and runs a new scheme object on this
     * packet. Reading does not clear first, so fields absent from the input keep their current
     * values.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read; the chosen scheme decides whether fields go out tagged or packed
     * behind a presence bit set.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only present fields in id order, separated by commas. first stays true until a field
     * is printed, which keeps a leading separator off, and an empty packet prints RegistPacket().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RegistPacket(");
        boolean first = true;

        if (isSetUid()) {
            sb.append("uid:");
            if (this.uid == null) {
                sb.append("null");
            } else {
                // Binary content is rendered through TBaseHelper rather than as an array
                // reference.
                TBaseHelper.toString(this.uid, sb);
            }
            first = false;
        }
        if (isSetNetworkType()) {
            if (!first) sb.append(", ");
            sb.append("networkType:");
            // Primitive values are printed only when their presence bit is set.
            sb.append(this.networkType);
            first = false;
        }
        if (isSetLanguage()) {
            if (!first) sb.append(", ");
            sb.append("language:");
            if (this.language == null) {
                sb.append("null");
            } else {
                sb.append(this.language);
            }
            first = false;
        }
        if (isSetCellmmc()) {
            if (!first) sb.append(", ");
            sb.append("cellmmc:");
            sb.append(this.cellmmc);
            first = false;
        }
        if (isSetCellmnc()) {
            if (!first) sb.append(", ");
            sb.append("cellmnc:");
            sb.append(this.cellmnc);
            first = false;
        }
        if (isSetCelllac()) {
            if (!first) sb.append(", ");
            sb.append("celllac:");
            sb.append(this.celllac);
            first = false;
        }
        if (isSetCellcid()) {
            if (!first) sb.append(", ");
            sb.append("cellcid:");
            sb.append(this.cellcid);
            first = false;
        }
        if (isSetData()) {
            if (!first) sb.append(", ");
            sb.append("data:");
            if (this.data == null) {
                sb.append("null");
            } else {
                TBaseHelper.toString(this.data, sb);
            }
            first = false;
        }
        if (isSetImei()) {
            if (!first) sb.append(", ");
            sb.append("imei:");
            if (this.imei == null) {
                sb.append("null");
            } else {
                sb.append(this.imei);
            }
            first = false;
        }
        if (isSetMac()) {
            if (!first) sb.append(", ");
            sb.append("mac:");
            if (this.mac == null) {
                sb.append("null");
            } else {
                sb.append(this.mac);
            }
            first = false;
        }
        if (isSetPlatform()) {
            if (!first) sb.append(", ");
            sb.append("platform:");
            if (this.platform == null) {
                sb.append("null");
            } else {
                sb.append(this.platform);
            }
            first = false;
        }
        if (isSetScreen()) {
            if (!first) sb.append(", ");
            sb.append("screen:");
            if (this.screen == null) {
                sb.append("null");
            } else {
                sb.append(this.screen);
            }
            first = false;
        }
        if (isSetSimcardType()) {
            if (!first) sb.append(", ");
            sb.append("simcardType:");
            if (this.simcardType == null) {
                sb.append("null");
            } else {
                sb.append(this.simcardType);
            }
            first = false;
        }
        if (isSetSim()) {
            if (!first) sb.append(", ");
            sb.append("sim:");
            if (this.sim == null) {
                sb.append("null");
            } else {
                sb.append(this.sim);
            }
            first = false;
        }
        if (isSetModel()) {
            if (!first) sb.append(", ");
            sb.append("model:");
            if (this.model == null) {
                sb.append("null");
            } else {
                sb.append(this.model);
            }
            first = false;
        }
        if (isSetPhoneNumber()) {
            if (!first) sb.append(", ");
            sb.append("phoneNumber:");
            if (this.phoneNumber == null) {
                sb.append("null");
            } else {
                sb.append(this.phoneNumber);
            }
            first = false;
        }
        if (isSetExtMap()) {
            if (!first) sb.append(", ");
            sb.append("extMap:");
            if (this.extMap == null) {
                sb.append("null");
            } else {
                // Uses the map's own toString, so entry order follows the map's iteration.
                sb.append(this.extMap);
            }
            first = false;
        }
        // Closing parenthesis matches the name and opening parenthesis in the builder's initial
        // text.
        sb.append(")");
        return sb.toString();
    }

    /**
     * With every field optional there is nothing to check; the standard scheme calls it after
     * reading and before writing.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook: encodes the packet with the compact protocol directly onto the
     * object stream and wraps any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Reverses writeObject. Deserialization does not run this class's constructors or field
     * initializers, so the bitfield is zeroed explicitly before reading sets bits for the
     * primitives present in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            // The compact protocol reports the standard scheme, so this goes through the
            // tagged-field reader.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Identifies each field by Thrift id and wire name; the generic accessors, the metadata map
     * and the id and name lookups all key on it.
     */
    public enum _Fields implements TFieldIdEnum {
        UID((short) 1, "uid"),
        NETWORK_TYPE((short) 2, "networkType"),
        LANGUAGE((short) 3, "language"),
        CELLMMC((short) 4, "cellmmc"),
        CELLMNC((short) 5, "cellmnc"),
        CELLLAC((short) 6, "celllac"),
        CELLCID((short) 7, "cellcid"),
        DATA((short) 8, "data"),
        IMEI((short) 9, "imei"),
        MAC((short) 10, "mac"),
        PLATFORM((short) 11, "platform"),
        SCREEN((short) 12, "screen"),
        SIMCARD_TYPE((short) 13, "simcardType"),
        SIM((short) 14, "sim"),
        MODEL((short) 15, "model"),
        PHONE_NUMBER((short) 16, "phoneNumber"),
        EXT_MAP((short) 17, "extMap");
        /**
         * Filled once when the enum loads; keys are wire names such as simcardType, not constant
         * names such as SIMCARD_TYPE.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        /**
         * Id and name are fixed per constant and must match the descriptors at the top of the
         * class.
         */
        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 17 fall to the default and give null.
            switch (fieldId) {
                case 1: // UID
                    return UID;
                case 2: // NETWORK_TYPE
                    return NETWORK_TYPE;
                case 3: // LANGUAGE
                    return LANGUAGE;
                case 4: // CELLMMC
                    return CELLMMC;
                case 5: // CELLMNC
                    return CELLMNC;
                case 6: // CELLLAC
                    return CELLLAC;
                case 7: // CELLCID
                    return CELLCID;
                case 8: // DATA
                    return DATA;
                case 9: // IMEI
                    return IMEI;
                case 10: // MAC
                    return MAC;
                case 11: // PLATFORM
                    return PLATFORM;
                case 12: // SCREEN
                    return SCREEN;
                case 13: // SIMCARD_TYPE
                    return SIMCARD_TYPE;
                case 14: // SIM
                    return SIM;
                case 15: // MODEL
                    return MODEL;
                case 16: // PHONE_NUMBER
                    return PHONE_NUMBER;
                case 17: // EXT_MAP
                    return EXT_MAP;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup, but turns a missing id into IllegalArgumentException naming the id.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Case-sensitive lookup on the wire name; an unknown name gives null.
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Builds a new standard scheme object each time read or write asks for one.
     */
    private static class RegistPacketStandardSchemeFactory implements SchemeFactory {
        public RegistPacketStandardScheme getScheme() {
            return new RegistPacketStandardScheme();
        }
    }

    /**
     * Tagged encoding: each present field is written with its id and type, and reading loops over
     * tagged fields until STOP, so fields may arrive in any order and unknown ones are skipped.
     */
    private static class RegistPacketStandardScheme extends StandardScheme<RegistPacket> {

        public void read(TProtocol iprot, RegistPacket struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                // Each pass consumes one field header, and a STOP type ends the struct.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // Dispatches on the field id. A known id whose wire type differs from the expected
                // one is skipped rather than failing, which leaves that field unchanged.
                switch (schemeField.id) {
                    case 1: // UID
                        if (schemeField.type == TType.STRING) {
                            // readBinary yields a ByteBuffer with the field's bytes; the following
                            // setUidIsSet(true) changes nothing, since presence follows from the
                            // non-null value.
                            struct.uid = iprot.readBinary();
                            struct.setUidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // NETWORK_TYPE
                        if (schemeField.type == TType.BYTE) {
                            // Primitive reads must set the presence bit, or the value would count
                            // as absent and be left out of the next write.
                            struct.networkType = iprot.readByte();
                            struct.setNetworkTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // LANGUAGE
                        if (schemeField.type == TType.STRING) {
                            struct.language = iprot.readString();
                            struct.setLanguageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CELLMMC
                        if (schemeField.type == TType.I16) {
                            // Read as a signed 16-bit value, the same width writeI16 uses.
                            struct.cellmmc = iprot.readI16();
                            struct.setCellmmcIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // CELLMNC
                        if (schemeField.type == TType.I16) {
                            struct.cellmnc = iprot.readI16();
                            struct.setCellmncIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // CELLLAC
                        if (schemeField.type == TType.I32) {
                            // Read as a signed 32-bit value, matching writeI32.
                            struct.celllac = iprot.readI32();
                            struct.setCelllacIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CELLCID
                        if (schemeField.type == TType.I32) {
                            struct.cellcid = iprot.readI32();
                            struct.setCellcidIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // DATA
                        if (schemeField.type == TType.STRING) {
                            struct.data = iprot.readBinary();
                            struct.setDataIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // IMEI
                        if (schemeField.type == TType.STRING) {
                            struct.imei = iprot.readString();
                            struct.setImeiIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // MAC
                        if (schemeField.type == TType.STRING) {
                            struct.mac = iprot.readString();
                            struct.setMacIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // PLATFORM
                        if (schemeField.type == TType.STRING) {
                            struct.platform = iprot.readString();
                            struct.setPlatformIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // SCREEN
                        if (schemeField.type == TType.STRING) {
                            struct.screen = iprot.readString();
                            struct.setScreenIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // SIMCARD_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.simcardType = iprot.readString();
                            struct.setSimcardTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // SIM
                        if (schemeField.type == TType.STRING) {
                            struct.sim = iprot.readString();
                            struct.setSimIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // MODEL
                        if (schemeField.type == TType.STRING) {
                            struct.model = iprot.readString();
                            struct.setModelIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // PHONE_NUMBER
                        if (schemeField.type == TType.STRING) {
                            struct.phoneNumber = iprot.readString();
                            struct.setPhoneNumberIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 17: // EXT_MAP
                        if (schemeField.type == TType.MAP) {
                            {
                                TMap _map0 = iprot.readMapBegin();
                                // Sized at twice the announced count; a count of 0 still leaves an
                                // empty but present map. A key repeated in the input keeps the
                                // last value read.
                                struct.extMap = new HashMap<>(2 * _map0.size);
                                for (int _i1 = 0; _i1 < _map0.size; ++_i1) {
                                    String _key2;
                                    String _val3;
                                    _key2 = iprot.readString();
                                    _val3 = iprot.readString();
                                    struct.extMap.put(_key2, _val3);
                                }
                                // Closes the map before the field, mirroring writeMapBegin and
                                // writeMapEnd on the writing side.
                                iprot.readMapEnd();
                            }
                            struct.setExtMapIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // An unknown field id is skipped whole, nested content included, so input
                        // carrying extra field ids still reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes every field, known or skipped, before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs once all fields are in; it checks nothing, since every field is optional.
            struct.validate();
        }

        /**
         * Writes only present fields in ascending id order, each framed by writeFieldBegin and
         * writeFieldEnd, then a STOP marker that ends the reader's loop.
         */
        public void write(TProtocol oprot, RegistPacket struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // For object fields the null test and isSetUid test the same condition, so a null uid
            // is simply left out.
            if (struct.uid != null) {
                if (struct.isSetUid()) {
                    oprot.writeFieldBegin(UID_FIELD_DESC);
                    oprot.writeBinary(struct.uid);
                    oprot.writeFieldEnd();
                }
            }
            // Primitives depend only on the presence bit, so an explicitly set zero is still
            // written.
            if (struct.isSetNetworkType()) {
                oprot.writeFieldBegin(NETWORK_TYPE_FIELD_DESC);
                oprot.writeByte(struct.networkType);
                oprot.writeFieldEnd();
            }
            if (struct.language != null) {
                if (struct.isSetLanguage()) {
                    oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
                    oprot.writeString(struct.language);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetCellmmc()) {
                oprot.writeFieldBegin(CELLMMC_FIELD_DESC);
                oprot.writeI16(struct.cellmmc);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCellmnc()) {
                oprot.writeFieldBegin(CELLMNC_FIELD_DESC);
                oprot.writeI16(struct.cellmnc);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCelllac()) {
                oprot.writeFieldBegin(CELLLAC_FIELD_DESC);
                oprot.writeI32(struct.celllac);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCellcid()) {
                oprot.writeFieldBegin(CELLCID_FIELD_DESC);
                oprot.writeI32(struct.cellcid);
                oprot.writeFieldEnd();
            }
            if (struct.data != null) {
                if (struct.isSetData()) {
                    oprot.writeFieldBegin(DATA_FIELD_DESC);
                    oprot.writeBinary(struct.data);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.imei != null) {
                if (struct.isSetImei()) {
                    oprot.writeFieldBegin(IMEI_FIELD_DESC);
                    oprot.writeString(struct.imei);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.mac != null) {
                if (struct.isSetMac()) {
                    oprot.writeFieldBegin(MAC_FIELD_DESC);
                    oprot.writeString(struct.mac);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.platform != null) {
                if (struct.isSetPlatform()) {
                    oprot.writeFieldBegin(PLATFORM_FIELD_DESC);
                    oprot.writeString(struct.platform);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.screen != null) {
                if (struct.isSetScreen()) {
                    oprot.writeFieldBegin(SCREEN_FIELD_DESC);
                    oprot.writeString(struct.screen);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.simcardType != null) {
                if (struct.isSetSimcardType()) {
                    oprot.writeFieldBegin(SIMCARD_TYPE_FIELD_DESC);
                    oprot.writeString(struct.simcardType);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.sim != null) {
                if (struct.isSetSim()) {
                    oprot.writeFieldBegin(SIM_FIELD_DESC);
                    oprot.writeString(struct.sim);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.model != null) {
                if (struct.isSetModel()) {
                    oprot.writeFieldBegin(MODEL_FIELD_DESC);
                    oprot.writeString(struct.model);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.phoneNumber != null) {
                if (struct.isSetPhoneNumber()) {
                    oprot.writeFieldBegin(PHONE_NUMBER_FIELD_DESC);
                    oprot.writeString(struct.phoneNumber);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.extMap != null) {
                if (struct.isSetExtMap()) {
                    oprot.writeFieldBegin(EXT_MAP_FIELD_DESC);
                    {
                        // The map header carries STRING key and value types and the entry count,
                        // which the reader uses to size its map and bound its loop; entries go out
                        // in HashMap iteration order.
                        oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.extMap.size()));
                        for (Map.Entry<String, String> _iter4 : struct.extMap.entrySet()) {
                            oprot.writeString(_iter4.getKey());
                            oprot.writeString(_iter4.getValue());
                        }
                        oprot.writeMapEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // Ends the field list; the reader's loop stops only when it sees this STOP.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Builds a new tuple scheme object each time one is requested.
     */
    private static class RegistPacketTupleSchemeFactory implements SchemeFactory {
        public RegistPacketTupleScheme getScheme() {
            return new RegistPacketTupleScheme();
        }
    }

    /**
     * Positional encoding for TTupleProtocol: a 17-bit presence set, then the present values in id
     * order with no field headers, so reader and writer must agree exactly on bit numbering and
     * field order.
     */
    private static class RegistPacketTupleScheme extends TupleScheme<RegistPacket> {

        @Override
        public void write(TProtocol prot, RegistPacket struct) throws TException {
            // The cast requires a TTupleProtocol; any other protocol instance throws
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1. With only uid and language present, bits 0
            // and 2 are set and the values that follow are one binary and one string.
            BitSet optionals = new BitSet();
            if (struct.isSetUid()) {
                optionals.set(0);
            }
            if (struct.isSetNetworkType()) {
                optionals.set(1);
            }
            if (struct.isSetLanguage()) {
                optionals.set(2);
            }
            if (struct.isSetCellmmc()) {
                optionals.set(3);
            }
            if (struct.isSetCellmnc()) {
                optionals.set(4);
            }
            if (struct.isSetCelllac()) {
                optionals.set(5);
            }
            if (struct.isSetCellcid()) {
                optionals.set(6);
            }
            if (struct.isSetData()) {
                optionals.set(7);
            }
            if (struct.isSetImei()) {
                optionals.set(8);
            }
            if (struct.isSetMac()) {
                optionals.set(9);
            }
            if (struct.isSetPlatform()) {
                optionals.set(10);
            }
            if (struct.isSetScreen()) {
                optionals.set(11);
            }
            if (struct.isSetSimcardType()) {
                optionals.set(12);
            }
            if (struct.isSetSim()) {
                optionals.set(13);
            }
            if (struct.isSetModel()) {
                optionals.set(14);
            }
            if (struct.isSetPhoneNumber()) {
                optionals.set(15);
            }
            if (struct.isSetExtMap()) {
                optionals.set(16);
            }
            // Written over 17 bits so the reader knows which values follow; the reader's
            // readBitSet must use the same width.
            oprot.writeBitSet(optionals, 17);
            // Values follow in the same order as the bits, so each value lines up with the next
            // set bit on reading.
            if (struct.isSetUid()) {
                oprot.writeBinary(struct.uid);
            }
            if (struct.isSetNetworkType()) {
                oprot.writeByte(struct.networkType);
            }
            if (struct.isSetLanguage()) {
                oprot.writeString(struct.language);
            }
            if (struct.isSetCellmmc()) {
                oprot.writeI16(struct.cellmmc);
            }
            if (struct.isSetCellmnc()) {
                oprot.writeI16(struct.cellmnc);
            }
            if (struct.isSetCelllac()) {
                oprot.writeI32(struct.celllac);
            }
            if (struct.isSetCellcid()) {
                oprot.writeI32(struct.cellcid);
            }
            if (struct.isSetData()) {
                oprot.writeBinary(struct.data);
            }
            if (struct.isSetImei()) {
                oprot.writeString(struct.imei);
            }
            if (struct.isSetMac()) {
                oprot.writeString(struct.mac);
            }
            if (struct.isSetPlatform()) {
                oprot.writeString(struct.platform);
            }
            if (struct.isSetScreen()) {
                oprot.writeString(struct.screen);
            }
            if (struct.isSetSimcardType()) {
                oprot.writeString(struct.simcardType);
            }
            if (struct.isSetSim()) {
                oprot.writeString(struct.sim);
            }
            if (struct.isSetModel()) {
                oprot.writeString(struct.model);
            }
            if (struct.isSetPhoneNumber()) {
                oprot.writeString(struct.phoneNumber);
            }
            if (struct.isSetExtMap()) {
                {
                    // Unlike the standard scheme, no key and value type bytes are written, only an
                    // i32 count before the string pairs.
                    oprot.writeI32(struct.extMap.size());
                    for (Map.Entry<String, String> _iter5 : struct.extMap.entrySet()) {
                        oprot.writeString(_iter5.getKey());
                        oprot.writeString(_iter5.getValue());
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, RegistPacket struct) throws TException {
            // Same cast requirement as the tuple writer.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads presence for all 17 fields first; each set bit then pulls one value in id
            // order, and a clear bit leaves the packet's existing field untouched.
            BitSet incoming = iprot.readBitSet(17);
            if (incoming.get(0)) {
                struct.uid = iprot.readBinary();
                struct.setUidIsSet(true);
            }
            if (incoming.get(1)) {
                // As in the standard reader, primitives must get their presence bit after the
                // value is assigned.
                struct.networkType = iprot.readByte();
                struct.setNetworkTypeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.language = iprot.readString();
                struct.setLanguageIsSet(true);
            }
            if (incoming.get(3)) {
                struct.cellmmc = iprot.readI16();
                struct.setCellmmcIsSet(true);
            }
            if (incoming.get(4)) {
                struct.cellmnc = iprot.readI16();
                struct.setCellmncIsSet(true);
            }
            if (incoming.get(5)) {
                struct.celllac = iprot.readI32();
                struct.setCelllacIsSet(true);
            }
            if (incoming.get(6)) {
                struct.cellcid = iprot.readI32();
                struct.setCellcidIsSet(true);
            }
            if (incoming.get(7)) {
                struct.data = iprot.readBinary();
                struct.setDataIsSet(true);
            }
            if (incoming.get(8)) {
                struct.imei = iprot.readString();
                struct.setImeiIsSet(true);
            }
            if (incoming.get(9)) {
                struct.mac = iprot.readString();
                struct.setMacIsSet(true);
            }
            if (incoming.get(10)) {
                struct.platform = iprot.readString();
                struct.setPlatformIsSet(true);
            }
            if (incoming.get(11)) {
                struct.screen = iprot.readString();
                struct.setScreenIsSet(true);
            }
            if (incoming.get(12)) {
                struct.simcardType = iprot.readString();
                struct.setSimcardTypeIsSet(true);
            }
            if (incoming.get(13)) {
                struct.sim = iprot.readString();
                struct.setSimIsSet(true);
            }
            if (incoming.get(14)) {
                struct.model = iprot.readString();
                struct.setModelIsSet(true);
            }
            if (incoming.get(15)) {
                struct.phoneNumber = iprot.readString();
                struct.setPhoneNumberIsSet(true);
            }
            if (incoming.get(16)) {
                {
                    // Rebuilds a TMap from the bare count so sizing matches the standard reader;
                    // key and value types are fixed to STRING because the tuple form does not
                    // carry them.
                    TMap _map6 = new TMap(TType.STRING, TType.STRING, iprot.readI32());
                    // Twice the count as initial capacity; a key repeated in the input keeps the
                    // last value read.
                    struct.extMap = new HashMap<>(2 * _map6.size);
                    for (int _i7 = 0; _i7 < _map6.size; ++_i7) {
                        String _key8;
                        String _val9;
                        _key8 = iprot.readString();
                        _val9 = iprot.readString();
                        struct.extMap.put(_key8, _val9);
                    }
                }
                // The map is present even when the count read was 0.
                struct.setExtMapIsSet(true);
            }
        }
    }

}
