/*
 * Plays the default alarm ringtone, or the notification tone when no alarm URI exists, at full
 * media volume for at most about four seconds. playFindPhoneMusic prepares the shared MediaPlayer
 * asynchronously, starts it once prepared and schedules stopPlay on mHandler 4000 ms later. The
 * sound finishing also calls stopPlay. stopPlay releases the player and clears the singleton, so
 * the next getInstance builds a fresh object with a new player and handler.
 */
package com.syrenor.mactivepro.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.AudioUtil;

public class FindPhoneMusicManage {
    private static FindPhoneMusicManage musicManage;
    private  MediaPlayer mediaPlayer;
    // 播放的次数
    private int soundCount = 0;
    private long time=0;

    public static FindPhoneMusicManage getInstance() {
        if (musicManage == null) {
            musicManage = new FindPhoneMusicManage();
        }
        return musicManage;
    }

    private FindPhoneMusicManage() {
    }

    public void playFindPhoneMusic(Context context) {
        // Sets the media stream to its maximum volume before playback.
        AudioUtil.getInstance(context).setMediaVolume(AudioUtil.getInstance(context).getMediaMaxVolume());
        Uri ringtoneURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (ringtoneURI == null) {
            ringtoneURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        try {
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(context, ringtoneURI);
                if (mediaPlayer == null) {
                    return;
                }
                // create() hands back an already prepared player; stop it so prepareAsync below is valid.
                mediaPlayer.stop();
            }
            // Cancels any stop still pending from an earlier call, so it cannot cut this playback
            // short.
            mHandler.removeCallbacks(runnable);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                if (mediaPlayer != null) {
                    time = System.currentTimeMillis();
                    mediaPlayer.start();
                    // The 4000 ms timer caps playback length. Whichever of the timer or completion
                    // runs first releases the player; the later one finds mediaPlayer null and has
                    // nothing to release.
                    mHandler.postDelayed(runnable,4000);
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    LogUtil.e("播放完成次数=="+soundCount);
                    stopPlay();
                    // Resets the play counter after stopPlay has already released and nulled the
                    // player.
                    soundCount = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so the timed
     * stopPlay runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
        }
    };
    /**
     * Stops and releases the player, then drops the singleton reference. A caller still holding
     * this instance can keep using it, but getInstance will return a new one.
     */
    public  void stopPlay(){
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(musicManage!=null){
            musicManage = null;
        }
    }
}
