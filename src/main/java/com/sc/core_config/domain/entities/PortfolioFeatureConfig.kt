/*
 * The portfolio part of the configuration's features, as UpdMccCodeMappingRepositoryImp reads it:
 * the addresses of the MCC code mapping text, a default one and one for zh-HK. Both are empty
 * until the configuration document gives them under these keys.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioFeatureConfig(
    val mccCodeMapping: MccCodeMappingConfig = MccCodeMappingConfig(),
)

@Serializable
data class MccCodeMappingConfig(
    val url: String? = null,
    val zhHkUrl: String? = null,
)
