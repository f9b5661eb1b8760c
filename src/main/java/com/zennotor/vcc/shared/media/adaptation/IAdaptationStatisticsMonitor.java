/*
 * The adaptation statistics monitor VccMediaServicesController is built with. Written from that
 * one caller, which only stores it: no member is called and no class in the tree implements it.
 */
package com.zennotor.vcc.shared.media.adaptation;

public interface IAdaptationStatisticsMonitor
{
}
