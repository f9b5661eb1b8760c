/*
 * One customer preference record, with an optional extra payload of type T.
 */
package consent.entity

data class CustomerPreferenceEntity<T>(
    val featureCode: String,
    val value: String,
    val valueOverride: Boolean,
    val setting: String,
    val custEbid: String,
    val extra: T?,
)
