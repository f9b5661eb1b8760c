/*
 * Picks one of three bundled font assets by style and applies it to text views found by id, and
 * builds resources set to the SDK client's current locale tag.
 */
package fonts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.alnonia.mss.sdk.SCMSSClient
import java.util.Locale

@SuppressLint("RestrictedApi")
fun createTypeface(context: Context, style: Int): Typeface? {
    // BOLD selects bold, 2 (Typeface.ITALIC) selects regular, and every other style, NORMAL
    // included, selects medium.
    val fontPath = when (style) {
        Typeface.BOLD -> "fonts/sc_prosper_sans_bold.otf"
        2 -> "fonts/sc_prosper_sans_regular.otf"
        else -> "fonts/sc_prosper_sans_medium.otf"
    }
    return Typeface.createFromAsset(context.assets, fontPath)
}

fun findAndStyleTextView(activity: Activity, resId: Int, style: Int): TextView {
    return activity.findViewById<TextView>(resId)!!.apply {
        typeface = createTypeface(context, style)
    }
}

fun View.findAndStyleView(resId: Int): TextView {
    return findViewById<TextView>(resId)!!.apply {
        // NORMAL falls to the else branch, so this always applies the medium font.
        typeface = createTypeface(context, Typeface.NORMAL)
    }
}

// Applies the SDK's current locale as default and returns resources configured for it
fun Context.localizedResources(): Resources {
    val lang: String = SCMSSClient.language.language
    val locale = Locale(lang, SCMSSClient.language.country)
    // Changes the process-wide default locale, not just this context's configuration below.
    Locale.setDefault(locale)
    val resources: Resources = resources
    val config = resources.configuration
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
    val conf = createConfigurationContext(config)
    return conf.resources
}
