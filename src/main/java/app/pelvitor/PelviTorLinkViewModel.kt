/*
 * Turns an incoming link that carries a token into a launch of the chat activity. The token is
 * decoded and combined into one comma-separated string with the configured service address, a
 * translated parameter suffix and the device's Android ID. That string goes in the intent extras
 * along with a continuous-chat flag.
 */
package app.pelvitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.i18n.Translations
import app.webview.WebViewRouter
import com.sc.core_config.domain.entities.URL
import com.zennotor.vcc.android.activities.LauncherActivity
import java.net.URLDecoder

@StabilityInferred(parameters = 0)
class PelviTorLinkViewModel(
  val webViewRouter: WebViewRouter,
  private val configUrls: URL
) : ViewModel() {

  /**
   * The lint suppression covers reading ANDROID_ID below.
   */
  @SuppressLint("HardwareIds")
  fun handlePelviTorLink(context: Context, uri: Uri) {
    // spaces in the decoded token stand for '+'
    val token: String = URLDecoder.decode(uri.getQueryParameter("token") ?: "", "utf-8").replace(" ","+")
    // Tokens of eight characters or fewer are ignored, and nothing is launched.
    if(token.isNotEmpty() && token.length>8) {
      val servicesBaseAddress = configUrls.pelviTorUrl
      val communicationParams = Translations.translate("zalroVia.contactUs.C2Chat.pelviTor.params")
      
      val deviceToken = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
      
      // The translated parameters are appended directly after the address, with no separator
      // between them.
      val intentParams = "servicesBaseAddress=$servicesBaseAddress$communicationParams,token=$token,deviceToken=${deviceToken}"
      
      val bundle = Bundle()
      bundle.putString("INIT_PARAMS", intentParams)
      bundle.putBoolean("enableContinuousChat", true)
      val intent = Intent(context, LauncherActivity::class.java)
      intent.putExtras(bundle)
      context.startActivity(intent)
    }
  }
}
