/*
 * Fronts contact storage: saveContacts bulk-writes through SyncWriter, and removeContact and
 * getContact query CustomerDao. Each call prints and swallows exceptions, so callers see 0 or
 * null instead of an error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CustomerDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SyncWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Contacts;

 public class ContactManager {

    public ContactModel contact;
    public List<ContactModel> contactList = new ArrayList<ContactModel>();
    public CustomerDao contactStore = new CustomerDao();
    public SyncWriter database = new SyncWriter();

    /**
     * Returns the count from insertCustomers, or 0 if it throws, so a result of 0 looks the same
     * whether nothing was inserted or the insert failed.
     */
    public int saveContacts(Contacts contacts) {
        int result = 0;
        try {
            result = database.insertCustomers(contacts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns what hasOnBoardedCustomer reports for the id, or 0 if that query throws.
     */
    public int removeContact(String contactId) {
        int result = 0;
        try {
            result = contactStore.hasOnBoardedCustomer(contactId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The binder's customer status for the audit log, as hasOnBoardedCustomer gives it: 1 when an
     * on-boarded customer holds the binder (or its query failed: ReturnCode.R0001), else 0.
     */
    public int getBinderStatus(String binderId) {
        int result = 0;
        try {
            result = contactStore.hasOnBoardedCustomer(binderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ContactModel getContact(String remoteNumber) {
        try {
            // The result is stored in the shared contact field; if this lookup throws, the field
            // is cleared and null is returned.
            contact = contactStore.findOnBoardedContact(remoteNumber);
        } catch (Exception e) {
            e.printStackTrace();
            contact = null;
        }
        return contact;
    }


}
