/*
 * Models a paged employee reply: code, count, version and paging values at the top, with the
 * EmployeeModel list nested under data.employees and read through getData().getEmployees().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public class Employees 
{
  public class Data 
  {
    @SerializedName("employees")
    private List<EmployeeModel> employees;

    public List<EmployeeModel> getEmployees() 
    {
      return employees;
    }

    public void setEmployees(List<EmployeeModel> employees) {
      this.employees = employees;
    }
  }

  @SerializedName("code")
  private String code;

  /**
   * count, version and total_records are ints, so a missing key reads as 0 and a zero may mean
   * either none or not sent.
   */
  @SerializedName("count")
  private int count;

  @SerializedName("version")
  private int version;

  private String page;
  private String pagination;
  private String response;
  private int total_records;

  @SerializedName("data")
  private Data data;

  public String getCode() {
    return code;
  }

  public int getCount() {
    return count;
  }

  public Data getData() {
    return data;
  }

  public String getPage() {
    return page;
  }

  public String getPagination() {
    return pagination;
  }

  public String getResponse() {
    return response;
  }

  public int getTotal_records() {
    return total_records;
  }

  public int getVersion() {
    return version;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public void setPage(String page) {
    this.page = page;
  }

  public void setPagination(String pagination) {
    this.pagination = pagination;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  /**
   * The parameter is named totalRecords, but it is stored in total_records, so the JSON key stays
   * total_records.
   */
  public void setTotal_records(int totalRecords) {
    this.total_records = totalRecords;
  }

  public void setVersion(int version) 
  {
    this.version = version;
  }
}
