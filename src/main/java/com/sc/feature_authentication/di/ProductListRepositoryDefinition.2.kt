/*
 * Supplies ProductListRepository as a CSLAuthClient wrapping the BaseCSLClient resolved from Koin,
 * so product-list calls go through that client.
 */
package com.sc.feature_authentication.di

import com.sc.core_network.util.BaseCSLClient
import auth.network.CSLAuthClient
import org.koin.core.definition.Definition
import app.data.repository.ProductListRepository

val ProductListRepositoryDefinition: Definition<ProductListRepository> = {
    CSLAuthClient(get<BaseCSLClient>())
}
