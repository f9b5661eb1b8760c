/*
 * Builds a ProductSearchResult from a ResponseReader, reading ten fields in
 * ProductSearchResult.FIELDS order. Banner URLs, category cards, products and features are read as
 * lists through their own element readers.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Singleton function object that can be passed as a (ResponseReader) -> ProductSearchResult
 * reader, for example by ProductSearchResultItemReader.
 */
object ProductSearchResultReader : (ResponseReader) -> CyroRiaQuery.ProductSearchResult {
    /**
     * id, name, description and parentCategoryId are required, and a null in any of them throws
     * NullPointerException. Lists stay null when absent but throw on a null element. Note that
     * categoryCards is filled by ProductSearchResultSubCategoriesReader.
     */
    override operator fun invoke(reader: ResponseReader): CyroRiaQuery.ProductSearchResult = CyroRiaQuery.ProductSearchResult(
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[0])!!,
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[1])!!,
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[2])!!,
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[3])!!,
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[4]),
            reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[5], CategoryLinkListItemReader)?.map { it!! },
            reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[6]),
            reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[7], ProductPriceInfoItemReader)?.map { it!! },
            reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[8], ProductRecordItemReader)?.map { it!! },
            reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[9], ProductCategoriesRefItemReader)?.map { it!! }
    )
}
