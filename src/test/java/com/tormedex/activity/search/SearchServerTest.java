package com.tormedex.activity.search;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import params.PayParams;
import server.StubServer;

/**
 * 搜索页测试的共用部分：替身服务器、等待后台结果、按文字找 View
 */
public abstract class SearchServerTest {

    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        PayParams.setApiUrl(server.getApiUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View view, String text) {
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
