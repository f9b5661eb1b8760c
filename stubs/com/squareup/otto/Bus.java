/*
 * Stands in for Otto's Bus (com.squareup:otto), which no registry here serves: register finds an
 * object's @Subscribe methods, post calls each registered method whose argument type the event is
 * an instance of, on the posting thread, and unregister drops the object's methods.
 */
package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Bus {

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();

    public void register(Object object) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(object, methods);
    }

    public void unregister(Object object) {
        subscribers.remove(object);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method m : entry.getValue()) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(entry.getKey(), event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
