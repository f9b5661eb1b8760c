/*
 * Holds an array of MessageInfo plus an IsComposite flag. The array is kept and returned as the
 * same reference, and toString prints MessageInfos first via Arrays.toString, which renders a null
 * array as null.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class BusinessExceptionMessageInfoContainer {
	private boolean IsComposite;
	private MessageInfo[] MessageInfos;

	public boolean getIsComposite() {
		return  IsComposite;
	} 

	public MessageInfo[] getMessageInfos() {
		return  MessageInfos;
	} 

	public void setIsComposite(boolean isComposite) {
		this.IsComposite = isComposite;
	} 

	public void setMessageInfos(MessageInfo[] messageInfos) {
		this.MessageInfos = messageInfos;
	} 

	@Override
	public String toString() {
		return "BusinessExceptionMessageInfoContainer: [" +
			"MessageInfos: " + Arrays.toString(MessageInfos) +
			", IsComposite: " + IsComposite + "]";
		} 
	}
