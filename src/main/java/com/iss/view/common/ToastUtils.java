/*
 * Shows short toasts through the application context from AppContext, so callers need no page.
 * show and the resource-id form both end in showToast(String).
 */
package com.iss.view.common;

import android.widget.Toast;

import app.context.AppContext;

/**
 * 吐丝
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getContext().getString(resId));
    }

    public static void show(String message) {
        showToast(message);
    }
}
