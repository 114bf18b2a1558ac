/*
 * Holds up to fifteen optional fields (network and cell values, strings, a binary payload and a
 * version number) and moves them to and from any Thrift protocol. Primitive fields record presence
 * in one bit each of a shared byte, while reference fields count as present when non-null. equals,
 * compareTo, toString and both wire formats all test presence through the isSet methods rather
 * than the raw values. read and write pick a tagged (standard) or bitmask (tuple) codec from a
 * static map keyed by the protocol's scheme class, and Java serialization goes through the compact
 * protocol. Fields absent from the input keep whatever the object held before reading.
 */
package com.brariria.msg.protocol.packets;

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
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class OnlineCheckReplyPacket implements TBase<OnlineCheckReplyPacket, OnlineCheckReplyPacket._Fields>, Serializable, Cloneable {
    /**
     * Bit positions in __isset_bitfield, one for each primitive field; reference fields need none.
     * They do not follow field-id order, so the numbers only need to be distinct and below 8, the
     * width of the byte. Example: after setCellmmc and setCellcid the byte holds bits 1 and 4, a
     * value of 2 + 16 = 18.
     */
    private static final int __CELLCID_ISSET_ID = 4;
    private static final int __CELLLAC_ISSET_ID = 3;
    private static final int __CELLMMC_ISSET_ID = 1;
    private static final int __CELLMNC_ISSET_ID = 2;
    private static final int __NETWORKTYPE_ISSET_ID = 0;
    private static final int __VERSIONCODE_ISSET_ID = 5;
    /**
     * Wire descriptors for the tagged format: the name, Thrift type and field id written before
     * each value. Each id and type must match the case in the standard read switch and the _Fields
     * id. On a mismatch the reader skips the field as unknown or wrongly typed, and the value is
     * lost without an error.
     */
    private static final TField NETWORK_TYPE_FIELD_DESC = new TField("networkType", TType.BYTE, (short) 1);
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.STRING, (short) 2);
    private static final TField CELLMMC_FIELD_DESC = new TField("cellmmc", TType.I16, (short) 3);
    private static final TField CELLMNC_FIELD_DESC = new TField("cellmnc", TType.I16, (short) 4);
    private static final TField CELLLAC_FIELD_DESC = new TField("celllac", TType.I32, (short) 5);
    private static final TField CELLCID_FIELD_DESC = new TField("cellcid", TType.I32, (short) 6);
    private static final TField DATA_FIELD_DESC = new TField("data", TType.STRING, (short) 7);
    private static final TField IMEI_FIELD_DESC = new TField("imei", TType.STRING, (short) 8);
    private static final TField MAC_FIELD_DESC = new TField("mac", TType.STRING, (short) 9);
    private static final TField PLATFORM_FIELD_DESC = new TField("platform", TType.STRING, (short) 10);
    private static final TField SCREEN_FIELD_DESC = new TField("screen", TType.STRING, (short) 11);
    private static final TField SIMCARD_TYPE_FIELD_DESC = new TField("simcardType", TType.STRING, (short) 12);
    private static final TField SIM_FIELD_DESC = new TField("sim", TType.STRING, (short) 13);
    private static final TField MODEL_FIELD_DESC = new TField("model", TType.STRING, (short) 14);
    private static final TField VERSION_CODE_FIELD_DESC = new TField("versionCode", TType.I32, (short) 15);
    private static final TStruct STRUCT_DESC = new TStruct("OnlineCheckReplyPacket");
    /**
     * Maps a scheme class to the factory that builds codecs for it, and is filled by the static
     * block. read and write look up the protocol's getScheme() result here. Only StandardScheme
     * and TupleScheme are registered, so a protocol reporting another class gets null from the
     * lookup, and the call then fails with NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Read-only metadata for each field. It is also registered with FieldMetaData under this
     * class, so generic Thrift code can find it from the class alone.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence bits for the six primitive fields, since a primitive cannot hold null; 0 means none
     * is set. Unsetting a primitive clears only its bit and leaves the last value in place.
     */
    private byte __isset_bitfield = 0;
    private _Fields[] optionals = {_Fields.NETWORK_TYPE, _Fields.LANGUAGE, _Fields.CELLMMC, _Fields.CELLMNC, _Fields.CELLLAC, _Fields.CELLCID, _Fields.DATA, _Fields.IMEI, _Fields.MAC, _Fields.PLATFORM, _Fields.SCREEN, _Fields.SIMCARD_TYPE, _Fields.SIM, _Fields.MODEL, _Fields.VERSION_CODE};
    /**
     * The public fields can be assigned directly. For a primitive, direct assignment does not set
     * its presence bit, so write, equals and toString treat it as absent until the setter or the
     * matching setXIsSet(true) is called.
     */
    public byte networkType;
    public String language;
    public short cellmmc;
    public short cellmnc;
    public int celllac;
    public int cellcid;
    /**
     * Binary payload, present when non-null. When set through setData(byte[]) the buffer wraps the
     * caller's array without copying, so the two share storage.
     */
    public ByteBuffer data;
    public String imei;
    public String mac;
    public String platform;
    public String screen;
    public String simcardType;
    public String sim;
    public String model;
    public int versionCode;

    static {
        // Both factories are registered. Ordinary tagged protocols report StandardScheme and get
        // the field-by-field codec, while TTupleProtocol reports TupleScheme and gets the bitmask
        // codec.
        schemes.put(StandardScheme.class, new OnlineCheckReplyPacketStandardSchemeFactory());
        schemes.put(TupleScheme.class, new OnlineCheckReplyPacketTupleSchemeFactory());
        // EnumMap keeps its entries in _Fields declaration order, which is field-id order. The map
        // is wrapped read-only before it is published.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.NETWORK_TYPE, new FieldMetaData("networkType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BYTE)));
        tmpMap.put(_Fields.LANGUAGE, new FieldMetaData("language", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CELLMMC, new FieldMetaData("cellmmc", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.CELLMNC, new FieldMetaData("cellmnc", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.CELLLAC, new FieldMetaData("celllac", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CELLCID, new FieldMetaData("cellcid", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        // The second argument marks this STRING as binary, which tells metadata users the value is
        // bytes held in a ByteBuffer rather than text.
        tmpMap.put(_Fields.DATA, new FieldMetaData("data", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING, true)));
        tmpMap.put(_Fields.IMEI, new FieldMetaData("imei", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MAC, new FieldMetaData("mac", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PLATFORM, new FieldMetaData("platform", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SCREEN, new FieldMetaData("screen", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SIMCARD_TYPE, new FieldMetaData("simcardType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SIM, new FieldMetaData("sim", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MODEL, new FieldMetaData("model", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.VERSION_CODE, new FieldMetaData("versionCode", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(OnlineCheckReplyPacket.class, metaDataMap);
    }

    /**
     * Names each field with its wire id and wire name. These constants are the keys for the
     * generic setFieldValue, getFieldValue and isSet methods and for fieldForId.
     */
    public enum _Fields implements TFieldIdEnum {
        NETWORK_TYPE((short) 1, "networkType"),
        LANGUAGE((short) 2, "language"),
        CELLMMC((short) 3, "cellmmc"),
        CELLMNC((short) 4, "cellmnc"),
        CELLLAC((short) 5, "celllac"),
        CELLCID((short) 6, "cellcid"),
        DATA((short) 7, "data"),
        IMEI((short) 8, "imei"),
        MAC((short) 9, "mac"),
        PLATFORM((short) 10, "platform"),
        SCREEN((short) 11, "screen"),
        SIMCARD_TYPE((short) 12, "simcardType"),
        SIM((short) 13, "sim"),
        MODEL((short) 14, "model"),
        VERSION_CODE((short) 15, "versionCode");
        
        /**
         * Filled once when the enum class initializes, after all constants exist, so getFieldName
         * works for each one; later lookups only read the map.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator<_Fields> it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire id straight to its constant. Example: findByThriftId(7) gives DATA. Ids
         * outside 1 to 15, including 0 and negative values, give null rather than an exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return NETWORK_TYPE;
                case 2:
                    return LANGUAGE;
                case 3:
                    return CELLMMC;
                case 4:
                    return CELLMNC;
                case 5:
                    return CELLLAC;
                case 6:
                    return CELLCID;
                case 7:
                    return DATA;
                case 8:
                    return IMEI;
                case 9:
                    return MAC;
                case 10:
                    return PLATFORM;
                case 11:
                    return SCREEN;
                case 12:
                    return SIMCARD_TYPE;
                case 13:
                    return SIM;
                case 14:
                    return MODEL;
                case 15:
                    return VERSION_CODE;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id throws IllegalArgumentException with the id in the
         * message, for example "Field 16 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * The name must match the wire name exactly, case included, such as "simcardType". An
         * unknown name, or null, returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Every field starts absent: the bitfield is 0 and all references are null.
     */
    public OnlineCheckReplyPacket() {
    }

    /**
     * Copying the whole bitfield first carries over the presence of all six primitives, which is
     * why their values are copied without a check. An unset primitive brings its leftover value
     * too, but stays marked absent. Strings are shared because String is immutable. The payload is
     * duplicated with copyBinary, so the copy does not share bytes with the source.
     */
    public OnlineCheckReplyPacket(OnlineCheckReplyPacket other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.networkType = other.networkType;
        if (other.isSetLanguage()) {
            this.language = other.language;
        }
        this.cellmmc = other.cellmmc;
        this.cellmnc = other.cellmnc;
        this.celllac = other.celllac;
        this.cellcid = other.cellcid;
        if (other.isSetData()) {
            this.data = TBaseHelper.copyBinary(other.data);
        }
        if (other.isSetImei()) {
            this.imei = other.imei;
        }
        if (other.isSetMac()) {
            this.mac = other.mac;
        }
        if (other.isSetPlatform()) {
            this.platform = other.platform;
        }
        if (other.isSetScreen()) {
            this.screen = other.screen;
        }
        if (other.isSetSimcardType()) {
            this.simcardType = other.simcardType;
        }
        if (other.isSetSim()) {
            this.sim = other.sim;
        }
        if (other.isSetModel()) {
            this.model = other.model;
        }
        this.versionCode = other.versionCode;
    }

    @Override
    public OnlineCheckReplyPacket deepCopy() {
        return new OnlineCheckReplyPacket(this);
    }

    /**
     * Returns the object to the state of a new instance: presence bits cleared, primitives zeroed
     * and references nulled, so every isSet method then returns false.
     */
    @Override
    public void clear() {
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
        setVersionCodeIsSet(false);
        this.versionCode = 0;
    }

    public byte getNetworkType() {
        return this.networkType;
    }

    /**
     * Setters return this so calls can be chained. Example: new
     * OnlineCheckReplyPacket().setNetworkType((byte) 1).setVersionCode(3) marks bits 0 and 5,
     * giving a bitfield of 1 + 32 = 33.
     */
    public OnlineCheckReplyPacket setNetworkType(byte networkType) {
        this.networkType = networkType;
        setNetworkTypeIsSet(true);
        return this;
    }

    /**
     * Clears only bit 0. networkType keeps its value, which equals, write and toString then
     * ignore.
     */
    public void unsetNetworkType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __NETWORKTYPE_ISSET_ID);
    }

    public boolean isSetNetworkType() {
        return EncodingUtils.testBit(this.__isset_bitfield, __NETWORKTYPE_ISSET_ID);
    }

    /**
     * Changes only the presence bit, not the value. Passing true on a field that was never
     * assigned marks its default 0 as present, and write will then send that 0.
     */
    public void setNetworkTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __NETWORKTYPE_ISSET_ID, value);
    }

    public String getLanguage() {
        return this.language;
    }

    public OnlineCheckReplyPacket setLanguage(String language) {
        this.language = language;
        return this;
    }

    public void unsetLanguage() {
        this.language = null;
    }

    public boolean isSetLanguage() {
        return this.language != null;
    }

    /**
     * For reference fields presence is the null test, so true does nothing and false discards the
     * value. The only way to mark language present is to assign a non-null string.
     */
    public void setLanguageIsSet(boolean value) {
        if (!value) {
            this.language = null;
        }
    }

    public short getCellmmc() {
        return this.cellmmc;
    }

    public OnlineCheckReplyPacket setCellmmc(short cellmmc) {
        this.cellmmc = cellmmc;
        setCellmmcIsSet(true);
        return this;
    }

    public void unsetCellmmc() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CELLMMC_ISSET_ID);
    }

    public boolean isSetCellmmc() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CELLMMC_ISSET_ID);
    }

    public void setCellmmcIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CELLMMC_ISSET_ID, value);
    }

    public short getCellmnc() {
        return this.cellmnc;
    }

    public OnlineCheckReplyPacket setCellmnc(short cellmnc) {
        this.cellmnc = cellmnc;
        setCellmncIsSet(true);
        return this;
    }

    public void unsetCellmnc() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CELLMNC_ISSET_ID);
    }

    public boolean isSetCellmnc() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CELLMNC_ISSET_ID);
    }

    public void setCellmncIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CELLMNC_ISSET_ID, value);
    }

    public int getCelllac() {
        return this.celllac;
    }

    public OnlineCheckReplyPacket setCelllac(int celllac) {
        this.celllac = celllac;
        setCelllacIsSet(true);
        return this;
    }

    public void unsetCelllac() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CELLLAC_ISSET_ID);
    }

    public boolean isSetCelllac() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CELLLAC_ISSET_ID);
    }

    public void setCelllacIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CELLLAC_ISSET_ID, value);
    }

    public int getCellcid() {
        return this.cellcid;
    }

    public OnlineCheckReplyPacket setCellcid(int cellcid) {
        this.cellcid = cellcid;
        setCellcidIsSet(true);
        return this;
    }

    public void unsetCellcid() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __CELLCID_ISSET_ID);
    }

    public boolean isSetCellcid() {
        return EncodingUtils.testBit(this.__isset_bitfield, __CELLCID_ISSET_ID);
    }

    public void setCellcidIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __CELLCID_ISSET_ID, value);
    }

    /**
     * Before the backing array is returned, rightSize is applied and the result is stored back
     * into data. A buffer that covered only part of a larger array, or started at an offset, is
     * replaced by one whose array holds exactly its remaining bytes. The call therefore changes
     * this.data, and the returned array is the field's own storage, so writing into it changes the
     * packet.
     */
    public byte[] getData() {
        setData(TBaseHelper.rightSize(this.data));
        if (this.data == null) {
            return null;
        }
        return this.data.array();
    }

    /**
     * Returns the field as it is, without right-sizing, so its position, limit and backing array
     * are whatever the setter or reader supplied.
     */
    public ByteBuffer bufferForData() {
        return this.data;
    }

    /**
     * Wraps the caller's array without copying, so later changes to that array show in the packet;
     * null clears the field.
     */
    public OnlineCheckReplyPacket setData(byte[] data) {
        setData(data == null ? (ByteBuffer) null : ByteBuffer.wrap(data));
        return this;
    }

    public OnlineCheckReplyPacket setData(ByteBuffer data) {
        this.data = data;
        return this;
    }

    public void unsetData() {
        this.data = null;
    }

    public boolean isSetData() {
        return this.data != null;
    }

    public void setDataIsSet(boolean value) {
        if (!value) {
            this.data = null;
        }
    }

    public String getImei() {
        return this.imei;
    }

    public OnlineCheckReplyPacket setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public void unsetImei() {
        this.imei = null;
    }

    public boolean isSetImei() {
        return this.imei != null;
    }

    public void setImeiIsSet(boolean value) {
        if (!value) {
            this.imei = null;
        }
    }

    public String getMac() {
        return this.mac;
    }

    public OnlineCheckReplyPacket setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public void unsetMac() {
        this.mac = null;
    }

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

    public OnlineCheckReplyPacket setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public void unsetPlatform() {
        this.platform = null;
    }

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

    public OnlineCheckReplyPacket setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public void unsetScreen() {
        this.screen = null;
    }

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

    public OnlineCheckReplyPacket setSimcardType(String simcardType) {
        this.simcardType = simcardType;
        return this;
    }

    public void unsetSimcardType() {
        this.simcardType = null;
    }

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

    public OnlineCheckReplyPacket setSim(String sim) {
        this.sim = sim;
        return this;
    }

    public void unsetSim() {
        this.sim = null;
    }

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

    public OnlineCheckReplyPacket setModel(String model) {
        this.model = model;
        return this;
    }

    public void unsetModel() {
        this.model = null;
    }

    public boolean isSetModel() {
        return this.model != null;
    }

    public void setModelIsSet(boolean value) {
        if (!value) {
            this.model = null;
        }
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public OnlineCheckReplyPacket setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        setVersionCodeIsSet(true);
        return this;
    }

    public void unsetVersionCode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __VERSIONCODE_ISSET_ID);
    }

    public boolean isSetVersionCode() {
        return EncodingUtils.testBit(this.__isset_bitfield, __VERSIONCODE_ISSET_ID);
    }

    public void setVersionCodeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __VERSIONCODE_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field. Any other value is cast to
     * the field's boxed type (Byte, Short, Integer, String, or ByteBuffer for DATA), and a value
     * of another type throws ClassCastException. The typed setter then stores the value and, for
     * primitives, sets the presence bit.
     */
    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case NETWORK_TYPE:
                if (value == null) {
                    unsetNetworkType();
                    return;
                } else {
                    setNetworkType((Byte) value);
                    return;
                }
            case LANGUAGE:
                if (value == null) {
                    unsetLanguage();
                    return;
                } else {
                    setLanguage((String) value);
                    return;
                }
            case CELLMMC:
                if (value == null) {
                    unsetCellmmc();
                    return;
                } else {
                    setCellmmc((Short) value);
                    return;
                }
            case CELLMNC:
                if (value == null) {
                    unsetCellmnc();
                    return;
                } else {
                    setCellmnc((Short) value);
                    return;
                }
            case CELLLAC:
                if (value == null) {
                    unsetCelllac();
                    return;
                } else {
                    setCelllac((Integer) value);
                    return;
                }
            case CELLCID:
                if (value == null) {
                    unsetCellcid();
                    return;
                } else {
                    setCellcid((Integer) value);
                    return;
                }
            case DATA:
                if (value == null) {
                    unsetData();
                    return;
                } else {
                    setData((ByteBuffer) value);
                    return;
                }
            case IMEI:
                if (value == null) {
                    unsetImei();
                    return;
                } else {
                    setImei((String) value);
                    return;
                }
            case MAC:
                if (value == null) {
                    unsetMac();
                    return;
                } else {
                    setMac((String) value);
                    return;
                }
            case PLATFORM:
                if (value == null) {
                    unsetPlatform();
                    return;
                } else {
                    setPlatform((String) value);
                    return;
                }
            case SCREEN:
                if (value == null) {
                    unsetScreen();
                    return;
                } else {
                    setScreen((String) value);
                    return;
                }
            case SIMCARD_TYPE:
                if (value == null) {
                    unsetSimcardType();
                    return;
                } else {
                    setSimcardType((String) value);
                    return;
                }
            case SIM:
                if (value == null) {
                    unsetSim();
                    return;
                } else {
                    setSim((String) value);
                    return;
                }
            case MODEL:
                if (value == null) {
                    unsetModel();
                    return;
                } else {
                    setModel((String) value);
                    return;
                }
            case VERSION_CODE:
                if (value == null) {
                    unsetVersionCode();
                    return;
                } else {
                    setVersionCode((Integer) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the stored value boxed, whether or not the field is set, so an unset primitive
     * yields its leftover value (0 on a new packet). DATA goes through getData, so it returns a
     * byte[] and right-sizes the stored buffer as a side effect. A null argument throws
     * NullPointerException from the switch.
     */
    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NETWORK_TYPE:
                return Byte.valueOf(getNetworkType());
            case LANGUAGE:
                return getLanguage();
            case CELLMMC:
                return Short.valueOf(getCellmmc());
            case CELLMNC:
                return Short.valueOf(getCellmnc());
            case CELLLAC:
                return Integer.valueOf(getCelllac());
            case CELLCID:
                return Integer.valueOf(getCellcid());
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
            case VERSION_CODE:
                return Integer.valueOf(getVersionCode());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Checking for null first gives IllegalArgumentException instead of the NullPointerException
     * the switch would throw.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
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
            case VERSION_CODE:
                return isSetVersionCode();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Accepts any OnlineCheckReplyPacket, subclasses included because instanceof is used, and
     * passes it to the typed overload for the field-by-field comparison.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof OnlineCheckReplyPacket)) {
            return false;
        }
        return equals((OnlineCheckReplyPacket) that);
    }

    /**
     * Each field is compared by presence first. Both absent counts as equal whatever the stored
     * values, one present and one absent is unequal, and values are compared only when both are
     * present. Example: a new packet and one that had setCellmmc((short) 5) then unsetCellmmc()
     * are equal, because the leftover 5 is ignored. The data buffers are compared with
     * ByteBuffer.equals, which looks only at the bytes between position and limit.
     */
    public boolean equals(OnlineCheckReplyPacket that) {
        if (that == null) {
            return false;
        }
        boolean this_present_networkType = isSetNetworkType();
        boolean that_present_networkType = that.isSetNetworkType();
        if ((this_present_networkType || that_present_networkType) && (!this_present_networkType || !that_present_networkType || this.networkType != that.networkType)) {
            return false;
        }
        boolean this_present_language = isSetLanguage();
        boolean that_present_language = that.isSetLanguage();
        if ((this_present_language || that_present_language) && (!this_present_language || !that_present_language || !this.language.equals(that.language))) {
            return false;
        }
        boolean this_present_cellmmc = isSetCellmmc();
        boolean that_present_cellmmc = that.isSetCellmmc();
        if ((this_present_cellmmc || that_present_cellmmc) && (!this_present_cellmmc || !that_present_cellmmc || this.cellmmc != that.cellmmc)) {
            return false;
        }
        boolean this_present_cellmnc = isSetCellmnc();
        boolean that_present_cellmnc = that.isSetCellmnc();
        if ((this_present_cellmnc || that_present_cellmnc) && (!this_present_cellmnc || !that_present_cellmnc || this.cellmnc != that.cellmnc)) {
            return false;
        }
        boolean this_present_celllac = isSetCelllac();
        boolean that_present_celllac = that.isSetCelllac();
        if ((this_present_celllac || that_present_celllac) && (!this_present_celllac || !that_present_celllac || this.celllac != that.celllac)) {
            return false;
        }
        boolean this_present_cellcid = isSetCellcid();
        boolean that_present_cellcid = that.isSetCellcid();
        if ((this_present_cellcid || that_present_cellcid) && (!this_present_cellcid || !that_present_cellcid || this.cellcid != that.cellcid)) {
            return false;
        }
        boolean this_present_data = isSetData();
        boolean that_present_data = that.isSetData();
        if ((this_present_data || that_present_data) && (!this_present_data || !that_present_data || !this.data.equals(that.data))) {
            return false;
        }
        boolean this_present_imei = isSetImei();
        boolean that_present_imei = that.isSetImei();
        if ((this_present_imei || that_present_imei) && (!this_present_imei || !that_present_imei || !this.imei.equals(that.imei))) {
            return false;
        }
        boolean this_present_mac = isSetMac();
        boolean that_present_mac = that.isSetMac();
        if ((this_present_mac || that_present_mac) && (!this_present_mac || !that_present_mac || !this.mac.equals(that.mac))) {
            return false;
        }
        boolean this_present_platform = isSetPlatform();
        boolean that_present_platform = that.isSetPlatform();
        if ((this_present_platform || that_present_platform) && (!this_present_platform || !that_present_platform || !this.platform.equals(that.platform))) {
            return false;
        }
        boolean this_present_screen = isSetScreen();
        boolean that_present_screen = that.isSetScreen();
        if ((this_present_screen || that_present_screen) && (!this_present_screen || !that_present_screen || !this.screen.equals(that.screen))) {
            return false;
        }
        boolean this_present_simcardType = isSetSimcardType();
        boolean that_present_simcardType = that.isSetSimcardType();
        if ((this_present_simcardType || that_present_simcardType) && (!this_present_simcardType || !that_present_simcardType || !this.simcardType.equals(that.simcardType))) {
            return false;
        }
        boolean this_present_sim = isSetSim();
        boolean that_present_sim = that.isSetSim();
        if ((this_present_sim || that_present_sim) && (!this_present_sim || !that_present_sim || !this.sim.equals(that.sim))) {
            return false;
        }
        boolean this_present_model = isSetModel();
        boolean that_present_model = that.isSetModel();
        if ((this_present_model || that_present_model) && (!this_present_model || !that_present_model || !this.model.equals(that.model))) {
            return false;
        }
        boolean this_present_versionCode = isSetVersionCode();
        boolean that_present_versionCode = that.isSetVersionCode();
        if ((this_present_versionCode || that_present_versionCode) && (!this_present_versionCode || !that_present_versionCode || this.versionCode != that.versionCode)) {
            return false;
        }
        return true;
    }

    /**
     * Every instance gets the hash 0, so any two packets that equals reports as equal also have
     * equal hash codes.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders the packets field by field in id order and stops at the first difference. Within a
     * field an absent value sorts before a present one, because Boolean false compares below true.
     * Example: if only this packet has networkType set, the result is positive at the first step
     * and later fields are not examined. If the runtime classes differ, the class names decide the
     * order. A null argument throws NullPointerException at other.getClass().
     */
    @Override
    public int compareTo(OnlineCheckReplyPacket other) {
        int lastComparison;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isSetNetworkType()).compareTo(other.isSetNetworkType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Bytes compare as signed numbers, so (byte) -1 sorts before (byte) 1.
        if (isSetNetworkType() && (lastComparison = TBaseHelper.compareTo(this.networkType, other.networkType)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(other.isSetLanguage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguage() && (lastComparison = TBaseHelper.compareTo(this.language, other.language)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCellmmc()).compareTo(other.isSetCellmmc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellmmc() && (lastComparison = TBaseHelper.compareTo(this.cellmmc, other.cellmmc)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCellmnc()).compareTo(other.isSetCellmnc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellmnc() && (lastComparison = TBaseHelper.compareTo(this.cellmnc, other.cellmnc)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCelllac()).compareTo(other.isSetCelllac());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCelllac() && (lastComparison = TBaseHelper.compareTo(this.celllac, other.celllac)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCellcid()).compareTo(other.isSetCellcid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCellcid() && (lastComparison = TBaseHelper.compareTo(this.cellcid, other.cellcid)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetData()).compareTo(other.isSetData());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Buffers compare lexicographically over their remaining bytes, each byte treated as
        // signed.
        if (isSetData() && (lastComparison = TBaseHelper.compareTo(this.data, other.data)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetImei()).compareTo(other.isSetImei());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImei() && (lastComparison = TBaseHelper.compareTo(this.imei, other.imei)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetMac()).compareTo(other.isSetMac());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMac() && (lastComparison = TBaseHelper.compareTo(this.mac, other.mac)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPlatform()).compareTo(other.isSetPlatform());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPlatform() && (lastComparison = TBaseHelper.compareTo(this.platform, other.platform)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetScreen()).compareTo(other.isSetScreen());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetScreen() && (lastComparison = TBaseHelper.compareTo(this.screen, other.screen)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSimcardType()).compareTo(other.isSetSimcardType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSimcardType() && (lastComparison = TBaseHelper.compareTo(this.simcardType, other.simcardType)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSim()).compareTo(other.isSetSim());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSim() && (lastComparison = TBaseHelper.compareTo(this.sim, other.sim)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetModel()).compareTo(other.isSetModel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetModel() && (lastComparison = TBaseHelper.compareTo(this.model, other.model)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(other.isSetVersionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // The last field uses the inverted form of the same test. If versionCode is absent on both
        // sides, or the values match, the result is 0; otherwise the comparison value is returned.
        if (!isSetVersionCode() || (lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    /**
     * Returns null for an unknown id, as findByThriftId does.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the codec from the protocol's scheme class: tuple protocols get the tuple reader and
     * others get the tagged reader. A new scheme object is built on each call and keeps no state.
     * Reading fills this object in place and does not clear fields first.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Writing uses the same dispatch. The reader must use a protocol with the same scheme, because
     * the tagged and tuple formats cannot be read by each other's codec.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only the fields that are present, in id order, separated by ", ". The first flag
     * suppresses the separator before the first field listed; versionCode comes last, so the flag
     * is not updated there. Example: with only platform "x" and versionCode 2 set, the text is
     * OnlineCheckReplyPacket(platform:x, versionCode:2). An empty packet prints
     * OnlineCheckReplyPacket().
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineCheckReplyPacket(");
        boolean first = true;
        if (isSetNetworkType()) {
            sb.append("networkType:");
            sb.append(this.networkType);
            first = false;
        }
        if (isSetLanguage()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("language:");
            if (this.language == null) {
                sb.append("null");
            } else {
                sb.append(this.language);
            }
            first = false;
        }
        if (isSetCellmmc()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cellmmc:");
            sb.append(this.cellmmc);
            first = false;
        }
        if (isSetCellmnc()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cellmnc:");
            sb.append(this.cellmnc);
            first = false;
        }
        if (isSetCelllac()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("celllac:");
            sb.append(this.celllac);
            first = false;
        }
        if (isSetCellcid()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("cellcid:");
            sb.append(this.cellcid);
            first = false;
        }
        if (isSetData()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("data:");
            if (this.data == null) {
                sb.append("null");
            } else {
                // The payload is formatted by TBaseHelper, not by the buffer's own toString.
                TBaseHelper.toString(this.data, sb);
            }
            first = false;
        }
        if (isSetImei()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("imei:");
            if (this.imei == null) {
                sb.append("null");
            } else {
                sb.append(this.imei);
            }
            first = false;
        }
        if (isSetMac()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("mac:");
            if (this.mac == null) {
                sb.append("null");
            } else {
                sb.append(this.mac);
            }
            first = false;
        }
        if (isSetPlatform()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("platform:");
            if (this.platform == null) {
                sb.append("null");
            } else {
                sb.append(this.platform);
            }
            first = false;
        }
        if (isSetScreen()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("screen:");
            if (this.screen == null) {
                sb.append("null");
            } else {
                sb.append(this.screen);
            }
            first = false;
        }
        if (isSetSimcardType()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("simcardType:");
            if (this.simcardType == null) {
                sb.append("null");
            } else {
                sb.append(this.simcardType);
            }
            first = false;
        }
        if (isSetSim()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sim:");
            if (this.sim == null) {
                sb.append("null");
            } else {
                sb.append(this.sim);
            }
            first = false;
        }
        if (isSetModel()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("model:");
            if (this.model == null) {
                sb.append("null");
            } else {
                sb.append(this.model);
            }
            first = false;
        }
        if (isSetVersionCode()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("versionCode:");
            sb.append(this.versionCode);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks. Every field is optional, so the validate calls at the start of writing
     * and the end of standard reading never throw.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the packet in Thrift compact encoding instead of default field
     * serialization. Any TException is wrapped in IOException, the exception type
     * ObjectOutputStream callers expect.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clears the presence bits before reading, so only primitives found in the stream count as
     * set. Reference fields stay null unless the stream carries them, because no default field
     * data is read and the constructor does not run.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Factory for the tagged codec; each getScheme call returns a new instance with no state.
     */
    private static class OnlineCheckReplyPacketStandardSchemeFactory implements SchemeFactory {
        private OnlineCheckReplyPacketStandardSchemeFactory() {
        }

        public OnlineCheckReplyPacketStandardScheme getScheme() {
            return new OnlineCheckReplyPacketStandardScheme();
        }
    }

    private static class OnlineCheckReplyPacketStandardScheme extends StandardScheme<OnlineCheckReplyPacket> {
        private OnlineCheckReplyPacketStandardScheme() {
        }

        /**
         * Reads tagged fields until the stop marker (TType.STOP). Unknown ids, and known ids
         * with an unexpected type, are skipped, so data from other schema versions is still
         * accepted. Fields not in the input keep their prior state.
         */
        @Override
        public void read(TProtocol iprot, OnlineCheckReplyPacket struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // The stop marker ends the field list. Nothing follows it in this struct.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                // If an id appears twice in the input, the later value overwrites the earlier one.
                switch (schemeField.id) {
                    // Each case checks the wire type before reading. A wrong type is skipped with
                    // TProtocolUtil.skip, which consumes the whole value so the next
                    // readFieldBegin starts on a field header.
                    case 1:
                        if (schemeField.type != TType.BYTE) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.networkType = iprot.readByte();
                            struct.setNetworkTypeIsSet(true);
                            break;
                        }
                    case 2:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.language = iprot.readString();
                            // For reference fields this call does nothing when given true; the
                            // non-null value just assigned is what marks the field present.
                            struct.setLanguageIsSet(true);
                            break;
                        }
                    case 3:
                        if (schemeField.type != TType.I16) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.cellmmc = iprot.readI16();
                            struct.setCellmmcIsSet(true);
                            break;
                        }
                    case 4:
                        if (schemeField.type != TType.I16) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.cellmnc = iprot.readI16();
                            struct.setCellmncIsSet(true);
                            break;
                        }
                    case 5:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.celllac = iprot.readI32();
                            struct.setCelllacIsSet(true);
                            break;
                        }
                    case 6:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.cellcid = iprot.readI32();
                            struct.setCellcidIsSet(true);
                            break;
                        }
                    case 7:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.data = iprot.readBinary();
                            struct.setDataIsSet(true);
                            break;
                        }
                    case 8:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.imei = iprot.readString();
                            struct.setImeiIsSet(true);
                            break;
                        }
                    case 9:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.mac = iprot.readString();
                            struct.setMacIsSet(true);
                            break;
                        }
                    case 10:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.platform = iprot.readString();
                            struct.setPlatformIsSet(true);
                            break;
                        }
                    case 11:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.screen = iprot.readString();
                            struct.setScreenIsSet(true);
                            break;
                        }
                    case 12:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.simcardType = iprot.readString();
                            struct.setSimcardTypeIsSet(true);
                            break;
                        }
                    case 13:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.sim = iprot.readString();
                            struct.setSimIsSet(true);
                            break;
                        }
                    case 14:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.model = iprot.readString();
                            struct.setModelIsSet(true);
                            break;
                        }
                    case 15:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.versionCode = iprot.readI32();
                            struct.setVersionCodeIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // readFieldEnd runs after every field, skipped ones included, so the protocol's
                // per-field state stays in step with the input.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs only after the whole struct has been consumed, so the stream is
            // positioned past this struct even if a check were to fail.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, OnlineCheckReplyPacket struct) throws TException {
            // Validation runs before anything is written, so a failed check would leave the output
            // untouched. Fields are then written in id order, each only when present. For
            // reference fields the null test and the presence test are the same test.
            struct.validate();
            oprot.writeStructBegin(OnlineCheckReplyPacket.STRUCT_DESC);
            if (struct.isSetNetworkType()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.NETWORK_TYPE_FIELD_DESC);
                oprot.writeByte(struct.networkType);
                oprot.writeFieldEnd();
            }
            if (struct.language != null && struct.isSetLanguage()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.LANGUAGE_FIELD_DESC);
                oprot.writeString(struct.language);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCellmmc()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.CELLMMC_FIELD_DESC);
                oprot.writeI16(struct.cellmmc);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCellmnc()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.CELLMNC_FIELD_DESC);
                oprot.writeI16(struct.cellmnc);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCelllac()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.CELLLAC_FIELD_DESC);
                oprot.writeI32(struct.celllac);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCellcid()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.CELLCID_FIELD_DESC);
                oprot.writeI32(struct.cellcid);
                oprot.writeFieldEnd();
            }
            if (struct.data != null && struct.isSetData()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.DATA_FIELD_DESC);
                oprot.writeBinary(struct.data);
                oprot.writeFieldEnd();
            }
            if (struct.imei != null && struct.isSetImei()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.IMEI_FIELD_DESC);
                oprot.writeString(struct.imei);
                oprot.writeFieldEnd();
            }
            if (struct.mac != null && struct.isSetMac()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.MAC_FIELD_DESC);
                oprot.writeString(struct.mac);
                oprot.writeFieldEnd();
            }
            if (struct.platform != null && struct.isSetPlatform()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.PLATFORM_FIELD_DESC);
                oprot.writeString(struct.platform);
                oprot.writeFieldEnd();
            }
            if (struct.screen != null && struct.isSetScreen()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.SCREEN_FIELD_DESC);
                oprot.writeString(struct.screen);
                oprot.writeFieldEnd();
            }
            if (struct.simcardType != null && struct.isSetSimcardType()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.SIMCARD_TYPE_FIELD_DESC);
                oprot.writeString(struct.simcardType);
                oprot.writeFieldEnd();
            }
            if (struct.sim != null && struct.isSetSim()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.SIM_FIELD_DESC);
                oprot.writeString(struct.sim);
                oprot.writeFieldEnd();
            }
            if (struct.model != null && struct.isSetModel()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.MODEL_FIELD_DESC);
                oprot.writeString(struct.model);
                oprot.writeFieldEnd();
            }
            if (struct.isSetVersionCode()) {
                oprot.writeFieldBegin(OnlineCheckReplyPacket.VERSION_CODE_FIELD_DESC);
                oprot.writeI32(struct.versionCode);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's field loop; without it the reader would
            // take the next bytes as another field header.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Factory for the bitmask codec; each getScheme call returns a new instance with no state.
     */
    private static class OnlineCheckReplyPacketTupleSchemeFactory implements SchemeFactory {
        private OnlineCheckReplyPacketTupleSchemeFactory() {
        }

        public OnlineCheckReplyPacketTupleScheme getScheme() {
            return new OnlineCheckReplyPacketTupleScheme();
        }
    }

    private static class OnlineCheckReplyPacketTupleScheme extends TupleScheme<OnlineCheckReplyPacket> {
        private OnlineCheckReplyPacketTupleScheme() {
        }

        /**
         * Writes a 15-bit presence mask, then only the present values in id order, without ids or
         * types. The output is smaller than the tagged form, but both ends must share the exact
         * field list and order. Example: with only language and versionCode set, bits 1 and 14 are
         * on, and the body is the language string followed by the int. The cast works because
         * dispatch sends only tuple-scheme protocols here.
         */
        @Override
        public void write(TProtocol prot, OnlineCheckReplyPacket struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetNetworkType()) {
                optionals.set(0);
            }
            if (struct.isSetLanguage()) {
                optionals.set(1);
            }
            if (struct.isSetCellmmc()) {
                optionals.set(2);
            }
            if (struct.isSetCellmnc()) {
                optionals.set(3);
            }
            if (struct.isSetCelllac()) {
                optionals.set(4);
            }
            if (struct.isSetCellcid()) {
                optionals.set(5);
            }
            if (struct.isSetData()) {
                optionals.set(6);
            }
            if (struct.isSetImei()) {
                optionals.set(7);
            }
            if (struct.isSetMac()) {
                optionals.set(8);
            }
            if (struct.isSetPlatform()) {
                optionals.set(9);
            }
            if (struct.isSetScreen()) {
                optionals.set(10);
            }
            if (struct.isSetSimcardType()) {
                optionals.set(11);
            }
            if (struct.isSetSim()) {
                optionals.set(12);
            }
            if (struct.isSetModel()) {
                optionals.set(13);
            }
            if (struct.isSetVersionCode()) {
                optionals.set(14);
            }
            // Bit i stands for field id i + 1. The count 15 must match the readBitSet(15) on the
            // read side, or every later value is misread.
            oprot.writeBitSet(optionals, 15);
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
            if (struct.isSetVersionCode()) {
                oprot.writeI32(struct.versionCode);
            }
        }

        /**
         * Reads the mask, then the values in the same order write used. A clear bit leaves that
         * field as it was before the call, so reading into an object already in use can mix old
         * and new values.
         */
        @Override
        public void read(TProtocol prot, OnlineCheckReplyPacket struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(15);
            if (incoming.get(0)) {
                struct.networkType = iprot.readByte();
                struct.setNetworkTypeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.language = iprot.readString();
                struct.setLanguageIsSet(true);
            }
            if (incoming.get(2)) {
                struct.cellmmc = iprot.readI16();
                struct.setCellmmcIsSet(true);
            }
            if (incoming.get(3)) {
                struct.cellmnc = iprot.readI16();
                struct.setCellmncIsSet(true);
            }
            if (incoming.get(4)) {
                struct.celllac = iprot.readI32();
                struct.setCelllacIsSet(true);
            }
            if (incoming.get(5)) {
                struct.cellcid = iprot.readI32();
                struct.setCellcidIsSet(true);
            }
            if (incoming.get(6)) {
                struct.data = iprot.readBinary();
                struct.setDataIsSet(true);
            }
            if (incoming.get(7)) {
                struct.imei = iprot.readString();
                struct.setImeiIsSet(true);
            }
            if (incoming.get(8)) {
                struct.mac = iprot.readString();
                struct.setMacIsSet(true);
            }
            if (incoming.get(9)) {
                struct.platform = iprot.readString();
                struct.setPlatformIsSet(true);
            }
            if (incoming.get(10)) {
                struct.screen = iprot.readString();
                struct.setScreenIsSet(true);
            }
            if (incoming.get(11)) {
                struct.simcardType = iprot.readString();
                struct.setSimcardTypeIsSet(true);
            }
            if (incoming.get(12)) {
                struct.sim = iprot.readString();
                struct.setSimIsSet(true);
            }
            if (incoming.get(13)) {
                struct.model = iprot.readString();
                struct.setModelIsSet(true);
            }
            if (incoming.get(14)) {
                struct.versionCode = iprot.readI32();
                struct.setVersionCodeIsSet(true);
            }
        }
    }
}
