package com.syrenor.mactivepro.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.ui.activity.PlayMusicSleepAidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** J44: sleep-aid music that costs is a trial for whom the server names no member. */
@RunWith(RobolectricTestRunner.class)
public class SleepAidTrialTest {

    @Test
    public void aNonMemberHearsFifteenSecondsOfPaidMusic() throws Exception {
        // The constructor sets server.url before returning, so it has to run before the login
        // request below.
        StandInServer server = new StandInServer();
        try {
            AtomicBoolean guest = new AtomicBoolean();                                // a guest is no member
            // onFailed leaves the flag unset, so a failed login surfaces as await's 20 s timeout
            // rather than as a clear assertion.
            new LoginModel().touristLogin("guest-1", "113.9,22.5", 1, null, new OnResponseCallBack<User>() {
                public void onSucceed(User user) {
                    guest.set(true);
                }

                public void onFailed(int code, String message) {
                }
            });
            // Idles the main looper until the success callback has set the flag.
            StandInServer.await(guest::get);
            MusicInfoData waves = new MusicInfoData();
            waves.name = "Waves";
            // A cost of 1 makes the track paid, which is the case under test.
            waves.isCost = 1;
            waves.file = "http://127.0.0.1/files/music-2.mp3";
            waves.tags = Collections.singletonList("sea");
            // Gives the shadow player a 600 000 ms (ten-minute) track with no preparation delay,
            // so a stop near 15 s can only come from the trial limit and not from the end of the
            // track.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(waves.file), new ShadowMediaPlayer.MediaInfo(600_000, 0));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMusicSleepAidActivity.class)
                    .putExtra(PlayMusicSleepAidActivity.KEY_DATA, waves);
            PlayMusicSleepAidActivity player = Robolectric.buildActivity(PlayMusicSleepAidActivity.class, intent).setup().get();
            View timer = player.findViewById(R.id.ll_timer);
            // Polled rather than asserted at once, since the visibility may only change after
            // queued main-looper work runs.
            StandInServer.await(() -> timer.getVisibility() == View.GONE);         // no sleep timer for a trial
            assertEquals(View.VISIBLE, player.findViewById(R.id.fb_free).getVisibility());

            ImageView state = player.findViewById(R.id.iv_music_play);
            // Tapping the picture starts playback, which turns the state icon to the stop image.
            player.findViewById(R.id.iv_music_pic).performClick();
            assertEquals(R.mipmap.ic_music_stop, shadowOf(state.getDrawable()).getCreatedFromResId());
            // At 14 s the track is still playing; two more seconds (16 s in all) must bring back
            // the play icon, so the trial ends between the two.
            ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
            assertEquals(R.mipmap.ic_music_stop, shadowOf(state.getDrawable()).getCreatedFromResId());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(R.mipmap.ic_music_play, shadowOf(state.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop();
        }
    }
}
