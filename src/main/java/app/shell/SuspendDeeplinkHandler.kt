/*
 * Marker for the handler that holds back deep links while the session or playback is busy
 * (com.sc.util.SuspendDeeplinkHandlerImpl); it declares no members of its own.
 */
package app.shell

interface SuspendDeeplinkHandler
