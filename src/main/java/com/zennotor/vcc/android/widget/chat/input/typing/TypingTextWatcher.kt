/*
 * Reports to the chat component when the user starts and stops typing, and counts every edit as
 * user activity. Non-blank text passes through a subject that sends a start status once per typing
 * spell and starts a five-second timer. Blank text sends stop immediately.
 */
package com.zennotor.vcc.android.widget.chat.input.typing

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import java.util.concurrent.TimeUnit

class TypingTextWatcher(
	private val chatComponent: ChatComponent,
	private val userInactivityMonitor: UserInactivityMonitor
): TextWatcher {

	private val typingSubject = PublishSubject.create<String>()
	private var typingStoppedDisposable: Disposable? = null
	private var isTyping = false

	init {
		typingSubject
			.filter { !it.isBlank() }
			.filter { !isTyping }
			.doOnNext { resetTimer() }
			.subscribeWithDefaults {
				isTyping = true
				chatComponent.sendUserTypingStatus( true )
			}
	}

	private fun resetTimer() {
		// The previous timer is disposed first, so an old timer cannot send a late stop status.
		typingStoppedDisposable?.let {
			if( !it.isDisposed ) {
				it.dispose()
			}
		}

		typingStoppedDisposable =
			Completable.timer( 5, TimeUnit.SECONDS )
				.subscribeWithDefaults {
					isTyping = false
					chatComponent.sendUserTypingStatus( false )
				}
	}

	override fun onTextChanged( s: CharSequence, start: Int, before: Int, count: Int ) {

		userInactivityMonitor.notifyUserTap()

		// Clearing the field ends the spell at once. The stop status is sent even if no start was
		// sent.
		if( s.isBlank() ) {
			isTyping = false
			chatComponent.sendUserTypingStatus( false )
		} else {
			typingSubject.onNext( s.toString() )
		}
	}

	override fun afterTextChanged( s: Editable ) {}

	override fun beforeTextChanged( s: CharSequence, start: Int, count: Int, after: Int ) {}
}
