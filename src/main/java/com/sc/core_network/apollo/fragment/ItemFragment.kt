/*
 * Models one Apollo GraphQL item fragment as value classes: ItemFragment holds a non-null
 * typename, six nullable strings and nine nullable wrapper references. Each wrapper pairs its own
 * typename with an inner fragment class holding one Amount or one LongValue. Every class overrides
 * equals, hashCode and toString by hand, so equality and hashing cascade from ItemFragment through
 * the wrappers down to the wrapped values. Each class also publishes a static ResponseField array
 * in its companion. The names in those arrays, and every piece of fixed text in toString output,
 * are read from StringLookup by numeric id.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.FragmentStringFormatter
import app.graphql.writers.TemplateFormatter
import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import text.StringBuilderFactory
import text.StringBuilderAppender

/**
 * Immutable record of one response item. typename is the only parameter that cannot be null. The
 * nine Ref parameters are nested wrapper classes and the other six are plain strings. Two
 * instances are equal only when all sixteen values match.
 */
class ItemFragment(
  val typename: String,
  val title: String?,
  val subtitle: String?,
  val manager: ManagerRef?,
  val publisher: PublisherRef?,
  val owner: OwnerRef?,
  val thumb: ThumbRef?,
  val createdAt: String?,
  val updatedAt: String?,
  val code: String?,
  val sponsor: SponsorRef?,
  val author: AuthorRef?,
  val editor: EditorRef?,
  val reviewer: ReviewerRef?,
  val note: String?,
  val creator: CreatorRef?
) {

  /**
   * Wrapper whose inner fragment holds an Amount. SponsorRef, AuthorRef and OwnerRef have the same
   * shape, differing only in their string-table ids. Its equality, hash and text all combine
   * typename with the inner fragment's own.
   */
  data class ManagerRef(
    val typename: String,
    val fragment: ManagerRefFragment
  ) {
    /**
     * Holds exactly one Amount, so equality and hashing depend on that value alone.
     */
    data class ManagerRefFragment(
      val fragment: Amount
    ) {
      /**
       * FragmentStringFormatter renders the Amount between a leading and a trailing string from
       * the table (ids 13059 and 13060). The LongValue fragments further down use
       * TemplateFormatter instead.
       */
      override fun toString(): String =
        FragmentStringFormatter.format(StringLookup.lookup(13059), fragment, StringLookup.lookup(13060))

      /**
       * Explicit equals replaces the one a data class would generate. It checks identity first,
       * then the type, then compares only the wrapped Amount.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is ManagerRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      /**
       * Returning the Amount's hash keeps hashCode consistent with equals, which compares nothing
       * else.
       */
      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            // An empty map means this fragment field is declared with no arguments.
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(13057)
            val fieldName = StringLookup.lookup(13058)
            // Built with ResponseField.forFragment, as type FRAGMENT, not optional
            // and with an empty condition list. The response name and field name come from two
            // adjacent ids, 13057 and 13058.
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    /**
     * Table strings 34096, 34097 and 34098 surround typename and then the fragment. The fragment's
     * part of the text comes from ManagerRefFragment.toString above.
     */
    override fun toString(): String =
      StringLookup.lookup(34096) + typename + StringLookup.lookup(34097) + fragment + StringLookup.lookup(34098)

    /**
     * typename is compared before the fragment, so wrappers of different typenames differ even
     * when their Amounts match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ManagerRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    /**
     * Standard 31-multiplier fold over the two fields, in the same order equals checks them. For
     * example, with a typename hash of 2 and a fragment hash of 5, the result is 31 * (31 * 0 + 2)
     * + 5 = 67.
     */
    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      /**
       * The single name looked up from id 34095 is used for the response name and the field name
       * of both array entries.
       */
      @JvmField
      val fields = StringLookup.lookup(34095).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * Same structure as ManagerRef, around an Amount. Its wrapper text uses ids 34091 to 34094 and
   * its inner fragment uses ids 48012 to 48015.
   */
  data class SponsorRef(
    val typename: String,
    val fragment: SponsorRefFragment
  ) {
    /**
     * Equality and hash depend on the wrapped Amount only, exactly as in ManagerRefFragment.
     */
    data class SponsorRefFragment(
      val fragment: Amount
    ) {
      override fun toString(): String =
        FragmentStringFormatter.format(StringLookup.lookup(48014), fragment, StringLookup.lookup(48015))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is SponsorRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        /**
         * One FRAGMENT-type entry, not optional, with no arguments or conditions.
         */
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(48012)
            val fieldName = StringLookup.lookup(48013)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34092) + typename + StringLookup.lookup(34093) + fragment + StringLookup.lookup(34094)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SponsorRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    /**
     * Example: a typename hash of 1 and a fragment hash of 0 give 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34091).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * Amount-backed wrapper like ManagerRef. Its wrapper text uses ids 34577 to 34580 and its inner
   * fragment uses ids 40517 to 40520.
   */
  data class AuthorRef(
    val typename: String,
    val fragment: AuthorRefFragment
  ) {
    data class AuthorRefFragment(
      val fragment: Amount
    ) {
      /**
       * Renders the Amount through FragmentStringFormatter between table strings 40519 and 40520.
       */
      override fun toString(): String =
        FragmentStringFormatter.format(StringLookup.lookup(40519), fragment, StringLookup.lookup(40520))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is AuthorRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(40517)
            val fieldName = StringLookup.lookup(40518)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34578) + typename + StringLookup.lookup(34579) + fragment + StringLookup.lookup(34580)

    /**
     * Compares typename and then the fragment, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AuthorRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34577).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * First of the LongValue-backed wrappers, alongside ReviewerRef, PublisherRef, CreatorRef and
   * ThumbRef. The shape is the same as the Amount wrappers, but the inner fragment holds a
   * LongValue.
   */
  data class EditorRef(
    val typename: String,
    val fragment: EditorRefFragment
  ) {
    data class EditorRefFragment(
      val fragment: LongValue
    ) {
      /**
       * LongValue fragments go through TemplateFormatter, here with table strings 6923 and 6924
       * around the value.
       */
      override fun toString(): String =
        TemplateFormatter.format(StringLookup.lookup(6923), fragment, StringLookup.lookup(6924))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is EditorRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      /**
       * The LongValue's hash alone, matching equals, which compares nothing else.
       */
      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            // Response name and field name come from ids 6921 and 6922, one after the other, like
            // every inner fragment in this file.
            val responseName = StringLookup.lookup(6921)
            val fieldName = StringLookup.lookup(6922)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34636) + typename + StringLookup.lookup(34637) + fragment + StringLookup.lookup(34638)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is EditorRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34635).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * LongValue-backed wrapper. Its wrapper text uses ids 34640 to 34643 and its inner fragment uses
   * ids 8193 to 8196.
   */
  data class ReviewerRef(
    val typename: String,
    val fragment: ReviewerRefFragment
  ) {
    data class ReviewerRefFragment(
      val fragment: LongValue
    ) {
      /**
       * Formats the LongValue through TemplateFormatter between table strings 8195 and 8196.
       */
      override fun toString(): String =
        TemplateFormatter.format(StringLookup.lookup(8195), fragment, StringLookup.lookup(8196))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is ReviewerRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(8193)
            val fieldName = StringLookup.lookup(8194)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34641) + typename + StringLookup.lookup(34642) + fragment + StringLookup.lookup(34643)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ReviewerRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    /**
     * Same two-step fold as the other wrappers, so equal typename and fragment always give equal
     * hashes.
     */
    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34640).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * LongValue-backed wrapper. Its wrapper text uses ids 34614 to 34617 and its inner fragment uses
   * ids 21668 to 21671.
   */
  data class PublisherRef(
    val typename: String,
    val fragment: PublisherRefFragment
  ) {
    data class PublisherRefFragment(
      val fragment: LongValue
    ) {
      /**
       * TemplateFormatter output, with table strings 21670 and 21671 around the value.
       */
      override fun toString(): String =
        TemplateFormatter.format(StringLookup.lookup(21670), fragment, StringLookup.lookup(21671))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is PublisherRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(21668)
            val fieldName = StringLookup.lookup(21669)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34615) + typename + StringLookup.lookup(34616) + fragment + StringLookup.lookup(34617)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PublisherRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34614).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * LongValue-backed wrapper. Its wrapper text uses ids 34629 to 34632 and its inner fragment uses
   * ids 33737 to 33740.
   */
  data class CreatorRef(
    val typename: String,
    val fragment: CreatorRefFragment
  ) {
    data class CreatorRefFragment(
      val fragment: LongValue
    ) {
      override fun toString(): String =
        TemplateFormatter.format(StringLookup.lookup(33739), fragment, StringLookup.lookup(33740))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is CreatorRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(33737)
            val fieldName = StringLookup.lookup(33738)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    /**
     * Concatenation of three table strings with typename and the inner fragment's own text between
     * them.
     */
    override fun toString(): String =
      StringLookup.lookup(34630) + typename + StringLookup.lookup(34631) + fragment + StringLookup.lookup(34632)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is CreatorRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34629).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * LongValue-backed wrapper. Its wrapper text uses ids 34523 to 34526 and its inner fragment uses
   * ids 27978 to 27981.
   */
  data class ThumbRef(
    val typename: String,
    val fragment: ThumbRefFragment
  ) {
    data class ThumbRefFragment(
      val fragment: LongValue
    ) {
      /**
       * TemplateFormatter output, with table strings 27980 and 27981 around the value.
       */
      override fun toString(): String =
        TemplateFormatter.format(StringLookup.lookup(27980), fragment, StringLookup.lookup(27981))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is ThumbRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(27978)
            val fieldName = StringLookup.lookup(27979)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34524) + typename + StringLookup.lookup(34525) + fragment + StringLookup.lookup(34526)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ThumbRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34523).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * Amount-backed wrapper like ManagerRef. Its wrapper text uses ids 34596 to 34599 and its inner
   * fragment uses ids 16366 to 16369.
   */
  data class OwnerRef(
    val typename: String,
    val fragment: OwnerRefFragment
  ) {
    data class OwnerRefFragment(
      val fragment: Amount
    ) {
      /**
       * FragmentStringFormatter output, with table strings 16368 and 16369 around the Amount.
       */
      override fun toString(): String =
        FragmentStringFormatter.format(StringLookup.lookup(16368), fragment, StringLookup.lookup(16369))

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is OwnerRefFragment) {
          return false
        }
        if (fragment != other.fragment) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return fragment.hashCode()
      }

      companion object {
        @JvmField
        val fields = arrayOfNulls<ResponseField>(1)
          .also {
            val type = ResponseField.Type.FRAGMENT
            val variables = mapOf<String, Any?>()
            val responseName = StringLookup.lookup(16366)
            val fieldName = StringLookup.lookup(16367)
            it[0] = ResponseField.forFragment(responseName, fieldName, emptyList())
          }
      }
    }

    override fun toString(): String =
      StringLookup.lookup(34597) + typename + StringLookup.lookup(34598) + fragment + StringLookup.lookup(34599)

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OwnerRef) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (fragment != other.fragment) {
        return false
      }
      return true
    }

    /**
     * Example: a typename hash of 3 and a fragment hash of 4 give 31 * 3 + 4 = 97.
     */
    override fun hashCode(): Int {
      var _h = 0
      _h = 31 * _h + typename.hashCode()
      _h = 31 * _h + fragment.hashCode()
      return _h
    }

    companion object {
      @JvmField
      val fields = StringLookup.lookup(34596).let { name ->
        arrayOf(
          ResponseField.forString(name, name, null, false, null),
          ResponseField.forString(name, name, null, false, null)
        )
      }
    }
  }

  /**
   * Interleaves seventeen consecutive table strings, ids 35628 to 35644, with the sixteen values
   * in constructor order. One string comes before each value and the last closes the text. Nested
   * Ref values contribute their own toString output.
   */
  override fun toString(): String {
    // The factory starts the builder with the first label, typename, the second label, title and
    // the third label. Appending therefore continues from subtitle.
    val builder = StringBuilderFactory.create(StringLookup.lookup(35628), typename, StringLookup.lookup(35629), title,
        StringLookup.lookup(35630))
    builder.append(subtitle)
    builder.append(StringLookup.lookup(35631))
    builder.append(manager)
    builder.append(StringLookup.lookup(35632))
    builder.append(publisher)
    builder.append(StringLookup.lookup(35633))
    builder.append(owner)
    builder.append(StringLookup.lookup(35634))
    builder.append(thumb)
    builder.append(StringLookup.lookup(35635))
    builder.append(createdAt)
    builder.append(StringLookup.lookup(35636))
    // The helper handles updatedAt and code with their labels in one call. The chain below keeps
    // appending to the same builder, so its output lands between createdAt's label and sponsor.
    StringBuilderAppender.append(builder, updatedAt, StringLookup.lookup(35637), code, StringLookup.lookup(35638))
    // Appends sponsor through creator with their labels, then the closing string 35644, and
    // returns the finished text.
    return builder.append(sponsor).append(StringLookup.lookup(35639)).append(author).append(StringLookup.lookup(35640))
        .append(editor).append(StringLookup.lookup(35641)).append(reviewer).append(StringLookup.lookup(35642))
        .append(note).append(StringLookup.lookup(35643)).append(creator).append(StringLookup.lookup(35644))
        .toString()
  }

  /**
   * Compares all sixteen values in constructor order and stops at the first mismatch. Nullable
   * values compare with ==, so two nulls count as equal. Nested Refs are compared through their
   * own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // An instance of any other type is never equal, even one with the same values.
    if (other !is ItemFragment) {
      return false
    }
    if (typename != other.typename) {
      return false
    }
    if (title != other.title) {
      return false
    }
    if (subtitle != other.subtitle) {
      return false
    }
    if (manager != other.manager) {
      return false
    }
    if (publisher != other.publisher) {
      return false
    }
    if (owner != other.owner) {
      return false
    }
    if (thumb != other.thumb) {
      return false
    }
    if (createdAt != other.createdAt) {
      return false
    }
    if (updatedAt != other.updatedAt) {
      return false
    }
    if (code != other.code) {
      return false
    }
    if (sponsor != other.sponsor) {
      return false
    }
    if (author != other.author) {
      return false
    }
    if (editor != other.editor) {
      return false
    }
    if (reviewer != other.reviewer) {
      return false
    }
    if (note != other.note) {
      return false
    }
    if (creator != other.creator) {
      return false
    }
    return true
  }

  /**
   * Folds all sixteen values with multiplier 31, in the order equals uses. Kotlin's hashCode on a
   * nullable receiver yields 0 for null, so absent values still advance the fold. Int arithmetic
   * wraps silently on overflow.
   */
  override fun hashCode(): Int {
    var _h = 0
    // Example: with a typename hash of 1 and a null title, the first two steps give 31 * 0 + 1 = 1
    // and then 31 * 1 + 0 = 31.
    _h = 31 * _h + typename.hashCode()
    _h = 31 * _h + (title.hashCode() ?: 0)
    _h = 31 * _h + (subtitle.hashCode() ?: 0)
    _h = 31 * _h + (manager.hashCode() ?: 0)
    _h = 31 * _h + (publisher.hashCode() ?: 0)
    _h = 31 * _h + (owner.hashCode() ?: 0)
    _h = 31 * _h + (thumb.hashCode() ?: 0)
    _h = 31 * _h + (createdAt.hashCode() ?: 0)
    _h = 31 * _h + (updatedAt.hashCode() ?: 0)
    _h = 31 * _h + (code.hashCode() ?: 0)
    _h = 31 * _h + (sponsor.hashCode() ?: 0)
    _h = 31 * _h + (author.hashCode() ?: 0)
    _h = 31 * _h + (editor.hashCode() ?: 0)
    _h = 31 * _h + (reviewer.hashCode() ?: 0)
    _h = 31 * _h + (note.hashCode() ?: 0)
    _h = 31 * _h + (creator.hashCode() ?: 0)
    return _h
  }

  /**
   * Sixteen entries using ids 35612 to 35627 in constructor order. i is used exactly where the
   * parameter is a String and h where it is a Ref wrapper. The third argument is false only for
   * typename, the one non-nullable parameter, so reordering the constructor means reordering this
   * array as well.
   */
  companion object {
    // Field names are taken from the string table by id; each name is used as both response and field name.
    @JvmField
    val fields = arrayOf(
      StringLookup.lookup(35612).let { ResponseField.forString(it, it, null, false, null) },
      StringLookup.lookup(35613).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35614).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35615).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35616).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35617).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35618).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35619).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35620).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35621).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35622).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35623).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35624).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35625).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.lookup(35626).let { ResponseField.forString(it, it, null, true, null) },
      StringLookup.lookup(35627).let { ResponseField.forObject(it, it, null, true, null) }
    )
  }
}
