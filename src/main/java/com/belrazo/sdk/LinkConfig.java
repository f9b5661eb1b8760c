package com.belrazo.sdk;

/**
 * Mutable holder of certificate settings handed to setupDomain and stored for later link calls.
 * Each core initialization copies the common name, organization and ignore flag into the internal
 * SDK's certificate configuration. Values read as null until set.
 */
public class LinkConfig {
        private String certCommonName;
        private String certOrganization;
        private String publicKey;
        /**
         * Copied to ignorBadCert on the internal certificate configuration every time the core SDK
         * is initialized with this config.
         */
        private boolean ignoreBadCert;
        public String getCertCommonName() {
            return certCommonName;
        }
        public String getCertOrganization() {
            return certOrganization;
        }
        public String getPublicKey() {
            return publicKey;
        }
        public boolean isIgnoreBadCert() {
            return ignoreBadCert;
        }
        public void setCertCommonName(String certCommonName) {
            this.certCommonName = certCommonName;
        }
        public void setCertOrganization(String certOrganization) {
            this.certOrganization = certOrganization;
        }
        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
        // Defaults to false.
        public void setIgnoreBadCert(boolean ignoreBadCert) {
            this.ignoreBadCert = ignoreBadCert;
        }
    }
