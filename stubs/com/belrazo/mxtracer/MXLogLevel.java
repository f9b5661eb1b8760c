/*
 * Stands in for the log levels of the chat engine's native tracer (libmxtracer), which the tree
 * lacks.
 */
package com.belrazo.mxtracer;

public enum MXLogLevel {
    Debug, Info, Warn, Error
}
