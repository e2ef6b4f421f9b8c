/*
 * Abstract service that leaves the broker address, client id, topics and message handling to
 * subclasses. onStartCommand starts a background connect while no client exists, and the connect
 * creates the client, installs a callback, connects with automatic reconnect and subscribes to
 * every topic. Arriving payloads reach handleMessage as text on the main thread, and onDestroy
 * disconnects.
 */
package com.soltavel.scanbee.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT 推送服务基类：启动后用 Paho 客户端连接 getHost()，订阅 getTopics()，
 * 每条消息在主线程交给 handleMessage(topic, message)。
 */
public abstract class MQTTService extends Service {

    private static final String TAG = "MQTTService";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MqttClient client;

    public abstract String getHost();

    public abstract String getClientId();

    protected abstract String[] getTopics();

    protected abstract void handleMessage(String topic, String message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connecting blocks on network I/O, which Android forbids on the main thread, so it runs
        // on its own thread.
        if (client == null) {
            new Thread(this::connect).start();
        }
        // Asks the system to recreate the service after it is killed; the intent, which may then
        // be null, is not read.
        return START_STICKY;
    }

    private synchronized void connect() {
        try {
            // MemoryPersistence keeps in-flight QoS state only in memory, so that state is lost if
            // the process dies.
            client = new MqttClient(getHost(), getClientId(), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Log.e(TAG, "connection lost", cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String text = new String(message.getPayload());
                    // Paho calls back on its own thread, so handleMessage is moved to the main
                    // thread.
                    mainHandler.post(() -> handleMessage(topic, text));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            client.connect(options);
            for (String topic : getTopics()) {
                // QoS 1 is at-least-once, so handleMessage may see the same message more than
                // once.
                client.subscribe(topic, 1);
            }
        } catch (MqttException e) {
            Log.e(TAG, "connect failed", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Disconnecting a client that is not connected throws, so that case is skipped.
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.e(TAG, "disconnect failed", e);
        }
    }
}
