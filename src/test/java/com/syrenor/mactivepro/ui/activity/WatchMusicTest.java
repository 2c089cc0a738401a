package com.syrenor.mactivepro.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.syrenor.mactivepro.entity.MusicBean;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.util.AndroidRxQueuePolling;
import com.syrenor.mactivepro.util.eventbus.WaitingMusicBeanEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.watch.StandInWatch;

/** J35: songs picked on the phone, once the user allows reading them, go through the app's file transfer onto the watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchMusicTest {

    @Test
    public void pickedSongsAreSentToTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInWatch watch = DeviceTabTest.connect("C0:5A:00:00:00:35", "UW-Music");

        ProtocolUtil.getInstance().getBatteryLevel();                         // as the Device tab asks it
        DeviceTabTest.idle();
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        DeviceTabTest.idle();
        // The click and StartTest.allow must both come before the assertion; the next started
        // activity is read only after access is granted.
        music.findViewById(R.id.fb_music).performClick();
        StartTest.allow(music);
        assertEquals(WaitingSelectMusicActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
        for (String name : new String[]{"rain.mp3", "wind.mp3"}) {
            // Each song is plain ASCII, so its length is its character count; "ID3 a short song:
            // rain.mp3" is 26 bytes, and that becomes the bean's size.
            byte[] song = ("ID3 a short song: " + name).getBytes(StandardCharsets.US_ASCII);
            File picked = new File(app.getCacheDir(), name);
            Files.write(picked.toPath(), song);
            MusicBean bean = new MusicBean();
            bean.setName(name);
            bean.setUri(Uri.fromFile(picked).toString());
            bean.setSize(song.length);
            // The watch's file count is taken before posting, so the loop below can tell when the
            // transfer for this song has landed.
            int before = watch.files.size();
            EventBus.getDefault().post(new WaitingMusicBeanEvent(bean));     // as the waiting list posts it
            // Advances one step at a time, for at most 2000 steps, and stops as soon as a file is
            // added. If none arrives, the next line reads the last earlier file, or throws on an
            // empty list.
            for (int i = 0; i < 2000 && watch.files.size() == before; i++) {
                DeviceTabTest.idle(1);
            }
            byte[] received = watch.files.get(watch.files.size() - 1);
            // Only the trailing song.length bytes are compared, so anything the transfer puts
            // before the content is ignored; for a 26-byte song this is the range from length
            // minus 26 up to length.
            assertArrayEquals(song, Arrays.copyOfRange(received, received.length - song.length, received.length));
        }
        DeviceTabTest.idle();
        assertFalse(music.findViewById(R.id.tv_transfer_cancel).isShown());     // no transfer left on the screen
    }

    @Test
    public void aTaskEndedByItsResultAloneLetsTheQueueGoOn() {
        AndroidRxQueuePolling<String> queue = new AndroidRxQueuePolling<>();
        queue.enqueue("rain.mp3");
        queue.enqueue("wind.mp3");
        List<String> sent = new ArrayList<>();
        // The task calls onNext and never onComplete; collecting both names in order shows that an
        // emitted result alone is enough for the queue to take the next item.
        queue.start((emitter, name) -> emitter.onNext(name)).subscribe(sent::add);
        DeviceTabTest.idle();
        assertEquals(Arrays.asList("rain.mp3", "wind.mp3"), sent);
    }

    @Test
    public void aStoppedQueueStartsNoTaskAfterTheOneItIsOn() {
        AndroidRxQueuePolling<String> queue = new AndroidRxQueuePolling<>();
        queue.enqueue("rain.mp3");
        queue.enqueue("wind.mp3");
        List<String> started = new ArrayList<>();
        // stop() runs inside the first task, before it completes, so the queue is already stopped
        // when it would pick up "wind.mp3"; only "rain.mp3" may be recorded.
        queue.start((emitter, name) -> {
            started.add(name);
            queue.stop();                                   // the user cancels while the first song is sent
            emitter.onComplete();
        }).subscribe();
        DeviceTabTest.idle();
        assertEquals(Arrays.asList("rain.mp3"), started);
    }
}
