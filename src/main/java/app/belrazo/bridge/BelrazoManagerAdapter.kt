/*
 * The Observer2 of the chat bridge (bound in notificationModule's second form as
 * BelrazoManagerAdapter(get())): an observer registered under a key hears each result the chat
 * bridge reports through its callback, as the callbacks MyRMViewModel and the logout summary
 * hand the bridge do.
 */
package app.belrazo.bridge

import app.callback.Observer2

class BelrazoManagerAdapter(private val manager: BelrazoManager) : Observer2 {
    private val observers = mutableMapOf<String, (Any?) -> Unit>()

    override fun observe(key: String, observer: (Any?) -> Unit) {
        observers[key] = observer
        manager.setCallback(object : NoOpCallback() {
            override fun onCompleted(result: Any?) {
                observers.values.toList().forEach { it(result) }
            }
        })
    }
}
