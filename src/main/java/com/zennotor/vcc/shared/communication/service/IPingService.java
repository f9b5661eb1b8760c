package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;

public interface IPingService {
    void requestPing(Action0 onSuccess);

    void requestPing(Action0 onSuccess, Action1<Exception> onError);
}
