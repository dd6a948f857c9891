/*
 * Carrier for a message code, the receiver type and a Bundle of data; the fields are final, but
 * the Bundle reference is shared, not copied.
 */
package com.tormedex.event;

import android.os.Bundle;

/**
 * EventBusUtils.sendMessage 发出的消息
 */
public class EventMessage {
    public final int requestCode;
    public final String type;
    public final Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }
}
