/*
 * Keeps the media services' state in step with the interaction (MediaStateProvider): set up once,
 * then told when the interaction's configuration changes.
 */
package com.zennotor.vcc.android.business;

public interface IMediaStateProvider {
    void init();

    void notifyConfigurationChanged();
}
