/*
 * Uses the default EventBus. register skips a subscriber that is already registered and unregister
 * skips one that is not, so repeated calls from lifecycle methods do nothing extra.
 */
package com.common.scanner.view.imageSlected.eventbus;

import org.greenrobot.eventbus.EventBus;

/** The picture picker's use of the default EventBus. */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Delivered to the subscribers registered for the event's type.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
