/*
 * Names the per-environment config file and identifies it by country, environment, version and
 * platform for equality and hashing.
 */
package app.config.path

import com.sc.core_starter.i18n.Country

class ConfigEnvironmentPath constructor(
  val country: Country,
  val environment: String
) : ConfigPath("config-${environment}.json".lowercase()) {
  val version = "1.0.0"
  val platform = "Android"

  override fun hashCode(): Int {
    var result = country.hashCode() * 31
    result = (result + version.hashCode()) * 31
    result = (result + environment.hashCode()) * 31
    return platform.hashCode() + result
  }

  override fun toString(): String =
    "ConfigEnvironment(country=$country, version=$version, environment=$environment, platform=$platform)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigEnvironmentPath) return false
    if (country != other.country) return false
    if (version != other.version) return false
    // Compared case-sensitively, so UAT and uat name the same file yet are unequal.
    if (environment != other.environment) return false
    if (platform != other.platform) return false
    return true
  }
}
