/*
 * The captcha's remote config, parsed from the description's cfg JSON: input mode (1 = captcha,
 * otherwise the screen), input type, environment (0 = production) and the modules.
 */
package com.drabelio.android.phone.zbehavior.module;

import java.io.Serializable;
import java.util.List;

public class ZbehaviorRemoteConfig implements Serializable {
    public int inputMode;
    public String inputType;
    public int env;
    public List<BehaviorModule> modules;

    public int getInputMode() { return inputMode; }

    public String getInputType() { return inputType; }

    public int getEnv() { return env; }

    public List<BehaviorModule> getModules() { return modules; }
}
