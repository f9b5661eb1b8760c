/*
 * Maps one participant entry of a meeting reply, keyed by the JSON names in each @SerializedName;
 * ScheduleMeetInfo.Data holds a list of these.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class Participants
{
	/**
	 * The fields are public as well as having getters and setters, so callers may read or write
	 * them directly, and the accessors add no checks.
	 */
	@SerializedName("email")
	public String  email;
	/**
	 * A primitive boolean, so an entry without a host key reads as false rather than null.
	 */
	@SerializedName("host")
	public boolean host;
	@SerializedName("id")
	public String  id;
	@SerializedName("name")
	public String  name;
	@SerializedName("org_id")
	public String  org_id;
	@SerializedName("roster_id")
	public String  roster_id;
	/**
	 * starts is kept as the raw string from the reply; nothing here parses it into a time.
	 */
	@SerializedName("starts")
	public String  starts;
	@SerializedName("status")
	public String  status;
	@SerializedName("unique_id")
	public String  unique_id;

	public String getEmail()
	{
		return email;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getOrg_id()
	{
		return org_id;
	}

	public String getRoster_id()
	{
		return roster_id;
	}

	public String getStarts()
	{
		return starts;
	}

	public String getStatus()
	{
		return status;
	}

	public String getUnique_id()
	{
		return unique_id;
	}

	public boolean isHost()
	{
		return host;
	}

	public void setEmail(final String email)
	{
		this.email = email;
	}

	public void setHost(final boolean host)
	{
		this.host = host;
	}

	public void setId(final String id)
	{
		this.id = id;
	}

	public void setName(final String name)
	{
		this.name = name;
	}

	public void setOrg_id(final String org_id)
	{
		this.org_id = org_id;
	}

	public void setRoster_id(final String roster_id)
	{
		this.roster_id = roster_id;
	}

	public void setStarts(final String starts)
	{
		this.starts = starts;
	}

	public void setStatus(final String status)
	{
		this.status = status;
	}

	public void setUnique_id(final String unique_id)
	{
		this.unique_id = unique_id;
	}
}
