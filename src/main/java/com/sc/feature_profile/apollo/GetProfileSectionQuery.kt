/*
 * The profile hub's query, in the shape of the Apollo 2.5.14 operations generated beside it (e.g.
 * GetStatementSubscriptionsQuery, core_network's SsoTokenQuery). No file of the tree declares it:
 * its classes, properties and field order are those that its readers in this package build and
 * index (DataProfileSectionReader, ProfileSection*Reader, BenefitItemReader, ...), the field names
 * those property names, as in SubCategoryFragment. The document is built from these fields only;
 * the fragments it spreads (CustomerProfileFragment, SubCategoryFragment, Services) carry no
 * definition text in the tree.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.CustomerProfileWriter
import app.graphql.writers.SubCategoryFragment
import app.graphql.writers.SubCategoryFragmentWriter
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
import com.sc.core_network.apollo.fragment.ServicesMarshaller
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ServiceRequestStatus
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class GetProfileSectionQuery : Query<GetProfileSectionQuery.Data, GetProfileSectionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject<ProfileSection>(Data.RESPONSE_FIELDS[0], DataProfileSectionReader))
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
    val profileSection: ProfileSection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], profileSection?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profileSection", "profileSection", null, true, null))
    }
  }

  data class ProfileSection(
    val __typename: String,
    val profile: Profile,
    val benefits: Benefits?,
    val popularServices: PopularServices?,
    val profileServiceRequests: ProfileServiceRequests?,
    val serviceRequests: ServiceRequests?,
    val services: List<Service>,
    val inviteFriends: ProfileEmailInfo?,
    val locateBranch: ProfileLinks?,
    val getCash: ProfileAddressInfo?,
    val about: FxMembershipItem?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], profile.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], benefits?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], popularServices?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], profileServiceRequests?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], serviceRequests?.marshaller())
      writer.writeList(RESPONSE_FIELDS[6], services, ProfileSectionServicesWriter)
      writer.writeObject(RESPONSE_FIELDS[7], inviteFriends?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], locateBranch?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[9], getCash?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], about?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("profile", "profile", null, false, null),
          ResponseField.forObject("benefits", "benefits", null, true, null),
          ResponseField.forObject("popularServices", "popularServices", null, true, null),
          ResponseField.forObject("profileServiceRequests", "profileServiceRequests", null, true, null),
          ResponseField.forObject("serviceRequests", "serviceRequests", null, true, null),
          ResponseField.forList("services", "services", null, false, null),
          ResponseField.forObject("inviteFriends", "inviteFriends", null, true, null),
          ResponseField.forObject("locateBranch", "locateBranch", null, true, null),
          ResponseField.forObject("getCash", "getCash", null, true, null),
          ResponseField.forObject("about", "about", null, true, null))
    }
  }

  data class Profile(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(CustomerProfileWriter(fragments.customerProfileFragment))
    }

    data class Fragments(
      val customerProfileFragment: CustomerProfileFragment
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class Benefits(
    val __typename: String,
    val title: String,
    val serviceProvider: String,
    val items: List<ProfilePhoneInfo>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], serviceProvider)
      writer.writeList(RESPONSE_FIELDS[3], items, BenefitItemsWriter)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("serviceProvider", "serviceProvider", null, false, null),
          ResponseField.forList("items", "items", null, false, null))
    }
  }

  data class ProfilePhoneInfo(
    val __typename: String,
    val label: String,
    val number: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], label)
      writer.writeString(RESPONSE_FIELDS[2], number)
      writer.writeString(RESPONSE_FIELDS[3], url)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("label", "label", null, false, null),
          ResponseField.forString("number", "number", null, false, null),
          ResponseField.forString("url", "url", null, false, null))
    }
  }

  data class PopularServices(
    val __typename: String,
    val title: String,
    val moreServices: String,
    val subCategories: List<SubCategory>,
    val categories: List<Category>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], moreServices)
      writer.writeList(RESPONSE_FIELDS[3], subCategories, PopularServicesSubCategoriesWriter)
      writer.writeList(RESPONSE_FIELDS[4], categories, PopularServicesCategoriesWriter)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("moreServices", "moreServices", null, false, null),
          ResponseField.forList("subCategories", "subCategories", null, false, null),
          ResponseField.forList("categories", "categories", null, true, null))
    }
  }

  data class SubCategory(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(SubCategoryFragmentWriter(fragments.subCategoryFragment))
    }

    data class Fragments(
      val subCategoryFragment: SubCategoryFragment
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class Category(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(SubCategoryFragmentWriter(fragments.subCategoryFragment))
    }

    data class Fragments(
      val subCategoryFragment: SubCategoryFragment
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileServiceRequests(
    val __typename: String,
    val title: String,
    val rating: Int,
    val serviceRequests: List<ProfileStatus2?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeInt(RESPONSE_FIELDS[2], rating)
      writer.writeList(RESPONSE_FIELDS[3], serviceRequests, ProfileServiceRequestsWriter)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forInt("rating", "rating", null, false, null),
          ResponseField.forList("serviceRequests", "serviceRequests", null, true, null))
    }
  }

  data class ProfileStatus2(
    val __typename: String,
    val status: String?,
    val title: String?,
    val description: String?,
    val serviceRequestStatus: ServiceRequestStatus?,
    val isCurrent: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], status)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeString(RESPONSE_FIELDS[4], serviceRequestStatus?.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[5], isCurrent)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forEnum("serviceRequestStatus", "serviceRequestStatus", null, true, null),
          ResponseField.forBoolean("isCurrent", "isCurrent", null, true, null))
    }
  }

  data class ServiceRequests(
    val __typename: String,
    val title: String,
    val message: String,
    val total: Int,
    val current: Int?,
    val enquiries: List<Enquiry>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], message)
      writer.writeInt(RESPONSE_FIELDS[3], total)
      writer.writeInt(RESPONSE_FIELDS[4], current)
      writer.writeList(RESPONSE_FIELDS[5], enquiries) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forInt("total", "total", null, false, null),
          ResponseField.forInt("current", "current", null, true, null),
          ResponseField.forList("enquiries", "enquiries", null, true, null))
    }
  }

  data class Enquiry(
    val __typename: String,
    val slotStartDate: String,
    val identifier: String,
    val slotTime: String,
    val slotTimeEnd: String,
    val serviceSubCategory: String,
    val reschedule: Boolean,
    val statusTitle: String?,
    val progressOverview: ProgressOverview
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, slotStartDate)
      writer.writeString(RESPONSE_FIELDS[2], identifier)
      writer.writeString(RESPONSE_FIELDS[3], slotTime)
      writer.writeString(RESPONSE_FIELDS[4], slotTimeEnd)
      writer.writeString(RESPONSE_FIELDS[5], serviceSubCategory)
      writer.writeBoolean(RESPONSE_FIELDS[6], reschedule)
      writer.writeString(RESPONSE_FIELDS[7], statusTitle)
      writer.writeObject(RESPONSE_FIELDS[8], progressOverview.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("slotStartDate", "slotStartDate", null, false, CustomType.ID, null),
          ResponseField.forString("identifier", "identifier", null, false, null),
          ResponseField.forString("slotTime", "slotTime", null, false, null),
          ResponseField.forString("slotTimeEnd", "slotTimeEnd", null, false, null),
          ResponseField.forString("serviceSubCategory", "serviceSubCategory", null, false, null),
          ResponseField.forBoolean("reschedule", "reschedule", null, false, null),
          ResponseField.forString("statusTitle", "statusTitle", null, true, null),
          ResponseField.forObject("progressOverview", "progressOverview", null, false, null))
    }
  }

  data class ProgressOverview(
    val __typename: String,
    val meta: String?,
    val progress: List<Progress>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], meta)
      writer.writeList(RESPONSE_FIELDS[2], progress, ProgressOverviewWriter)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("meta", "meta", null, true, null),
          ResponseField.forList("progress", "progress", null, false, null))
    }
  }

  data class Progress(
    val __typename: String,
    val customerStage: String,
    val title: String,
    val message: String,
    val action: Action?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, customerStage)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], message)
      writer.writeObject(RESPONSE_FIELDS[4], action?.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("customerStage", "customerStage", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forObject("action", "action", null, true, null))
    }
  }

  data class Action(
    val __typename: String,
    val status: String,
    val reasons: List<String?>,
    val type: String,
    val label: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], status)
      writer.writeList(RESPONSE_FIELDS[2], reasons) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeString(RESPONSE_FIELDS[3], type)
      writer.writeString(RESPONSE_FIELDS[4], label)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("status", "status", null, false, null),
          ResponseField.forList("reasons", "reasons", null, false, null),
          ResponseField.forString("type", "type", null, false, null),
          ResponseField.forString("label", "label", null, false, null))
    }
  }

  data class Service(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(ServicesMarshaller(fragments.services))
    }

    data class Fragments(
      val services: Services
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileEmailInfo(
    val __typename: String,
    val title: String,
    val description: String,
    val profileMemberTitle: String,
    val profileImageUrl: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeString(RESPONSE_FIELDS[3], profileMemberTitle)
      writer.writeString(RESPONSE_FIELDS[4], profileImageUrl)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("profileMemberTitle", "profileMemberTitle", null, false, null),
          ResponseField.forString("profileImageUrl", "profileImageUrl", null, false, null))
    }
  }

  data class ProfileLinks(
    val __typename: String,
    val title: String,
    val description: String,
    val profileMemberTitle: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeString(RESPONSE_FIELDS[3], profileMemberTitle)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("profileMemberTitle", "profileMemberTitle", null, false, null))
    }
  }

  data class ProfileAddressInfo(
    val __typename: String,
    val title: String,
    val description: String,
    val profileMemberTitle: String,
    val profileImageUrl: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeString(RESPONSE_FIELDS[3], profileMemberTitle)
      writer.writeString(RESPONSE_FIELDS[4], profileImageUrl)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forString("profileMemberTitle", "profileMemberTitle", null, false, null),
          ResponseField.forString("profileImageUrl", "profileImageUrl", null, false, null))
    }
  }

  data class FxMembershipItem(
    val __typename: String,
    val iconUrl: String,
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], iconUrl)
      writer.writeString(RESPONSE_FIELDS[2], text)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("iconUrl", "iconUrl", null, false, null),
          ResponseField.forString("text", "text", null, false, null))
    }
  }

  companion object {
    /** The selection of the fields above, one object each; the fragments are spread by name. */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query GetProfileSection {
          profileSection {
            __typename
            profile { __typename ...CustomerProfileFragment }
            benefits { __typename title serviceProvider items { __typename label number url } }
            popularServices { __typename title moreServices subCategories { __typename ...SubCategoryFragment } categories { __typename ...SubCategoryFragment } }
            profileServiceRequests { __typename title rating serviceRequests { __typename status title description serviceRequestStatus isCurrent } }
            serviceRequests { __typename title message total current enquiries { __typename slotStartDate identifier slotTime slotTimeEnd serviceSubCategory reschedule statusTitle progressOverview { __typename meta progress { __typename customerStage title message action { __typename status reasons type label } } } } }
            services { __typename ...Services }
            inviteFriends { __typename title description profileMemberTitle profileImageUrl }
            locateBranch { __typename title description profileMemberTitle }
            getCash { __typename title description profileMemberTitle profileImageUrl }
            about { __typename iconUrl text }
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetProfileSection"
    }
  }
}
