/*
 * The profile operation, in the shape of the Apollo 2.5.14 operations generated beside it (e.g.
 * GetProfileSectionQuery). No file of the tree declares it. Its callers disagree: the customer
 * marshallers (customer/apollo) write ProfileData as three strings, while ProfileResponseMapper
 * reads it as the whole profile hub (the app/profile mappers were written against other forms of
 * the entities); the classes here are those of the customer marshallers, with the members, field
 * order (FIELDS) and names they use, and ProfileData adds after its three strings the sections that
 * ProfileResponseMapper and its part mappers read, under the names they read. Data holds the
 * profile, as SubscriptionViewModel reads it. The document is built from the fields that Data
 * reaches; nothing says where the other classes sit.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.sc.core_network.apollo.fragment.Services
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ServiceRequestStatus
import customer.apollo.ProfileDataMarshaller
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class ProfileOperations : Query<ProfileOperations.Data, ProfileOperations.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject<ProfileData>(Data.FIELDS[0]) { ProfileData(
        typename = it.readString(ProfileData.FIELDS[0])!!,
        profile = it.readString(ProfileData.FIELDS[1]),
        details = it.readString(ProfileData.FIELDS[2]),
        services = it.readList<ServiceEntry>(ProfileData.FIELDS[3]) { item ->
          item.readObject<ServiceEntry> { s -> ServiceEntry(ServiceWrapper(
              s.readObject<Services>(ServiceEntry.FIELDS[0]) { w -> ServiceFragmentReader(w) }!!)) }
        }.orEmpty().filterNotNull(),
        customer = it.readObject<Customer>(ProfileData.FIELDS[4]) { c -> Customer(CustomerRef(
            c.readObject<CustomerProfileFragment>(Customer.FIELDS[0]) { f -> ProfileFragmentReader(f) }!!)) }!!,
        serviceEnquiry = it.readObject<ServiceEnquirySectionData>(ProfileData.FIELDS[5]) { e ->
          ServiceEnquirySectionData.read(e) },
        popularServices = it.readObject<PopularServicesData>(ProfileData.FIELDS[6]) { p ->
          PopularServicesData.read(p) },
        serviceRequests = it.readObject<ServiceRequestsData>(ProfileData.FIELDS[7]) { r ->
          ServiceRequestsData.read(r) },
        benefits = it.readObject<BenefitsData>(ProfileData.FIELDS[8]) { b -> BenefitsData.read(b) },
        inviteFriends = it.readObject<TextsData>(ProfileData.FIELDS[9]) { t -> TextsData.read(t) },
        getCash = it.readObject<TextsData>(ProfileData.FIELDS[10]) { t -> TextsData.read(t) },
        locateBranch = it.readObject<TextsData>(ProfileData.FIELDS[11]) { t -> TextsData.read(t) },
        about = it.readObject<AboutData>(ProfileData.FIELDS[12]) { a -> AboutData(
            a.readString(AboutData.FIELDS[0])!!, a.readString(AboutData.FIELDS[1])!!) }) })
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val profile: ProfileData?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], profile?.let { ProfileDataMarshaller(it) })
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profile", "profile", null, true, null))
    }
  }

  /**
   * The profile hub's sections, under the names ProfileResponseMapper reads (services, customer,
   * serviceEnquiry, ...), after the three strings the customer marshallers write.
   */
  data class ProfileData(
    val typename: String,
    val profile: String?,
    val details: String?,
    val services: List<ServiceEntry>,
    val customer: Customer,
    val serviceEnquiry: ServiceEnquirySectionData?,
    val popularServices: PopularServicesData?,
    val serviceRequests: ServiceRequestsData?,
    val benefits: BenefitsData?,
    val inviteFriends: TextsData?,
    val getCash: TextsData?,
    val locateBranch: TextsData?,
    val about: AboutData?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("profile", "profile", null, true, null),
          ResponseField.forString("details", "details", null, true, null),
          ResponseField.forList("services", "services", null, true, null),
          ResponseField.forObject("customer", "customer", null, false, null),
          ResponseField.forObject("serviceEnquiry", "serviceEnquiry", null, true, null),
          ResponseField.forObject("popularServices", "popularServices", null, true, null),
          ResponseField.forObject("serviceRequests", "serviceRequests", null, true, null),
          ResponseField.forObject("benefits", "benefits", null, true, null),
          ResponseField.forObject("inviteFriends", "inviteFriends", null, true, null),
          ResponseField.forObject("getCash", "getCash", null, true, null),
          ResponseField.forObject("locateBranch", "locateBranch", null, true, null),
          ResponseField.forObject("about", "about", null, true, null))
    }
  }

  /** One profile service: its Services fragment under wrapper.services. */
  data class ServiceEntry(val wrapper: ServiceWrapper) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("services", "services", null, false, null))
    }
  }

  data class ServiceWrapper(val services: Services)

  /** The customer, whose profile holds the customer-profile fragment. */
  data class Customer(val profile: CustomerRef) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profile", "profile", null, false, null))
    }
  }

  data class CustomerRef(val fragment: CustomerProfileFragment)

  data class ServiceEnquirySectionData(
    val title: String,
    val description: String,
    val enquiries: List<ServiceEnquiryData>?,
    val sortOrder: Int,
    val itemCount: Int?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forList("enquiries", "enquiries", null, true, null),
          ResponseField.forInt("sortOrder", "sortOrder", null, false, null),
          ResponseField.forInt("itemCount", "itemCount", null, true, null))

      fun read(r: ResponseReader) = ServiceEnquirySectionData(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1])!!,
          r.readList<ServiceEnquiryData>(FIELDS[2]) { item ->
            item.readObject<ServiceEnquiryData> { ServiceEnquiryData.read(it) } }?.filterNotNull(),
          r.readInt(FIELDS[3])!!, r.readInt(FIELDS[4]))
    }
  }

  data class ServiceEnquiryData(
    val referenceNumber: String,
    val serviceType: String,
    val title: String,
    val details: String,
    val createdDate: String,
    val isEscalated: Boolean,
    val progressOverview: ServiceEnquiryProgressData,
    val remarks: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("referenceNumber", "referenceNumber", null, false, null),
          ResponseField.forString("serviceType", "serviceType", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("details", "details", null, false, null),
          ResponseField.forString("createdDate", "createdDate", null, false, null),
          ResponseField.forBoolean("isEscalated", "isEscalated", null, false, null),
          ResponseField.forObject("progressOverview", "progressOverview", null, false, null),
          ResponseField.forString("remarks", "remarks", null, true, null))

      fun read(r: ResponseReader) = ServiceEnquiryData(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1])!!, r.readString(FIELDS[2])!!,
          r.readString(FIELDS[3])!!, r.readString(FIELDS[4])!!, r.readBoolean(FIELDS[5])!!,
          r.readObject<ServiceEnquiryProgressData>(FIELDS[6]) { ServiceEnquiryProgressData.read(it) }!!,
          r.readString(FIELDS[7]))
    }
  }

  data class ServiceEnquiryProgressData(val entries: List<ProgressEntry>, val note: String?) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("entries", "entries", null, false, null),
          ResponseField.forString("note", "note", null, true, null))

      fun read(r: ResponseReader) = ServiceEnquiryProgressData(
          r.readList<ProgressEntry>(FIELDS[0]) { item ->
            item.readObject<ProgressEntry> { ProgressEntry.read(it) } }.orEmpty().filterNotNull(),
          r.readString(FIELDS[1]))
    }
  }

  data class ProgressEntry(
    val reference: String,
    val status: String,
    val title: String,
    val action: ProgressAction?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("reference", "reference", null, false, null),
          ResponseField.forString("status", "status", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forObject("action", "action", null, true, null))

      fun read(r: ResponseReader) = ProgressEntry(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1])!!, r.readString(FIELDS[2])!!,
          r.readObject<ProgressAction>(FIELDS[3]) { ProgressAction.read(it) })
    }
  }

  data class ProgressAction(
    val actionCode: String,
    val actionDetails: List<String>,
    val actionLabel: String,
    val actionMessage: String
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("actionCode", "actionCode", null, false, null),
          ResponseField.forList("actionDetails", "actionDetails", null, false, null),
          ResponseField.forString("actionLabel", "actionLabel", null, false, null),
          ResponseField.forString("actionMessage", "actionMessage", null, false, null))

      fun read(r: ResponseReader) = ProgressAction(
          r.readString(FIELDS[0])!!,
          r.readList<String>(FIELDS[1]) { it.readString() }.orEmpty().filterNotNull(),
          r.readString(FIELDS[2])!!, r.readString(FIELDS[3])!!)
    }
  }

  data class PopularServicesData(
    val title: String,
    val subtitle: String?,
    val serviceCategories: List<CategoryRef>,
    val featuredCategories: List<CategoryRef>?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forList("serviceCategories", "serviceCategories", null, false, null),
          ResponseField.forList("featuredCategories", "featuredCategories", null, true, null))

      private fun categories(r: ResponseReader, field: ResponseField) =
          r.readList<CategoryRef>(field) { item ->
            item.readObject<CategoryRef> { c -> CategoryRef(CategoryRef.Fragments(
                SubCategoryFragment.read(c))) } }?.filterNotNull()

      fun read(r: ResponseReader) = PopularServicesData(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1]),
          categories(r, FIELDS[2]).orEmpty(), categories(r, FIELDS[3]))
    }
  }

  /** A category of the popular services: its SubCategoryFragment as fragments.serviceCategory. */
  data class CategoryRef(val fragments: Fragments) {
    data class Fragments(val serviceCategory: SubCategoryFragment)
  }

  data class ServiceRequestsData(
    val cursor: String?,
    val limit: Int,
    val requests: List<ServiceRequestItem?>?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("cursor", "cursor", null, true, null),
          ResponseField.forInt("limit", "limit", null, false, null),
          ResponseField.forList("requests", "requests", null, true, null))

      fun read(r: ResponseReader) = ServiceRequestsData(
          r.readString(FIELDS[0]), r.readInt(FIELDS[1])!!,
          r.readList<ServiceRequestItem>(FIELDS[2]) { item ->
            item.readObject<ServiceRequestItem> { ServiceRequestItem.read(it) } })
    }
  }

  data class ServiceRequestItem(
    val categoryName: String?,
    val subject: String?,
    val status: ServiceRequestStatus?,
    val reason: String?,
    val resolved: Boolean?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("categoryName", "categoryName", null, true, null),
          ResponseField.forString("subject", "subject", null, true, null),
          ResponseField.forEnum("status", "status", null, true, null),
          ResponseField.forString("reason", "reason", null, true, null),
          ResponseField.forBoolean("resolved", "resolved", null, true, null))

      fun read(r: ResponseReader) = ServiceRequestItem(
          r.readString(FIELDS[0]), r.readString(FIELDS[1]),
          r.readString(FIELDS[2])?.let { ServiceRequestStatus.safeValueOf(it) },
          r.readString(FIELDS[3]), r.readBoolean(FIELDS[4]))
    }
  }

  /** The benefits section; each item's title, icon and link in that order. */
  data class BenefitsData(
    val title: String,
    val subtitle: String?,
    val items: List<Triple<String, String, String>>
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forList("items", "items", null, false, null))
      val ITEM_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("icon", "icon", null, false, null),
          ResponseField.forString("link", "link", null, false, null))

      fun read(r: ResponseReader) = BenefitsData(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1]),
          r.readList<Triple<String, String, String>>(FIELDS[2]) { item ->
            item.readObject<Triple<String, String, String>> { i -> Triple(
                i.readString(ITEM_FIELDS[0])!!, i.readString(ITEM_FIELDS[1])!!,
                i.readString(ITEM_FIELDS[2])!!) } }.orEmpty().filterNotNull())
    }
  }

  /** The invite-friends, get-cash and locate-branch cards: their texts in order. */
  data class TextsData(
    val firstText: String,
    val secondText: String,
    val thirdText: String,
    val fourthText: String
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("firstText", "firstText", null, false, null),
          ResponseField.forString("secondText", "secondText", null, false, null),
          ResponseField.forString("thirdText", "thirdText", null, false, null),
          ResponseField.forString("fourthText", "fourthText", null, true, null))

      fun read(r: ResponseReader) = TextsData(
          r.readString(FIELDS[0])!!, r.readString(FIELDS[1])!!, r.readString(FIELDS[2])!!,
          r.readString(FIELDS[3]).orEmpty())
    }
  }

  data class AboutData(val name: String, val link: String) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("link", "link", null, false, null))
    }
  }

  data class Account(
    val typename: String,
    val accountId: String?,
    val accountName: String?,
    val status: String?,
    val type: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("accountId", "accountId", null, true, null),
          ResponseField.forString("accountName", "accountName", null, true, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forString("type", "type", null, true, null))
    }
  }

  data class AddressData(
    val typename: String,
    val line1: String?,
    val city: String?,
    val postalCode: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("line1", "line1", null, true, null),
          ResponseField.forString("city", "city", null, true, null),
          ResponseField.forString("postalCode", "postalCode", null, true, null))
    }
  }

  data class Contact(
    val typename: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("phone", "phone", null, true, null))
    }
  }

  data class Phone(
    val typename: String,
    val number: String?,
    val countryCode: String?,
    val extension: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("number", "number", null, true, null),
          ResponseField.forString("countryCode", "countryCode", null, true, null),
          ResponseField.forString("extension", "extension", null, true, null))
    }
  }

  data class CustomerProfile(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val customerProfile: CustomerProfileFragment
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileRef(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val subCategory: SubCategoryFragment
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileDetails(
    val typename: String,
    val id: String,
    val name: String?,
    val title: String?,
    val description: String?,
    val icon: String?,
    val active: Boolean?,
    val link: String?,
    val progressOverview: GetProfileSectionQuery.ProgressOverview
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forBoolean("active", "active", null, true, null),
          ResponseField.forString("link", "link", null, true, null),
          ResponseField.forObject("progressOverview", "progressOverview", null, false, null))
    }
  }

  data class ServicesData(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val services: Services
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query ProfileOperations {
          profile {
            __typename
            profile
            details
            services { services { ...Services } }
            customer { profile { ...CustomerProfileFragment } }
            serviceEnquiry { title description enquiries { referenceNumber serviceType title details createdDate isEscalated progressOverview { entries { reference status title action { actionCode actionDetails actionLabel actionMessage } } note } remarks } sortOrder itemCount }
            popularServices { title subtitle serviceCategories { ...SubCategoryFragment } featuredCategories { ...SubCategoryFragment } }
            serviceRequests { cursor limit requests { categoryName subject status reason resolved } }
            benefits { title subtitle items { title icon link } }
            inviteFriends { firstText secondText thirdText fourthText }
            getCash { firstText secondText thirdText fourthText }
            locateBranch { firstText secondText thirdText }
            about { name link }
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProfileOperations"
    }
  }
}
