/*
 * Plays one audio URI at a time through a single MediaPlayer held by the shared instance.
 * startPlay first stops any current playback, then records the listener and URI, prepares
 * synchronously and starts. Stopping, errors and failed starts report onStop, while natural
 * completion reports onComplete. In each case reset releases the player and clears the listener
 * and URI.
 */
package com.dramemex.chunfeng.commmon.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dramemex.chunfeng.commmon.utils.LogUtils;

/**
 * 语音播放：同一时间只播放一条
 */
public class AudioPlayManager {

    private static AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        // Stopping first notifies the previous listener's onStop, before the new listener replaces
        // it.
        stopPlay();
        this.listener = listener;
        this.playingUri = uri;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(mp -> {
                // The listener and URI are read before reset clears them, and completion reports
                // onComplete without onStop.
                IAudioPlayListener l = this.listener;
                Uri u = playingUri;
                reset();
                if (l != null) {
                    l.onComplete(u);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlay();
                return true;
            });
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            LogUtils.e("语音播放失败", e);
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener l = listener;
        Uri u = playingUri;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
        }
        reset();
        if (l != null) {
            l.onStop(u);
        }
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
        playingUri = null;
    }
}
