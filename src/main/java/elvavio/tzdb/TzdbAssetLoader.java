/*
 * Loads time-zone rules data from an Android asset into a TzdbZoneRulesProvider and registers it
 * with ZoneRulesProvider when initializeProviders is called. The asset stream is closed before registration
 * happens, and a missing or unreadable asset ends in IllegalStateException.
 */
package elvavio.tzdb;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.ZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;

public final class TzdbAssetLoader extends ZoneRulesInitializer {

    public final Context context;

    public final String resourcePath;

    public TzdbAssetLoader(Context context) {
        this.context = context;
        this.resourcePath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    protected final void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider loader;
        try {
            is = context.getAssets().open(resourcePath);
            loader = new TzdbZoneRulesProvider(is);
        } catch (IOException ioe) {
            throw new IllegalStateException(resourcePath + " missing from assets", ioe);
        } finally {
            // Runs on both success and failure; a failed close is swallowed so it cannot replace
            // the original IOException or stop the registration.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                    // close failures are ignored
                }
            }
        }
        ZoneRulesProvider.registerProvider(loader);
    }
}
