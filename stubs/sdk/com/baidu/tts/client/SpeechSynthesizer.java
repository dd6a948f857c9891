// Stand-in for the Baidu TTS SDK (no registry serves it): speaks through Android's TextToSpeech; the licence check always refuses.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private final HashMap<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    /** 暂停时记下的文字和已读到的位置，继续时从这里读 */
    private String text;
    private String utteranceId;
    private int base;
    private int spoken;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        params.put("appId", appId);
    }

    public void setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        params.put("secretKey", secretKey);
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        if (tts != null && PARAM_SPEED.equals(key)) {
            tts.setSpeechRate(Integer.parseInt(value) / 5f);
        } else if (tts != null && PARAM_PITCH.equals(key)) {
            tts.setPitch(Integer.parseInt(value) / 5f);
        }
        return 0;
    }

    /** 授权检查，没有许可，总是拒绝 */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false);
    }

    public int initTts(TtsMode mode) {
        tts = new TextToSpeech(context, null);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                listener.onSpeechStart(id);
            }

            @Override
            public void onRangeStart(String id, int start, int end, int frame) {
                spoken = base + start;
                listener.onSpeechProgressChanged(id, spoken);
            }

            @Override
            public void onDone(String id) {
                listener.onSpeechFinish(id);
            }

            @Override
            public void onError(String id) {
                listener.onError(id, new SpeechError(-1, "speak failed"));
            }
        });
        setParam(PARAM_SPEED, params.containsKey(PARAM_SPEED) ? params.get(PARAM_SPEED) : "5");
        setParam(PARAM_PITCH, params.containsKey(PARAM_PITCH) ? params.get(PARAM_PITCH) : "5");
        return 0;
    }

    public int speak(String text, String utteranceId) {
        this.text = text;
        this.utteranceId = utteranceId;
        base = 0;
        spoken = 0;
        return tts == null ? -1 : tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public int loadModel(String textModel, String speechModel) {
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModel);
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModel);
        return 0;
    }

    public int stop() {
        return tts == null ? -1 : tts.stop();
    }

    /**
     * In this stub, pause only stops Android's TextToSpeech, and resume speaks the text again from
     * the last char onRangeStart reported, offsetting later progress by base; the Baidu SDK pauses
     * and resumes its own playback instead.
     */
    public int pause() {
        return stop();
    }

    public int resume() {
        if (tts == null || text == null) {
            return -1;
        }
        base = spoken;
        return tts.speak(text.substring(spoken), TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    public int release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return 0;
    }
}
