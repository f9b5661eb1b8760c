/*
 * Published when a participant's data (name, id) has been updated, so the avatars are read again.
 */
package com.zennotor.vcc.android.events

class ParticipantInfoUpdatedEvent
