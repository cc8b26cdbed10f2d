package com.norriro.agent.sdk.android.internal;

/**
 * Has no fields and no behaviour beyond an empty constructor.
 */
class InternalErrorHandler$1 {
    InternalErrorHandler$1() {
    }
}
