package com.zennotor.vcc.shared.statistics;

/**
 * An aggregator whose summary VccStatisticsAggregator writes to the log (through toString) when it
 * logs the session's statistics.
 */
public interface IOutputAggregator {
}
