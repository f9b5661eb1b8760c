/*
 * Mediates employee data: saveEmployeeData writes through SyncWriter, and the query methods read
 * through EmployeeRepository. List queries store their result in the shared employeeList field and
 * single lookups in currentEmployee, and each method returns that field. An exception only prints
 * a stack trace; a failed list query then returns an empty list and a failed single lookup a blank
 * EmployeeModel, as a lookup with no match does. No method is synchronized, so concurrent
 * callers share these fields.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

public class DataManager {

    public List<EmployeeModel> employeeList = new ArrayList<EmployeeModel>();
    public EmployeeModel currentEmployee;
    public EmployeeRepository employeeStore = new EmployeeRepository();
    public SyncWriter database = new SyncWriter();

    public DataManager() {
    }

    public int saveEmployeeData(Employees.Data data) {
        try {
            // R0000 is returned inside the try, so any exception from insertEmployees falls
            // through to R0001.
            database.insertEmployees(data);
            return ReturnCode.R0000;
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
    }

    public List<EmployeeModel> getGroupEmployees(int teamId) {
        try {
            // Replaces employeeList with the repository's result for the team; on failure an
            // empty list is returned.
            employeeList = employeeStore.getCustomers(teamId);
        } catch (Exception e) {
            e.printStackTrace();
            employeeList = new ArrayList<EmployeeModel>();
        }
        return employeeList;
    }

    /**
     * Passes the Context to resolveEmployees unchanged; the result and the failure case follow the
     * shared employeeList rule.
     */
    public List<EmployeeModel> loadEmployeesByIds(List<String> userIds, Context context) {
        try {
            employeeList = employeeStore.resolveEmployees(userIds, context);
        } catch (Exception e) {
            e.printStackTrace();
            employeeList = new ArrayList<EmployeeModel>();
        }
        return employeeList;
    }


    public List<EmployeeModel> getStatusEmployees(int group) {
        try {
            employeeList = employeeStore.getInternalEmployees(group);
        } catch (Exception e) {
            e.printStackTrace();
            employeeList = new ArrayList<EmployeeModel>();
        }
        return employeeList;
    }

    public EmployeeModel getEmployee(String unique) {
        try {
            currentEmployee = employeeStore.getEmployeeByUniqueId(unique);
        } catch (Exception e) {
            e.printStackTrace();
            currentEmployee = new EmployeeModel();
        }
        return currentEmployee;
    }

    public List<EmployeeModel> fetchEmployeesByIds(List<String> userIds, Context context) {
        try {
            // Same shape as loadEmployeesByIds but uses resolveEmployees2.
            employeeList = employeeStore.resolveEmployees2(userIds, context);
        } catch (Exception e) {
            e.printStackTrace();
            employeeList = new ArrayList<EmployeeModel>();
        }
        return employeeList;
    }

    /**
     * Returns false both when the repository reports false and when it throws.
     */
    public boolean updateUserStatuses(List<UserStatusListResponse.user_status> userStatuses) {
        boolean result = false;
        try {
            result = employeeStore.updateUserStatuses(userStatuses);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only deviceId and userId reach markConnected; the status argument is not read here.
     */
    public boolean updateStatus(String deviceId, String userId, String status) {
        boolean result = false;
        try {
            result = employeeStore.markConnected(deviceId, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up by unique id exactly as getEmployee does and shares currentEmployee with it.
     */
    public EmployeeModel findEmployee(String deviceId) {
        try {
            currentEmployee = employeeStore.getEmployeeByUniqueId(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
            currentEmployee = new EmployeeModel();
        }
        return currentEmployee;
    }


}
