/*
 * Writes a policy group's items, each as an object through PolicyDetailsWriter; a null list writes
 * nothing. The list writer PolicyGroupMarshaller names, in the shape of the other list writers of
 * this package (LabelArgsListWriter).
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.PolicyDetailsWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object PolicyItemWriter : Function2<List<PolicyGroup.PolicyItem>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(items: List<PolicyGroup.PolicyItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { listItemWriter.writeObject(PolicyDetailsWriter(it)) }
    }
}
