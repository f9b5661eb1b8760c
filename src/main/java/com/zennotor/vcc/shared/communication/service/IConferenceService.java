package com.zennotor.vcc.shared.communication.service;

/** The server's Conference service (the code calls none of its operations). */
public interface IConferenceService {
}
