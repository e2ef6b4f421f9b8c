/*
 * Subscribes over MQTT to a per-user topic and turns each incoming JSON message into a local
 * broadcast, and for most message types into a system notification with sound and vibration.
 * getHost, getClientId and getTopics supply the broker, client id and topic to the MQTTService
 * base class, and handleMessage receives each arriving message. The push_type field selects the
 * text. showNotification builds the notification, with a channel on Android O and later, plays the
 * tip through TipHelper, wakes the screen and posts it under a growing id.
 */
package com.soltavel.scanbee.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.config.MyApplication;
import com.soltavel.scanbee.utils.KeyguardUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

public class MyService extends MQTTService {

    /**
     * Sent for every handled message. Receivers must register through LocalBroadcastManager,
     * because sendBroadcast below does not use the system-wide broadcast.
     */
    public static final String action = "com.soltavel.scanbee.publish.orderStatusChanged";
    private final String CHANNEL_ID = "Scanbee";
    private final String CHANNEL_NAME = "ScanbeeChannel";
    private final String contentSub = "";
    private final String contentTitle = "ScanBee";
    private static final String PUSH_ORDER_ACCEPT = "OrderAccept";
    private static final String PUSH_ORDER_REJECT = "OrderReject";
    private static final String PUSH_PAY_SUCCESS = "PaySuccessRemind";
    /**
     * Incremented after each posted notification so a new one does not replace the earlier ones.
     */
    private int notificationId = 1;
    private Notification.Builder builder;
    private Notification notification;
    private TipHelper tipHelper;

    /**
     * Reads the broker URI stored under the mqttHost key in SPUtil and falls back to a built-in
     * plain TCP URI when none is stored.
     */
    @Override
    public String getHost() {
        // The broker is a setting ("mqttHost"); its default is the production broker.
        return (String) SPUtil.getInstance().getData("mqttHost", "tcp://203.0.113.10:1883");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start the service, not bind to it.
        return null;
    }

    @Override
    public String getClientId() {
        // A fresh random UUID with its hyphens removed (32 hex characters) on every call, so the
        // broker sees a new client identity each time one is requested.
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override protected String[] getTopics() {
        // The user id is read from SPUtil at call time, so the topic follows whichever user is
        // stored when the topics are requested.
        return new String[]{"ScanBee/user/" + SPUtil.getInstance().getUserId()};

    }

    @Override
    protected void handleMessage(String topic, String message) {

        JsonParser parse =new JsonParser();  //创建json解析器
        // The cast assumes the payload is a JSON object. An array or primitive payload throws
        // ClassCastException, and malformed text throws from parse.
        JsonObject json=(JsonObject) parse.parse(message);  //创建jsonObject对象
        Log.e("message",json.toString());
        // Without a push_type field, get returns null and getAsString throws. For example,
        // OrderAccept shows the localized order-passed text and OrderReject only broadcasts. Any
        // other value, such as "Hello", is itself shown as the notification text.
        switch (json.get("push_type").getAsString()){
            case PUSH_ORDER_ACCEPT:
                showNotification(MyApplication.getInstance().getApplicationContext().getString(R.string.push_order_passed));
                sendBroadcast();
                break;
            case PUSH_ORDER_REJECT:
                sendBroadcast();
                break;
            case PUSH_PAY_SUCCESS:
                showNotification(MyApplication.getInstance().getApplicationContext().getString(R.string.push_order_pay_success));
                sendBroadcast();
                break;
            default:
                showNotification(json.get("push_type").getAsString());
                sendBroadcast();
                break;


        }
    }

    private void showNotification(String tickerTex){

        PendingIntent pendingIntent;
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification must name a registered channel. Registering the same
        // channel id again on each call does not create duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this,CHANNEL_ID);
            notification = builder.setSmallIcon(R.mipmap.icon_logo)
                    .setContentText(tickerTex)
                    .setSubText(contentSub)
                    .setTicker(tickerTex)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo))
                    .setContentTitle(contentTitle)
                    .build();
        }
        else{
            // Only this pre-O branch attaches a content intent, which wraps an empty Intent with
            // request code 1.
            pendingIntent = PendingIntent.getActivity(this,1,new Intent(),0);
            notification = new Notification.Builder(getApplicationContext())
                    .setContentInfo(contentSub)
                    .setSubText(contentSub)
                    .setContentTitle(contentTitle)
                    .setContentText(tickerTex)
                    .setTicker(tickerTex)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo))
                    .setContentIntent(pendingIntent)
                    .build();
        }

        // Sound, vibration and the screen wake-up happen before posting, and they still happen
        // when the NotificationManager lookup returns null.
        vibrateAndVoice();
        KeyguardUtil.screenOn(this);

        if (notificationManager != null){
            notificationManager.notify(notificationId,notification);
            notificationId++;
        }
    }

    public void sendBroadcast(){
        Intent intent = new Intent(this.action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void showTopToast(int type,String tips){


    }

    public void vibrateAndVoice(){
        if(tipHelper == null){tipHelper = new TipHelper(this);}
        tipHelper.playVoice();
        // Off and on times in milliseconds: wait 100, vibrate 200, wait 100, vibrate 200. Passing
        // false plays the pattern only once.
        long[] pattern = { 100, 200, 100, 200 };
        tipHelper.Vibrate(pattern, false);
    }

    public String getChannelId(){return this.CHANNEL_ID;}

    public String getChannelName(){return this.CHANNEL_NAME;}

}
