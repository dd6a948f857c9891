/*
 * No-op SpeechCallback: start, progress, finish and error are all ignored, so a host extends it
 * and overrides only the events it needs.
 */
package callback;

import com.baidu.tts.client.SpeechError;

import speech.SpeechCallback;

/**
 * 朗读回调，默认什么都不做；宿主覆盖它让页面跟着朗读走
 */
public class SpeakCallback implements SpeechCallback {
    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
    }
}
