/*
 * Bundles a Drabelio launch's context, document type, optional reference, payload verifier and
 * purpose.
 */
package idv.core

import android.content.Context
import com.sc.idv.domain.DrabelioDocType
import com.sc.idv.domain.DrabelioPurpose

sealed class DrabelioLaunch {

  data class Drabelio(
    val context: Context,
    val docType: DrabelioDocType,
    val uwxReference: String?,
    val payloadVerifier: String,
    val purpose: DrabelioPurpose) : DrabelioLaunch()
}
