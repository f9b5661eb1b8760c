/*
 * Holds a WalletRegistrationRepository under the repository property, with no behavior.
 */
package app.briririx

import app.cards.repository.WalletRegistrationRepository

class CardOffersHolder(val repository: WalletRegistrationRepository)
