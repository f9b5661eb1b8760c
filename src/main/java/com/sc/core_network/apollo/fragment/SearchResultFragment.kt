/*
 * Models one GraphQL search result as nested immutable data classes, each with a companion
 * RESPONSE_FIELDS array describing its level of the response. The root carries nullable detail and
 * related branches. Each branch lists two entries guarded by type-name conditions, so which member
 * gets filled depends on the returned type. Each member reaches its fragment through a one-field
 * holder whose field is typed FRAGMENT.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2

data class SearchResultFragment(
  val __typename: String,
  val detail: Detail?,
  val related: Related?
) {
  /**
   * Both members are nullable because each sits behind its own type-name condition in
   * RESPONSE_FIELDS, so a member whose type does not match stays null.
   */
  data class Detail(
    val __typename: String,
    val detailMedia: Media?,
    val detailOwner: Owner?
  ) {
    /**
     * The first entry comes from one looked-up key; the next two hold only a TypeNameCondition
     * built from a one-element list of looked-up type names.
     */
    companion object {
      // Inline fragment fields, each selected by a type condition
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        an_2.a(15894).let { ResponseField.forString(it, it, null, false, null) },
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(15895))))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(15896)))))
      )
    }
  }

  data class Media(
    val __typename: String,
    val image: Image2
  ) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = an_2.a(16193).let {
        // The let binds one looked-up key and uses it for both entries, so they share a single
        // name.
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }

    /**
     * The one entry passes an empty arguments map, false for optional and an empty condition list,
     * so the fragment is required and unconditional.
     */
    data class Image2(
      val policyGroup: PolicyGroup
    ) {
      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(312), an_2.a(313), emptyList())
        )
      }
    }
  }

  data class Owner(
    val __typename: String,
    val ownerRef: OwnerFragmentRef
  ) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = an_2.a(16146).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }

    /**
     * OwnerFragmentRef and PublisherFragmentRef both hold NgWealthErrorFields but look up different key
     * pairs, so their descriptors differ.
     */
    data class OwnerFragmentRef(
      val ngWealthErrorFields: NgWealthErrorFields
    ) {
      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(25833), an_2.a(25834), emptyList())
        )
      }
    }
  }

  data class Related(
    val __typename: String,
    val relatedItem: ContentItem?,
    val relatedRef: Publisher?
  ) {
    /**
     * Same layout as Detail's array: one keyed entry, then one conditional entry per possible
     * member.
     */
    companion object {
      // Inline fragment fields, each selected by a type condition
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        an_2.a(15906).let { ResponseField.forString(it, it, null, false, null) },
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(15907))))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(15908)))))
      )
    }
  }

  data class ContentItem(
    val __typename: String,
    val item: FragmentRef
  ) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = an_2.a(16110).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }

    /**
     * As in the other holders, the fragment entry is marked non-optional.
     */
    data class FragmentRef(
      val generalInsuranceData: GeneralInsuranceData
    ) {
      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(39678), an_2.a(39679), emptyList())
        )
      }
    }
  }

  data class Publisher(
    val __typename: String,
    val publisherRef: PublisherFragmentRef
  ) {
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = an_2.a(16205).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }

    data class PublisherFragmentRef(
      val ngWealthErrorFields: NgWealthErrorFields
    ) {
      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(37281), an_2.a(37282), emptyList())
        )
      }
    }
  }

  companion object {
    @JvmField
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      an_2.a(13610).let { ResponseField.forString(it, it, null, false, null) },
      an_2.a(13611).let { ResponseField.forObject(it, it, null, true, null) },
      an_2.a(13612).let { ResponseField.forObject(it, it, null, true, null) }
    )
  }
}
