/*
 * Holds a NickNameRepository and exposes it to callers as a property.
 */
package app.usecase

import profile.NickNameRepository

class ProfileSourceGamma(val profileRepository: NickNameRepository)
