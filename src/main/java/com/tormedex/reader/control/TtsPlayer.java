/*
 * Drives a SpeechSynthesizer engine that reads text aloud using the PageView's application
 * context, and asks the system for audio focus around playback. initEngine has to run first: it
 * stores the callback, checks the two model files, authorises and configures the engine, and sets
 * state to 3 only when initTts succeeds. speak then passes each SpeechItem's text and utterance id
 * to the engine. stop, pause, resume and the parameter setters act only while an engine object
 * exists. release drops the engine and the current item and returns state to 1.
 */
package com.tormedex.reader.control;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TtsConfig;
import com.tormedex.reader.model.VoiceCatalog;
import com.tormedex.reader.widget.PageView;

import java.io.File;

import com.tormedex.lib.utils.ALog;
import speech.SpeechCallback;

public class TtsPlayer {


    private SpeechCallback speechListener;

    private SpeechSynthesizer synthesizer;
    private SpeechItem currentItem;
    private PageView view;
    /**
     * The value is 1 when no engine is ready (at start, after a failure or after release), 2 while
     * initEngine runs, and 3 after a successful initTts; speak checks for 3.
     */
    private int state = 1;

    private AudioFocusRequest focusRequest;
    public TtsPlayer(PageView view) {
        this.view = view;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns 0 on success, 1 for a null config, 2 when either model file is missing or
     * authorisation fails, and 3 when initTts reports an error. The listener is stored before any
     * check, so speak can report through it even after a failed init.
     */
    public int initEngine(TtsConfig config, SpeechCallback listener) {
        int errorCode = 0;
        speechListener = listener;
        state = 2;
        if (config == null) {
            state = 1;
            return 1;
        }
        // Both model files have to exist on disk before getInstance is called; otherwise the
        // method returns early with state 1.
        File textFile = new File(config.textModelFile);
        File speechFile = new File(config.speechModelFile);
        if (!textFile.exists() || !speechFile.exists()) {
            state = 1;
            return 2;
        }
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(view.getContext().getApplicationContext());
        synthesizer.setSpeechSynthesizerListener(listener);
        synthesizer.setAppId(config.appId);
        synthesizer.setApiKey(config.apiKey, config.secretKey);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, config.textModelFile);
        synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, config.speechModelFile);
        if (!synthesizer.auth(TtsMode.MIX).isSuccess()) {
            // 授权失败
            state = 1;
            return 2;
        }
        // Speed and speaker come from config, while volume and pitch are fixed at "5".
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, config.speed);
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, config.speaker);
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
        synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        // 设置Mix模式的合成策略
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        errorCode = synthesizer.initTts(TtsMode.MIX);
        if (errorCode != 0) {
            state = 1;
            errorCode = 3;
        } else {
            state = 3;
            return 0;
        }
        return errorCode;
    }

    /**
     * State and item are cleared before the lock is taken. The engine is stopped, released and set
     * to null inside the lock, so later calls to the other controls do nothing.
     */
    public void release() {
        currentItem = null;
        state = 1;
        synchronized (this) {
            if (synthesizer != null) {
                synthesizer.stop();
                synthesizer.release();
                synthesizer = null;
            }
        }
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    public void pause() {
        if (synthesizer != null) {
            synthesizer.pause();
        }
    }

    public void resume() {
        if (synthesizer != null) {
            synthesizer.resume();
        }
    }

    /**
     * VoiceCatalog turns the integer into the engine's speaker parameter. Nothing happens before
     * init or after release.
     */
    public void setSpeaker(int speakerValue) {
        if (synthesizer != null) {
            String speaker = VoiceCatalog.getSpeaker(speakerValue);
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
        }
    }

    public void loadModel(String textFile, String speechFile) {
        if (synthesizer != null) {
            synthesizer.loadModel(textFile, speechFile);
        }
    }

    public void setSpeed(String value) {
        if (synthesizer != null) {
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, value);
        }
    }


    /**
     * With no item or no initialised engine (state 3), finish is reported at once with a null id,
     * so the listener still gets its callback.
     */
    public void speak(SpeechItem item) {
        // Needs initEngine to have been called once, since the fallback branch calls
        // speechListener.
        currentItem = item;
        if (currentItem != null && state == 3) {
            synthesizer.speak(currentItem.getText(), currentItem.getUtteranceId());
        } else {
            speechListener.onSpeechFinish(null);
        }
    }

    public SpeechItem getCurrentItem() {
        return currentItem;
    }


    /**
     * On Android 8.0 and later, the request is kept in focusRequest so that abandonAudioFocus can
     * hand back the same object. It asks for full focus, accepts a delayed gain and delivers
     * changes on a Handler bound to the calling thread's Looper. Older versions ask for transient
     * focus on the music stream instead. Any exception is logged and swallowed.
     */
    public void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        try {
            AudioManager audioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                //8.0以上判断焦点类型，进行不同方式处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                    focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(listener, new Handler()).build();
                    audioManager.requestAudioFocus(focusRequest);
                } else {
                    audioManager.requestAudioFocus(listener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
            }
        } catch (Exception e) {
            ALog.log(e);
        }
    }


    /**
     * On 8.0 and later, only a request recorded by requestAudioFocus is abandoned, and it is then
     * cleared so that a second call does nothing. Older versions abandon focus by listener.
     */
    public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        try {
            AudioManager audioManager = (AudioManager) view.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                //8.0以上判断焦点类型，进行不同方式处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (focusRequest != null) {
                        audioManager.abandonAudioFocusRequest(focusRequest);
                        focusRequest = null;
                    }
                } else {
                    audioManager.abandonAudioFocus(listener);
                }
            }
        } catch (Exception e) {
            ALog.log(e);
        }
    }
}
