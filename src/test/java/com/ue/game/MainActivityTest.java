/*
 * Starts MainActivity under Robolectric from the app's launch intent and checks what it passes to
 * the stub UnityPlayer, which logs one line per call under the tag UnityPlayer, plus the toasts it
 * shows and the lines it logs under the empty tag. startFromLauncher runs before every test and
 * leaves the activity created, started and resumed. Tests that check only later calls clear the
 * log first, so the setup lines drop out of the comparison.
 */
package com.ue.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        // Takes the launcher entry from the manifest. The next line makes the test fail at once if
        // MainActivity stops being that launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ue.game");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Adds "-cmd" under the empty key, which startsFocusedPlayerUnderMyApplication reads back.
        // setup() runs create, start, postCreate, resume and visible in that order.
        controller = Robolectric.buildActivity(MainActivity.class, launch.putExtra("", "-cmd")).setup();
        activity = controller.get();
    }

    /**
     * Keeps only the message text of each line logged under tag, in logged order, so a test can
     * compare a whole call sequence at once. Passing "" selects the lines logged with the empty
     * tag.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startsFocusedPlayerUnderMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The player must be the first child of the window's content frame.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("-cmd", activity.getIntent().getStringExtra(""));
        // After setup, exactly these two player lines are expected, start before resume.
        assertEquals(asList("start", "resume"), logs("UnityPlayer"));
    }

    @Test
    public void handsLifecycleToPlayer() {
        ShadowLog.clear();
        // Three memory calls must yield exactly two lowMemory lines, so one of the trim levels is
        // expected to pass nothing to the player.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Copies the current configuration so only the orientation differs; ORIENTATION_LANDSCAPE
        // is 2, hence "configurationChanged 2".
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape).windowFocusChanged(false);
        Intent next = new Intent(Intent.ACTION_VIEW);
        // The new intent must replace the activity's intent, and it adds no player line.
        controller.newIntent(next);
        assertSame(next, activity.getIntent());
        controller.pause().stop().destroy();
        assertEquals(asList("lowMemory", "lowMemory", "configurationChanged 2", "windowFocusChanged false",
                "pause", "stop", "destroy"), logs("UnityPlayer"));
    }

    @Test
    public void handsInputToPlayer() {
        List<KeyEvent> seenByView = new ArrayList<>();
        // Records the key events that reach the view through normal dispatch. This tells them
        // apart from events injected into the player, which appear in the log instead.
        activity.mUnityPlayer.setOnKeyListener((view, keyCode, event) -> seenByView.add(event));
        ShadowLog.clear();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // KEYCODE_A is 29, ACTION_DOWN is 0 and ACTION_UP is 1, giving "injectEvent key 0 29" and
        // "key 1 29".
        activity.onKeyDown(KeyEvent.KEYCODE_A, down);
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // MotionEvent actions DOWN (0) and MOVE (2) give "motion 0" and "motion 2".
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        // The characters constructor builds an ACTION_MULTIPLE (2) event with key code 0. This is
        // the fifth log line, and the event must be consumed without reaching the view.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        assertTrue(seenByView.isEmpty());
        // An ordinary key event sent through dispatchKeyEvent must reach the view's listener and
        // add no player line.
        activity.dispatchKeyEvent(down);
        assertEquals(asList(down), seenByView);
        assertEquals(asList("injectEvent key 0 29", "injectEvent key 1 29", "injectEvent motion 0",
                "injectEvent motion 2", "injectEvent key 2 0"), logs("UnityPlayer"));
    }

    @Test
    public void pay() {
        activity.preCheckPay("p1");
        activity.PayCheck("o1", "gold", "desc");
        // PayCheck is expected to log the order, then the description, then the product, so "desc"
        // comes before "gold".
        assertEquals(asList("p1", "o1", "desc", "gold"), logs(""));
        activity.Pay("o1", "gold", "1", "1", "desc");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("", activity.getPrice("p1", "buy"));
        assertTrue(activity.isPaymentVersion(""));
    }

    @Test
    public void ads() {
        activity.showAd("video", "1", "main");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        activity.showInsert("menu");
        // Besides returning 2, getRewardDefaultCounts logs its argument, after the "menu" line
        // from showInsert.
        assertEquals(2, activity.getRewardDefaultCounts("coins"));
        assertEquals(asList("menu", "coins"), logs(""));
        assertFalse(activity.isNoAd(""));
    }

    @Test
    public void events() {
        // Name and value are expected joined with no separator, as in "lvl" and 3 giving "lvl3".
        activity.onEvent("lvl", 3);
        activity.onEvent("lvl", "won");
        activity.showHtmlPage(7);
        assertEquals(asList("lvl3", "lvlwon", "7"), logs(""));
    }

    @Test
    public void marketAndMoreGames() {
        activity.gotoMarket("");
        activity.getMoreGames("");
        // Counts every toast shown since the test began, so each of the two calls must show
        // exactly one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertFalse(activity.isShowMoreGame(""));
        assertFalse(activity.removeGameContent(""));
    }

    @Test
    public void showToastFromAnotherThreadShowsOnMainThread() throws Exception {
        // Calls showToast from a second thread. No toast may appear until the main looper runs the
        // posted task.
        Thread script = new Thread(() -> activity.showToast("hi"));
        script.start();
        script.join();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        // Expects a long toast anchored at the bottom, 100 pixels up.
        assertEquals(100, toast.getYOffset());
    }

    private void setLocale(Locale locale) {
        // Copies the current configuration and changes only the locale before applying it to the
        // activity's resources.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.locale = locale;
        activity.getResources().updateConfiguration(config, null);
    }

    @Test
    public void isItDependsOnLanguageForHiddenNameOnly() {
        setLocale(Locale.ENGLISH);
        assertFalse(activity.isIt(""));
        setLocale(Locale.ROOT);
        // Under the root locale only the empty name gives true. "x" stays false, and under English
        // the empty name is false too.
        assertTrue(activity.isIt(""));
        assertFalse(activity.isIt("x"));
    }

    @Test
    public void exitGameFinishesWithStatusZero() {
        List<Integer> statuses = new ArrayList<>();
        // checkPermission is overridden to allow everything, so the manager's own install and
        // removal are not refused. checkExit records the status and throws so the test JVM keeps
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                statuses.add(status);
                throw new SecurityException();
            }
        });
        try {
            // The SecurityException from checkExit leaves exitGame here and is expected.
            activity.exitGame("bye");
        } catch (SecurityException expected) {
        } finally {
            // Removes the manager even if exitGame throws something else, so later tests run
            // without it.
            System.setSecurityManager(null);
        }
        assertEquals(asList(0), statuses);
        // The activity must already be finishing when exit is called.
        assertTrue(activity.isFinishing());
        assertEquals(asList("bye"), logs(""));
    }
}
