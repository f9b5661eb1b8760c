/*
 * Writes employee data received as Employees.Data into local storage through
 * SyncWriter.insertCustomerEmployees and maps success and failure to result codes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.NoOpDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

 public class EmployeeManager {

    public List<EmployeeModel> employees;
    public NoOpDao groupStore = new NoOpDao();
    public SyncWriter database = new SyncWriter();

    public EmployeeManager() {
        // The list starts empty, and no method in this class fills it.
        employees = new ArrayList<>();
    }

    /**
     * Returns R0000 if insertCustomerEmployees returns normally and R0001 if it throws; the
     * exception is printed, not rethrown.
     */
    public int saveEmployee(Employees.Data data) {
        try {
            database.insertCustomerEmployees(data);
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
        return ReturnCode.R0000;
    }
}
