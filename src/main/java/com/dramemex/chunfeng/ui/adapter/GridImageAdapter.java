/*
 * Shows the pictures and videos picked for a new post as a grid of thumbnails, each with a delete
 * button. While fewer than selectMax items are picked, one add cell follows them. getItemCount and
 * getItemViewType together reserve index list.size() for the add cell, whose click goes to
 * onAddPicClickListener. Thumbnail clicks go to the optional OnItemClickListener. Deleting removes
 * the item from the list given to setList, so the caller's list shrinks too.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dramemex.chunfeng.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时已选图片/视频的网格：每张可删除，没选满时最后一格是"添加"
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final LayoutInflater mInflater;
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. The add cell disappears once this many items are picked.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ivDel;
        TextView tvDuration;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one add cell while the grid is not full. For example, 3 picked of 9 gives 4 cells,
        // and 9 of 9 gives 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the cell just past the last item is the add cell. When the list is full, no
        // position reaches list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.addimg_1x);
            // The add cell cannot be deleted. INVISIBLE hides the icon but keeps its space in the
            // layout.
            viewHolder.ivDel.setVisibility(View.INVISIBLE);
            viewHolder.tvDuration.setVisibility(View.GONE);
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // A recycled holder may have been the add cell, so the delete icon is shown again and its
        // listener is replaced.
        viewHolder.ivDel.setVisibility(View.VISIBLE);
        viewHolder.ivDel.setOnClickListener(view -> {
            // The position is read at click time, because earlier deletions shift items away from
            // the position this cell was bound with.
            int index = viewHolder.getAdapterPosition();
            // 删除后刷新后面的条目，位置才对得上
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size());
            }
        });
        LocalMedia media = list.get(position);
        String path;
        // Path priority is a compressed file first, then a cropped file, then the original path.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        boolean isVideo = PictureMimeType.pictureToVideo(media.getPictureType()) == PictureConfig.TYPE_VIDEO;
        viewHolder.tvDuration.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            // The duration is divided by 1000 into whole seconds. For example, 125000 gives 125
            // seconds, shown as 02:05.
            long seconds = media.getDuration() / 1000;
            viewHolder.tvDuration.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
        if (!TextUtils.isEmpty(path)) {
            Glide.with(context).load(path).into(viewHolder.mImg);
        }
        // Replaces the add cell's click handler when a recycled holder shows a thumbnail.
        viewHolder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(viewHolder.getAdapterPosition(), v);
            }
        });
    }
}
