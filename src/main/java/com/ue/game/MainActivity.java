/*
 * Hosts a RepairUnityPlayer as the activity's whole content view and offers public methods for
 * payment, ads, events, toasts and exit. Most of these only log, show a fixed Toast or return a
 * constant. Lifecycle, memory, focus, configuration and input callbacks are each forwarded to
 * mUnityPlayer, so it has to exist from onCreate onward.
 */
package com.ue.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.RepairUnityPlayer;

public class MainActivity extends Activity {
    protected RepairUnityPlayer mUnityPlayer;

    String gameobject = "";
    String methodname = "";
    String payId = "";
    int payprice = 1;
    String propsname = "";
    String msg = "";

    private boolean isAdPause = false;
    /**
     * Bound to the main looper so toast() can be called from any thread and the Toast is still
     * shown on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isGamePackShowInMenu = false;
    private boolean isGamePackShowInGame = false;

    /**
     * Hook that subclasses can override to change the command line; the base version returns it
     * unchanged, including null.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt("")));
        // Writes the possibly changed value back under the same extra before the player is built
        // on the next lines.
        getIntent().putExtra(StringFog.decrypt(""), cmdLine);

        // Every lifecycle and input override below dereferences this field, so they rely on
        // onCreate having run first.
        mUnityPlayer = new RepairUnityPlayer(this);
        setContentView(mUnityPlayer);
        // Gives the player view focus so key events reach it.
        mUnityPlayer.requestFocus();
    }

    public void preCheckPay(String id) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + id);
    }

    public void PayCheck(String orderId, String productName, String orderDes) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + orderId);
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + orderDes);
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + productName);
    }

    public void Pay(String orderId, String productName, String productPrice, String totalCount, String orderDes) {
        Toast.makeText(this, StringFog.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the same decrypted constant for every product and action.
     */
    public String getPrice(String productId, String actionName) {
        return StringFog.decrypt("");
    }

    //广告相关
    public void showAd(String type, String ID, String placementId) {
        Toast.makeText(MainActivity.this, StringFog.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    public void showInsert(String placementId) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + placementId);
    }

    /**
     * Returns false for any name.
     */
    public boolean isNoAd(String name) {
        return false;
    }

    public void exitGame(String msg) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + msg);
        // System.exit ends the process right after finish is requested, so callbacks that would
        // normally follow finish may not get to run.
        finish();
        System.exit(0);
    }

    public boolean isPaymentVersion(String msg) {
        // Returns true whatever the argument.
        return true;
    }

    public void gotoMarket(String name) {
        Toast.makeText(MainActivity.this, StringFog.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    public void showHtmlPage(int id) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + id);
    }

    public void onEvent(String id, int num) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + id + StringFog.decrypt("") + num);
    }

    public void onEvent(String id, String value) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + id + StringFog.decrypt("") + value);
    }

    public void getMoreGames(String name) {
        Toast.makeText(MainActivity.this, StringFog.decrypt(""), Toast.LENGTH_SHORT).show();
    }

    public boolean removeGameContent(String name) {
        return false;
    }

    public void showToast(String msg) {
        // Goes through toast(), which posts to the main thread, so this can be called off the UI
        // thread.
        toast(this, msg);
    }

    public int getRewardDefaultCounts(String input) {
        Log.v(StringFog.decrypt(""), StringFog.decrypt("") + input);
        // Returns 2 for any input; the input is only logged.
        return 2;
    }

    public boolean isShowMoreGame(String unityVersion) {
        return false;
    }

    public boolean isIt(String name) {
        // Only this first name can give true; the second branch and any other name, including
        // null, give false.
        if (StringFog.decrypt("").equals(name)) {
            String language = getResources().getConfiguration().locale.getLanguage();
            // An empty language counts as a match, as does any language that does not start with
            // the decrypted prefix.
            return TextUtils.isEmpty(language) || !language.startsWith(StringFog.decrypt(""));
        } else if (StringFog.decrypt("").equals(name)) {
            return false;
        }
        return false;
    }

    private void toast(final Context context, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // context and message are captured as finals by the Runnable and read when it runs
                // on the main thread.
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                // Shown at the bottom with a vertical offset of 100 pixels.
                toast.setGravity(Gravity.BOTTOM, 0, 100);
                toast.show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the new intent so later getIntent calls see it instead of the one that started
        // the activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the activity finishes its own teardown.
        mUnityPlayer.destroy();

        super.onDestroy();
    }

    // onPause()/onResume() must be sent to UnityPlayer to enable pause and resource recreation on resume.
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The player is started and stopped after the activity's own onStart and onStop, mirroring
        // the pause and resume order.
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mUnityPlayer.stop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level reaches the player; other trim levels go to the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events are not delivered to onKeyDown or onKeyUp, so without this branch
        // the player would never see them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release goes to the player and its result is returned, so the superclass
        // default handling does not run.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handed straight to the player, bypassing the activity's default handling.
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Forwards non-touch motion input, such as joystick or mouse events, to the player.
        return mUnityPlayer.injectEvent(event);
    }
}
