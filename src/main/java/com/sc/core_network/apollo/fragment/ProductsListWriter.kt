package com.sc.core_network.apollo.fragment

import marshallers.ProductMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every product as an object; a null list writes nothing
internal val productsListWriter: (List<AccountSectionSuccessFragmentForLocalPortfolios.Product>?, ResponseWriter.ListItemWriter) -> Unit =
    { value, listItemWriter ->
        value?.forEach { product ->
            listItemWriter.writeObject(ProductMarshaller(product))
        }
    }
