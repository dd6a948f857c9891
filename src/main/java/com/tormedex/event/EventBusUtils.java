package com.tormedex.event;

import android.os.Bundle;

public class EventBusUtils {

    /**
     * @param requestCode 消息号
     * @param type        接收方
     * @param bundle      数据
     */
    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        EventBus.getDefault().post(new EventMessage(requestCode, type, bundle));
    }
}
