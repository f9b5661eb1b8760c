/*
 * Holds a CardFaceDataSource as a property; the class adds no logic.
 */
package app.briririx

import app.cards.repository.CardFaceDataSource

class UdpCardFacesRepositoryHolder(val udpCardFacesRepository: CardFaceDataSource)
