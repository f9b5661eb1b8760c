/*
 * Builds an immutable customer profile from one GraphQL response object and gives it value-based
 * equality, hashing and a text form. Parsing starts at the companion invoke, which reads the
 * eleven fields by index from FIELDS. It hands the two nested objects to the invoke functions of
 * LastLogin and ProfileImage. Each of those reads its own typename and then passes the same reader
 * to its Fragments invoke, which reads exactly one fragment. Required fields are forced with !!,
 * so a null for any of them aborts parsing with a NullPointerException instead of producing a
 * partial profile.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomerSegment
import com.sc.core_network.apollo.type.ProfileImageType
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The nullable properties are exactly the ones the companion invoke reads without !!, so a null
 * response value is kept as null only for phone, lastLogin, middleName and nickname.
 */
class CustomerProfileFragment(
  val typename: String,
  val customerId: String,
  val phone: String?,
  val displayName: String,
  val lastLogin: LastLogin?,
  val profileImage: ProfileImage,
  val segment: CustomerSegment,
  val firstName: String,
  val lastName: String,
  val middleName: String?,
  val nickname: String?
) {
  /**
   * Two profiles are equal only when all eleven properties are equal, and a reference check
   * short-circuits comparing an object with itself.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomerProfileFragment) return false

    if (typename != other.typename) return false
    if (customerId != other.customerId) return false
    if (phone != other.phone) return false
    if (displayName != other.displayName) return false
    if (lastLogin != other.lastLogin) return false
    if (profileImage != other.profileImage) return false
    if (segment != other.segment) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (middleName != other.middleName) return false
    if (nickname != other.nickname) return false

    return true
  }

  /**
   * Folds the same eleven properties in the same order as equals, so equal profiles always hash
   * alike. Null properties contribute 0, so a missing phone hashes like a phone whose hash is 0.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + customerId.hashCode()
    result = 31 * result + (phone?.hashCode() ?: 0)
    result = 31 * result + displayName.hashCode()
    result = 31 * result + (lastLogin?.hashCode() ?: 0)
    result = 31 * result + profileImage.hashCode()
    result = 31 * result + segment.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + (middleName?.hashCode() ?: 0)
    result = 31 * result + (nickname?.hashCode() ?: 0)
    return result
  }

  /**
   * Concatenates every property in declaration order between strings from an_2.a; null properties
   * appear as the text null.
   */
  override fun toString(): String {
    return an_2.a(47762) + typename + an_2.a(47763) + customerId + an_2.a(47764) + phone +
        an_2.a(47765) + displayName + an_2.a(47766) + lastLogin + an_2.a(47767) + profileImage +
        an_2.a(47768) + segment + an_2.a(47769) + firstName + an_2.a(47770) + lastName +
        an_2.a(47771) + middleName + an_2.a(47772) + nickname + an_2.a(47773)
  }

  /**
   * Holds the typename of the lastLogin object next to its single fragment.
   */
  class LastLogin(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LastLogin) return false

      if (typename != other.typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // With a typename hash of 2 and a fragments hash of 3, the result is 31 * 2 + 3 = 65.
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        an_2.a(27314) + typename + an_2.a(27315) + fragments + an_2.a(27316)

    /**
     * Wraps the one LongValue fragment (the date's value and format note) so that equality and
     * hashing delegate to it.
     */
    class Fragments(
      val longValue: LongValue
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (longValue != other.longValue) return false

        return true
      }

      override fun hashCode(): Int {
        return longValue.hashCode()
      }

      override fun toString(): String =
          an_2.a(3024) + longValue + an_2.a(3025)

      companion object {
        // Has one FRAGMENT entry with an empty argument map and an empty condition list, which
        // readFragment uses below.
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(3022), an_2.a(3023), null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! means a null fragment from the reader throws instead of yielding a Fragments
          // with no LongValue.
          val longValue = reader.readFragment<LongValue>(FIELDS[0]) { fragmentReader ->
            LongValue.map(fragmentReader)
          }!!
          return Fragments(longValue)
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(27313), an_2.a(27313), null, false, null),
        ResponseField.forString(an_2.a(27313), an_2.a(27313), null, false, null)
      )

      /**
       * Reads the typename first and then gives this same reader to Fragments, so the fragment is
       * read from the same object rather than from a nested one.
       */
      operator fun invoke(reader: ResponseReader): LastLogin {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return LastLogin(typename, fragments)
      }
    }
  }

  /**
   * Mirrors LastLogin, except that its fragment is a ProfileImageFields built inline.
   */
  class ProfileImage(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfileImage) return false

      if (typename != other.typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        an_2.a(27306) + typename + an_2.a(27307) + fragments + an_2.a(27308)

    class Fragments(
      val profileImageFields: ProfileImageFields
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false

        if (profileImageFields != other.profileImageFields) return false

        return true
      }

      override fun hashCode(): Int {
        return profileImageFields.hashCode()
      }

      override fun toString(): String =
          an_2.a(15654) + profileImageFields + an_2.a(15655)

      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(15652), an_2.a(15653), null)
        )

        // Unlike LongValue, the fragment is assembled here from ProfileImageFields.responseFields
        // rather than by a factory on that class.
        operator fun invoke(reader: ResponseReader): Fragments {
          val profileImageFields = reader.readFragment<ProfileImageFields>(FIELDS[0]) { fragmentReader ->
            val fields = ProfileImageFields.responseFields
            // Both typename and the raw type string are required, and a null for either throws.
            val typename = fragmentReader.readString(fields[0])!!
            val rawType = fragmentReader.readString(fields[1])!!
            // Raw values without a matching constant fall back to UNKNOWN__
            val type = ProfileImageType.values().firstOrNull { it.rawValue == rawType }
                ?: ProfileImageType.UNKNOWN__
            // Reads the same array that fields refers to, so index 2 yields the url.
            val url = fragmentReader.readString(ProfileImageFields.responseFields[2])!!
            ProfileImageFields(typename, type, url)
          }!!
          return Fragments(profileImageFields)
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(27305), an_2.a(27305), null, false, null),
        ResponseField.forString(an_2.a(27305), an_2.a(27305), null, false, null)
      )

      /**
       * Works the same way as LastLogin.invoke: typename first, then Fragments on the shared
       * reader.
       */
      operator fun invoke(reader: ResponseReader): ProfileImage {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return ProfileImage(typename, fragments)
      }
    }
  }

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(an_2.a(47750), an_2.a(47750), null, false, null),
      ResponseField.forString(an_2.a(47751), an_2.a(47751), null, false, null),
      ResponseField.forString(an_2.a(47752), an_2.a(47752), null, true, null),
      ResponseField.forString(an_2.a(47753), an_2.a(47753), null, false, null),
      ResponseField.forObject(an_2.a(47754), an_2.a(47754), null, true, null),
      ResponseField.forObject(an_2.a(47755), an_2.a(47755), null, false, null),
      ResponseField.forEnum(an_2.a(47756), an_2.a(47756), null, false, null),
      ResponseField.forString(an_2.a(47757), an_2.a(47757), null, false, null),
      ResponseField.forString(an_2.a(47758), an_2.a(47758), null, false, null),
      ResponseField.forString(an_2.a(47759), an_2.a(47759), null, true, null),
      ResponseField.forString(an_2.a(47760), an_2.a(47760), null, true, null)
    )

    /**
     * Reads the fields in FIELDS index order and passes them to the constructor in that order.
     */
    operator fun invoke(reader: ResponseReader): CustomerProfileFragment {
      val typename = reader.readString(FIELDS[0])!!
      val customerId = reader.readString(FIELDS[1])!!
      val phone = reader.readString(FIELDS[2])
      val displayName = reader.readString(FIELDS[3])!!
      // lastLogin has no !!, so a null object stays null and LastLogin.invoke is not run for it.
      val lastLogin = reader.readObject<LastLogin>(FIELDS[4]) { objectReader ->
        LastLogin(objectReader)
      }
      // profileImage is required, and the !! turns a null object into a NullPointerException.
      val profileImage = reader.readObject<ProfileImage>(FIELDS[5]) { objectReader ->
        ProfileImage(objectReader)
      }!!
      val rawSegment = reader.readString(FIELDS[6])!!
      // Raw values without a matching constant fall back to UNKNOWN__
      val segment = CustomerSegment.values().firstOrNull { it.rawValue == rawSegment }
          ?: CustomerSegment.UNKNOWN__
      val firstName = reader.readString(FIELDS[7])!!
      val lastName = reader.readString(FIELDS[8])!!
      // middleName and nickname keep null when absent, matching their nullable properties.
      val middleName = reader.readString(FIELDS[9])
      val nickname = reader.readString(FIELDS[10])
      return CustomerProfileFragment(
        typename,
        customerId,
        phone,
        displayName,
        lastLogin,
        profileImage,
        segment,
        firstName,
        lastName,
        middleName,
        nickname
      )
    }
  }
}
