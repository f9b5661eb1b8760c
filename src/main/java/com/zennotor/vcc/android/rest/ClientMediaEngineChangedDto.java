/*
 * Reports the current media engine as one ClientMediaEngine value, null until set; toString prints
 * the constant's name, not its number.
 */
package com.zennotor.vcc.android.rest;

public class ClientMediaEngineChangedDto {
    private ClientMediaEngine CurrentClientMediaEngine;

    public ClientMediaEngine getCurrentClientMediaEngine() {
        return CurrentClientMediaEngine;
    }

    public void setCurrentClientMediaEngine(ClientMediaEngine clientMediaEngine) {
        CurrentClientMediaEngine = clientMediaEngine;
    }

    @Override
    public String toString() {
        return "ClientMediaEngineChangedDto: [CurrentClientMediaEngine: " + CurrentClientMediaEngine + "]";
    }
}
