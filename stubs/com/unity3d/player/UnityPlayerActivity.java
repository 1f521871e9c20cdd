// Stand-in for the Unity engine's player activity, which can't be had here: a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * This adds nothing to Activity, unlike Unity's activity, which creates the player view and passes
 * events to it.
 */
public class UnityPlayerActivity extends Activity {
}
