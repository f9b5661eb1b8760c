/*
 * Groups the string identifiers that describe one request: the action, the session, interaction,
 * party and execution ids, plus free context and the request origin. RestRequest carries an
 * instance alongside its serialized argument. Every field is an independent nullable string;
 * nothing here checks that any of them is set or consistent with the others.
 */
package com.zennotor.vcc.android.rest;

/**
 * No field is required, so a caller that fills only some of them leaves the rest null.
 */
public class RequestIdentifiers
{
	/**
	 * Action to perform.
	 */
	private String Action;

	/**
	 * Id of live session
	 */
	private String SessionId;

	/**
	 * Id of interaction.
	 */
	private String InteractionId;

	/**
	 * Id of party.
	 */
	private String PartyId;

	/**
	 * Id of execution.
	 */
	private String ExecutionId;

	/**
	 * Additional information describing the request.
	 */
	private String AdditionalContext;

	/**
	 * Describes the request origin.
	 */
	private String RequestOrigin;


	/**
	 * Returns null when no action has been set; the class never supplies a default.
	 */
	public String getAction()
	{
		return Action;
	}

	public String getAdditionalContext()
	{
		return AdditionalContext;
	}

	public String getExecutionId()
	{
		return ExecutionId;
	}

	public String getInteractionId()
	{
		return InteractionId;
	}

	public String getPartyId()
	{
		return PartyId;
	}

	public String getRequestOrigin()
	{
		return RequestOrigin;
	}

	public String getSessionId()
	{
		return SessionId;
	}

	public void setAction(String Action)
	{
		this.Action = Action;
	}

	public void setAdditionalContext(String AdditionalContext)
	{
		this.AdditionalContext = AdditionalContext;
	}

	public void setExecutionId(String ExecutionId)
	{
		this.ExecutionId = ExecutionId;
	}

	public void setInteractionId(String InteractionId)
	{
		this.InteractionId = InteractionId;
	}

	public void setPartyId(String PartyId)
	{
		this.PartyId = PartyId;
	}

	public void setRequestOrigin(String RequestOrigin)
	{
		this.RequestOrigin = RequestOrigin;
	}

	public void setSessionId(String SessionId)
	{
		this.SessionId = SessionId;
	}

	@Override
	public String toString()
	{
		// Prints all seven fields in a fixed order that differs from the order of the accessors,
		// and shows "null" for any field left unset.
		return "RequestIdentifiers: [Action: " + Action + ", SessionId: " + SessionId + ", InteractionId: " + InteractionId + ", PartyId: " + PartyId + ", ExecutionId: " + ExecutionId + ", AdditionalContext: " + AdditionalContext + ", RequestOrigin: " + RequestOrigin + "]";
	}
}
