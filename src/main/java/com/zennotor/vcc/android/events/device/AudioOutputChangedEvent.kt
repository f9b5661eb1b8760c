/*
 * Published when the headphones are plugged in or out.
 */
package com.zennotor.vcc.android.events.device

class AudioOutputChangedEvent
