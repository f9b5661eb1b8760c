/*
 * Published when the component meets an error it cannot go on from (an uncaught exception, ...),
 * so open screens finish.
 */
package com.zennotor.vcc.android.events

class ApplicationErrorEvent
