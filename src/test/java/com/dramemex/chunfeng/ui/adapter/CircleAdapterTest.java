package com.dramemex.chunfeng.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.CircleBean;
import com.dramemex.chunfeng.commmon.bean.CommentConfig;
import com.dramemex.chunfeng.ui.activity.dynamic.CirclePresenter;
import com.dramemex.chunfeng.ui.weight.circleView.CommentListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The friend circle's post row: likes and comments as shown, and what tapping a comment leads to. */
@RunWith(RobolectricTestRunner.class)
public class CircleAdapterTest {

    private final List<String> calls = new ArrayList<>();
    private final CirclePresenter presenter = new CirclePresenter() {
        @Override
        public void showEditTextBody(CommentConfig config) {
            calls.add("reply " + config.commentType + " " + config.circlePosition + ":" + config.commentPosition);
        }

        @Override
        public void addFavort(int circleId) {
            calls.add("like " + circleId);
        }

        @Override
        public void addComment(String content, CommentConfig config) {
        }

        @Override
        public void deleteCircle(int circlePosition, String circleId) {
            calls.add("deletePost " + circlePosition + " " + circleId);
        }

        @Override
        public void deleteFavort(int circlePosition, String favortId) {
        }

        @Override
        public void deleteComment(int circlePosition, int commentPosition) {
            calls.add("deleteComment " + circlePosition + " " + commentPosition);
        }
    };

    private static final String FEED = "{'dataList':["
            + "{'circleMap':{'circle_type':'-1','nick_name':'me'},'praiseList':[],'replyList':[]},"
            + "{'circleMap':{'circle_type':'0','circle_id':'c9','user_id':'7','nick_name':'me','circle_text':'hello','praise':'0'},"
            + "'praiseList':[{'user_name':'a'},{'user_name':'b'}],"
            + "'replyList':[{'from_user_id':'7','from_user_name':'me','reply_type':'0','reply_text':'hi','reply_id':11},"
            + "{'from_user_id':'8','from_user_name':'li','to_user_id':'7','to_user_name':'me','reply_type':'1','reply_text':'ok','reply_id':12}]}]}";

    @Test
    public void aPostShowsItsLikesAndCommentsAndCommentTapsReplyOrOfferDelete() {
        SPUtils.getInstance().put("userid", "7");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 3000));
        CircleAdapter adapter = new CircleAdapter(activity, presenter);
        adapter.getDatas().addAll(new Gson().fromJson(FEED, CircleBean.class).getDataList());
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);

        View post = list.getChildAt(1);
        assertEquals("♥ a, b", ((TextView) post.findViewById(R.id.praiseListView)).getText().toString());
        CommentListView comments = post.findViewById(R.id.commentList);
        assertEquals("me: hi", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals("li回复me: ok", ((TextView) comments.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.deleteBtn).getVisibility());

        // 别人的评论：回复他
        comments.getChildAt(1).performClick();
        // 自己的评论：弹框里可删除
        comments.getChildAt(0).performClick();
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) dialog.getChildAt(0);
        assertEquals("删除", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        post.findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[reply REPLY 1:1, deleteComment 1 11, deletePost 1 c9]", calls.toString());
    }
}
