/*
 * Delivers events by reflection: post scans each subscriber's public methods for onEvent with one
 * parameter that accepts the event and calls it. getDefault returns the shared instance.
 */
package com.tormedex.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 进程内消息总线：事件交给订阅者中参数类型相符的 public onEvent 方法
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object twice keeps one entry, so it is not called twice per event.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // Delivery runs on a copy taken under the lock, so handlers may register or unregister
            // during post, and the lock is not held while they run.
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // isInstance also matches supertypes, so an onEvent(Object) receives every event.
                if (method.getName().equals("onEvent") && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        // A throwing handler ends the whole post; later subscribers do not receive
                        // this event.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
