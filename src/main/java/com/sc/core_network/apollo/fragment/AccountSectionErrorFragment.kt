/*
 * Holds an account section error fragment and rebuilds it from a reader. Each level (outer
 * fragment, ErrorDetail, Fragments) keeps its own responseFields array. invoke reads those arrays
 * by position, so each array's order must match the order invoke reads it. The nested detail is
 * read through sub-reader lambdas, which build InstallmentFields and then wrap it in Fragments and
 * ErrorDetail. Every value except section is forced with !!, so a missing one throws
 * NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.ProductSection
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

data class AccountSectionErrorFragment(
  val typename: String,
  val section: ProductSection?,
  val label: String,
  val errorDetail: ErrorDetail
) {
  data class ErrorDetail(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val ngErrorFragment: InstallmentFields
    ) {
      companion object {
        val responseFields: Array<ResponseField> = run { val it1 = an_2.a(14129); val it2 = an_2.a(14130); arrayOf(
            ResponseField.forFragment(it1, it2, emptyList())
        ) }
      }
    }

    companion object {
      val responseFields: Array<ResponseField> = run { val it1 = an_2.a(48996); arrayOf(
          ResponseField.forString(it1, it1, null, false, null),
          ResponseField.forString(it1, it1, null, false, null)
      ) }
    }
  }

  companion object {
    val responseFields: Array<ResponseField> = run {
      val it1 = an_2.a(23988); val it2 = an_2.a(23989); val it3 = an_2.a(23990); val it4 = an_2.a(23991); arrayOf(
        ResponseField.forString(it1, it1, null, false, null),
        ResponseField.forEnum(it2, it2, null, true, null),
        ResponseField.forString(it3, it3, null, false, null),
        ResponseField.forObject(it4, it4, null, false, null)
      ) }

    operator fun invoke(reader: ResponseReader): AccountSectionErrorFragment {
      val typename = reader.readString(responseFields[0])!!
      // Only section may be absent. A present value is mapped through ProductSection.safeValueOf,
      // and an absent one stays null.
      val section = reader.readString(responseFields[1])?.let { ProductSection.safeValueOf(it) }
      val label = reader.readString(responseFields[2])!!
      val errorDetail = reader.readObject(responseFields[3]) { errorDetailReader: ResponseReader ->
        val detailTypename = errorDetailReader.readString(ErrorDetail.responseFields[0])!!
        val ngErrorFragment = errorDetailReader.readFragment(ErrorDetail.Fragments.responseFields[0]) { fragmentReader: ResponseReader ->
          val fields = InstallmentFields.FIELDS
          // The argument order follows indexes 0 to 2 of InstallmentFields.responseFields, and
          // reordering either side would swap the values.
          InstallmentFields(fragmentReader.readString(fields[0])!!, fragmentReader.readString(fields[1])!!, fragmentReader.readString(fields[2])!!)
        }!!
        ErrorDetail(detailTypename, ErrorDetail.Fragments(ngErrorFragment))
      }!!
      return AccountSectionErrorFragment(typename, section, label, errorDetail)
    }
  }
}
