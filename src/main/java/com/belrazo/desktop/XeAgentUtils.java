/*
 * Static checks that classify an agent by its OS type code; a null agent is never counted as
 * desktop or legacy.
 */
package com.belrazo.desktop;

import com.belrazo.binder.model.entity.XeAgent;

public abstract class XeAgentUtils {

    public static boolean isDesktopAgent(XeAgent agent) {
        if(agent != null) {
            return (agent.getOsType() == 100) ? true : false;
        }
        return false;
    }

    public static boolean isLegacyAgent(XeAgent agent) {
        if(agent == null) {
            return false;
        }

        int osType = agent.getOsType();
        // Legacy means one of the codes 0, 10, 20 or 30, while desktop is only 100, so an agent
        // never matches both checks.
        return (osType == 20 || osType == 30 ||
                osType == 10 || osType == 0) ? true : false;
    }
}
