/*
 * Builds a ProductSearchResult from a ResponseReader, reading ten fields in
 * ProductSearchResult.FIELDS order. Banner URLs, category cards, products and features are read as
 * lists through their own element readers.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader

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
            id = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[0])!!,
            name = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[1])!!,
            description = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[2])!!,
            parentCategoryId = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[3])!!,
            parentCategoryName = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[4]),
            bannerUrls = reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[5], ProductSearchResultBannersReader)?.map { it!! },
            brochureId = reader.readString(CyroRiaQuery.ProductSearchResult.FIELDS[6]),
            categoryCards = reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[7], ProductSearchResultSubCategoriesReader)?.map { it!! },
            products = reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[8], ProductSearchResultProductsReader)?.map { it!! },
            features = reader.readList(CyroRiaQuery.ProductSearchResult.FIELDS[9], ProductSearchResultFeaturesReader)?.map { it!! }
    )
}
