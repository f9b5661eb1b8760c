package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's CryptoKeys service: the keys of the current party for the media encryption. */
public interface ICryptoKeysService {
    void createKeysForCurrentParty(Action1<EncryptionIntializationInfo> onSuccess, Action1<Exception> onError);
}
