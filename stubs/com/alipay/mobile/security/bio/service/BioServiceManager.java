/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The service manager: the host creates it and registers services by class name; the screens look
 * them up by class. A service is made from its class (no-argument constructor) when first asked for.
 */
package com.alipay.mobile.security.bio.service;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BioServiceManager {
    private static BioServiceManager currentInstance;

    private final Context context;
    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Object> services = new HashMap<>();

    private BioServiceManager(Context context) {
        this.context = context;
    }

    /** The host's start of a bio session: the manager the screens find as the current instance. */
    public static BioServiceManager createInstance(Context context) {
        currentInstance = new BioServiceManager(context);
        return currentInstance;
    }

    public static BioServiceManager getCurrentInstance() {
        return currentInstance;
    }

    /** Without a current manager no service was ever registered, so there is none to find. */
    public static Object getLocalService(Context context, Class<?> clazz) {
        return null;
    }

    public void putBioService(String name, Class<?> clazz) {
        classes.put(name, clazz);
        services.remove(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBioService(Class<T> clazz) {
        String name = clazz.getName();
        Object service = services.get(name);
        if (service == null && classes.containsKey(name)) {
            try {
                service = classes.get(name).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            services.put(name, service);
        }
        return (T) service;
    }
}
