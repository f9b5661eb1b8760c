/*
 * Declares one read-only span value that dashboard item states implement.
 */
package payment.dashboard

/** Provides the grid span of a dashboard item. */
interface HeroSpanProvider {
    val span: Int
}
