// Stand-in for the Baidu TTS SDK (no registry serves it): the licence check's answer.
package com.baidu.tts.auth;

public class AuthInfo {
    private final boolean success;

    public AuthInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
