/*
 * The initializing screen's view while the session starts (DemoSessionInitializationView).
 */
package com.zennotor.vcc.android.activities.initializing.contract

interface SessionInitializationView : InitializationView
