/*
 * Declares the reader's operations for callers: loading an AkDocInfo and reading it back,
 * listeners, views placed in the page, and style, font and animation settings. It also covers page
 * turns and auto-read, and text-to-speech built on SpeechItem and TtsConfig. RenderManager,
 * ReaderAnim and ReaderContainer are also exposed through it.
 */
package com.tormedex.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.View;

import com.tormedex.reader.control.RenderManager;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.ContentElement;
import com.tormedex.reader.model.SpeechItem;
import com.tormedex.reader.model.TtsConfig;

import callback.ReaderListener;
import callback.SpeakCallback;
import core.ReaderAnim;
import core.ReaderContainer;

/**
 * 阅读器对外的接口
 */
public interface PageView {
    Context getContext();

    void setDocument(AkDocInfo akDocInfo);

    AkDocInfo getDocument();

    void seekProgress(float progress);

    void setCopyrightImg(Bitmap bitmap);

    void setReaderListener(ReaderListener listener);

    ReaderListener getReaderListener();

    ReaderAnim getReaderAnim();

    ReaderContainer getReaderContainer();

    RenderManager getRenderManager();

    void setAdView(View view);

    void setChapterEndView(View view);

    void setColorStyle(int index);

    void setLayoutStyle(int index);

    boolean setTypeface(String path);

    void refreshPage();

    void setAnimStyle(int animStyle);

    void setSpeed(int speed);

    boolean getPageCurlCacheEnable();

    void startAnim();

    void pauseAnim();

    void resumeAnim();

    void turnPagePrev();

    void turnPageNext();

    void setTtsListener(SpeakCallback callback);

    /**
     * getPageLines and getPageAtY both return a SpeechItem, the same unit that speak accepts.
     */
    SpeechItem getPageLines(ContentElement element, boolean include);

    SpeechItem getPageAtY(int y);

    SpeechItem getCurrentTtsSection();

    void syncTtsPosition(int charIndex);

    void speak(SpeechItem item);

    int initTts(TtsConfig config);

    void stopTts();

    void pauseTts();

    void resumeTts();

    /**
     * The speed is passed as a string, like the speed field of TtsConfig.
     */
    void setTtsSpeed(String speed);

    void setVoicePlusType(int type);

    void loadModel(String textModel, String speechModel);

    void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener);

    void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener);
}
