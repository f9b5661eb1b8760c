/*
 * The log destination type that ServiceLogger implements; callers use no member of it.
 */
package logging

interface LogSink
