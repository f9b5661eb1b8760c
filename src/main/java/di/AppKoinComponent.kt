/*
 * The app's Koin component: a class that implements it can inject from the app's Koin context
 * (SmsReceiver implements it).
 */
package di

import org.koin.core.component.KoinComponent

interface AppKoinComponent : KoinComponent
