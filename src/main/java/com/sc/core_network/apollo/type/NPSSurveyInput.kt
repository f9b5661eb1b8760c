/*
 * Builds a GraphQL input for a survey response in which every field is optional. marshaller writes
 * a field only when its Input is defined, so omitted fields never appear in the output while a
 * defined null is still written. The list of improvement areas is wrapped in the nested
 * AreasOfImprovementList, which the writer calls back to emit each string.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import crypto.StringDecryptor

data class NPSSurveyInput(
    val rating: Input<Int?> = Input.absent(),
    val question: Input<String?> = Input.absent(),
    val areasOfImprovement: Input<List<String>?> = Input.absent(),
    val feedbackComment: Input<String?> = Input.absent(),
    val browserType: Input<String?> = Input.absent(),
    val browserVersion: Input<String?> = Input.absent(),
    val appVersion: Input<String?> = Input.absent(),
    val deviceOSVersion: Input<String?> = Input.absent(),
    val deviceModel: Input<String?> = Input.absent(),
    val timestamp: Input<String?> = Input.absent(),
    val subChannelCode: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (rating.defined) {
                writer.writeInt(StringDecryptor.decrypt(13970), rating.value)
            }
            if (question.defined) {
                writer.writeString(StringDecryptor.decrypt(13971), question.value)
            }
            if (areasOfImprovement.defined) {
                // A null list maps to a null ListWriter, so the key is written with null. A
                // non-null list, even an empty one, is wrapped so its items can be written one by
                // one.
                writer.writeList(StringDecryptor.decrypt(13972), areasOfImprovement.value?.let { AreasOfImprovementList(it) })
            }
            if (feedbackComment.defined) {
                writer.writeString(StringDecryptor.decrypt(13973), feedbackComment.value)
            }
            if (browserType.defined) {
                writer.writeString(StringDecryptor.decrypt(13974), browserType.value)
            }
            if (browserVersion.defined) {
                writer.writeString(StringDecryptor.decrypt(13975), browserVersion.value)
            }
            if (appVersion.defined) {
                writer.writeString(StringDecryptor.decrypt(13976), appVersion.value)
            }
            if (deviceOSVersion.defined) {
                writer.writeString(StringDecryptor.decrypt(13977), deviceOSVersion.value)
            }
            if (deviceModel.defined) {
                writer.writeString(StringDecryptor.decrypt(13978), deviceModel.value)
            }
            if (timestamp.defined) {
                writer.writeString(StringDecryptor.decrypt(13979), timestamp.value)
            }
            if (subChannelCode.defined) {
                writer.writeString(StringDecryptor.decrypt(13980), subChannelCode.value)
            }
        }
    }

    /**
     * Concatenates the Input wrappers themselves rather than their values, placing each between
     * separator strings from StringDecryptor.
     */
    override fun toString(): String {
        return StringDecryptor.decrypt(23475) + rating + StringDecryptor.decrypt(23476) + question +
            StringDecryptor.decrypt(23477) + areasOfImprovement + StringDecryptor.decrypt(23478) + feedbackComment +
            StringDecryptor.decrypt(23479) + browserType + StringDecryptor.decrypt(23480) + browserVersion +
            StringDecryptor.decrypt(23481) + appVersion + StringDecryptor.decrypt(23482) + deviceOSVersion +
            StringDecryptor.decrypt(23483) + deviceModel + StringDecryptor.decrypt(23484) + timestamp +
            StringDecryptor.decrypt(23485) + subChannelCode + StringDecryptor.decrypt(23486)
    }

    /**
     * Adapts a List<String> to InputFieldWriter.ListWriter. When the writer calls write, each element
     * is emitted as a string in list order, and an empty list emits no items.
     */
    class AreasOfImprovementList(private val list: List<String>) : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item in list) {
                listItemWriter.writeString(item)
            }
        }
    }
}
