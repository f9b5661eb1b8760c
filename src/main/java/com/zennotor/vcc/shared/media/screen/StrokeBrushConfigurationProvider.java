package com.zennotor.vcc.shared.media.screen;

/** The highlighter pen of the annotations, from the client configuration's pen setting. */
public class StrokeBrushConfigurationProvider {
    private final String highlighterPenConfig;

    public StrokeBrushConfigurationProvider(String highlighterPenConfig) {
        this.highlighterPenConfig = highlighterPenConfig;
    }
}
