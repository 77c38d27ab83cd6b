package com.dramemex.chunfeng.commmon.utils.chat;

import android.os.Environment;

import java.io.File;

/**
 * 聊天相关常量
 */
public class Conn {

    //微信授权登录返回的 code（LoginActivity 读取）
    public static String WC_CODE = null;

    //文件下载保存目录
    public static final String sdCardPathDown = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "chunfeng";

    //语音保存目录
    public static final String AUDIO_SAVE_DIR = sdCardPathDown + File.separator + "audio";

    //刷新、加载延时（毫秒）
    public static final int Delayed = 1000;
}
