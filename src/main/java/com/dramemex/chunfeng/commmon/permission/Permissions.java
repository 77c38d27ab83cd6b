package com.dramemex.chunfeng.commmon.permission;

import android.Manifest;

/**
 * 权限组
 */
public class Permissions {

    //首次启动必须的权限
    public static final String[] PERMISSIONS_FIRST = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //录音
    public static final String[] PERMISSIONS_RECORD_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //相册
    public static final String[] PERMISSIONS_GALLERY = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //拍照及视频录制
    public static final String[] PERMISSIONS_BIOSPSY_AUDIO = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //定位
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    //通讯录
    public static final String[] PERMISSIONS_CONTACTS = {
            Manifest.permission.READ_CONTACTS};

    //短信
    public static final String[] PERMISSIONS_SMS = {
            Manifest.permission.SEND_SMS};

    //相机（扫一扫）
    public static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA};
}
