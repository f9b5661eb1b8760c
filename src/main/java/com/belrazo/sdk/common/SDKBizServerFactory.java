/*
 * Supplies server addresses through a provider that is created lazily. The factory is set up once,
 * either with a single base host or with explicit HTTPS and WSS addresses. The inner provider
 * reads these final fields from its outer instance on every call, so its getters always follow the
 * constructor that was used. A non-empty baseUrl takes priority over the explicit pair.
 */
package com.belrazo.sdk.common;

import com.belrazo.binder.SDKConstant;
import com.belrazo.binder.ui.app.BizServerFactory;
import com.belrazo.binder.ui.app.BizServerProvider;

import util.StringUtils2;

public class SDKBizServerFactory implements BizServerFactory {

    private BizServerProviderImpl provider;

    private final String baseUrl;

    private final String httpsUrl;
    private final String wssUrl;

    /**
     * With this constructor both explicit URLs stay null, so the provider derives both addresses
     * from baseUrl.
     */
    public SDKBizServerFactory(String baseUrl) {
        this.baseUrl = baseUrl;
        httpsUrl = null;
        wssUrl = null;
    }

    public SDKBizServerFactory(String httpsUrl, String wssUrl) {
        this.baseUrl = null;
        this.httpsUrl = httpsUrl;
        this.wssUrl = wssUrl;
    }

    @Override
    public BizServerProvider getProvider() {
        // The outer check skips locking once the provider exists. The inner check stops two
        // threads that passed the first check from each building a provider.
        if (provider == null) {
            synchronized (BizServerProviderImpl.class) {
                if (provider == null) {
                    provider = new BizServerProviderImpl();
                }
            }
        }
        return provider;
    }

    public class BizServerProviderImpl implements BizServerProvider {

        private BizServerProviderImpl() {
        }

        @Override
        public String getResourceServerCN() {
            return "";
        }

        @Override
        public String getResourceServerUS() {
            return "";
        }

        @Override
        public boolean isCrossDCEnabled() {
            return false;
        }

        @Override
        public String getDomainUrl() {
            return !StringUtils2.isEmpty(baseUrl) ? ((baseUrl.startsWith("https://")) ? baseUrl : ("https://" + baseUrl)) : httpsUrl;
        }

        @Override
        public String getWssUrl() {
            return !StringUtils2.isEmpty(baseUrl) ? ((baseUrl.startsWith("https://")) ? baseUrl.replaceFirst("https://", "wss://") : ("wss://" + baseUrl)) : wssUrl;
        }

        @Override
        public String getUserAgent() {
            return "Belrazo SDK";
        }

        @Override
        public int getVersionCode() {
            return 240808;
        }

        @Override
        public String getDomainEmail() {
            return SDKConstant.BINDER_EMAIL_DOMAIN;
        }
    }
}
