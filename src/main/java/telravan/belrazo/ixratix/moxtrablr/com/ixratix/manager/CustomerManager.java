/*
 * Persists one CustomerModel through SyncWriter.saveCustomerInfo; a failure is printed and not
 * reported to the caller.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CustomerDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CustomerModel;

 public class CustomerManager {

    public SyncWriter database = new SyncWriter();
    public CustomerDao groupStore = new CustomerDao();

    public CustomerManager() {
    }

    /**
     * Returns nothing, so a caller cannot learn whether the save succeeded.
     */
    public void saveCustomer(CustomerModel groups) {
        try {
            database.saveCustomerInfo(groups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
