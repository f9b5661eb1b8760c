package com.sc.core_network.apollo.fragment

import app.graphql.writers.AccountSectionWriter
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every product as an object; a null list writes nothing
internal val productsListWriter: (List<AccountSectionSuccessFragmentForLocalPortfolios.Product>?, ResponseWriter.ListItemWriter) -> Unit =
    { value, listItemWriter ->
        value?.forEach { product ->
            listItemWriter.writeObject(AccountSectionWriter(product))
        }
    }
