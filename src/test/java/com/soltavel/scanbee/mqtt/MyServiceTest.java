package com.soltavel.scanbee.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.utils.SPUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push on the user's topic (a local mosquitto broker) becomes what its push_type codes: a notification and an order refresh. */
public class MyServiceTest extends BackendTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final int[] refreshes = {0};
    private Process mosquitto;
    private MqttClient publisher;
    private ShadowNotificationManager notifications;

    @Before
    public void startBroker() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String broker = "tcp://127.0.0.1:" + port;
        mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).start();
        SPUtil.getInstance().saveUserId("U1");
        SPUtil.getInstance().saveData("mqttHost", broker);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter(MyService.action));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        publisher = new MqttClient(broker, "test-publisher", new MemoryPersistence());
        await(() -> {
            try {
                publisher.connect();
                return true;
            } catch (Exception brokerNotUpYet) {
                return false;
            }
        });
    }

    @After
    public void stopBroker() throws Exception {
        if (publisher.isConnected()) publisher.disconnect();
        mosquitto.destroy();
    }

    /** Retained, so the service gets it whenever its subscription lands. */
    private void push(String type) throws Exception {
        publisher.publish("ScanBee/user/U1", ("{\"push_type\":\"" + type + "\"}").getBytes(), 1, true);
    }

    private String text(int notificationId) {
        return notifications.getNotification(notificationId).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void anAcceptedOrderPushIsNotifiedAndRefreshesTheOrder() throws Exception {
        push("OrderAccept");
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);

        await(() -> refreshes[0] == 1);
        assertEquals(1, notifications.getAllNotifications().size());
        assertEquals(app.getString(R.string.push_order_passed), text(1));
    }

    @Test
    public void aRejectOnlyRefreshesAPaymentAndAnyOtherTextAreNotified() throws Exception {
        push("OrderReject");
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        await(() -> refreshes[0] == 1);
        assertEquals(0, notifications.getAllNotifications().size());

        push("PaySuccessRemind");
        await(() -> refreshes[0] == 2);
        assertEquals(app.getString(R.string.push_order_pay_success), text(1));

        push("Your table is ready");
        await(() -> refreshes[0] == 3);
        assertEquals("Your table is ready", text(2));
    }
}
