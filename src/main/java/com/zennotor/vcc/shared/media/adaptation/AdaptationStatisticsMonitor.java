/*
 * The adaptation statistics monitor bound for IAdaptationStatisticsMonitor, which has no members:
 * VccMediaServicesController only stores it (a marker binding). Written so the core component can
 * hand one out.
 */
package com.zennotor.vcc.shared.media.adaptation;

import javax.inject.Inject;

public class AdaptationStatisticsMonitor implements IAdaptationStatisticsMonitor {
    @Inject
    public AdaptationStatisticsMonitor() {
    }
}
