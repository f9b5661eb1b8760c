/*
 * Holds the parsed office-hours reply: a top-level org timezone and one RegularOfficeHrsDTO that
 * carries org details and a list of OfficeHrsDTO day entries. Each field is filled from the JSON
 * key in its @SerializedName, so renaming a Java field is harmless, but editing an annotation
 * changes which key is read. Every value is kept as a string except the list, and only getSeq
 * converts anything.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfficeHoursResponse extends BaseResponse {

	/**
	 * Filled from the top-level org_timezone key. RegularOfficeHrsDTO has its own orgTimezone,
	 * read from the nested object, and nothing here keeps the two in step.
	 */
	@SerializedName("org_timezone")
	private String                 orgTimezone;
	@SerializedName("regular_office_hrs")
	private RegularOfficeHrsDTO regularOfficeHrs;


	public String getOrgTimezone()
	{
		return orgTimezone;
	}

	public RegularOfficeHrsDTO getRegularOfficeHrs()
	{
		return regularOfficeHrs;
	}

	public void setOrgTimezone(final String orgTimezone)
	{
		this.orgTimezone = orgTimezone;
	}

	public void setRegularOfficeHrs(final RegularOfficeHrsDTO regularOfficeHrs)
	{
		this.regularOfficeHrs = regularOfficeHrs;
	}

	/**
	 * Serializable, like OfficeHrsDTO, so every element of the office-hours list is itself
	 * serializable when this object goes through Java serialization.
	 */
	public static class RegularOfficeHrsDTO implements Serializable
	{

		/**
		 * Null, not an empty list, when the reply has no office_hrs key.
		 */
		@SerializedName("office_hrs")
		private List<OfficeHrsDTO> officeHrs;
		@SerializedName("om_id")
		private String             omId;
		@SerializedName("org_description")
		private String             orgDescription;
		@SerializedName("org_id")
		private String             orgId;
		@SerializedName("org_name")
		private String             orgName;
		@SerializedName("org_timezone")
		private String             orgTimezone;


		public List<OfficeHrsDTO> getOfficeHrs()
		{
			return officeHrs;
		}

		public String getOmId()
		{
			return omId;
		}

		public String getOrgDescription()
		{
			return orgDescription;
		}

		public String getOrgId()
		{
			return orgId;
		}

		public String getOrgName()
		{
			return orgName;
		}

		public String getOrgTimezone()
		{
			return orgTimezone;
		}

		public void setOfficeHrs(final List<OfficeHrsDTO> officeHrs)
		{
			this.officeHrs = officeHrs;
		}

		public void setOmId(final String omId)
		{
			this.omId = omId;
		}

		public void setOrgDescription(final String orgDescription)
		{
			this.orgDescription = orgDescription;
		}

		public void setOrgId(final String orgId)
		{
			this.orgId = orgId;
		}

		public void setOrgName(final String orgName)
		{
			this.orgName = orgName;
		}

		public void setOrgTimezone(final String orgTimezone)
		{
			this.orgTimezone = orgTimezone;
		}

		public static class OfficeHrsDTO implements Serializable
		{

			@SerializedName("day")
			private String day;
			@SerializedName("end_time")
			private String endTime;
			/**
			 * Kept as raw text, so a caller compares strings instead of testing a boolean.
			 */
			@SerializedName("is_closed")
			private String isClosed;
			@SerializedName("roh_id")
			private String rohId;
			/**
			 * Stored as text; getSeq converts it on each call, while setSeq still takes a string.
			 */
			@SerializedName("seq")
			private String seq;
			@SerializedName("start_time")
			private String startTime;


			public String getDay()
			{
				return day;
			}

			public String getEndTime()
			{
				return endTime;
			}

			public String getIsClosed()
			{
				return isClosed;
			}

			public String getRohId()
			{
				return rohId;
			}

			/**
			 * Parses seq on every call. A missing, blank or non-numeric value such as null, "" or
			 * "2a" makes Integer.parseInt throw NumberFormatException, which becomes 0, so a real
			 * 0 cannot be told from a bad value; "3" gives 3.
			 */
			public int getSeq()
			{
				try {
					return Integer.parseInt(seq);
				}
				catch (NumberFormatException e) {
					return 0;
				}
			}

			public String getStartTime()
			{
				return startTime;
			}

			public void setDay(final String day)
			{
				this.day = day;
			}

			public void setEndTime(final String endTime)
			{
				this.endTime = endTime;
			}

			public void setIsClosed(final String isClosed)
			{
				this.isClosed = isClosed;
			}

			public void setRohId(final String rohId)
			{
				this.rohId = rohId;
			}

			public void setSeq(final String seq)
			{
				this.seq = seq;
			}

			public void setStartTime(final String startTime)
			{
				this.startTime = startTime;
			}
		}

	}
}
