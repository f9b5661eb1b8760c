/*
 * A listener type with no callbacks, bound where a feature expects a listener but needs no events.
 */
package app.ui.callbacks

interface EmptyListener
