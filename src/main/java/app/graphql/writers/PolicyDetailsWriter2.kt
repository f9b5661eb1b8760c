/*
 * The PolicyDetails writer is PolicyDetailsFragmentWriter, under the name PolicyDetailsWriter and
 * PolicyDetailsMarshaller give it.
 */
package app.graphql.writers

typealias PolicyDetailsWriter2 = PolicyDetailsFragmentWriter
