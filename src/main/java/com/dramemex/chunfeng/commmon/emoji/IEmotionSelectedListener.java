package com.dramemex.chunfeng.commmon.emoji;

/**
 * 表情选择回调
 */
public interface IEmotionSelectedListener {
    //选中 emoji，key 如 "[微笑]"
    void onEmojiSelected(String key);

    /**
     * 选中贴图：本地贴图 isGif 为 false，stickerName 为贴图 id；
     * 网络动画表情 isGif 为 true，categoryName 为表情地址
     */
    void onStickerSelected(boolean isGif, String categoryName, String stickerName, String stickerBitmapPath, int w, int h);
}
