/*
 * Loads key-value pairs from the asset a4t.properties into properties when constructed.
 */
package analytics

import android.content.Context
import android.content.res.AssetManager
import java.io.InputStream
import java.util.Properties

class AnalyticsProperties(context: Context) {

    val properties: Properties = Properties()

    /**
     * Any failure, such as a missing asset, is only printed, so construction never throws from
     * here.
     */
    init {
        try {
            val assetManager: AssetManager = context.assets
            val inputStream: InputStream = assetManager.open("a4t.properties")
            inputStream.use { properties.load(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
