/*
 * Serializable settings of the e-statement feature; no field of it is read yet.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class EstatementFeatureConfig
