/*
 * Static helpers for comma-joined strings, one-shot alarms set relative to now, and flattening a
 * JSON object string into a string map.
 */
package com.unicom.android.msg.protocol.constant;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Constant {
	public static final String SEPERATOR_COMMA = ",";
	
	public static boolean isEmpty(String str) {
	    return str == null || str.length() == 0;
	}
	
	public static String combine( String origin, String val ) {
	    return combine( origin, val, SEPERATOR_COMMA );
	}
	
	/**
	 * An empty or null val returns origin unchanged. For example, ("a", "b") gives "a,b", and
	 * (null, "b") gives "b".
	 */
	public static String combine( String origin, String val, String seperate ) {
	    if( !isEmpty( val ) )
	    {
		    if( isEmpty( origin ) ) origin = val;
			else origin += seperate + val;
	    }
	    return origin;
	}
	
	public static ArrayList<String> divide( String val ) {
		return divide( val,  SEPERATOR_COMMA );
	}
	
	/**
	 * The separator is passed to String.split, so it is read as a regular expression. A null or
	 * empty val gives an empty list, and "a,b" gives [a, b].
	 */
	public static ArrayList<String> divide( String val, String seperate ) {
		ArrayList<String> ret = new ArrayList<String>();
		if( !isEmpty( val ) )
		{
			String[] vals = val.split( seperate );
			for( String string : vals )
				ret.add(string);
		}
		return ret;
	}
	/**
	 * 启动一个闹铃
	 * @param cxt
	 * @param type
	 * @param triggerAtMillis
	 * @param operation
	 */
	public static void addAlarm( Context cxt, int type, long triggerAtMillis, PendingIntent operation ) {
		AlarmManager mgr=(AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);  
	    // triggerAtMillis is a delay added to the current wall-clock time, not an absolute time;
	    // e.g. 5000 fires about five seconds from now.
	    mgr.set(type, System.currentTimeMillis() + triggerAtMillis, operation );  
	}
	/**
	 * 取消闹钟
	 * @param cxt
	 * @param operation
	 */
	public static void cancelAlarm( Context cxt, PendingIntent operation ) {
		AlarmManager mgr=(AlarmManager)cxt.getSystemService(Context.ALARM_SERVICE);  
	    mgr.cancel(operation);
	}
	public static HashMap<String,String> convertJSONStrToMap( String params ){
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			// null input yields an empty map. A parse error is caught and printed, and the map
			// comes back with whatever entries were already added.
			if( params == null )
				return map;
			JSONObject jsonObject = new JSONObject( params );
			Iterator<String> iterator = jsonObject.keys();
			while( iterator.hasNext() )
			{
				String key = String.valueOf( iterator.next() );
				map.put( key , jsonObject.getString( key ) );
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return map;
	}
}
