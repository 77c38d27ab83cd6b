/*
 * Runs a paginated feed screen of posts with likes and comments, backed by one presenter whose
 * requests are matched to results by URL name and a colon-separated tag such as "addComment:3".
 * User actions from the adapter's CirclePresenter callbacks and the send button build parameter
 * maps and call presenterImp. httpOnResponse then edits the adapter's list at the position carried
 * in the tag. Index 0 of that list is always a locally built header item, so feed positions index
 * getDatas() directly. A global-layout listener tracks the soft keyboard height and scrolls the
 * selected post so it sits just above the comment input bar.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anhx.smartrefreshlibrary.refreshlayout.SmartRefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.api.RefreshLayout;
import com.anhx.smartrefreshlibrary.refreshlayout.listener.OnRefreshLoadmoreListener;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.CircleBean;
import com.dramemex.chunfeng.commmon.bean.CircleBean.DataListBean;
import com.dramemex.chunfeng.commmon.bean.CirclePraiseBean;
import com.dramemex.chunfeng.commmon.bean.CircleReplyBean;
import com.dramemex.chunfeng.commmon.bean.CommentConfig;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.commmon.utils.circleUtils.CommonUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.CircleAdapter;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;
import com.dramemex.chunfeng.ui.weight.circleView.CommentListView;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;
import com.dramemex.chunfeng.ui.weight.titlemenu.TitlePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleview)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    @BindView(R.id.bodyLayout)
    FrameLayout bodyLayout;
    /**
     * Assigned in initData and again by setPresenter; every request in this class goes through it,
     * so it must be set before getDataFromService runs.
     */
    Contract.PresenterInf presenterImp;
    /**
     * Height of the root view, refreshed by the global-layout listener each time the keyboard
     * height changes; it shadows a local of the same name there.
     */
    private int screenHeight;//root view height
    private int editTextBodyHeight;//comment input bar height
    /**
     * Visible-frame shortfall last seen by the layout listener; it is compared on each layout pass
     * so work happens only when the value changes.
     */
    private int currentKeyboardH;//soft keyboard height
    private int selectCircleItemH;//height of the selected list item
    /**
     * Only meaningful for REPLY comments; it is summed in
     * measureCircleItemHighAndCommentItemOffset and added to the scroll offset in
     * getListviewOffset.
     */
    private int selectCommentItemOffset;//distance from the selected comment's bottom to the item's bottom
    /**
     * Target of the comment being written; non-null only while the input bar is open, and the send
     * button does nothing while it is null.
     */
    private CommentConfig commentConfig;
    private LinearLayoutManager linearLayoutManager;
    CircleAdapter circleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.basecolor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the config first so the send handler and the layout listener see it, then measures
     * the selected item before the keyboard opens, while the list still shows it at full size.
     * Passing GONE with null clears the config, so measuring returns early and later layout passes
     * stop scrolling the list.
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //show the soft keyboard
            CommonUtils.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visibility) {
            //hide the soft keyboard
            CommonUtils.hideSoftInput(editText.getContext(), editText);
        }
    }

    /**
     * The title bar's right icon opens the publish menu; the send icon posts a comment for the
     * stored commentConfig.
     */
    @OnClick({R.id.re_im_right, R.id.sendIv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.re_im_right:
                titlePopup.show(view);
                break;
            case R.id.sendIv:
                if (commentConfig == null) {
                    return;
                }
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // Empty or whitespace-only input is rejected with a toast and no request is
                    // sent.
                    showToast("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a...");
                    return;
                }
                int position = commentConfig.circlePosition;
                int commentPos = commentConfig.commentPosition;
                // The position is used as a direct index into getDatas(), which works because the
                // header item occupies index 0 just as it does in the adapter.
                CircleBean.DataListBean.CircleMapBean circle = circleAdapter.getDatas().get(position).getCircleMap();
                Map<String, String> map = new HashMap<>();
                map.put("circle_id", circle.getCircle_id());
                map.put("token", SPUtils.getInstance().getString("token"));
                // type "0" and reply_id "0" mark a new reply; deleteComment sends type "1" with
                // the existing reply id.
                map.put("type", "0");
                map.put("reply_text", content);
                map.put("reply_id", "0");
                map.put("from_user_id", SPUtils.getInstance().getString("userid"));
                // A PUBLIC comment is addressed to the post's author, while a REPLY goes to the
                // author of the comment at commentPos in the same post.
                if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    map.put("to_user_id", circle.getUser_id() + "");
                    map.put("reply_type", "0");
                } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                    map.put("to_user_id", circleAdapter.getDatas().get(position).getReplyList().get(commentPos).getFrom_user_id() + "");
                    map.put("reply_type", "1");
                }
                // The position rides in the tag so the response handler knows which post gets the
                // new reply, for example "addComment:4".
                String tag = "addComment" + ":" + position;
                presenterImp.getDataFromServiceUrl(tag, "updateCircleReply", map);
                // The bar is hidden and the config cleared before the server answers; the input
                // text is cleared only on a successful response, so a failed send keeps the typed
                // text.
                updateEditTextBodyVisible(View.GONE, null);
                break;
        }
    }



    /**
     * Number of the next page to request; 1 means reload from the top, and the success handler
     * advances it after each page.
     */
    int pageIndex = 1;
    /**
     * Request code shared by all four publish screens, so onActivityResult reloads the feed after
     * any of them succeeds.
     */
    private final int REFRESH = 0X023;
    private TitlePopup titlePopup;
    /**
     * Builds the four-entry menu; its entry order must match the position switch in initListener.
     */
    private void initPopWindow() {
        titlePopup = new TitlePopup(context,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(context, "\u62cd\u6444"));
        titlePopup.addAction(new ActionItem(context, "\u53d1\u5e03\u56fe\u7247"));
        titlePopup.addAction(new ActionItem(context, "\u53d1\u5e03\u89c6\u9891"));
        titlePopup.addAction(new ActionItem(context, "\u53d1\u5e03\u6587\u5b57"));
    }


    @Override
    public void initData() {
        // The presenter and popup are created before the listeners are attached in initListener,
        // which uses titlePopup.
        tvTitle.setText("\u5708\u5b50");
        presenterImp = new PresenterImp(this);
        initPopWindow();
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The empty view is added as a sibling in the recycler's parent, and EmptyRecyclerView
        // toggles between the two.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        parent.addView(emptyView,layoutParams);
        recyclerView.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new CircleActivity.SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.cut_line_height)));
        // presenter is a field initialiser, so it already exists when initData runs and the
        // adapter can call back into this activity.
        circleAdapter = new CircleAdapter(this,presenter);
        // Seeds index 0 with a header bean built from stored user data and circle_type "-1"; the
        // pageIndex 1 branch of httpOnResponse rebuilds the same bean after clearing.
        DataListBean bean = new DataListBean();
        CircleBean.DataListBean.CircleMapBean map = new CircleBean.DataListBean.CircleMapBean();
        map.setNick_name(SPUtils.getInstance().getString("username"));
        map.setPhoto(SPUtils.getInstance().getString("user_photo"));
        map.setCircle_type("-1");
        map.setCircle_images(Circle_images);
        bean.setCircleMap(map);
        circleAdapter.getDatas().add(bean);
        recyclerView.setAdapter(circleAdapter);
        // The keyboard listener is attached before the first load so it is active as soon as
        // layout starts.
        setViewTreeObserver();
        getDataFromService();
    }

    /**
     * Requests page pageIndex with type "0"; the null tag is fine because the list response
     * handler does not read the tag.
     */
    final void getDataFromService(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", SPUtils.getInstance().getString("userid"));
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("pageNum",pageIndex+"");
        map.put("type","0");
        presenterImp.getDataFromServiceUrl(null,"qryCircleMessageList",map);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Each handler returns early while the other action is running, so a refresh and a
        // load-more are never queued together; both wait Conn.Delayed before requesting.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (refreshlayout.isLoading()) {
                    return;
                }
                mRefreshLayout.getLayout().postDelayed(() -> {
                    // Resetting to page 1 makes the response handler clear the list and rebuild
                    // the header item.
                    pageIndex = 1;
                    getDataFromService();
                }, Conn.Delayed);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (refreshlayout.isRefreshing()) {
                    return;
                }
                // Load-more leaves pageIndex as the success handler left it, so it fetches the
                // next page.
                mRefreshLayout.getLayout().postDelayed(() -> getDataFromService(), Conn.Delayed);
            }
        });
        titlePopup.setItemOnClickListener((item, position) -> {
            switch (position) {
                case 0:
                    // Positions 0 to 3 follow the order in which initPopWindow added the menu
                    // items.
                    CircleReleasePicOrVideoActivity.StartActivity(CircleActivity.this,REFRESH);
                    break;
                case 1:
                    CircleReleasePicActivity.StartActivity(CircleActivity.this,REFRESH);
                    break;
                case 2:
                    CircleReleaseVideoActivity.StartActivity(CircleActivity.this,REFRESH);
                    break;
                case 3:
                    CircleReleaseTxtActivity.StartActivity(CircleActivity.this,REFRESH);
                    break;
            }
        });

        // While the input bar is open, the first touch on the list only closes it and is consumed,
        // so the list does not scroll on that touch.
        recyclerView.setOnTouchListener((v, event) -> {
            if (edittextbody.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            return false;
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    //fades the title bar in as the list scrolls past the header view
    private void initListeners(final View mHeaderView) {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Fade distance: how far the header item can scroll before the title bar is fully
                // opaque.
                height = mHeaderView.getHeight() - layoutTitle.getHeight();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        View firstView = linearLayoutManager.findViewByPosition(firstPosition);
                        // Estimates scroll distance by treating every item above as tall as the
                        // first visible one, plus how far that item's top is above the list.
                        int scrollY = firstPosition * firstView.getHeight() - firstView.getTop();
                        if (scrollY <= 0) {
                            layoutTitle.setBackgroundColor(Color.argb(0, 66, 189, 85));
                            tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                        } else if (scrollY <= height) {
                            // Maps scroll linearly onto alpha; for example height 400 and scrollY
                            // 100 give 100 / 400 * 255 = 63.75, truncated to 63.
                            float scale = (float) scrollY / height * 255.0F;
                            int alpha = (int) scale;
                            tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
                            layoutTitle.setBackgroundColor(Color.argb(alpha, 66, 189, 85));
                        } else {
                            tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
                            layoutTitle.setBackgroundColor(Color.argb(255, 66, 189, 85));
                        }
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });
            }
        });
    }

    /**
     * The confirm callback runs before the dialog is dismissed; cancel only dismisses it.
     */
    final void showTipDialog(String title, String tip, final CircleActivity.TipCallBack tipCallBack){
        tipDialog = new Dialog(context,R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout,null);
        ((TextView)view.findViewById(R.id.title)).setText(title);
        ((TextView)view.findViewById(R.id.tips)).setText(tip);
        view.findViewById(R.id.cancelTV).setOnClickListener(view1 -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(view1 -> {
            tipCallBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    /**
     * Held in a field so the click lambdas can dismiss the current dialog.
     */
    private Dialog tipDialog = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed publish screens leave the feed alone; only RESULT_OK with REFRESH
        // triggers a reload.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REFRESH){
            pageIndex = 1;
            getDataFromService();
        }
    }

    @Override
    public void httpOnResponse(String tag, String url, Object bean) {
        // Every response ends any refresh or load-more animation and clears the no-more-data
        // state; the list branch may set no-more-data again afterwards, so this order matters.
        if(isShowingLoadingView()) dismissLoadingView();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.finishLoadmore();
        switch (url){
            case "qryCircleMessageList":
                try{
                    CircleBean response = (CircleBean)bean;
                    // Only the status string "00000000" takes the success path; any other status
                    // shows the server's status name.
                    if(response.getStatus().equals("00000000")){
                        // Copied so removing the first element does not alter the response object.
                        List<CircleBean.DataListBean> dataList = new ArrayList<>(response.getDataList());
                        if(pageIndex == 1){//first page: reset the list and re-add the header item
                            circleAdapter.getDatas().clear();
                            DataListBean bean1 = new DataListBean();
                            CircleBean.DataListBean.CircleMapBean map = new CircleBean.DataListBean.CircleMapBean();
                            map.setNick_name(SPUtils.getInstance().getString("username"));
                            map.setPhoto(SPUtils.getInstance().getString("user_photo"));
                            map.setCircle_type("-1");
                            map.setCircle_images(Circle_images);
                            bean1.setCircleMap(map);
                            circleAdapter.getDatas().add(bean1);
                        }
                        int totalPage = 0;
                        // The first element of each page is taken as the total-page count and
                        // removed rather than shown; an empty page leaves totalPage 0.
                        if(dataList.size()>0){
                            DataListBean totalInfoBean = dataList.get(0);
                            totalPage = totalInfoBean.getTotalPage();
                            dataList.remove(0);
                        }
                        circleAdapter.getDatas().addAll(dataList);
                        circleAdapter.notifyDataSetChanged();
                        // Compares before incrementing: with totalPage 3, page 1 and 2 advance
                        // normally, page 3 gives 3 >= 3 and stops load-more while pageIndex
                        // becomes 4. An empty page (totalPage 0) stops it at once.
                        if(pageIndex++ >= totalPage){
                            mRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }else{
                        showToast(response.getStatus_name());
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"\u83b7\u53d6\u5708\u5b50\u6570\u636e\u5931\u8d25",e);
                    showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }
                break;
            case "circleMsg":
                try{
                    BaseBean response = (BaseBean)bean;
                    if (response.getStatus().equals("00000000")){
                        // Tags have the form "deleteCircle:position"; the parsed value is a
                        // primitive int, so remove deletes by index rather than by object.
                        String tags[] = tag.split(":");
                        if(tags[0].equals("deleteCircle")){
                            circleAdapter.getDatas().remove(Integer.parseInt(tags[1]));
                            circleAdapter.notifyDataSetChanged();
                            showToast("\u5220\u9664\u6210\u529f!");
                        }
                    }else{
                        showToast(response.getStatus_name());
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"\u5220\u9664\u5931\u8d25",e);
                    showToast("\u5220\u9664\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }
                break;
            case "updateCirclePraise":
                try{
                    CirclePraiseBean response = (CirclePraiseBean)bean;
                    if(response.getStatus().equals("00000000")){
                        String tags[] = tag.split(":");
                        int position = 0;
                        CirclePraiseBean.PraiseInfoBean praiseInfoBean = null;
                        DataListBean.PraiseListBean item = null;
                        // The tag's first part tells a like from an unlike, since both use the
                        // same URL.
                        switch (tags[0]){
                            case "addFavort":
                                position = Integer.valueOf(tags[1]);
                                praiseInfoBean = response.getPraise_info();
                                item = new DataListBean.PraiseListBean();
                                item.setCircle_id(praiseInfoBean.getCircle_id());
                                item.setUser_id(praiseInfoBean.getUser_id());
                                item.setUser_name(praiseInfoBean.getUser_name());
                                item.setCreate_date(praiseInfoBean.getCreate_date());
                                item.setPraise_id(praiseInfoBean.getPraise_id());
                                item.setUser_photo(praiseInfoBean.getUser_photo());
                                // The new like is built from the server's praise info, so it
                                // carries the server-assigned praise id needed to unlike later.
                                circleAdapter.getDatas().get(position).getPraiseList().add(item);
                                circleAdapter.getDatas().get(position).getCircleMap().setPraise("1");
                                circleAdapter.notifyItemChanged(position);
                                break;
                            case "deleteFavort":
                                position = Integer.valueOf(tags[1]);
                                // Removes the current user's like found by comparing the user id
                                // as a string with the stored userid; if none is found the list is
                                // left unchanged.
                                for(DataListBean.PraiseListBean picker:circleAdapter.getDatas().get(position).getPraiseList()){
                                    if((""+picker.getUser_id()).equals(SPUtils.getInstance().getString("userid"))){
                                        item = picker;
                                        break;
                                    }
                                }
                                if (item == null) {
                                    break;
                                }
                                circleAdapter.getDatas().get(position).getPraiseList().remove(item);
                                circleAdapter.getDatas().get(position).getCircleMap().setPraise("0");
                                circleAdapter.notifyDataSetChanged();
                                break;
                        }
                    }else{
                        showToast(response.getStatus_name());
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"\u64cd\u4f5c\u5931\u8d25",e);
                    showToast("\u64cd\u4f5c\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }
                break;
            case "updateCircleReply":
                try{
                    CircleReplyBean response = (CircleReplyBean)bean;
                    if(response.getStatus().equals("00000000")){
                        // The input is cleared only on success, for both adding and deleting a
                        // comment.
                        editText.setText("");
                        String tags[] = tag.split(":");
                        int position = 0;
                        switch (tags[0]){
                            case "addComment":
                                position = Integer.valueOf(tags[1]);
                                CircleReplyBean.ReplyInfoBean replyInfoBean = response.getReply_info();
                                DataListBean.ReplyListBean item = new DataListBean.ReplyListBean();
                                item.setCircle_id(replyInfoBean.getCircle_id());
                                item.setCreate_date(replyInfoBean.getCreate_date());
                                item.setFrom_user_id(replyInfoBean.getFrom_user_id());
                                item.setFrom_user_name(replyInfoBean.getFrom_user_name());
                                item.setFrom_user_photo(replyInfoBean.getFrom_user_photo());
                                item.setReply_id(replyInfoBean.getReply_id());
                                item.setReply_text(replyInfoBean.getReply_text());
                                item.setReply_type(replyInfoBean.getReply_type());
                                item.setTo_user_id(replyInfoBean.getTo_user_id());
                                item.setTo_user_name(replyInfoBean.getTo_user_name());
                                item.setTo_user_photo(replyInfoBean.getTo_user_photo());
                                circleAdapter.getDatas().get(position).getReplyList().add(item);
                                circleAdapter.notifyItemChanged(position);
                                break;
                            case "deleteComment":
                                position = Integer.valueOf(tags[1]);
                                // Deletion tags carry the reply id as a third part,
                                // "deleteComment:position:replyId", and the reply is found by id
                                // rather than by list index.
                                int replyId = Integer.valueOf(tags[2]);
                                for(DataListBean.ReplyListBean picker:circleAdapter.getDatas().get(position).getReplyList()){
                                    if(picker.getReply_id() == replyId){
                                        // Removing inside the for-each loop is only workable
                                        // because the loop breaks straight after the removal.
                                        circleAdapter.getDatas().get(position).getReplyList().remove(picker);
                                        circleAdapter.notifyItemChanged(position);
                                        break;
                                    }
                                }
                                break;
                        }
                    }else{
                        showToast(response.getStatus_name());
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"\u64cd\u4f5c\u5931\u8d25",e);
                    showToast("\u64cd\u4f5c\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }
                break;
        }
    }

    /**
     * Callback run by showTipDialog when the user confirms.
     */
    interface TipCallBack{
        void confirm();
    }

    @Override
    public void httpOnBefore(String tag, String url) {
        // The list load, post deletion and like requests run without the loading overlay; any
        // other URL, such as the comment request, shows it.
        switch (url){
            case "qryCircleMessageList":
            case "circleMsg":
            case "updateCirclePraise":
                break;
            default:
                if (!isShowingLoadingView()) showLoadingView();
                break;
        }
    }

    @Override
    public void httpOnErrore(String tag, String url, Exception e) {
        e.printStackTrace();
        if(isShowingLoadingView()) dismissLoadingView();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        mRefreshLayout.finishLoadmore();
        showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf Presenter) {
       this.presenterImp = Presenter;
    }

    /**
     * Adds mSpace above each item except adapter positions 0 and 1, so the header and the first
     * post touch.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;
        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = 0;
            if (parent.getChildAdapterPosition(view) == 0||parent.getChildAdapterPosition(view) == 1) {
                // no top spacing for the first two items
                outRect.top = 0;
            } else {
                outRect.top = mSpace;
            }
        }
    }

    /**
     * Adapter callbacks: each builds a parameter map and a position tag for the presenter, and the
     * matching branch of httpOnResponse updates the list.
     */
    private CirclePresenter presenter = new CirclePresenter() {
        @Override
        public void deleteCircle(int position, String circleId) {
            // Nothing is sent unless the user confirms; op_code repeats the post's circle_type,
            // and type "1" with empty text and images asks for deletion.
            showTipDialog("\u63d0\u793a", "\u786e\u5b9a\u5220\u9664\u5417?", () -> {
                Map<String,String> map = new HashMap<>();
                map.put("user_id",SPUtils.getInstance().getString("userid"));
                map.put("token", SPUtils.getInstance().getString("token"));
                map.put("op_code",circleAdapter.getDatas().get(position).getCircleMap().getCircle_type()+"");
                map.put("type","1");
                map.put("text","");
                map.put("images","");
                map.put("thumpic","");
                map.put("circle_id",circleId);
                String tag = "deleteCircle"+":"+position;
                presenterImp.getDataFromServiceUrl(tag,"circleMsg",map);
            });
        }

        @Override
        public void addFavort(int position) {
            Map<String,String> map = new HashMap<>();
            map.put("user_id", SPUtils.getInstance().getString("userid"));
            map.put("token", SPUtils.getInstance().getString("token"));
            map.put("type","0");
            map.put("circle_id",circleAdapter.getDatas().get(position).getCircleMap().getCircle_id());
            // praise_id "0" with type "0" creates a like; deleteFavort sends type "1" with the
            // existing praise id.
            map.put("praise_id","0");
            String tag = "addFavort"+":"+position;
            presenterImp.getDataFromServiceUrl(tag,"updateCirclePraise",map);
        }

        @Override
        public void deleteFavort(int position, String praiseId) {
            DataListBean.PraiseListBean item = null;
            // Looks up the current user's own like in the post's list, ignoring the praiseId
            // argument, and sends nothing if the user has no like there.
            for(DataListBean.PraiseListBean picker:circleAdapter.getDatas().get(position).getPraiseList()){
                if((""+picker.getUser_id()).equals(SPUtils.getInstance().getString("userid"))){
                    item = picker;
                    Map<String,String> map = new HashMap<>();
                    map.put("user_id", SPUtils.getInstance().getString("userid"));
                    map.put("token", SPUtils.getInstance().getString("token"));
                    map.put("type","1");
                    map.put("circle_id",circleAdapter.getDatas().get(position).getCircleMap().getCircle_id());
                    map.put("praise_id",item.getPraise_id()+"");
                    String tag = "deleteFavort"+":"+position;
                    presenterImp.getDataFromServiceUrl(tag,"updateCirclePraise",map);
                    break;
                }
            }

        }



        @Override
        public void addComment(String content, CommentConfig commentType) {

        }

        @Override
        public void deleteComment(int circlePos, int replyId) {
            // Finds the reply by id and sends its stored fields back with type "1"; if no reply
            // matches, no request is made.
            for(DataListBean.ReplyListBean picker:circleAdapter.getDatas().get(circlePos).getReplyList()){
                if(picker.getReply_id() == replyId){
                    Map<String,String> map = new HashMap<>();
                    map.put("circle_id",picker.getCircle_id());
                    map.put("token",SPUtils.getInstance().getString("token"));
                    map.put("type","1");
                    map.put("from_user_id",picker.getFrom_user_id()+"");
                    map.put("to_user_id",picker.getTo_user_id()+"");
                    map.put("reply_text",picker.getReply_text());
                    map.put("reply_type",picker.getReply_type());
                    map.put("reply_id",picker.getReply_id()+"");
                    // The reply id goes in the tag so the response handler can find the same reply
                    // again.
                    String tag = "deleteComment"+":"+circlePos+":"+replyId;
                    presenterImp.getDataFromServiceUrl(tag,"updateCircleReply",map);
                    break;
                }
            }

        }

        @Override
        public void showEditTextBody(CommentConfig commentConfig) {
            updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    };



    private String Circle_images = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1543811296266&di=052a944fbce64c5297fb88d79ce6ea7c&imgtype=0&src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20180410%2Fcd464773dc2b44ca98dd5ea485d7c941.jpeg";

    /**
     * Fade distance for the title bar, set once the header has been laid out.
     */
    private int height = 0;

    //watches the visible frame to track the soft keyboard and keep the selected item above the input bar
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutViewTreeObserver = bodyLayout.getViewTreeObserver();
        // Runs on every global layout pass of the body, so it returns early unless the computed
        // keyboard height changed.
        swipeRefreshLayoutViewTreeObserver.addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            bodyLayout.getWindowVisibleDisplayFrame(r);
            int statusBarHeight = getStatusBarHeight();
            int screenHeight = bodyLayout.getRootView().getHeight();
            // r.top is forced to the status bar height so the visible height is measured the same
            // way whether or not the window draws under the status bar.
            if (r.top != statusBarHeight) {
                r.top = statusBarHeight;
            }
            // Example: root height 1920, r.bottom 1100, top 72 gives 1920 - 1028 = 892 pixels
            // taken by the keyboard.
            int heightDifference = screenHeight - (r.bottom - r.top);
            if(heightDifference==currentKeyboardH){
                return;
            }
            currentKeyboardH = heightDifference;
            this.screenHeight = screenHeight;
            editTextBodyHeight = edittextbody.getHeight();
            // A difference under 150 pixels counts as no keyboard, which also closes the input bar
            // and clears the comment config.
            if (heightDifference < 150) {//soft keyboard is hidden
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }
            // With the keyboard up and a target set, the selected post is scrolled so its bottom
            // sits just above the input bar.
            if(linearLayoutManager!=null&&commentConfig!=null)
                linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
        });
    }

    /**
     * Reads the platform status bar dimension; returns 0 when the resource cannot be found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //offset that keeps the selected item just above the input bar and keyboard
        int offset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - layoutTitle.getHeight();
        // For a reply the list is shifted down by the gap below the chosen comment, so that
        // comment rather than the post's bottom lines up with the bar.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            offset += selectCommentItemOffset;
        }
        return offset;
    }

    //records the selected item's height and, for replies, the selected comment's offset
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        // Child views are indexed from the first visible item; for example circlePosition 5 with
        // first visible 3 reads child 2, and an item off screen yields null and leaves the old
        // height in place.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (selectCircleItem != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
            // This runs only when selectCircleItem was found among the current child views.
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                // commentPosition indexes the comment list's child views directly.
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //sum the distances from each view's bottom to its parent's bottom up to the list item
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the comment view to the list item. Example: a comment ending
                    // at 50 inside a list 200 tall adds 150, then the list ending at 500 inside an
                    // item 600 tall adds 100, for 250 in total.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);

                }
            }
        }
    }

}
