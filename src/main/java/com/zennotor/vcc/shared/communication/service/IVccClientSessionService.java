package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.*;

/** The server's VccClientSession service: the mobile client's session, created and ended. */
public interface IVccClientSessionService {
    void createMobileSession(VccCreateMobileSessionDTO request, Action1<VccSessionDTO> onSuccess, Action1<Exception> onError);

    void terminate(Action0 onSuccess, Action1<Exception> onError);
}
