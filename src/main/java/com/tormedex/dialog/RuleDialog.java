/*
 * Shows rule text in a standard alert dialog with a caller-given title, tied to the Activity
 * passed at construction.
 */
package com.tormedex.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 规则说明
 */
public class RuleDialog {
    private final Activity activity;

    public RuleDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String rule, String title) {
        // A null listener means the OK button just closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(rule).setPositiveButton(android.R.string.ok, null).show();
    }
}
