/*
 * Defines a GraphQL query with no variables whose response holds one optional record, made of a
 * type name plus an optional profile part and an optional info part. Each part wraps a fragment:
 * the profile wraps CipFields and the info wraps NgWealthErrorFields. CipDataMapper reads the
 * single top-level field described by Data.FIELDS[0] and hands the nested reader to
 * CipRecordReader. Data.marshaller writes the same field back through ListFragmentWriter. Every
 * nested class keeps its field descriptors in a companion FIELDS array and builds equality, hash
 * and text from its own properties.
 */
package com.sc.core_network.apollo

import app.network.marshal.ListFragmentWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.CipFields
import com.sc.core_network.apollo.fragment.NgWealthErrorFields
import crypto.StringLookup
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Data serves as both the raw and the wrapped result type, so wrapData only needs a cast.
 */
class GetCipQuery : Query<GetCipQuery.Data, GetCipQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCipQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCipQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetCipQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetCipQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    class CipProfile(val typeName: String, val fragments: CipProfileFragment) {
        /**
         * Equality and hash delegate entirely to cipFields, so two wrappers around equal CipFields
         * are interchangeable in sets and maps.
         */
        class CipProfileFragment(val cipFields: CipFields) {
            override fun toString(): String {
                // The text comes from a prefix and a suffix held in StringLookup, with the
                // fragment's own toString between them.
                return StringLookup.get(8005) +
                    cipFields +
                    StringLookup.get(8006)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CipProfileFragment) return false
                return this.cipFields == other.cipFields
            }

            override fun hashCode(): Int {
                return cipFields.hashCode()
            }

            companion object {
                @JvmField
                val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

                init {
                    // A single FRAGMENT-type descriptor; its false argument marks the entry as not
                    // optional.
                    FIELDS = arrayOf(
                        ResponseField.forFragment(StringLookup.get(8003), StringLookup.get(8004), emptyList())
                    )
                }
            }
        }

        override fun toString(): String {
            return StringLookup.get(31850) +
                typeName + StringLookup.get(31851) +
                fragments +
                StringLookup.get(31852)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CipProfile) return false
            return this.typeName == other.typeName &&
                this.fragments == other.fragments
        }

        /**
         * This is the usual 31-based combination; for a typeName hash of 2 and a fragments hash of
         * 5 the result is 2*31+5 = 67.
         */
        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result *= 31
            result = result + fragments.hashCode()
            return result
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            init {
                val fieldName = StringLookup.get(31849)
                FIELDS = arrayOf(
                    ResponseField.forString(fieldName, fieldName, null, false, null),
                    ResponseField.forString(fieldName, fieldName, null, false, null)
                )
            }
        }
    }

    class CipInfo(val typeName: String, val fragments: CipInfoFragment) {
        /**
         * Mirrors CipProfileFragment, but wraps NgWealthErrorFields, and its equality and hash
         * depend only on infoFields.
         */
        class CipInfoFragment(val infoFields: NgWealthErrorFields) {
            override fun toString(): String {
                return StringLookup.get(48349) +
                    infoFields +
                    StringLookup.get(48350)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CipInfoFragment) return false
                return this.infoFields == other.infoFields
            }

            override fun hashCode(): Int {
                return infoFields.hashCode()
            }

            companion object {
                @JvmField
                val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

                init {
                    // One non-optional FRAGMENT descriptor, built the same way as the profile
                    // fragment's but from other lookup entries.
                    FIELDS = arrayOf(
                        ResponseField.forFragment(StringLookup.get(48347), StringLookup.get(48348), emptyList())
                    )
                }
            }
        }

        override fun toString(): String {
            return StringLookup.get(31837) +
                typeName + StringLookup.get(31838) +
                fragments +
                StringLookup.get(31839)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CipInfo) return false
            return this.typeName == other.typeName &&
                this.fragments == other.fragments
        }

        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result *= 31
            result = result + fragments.hashCode()
            return result
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            init {
                val fieldName = StringLookup.get(31836)
                FIELDS = arrayOf(
                    ResponseField.forString(fieldName, fieldName, null, false, null),
                    ResponseField.forString(fieldName, fieldName, null, false, null)
                )
            }
        }
    }

    /**
     * Both parts are nullable, so a record can carry a profile, an info part, both, or neither.
     */
    class CipRecord(val typeName: String, val profile: CipProfile?, val info: CipInfo?) {
        override fun toString(): String {
            return StringLookup.get(31861) +
                typeName + StringLookup.get(31862) +
                profile + StringLookup.get(31863) +
                info +
                StringLookup.get(31864)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CipRecord) return false
            // Kotlin == is null-aware, so two records that both lack a profile, or both lack info,
            // still compare equal on that part.
            return this.typeName == other.typeName &&
                (this.profile == other.profile || this.profile != null && this.profile == other.profile) &&
                (this.info == other.info || this.info != null && this.info == other.info)
        }

        /**
         * A missing part contributes 0. For hashes typeName=1, profile=2 and a null info, the
         * result is (1*31+2)*31+0 = 1023.
         */
        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result *= 31
            result = result + (profile?.hashCode() ?: 0)
            result *= 31
            result = result + (info?.hashCode() ?: 0)
            return result
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            /**
             * All three names are read from StringLookup once, when the class is initialised, and
             * shared by every record.
             */
            init {
                val fieldName = StringLookup.get(31858)
                val profileCondition = StringLookup.get(31859)
                val infoCondition = StringLookup.get(31860)
                // The profile and info parts are each read under their own condition
                FIELDS = arrayOf(
                    ResponseField.forString(fieldName, fieldName, null, false, null),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(profileCondition)))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(infoCondition))))
                )
            }
        }
    }

    /**
     * cip is nullable, which matches the optional flag set in this class's FIELDS descriptor.
     */
    class Data(val cip: CipRecord?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // When cip is null, a null object is written for the field; otherwise the record is
            // wrapped in a ListFragmentWriter.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], cip?.let { ListFragmentWriter(it) })
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return this.cip == other.cip
        }

        override fun hashCode(): Int {
            // A Data whose cip is absent always hashes to 0.
            return cip?.hashCode() ?: 0
        }

        override fun toString(): String {
            return StringLookup.get(31724) + cip + StringLookup.get(31725)
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            init {
                // The true argument marks this top-level OBJECT field as optional, which is what
                // allows the mapper to produce Data with a null cip.
                FIELDS = arrayOf(
                    ResponseField.forObject(StringLookup.get(31722), StringLookup.get(31723), emptyMap(), true, emptyList())
                )
            }
        }
    }

    override fun operationId(): String = StringLookup.get(1099)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDoc: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        // Body building is delegated entirely, with the query itself passed along so the composer
        // can reach its document, name and variables.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDoc, adapters)
    }

    /**
     * The query takes no arguments, so the shared empty variables object is returned on every
     * call.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data is both the raw and the wrapped type, so the data is returned as it is.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * A new mapper is created on each call; it holds no state, so instances are interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = CipDataMapper()

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The minified query text, computed once in the companion object and shared by all instances.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    companion object {
        // Minification runs once, when the companion is initialised, not on each request.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(1097))

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = StringLookup.get(31717)
        }
    }

    /**
     * Turns a response reader into Data by reading only the top-level field; reading the nested
     * record is left to CipRecordReader.
     */
    class CipDataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // The cip object is optional, so a missing one stays null
            return Data(
                cip = responseReader.readObject(Data.FIELDS[0]) { reader ->
                    CipRecordReader(reader)
                }
            )
        }
    }
}
