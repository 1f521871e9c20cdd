/*
 * Keeps one shared, looping MediaPlayer on bgm. init must run before playBGM or pauseBGM, since
 * both use the player it creates. The isPlaying checks make repeated calls do nothing.
 */
package com.sdk.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.obrovik.R;

/**
 * The game's background music: one looping player on res/raw/bgm.
 */
public class MusicUtils {

    private static MediaPlayer mPlayer = null;

    public static void init(Context context) {
        mPlayer = MediaPlayer.create(context, R.raw.bgm);
        mPlayer.setLooping(true);
    }

    public static void playBGM() {
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public static void pauseBGM() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }
}
