/*
 * The writer of an account section's error fragment (InstallmentFields) is InstallmentFieldsWriter,
 * under the name AccountSectionErrorMarshaller gives it.
 */
package app.graphql.writers

internal typealias NgErrorFragmentWriter = InstallmentFieldsWriter
