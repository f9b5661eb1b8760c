/*
 * Serializable settings of the profile's about screen; no field of it is read yet.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class AboutScreenProperties
