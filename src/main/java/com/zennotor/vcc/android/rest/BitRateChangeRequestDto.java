/*
 * Pairs a request timestamp with a requested bit rate in kbps. The Date is stored and returned as
 * the same object, so a caller who later mutates it changes this request; the int rate is 0 until
 * set.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

public class BitRateChangeRequestDto {
	private Date RequestTimeStamp;
	private int RequestedBitRateKbps;

	public Date getRequestTimeStamp() {
		return  RequestTimeStamp;
	} 

	public int getRequestedBitRateKbps() {
		return  RequestedBitRateKbps;
	} 

	public void setRequestTimeStamp(Date requestTimeStamp) {
		this.RequestTimeStamp = requestTimeStamp;
	} 

	public void setRequestedBitRateKbps(int requestedBitRateKbps) {
		this.RequestedBitRateKbps = requestedBitRateKbps;
	} 

	@Override
	public String toString() {
		return "BitRateChangeRequestDto: [" +
			"RequestTimeStamp: " + RequestTimeStamp +
			", RequestedBitRateKbps: " + RequestedBitRateKbps + "]";
		} 
	}
