/*
 * Declares a class built from a FirebaseMessaging instance, with no members.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingHelper(
    firebaseMessaging: FirebaseMessaging
)
