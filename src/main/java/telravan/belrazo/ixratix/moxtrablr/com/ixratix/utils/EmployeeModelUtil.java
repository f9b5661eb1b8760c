/*
 * The connect rules of a relationship manager's row: whether it offers to connect (an active
 * manager does), and whether the customer is already connected to them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class EmployeeModelUtil {

    private EmployeeModelUtil() {
    }

    public static boolean needToShowConnectOption(Context context, EmployeeModel employee) {
        return employee != null && "Y".equalsIgnoreCase(employee.getIs_active());
    }

    public static boolean checkIsConnected(EmployeeModel employee) {
        return employee != null && "Y".equalsIgnoreCase(employee.getIs_connected());
    }
}
