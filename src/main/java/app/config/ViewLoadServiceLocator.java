/*
 * Looks up the ViewLoadService. It prefers the current BioServiceManager instance and otherwise
 * falls back to a local service lookup through the ConfigCenter application context.
 */
package app.config;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.config.ConfigCenter;
import com.ap.drabelio.hot.reload.ViewLoadService;

public final class ViewLoadServiceLocator {

    public static ViewLoadService getViewLoadService() {
        if (BioServiceManager.getCurrentInstance() == null) {
            // With no manager instance and no application context there is nothing to look up, so
            // null is returned and callers must handle it.
            if (ConfigCenter.getInstance().getApplicationContext() == null) {
                return null;
            }

            return (ViewLoadService) BioServiceManager.getLocalService(ConfigCenter.getInstance().getApplicationContext(),
                    ViewLoadService.class);
        } else {
            return (ViewLoadService) BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
        }
    }
}
