/*
 * Launches whichever activity the app's manifest marks as launcher, then invokes each call listed
 * in the system property calls on it by reflection. Each result and any new toast is printed to
 * standard out. Calls are separated by semicolons, and each is a method name followed by
 * whitespace-separated words. argumentsFor turns those words into arguments. The main looper is
 * idled after each call, so toasts posted by the call are shown before the check.
 */
package com.ue.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The README's start: the app from its launcher, then the calls in -Dcalls. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void play() throws Exception {
        // Sends log lines to standard out so the stub player's lines appear between the printed
        // results.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("content view: " + content.getChildAt(0).getClass().getName()
                + ", focused " + content.getChildAt(0).hasFocus());

        // For example, -Dcalls="onEvent lvl 3; showToast hi". With no property, or with an empty
        // piece left by a trailing semicolon, nothing is invoked.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            // Arguments cannot contain whitespace, since the split breaks on any run of it.
            String[] words = call.split("\\s+");
            Method chosen = null;
            Object[] args = null;
            for (Method method : activity.getClass().getMethods()) {
                Object[] given = argumentsFor(method, words);
                // When several public methods match, a later match that has an int parameter
                // replaces the choice. "onEvent lvl 3" fits both onEvent(String,int) and
                // onEvent(String,String), and the int one wins. "onEvent lvl won" fits only the
                // String one, because "won" is not a number.
                if (given != null && (chosen == null || Arrays.asList(method.getParameterTypes()).contains(int.class))) {
                    chosen = method;
                    args = given;
                }
            }
            if (chosen == null) throw new NoSuchMethodException(call);
            // Saves the count first so only a toast shown by this call is printed.
            int toasts = ShadowToast.shownToastCount();
            Object result = chosen.invoke(activity, args);
            shadowOf(Looper.getMainLooper()).idle();
            // String results are quoted so an empty result stays visible. A void method prints
            // null.
            System.out.println(call + " -> " + (result instanceof String ? "\"" + result + "\"" : result));
            if (ShadowToast.shownToastCount() > toasts) {
                Toast toast = ShadowToast.getLatestToast();
                System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\" duration " + toast.getDuration()
                        + " gravity " + toast.getGravity() + " y " + toast.getYOffset());
            }
        }
        // Ends the lifecycle so the player's pause, stop and destroy lines are printed.
        controller.pause().stop().destroy();
    }

    /**
     * Returns null unless the name matches exactly and there is one word per parameter. An int
     * parameter takes Integer.valueOf of its word ("-3" works, "3.0" does not). Every other
     * parameter receives the word as a String, so only String and int parameters can be filled.
     */
    private static Object[] argumentsFor(Method method, String[] words) {
        Class<?>[] types = method.getParameterTypes();
        if (!method.getName().equals(words[0]) || types.length != words.length - 1) return null;
        Object[] args = new Object[types.length];
        try {
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1]) : words[i + 1];
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return args;
    }
}
