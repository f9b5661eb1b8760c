/*
 * Abstract checked exception carrying no fields or methods beyond Exception.
 */
package com.belrazo.error;

public abstract class ServiceException extends Exception {
}
