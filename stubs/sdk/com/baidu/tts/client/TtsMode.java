// Stand-in for the Baidu TTS SDK (no registry serves it): engine modes.
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
