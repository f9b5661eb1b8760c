package com.zennotor.vcc.shared.media.screen;

import java.util.UUID;

/** The id under which this client's annotations are drawn and sent, one for each provider. */
public class AnnotationSelfIdProvider {
    private final String selfId = UUID.randomUUID().toString();
}
