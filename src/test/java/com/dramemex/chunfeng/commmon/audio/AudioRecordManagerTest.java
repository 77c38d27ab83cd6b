/*
 * Drives the shared recorder through several recordings on the main looper's paused clock and logs
 * each listener callback as a short string in calls. One list then shows which recordings were
 * dropped, which were sent, and for how long. The last recording runs past the 60-second limit to
 * check the countdown and the capped length.
 */
package com.dramemex.chunfeng.commmon.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Voice messages: held too briefly or slid away they are dropped, else sent with their length. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

    private final List<String> calls = new ArrayList<>();
    private final AudioRecordManager manager = AudioRecordManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Each hold starts a new recording, then advances the paused main looper by ms so the
     * recorder's posted timers fire as if that much time had passed.
     */
    private void hold(long ms) {
        manager.startRecord();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void shortOrCancelledRecordingsAreDroppedOthersFinishWithTheirSeconds() {
        manager.setMaxVoiceDuration(60);
        manager.setAudioSavePath(RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath());
        manager.setAudioRecordListener(new IAudioRecordListener() {
            public void initTipView() { }
            public void setTimeoutTipView(int counter) { calls.add("left " + counter); }
            public void setRecordingTipView() { }
            public void setAudioShortTipView() { calls.add("short"); }
            public void setCancelTipView() { calls.add("cancel"); }
            public void destroyTipView() { }
            public void onStartRecord() { }
            public void onFinish(Uri audioPath, int duration) { calls.add("sent " + duration + "s"); }
            public void onAudioDBChanged(int db) { }
        });

        hold(500);
        manager.stopRecord();
        hold(3000);
        // Each willCancelRecord reports one "cancel". Stopping while cancelled adds nothing more,
        // so this 3000 ms recording leaves only that entry.
        manager.willCancelRecord();
        manager.stopRecord();
        hold(3200);
        manager.willCancelRecord();
        // continueRecord takes back the slide-away, so the 3200 ms recording is sent and reported
        // as 3 whole seconds.
        manager.continueRecord();
        manager.stopRecord();
        assertEquals("[short, cancel, cancel, sent 3s]", calls.toString());

        calls.clear();
        // This hold runs 1 s past the 60 s maximum. The countdown must have reached both 10 and 1,
        // and the last entry must be a send capped at 60 s.
        hold(61000);
        manager.stopRecord();
        assertTrue(calls.toString(), calls.contains("left 10") && calls.contains("left 1"));
        assertEquals("sent 60s", calls.get(calls.size() - 1));
    }
}
