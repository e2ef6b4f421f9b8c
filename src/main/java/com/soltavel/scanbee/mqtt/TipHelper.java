/*
 * Plays a short bundled sound and drives the vibrator for message alerts. The constructor stores
 * the context, vibrator and a new MediaPlayer in static fields, so every instance shares and
 * overwrites them. The static methods need at least one instance to exist first.
 */
package com.soltavel.scanbee.mqtt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.soltavel.scanbee.config.MyApplication;

public class TipHelper {

    private static Vibrator vibrator;
    private static Context myContext;
    private static MediaPlayer mediaPlayer;

    public TipHelper(Context context){
        myContext = context;
        vibrator = (Vibrator) myContext.getSystemService(myContext.VIBRATOR_SERVICE);
        mediaPlayer = new MediaPlayer();
    }


    /**
     * 控制震动（毫s）
     */

    public static void Vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    /**
     * A repeat index of -1 plays the pattern once. When isRepeat is true, index 1 makes it loop
     * from the second entry until cancel is called.
     */
    public static void Vibrate(long[] pattern, boolean isRepeat) {
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void destroy(){

        if(vibrator != null){
            vibrator.cancel();
        }
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
    }


   public static void playVoice() {
        try {
            // Reset returns the player to its idle state, so a new data source can be set on every
            // call. Any exception is printed and then ignored, so a missing asset only silences
            // the tip.
            mediaPlayer.reset();
            mediaPlayer.setLooping(false);
            AssetManager assetManager =MyApplication.getInstance().getApplicationContext().getAssets();
            AssetFileDescriptor afd = assetManager.openFd("dingdong.mp3");

            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Uses the ring stream, so the ringer volume controls how loud the tip plays.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
