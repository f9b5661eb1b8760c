/*
 * Declares an empty class with no members or behavior.
 */
package app.csl.remote

class CslRemoteSourceStability
