package com.tormedex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import params.PayParams;
import server.StubServer;

/**
 * 书架、分类、排行的测试：每个测试开一个替身服务器
 */
public abstract class ShelfAreaTest {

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
     * 等后台请求的结果回到主线程（最多约 4 秒）
     */
    protected static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
