/*
 * Holds the five navigation arguments for the portfolio strength web fragment and rebuilds them
 * from a Bundle. fromBundle reads each key and uses an empty string when a key is absent.
 * portfolioIdKey and triggeredFrom are non-null and throw if their key is present but holds null.
 * The other three fields accept a stored null. equals, hashCode and toString all cover the five
 * fields, so instances with the same values compare equal.
 */
package portfolio.strength

import android.os.Bundle
import androidx.navigation.NavArgs

class PortfolioStrengthWebFragmentArgs(
    val portfolioId: String?,
    val portfolioIdKey: String,
    val triggeredFrom: String,
    val notificationType: String?,
    val assetClass: String?
) : NavArgs {

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun fromBundle(bundle: Bundle): PortfolioStrengthWebFragmentArgs {
      // Sets the bundle's class loader before any read, so stored values are unparceled with this
      // class's loader.
      bundle.classLoader = PortfolioStrengthWebFragmentArgs::class.java.classLoader
      val portfolioId : String?
      if (bundle.containsKey("portfolioId")) {
        // If the key is present with a null value, the result is null; only an absent key gives
        // the empty-string default.
        portfolioId = bundle.getString("portfolioId")
      } else {
        portfolioId = ""
      }

      val portfolioIdKey : String
      if (bundle.containsKey("portfolioIdKey")) {
        // A key that is present but null fails fast here, and an absent key falls back to an empty
        // string, so this field never holds null.
        portfolioIdKey = bundle.getString("portfolioIdKey") ?:
            throw IllegalArgumentException("Argument \"portfolioIdKey\" is marked as non-null but was passed a null value.")
      } else {
        portfolioIdKey = ""
      }

      val triggeredFrom : String
      if (bundle.containsKey("triggeredFrom")) {
        triggeredFrom = bundle.getString("triggeredFrom") ?:
            throw IllegalArgumentException("Argument \"triggeredFrom\" is marked as non-null but was passed a null value.")
      } else {
        triggeredFrom = ""
      }

      val notificationType : String?
      if (bundle.containsKey("notificationType")) {
        notificationType = bundle.getString("notificationType")
      } else {
        notificationType = ""
      }

      val assetClass : String?
      if (bundle.containsKey("assetClass")) {
        assetClass = bundle.getString("assetClass")
      } else {
        assetClass = ""
      }

      return PortfolioStrengthWebFragmentArgs(portfolioId,portfolioIdKey, triggeredFrom, notificationType, assetClass)
    }
  }

  /**
   * Every field is set to an empty string, the same result fromBundle gives for an empty bundle.
   */
  constructor(): this("", "", "", "", "")

  override fun hashCode(): Int {
    // Uses the usual multiply-by-31 combination, and a null field adds 0. An empty string also
    // hashes to 0, so null and an empty string collide here, though equals tells them apart.
    var result = portfolioId?.hashCode()?:0
    result = 31 * result + portfolioIdKey.hashCode()
    result = 31 * result + triggeredFrom.hashCode()
    result = 31 * result + (notificationType?.hashCode()?:0)
    result = 31 * result + (assetClass?.hashCode()?:0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Compares exact runtime classes rather than using an is-check, so a subclass instance never
    // equals this class.
    if (javaClass != other?.javaClass) return false

    other as PortfolioStrengthWebFragmentArgs

    if (portfolioId != other.portfolioId) return false
    if (portfolioIdKey != other.portfolioIdKey) return false
    if (triggeredFrom != other.triggeredFrom) return false
    if (notificationType != other.notificationType) return false
    if (assetClass != other.assetClass) return false

    return true
  }

  override fun toString(): String {
    return "PortfolioStrengthWebFragmentArgs(portfolioId=$portfolioId, portfolioIdKey=$portfolioIdKey, triggeredFrom=$triggeredFrom, notificationType=$notificationType, assetClass=$assetClass)"
  }
}
