/*
 * Keeps a main and an assistant domain in a MsgSharedStore file, under the given key plus a
 * "_main" or "_assistant" suffix. The constructor writes both values at once, so any earlier
 * stored values for the key are overwritten. When no assistant domain is given, the main one is
 * used for both. Reads return null when the key or context is missing. Writes throw
 * IllegalStateException in that case, which also makes the constructor throw. exchangeDomain swaps
 * the two stored values.
 */
package com.unicom.android.msg.protocol.net;

import android.content.Context;
import android.text.TextUtils;

import com.unicom.android.msg.protocol.utils.MsgSharedStore;

public class MsgDomainHelper {
	private Context mContext;
	private String mkey = null;
	private String mMainDomain = null;
	private String mAssistantDomain = null;
	private MsgSharedStore sharedStore = null;
	private String mStoreFileName = "msg_domainhelper";
	private String mMainKey = "_main";
	private String mAssKey = "_assistant";
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param key
	 * @param mainDomain
	 * @param assistantDomain
	 */
	public MsgDomainHelper(Context context,String key,String mainDomain,String assistantDomain){
		this.mContext = context;
		this.mkey = key;
		this.mMainDomain = mainDomain;
		this.mAssistantDomain = assistantDomain;
		if (sharedStore == null) {
			sharedStore = new MsgSharedStore(context, mStoreFileName);
		}
		// initDomain's saves throw from here when key or context is null.
		this.initDomain();
	}
	/**
	 * 初始化域名
	 */
	private void initDomain() {
		// 设置主域名
		saveMainDomain(mMainDomain);
		if (TextUtils.isEmpty(mAssistantDomain)) {
			saveAssistantDomain(mMainDomain);
		} else {
			// 设置备用域名
			saveAssistantDomain(mAssistantDomain);
		}
	}

	/**
	 * 得到本地存储的域名
	 * 
	 * @see #saveMainDomain(String)
	 * @see #saveAssistantDomain(String)
	 * @return Null - 域名不存在
	 */
	public String getMainDomain(){
		String domain = null;
		if(mkey != null && mContext != null){
			// null means the key or context is missing, or nothing is stored yet.
			domain = sharedStore.getString(mkey + mMainKey, null);
		}
		return domain;
	}
	
	/**
	 * 保存主用域名
	 */
	public void saveMainDomain(String url){
		if(mkey != null && mContext != null){
			sharedStore.putString(mkey + mMainKey, url);
			sharedStore.commit();
		}else {
			throw new IllegalStateException("Cannot saveMainDomain : the value of key is nil.");
		}		
	}
	
	/**
	 * 获取备用域名
	 * @return
	 */

	public String getAssistantDomain(){
		String domain = null;
		if(mkey != null && mContext != null){
			domain = sharedStore.getString(mkey + mAssKey, null);
		}
		return domain;
	}

	
	/**
	 * 保存备用域名
	 */
	public void saveAssistantDomain(String url)
	{
		if(mkey != null && mContext != null){
			sharedStore.putString(mkey + mAssKey, url);
			sharedStore.commit();
		}else {
			throw new IllegalStateException("Cannot saveAssistantDomain : the value of key is nil.");
		}	
	}
	/**
	 * 交换域名
	 */
	
	public void exchangeDomain() {
		// Each save commits separately. For example, main "a" and assistant "b" become main "b"
		// and assistant "a".
		String tempMain = this.getMainDomain();
		String tempAss = this.getAssistantDomain();
		this.saveMainDomain(tempAss);
		this.saveAssistantDomain(tempMain);
	}
		
}
