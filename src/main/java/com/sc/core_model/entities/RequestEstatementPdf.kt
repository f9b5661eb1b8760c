/*
 * Parcelable wrapper nesting a statement's source flag and identifier so Android components can
 * pass it.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestEstatementPdf(
	val estatementPdf: EstatementPdf
) : Parcelable {

	/**
	 * Both fields are private, so outside code cannot read them back.
	 */
	@Parcelize
	data class EstatementPdf(
		private val sourceFlag: String,
		private val statementID: String
	) : Parcelable
}
