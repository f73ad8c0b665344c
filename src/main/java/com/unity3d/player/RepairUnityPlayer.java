/*
 * UnityPlayer subclass that skips the phone call listener on Android 12 (API S) and newer, and
 * keeps the superclass registration on older versions.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Build;

public class RepairUnityPlayer extends UnityPlayer {
    public RepairUnityPlayer(Context context) {
        super(context);
    }

    @Override
    protected void addPhoneCallListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        super.addPhoneCallListener();
    }
}
