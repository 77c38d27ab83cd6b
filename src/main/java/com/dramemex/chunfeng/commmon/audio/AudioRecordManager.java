/*
 * Records microphone audio to an AMR-WB file for press-to-talk voice messages and drives a tip
 * view through IAudioRecordListener. startRecord creates the file and the MediaRecorder, then
 * posts a main-thread tick every 150 ms. The tick reports volume, counts down the last ten seconds
 * and ends recording at maxVoiceDuration. willCancelRecord and continueRecord toggle the cancel
 * flag. stopRecord or the time limit runs finishRecord, which releases the recorder. If a listener
 * is set, finishRecord then deletes the file when the recording was cancelled or shorter than one
 * second, or passes it to onFinish otherwise.
 */
package com.dramemex.chunfeng.commmon.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dramemex.chunfeng.commmon.utils.LogUtils;

import java.io.File;

/**
 * 语音录制：按下开始，上滑取消，松开结束；不足 1 秒不发送，到最长时长自动结束
 */
public class AudioRecordManager {

    /**
     * Tick period in milliseconds; it also bounds how late the time limit is noticed.
     */
    private static final int TICK = 150;
    private static AudioRecordManager instance;

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private int maxVoiceDuration = 60;
    private String audioSavePath;

    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private boolean recording = false;
    private boolean cancel = false;
    /**
     * Last countdown value shown; it starts at -1, so each remaining second is sent only once.
     */
    private int lastCounter = -1;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            // Whole elapsed seconds are subtracted from the limit: with a 60 s limit and 52.4 s
            // elapsed, remain is 60 - 52 = 8.
            int remain = maxVoiceDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (remain <= 0) {
                finishRecord();
                return;
            }
            // While cancel is set, the tick keeps running to enforce the time limit but sends no
            // countdown or volume.
            if (!cancel && listener != null) {
                if (remain <= 10 && remain != lastCounter) {
                    lastCounter = remain;
                    listener.setTimeoutTipView(remain);
                }
                listener.onAudioDBChanged(getDB());
            }
            handler.postDelayed(this, TICK);
        }
    };

    private AudioRecordManager(Context context) {
        // Keeps only the application context, so no activity is retained; later getInstance calls
        // ignore their argument.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        if (recording) {
            return;
        }
        File dir = new File(audioSavePath != null ? audioSavePath : context.getCacheDir().getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        audioFile = new File(dir, System.currentTimeMillis() + ".amr");
        cancel = false;
        lastCounter = -1;
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On a failed start the recorder is released and the tip view closed; recording stays
            // false, so no tick is posted.
            LogUtils.e("录音启动失败", e);
            destroyRecord();
            if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onStartRecord();
        }
        handler.postDelayed(tick, TICK);
    }

    /**
     * 手指移出按钮：松开将取消
     */
    public void willCancelRecord() {
        if (recording && !cancel) {
            cancel = true;
            if (listener != null) {
                listener.setCancelTipView();
            }
        }
    }

    /**
     * 手指移回按钮：继续录音
     */
    public void continueRecord() {
        if (recording && cancel) {
            cancel = false;
            if (listener != null) {
                listener.setRecordingTipView();
            }
        }
    }

    /**
     * 松开手指：结束录音
     */
    public void stopRecord() {
        if (recording) {
            finishRecord();
        }
    }

    /**
     * 释放录音器
     */
    public void destroyRecord() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception e) {
                LogUtils.e("录音释放失败", e);
            }
            recorder = null;
        }
        recording = false;
    }

    private void finishRecord() {
        long duration = SystemClock.elapsedRealtime() - startTime;
        recording = false;
        handler.removeCallbacks(tick);
        try {
            // stop can throw, for example when almost nothing was recorded; the exception is
            // logged so that release still happens.
            recorder.stop();
        } catch (Exception e) {
            LogUtils.e("录音停止失败", e);
        }
        destroyRecord();
        if (listener == null) {
            return;
        }
        // Example: a 999 ms recording shows the too-short tip for one second and its file is
        // deleted, while a 1500 ms recording is reported as 1 s.
        if (cancel) {
            audioFile.delete();
            listener.destroyTipView();
        } else if (duration < 1000) {
            audioFile.delete();
            listener.setAudioShortTipView();
            handler.postDelayed(() -> listener.destroyTipView(), 1000);
        } else {
            listener.destroyTipView();
            // Seconds are truncated and capped at the limit: 60,100 ms with a 60 s limit gives 60.
            listener.onFinish(Uri.fromFile(audioFile), (int) Math.min(maxVoiceDuration, duration / 1000));
        }
    }

    private int getDB() {
        try {
            // Integer division by 600 sets the scale: an amplitude of 6000 gives ratio 10 and 20
            // dB, and anything below 1200 gives a ratio of at most 1 and returns 0.
            int ratio = recorder.getMaxAmplitude() / 600;
            return ratio > 1 ? (int) (20 * Math.log10(ratio)) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
