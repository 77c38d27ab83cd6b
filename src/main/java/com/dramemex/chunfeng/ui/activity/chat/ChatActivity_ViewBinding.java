/*
 * Fills the chat screen's view fields from its layout and clears them on unbind. Each field is
 * found by id under one root view and cast to the type it is declared with. The constructor sets
 * all seventeen fields, and unbind sets the same seventeen back to null. After unbind the
 * activity's view fields are null, so code that still runs on ChatActivity must not touch them.
 * This covers the title, message list, input bar, emoji panel and more panel.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.emoji.EmotionLayout;
import com.dramemex.chunfeng.ui.weight.LQRRecyclerView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With only the activity given, the lookup root is its decor view, so any view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the layout or the view has another
    // type, so a renamed id fails when the screen opens rather than later.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    // The message list is cast to the custom LQRRecyclerView type, so the layout must declare that
    // class for R.id.rvMsg.
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'mRvMsg'", LQRRecyclerView.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", Button.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvMore'", ImageView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
    target.mFlEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'mFlEmotionView'", FrameLayout.class);
    // The emoji panel must be an EmotionLayout in the layout; a plain view with this id makes the
    // lookup throw.
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmotionLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
    target.mRlAlbum = Utils.findRequiredViewAsType(source, R.id.rlAlbum, "field 'mRlAlbum'", RelativeLayout.class);
    target.mRlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rlTakePhoto, "field 'mRlTakePhoto'", RelativeLayout.class);
    target.mRlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'mRlLocation'", RelativeLayout.class);
    // R.id.line1 goes into a field named linearLayout, so match this binding by id and not by
    // field name.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.line1, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so a second call fails on this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here are the same seventeen set in the constructor; a field added there
    // must also be cleared here.
    target.textTitle = null;
    target.mLlRoot = null;
    target.mLlContent = null;
    target.mRvMsg = null;
    target.mIvAudio = null;
    target.mBtnAudio = null;
    target.mEtContent = null;
    target.mIvEmo = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.mFlEmotionView = null;
    target.mElEmotion = null;
    target.mLlMore = null;
    target.mRlAlbum = null;
    target.mRlTakePhoto = null;
    target.mRlLocation = null;
    target.linearLayout = null;
  }
}
