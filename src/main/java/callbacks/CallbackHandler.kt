/*
 * Type that MainActivity's lazy Koin lookup InjectCallbackHandler resolves; no caller uses a member.
 */
package callbacks

interface CallbackHandler
