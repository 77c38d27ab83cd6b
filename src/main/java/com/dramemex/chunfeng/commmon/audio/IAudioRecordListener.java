/*
 * Callbacks through which AudioRecordManager updates its tip view and delivers the finished
 * recording.
 */
package com.dramemex.chunfeng.commmon.audio;

import android.net.Uri;

/**
 * 录音过程回调（提示框的显示、更新和录音结果）
 */
public interface IAudioRecordListener {
    //初始化提示框
    void initTipView();

    //剩余时间提示（秒）
    void setTimeoutTipView(int counter);

    //正在录音
    void setRecordingTipView();

    //录音时间太短
    void setAudioShortTipView();

    //松开手指取消
    void setCancelTipView();

    //关闭提示框
    void destroyTipView();

    /**
     * Sent only after the recorder has actually started.
     */
    void onStartRecord();

    //录音完成，duration 单位秒
    void onFinish(Uri audioPath, int duration);

    //音量变化
    void onAudioDBChanged(int db);
}
