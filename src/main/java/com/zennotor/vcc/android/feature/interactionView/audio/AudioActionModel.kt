/*
 * An audio model that is a one-off action for the audio screen rather than a state.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

interface AudioActionModel : AudioModel
