/*
 * Stands in for the chat engine's iCal parser hook (com.belrazo.isdk.core.IcalParser), which the
 * tree lacks; the engine would call it, the app only hands one over.
 */
package com.belrazo.isdk.core;

public interface IcalParser {
}
