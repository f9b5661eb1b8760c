/*
 * Global mutable slot for the IdvConfig that IdvSdkBase checks on construction.
 */
package idv.sdk

import idv.core.IdvConfig

object IdvSdkHolder {
    @JvmField
    var instance: IdvConfig? = null
}
