/*
 * Runs raw SQL against local storage through DbOperationDao and closes it, turning any exception
 * into a printed stack trace.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.DbOperationDao;

public class SessionManager {
    public DbOperationDao contactManager = new DbOperationDao();

    /**
     * Executes the given SQL as passed; true only means no exception was thrown, not that any row
     * changed.
     */
    public boolean storeToken(String sql) {
    try {
        contactManager.executeSql(sql);
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
    return true;

    }

    public void clearSession() {
        try {
            contactManager.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
