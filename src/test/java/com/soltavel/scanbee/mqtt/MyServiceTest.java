/*
 * Checks MyService against a local mosquitto broker. A retained push is published on user U1's
 * topic and the service is started; the test then waits for the refresh broadcasts it counts and
 * reads the posted notifications by id.
 */
package com.soltavel.scanbee.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.LocalBroker;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push on the user's topic (a local mosquitto broker) becomes what its push_type codes: a notification and an order refresh. */
public class MyServiceTest extends BackendTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * An array, so the anonymous receiver can increment it.
     */
    private final int[] refreshes = {0};
    private LocalBroker broker;
    private ShadowNotificationManager notifications;

    @Before
    public void startBroker() throws Exception {
        broker = new LocalBroker();
        // U1 matches the topic LocalBroker publishes on.
        SPUtil.getInstance().saveUserId("U1");
        // Counts every broadcast on MyService.action, which is the order refresh.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter(MyService.action));
        // Robolectric's shadow records every posted notification.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stopBroker() throws Exception {
        broker.stop();
    }

    private String text(int notificationId) {
        return notifications.getNotification(notificationId).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void anAcceptedOrderPushIsNotifiedAndRefreshesTheOrder() throws Exception {
        broker.push("OrderAccept");
        // The push is already retained on the broker, so the service's later subscription still
        // gets it.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);

        // The refresh arrives on another thread, so the main looper runs until it is counted.
        await(() -> refreshes[0] == 1);
        assertEquals(1, notifications.getAllNotifications().size());
        // The first notification in the test is expected under id 1.
        assertEquals(app.getString(R.string.push_order_passed), text(1));
    }

    @Test
    public void aRejectOnlyRefreshesAPaymentAndAnyOtherTextAreNotified() throws Exception {
        broker.push("OrderReject");
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        await(() -> refreshes[0] == 1);
        // A reject refreshes the order but posts no notification.
        assertEquals(0, notifications.getAllNotifications().size());

        broker.push("PaySuccessRemind");
        await(() -> refreshes[0] == 2);
        // Id 1 again, because the reject used no notification id.
        assertEquals(app.getString(R.string.push_order_pay_success), text(1));

        broker.push("Your table is ready");
        await(() -> refreshes[0] == 3);
        // An unknown push_type is shown as its own text, under the next id.
        assertEquals("Your table is ready", text(2));
    }
}
