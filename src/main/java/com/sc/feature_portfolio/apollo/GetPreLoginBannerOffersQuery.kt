/*
 * Describes one GraphQL query operation for the Apollo runtime. It holds four input values and
 * hands them out two ways: as a map from d().c(), and as direct writes through
 * VariablesMarshaller. Responses are read through DataMapper2 into a tree of immutable value
 * classes, Data → Offers2 → Offer → Headline/Subtitle/Link/Asset/Tag. Each class's companion
 * FIELDS array lists its response fields in constructor order, and mapping and marshalling code
 * index into it by position. Every class overrides equals and hashCode field by field, so queries
 * and results with equal contents compare equal and hash alike.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import eqwhbtf.an_2
import app.graphql.writers.CtaLink
import app.graphql.writers.ImageSet
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * The four constructor values are the whole input of the operation, and equals, hashCode and
 * toString use all four of them. showHidden is the only input wrapped in o7.h_2, and its b flag
 * decides whether it is sent at all.
 */
class GetPreLoginBannerOffersQuery(
    val locale: String,
    val showHidden: Input<Boolean>,
    val brand: String,
    val channel: String
) : Query<GetPreLoginBannerOffersQuery.Data, GetPreLoginBannerOffersQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPreLoginBannerOffersQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPreLoginBannerOffersQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetPreLoginBannerOffersQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetPreLoginBannerOffersQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new mutable map on every call, so callers may change the result without
        // affecting the query. When showHidden.b is false the map has three entries; when it is
        // true it has four.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[an_2.a(32845)] = locale
            // Optional input: only sent when defined
            if (showHidden.defined) {
                result[an_2.a(32846)] = showHidden.value
            }
            result[an_2.a(32847)] = brand
            result[an_2.a(32848)] = channel
            return result
        }

        // Does not reuse the map from c(). The marshaller reads the query's properties directly
        // and keeps the same order and the same showHidden condition.
        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller(this@GetPreLoginBannerOffersQuery)
        }
    }

    /**
     * Returns the shared companion string, which is computed once when the class loads, not per
     * instance.
     */
    override fun queryDocument(): String = OPERATION_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Always returns the same an_2 lookup result, whatever the query's inputs.
     */
    override fun operationId(): String = an_2.a(38588)

    /**
     * All serialization is delegated to q7.g_2.a with this query. The argument order differs from
     * this method's own: the adapters come before the two booleans.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = variables

    /**
     * Identity mapping: the parsed Data is returned unchanged, and a null input stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new DataMapper2 is created on each call. The mapper keeps no state, so instances are
     * interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper2()

    /**
     * Uses the usual 31-multiplier chain in the same field order as equals, so equal queries
     * always get equal hashes. Keep both methods in step if an input is added.
     */
    override fun hashCode(): Int {
        var result = locale.hashCode()
        result = 31 * result + showHidden.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    override fun toString(): String {
        return an_2.a(38589) + locale + an_2.a(38590) + showHidden + an_2.a(38591) + brand + an_2.a(38592) + channel + an_2.a(38593)
    }

    /**
     * showHidden is compared through its own equals, so two queries differ when only its b flag or
     * its a value differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPreLoginBannerOffersQuery) return false
        if (this.locale != other.locale) return false
        if (this.showHidden != other.showHidden) return false
        if (this.brand != other.brand) return false
        if (this.channel != other.channel) return false
        return true
    }

    /**
     * Root of the response tree. It holds exactly one non-null Offers2, which DataMapper2
     * guarantees by failing on null.
     */
    class Data(val offers: Offers2) : Operation.Data {

        /**
         * Writes only the offers object, under FIELDS[0]. The same index is used when reading in
         * DataMapper2, so the two must stay aligned.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    val field = FIELDS[0]
                    writer.writeObject(field, PreLoginBannerOffersMarshaller(offers))
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (this.offers != other.offers) return false
            return true
        }

        override fun hashCode(): Int {
            return this.offers.hashCode()
        }

        override fun toString(): String {
            return an_2.a(32783) + this.offers + an_2.a(32784)
        }

        companion object {
            /**
             * A single OBJECT field with a four-entry argument map. Each entry is a two-key map
             * whose second value repeats the entry's own key. The false flag marks the field as
             * not optional, and the empty list means it has no conditions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    an_2.a(32781),
                    an_2.a(32782),
                    mapOf<String, Any>(
                        an_2.a(32777) to mapOf(an_2.a(32774) to an_2.a(32775), an_2.a(32776) to an_2.a(32777)),
                        an_2.a(32778) to mapOf(an_2.a(32774) to an_2.a(32775), an_2.a(32776) to an_2.a(32778)),
                        an_2.a(32779) to mapOf(an_2.a(32774) to an_2.a(32775), an_2.a(32776) to an_2.a(32779)),
                        an_2.a(32780) to mapOf(an_2.a(32774) to an_2.a(32775), an_2.a(32776) to an_2.a(32780))
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * typename and cursor are non-null, while items may be null or empty.
     */
    class Offers2(val typename: String, val cursor: String, val items: List<Offer?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Offers2) return false
            if (this.typename != other.typename) return false
            if (this.cursor != other.cursor) return false
            if (this.items != other.items) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + cursor.hashCode()
            // items is nullable, but Kotlin's Any?.hashCode() returns 0 for null, so a missing
            // list hashes like an absent term and does not throw.
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(32649) + this.typename + an_2.a(32650) + this.cursor + an_2.a(32651) + this.items + an_2.a(32652)
        }

        companion object {
            /**
             * Entries follow the constructor order. The last argument tracks nullability: false
             * for the non-null typename and cursor, true for the nullable items.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32646), an_2.a(32646), null, false, null),
                ResponseField.forString(an_2.a(32647), an_2.a(32647), null, false, null),
                ResponseField.forList(an_2.a(32648), an_2.a(32648), null, true, null)
            )
        }
    }

    /**
     * Only typename and id are required. Every other property may be null, and nested objects are
     * the sibling classes declared below.
     */
    class Offer(val typename: String, val id: String, val title: String?, val description: String?, val headline: Headline?, val subtitle: Subtitle?, val link: Link?, val image: Asset?, val priority: Int?, val tags: List<Tag?>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Offer) return false
            if (this.typename != other.typename) return false
            if (this.id != other.id) return false
            if (this.title != other.title) return false
            if (this.description != other.description) return false
            if (this.headline != other.headline) return false
            if (this.subtitle != other.subtitle) return false
            if (this.link != other.link) return false
            if (this.image != other.image) return false
            if (this.priority != other.priority) return false
            if (this.tags != other.tags) return false
            return true
        }

        override fun hashCode(): Int {
            // Each null property adds 0 before the next multiply. For example, an Offer with all
            // eight nullable properties null hashes to (31 * typename.hashCode() + id.hashCode())
            // * 31^8, with the usual Int overflow wrap.
            var result = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + if (title != null) title.hashCode() else 0
            result = 31 * result + if (description != null) description.hashCode() else 0
            result = 31 * result + if (headline != null) headline.hashCode() else 0
            result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
            result = 31 * result + if (link != null) link.hashCode() else 0
            result = 31 * result + if (image != null) image.hashCode() else 0
            result = 31 * result + if (priority != null) priority.hashCode() else 0
            result = 31 * result + if (tags != null) tags.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return an_2.a(32666) + typename + an_2.a(32667) + id + an_2.a(32668) + title + an_2.a(32669) + description +
                    an_2.a(32670) + headline + an_2.a(32671) + subtitle + an_2.a(32672) + link + an_2.a(32673) + image +
                    an_2.a(32674) + priority + an_2.a(32675) + tags + an_2.a(32676)
        }

        companion object {
            /**
             * Ten entries, one per constructor parameter in the same order. The flag is false only
             * for typename and id, matching the two non-null properties. In both this class and
             * Asset, the f entries sit exactly at the Int? properties.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32656), an_2.a(32656), null, false, null),
                ResponseField.forString(an_2.a(32657), an_2.a(32657), null, false, null),
                ResponseField.forString(an_2.a(32658), an_2.a(32658), null, true, null),
                ResponseField.forString(an_2.a(32659), an_2.a(32659), null, true, null),
                ResponseField.forObject(an_2.a(32660), an_2.a(32660), null, true, null),
                ResponseField.forObject(an_2.a(32661), an_2.a(32661), null, true, null),
                ResponseField.forObject(an_2.a(32662), an_2.a(32662), null, true, null),
                ResponseField.forObject(an_2.a(32663), an_2.a(32663), null, true, null),
                ResponseField.forInt(an_2.a(32664), an_2.a(32664), null, true, null),
                ResponseField.forList(an_2.a(32665), an_2.a(32665), null, true, null)
            )
        }
    }

    /**
     * Pairs a typename with a Fragments holder, which carries an ImageSet instead of the
     * headline's own fields.
     */
    class Headline(val typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Headline) return false
            if (this.typename != other.typename) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(32694) + this.typename + an_2.a(32695) + this.fragments + an_2.a(32696)
        }

        /**
         * Wraps exactly one non-null ImageSet. equals and hashCode simply delegate to it.
         */
        class Fragments(val fragment: ImageSet) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (this.fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(3912) + this.fragment + an_2.a(3913)
            }

            companion object {
                /**
                 * A single FRAGMENT entry with no arguments, marked not optional and without
                 * conditions.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(3910), an_2.a(3911), emptyList())
                )
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32693), an_2.a(32693), null, false, null),
                ResponseField.forString(an_2.a(32693), an_2.a(32693), null, false, null)
            )
        }
    }

    /**
     * Has the same shape as Link: a typename plus a Fragments holder carrying a CtaLink.
     */
    class Subtitle(val typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subtitle) return false
            if (this.typename != other.typename) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(32864) + this.typename + an_2.a(32865) + this.fragments + an_2.a(32866)
        }

        /**
         * Wraps one non-null CtaLink and compares and hashes only that value.
         */
        class Fragments(val fragment: CtaLink) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (this.fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(48843) + this.fragment + an_2.a(48844)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(48841), an_2.a(48842), emptyList())
                )
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32863), an_2.a(32863), null, false, null),
                ResponseField.forString(an_2.a(32863), an_2.a(32863), null, false, null)
            )
        }
    }

    /**
     * Has the same structure as Subtitle, but it is a separate class. A Link never equals a
     * Subtitle, even when both wrap equal CtaLink values, because equals checks `other !is Link`.
     */
    class Link(val typename: String, val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Link) return false
            if (this.typename != other.typename) return false
            if (this.fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(32853) + this.typename + an_2.a(32854) + this.fragments + an_2.a(32855)
        }

        /**
         * Wraps one non-null CtaLink. toString uses different an_2 pieces from Subtitle.Fragments,
         * so the printed forms differ.
         */
        class Fragments(val fragment: CtaLink) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (this.fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(12557) + this.fragment + an_2.a(12558)
            }

            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(12555), an_2.a(12556), emptyList())
                )
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32852), an_2.a(32852), null, false, null),
                ResponseField.forString(an_2.a(32852), an_2.a(32852), null, false, null)
            )
        }
    }

    /**
     * typename and url are required. The other five properties are optional, and width is the only
     * number.
     */
    class Asset(val typename: String, val url: String, val title: String?, val subtitle: String?, val linkUrl: String?, val width: Int?, val mimeType: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Asset) return false
            if (this.typename != other.typename) return false
            if (this.url != other.url) return false
            if (this.title != other.title) return false
            if (this.subtitle != other.subtitle) return false
            if (this.linkUrl != other.linkUrl) return false
            if (this.width != other.width) return false
            if (this.mimeType != other.mimeType) return false
            return true
        }

        /**
         * Same null-to-0 rule as Offer. An Asset with only typename and url set hashes to (31 *
         * typename.hashCode() + url.hashCode()) * 31^5.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + if (title != null) title.hashCode() else 0
            result = 31 * result + if (subtitle != null) subtitle.hashCode() else 0
            result = 31 * result + if (linkUrl != null) linkUrl.hashCode() else 0
            result = 31 * result + if (width != null) width.hashCode() else 0
            result = 31 * result + if (mimeType != null) mimeType.hashCode() else 0
            return result
        }

        override fun toString(): String {
            return an_2.a(32754) + typename + an_2.a(32755) + url + an_2.a(32756) + title + an_2.a(32757) + subtitle +
                    an_2.a(32758) + linkUrl + an_2.a(32759) + width + an_2.a(32760) + mimeType + an_2.a(32761)
        }

        companion object {
            /**
             * Seven entries in constructor order. The flag is false only for typename and url.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32747), an_2.a(32747), null, false, null),
                ResponseField.forString(an_2.a(32748), an_2.a(32748), null, false, null),
                ResponseField.forString(an_2.a(32749), an_2.a(32749), null, true, null),
                ResponseField.forString(an_2.a(32750), an_2.a(32750), null, true, null),
                ResponseField.forString(an_2.a(32751), an_2.a(32751), null, true, null),
                ResponseField.forInt(an_2.a(32752), an_2.a(32752), null, true, null),
                ResponseField.forString(an_2.a(32753), an_2.a(32753), null, true, null)
            )
        }
    }

    /**
     * All three properties are non-null, so hashCode needs no null checks, and a Tag with any
     * missing part cannot be built.
     */
    class Tag(val typename: String, val key: String, val value: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (this.typename != other.typename) return false
            if (this.key != other.key) return false
            if (this.value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + key.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(32737) + this.typename + an_2.a(32738) + this.key + an_2.a(32739) + this.value + an_2.a(32740)
        }

        companion object {
            /**
             * Three entries, all with the false flag, matching the three non-null properties.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(32734), an_2.a(32734), null, false, null),
                ResponseField.forString(an_2.a(32735), an_2.a(32735), null, false, null),
                ResponseField.forString(an_2.a(32736), an_2.a(32736), null, false, null)
            )
        }
    }

    /**
     * Writes the inputs in the same order as the map built in c(): locale, then showHidden if
     * present, then brand and channel. The three string inputs go through h, and the Boolean goes
     * through d.
     */
    class VariablesMarshaller(val query: GetPreLoginBannerOffersQuery) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString(an_2.a(34972), query.locale)
            // Same condition as the map: an absent showHidden is left out entirely, not written as
            // null.
            if (query.showHidden.defined) {
                writer.writeBoolean(an_2.a(34973), query.showHidden.value)
            }
            writer.writeString(an_2.a(34974), query.brand)
            writer.writeString(an_2.a(34975), query.channel)
        }
    }

    object OfferReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Offer {
      override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Offer {
        val f = GetPreLoginBannerOffersQuery.Offer.FIELDS
        // Only entries 0 and 1 use !!, so only those throw NullPointerException when null.
        val string0 = reader.readString(f[0])!!
        val string1 = reader.readString(f[1])!!
        val string2 = reader.readString(f[2])
        val string3 = reader.readString(f[3])
        val images = reader.readObject(f[4], ImagesReader)
        val primaryCta = reader.readObject(f[5], PrimaryCtaReader)
        val secondaryCta = reader.readObject(f[6], SecondaryCtaReader)
        val feedback = reader.readObject(f[7], FeedbackReader)
        val int0 = reader.readInt(f[8])
        val fields = reader.readList(f[9], OfferFieldListItemReader)
        return GetPreLoginBannerOffersQuery.Offer(string0, string1, string2, string3, images,
            primaryCta, secondaryCta, feedback, int0, fields)
      }
    }

    object ImagesReader : (ResponseReader) -> GetPreLoginBannerOffersQuery.Headline {
      override fun invoke(reader: ResponseReader): GetPreLoginBannerOffersQuery.Headline {
        val first = reader.readString(GetPreLoginBannerOffersQuery.Headline.FIELDS[0])!!
        val imageSetFields: ImageSet =
            reader.readFragment(GetPreLoginBannerOffersQuery.Headline.Fragments.FIELDS[0],
            ImageSetReader)!!
        return GetPreLoginBannerOffersQuery.Headline(
            first,
            GetPreLoginBannerOffersQuery.Headline.Fragments(imageSetFields))
      }
    }

    object OffersWriter : (List<GetPreLoginBannerOffersQuery.Offer?>?, ResponseWriter.ListItemWriter) -> Unit {
      override fun invoke(items: List<GetPreLoginBannerOffersQuery.Offer?>?, writer: ResponseWriter.ListItemWriter) {
        items?.forEach { item: GetPreLoginBannerOffersQuery.Offer? ->
          val offerMarshaller = if (item != null) {
            ResponseFieldMarshaller.Companion
            PreLoginBannerOfferMarshaller(item)
          } else {
            null
          }
          writer.writeObject(offerMarshaller)
        }
      }
    }

    class DataMapper2 : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Reads the single root field at index 0 and hands its contents to DataReader. The
            // result is nullable here.
            val data: Offers2? = reader.readObject(Data.FIELDS[0], DataReader)
            // A null offers result throws NullPointerException at this point, so every Data that
            // is built holds a real Offers2.
            return Data(data!!)
        }
    }

    companion object {
        /**
         * Evaluated once when the class loads by passing the an_2 lookup through q7.h_2.a. Every
         * query instance then returns this same string from a().
         */
        val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(38583))
        /**
         * A single anonymous object shared by all instances. Its name() returns the same fixed
         * an_2 lookup on every call.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = an_2.a(32799)
        }
    }
}
