/*
 * Names the per-environment UDP config file; equality and hashing cover country, environment and
 * the fixed version and platform.
 */
package app.config.path

import com.sc.core_starter.i18n.Country

class ConfigEnvironmentUdpPath constructor(
  val country: Country,
  val environment: String
) : ConfigPath("config-${environment}-udp.json".lowercase()) {
  val version = "1.0.0"
  val platform = "Android"

  /**
   * Uses the same four fields as equals, keeping equal instances' hashes identical.
   */
  override fun hashCode(): Int {
    var result = country.hashCode() * 31
    result = (result + version.hashCode()) * 31
    result = (result + environment.hashCode()) * 31
    return platform.hashCode() + result
  }

  override fun toString(): String =
    "ConfigEnvironmentUdp(country=$country, version=$version, environment=$environment, platform=$platform)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfigEnvironmentUdpPath) return false
    if (country != other.country) return false
    if (version != other.version) return false
    if (environment != other.environment) return false
    if (platform != other.platform) return false
    return true
  }
}
