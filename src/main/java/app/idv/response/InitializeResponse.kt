/*
 * Immutable response holding uwxReference, drabelioReference and clientCfg, all non-null strings.
 */
package app.idv.response

data class InitializeResponse(
   val uwxReference: String,
    val drabelioReference: String,
    val clientCfg: String,

)
