/*
 * Binds the group chat screen's views to fields of a GroupChatActivity with Butter Knife, and
 * later clears them. The constructor finds each required view by resource id inside a root view
 * and stores it, cast to its expected type, in the matching activity field. unbind then sets all
 * of those fields and the stored target to null. Binding needs the layout to be in place already,
 * and unbind may run only once per instance.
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

public class GroupChatActivity_ViewBinding implements Unbinder
{
    /**
     * Kept so that unbind can reach the activity. It is null after unbind, which marks the
     * bindings as cleared.
     */
    private GroupChatActivity target;

    @UiThread
    public GroupChatActivity_ViewBinding(GroupChatActivity target)
    {
        // Searches from the window's decor view, so every view in the activity's content can be
        // found. The content view must be set before this runs, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupChatActivity_ViewBinding(GroupChatActivity target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted field name is used in that error message. The same holds for
        // each lookup below.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
        target.llToolbarRight = Utils.findRequiredViewAsType(source, R.id.llToolbarRight, "field 'llToolbarRight'", LinearLayout.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
        target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'mRvMsg'", LQRRecyclerView.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
        target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", Button.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
        target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvMore'", ImageView.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
        target.mFlEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'mFlEmotionView'", FrameLayout.class);
        target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmotionLayout.class);
        target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
        target.mRlAlbum = Utils.findRequiredViewAsType(source, R.id.rlAlbum, "field 'mRlAlbum'", RelativeLayout.class);
        target.mRlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rlTakePhoto, "field 'mRlTakePhoto'", RelativeLayout.class);
        target.mRlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'mRlLocation'", RelativeLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must call this method.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        // A local copy lets the field be cleared first while the activity's fields stay reachable
        // for nulling.
        GroupChatActivity target = this.target;

        if (target == null)
        {
            // A second call ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            // After unbind the activity no longer holds references to any of these views.
            target.textTitle = null;
            target.llToolbarRight = null;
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
            target.line1 = null;
            target.mRlAlbum = null;
            target.mRlTakePhoto = null;
            target.mRlLocation = null;
        }
    }
}
