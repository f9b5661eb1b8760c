/*
 * Defines what a presenter calls on the list screen: replacing the whole list, pushing search or
 * non-search results, and opening a chat.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist;

import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public interface ContactListView extends MvpView {
    void showEmployees(List<EmployeeModel> employees);
    void openChat(String binderId, String orgId);
    void updateEmployees(List<EmployeeModel> employees, boolean isSearch);
}
