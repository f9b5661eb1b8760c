/*
 * The services part of the feature configuration (Features.services): the profile hub's services
 * header opens digitalServices.allServicesLink. Empty until the configuration document fills it.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class ServicesConfig(val digitalServices: DigitalServicesConfig = DigitalServicesConfig())

@Serializable
class DigitalServicesConfig(val allServicesLink: String = "")
