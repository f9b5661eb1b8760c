/*
 * Carries a request body with a date range, remarks and today's date, each written under the key
 * named in its @SerializedName.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class OooRequest
{
	@SerializedName("from_date")
	private String from_date;
	@SerializedName("remarks")
	private String remarks;
	@SerializedName("to_date")
	private String to_date;
	/**
	 * todayDate and today_date are separate fields sent under two different keys. Setting one
	 * leaves the other null, so a caller sets whichever key the receiver reads, or both.
	 */
	@SerializedName("todayDate")
	private String todayDate;
	@SerializedName("today_date")
	private String today_date;

	public String getFrom_date()
	{
		return from_date;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public String getTo_date()
	{
		return to_date;
	}

	public String getTodayDate()
	{
		return todayDate;
	}

	public String getToday_date()
	{
		return today_date;
	}

	public void setFrom_date(final String from_date)
	{
		this.from_date = from_date;
	}

	public void setRemarks(final String remarks)
	{
		this.remarks = remarks;
	}

	public void setTo_date(final String to_date)
	{
		this.to_date = to_date;
	}

	public void setTodayDate(final String todayDate)
	{
		this.todayDate = todayDate;
	}

	public void setToday_date(final String today_date)
	{
		this.today_date = today_date;
	}
}
