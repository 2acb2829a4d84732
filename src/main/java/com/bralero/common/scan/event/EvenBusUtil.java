/*
 * One shared helper over the default EventBus. It registers and unregisters subscribers at most
 * once each and posts EventMessage objects, with or without a payload, to that bus.
 */
package com.bralero.common.scan.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus access: registration and plain (not sticky) posts of {@link EventMessage}.
 */
public final class EvenBusUtil {
    private static final EvenBusUtil INSTANCE = new EvenBusUtil();

    private EvenBusUtil() {
    }

    public static EvenBusUtil instance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // The default bus throws when a registered subscriber registers again, so repeated calls
        // are harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void postEventMesage(String action) {
        // The payload is left null.
        EventBus.getDefault().post(new EventMessage<>(action));
    }

    public <T> void postEventMesage(String action, T data) {
        EventBus.getDefault().post(new EventMessage<>(action, data));
    }
}
