/*
 * Base of every row of a timeline or transaction list (dates, transactions, insights, footers).
 */
package timeline

abstract class TimelineEntry
