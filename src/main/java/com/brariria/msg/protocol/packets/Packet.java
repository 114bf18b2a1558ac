/*
 * Holds one protocol message as a head plus a Thrift struct body, along with resend bookkeeping
 * values (factor time, send time, resend flag and resend count) that are only stored and returned
 * here.
 */
package com.brariria.msg.protocol.packets;

import com.brariria.msg.protocol.utils.Crypter;

import org.apache.thrift.TBase;

public class Packet {

	protected static final Crypter mCrypter = new Crypter();
	protected int mFactorTime;
	protected long mSendTime;
	protected byte mResendFlag =0;
	protected int mResendTimes = 0;
	public void setmFactorTime(int mFactorTime) {
		this.mFactorTime = mFactorTime;
	}
	public void setmSendTime(long mSendTime) {
		this.mSendTime = mSendTime;
	}
	public void mResendFlagAutoIncreasing(){
		// Byte arithmetic wraps: after 127 the next increment yields -128.
		mResendFlag++;
	}
	public byte getmResendFlag() {
		return mResendFlag;
	}
	public int getmResendTimes() {
		return mResendTimes;
	}
	
	public void setmResendTimes(int mResendTimes) {
		this.mResendTimes = mResendTimes;
	}
	public long getmSendTime() {
		return mSendTime;
	}
	public int getmFactorTime() {
		return mFactorTime;
	}
	

	protected PacketHead head;
	
	protected TBase content;
	
	/**
	 * Leaves head and content null; PacketCodec.decode creates packets this way and fills both
	 * through the setters.
	 */
	protected Packet(){
		
	}
	
	/**
	 * 使用这个构造函数后，仍然需要setContent
	 */
	public Packet(byte ver,byte order,int seq){
		head = new PacketHead();
		head.setVersion(ver).setOrder(order).setSeq(seq);
	}
	
	/**
	 * Sets only order and seq; the version keeps whatever value PacketHead starts with.
	 */
	public Packet(byte order,int seq){
		head = new PacketHead();
		head.setOrder(order).setSeq(seq);
	}
	public Packet(PacketHead head, TBase content) {
		this.head = head;
		this.content = content;
	}

	public PacketHead getHead() {
		return head;
	}
	public Packet setHead(PacketHead head) {
		this.head = head;return this;
	}
	public TBase getContent() {
		return content;
	}
	public Packet setContent(TBase content) {
		this.content = content;return this;
	}
	
}
