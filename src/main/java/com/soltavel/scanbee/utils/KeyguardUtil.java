/*
 * Wakes the screen with a bright wake lock that times out on its own, and does nothing when the
 * screen is already on.
 */
package com.soltavel.scanbee.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 收到推送时点亮屏幕（需要 WAKE_LOCK 权限）
 */
public class KeyguardUtil {

    public static void screenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isInteractive()) return;
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "scanbee:screenOn");
        // 亮屏几秒后自动释放
        wakeLock.acquire(5000);
    }
}
