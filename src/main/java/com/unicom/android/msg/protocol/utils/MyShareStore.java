/*
 * Stores typed values as one JSON array of single-key objects in a file that FileOperation reads
 * and rewrites, for example [{"a":1},{"b":"x"}]. Each getter reads the whole file, parses it and
 * scans the entries in order, comparing only the first key of each object, and returns the first
 * match or a fallback. write checks the runtime type of the value and hands it to dealData, which
 * rebuilds the array with the entry replaced or appended and writes it back whole; remove rebuilds
 * it without the key. Every public method is static synchronized on the class, so within this
 * process one read-modify-write finishes before the next starts.
 */
package com.unicom.android.msg.protocol.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于文件的键值存储
 *  数据格式:[{key:String},{key:int}]
 */
public class MyShareStore {
    private static final String TAG = MyShareStore.class.getName();

    /** 得到int  */
    private static final int TYPE_INT = 0;
    /** 得到String  */
    private static final int TYPE_STR = 1;
    /** 得到long  */
    private static final int TYPE_LONG = 2;
    /** 得到boolean  */
    private static final int TYPE_BOOL = 3;
    /**得到float*/
    private static final int TYPE_FLOAT = 4;
    /**其它*/
    private static final int TYPE_OTHER = 5;

    /**
     * Returns def when the file text is null or empty, when no entry matches, or when the matched
     * value cannot be read as an int, because the JSONException is caught and result still holds
     * def.
     */
    public static synchronized int getInt(Context context, String key, int def) {

        int result=def;
        try {

            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey = String.valueOf(obj.keys().next()).trim();
                        if(newKey.equals(key)){
                            result=obj.getInt(key);
                            // The scan stops at the first match, so if the key appears more than
                            // once the earliest entry wins.
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null when the file is empty, the key is absent or the JSON cannot be parsed.
     */
    public static synchronized String getString(Context context, String key) {
        String result = null;
        try {
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if(newKey .equals(key)){
                            result=obj.getString(key);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does the same lookup as the two-argument getString but falls back to def, and it logs the
     * whole parsed array at error level on every call.
     */
    public static synchronized String getString(Context context, String key, String def) {
        String result = def;
        try {
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                MsgLogger.e(TAG,"total = "+jsonArray);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if(newKey .equals(key)){
                            result=obj.getString(key);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches every Exception, not only JSONException, so any failure while reading or parsing
     * yields false. A missing key also yields false, so a caller cannot tell the two cases apart.
     */
    public static synchronized boolean getBoolean(Context context, String key) {
        boolean result = false;
        try {
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if(newKey .equals(key)){
                            result=obj.getBoolean(key);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns def when the key is absent or its value cannot be read as a long.
     */
    public static synchronized long getLong(Context context, String key,
                                                 long def) {
        long result=def;
        try {
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if(newKey .equals(key)){
                            result=obj.getLong(key);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Reads the raw value with get and reparses its text, so a stored 1.5, which the parser holds
     * as a double, comes back as 1.5f. def is returned when the key is absent or the JSON cannot
     * be parsed.
     */
    public static synchronized float getFloat(Context context, String key,
                                              float def) {
        float result=def;
        try {
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if(newKey .equals(key)){
                            result=Float.valueOf(String.valueOf(obj.get(key)));
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * @param context
     * @param key
     * @param value
     *            只可以是integer,string,long,boolean,float
     */
    public static synchronized void write(Context context, String key, Object value) {

        // Dispatches on the runtime class: Integer, String, Long, Boolean and Float values are
        // stored. Anything else, including null, reaches the default branch, which only logs and
        // writes nothing.
        int type = checkMyType(value);
        switch (type) {
            case TYPE_INT:
                // Each case turns the value into text and parses it back into the primitive, for
                // example Integer 7 becomes "7" and then 7, so dealData receives an int, long,
                // boolean or float that JSONObject.put stores as a JSON number or boolean.
                int iValue = Integer.valueOf(String.valueOf(value));
                dealData(context, key, iValue);
                break;
            case TYPE_STR:
                String sValue = String.valueOf(value);
                dealData(context, key, sValue);
                break;
            case TYPE_BOOL:
                boolean bValue = Boolean.parseBoolean(String.valueOf(value));
                dealData(context, key, bValue);
                break;
            case TYPE_LONG:
                long lValue = Long.parseLong(String.valueOf(value));
                dealData(context, key, lValue);
                break;
            case TYPE_FLOAT:
                float fValue = Float.valueOf(String.valueOf(value));
                dealData(context, key, fValue);
                break;
            default:
                MsgLogger.e(TAG, "No Such Type !");
                break;
        }

    }

    /**
     * Not synchronized itself; it is only called from write, which holds the class lock for the
     * whole read-modify-write. Every entry whose first key equals key is replaced in place by a
     * fresh one-key object, and if none matched, the new entry is appended at the end. Example:
     * with [{"a":1},{"b":2}], writing b=5 gives [{"a":1},{"b":5}], while writing c=3 gives
     * [{"a":1},{"b":2},{"c":3}]. The rebuilt array is passed to writeSDFile as a whole.
     */
    private static <T> void dealData(Context context, String key, T v) {

        try {
            String total = FileOperation.readByBuffered(context);
            // When the read returns null, nothing is written. An empty read starts a new array
            // that holds only this entry.
            if (total != null && total.length() >= 0) {
                if (total.length() == 0 ||  "".equals(total)) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.put(key, v);
                    jsonArray.put(obj);
                    FileOperation.writeSDFile(context, jsonArray
                            .toString(), false);

                } else {
                    JSONArray jsonArray = new JSONArray(total);
                    if (jsonArray != null && jsonArray.length() >= 0) {

                        // isNull stays true until some entry matches key, and it decides whether
                        // the new entry must be appended after the last element.
                        boolean isNull = true;

                        List<JSONObject> jsonList = new ArrayList<JSONObject>();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);
                            Iterator iterator = obj.keys();
                            String newKey=String.valueOf(iterator.next());
                            // The loop does not stop at a match, so every duplicate entry for the
                            // key is replaced with the new value.
                            if (newKey.equals(key)) {
                                isNull = false;
                                JSONObject newObj = new JSONObject();
                                newObj.put(key, v);
                                jsonList.add(newObj);

                            } else {
                                jsonList.add(obj);
                            }
                            // Runs on the last iteration after that element has been copied, which
                            // places the new entry at the end of the list.
                            if (isNull && i == jsonArray.length() - 1) {
                                JSONObject newObj = new JSONObject();
                                newObj.put(key, v);
                                jsonList.add(newObj);
                            }
                        }
                        // 空数组时直接追加新数据
                        if (jsonArray.length() == 0) {
                            JSONObject newObj = new JSONObject();
                            newObj.put(key, v);
                            jsonList.add(newObj);
                        }
                        // The array is built from the list, so the untouched entries keep their
                        // original order.
                        JSONArray array = new JSONArray(jsonList);
                        FileOperation.writeSDFile(context, array.toString(), false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 顾名思义。获取数据类型
     *
     * @param v
     * @return
     */
    private static int checkMyType(Object v) {
        // Each instanceof test matches only its own boxed class, so a Short, a Double or null
        // falls through to TYPE_OTHER.
        if (v instanceof Integer)
            return TYPE_INT;
        if (v instanceof String)
            return TYPE_STR;
        if (v instanceof Long)
            return TYPE_LONG;
        if (v instanceof Boolean)
            return TYPE_BOOL;
        if(v instanceof Float){
        	return TYPE_FLOAT;
        }
        return TYPE_OTHER;
    }

    /**
     * Keeps each entry whose first key differs from key, so every duplicate of the key is dropped,
     * and writes the rest back. An absent or empty file is left untouched, while a key that is not
     * present still causes the unchanged array to be rewritten.
     */
    public static synchronized void remove(Context context, String key) {
        try {
            MsgLogger.e(TAG,"MyShareStore---  remove--"+key);
            String total = FileOperation.readByBuffered(context);
            if (total != null && total.length() > 0 && !"".equals(total)) {
                JSONArray jsonArray = new JSONArray(total);
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<JSONObject> jsonList = new ArrayList<JSONObject>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String newKey=String.valueOf(obj.keys().next());
                        if (!newKey.equals(key)) {
                            jsonList.add(obj);
                        }
                    }
                    JSONArray array = new JSONArray(jsonList);
                    FileOperation.writeSDFile(context, array.toString(), false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
