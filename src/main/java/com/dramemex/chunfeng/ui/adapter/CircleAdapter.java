package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.MyApplication;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.CircleBean;
import com.dramemex.chunfeng.commmon.bean.CircleUser;
import com.dramemex.chunfeng.commmon.bean.CommentConfig;
import com.dramemex.chunfeng.commmon.bean.ItemImageUrlListOriginal;
import com.dramemex.chunfeng.commmon.bean.PhotoInfo;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.circleUtils.UrlUtils;
import com.dramemex.chunfeng.ui.activity.ImageDetailsActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.CirclePresenter;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.CircleViewHolder;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.HeaderViewHolder;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.ImageViewHolder;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.TxtViewHolder;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.URLViewHolder;
import com.dramemex.chunfeng.ui.adapter.circleviewholder.VideoViewHolder;
import com.dramemex.chunfeng.ui.weight.circleView.CircleVideoView;
import com.dramemex.chunfeng.ui.weight.circleView.CommentDialog;
import com.dramemex.chunfeng.ui.weight.circleView.CommentListView;
import com.dramemex.chunfeng.ui.weight.circleView.ExpandTextView;
import com.dramemex.chunfeng.ui.weight.circleView.MultiImageView;
import com.dramemex.chunfeng.ui.weight.circleView.PraiseListView;
import com.dramemex.chunfeng.ui.weight.circleView.SnsPopupWindow;
import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成不同的viewtype
 */

public class CircleAdapter extends BaseRecycleViewAdapter {
    private static final int TYPE_HEAD = -1;

    private CirclePresenter presenter;
    private Context context;

    public CircleAdapter(Context mcontext, CirclePresenter mPresenter) {
        super();
        this.context = mcontext;
        this.presenter = mPresenter;
    }

    @Override
    public int getItemViewType(int position) {
        CircleBean.DataListBean circleItem = datas.get(position);
        int result = 0;

        // 0 文字, 1 图片, 2 视频, 3 链接
        if ("-1".equals(circleItem.getCircleMap().getCircle_type())) {
            result = TYPE_HEAD;
        } else if ("0".equals(circleItem.getCircleMap().getCircle_type())) {
            result = 0;
        } else if ("1".equals(circleItem.getCircleMap().getCircle_type())) {
            result = 1;
        } else if ("2".equals(circleItem.getCircleMap().getCircle_type())) {
            result = 2;
        } else if ("3".equals(circleItem.getCircleMap().getCircle_type())) {
            result = 3;
        }

        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEAD) {//创建头布局
            View headview = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            viewHolder = new HeaderViewHolder(headview);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            if (viewType == 0) {
                viewHolder = new TxtViewHolder(view);
            } else if (viewType == 3) {
                viewHolder = new URLViewHolder(view);
            } else if (viewType == 1) {
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == 2) {
                viewHolder = new VideoViewHolder(view);
            } else {
                viewHolder = null;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position) == TYPE_HEAD){//显示头布局
            //绑定数据
            CircleBean.DataListBean dataListBean = datas.get(position);
            HeaderViewHolder headerViewHolder= (HeaderViewHolder) holder;
            headerViewHolder.userName.setText(dataListBean.getCircleMap().getNick_name());
            GlideApp.with(context)
                    .load(dataListBean.getCircleMap().getCircle_images())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray0)
                    .error(R.color.gray0)
                    .into(headerViewHolder.circleTitleBg);
            GlideApp.with(context)
                    .load(dataListBean.getCircleMap().getPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.layout_bg)
                    .error(R.color.layout_bg)
                    .into(headerViewHolder.userPic);
        }else {
            final CircleBean.DataListBean currentCiecleItem = datas.get(position);
            final CircleBean.DataListBean.CircleMapBean circleItem=currentCiecleItem.getCircleMap();
            final CircleViewHolder viewHolder = (CircleViewHolder) holder;
            final String circleId = circleItem.getCircle_id();
            String nickName = circleItem.getNick_name();
            final String headUrl = circleItem.getPhoto();
            String content = circleItem.getCircle_text();
            String time = circleItem.getCreate_date();
            try {
                time = DateUtils.transTime(DateUtils.dateToStamp(circleItem.getCreate_date()));
            } catch (Exception e) {
                LogUtils.e("时间转化失败");
            }
            final ImageView headIv = viewHolder.headIv;
            //只有在url与本地的tag不一样的时候 再加载头像
            if (headIv.getTag() == null || !headIv.getTag().equals(headUrl)) {
                ImageLoader.getInstance().displayImage(
                        headUrl,
                        viewHolder.headIv,
                        MyApplication.getHeadImageOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                headIv.setTag(null);
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                //将加载好的头像url设置为tag
                                headIv.setTag(headUrl);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                                headIv.setTag(null);
                            }
                        });
            }

            viewHolder.nameTv.setText(nickName);
            viewHolder.timeTv.setText(time);

            if (!TextUtils.isEmpty(content)) {
                //这里把文本内容设定一下，就调用setExpand方法
                ExpandTextView expandTextView = viewHolder.contentTv;
                expandTextView.setExpand(circleItem.isExpand());
                expandTextView.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        circleItem.setExpand(isExpand);
                    }
                });
                expandTextView.setText(UrlUtils.formatUrlString(content));
            }
            //判断是否显示文字
            viewHolder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

            viewHolder.deleteBtn.setVisibility(SPUtils.getInstance().getString("userid").equals(circleItem.getUser_id() + "") ? View.VISIBLE : View.GONE);
            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.deleteCircle(position, circleId);
                    }
                }
            });

            boolean hasFavort = false;//是否有赞
            boolean hasComment = false;//是否有评论

            //处理点赞列表
            final List<CircleBean.DataListBean.PraiseListBean> favortDatas = currentCiecleItem.getPraiseList();
            final List<CircleBean.DataListBean.ReplyListBean> commentsDatas=currentCiecleItem.getReplyList();

            if (favortDatas.size() > 0) {
                hasFavort = true;
            }


            //处理评论列表
           if(commentsDatas.size()>0){
               hasComment=true;
           }

            if (hasFavort || hasComment) {
                viewHolder.digCommentBody.setVisibility(View.VISIBLE);
                PraiseListView praiseListView = viewHolder.praiseListView;
                if (hasFavort) {//显示点赞列表
                    praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                          favortDatas.get(position).getUser_name();
                          favortDatas.get(position).getUser_id();
                        }
                    });
                    praiseListView.setDatas(favortDatas);
                    praiseListView.setVisibility(View.VISIBLE);
                } else {
                    praiseListView.setVisibility(View.GONE);
                }

                CommentListView commentListView = viewHolder.commentList;
                if (hasComment) {//显示评论区域
                    commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {
                            CircleBean.DataListBean.ReplyListBean replyItem =  commentsDatas.get(commentPosition);
                            if (SPUtils.getInstance().getString("userid").equals(replyItem.getFrom_user_id() + "")) {//判断是否是自己的评论
                                CommentDialog dialog = new CommentDialog(context, presenter, replyItem, position);
                                dialog.show();
                            } else {
                                if (presenter != null) {
                                    //评论回复
                                    CommentConfig config = new CommentConfig();
                                    config.circlePosition = position;
                                    config.commentPosition = commentPosition;
                                    config.commentType = CommentConfig.Type.REPLY;
                                    config.replyUser = new CircleUser(replyItem.getTo_user_id(), replyItem.getTo_user_name(),  replyItem.getTo_user_photo());
                                    presenter.showEditTextBody(config);
                                }
                            }
                        }
                    });
                    //长按弹出评论操作框
                    commentListView.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentPosition) {
                            CircleBean.DataListBean.ReplyListBean replyItem =   commentsDatas.get(commentPosition);
                            CommentDialog dialog = new CommentDialog(context, presenter, replyItem, position);
                            dialog.show();
                        }
                    });

                    commentListView.setDatas(commentsDatas);
                    commentListView.setVisibility(View.VISIBLE);
                } else {
                    commentListView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.digCommentBody.setVisibility(View.GONE);
            }

            //同时有赞和评论时显示分割线
            viewHolder.digLine.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);

            //处理赞/评论菜单
            final SnsPopupWindow snsPopupWindow = new SnsPopupWindow(context);
            if(circleItem.getPraise().equals("1")) {//已经点赞
                snsPopupWindow.getmActionItems().get(0).mTitle = "取消";

            }else{//没有点赞显示赞
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
            }
            snsPopupWindow.update();
            snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position,currentCiecleItem, SPUtils.getInstance().getString("userid")));

            viewHolder.snsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  snsPopupWindow.showPopupWindow(v);
                }
            });
            viewHolder.urlTipTv.setVisibility(View.GONE);
            switch (viewHolder.viewType) {
                case 1:
                    if (viewHolder instanceof ImageViewHolder) {
                        final MultiImageView multiImageView = ((ImageViewHolder) viewHolder).multiImageView;

                        if(Utils.isString(circleItem.getCircle_images())){
                            String[] circle_images=  circleItem.getCircle_images().split(",");
                            final List<PhotoInfo> photos=new ArrayList<>();
                            for(String filterStr:circle_images){
                                PhotoInfo info=new PhotoInfo();
                                info.url=filterStr.replaceAll("[\\u0000-\\u001f\b]","");
                                info.w=460;
                                info.h=770;
                                photos.add(info);
                            }

                            if (photos.size() > 0) {
                                multiImageView.setVisibility(View.VISIBLE);
                                multiImageView.setList(photos);
                                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        List<ItemImageUrlListOriginal> list = new ArrayList<ItemImageUrlListOriginal>();
                                        for (PhotoInfo photoRealInfo : photos) {
                                            ItemImageUrlListOriginal originalInfo = new ItemImageUrlListOriginal();
                                            originalInfo.setTxt_id("");
                                            originalInfo.setTxt_url(photoRealInfo.url);
                                            originalInfo.setNet(true);
                                            originalInfo.setContent("");
                                            originalInfo.setTxt_other("");
                                            list.add(originalInfo);
                                        }
                                        Intent intent = new Intent();
                                        intent.setClass(context, ImageDetailsActivity.class);
                                        intent.putExtra(ImageDetailsActivity.PIC_URL, (Serializable) list);
                                        intent.putExtra(ImageDetailsActivity.PAGER_INDEX, position);
                                        context.startActivity(intent);
                                    }
                                });
                            }else {//没有图片影藏
                                multiImageView.setVisibility(View.GONE);
                            }
                        }else {//没有图片影藏
                            multiImageView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    if (viewHolder instanceof URLViewHolder) {

                    }
                    break;
                case 2:
                    if (viewHolder instanceof VideoViewHolder) {
                        CircleVideoView circleVideoView = ((VideoViewHolder) viewHolder).videoView;
                        circleVideoView.setVideoUrl(circleItem.getCircle_images());
                        circleVideoView.setCover(circleItem.getCircle_thumpic());
                    }
                    break;
            }

        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private long mLasttime;
        //点赞的用户id
        private String mFavorUserId;
        //朋友圈
        private CircleBean.DataListBean mCircleItem;
        private int mCirclePosition;

        public PopupItemClickListener(int circlePosition, CircleBean.DataListBean mCircleItem, String mFavorUserId) {
            this.mLasttime = 0;
            this.mFavorUserId = mFavorUserId;
            this.mCirclePosition = circlePosition;
            this.mCircleItem = mCircleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0://点赞/取消
                    if (System.currentTimeMillis() - mLasttime < 700)
                        return;
                    mLasttime = System.currentTimeMillis();
                    if (presenter != null) {
                        if(mCircleItem.getCircleMap().getPraise().equals("1")) {//已经点赞
                            presenter.deleteFavort(mCirclePosition, mFavorUserId);
                        }else{//没有点赞
                            presenter.addFavort(mCirclePosition);
                        }
                    }
                    break;
                case 1://发表评论
                    if (presenter != null) {
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = mCirclePosition;
                        commentConfig.commentType = CommentConfig.Type.PUBLIC;
                        presenter.showEditTextBody(commentConfig);
                    }
                    break;

            }

        }


    }

}
