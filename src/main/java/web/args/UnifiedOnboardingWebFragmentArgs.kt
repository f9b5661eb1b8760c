/*
 * Bundles eight string navigation arguments for a unified onboarding web screen, each defaulting
 * to an empty string, and rebuilds them from a Bundle. fromBundle checks the keys in declaration
 * order. It uses the default when a key is absent and throws IllegalArgumentException when a key
 * is present with a null value, which aborts the whole read. expireIn and refreshTime stay raw
 * strings; nothing here parses or validates their content. equals and hashCode both cover all
 * eight fields, so they stay consistent with each other.
 */
package web.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class UnifiedOnboardingWebFragmentArgs(
  val url: String = "",
  val uwxReference: String = "",
  val expireIn: String = "",
  val refreshTime: String = "",
  val lang: String = "",
  val channel: String = "",
  val country: String = "",
  val entry: String = "",
) : NavArgs {
  /**
   * Identity and exact class are tested before any field; after that it returns at the first
   * differing field, checking from url through entry.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UnifiedOnboardingWebFragmentArgs

    if (url != other.url) return false
    if (uwxReference != other.uwxReference) return false
    if (expireIn != other.expireIn) return false
    if (refreshTime != other.refreshTime) return false
    if (lang != other.lang) return false
    if (channel != other.channel) return false
    if (country != other.country) return false
    if (entry != other.entry) return false

    return true
  }

  override fun hashCode(): Int {
    // Computes url*31^7 + uwxReference*31^6 + … + entry, with Int overflow wrapping, so moving the
    // same text to a different field changes the hash.
    var result = url.hashCode()
    result = 31 * result + uwxReference.hashCode()
    result = 31 * result + expireIn.hashCode()
    result = 31 * result + refreshTime.hashCode()
    result = 31 * result + lang.hashCode()
    result = 31 * result + channel.hashCode()
    result = 31 * result + country.hashCode()
    result = 31 * result + entry.hashCode()
    return result
  }

  override fun toString(): String {
    return "UnifiedOnboardingWebFragmentArgs(url=${this.url}, uwxReference=${this.uwxReference}, expireIn=${this.expireIn}, refreshTime=${this.refreshTime}, lang=${this.lang}, channel=${this.channel}, country=${this.country}, entry=${this.entry})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UnifiedOnboardingWebFragmentArgs {
      // Sets the class loader before the first read, so every value is unparcelled with this
      // class's loader.
      bundle.classLoader = UnifiedOnboardingWebFragmentArgs::class.java.classLoader
      val __url: String
      if (bundle.containsKey("url")) {
        val urlValue = bundle.getString("url")
        requireNotNull(urlValue) {
          "Argument \"url\" is marked as non-null but was passed a null value."
        }
        __url = urlValue
      } else {
        __url = ""
      }
      val __uwxReference: String
      if (bundle.containsKey("uwxReference")) {
        val uwxReferenceValue = bundle.getString("uwxReference")
        requireNotNull(uwxReferenceValue) {
          "Argument \"uwxReference\" is marked as non-null but was passed a null value."
        }
        __uwxReference = uwxReferenceValue
      } else {
        __uwxReference = ""
      }
      val __expireIn: String
      if (bundle.containsKey("expireIn")) {
        val expireInValue = bundle.getString("expireIn")
        requireNotNull(expireInValue) {
          "Argument \"expireIn\" is marked as non-null but was passed a null value."
        }
        __expireIn = expireInValue
      } else {
        __expireIn = ""
      }
      val __refreshTime: String
      if (bundle.containsKey("refreshTime")) {
        val refreshTimeValue = bundle.getString("refreshTime")
        requireNotNull(refreshTimeValue) {
          "Argument \"refreshTime\" is marked as non-null but was passed a null value."
        }
        __refreshTime = refreshTimeValue
      } else {
        __refreshTime = ""
      }
      val __lang: String
      if (bundle.containsKey("lang")) {
        val langValue = bundle.getString("lang")
        requireNotNull(langValue) {
          "Argument \"lang\" is marked as non-null but was passed a null value."
        }
        __lang = langValue
      } else {
        __lang = ""
      }
      val __channel: String
      if (bundle.containsKey("channel")) {
        val channelValue = bundle.getString("channel")
        requireNotNull(channelValue) {
          "Argument \"channel\" is marked as non-null but was passed a null value."
        }
        __channel = channelValue
      } else {
        __channel = ""
      }
      val __country: String
      if (bundle.containsKey("country")) {
        val countryValue = bundle.getString("country")
        requireNotNull(countryValue) {
          "Argument \"country\" is marked as non-null but was passed a null value."
        }
        __country = countryValue
      } else {
        __country = ""
      }
      val __entry: String
      // entry is the last key checked, so a null in any earlier key throws before entry is read.
      if (bundle.containsKey("entry")) {
        val entryValue = bundle.getString("entry")
        requireNotNull(entryValue) {
          "Argument \"entry\" is marked as non-null but was passed a null value."
        }
        __entry = entryValue
      } else {
        __entry = ""
      }
      // The arguments are positional and all Strings, so this order must match the constructor's;
      // a swapped pair such as lang and country would still compile.
      return UnifiedOnboardingWebFragmentArgs(__url, __uwxReference, __expireIn, __refreshTime,
          __lang, __channel, __country, __entry)
    }
  }
}
