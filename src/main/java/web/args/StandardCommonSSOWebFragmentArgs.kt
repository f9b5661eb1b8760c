/*
 * Carries four string navigation arguments for a common SSO web screen and rebuilds them from a
 * Bundle. system is mandatory, while data, queries and entryPoint default to empty strings.
 * fromBundle reads each key in turn and throws IllegalArgumentException at the first problem, so a
 * bad system stops the read before the other keys are checked. equals and hashCode both cover all
 * four fields, which keeps them consistent.
 */
package web.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class StandardCommonSSOWebFragmentArgs(
  val system: String,
  val data: String = "",
  val queries: String = "",
  val entryPoint: String = "",
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as StandardCommonSSOWebFragmentArgs

    if (system != other.system) return false
    if (data != other.data) return false
    if (queries != other.queries) return false
    if (entryPoint != other.entryPoint) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the fields as ((system*31 + data)*31 + queries)*31 + entryPoint, with Int overflow
    // wrapping, so the same text in a different field changes the hash.
    var result = system.hashCode()
    result = 31 * result + data.hashCode()
    result = 31 * result + queries.hashCode()
    result = 31 * result + entryPoint.hashCode()
    return result
  }

  override fun toString(): String {
    return "StandardCommonSSOWebFragmentArgs(system=${this.system}, data=${this.data}, queries=${this.queries}, entryPoint=${this.entryPoint})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StandardCommonSSOWebFragmentArgs {
      bundle.classLoader = StandardCommonSSOWebFragmentArgs::class.java.classLoader
      // Unlike the other keys, system has no fallback: a missing key and a null value both throw.
      val __system: String?
      if (bundle.containsKey("system")) {
        __system = bundle.getString("system")
        requireNotNull(__system) {
          "Argument \"system\" is marked as non-null but was passed a null value."
        }
      } else {
        throw IllegalArgumentException("Required argument \"system\" is missing and does not have an android:defaultValue")
      }
      val __data: String
      // From here on each key is optional, and an absent key means an empty string.
      if (bundle.containsKey("data")) {
        val dataValue = bundle.getString("data")
        requireNotNull(dataValue) {
          "Argument \"data\" is marked as non-null but was passed a null value."
        }
        __data = dataValue
      } else {
        __data = ""
      }
      val __queries: String
      if (bundle.containsKey("queries")) {
        val queriesValue = bundle.getString("queries")
        requireNotNull(queriesValue) {
          "Argument \"queries\" is marked as non-null but was passed a null value."
        }
        __queries = queriesValue
      } else {
        __queries = ""
      }
      val __entryPoint: String
      if (bundle.containsKey("entryPoint")) {
        val entryPointValue = bundle.getString("entryPoint")
        requireNotNull(entryPointValue) {
          "Argument \"entryPoint\" is marked as non-null but was passed a null value."
        }
        __entryPoint = entryPointValue
      } else {
        __entryPoint = ""
      }
      // Arguments are positional and all Strings, so this order must match the constructor or
      // values swap silently.
      return StandardCommonSSOWebFragmentArgs(__system, __data, __queries, __entryPoint)
    }
  }
}
