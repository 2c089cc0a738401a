/*
 * Wraps AudioManager in a lazily created singleton. It reads the current and maximum volumes of
 * the music, voice call, system and alarm streams, and sets the music and call volumes. It also
 * switches output between speakerphone and earpiece, requests audio focus, and broadcasts a play
 * or pause command based on whether music is active.
 */
package com.syrenor.mactivepro.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

public class AudioUtil {
    private AudioManager mAudioManager;
    private static AudioUtil mInstance;

    /**
     * Synchronized, so concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public synchronized static AudioUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AudioUtil(context);
        }
        return mInstance;
    }

    private AudioUtil(Context context) {
        // Only the AudioManager is kept; the context itself is not stored.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getMediaMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCallMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public int getSystemMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getSystemVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getAlermMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
    }

    public void setMediaVolume(int volume) {
        // The two flags are separate bits, so adding them gives the same mask as OR-ing them.
        // Volume is expected in 0 to getMediaMaxVolume().
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_PLAY_SOUND + AudioManager.FLAG_SHOW_UI);
    }

    public void setCallVolume(int volume) {
        // Flags 0 means no volume panel and no feedback sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

    /**
     * 外放
     */
    public void setSpeakerStatus(boolean speakerStatus) {
        if (speakerStatus) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            // The voice call stream is raised to its maximum before the switch to communication
            // mode and earpiece routing.
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max, 0);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setSpeakerphoneOn(false);// 关闭扬声器
            mAudioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        }
    }

    /**
     * The listener does nothing, so gaining or losing focus triggers no action here.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                }
            };

    /**
     * 获取音频焦点
     */
    public void setmAudiostatus() {
        if (mAudioManager.isMusicActive()) {
            // AUDIOFOCUS_GAIN asks for focus of unknown duration on the music stream.
            mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void pauseMusic() {
        // Acts as a toggle: it sends pause while music is active and play otherwise, through the
        // application context.
        if (mAudioManager.isMusicActive()) {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            BaseApplication.getContext().sendBroadcast(intent);
        } else {
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "play");
            BaseApplication.getContext().sendBroadcast(intent);
        }
    }
}
