/*
 * Groups the configuration sections that are serialized together as one kotlinx.serialization
 * object.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent when decoding; dashboardConfig and the three lists must appear.
 */
@Serializable
data class Modules(
    val dashboardConfig: DashboardConfig?,
    val casaLabels: List<CasaLabel>,
    val currencyInfos: List<CurrencyInfo>,
    val deepLinks: DeepLinkConfig? = null,
    val offersConfig: OffersConfig? = null,
    val transactionLabels: List<TransactionLabel>? = null,
    val preloginConfig: PreloginConfig? = null,
    val creditLabels: List<CreditLabel>,
    val discovers: List<Discovers>? = null,
    val service: Service? = null,
)
