/*
 * JUnit starts a new StubServer before each test and stops it after. PayParams' API URL is pointed
 * at it, so app code under test reaches that server.
 */
package com.tormedex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import params.PayParams;
import server.StubServer;

/**
 * 要替身服务器的测试的共用部分：每个测试开一个替身服务器、等后台结果、按文字找 View
 */
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        PayParams.setApiUrl(server.getApiUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * 等后台请求的结果回到主线程（最多约 12 秒）
     */
    protected static void await(BooleanSupplier done) throws Exception {
        // Each round advances the main looper by 20 ms of virtual time and sleeps 20 ms so
        // background threads can post back. done is checked before each round, and a timeout
        // raises no error, so callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View findText(View view, String text) {
        // Pre-order depth-first search: a view is matched before its children, so the first match
        // in layout order wins; the result is null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
