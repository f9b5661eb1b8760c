/*
 * Holds three certificate settings, an organization, a common name and a flag to ignore bad
 * certificates, and prints them as name=[value] pairs.
 */
package com.belrazo.isdk;

public class BinderSdkCertConfig {
    public String certOrgnization;
    public String certCommonName;
    public boolean ignorBadCert;

    @Override
    public String toString()
    {
        StringBuilder builder  = new StringBuilder();
        builder.append("certOrgnization=[").append(certOrgnization).append("], ");
        builder.append("certCommonName=["). append(certCommonName).append("], ");
        builder.append("IgnorBadCert=[").append(ignorBadCert).append("]");
        return builder.toString();
    }
}
