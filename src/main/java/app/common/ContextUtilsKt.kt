/*
 * Context extensions that find the hosting activity, read a string resource in a chosen locale,
 * and open the phone dialer.
 */
package app.common

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Branch order matters here. AppCompatActivity is itself a ContextWrapper, so checking it first
 * stops the recursion at the activity instead of unwrapping past it.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    // Unwrap the base context and keep searching
    is ContextWrapper -> baseContext.findActivity()
    // Otherwise, there is no activity to find
    else -> null
}

fun Context.getLocalizedString(resId: Int, lang: String?): String {
    // Only the exact spellings "zh_HK" and "zh_hk" select Hong Kong Chinese. Null, "zh-HK" or any
    // other value falls back to US English.
    val locale = if (lang == "zh_HK" || lang == "zh_hk") {
        Locale("zh", "HK")
    } else {
        Locale("en", "US")
    }
    return getStringForLocale(locale, resId)
}

fun Context.getStringForLocale(locale: Locale, resId: Int): String {
    val conf: Configuration = Configuration(resources.configuration)
    // The locale and layout direction set here feed createConfigurationContext. The resources of
    // that derived context resolve resId for the requested locale rather than the device's.
    conf.setLocale(locale)
    conf.setLayoutDirection(locale)
    return createConfigurationContext(conf).resources.getString(resId)
}

fun Context.dialPhoneNumber(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.fromParts("tel", phoneNumber, null)
    }
    // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
    // call.
    ContextCompat.startActivity(this, intent, null)
}
