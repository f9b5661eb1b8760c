package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseWriter
import marshallers.ProductMarshaller

// Writes every product as an object; a null list writes nothing
internal val productsListWriter: (List<AccountSectionSuccessFragmentForLocalPortfolios.Product>?, ResponseWriter.ListItemWriter) -> Unit =
    { value, listItemWriter ->
        value?.forEach { product ->
            listItemWriter.writeObject(ProductMarshaller(product))
        }
    }
