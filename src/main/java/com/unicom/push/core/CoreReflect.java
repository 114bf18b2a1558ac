/*
 * Bridges this core to classes in the shell package by loading them by name through the Context's
 * class loader and calling their public methods reflectively. The callback methods look up a
 * ReceiveEvent method and invoke it on a caller-supplied instance. The message methods read and
 * write fields of a UnicomMessage instance, and the record methods call static methods on
 * PushReceiver or UnicomPushReceiver with a null target. Each reflective call sits in its own
 * try/catch that prints the failure, so a missing class or method makes that call do nothing
 * instead of throwing.
 */
package com.unicom.push.core;

import android.content.Context;

import com.unicom.push.core.helper.MessageStorageHelper;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class CoreReflect {

	/**
	 * Uses the context's class loader rather than Class.forName, so the lookup sees whatever
	 * classes that loader can load; an absent class surfaces as ClassNotFoundException to the
	 * caller's catch.
	 */
	private static Class<?> getClass(Context context, String classname) throws ClassNotFoundException{
		return context.getClassLoader().loadClass(classname);
	}
	
	 /**
	  * The instance must be a ReceiveEvent (or subclass); otherwise invoke throws
	  * IllegalArgumentException, which is caught and printed like any other failure.
	  */
	 public static void triggerCallbackOnConnectSuccess(Context context, Object instance){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");			
	         Method method = shellClass.getMethod("onConnectSuccess");
	         method.invoke(instance);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }
	 
	 public static void triggerCallbackOnConnectError(Context context, Object instance,int connectType,String msg){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");
	         // getMethod matches declared parameter types exactly, so the primitive int.class is
	         // required; connectType is autoboxed for invoke and unboxed again on the call.
	         Method method = shellClass.getMethod("onConnectError",int.class,String.class);
	         method.invoke(instance,connectType,msg);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }
	
	 public static void triggerCallbackOnError(Context context, Object instance,int errorCode){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");
	         Method method = shellClass.getMethod("onError",int.class);
	         method.invoke(instance,errorCode);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }
	 
	 public static void triggerCallbackOnReceive(Context context, Object instance,JSONObject params){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");
	         Method method = shellClass.getMethod("onReceive",JSONObject.class);
	         method.invoke(instance,params);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }
	 
	 public static void triggerCallbackOnReceiveAppSetting(Context context, Object instance,JSONObject params){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");
	         Method method = shellClass.getMethod("onReceiveAppSetting",JSONObject.class);
	         method.invoke(instance,params);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }
	 
	 public static void triggerCallbackOnUpdateAvailable(Context context, Object instance,String url,String md5){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.ReceiveEvent");
	         Method method = shellClass.getMethod("onUpdateAvailable",String.class,String.class);
	         method.invoke(instance,url,md5);
		 }catch(Exception e){
			 e.printStackTrace();
		 }         
	 }

	 /**
	  * Copies six fields from obj onto a UnicomMessage instance through its setters, then derives
	  * the delay from obj, applies it to both obj and the instance, and persists obj. A setter
	  * failure stops the remaining setters but not the steps after the try.
	  */
	 public static void convertJSON2Message(Context context, JSONObject obj,Object instance){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.model.UnicomMessage");
	         Method method = shellClass.getMethod("setMessageId",int.class);
	         method.invoke(instance,MessageStorageHelper.getMessageId(obj));			
	         method = shellClass.getMethod("setSdkVersion",int.class);
	         method.invoke(instance,MessageStorageHelper.getSDKVersion(obj));
	         method = shellClass.getMethod("setReceived",long.class);
	         method.invoke(instance,MessageStorageHelper.getMesReceived(obj));	         
	         method = shellClass.getMethod("setAppkey",String.class);
	         method.invoke(instance,MessageStorageHelper.getAppkey(obj));
	         method = shellClass.getMethod("setChannelId",String.class);
	         method.invoke(instance,MessageStorageHelper.getChannelId(obj));
	         method = shellClass.getMethod("setPushInfo",String.class);
	         method.invoke(instance,MessageStorageHelper.getPushInfo(obj));	         
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 // These steps are outside the try, so they run even when reflection failed partway, and
		 // any exception thrown here reaches the caller instead of being printed.
		 long delay = MessageStorageHelper.getDelay(obj);
		 MessageStorageHelper.updateShow(obj, delay);
		 setDelay(context, instance, delay);
		 MessageStorageHelper.getInstance(context).writeMesContent(obj);
	 }

	 public static void setDelay(Context context, Object instance,long delay){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.model.UnicomMessage");
	         Method method = shellClass.getMethod("setDelay",long.class);
	         method.invoke(instance,delay);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	 
	 public static long getDelay(Context context, Object instance){
		 long delay=0;
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.model.UnicomMessage");
	         Method method = shellClass.getMethod("getDelay");
	         // invoke returns the primitive long boxed as a Long, which the cast unboxes; on any
	         // failure, including a null or non-Long result, delay stays 0 and 0 is returned.
	         delay = (Long)method.invoke(instance);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		 return delay;
	 }
	 
	 public static void addDelay(Context context, Object instance,long addTime){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.model.UnicomMessage");
	         Method method = shellClass.getMethod("addDelay",long.class);
	         method.invoke(instance,addTime);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }

	 /**
	  * sendClearSync is static, so invoke gets a null target. A missing PushReceiver class is
	  * ignored silently, while other failures are printed.
	  */
	 public static void clearRecord(Context context){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.PushReceiver");
	         Method method = shellClass.getMethod("sendClearSync",Context.class);
	         method.invoke(null,context);
		 }catch(ClassNotFoundException e){
			 // shell has no PushReceiver: nothing to do
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	 
	 /**
	  * Same call on UnicomPushReceiver, but without the separate ClassNotFoundException branch, so
	  * a missing class is printed too.
	  */
	 public static void clearRecordForOldVersion(Context context){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.UnicomPushReceiver");
	         Method method = shellClass.getMethod("sendClearSync",Context.class);
	         method.invoke(null,context);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }	 
	 /**
	  * Static call with a null target; ClassNotFoundException is swallowed silently, while a
	  * missing method or a failure inside the call is printed.
	  */
	 public static void sendAddExpired(Context context,JSONObject obj){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.PushReceiver");
	         Method method = shellClass.getMethod("sendAddExpired",Context.class,JSONObject.class);
	         method.invoke(null,context,obj);
		 }catch(ClassNotFoundException e){
			 // shell has no PushReceiver: nothing to do
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }

	 /**
	  * Static sendAddExpired on UnicomPushReceiver; every failure, including an absent class, is
	  * printed.
	  */
	 private static void sendAddExpiredForOldVersion(Context context,JSONObject obj){
		 try{
			 Class<?> shellClass = getClass(context,"com.unicom.push.shell.UnicomPushReceiver");
	         Method method = shellClass.getMethod("sendAddExpired",Context.class,JSONObject.class);
	         method.invoke(null,context,obj);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
}
