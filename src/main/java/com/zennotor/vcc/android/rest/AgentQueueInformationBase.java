/*
 * Holds an agent's login, display name, flags for video, audio and chat support, and a Double of
 * queue information. Each field has its own unchecked getter and setter, and toString prints all
 * six in declaration order. AgentQueueInformationSlim extends this class and nests this toString
 * inside its own.
 */
package com.zennotor.vcc.android.rest;

public class AgentQueueInformationBase {
	private String DomainLogin;
	private String DisplayName;
	private boolean VideoSupported;
	private boolean AudioSupported;
	private boolean ChatSupported;
	/**
	 * A boxed Double, unlike the boolean flags, so it stays null until set and getQueueInformation
	 * can return null; unboxing that into a double throws NullPointerException.
	 */
	private Double QueueInformation;

	public boolean getAudioSupported() {
		return  AudioSupported;
	} 

	public boolean getChatSupported() {
		return  ChatSupported;
	} 

	public String getDisplayName() {
		return  DisplayName;
	} 

	public String getDomainLogin() {
		return  DomainLogin;
	} 

	public Double getQueueInformation() {
		return  QueueInformation;
	} 

	public boolean getVideoSupported() {
		return  VideoSupported;
	} 

	public void setAudioSupported(boolean audioSupported) {
		this.AudioSupported = audioSupported;
	} 

	public void setChatSupported(boolean chatSupported) {
		this.ChatSupported = chatSupported;
	} 

	public void setDisplayName(String displayName) {
		this.DisplayName = displayName;
	} 

	public void setDomainLogin(String domainLogin) {
		this.DomainLogin = domainLogin;
	} 

	public void setQueueInformation(Double queueInformation) {
		this.QueueInformation = queueInformation;
	} 

	public void setVideoSupported(boolean videoSupported) {
		this.VideoSupported = videoSupported;
	} 

	@Override
	public String toString() {
		return "AgentQueueInformationBase: [" +
			"DomainLogin: " + DomainLogin +
			", DisplayName: " + DisplayName +
			", VideoSupported: " + VideoSupported +
			", AudioSupported: " + AudioSupported +
			", ChatSupported: " + ChatSupported +
			", QueueInformation: " + QueueInformation + "]";
		} 
	}
