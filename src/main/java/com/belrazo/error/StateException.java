/*
 * Abstract checked exception whose subclasses inherit only what Exception already provides.
 */
package com.belrazo.error;

public abstract class StateException extends Exception {
}
