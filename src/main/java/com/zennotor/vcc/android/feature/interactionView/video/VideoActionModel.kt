/*
 * A video model that is a one-off action for the video screen rather than a state.
 */
package com.zennotor.vcc.android.feature.interactionView.video

interface VideoActionModel : VideoModel
