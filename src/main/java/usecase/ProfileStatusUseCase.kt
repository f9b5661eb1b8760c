/*
 * Gives the profile screens the repository that sends the customer's Allianz data-sharing status
 * (NickNameRepository.updateAccountFlag: the CustomerShowAllianzStatusUpdateMutation), in the form of
 * the profile's other use-case holders (app/usecase/ProfileSource*).
 */
package usecase

import profile.NickNameRepository

class ProfileStatusUseCase(val profileRepository: NickNameRepository)
