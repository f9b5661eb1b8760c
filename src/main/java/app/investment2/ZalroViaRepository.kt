/*
 * The ZalroVia (chat) data held for the signed-in user: clearData drops what is left from a
 * previous login (AfterLoginUseCase), onLogout runs its clean-up when the user logs out
 * (LogoutSummaryViewModel).
 */
package app.investment2

interface ZalroViaRepository {
    fun clearData()

    fun onLogout()
}
