package com.zennotor.vcc.shared.communication.service;

/** The server's ResumeAnonymousInteraction service (the code calls none of its operations). */
public interface IResumeAnonymousInteractionService {
}
