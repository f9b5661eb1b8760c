package com.zennotor.vcc.shared.interaction;

import com.zennotor.vcc.android.rest.MarketingAgreementType;

/** The customer's marketing agreement as the session or the authentication gives it: ads only with it. */
public class MarketingAgreement {
    private final MarketingAgreementType type;

    public MarketingAgreement(MarketingAgreementType type) {
        this.type = type;
    }

    public boolean CanShowAds() {
        return type == MarketingAgreementType.WithAgreement;
    }
}
