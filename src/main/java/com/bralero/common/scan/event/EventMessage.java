/*
 * An immutable-in-practice pair of action name and typed payload. Subscribers receive it through
 * the default event bus.
 */
package com.bralero.common.scan.event;

/**
 * A message on the event bus: an action name and an optional payload.
 */
public class EventMessage<T> {
    private String action;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private T data;

    public EventMessage(String action) {
        this.action = action;
    }

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation prints a null payload as "null".
        return "EventMessage{action='" + action + "', data=" + data + "}";
    }
}
