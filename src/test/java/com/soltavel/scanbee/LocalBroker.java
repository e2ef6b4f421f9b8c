package com.soltavel.scanbee;

import com.soltavel.scanbee.utils.SPUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.ServerSocket;

/** A local mosquitto on a free port, set as the app's broker (setting mqttHost), and a client that pushes on it. */
public class LocalBroker {

    private final Process mosquitto;
    private final MqttClient publisher;

    public LocalBroker() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String broker = "tcp://127.0.0.1:" + port;
        mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port)).start();
        SPUtil.getInstance().saveData("mqttHost", broker);
        publisher = new MqttClient(broker, "test-publisher", new MemoryPersistence());
        BackendTest.await(() -> {
            try {
                publisher.connect();
                return true;
            } catch (Exception brokerNotUpYet) {
                return false;
            }
        });
    }

    /** A push to user U1, as the server sends it; retained, so a subscription landing later gets it too. */
    public void push(String type) throws Exception {
        publisher.publish("ScanBee/user/U1", ("{\"push_type\":\"" + type + "\"}").getBytes(), 1, true);
    }

    public void stop() throws Exception {
        if (publisher.isConnected()) publisher.disconnect();
        mosquitto.destroy();
    }
}
