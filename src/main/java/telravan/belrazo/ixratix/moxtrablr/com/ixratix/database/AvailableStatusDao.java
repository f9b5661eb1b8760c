/*
 * Reads every AVAILABLE_STATUS row into a map keyed by avail_status_name, whose value is either
 * the status colour code or a label in the user's language. The two public getters run the same
 * query, pass the cursor to the matching reader, then close it. Any failure is printed and
 * rethrown as a RuntimeException that carries only the original exception's text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;

import java.util.Hashtable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.CursorReader;

public class AvailableStatusDao extends BaseDao {
    public Hashtable<String, String> getAvailableStatuses() {
        Hashtable<String, String> ret = null;
        try {
            Cursor c = database.query(" select * from AVAILABLE_STATUS");
            try {
                ret = readStatusColors(c);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping with e.toString() keeps the message but not the cause or stack, so callers
            // receive an unchecked exception without the original attached.
            throw new RuntimeException(e.toString());
        }
        return ret;
    } // end of getAvailableStatuses()

    public Hashtable<String, String> getLocalizedAvailableStatuses() {
        Hashtable<String, String> ret = null;
        try {
            Cursor c = database.query(" select * from AVAILABLE_STATUS");
            try {
                ret = readLocalizedStatuses(c);
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return ret;
    } // end of getLocalizedAvailableStatuses()


    /**
     * Walks the cursor from its current position to the end, so the caller must pass a cursor that
     * has not been advanced yet. Duplicate status names overwrite earlier entries, so the last row
     * wins, and an empty cursor gives an empty map. Hashtable rejects null, so a null name or
     * colour makes put throw, and that is rethrown as a RuntimeException.
     */
    public final Hashtable<String, String> readStatusColors(Cursor cursor) {
        try {
            Hashtable<String, String> ret = new Hashtable<String, String>();
            CursorReader rdr = new CursorReader(cursor);
            while (cursor.moveToNext()) {
                ret.put(rdr.getString("avail_status_name"), rdr.getString("status_color_code"));
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    } // end of readStatusColors()

    // Picks the status label column matching the user's language setting.
    public final Hashtable<String, String> readLocalizedStatuses(Cursor cursor) {
        try {
            Hashtable<String, String> ret = new Hashtable<String, String>();
            CursorReader rdr = new CursorReader(cursor);
            while (cursor.moveToNext()) {
                // The ISO setting is read again for each row and each comparison, with "en" passed
                // as the second argument. Example: "zh_CN" or "zh-Hans" selects column zh_Hans,
                // and "zh_TW" or "zh-Hant" selects zh_Hant. Any other value, such as "fr", falls
                // through to column en. Matching ignores case, so "ZH_cn" also picks zh_Hans.
                if (PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh_CN") || PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh-Hans")) {
                    ret.put(rdr.getString("avail_status_name"), rdr.getString("zh_Hans"));
                } else if (PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh_TW") || PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh-Hant")) {
                    ret.put(rdr.getString("avail_status_name"), rdr.getString("zh_Hant"));
                } else {
                    ret.put(rdr.getString("avail_status_name"), rdr.getString("en"));
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    } // end of readLocalizedStatuses()
} // end of class
