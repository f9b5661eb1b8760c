/*
 * The NgWealthErrorFields writer is OptionalFieldsWriter (NgWealthErrorFields is OptionalFields):
 * the insurance and wealth portfolio writers name it NgWealthErrorFieldsWriter, NestedFragmentWriter
 * names it CipInfoFieldsWriter.
 */
package app.graphql.writers

typealias NgWealthErrorFieldsWriter = OptionalFieldsWriter

typealias CipInfoFieldsWriter = OptionalFieldsWriter
