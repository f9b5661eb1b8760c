/*
 * The profile settings' use case that BaseProfileViewModel injects and never reads; in the form of the
 * profile's other use-case holders (app/usecase/ProfileSource*).
 */
package usecase

import profile.NickNameRepository

class ProfileSettingsUseCase(val profileRepository: NickNameRepository)
