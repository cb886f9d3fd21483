/*
 * Looks up this app's own running process through the system ActivityManager and logs its memory
 * use as PSS figures under the "HW2" tag. initWithActivity has to run first, because every lookup
 * goes through the static activityManager, which stays null until then. The process id is found
 * once by scanning the running processes and is then reused from myAppPid.
 */
package com.lantenor.hw2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Debug.MemoryInfo;
import android.util.Log;

import java.util.List;

public class MemUtil {
    //==================================
    // 当前应用的包名
    public static final String APP_PACKAGE = "com.lantenor.hw2";
    //==================================
    public static ActivityManager activityManager = null;
    //==================================
    public static int myAppPid = 0;
    //==================================
    private static Activity CURRENT_ACTIVITY = null;

    //==================================
    public static void initWithActivity(Activity activity) {
        CURRENT_ACTIVITY = activity;
        // After this, only the service handle is used; no other method here reads the stored
        // activity.
        activityManager = (ActivityManager)CURRENT_ACTIVITY.getSystemService(Context.ACTIVITY_SERVICE);
    }
    //==================================
    public static RunningAppProcessInfo getMyAppProcessInfo() {
        RunningAppProcessInfo appInfo = null;
        List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // contains matches any process whose name includes the package string, such as one with a
        // ":suffix". The first match in list order wins, and null is returned if nothing matches.
        for (RunningAppProcessInfo procInfo : procInfos) {
            if(procInfo.processName.contains(APP_PACKAGE)) {
                appInfo = procInfo;
                break;
            }
        }//end for
        return appInfo;
    }//end func
    //==================================
    // 返回缓存的进程 pid，找不到进程时返回 -1
    private static int getMyAppPid() {
        int appPid = -1;
        // Zero means not yet found. A failed lookup leaves it at zero and returns -1, so the scan
        // runs again on the next call.
        if(myAppPid > 0) {
            appPid = myAppPid;
        } else {
            RunningAppProcessInfo procInfo = MemUtil.getMyAppProcessInfo();
            if(procInfo != null) {
                myAppPid = procInfo.pid;
                appPid = myAppPid;
            }
        }
        return appPid;
    }//end func
    //==================================
    public static MemoryInfo getMyAppMemInfo() {
        int appPid = MemUtil.getMyAppPid();

        // One pid goes in, so one entry comes back, and index 0 holds this process's figures.
        MemoryInfo[] memInfoArray = activityManager.getProcessMemoryInfo(new int[] {appPid});
        return memInfoArray[0];
    }//end func
    //==================================
    public static void infoMyAppMemAll() {
        MemoryInfo info = MemUtil.getMyAppMemInfo();
        if(info == null) {
            // myAppPid is printed here and is still 0 if the process was never found.
            Log.d("HW2", "infoMyAppMem, info is null, pid=" + MemUtil.myAppPid);
            return;
        }
        // These Debug.MemoryInfo PSS fields are in kilobytes.
        int dalvik = info.dalvikPss;
        int nativePss = info.nativePss;
        int otherPss = info.otherPss;
        String msg = "";
        msg += "MyAppMemInfo:" + "\n";
        msg += "dalvik=" + dalvik + "\n";
        msg += "nativePss=" + nativePss + "\n";
        msg += "otherPss=" + otherPss + "\n";
        Log.d("HW2", msg);
    }//end func
    //==================================
    public static void infoMyAppMemOther() {
        MemoryInfo info = MemUtil.getMyAppMemInfo();
        if(info == null) {
            Log.d("HW2", "infoMyAppMem, info is null, pid=" + MemUtil.myAppPid);
            return;
        }
        int otherPss = info.otherPss;
        String msg = "";
        msg += "MyAppMemInfoOther:" + "\n";
        msg += "otherPss=" + otherPss + "\n";
        Log.d("HW2", msg);
    }//end func
    //==================================
}//end class
