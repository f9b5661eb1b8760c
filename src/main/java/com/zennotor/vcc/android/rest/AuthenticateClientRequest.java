/*
 * Carries one authentication attempt: login, password and token strings, the AuthenticationStep it
 * belongs to, the AuthenticationCredentialType supplied, and an AuthenticationId. Every field
 * starts null and has an unchecked setter, so callers choose which fields to fill for a given
 * step; toString prints all six in declaration order.
 */
package com.zennotor.vcc.android.rest;

public class AuthenticateClientRequest {
	private String Login;
	private String Password;
	private String Token;
	/**
	 * Step and CredentialType are separate enums whose codes differ: Token is 4 as a step but 6 as
	 * a credential type.
	 */
	private AuthenticationStep Step;
	private AuthenticationCredentialType CredentialType;
	private String AuthenticationId;

	public String getAuthenticationId() {
		return  AuthenticationId;
	} 

	public AuthenticationCredentialType getCredentialType() {
		return  CredentialType;
	} 

	public String getLogin() {
		return  Login;
	} 

	public String getPassword() {
		return  Password;
	} 

	public AuthenticationStep getStep() {
		return  Step;
	} 

	public String getToken() {
		return  Token;
	} 

	public void setAuthenticationId(String authenticationId) {
		this.AuthenticationId = authenticationId;
	} 

	public void setCredentialType(AuthenticationCredentialType credentialType) {
		this.CredentialType = credentialType;
	} 

	public void setLogin(String login) {
		this.Login = login;
	} 

	public void setPassword(String password) {
		this.Password = password;
	} 

	public void setStep(AuthenticationStep step) {
		this.Step = step;
	} 

	public void setToken(String token) {
		this.Token = token;
	} 

	@Override
	public String toString() {
		return "AuthenticateClientRequest: [" +
			"Login: " + Login +
			", Password: " + Password +
			", Token: " + Token +
			", Step: " + Step +
			", CredentialType: " + CredentialType +
			", AuthenticationId: " + AuthenticationId + "]";
		} 
	}
