/*
 * Application subclass whose onCreate only calls the superclass; isMain checks whether the current
 * process is the main one by matching its pid among the running processes.
 */
package com.ue.game;

import android.app.ActivityManager;
import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }


    private boolean isMain(Application application) {
        int pid = android.os.Process.myPid(); // 获取当前进程id
        String processName = ""; // 获取当前进程名字
        ActivityManager am = (ActivityManager) application.getSystemService(StringFog.decrypt(""));
        if (am != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }
        // If no pid matches, the name stays empty and this returns false.
        return processName.equals(application.getPackageName());
    }
}
