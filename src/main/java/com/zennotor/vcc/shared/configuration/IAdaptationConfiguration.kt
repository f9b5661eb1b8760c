package com.zennotor.vcc.shared.configuration

/** The bandwidth adaptation's settings as the TCP channel modifiers get them (no member is called yet). */
interface IAdaptationConfiguration
