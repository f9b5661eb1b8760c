/*
 * Turns wildcard strings for scheme, host, port and path into compiled regexes and an integer
 * port, then tests an android Uri against all of them. A part given as null, or equal to a fixed
 * marker, is stored as null and then matches anything. Scheme and host patterns ignore case, but
 * the path pattern does not. A port that is not a base-10 number makes the constructor throw
 * MalformedURLException.
 */
package com.sc.feature_webview.jsbridge.whitelist

import android.net.Uri
import eqwhbtf.an_2
import java.net.MalformedURLException
import java.util.regex.Pattern

/**
 * A class to match URL patterns.
 *
 */
class URLPattern @Throws(MalformedURLException::class)
constructor(
    protocol: String?,
    host: String,
    port: String?,
    path: String?
) {
    var scheme: Pattern? = null
    var host: Pattern? = null
    var port: Int? = null
    var path: Pattern? = null

    /**
     * Converts a pattern string to a regular expression string.
     *
     * @param s         The string pattern to convert
     * @param separator Whether an extra expression is inserted before each '*'
     * @return The regular expression string
     */
    private fun regexFromPattern(s: String, separator: Boolean): String {
        // Copies each character in order. When separator is true, each '*' is preceded by a fixed
        // fragment. Otherwise, any character found in a fixed set, which can include '*', gets a
        // backslash before it.
        val sb = StringBuilder()
        for (element in s) {
            if (element == '*' && separator) {
                sb.append(an_2.a(46010))
            } else if (an_2.a(46011).indexOf(element) > -1) {
                sb.append('\\')
            }
            sb.append(element)
        }
        return sb.toString();
    }

    /**
     * Init.
     *
     * @param protocol The protocol
     * @param host     The host
     * @param port     The port
     * @param path     The path
     * @throws MalformedURLException
     */
    init {
        val noRestriction = an_2.a(46004)
        try {
            this.scheme = if (protocol != null && protocol != noRestriction) {
                Pattern.compile(
                    regexFromPattern(
                        protocol,
                        false
                    ), Pattern.CASE_INSENSITIVE
                )
            } else {
                null
            }
            // The host argument is never null. A host starting with the fixed prefix loses its
            // first two characters, and a fixed regex fragment is placed in front of the rest once
            // it is converted.
            if (host == noRestriction) {
                this.host = null
            } else if (host.startsWith(an_2.a(46005))) {
                this.host = Pattern.compile(
                    an_2.a(46007) + regexFromPattern(
                        host.substring(2),
                        false
                    ), Pattern.CASE_INSENSITIVE
                )
            } else {
                this.host = Pattern.compile(
                    regexFromPattern(
                        host,
                        false
                    ), Pattern.CASE_INSENSITIVE
                )
            }
            this.port = if (port != null && port != noRestriction) {
                Integer.parseInt(port, 10)
            } else {
                null
            }
            // The path is checked against a different marker from the other parts, and it is the
            // only part converted with separator set to true.
            this.path = if (path != null && an_2.a(46008) != path) {
                Pattern.compile(regexFromPattern(path, true))
            } else {
                null
            }
        } catch (e: NumberFormatException) {
            // A port such as "80a" fails parseInt and is rethrown here as MalformedURLException.
            throw MalformedURLException(an_2.a(46009))
        }

    }

    /**
     * Checks a URL against this pattern.
     *
     * @param uri The uri
     * @return True if the URL matches this pattern.
     */
    fun matches(uri: Uri): Boolean {
        // Every non-null part must match the whole Uri component. A Uri without a port reports -1.
        // Any exception, such as passing a null scheme, host or path to matcher, makes the result
        // false instead of being thrown.
        return try {
            ((scheme == null || scheme!!.matcher(uri.scheme).matches())
                    && (host == null || host!!.matcher(uri.host).matches())
                    && (port == null || port == uri.port)
                    && (path == null || path!!.matcher(uri.path).matches()))
        } catch (e: Exception) {
            false
        }
    }
}
