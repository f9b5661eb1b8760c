/*
 * Maps the ILogService operations onto RestProxyBase.syncCall. Each DTO goes as the request body
 * under the operation names "Log", "LogInteraction" and "LogScreenSharingStats". Success is
 * reported through an Action0, because no response body is converted for these calls. Every
 * operation comes in two forms: one without an error callback and one that also passes onError to
 * syncCall.
 */
package com.zennotor.vcc.shared.communication.proxies;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.rest.InteractionLogDto;
import com.zennotor.vcc.android.rest.LogInfoDTO;
import com.zennotor.vcc.android.rest.ScreenSharingStatsLogDto;
import com.zennotor.vcc.shared.communication.service.ILogService;

public class LogServiceRestProxy extends RestProxyBase implements ILogService {
    public LogServiceRestProxy(IIonWrapper iion, InteractionConfig interactionConfig, IRestMessageInspector restMessageInspector, ISafeThreadFactory threadFactory) {
        super(iion, interactionConfig, restMessageInspector, threadFactory);
    }

    @Override
    public void log(LogInfoDTO message, Action0 onSuccess) {
        // The operation name "Log" is the same as the value getServiceName returns; the two are
        // separate strings and must each stay as the server expects.
        syncCall("Log", message, onSuccess);
    }

    @Override
    public void logInteraction(InteractionLogDto message, Action0 onSuccess) {
        syncCall("LogInteraction", message, onSuccess);
    }

    @Override
    public void logScreenSharingStats(ScreenSharingStatsLogDto message, Action0 onSuccess) {
        syncCall("LogScreenSharingStats", message, onSuccess);
    }

    @Override
    public void log(LogInfoDTO message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("Log", message, onSuccess, onError);
    }

    @Override
    public void logInteraction(InteractionLogDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("LogInteraction", message, onSuccess, onError);
    }

    @Override
    public void logScreenSharingStats(ScreenSharingStatsLogDto message, Action0 onSuccess, Action1<Exception> onError) {
        syncCall("LogScreenSharingStats", message, onSuccess, onError);
    }

    @Override
    public String getServiceName() {
        // Identifies this proxy's service; each of the other proxies in this package returns its
        // own fixed name.
        return "Log";
    }
}
