/*
 * Receives the URI at the start, stop and natural completion of playback.
 */
package com.dramemex.chunfeng.commmon.audio;

import android.net.Uri;

/**
 * 语音播放回调
 */
public interface IAudioPlayListener {
    void onStart(Uri playUri);

    void onStop(Uri playUri);

    void onComplete(Uri playUri);
}
