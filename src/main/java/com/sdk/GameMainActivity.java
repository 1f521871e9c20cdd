/*
 * Unity host activity that brings native libraries, background music and the game SDK into the
 * activity lifecycle, and requests a bottom banner three seconds after creation. Lifecycle and key
 * callbacks are forwarded to SDKUtils. The delayed banner task runs on SDKUtils.handler, whose
 * pending messages are all dropped in onDestroy.
 */
package com.sdk;

import android.os.Bundle;
import android.view.KeyEvent;

import com.android.common.SDKUtils;
import com.sdk.utils.MusicUtils;
import com.obrovik.BannerUtils;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends UnityPlayerActivity {
    static public GameMainActivity myActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Holds the most recently created instance for static access.
        myActivity = this;
        System.loadLibrary("hxpatch");
        System.loadLibrary("gamesdk");

        MusicUtils.init(this);

        // sdk
        SDKUtils.onCreate(this);

        // A 3000 ms delay; if the activity is destroyed first, onDestroy removes the pending task
        // and no banner is requested.
        SDKUtils.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BannerUtils.getInstance().showBanner(GameMainActivity.this, "YOUR_BANNER_AD_ID");
            }
        }, 3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK sees the key first, and when it reports the key as handled, Unity never receives
        // the event.
        if(SDKUtils.onKeyDown(this, keyCode, event))
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtils.onRestart(this);
    }

    @Override
    protected void onPause() {
        MusicUtils.pauseBGM();
        super.onPause();
        SDKUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicUtils.playBGM();
        SDKUtils.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKUtils.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
