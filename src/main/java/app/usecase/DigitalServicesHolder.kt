/*
 * Holds a PreferenceFlowSource and exposes it as a public property.
 */
package app.usecase

import profile.PreferenceFlowSource

class DigitalServicesHolder(val digitalServicesRepository: PreferenceFlowSource)
