package com.zennotor.vcc.shared.communication.service;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.rest.InteractionLogDto;
import com.zennotor.vcc.android.rest.LogInfoDTO;
import com.zennotor.vcc.android.rest.ScreenSharingStatsLogDto;

public interface ILogService {
    void log(LogInfoDTO message, Action0 onSuccess);

    void logInteraction(InteractionLogDto message, Action0 onSuccess);

    void logScreenSharingStats(ScreenSharingStatsLogDto message, Action0 onSuccess);

    void log(LogInfoDTO message, Action0 onSuccess, Action1<Exception> onError);

    void logInteraction(InteractionLogDto message, Action0 onSuccess, Action1<Exception> onError);

    void logScreenSharingStats(ScreenSharingStatsLogDto message, Action0 onSuccess, Action1<Exception> onError);
}
