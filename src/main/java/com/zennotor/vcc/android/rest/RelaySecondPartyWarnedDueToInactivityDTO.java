/*
 * Holds whether the chat is continuous and the client platform, both set and read through
 * accessors.
 */
package com.zennotor.vcc.android.rest;

public class RelaySecondPartyWarnedDueToInactivityDTO
{
	private boolean IsContinuousChat;
	private ClientPlatform Platform;

	/**
	 * The accessor keeps the "Is" prefix of the field name; the value is false until set.
	 */
	public boolean getIsContinuousChat()
	{
		return IsContinuousChat;
	}

	public ClientPlatform getPlatform()
	{
		return Platform;
	}

	public void setIsContinuousChat(boolean IsContinuousChat)
	{
		this.IsContinuousChat = IsContinuousChat;
	}

	public void setPlatform(ClientPlatform Platform)
	{
		this.Platform = Platform;
	}

	@Override
	public String toString()
	{
		return "RelaySecondPartyWarnedDueToInactivityDTO: [Platform: " + Platform + ", IsContinuousChat: " + IsContinuousChat + "]";
	}
}
