/*
 * Mutable static fields that socket code shares: server address and port, login token and name,
 * and flags for which screens are showing.
 */
package com.dramemex.chunfeng.socket;

/**
 * socket 全局常量与状态
 */
public class Constant {
    //socket 服务器地址与端口（由 serviceInfo 获取）
    public static String BaseUrl = "";
    public static int BasePort = -1;
    //登录令牌与登录名
    public static String auth_Token = "";
    public static String Login_Name = "";
    //界面是否在前台
    public static boolean GroupChatIsActive = false;
    public static boolean GroupInfoIsActive = false;
    public static boolean ChoiceFriendIsActive = false;
}
