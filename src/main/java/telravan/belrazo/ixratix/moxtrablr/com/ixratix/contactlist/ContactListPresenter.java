/*
 * Defines what the contact list fragments ask of a presenter: loading all or filtered employees,
 * keeping preselected ids in update mode, connecting to a customer, and filtering a full employee
 * list by search text, availability, client flag and the onBinderAction arguments. Results come
 * back through ContactListView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import android.os.Bundle;

import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public interface ContactListPresenter extends MvpPresenter<ContactListView, Void> {
    void loadAllEmployees(String filterType, boolean isFilter, boolean isInit);
    void loadEmployees(String filterValue, boolean isBinder, boolean isShowAll);
    void setSelectedIds(ArrayList<String> selectedIds, boolean isUpdate);
    void connectCustomer(String displayId);
    void filterEmployees(
            List<EmployeeModel> allEmployees,
            String searchFilter,
            boolean availableOnly,
            boolean clientsOnly,
            String onBinderAction,
            List<String> onBinderAction2,
            Bundle onBinderAction3
    );
}
