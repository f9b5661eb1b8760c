/*
 * The initializing screen's view during the technical check (DemoTechnicalVerificationView).
 */
package com.zennotor.vcc.android.activities.initializing.contract

interface TechnicalVerificationView : InitializationView
