/*
 * Extends the base client data with front and back document images and the outcomes of three
 * checks: machine-readable zone, biometrics and authenticity. It also holds two percentage figures
 * kept as text. The check outcomes are VerificationResultEnum values that stand apart from the
 * percentages, and nothing here derives one from another. Its toString lists these fields and then
 * nests the base class text.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationClientDataDto extends OnlineLegitimationClientDataBaseDto {

    private VerificationResultEnum AreBiometricsValid;
    /**
     * A String, not a number, so it holds whatever text was set, and no range such as 0 to 100 is
     * enforced here.
     */
    private String AuthenticityPercentage;
    /**
     * The array is stored and returned as the same instance, so changes any holder makes to its
     * bytes show in this object.
     */
    private byte[] BackDocumentImage;
    private byte[] FrontDocumentImage;
    private VerificationResultEnum IsAuthenticityValid;
    private VerificationResultEnum IsMrzValid;
    private String ResemblancePercentage;

    public VerificationResultEnum getAreBiometricsValid() {
        return AreBiometricsValid;
    }

    public String getAuthenticityPercentage() {
        return AuthenticityPercentage;
    }

    public byte[] getBackDocumentImage() {
        return BackDocumentImage;
    }

    public byte[] getFrontDocumentImage() {
        return FrontDocumentImage;
    }

    public VerificationResultEnum getIsAuthenticityValid() {
        return IsAuthenticityValid;
    }

    public VerificationResultEnum getIsMrzValid() {
        return IsMrzValid;
    }

    public String getResemblancePercentage() {
        return ResemblancePercentage;
    }

    public void setAreBiometricsValid(final VerificationResultEnum value) {
        AreBiometricsValid = value;
    }

    public void setAuthenticityPercentage(final String value) {
        AuthenticityPercentage = value;
    }

    public void setBackDocumentImage(final byte[] value) {
        BackDocumentImage = value;
    }

    public void setFrontDocumentImage(final byte[] value) {
        FrontDocumentImage = value;
    }

    public void setIsAuthenticityValid(final VerificationResultEnum value) {
        IsAuthenticityValid = value;
    }

    public void setIsMrzValid(final VerificationResultEnum value) {
        IsMrzValid = value;
    }

    public void setResemblancePercentage(final String value) {
        ResemblancePercentage = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineLegitimationClientDataDto: [");
        // StringBuilder.append(Object) on a byte[] prints the array's type and identity hash, in
        // the form "[B@" followed by a hash, rather than its bytes, so image content never reaches
        // this text.
        sb.append("FrontDocumentImage: ").append(FrontDocumentImage).append(", ");
        sb.append("BackDocumentImage: ").append(BackDocumentImage).append(", ");
        sb.append("IsMrzValid: ").append(IsMrzValid).append(", ");
        sb.append("AreBiometricsValid: ").append(AreBiometricsValid).append(", ");
        sb.append("IsAuthenticityValid: ").append(IsAuthenticityValid).append(", ");
        sb.append("ResemblancePercentage: ").append(ResemblancePercentage).append(", ");
        sb.append("AuthenticityPercentage: ").append(AuthenticityPercentage).append(", ");
        // Wraps the full base class text in brackets, so with EntryDocumentId unset the output
        // ends "EntryDocumentId: null]]]".
        sb.append('[').append(super.toString()).append("]]");
        return sb.toString();
    }
}
