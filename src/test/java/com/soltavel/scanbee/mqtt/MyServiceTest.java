package com.soltavel.scanbee.mqtt;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.soltavel.scanbee.BackendTest;
import com.soltavel.scanbee.utils.SPUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push on the user's topic (a local mosquitto broker) becomes a notification and an order refresh. */
public class MyServiceTest extends BackendTest {

    @Test
    public void anAcceptedOrderPushIsNotifiedAndRefreshesTheOrder() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String broker = "tcp://127.0.0.1:" + port;
        Process mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            SPUtil.getInstance().saveUserId("U1");
            SPUtil.getInstance().saveData("mqttHost", broker);
            int[] refreshes = {0};
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshes[0]++;
                }
            }, new IntentFilter(MyService.action));

            MqttClient publisher = new MqttClient(broker, "test-publisher", new MemoryPersistence());
            await(() -> {
                try {
                    publisher.connect();
                    return true;
                } catch (Exception brokerNotUpYet) {
                    return false;
                }
            });
            // retained, so the service gets it whenever its subscription lands
            publisher.publish("ScanBee/user/U1", "{\"push_type\":\"OrderAccept\"}".getBytes(), 1, true);
            publisher.disconnect();
            Robolectric.buildService(MyService.class).create().startCommand(0, 1);

            await(() -> refreshes[0] == 1);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        } finally {
            mosquitto.destroy();
        }
    }
}
