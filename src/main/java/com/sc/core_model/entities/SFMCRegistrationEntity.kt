/*
 * A marketing-cloud contact registration made after login: the contact key (the customer's profile
 * id) and the subscriber key built from it with a fixed prefix (LoginViewModel and
 * OnboardingSilentLoginManagerImpl build it so and hand it to CslStorageHolder.register).
 */
package com.sc.core_model.entities

data class SFMCRegistrationEntity(
    val subscriberKey: String,
    val contactKey: String
)
