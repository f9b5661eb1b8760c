/*
 * Declares a start, stop and release lifecycle for a wallet session.
 */
package app.cards.repository

interface WalletSession {
    fun start()
    fun stop()
    fun release()
}
