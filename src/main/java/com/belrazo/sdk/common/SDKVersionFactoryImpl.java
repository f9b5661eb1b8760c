/*
 * Returns a new anonymous VersionProvider on every call with fixed version values; its version
 * code is the same as the one SDKBizServerFactory's provider reports.
 */
package com.belrazo.sdk.common;

import com.belrazo.binder.ui.app.AppVersionFactory;
import com.belrazo.binder.ui.app.VersionProvider;

public class SDKVersionFactoryImpl implements AppVersionFactory {

    @Override
    public VersionProvider getVersionProvider() {
        return new VersionProvider() {
            @Override
            public int getVersionCode() {
                return 240808;
            }

            @Override
            public String getVersionName() {
                return "5.0.63.0808";
            }
        };
    }
}
