/*
 * Abstract checked exception type that adds nothing beyond Exception itself.
 */
package com.belrazo.error;

public abstract class ApiException2 extends Exception {
}
