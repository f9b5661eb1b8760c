/*
 * Holds a paged reply whose data object wraps a list of EmployeeModel entries, alongside page and
 * pagination numbers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class PoolUsersResponse extends BaseResponse
{

	@SerializedName("data")
	private DataDTO data;
	/**
	 * A boxed Integer, so page and pagination are null when the reply omits them, and unboxing
	 * either into an int then throws NullPointerException.
	 */
	@SerializedName("page")
	private Integer page;
	@SerializedName("pagination")
	private Integer pagination;


	public DataDTO getData()
	{
		return data;
	}

	public Integer getPage()
	{
		return page;
	}

	public Integer getPagination()
	{
		return pagination;
	}

	public void setData(final DataDTO data)
	{
		this.data = data;
	}

	public void setPage(final Integer page)
	{
		this.page = page;
	}

	public void setPagination(final Integer pagination)
	{
		this.pagination = pagination;
	}

	public static class DataDTO implements Serializable
	{

		@SerializedName("employees")
		private List<EmployeeModel> employees;


		/**
		 * Null when the data object has no employees key.
		 */
		public List<EmployeeModel> getEmployees()
		{
			return employees;
		}

		public void setEmployees(final List<EmployeeModel> employees)
		{
			this.employees = employees;
		}
	}
}
