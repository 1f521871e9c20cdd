/*
 * Static hooks that the game activity calls from its lifecycle and key events, with state shared
 * through one static field. onCreate has to run first, because it is the only place that stores a
 * Handler on that activity's main looper. onKeyDown turns Back into a leave-game dialog and lets
 * every other key through. The restart, pause and resume hooks only log.
 */
package com.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.obrovik.R;

/**
 * The SDK bridge: the game activity's lifecycle hooks, its back key and a main-thread handler.
 */
public class SDKUtils {

    public static final String TAG = "SDKUtils";
    /**
     * This is null until onCreate runs, and every later onCreate replaces it with a handler for
     * the newer activity.
     */
    public static Handler handler;

    public static void onCreate(Activity activity) {
        handler = new Handler(activity.getMainLooper());
        Log.d(TAG, "onCreate");
    }

    /**
     * Back is consumed and asks whether to leave the game; every other key goes on to Unity.
     */
    public static boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event) {
        // Returning false tells the caller that this key was not handled here.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // show returns at once, so the key counts as handled before the user chooses. OK finishes
        // the activity, and Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_game)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }
}
