/*
 * Gives every data-access subclass the application context from MEPAppConfig and its own
 * DatabaseManager built from it, both set when the subclass is constructed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.DatabaseManager;

public abstract class BaseDao {
    public Context context;
    public DatabaseManager database;

    public BaseDao() {
        context = MEPAppConfig.getContext();

        database = new DatabaseManager(context);
    }

    public void release() {
    }
}
