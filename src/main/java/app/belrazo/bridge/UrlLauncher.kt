/*
 * Opens an address outside the app for the chat bridge; notificationModule binds
 * ActivityUrlLauncher to it. Declared nowhere in the tree and no caller uses a member: written
 * from its name and binding, with the one operation that name tells.
 */
package app.belrazo.bridge

interface UrlLauncher {
    fun launch(url: String)
}
