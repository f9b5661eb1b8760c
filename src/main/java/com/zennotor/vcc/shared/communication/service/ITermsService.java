package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's Terms service: the customer's answers to the terms shown in the online legitimation. */
public interface ITermsService {
    void acceptTerms(TermsResponseListDto message, Action0 onSuccess, Action1<Exception> onError);
}
