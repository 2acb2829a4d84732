/*
 * Pairs an EventBusCode with an optional payload of type T; the one-argument constructor leaves
 * data null.
 */
package com.common.scanner.view.imageSlected.eventbus

class EventMessage<T>(code: EventBusCode) {
    var code: EventBusCode
    var data: T? = null

    init {
        this.code = code
    }

    constructor(code: EventBusCode, data: T) : this(code) {
        this.data = data
    }

    override fun toString(): String {
        return "EventMessage{" + "code=" + code + ", data=" + data + '}'
    }
}
