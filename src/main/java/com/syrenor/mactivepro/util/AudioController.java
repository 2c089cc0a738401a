/*
 * Sends media keys and volume steps to the system audio service for the music stream. After each
 * media key, wakeupMusicApp may start a background thread if no music is playing. That thread
 * waits 3 s and checks again, then launches the first app that can view audio. It waits 3 s more
 * and sends a play key. mWakeupThread is shared between calls, and a new wakeup is skipped while
 * the previous one is still running.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.File;
import java.util.List;

public class AudioController {

    private AudioManager mAudioManager;

    private Context mContext;

    private PackageManager mPackageManager;

    private Thread mWakeupThread;

    public AudioController(Context ctx) {
        // Only the application context is kept, so this object and its wakeup thread, which can
        // outlive the caller, hold no shorter-lived context.
        mContext = ctx.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mPackageManager = mContext.getPackageManager();
    }

    public void musicPlayPause() {
        // The key is dispatched first so a player that is already active can handle it;
        // wakeupMusicApp then returns early if music has started.
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        wakeupMusicApp();
    }

    public void musicPrevious() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        wakeupMusicApp();
    }

    public void musicNext() {
        sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
        wakeupMusicApp();
    }

    private static void sendKeyEvent(AudioManager audioManager, int keyCode) {
        // A complete press needs ACTION_DOWN followed by ACTION_UP; receivers may ignore a down
        // event that has no matching up.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        audioManager.dispatchMediaKeyEvent(downEvent);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        audioManager.dispatchMediaKeyEvent(upEvent);
    }

    public void volumeDown() {
        // Moves the music stream down one step, and FLAG_SHOW_UI shows the system volume panel.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeUp() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 唤醒并启动音乐app
     */
    private void wakeupMusicApp() {
        // If music is already active, the key event reached a player, so no app needs launching.
        if (mAudioManager.isMusicActive()) {
            return;
        }

        // Only one wakeup runs at a time, so repeated presses within the roughly 6 s the thread
        // lives start no extra threads.
        if (mWakeupThread != null && mWakeupThread.isAlive()) {
            return;
        }

        mWakeupThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //等待3s后再检查是否有正在播放的音乐应用
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checks again after the wait, because the earlier key event may have started
                // playback by now.
                if (mAudioManager.isMusicActive()) {
                    return;
                }

                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri myUri = Uri.fromFile(new File(""));
                mIntent.setDataAndType(myUri, "audio/*");
                // Lists the activities that can view audio content; only the first match's package
                // is launched.
                List<ResolveInfo> avalidAudioActivities = mPackageManager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (avalidAudioActivities != null && avalidAudioActivities.size() > 0) {
                    try {
                        // Any failure while launching is caught and printed, and the thread still
                        // goes on to send the play key.
                        Intent intent = mPackageManager.getLaunchIntentForPackage(avalidAudioActivities.get(0).activityInfo.packageName);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This second wait runs even when no app was found, so a play key follows about 6
                // s after the thread starts unless music was active at the recheck.
                try {
                    //等待3s音乐启动后发送播放命令
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //启动播放后播放当前音乐
                sendKeyEvent(mAudioManager, KeyEvent.KEYCODE_MEDIA_PLAY);
            }
        });
        mWakeupThread.start();
    }
}
