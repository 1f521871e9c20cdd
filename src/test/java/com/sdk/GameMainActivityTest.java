/*
 * Robolectric tests for the game activity's banner timing, banner replacement and removal, the
 * back-key dialog, and music that follows resume and pause. The tests share state with the app
 * through singletons: BannerUtils keeps its overlay from the last activity, and the last
 * MediaPlayer created is captured into a field. Main-looper tasks run only when a test idles or
 * advances the clock.
 */
package com.sdk;

import static android.content.DialogInterface.*;
import static android.view.KeyEvent.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrovik.BannerUtils;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private MediaPlayer player;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer shadow needs media info for a data source before it can
        // prepare it, and an empty MediaInfo for every source lets creating the bgm player
        // succeed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The last MediaPlayer created is kept here, so the music test checks the player made
        // while the activity is set up.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    // on the last activity that showed a banner
    private static RelativeLayout overlay() throws Exception {
        // The field is private, so it is read by reflection, and a rename makes every banner test
        // fail with NoSuchFieldException.
        Field field = BannerUtils.class.getDeclaredField("mNormalContainer");
        field.setAccessible(true);
        return (RelativeLayout) field.get(BannerUtils.getInstance());
    }

    private static void idle() {
        // This runs the main-looper tasks already due, such as BannerAd's posted load answer,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RelativeLayout show(String codeId) throws Exception {
        // Each call uses a fresh activity, and idling first lets the load answer so the banner is
        // added before the overlay is read.
        BannerUtils.getInstance().showBanner(Robolectric.setupActivity(Activity.class), codeId);
        idle();
        return overlay();
    }

    @Test
    public void startShowsTheBannerAfter3000ms() throws Exception {
        show("id"); // an earlier activity's
        // The start time is taken before setup. For example, if setup takes 5 ms, the next idleFor
        // advances 2994 ms, which lands 1 ms before start + 3000.
        long start = SystemClock.uptimeMillis();
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        assertSame(activity, GameMainActivity.myActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idleFor(start + 2999 - SystemClock.uptimeMillis(), MILLISECONDS);
        assertEquals(0, content.getChildCount());
        // This reaches start + 3000. The overlay must now hold one banner and be attached to this
        // activity's content, no longer to the earlier activity's.
        shadowOf(Looper.getMainLooper()).idleFor(1, MILLISECONDS);
        assertEquals(1, overlay().getChildCount());
        assertSame(content, overlay().getParent());
        View banner = overlay().getChildAt(0);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(banner.isShown());
    }

    @Test
    public void aNewBannerClearsTheOldOneAndAClickOrDismissRemovesIt() throws Exception {
        for (int button = 0; button < 2; button++) { // the ad, then its Close button
            RelativeLayout overlay = show("id");
            // A second showBanner on the same activity empties the overlay at once, before the new
            // load answers.
            BannerUtils.getInstance().showBanner((Activity) overlay.getContext(), "id");
            assertEquals(0, overlay.getChildCount());
            idle();
            assertEquals(1, overlay.getChildCount());
            ((ViewGroup) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0)).getChildAt(button).performClick();
            assertEquals(0, overlay.getChildCount());
        }
        // An empty code id makes loadAd fail, so nothing is added.
        assertEquals(0, show("").getChildCount());
    }

    @Test
    public void backAsksToLeaveAndOtherKeysGoToUnity() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        assertFalse(activity.onKeyDown(KEYCODE_A, new KeyEvent(ACTION_DOWN, KEYCODE_A)));
        KeyEvent back = new KeyEvent(ACTION_DOWN, KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KEYCODE_BACK, back));
        // Cancel only closes the dialog, so the activity must not be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The same Back event opens a new dialog, and this time OK finishes the activity.
        assertTrue(activity.onKeyDown(KEYCODE_BACK, back));
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicPlaysFromResumeAndPausesOnPause() {
        // setup runs create, start and resume, and the music must already be playing after it.
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        assertTrue(player.isPlaying());
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
    }
}
