package com.common.scanner.activity

/**
 * An event with an action code.
 */
open class BaseEvent(open val action: Int)
