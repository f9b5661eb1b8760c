/*
 * Suspending getters for the animation payloads (the no-budget entry and loop animations, the
 * chat icon's light and dark animations); AnimationManagerImpl downloads them.
 */
package app.shell

interface ConfigStrings {
    suspend fun getNoBudgetEntryAnimation(): String
    suspend fun getNoBudgetLoopAnimation(): String
    suspend fun getChatIconLightAnimation(): String
    suspend fun getChatIconDarkAnimation(): String
}
