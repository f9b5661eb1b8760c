/*
 * Published when the consultant asks to start the online legitimation process.
 */
package com.zennotor.vcc.android.events.onlinelegitimation

class OnlineLegitimationStartRequestEvent
