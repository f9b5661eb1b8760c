/*
 * The adaptation statistics monitor that VccMediaServicesController is given and holds; no caller
 * names a member of it, so it has none. Written from VccMediaServicesController.
 */
package com.zennotor.vcc.shared.media.adaptation;

public interface IAdaptationStatisticsMonitor {
}
