/*
 * Text view showing a countdown as hours:minutes:seconds and telling a listener when it reaches
 * zero. It runs one CountDownTimer at a time, cancelled on every restart and when the view leaves
 * the window.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 限时场倒计时
 */
public class RechargeLimitTimeTextView extends TextView {
    private CountDownTimer timer;
    private CountDownListener countDownListener;

    public RechargeLimitTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    /**
     * @param secondsLeft 剩余秒数
     */
    public void startCountDown(long secondsLeft) {
        // Cancels any earlier timer first, so two timers never write to the text at once.
        stopCountDown();
        show(secondsLeft);
        timer = new CountDownTimer(secondsLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, so 4,999 ms left shows as 4 seconds.
                show(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long seconds) {
        // E.g. 3,725 seconds: 3725/3600 = 1, 3725/60 = 62 and 62 % 60 = 2, 3725 % 60 = 5, giving
        // 01:02:05; hours do not wrap, so 100 hours shows as 100.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer updates a detached view or calls the listener.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface CountDownListener {
        void onFinish();
    }
}
