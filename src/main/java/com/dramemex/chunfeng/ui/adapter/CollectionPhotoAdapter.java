/*
 * Shows a grid of up to six picture tiles: each photo entry is either a local file path or a
 * network URL, and an extra "add" tile follows the photos while there is room. Each tile's delete
 * icon posts a message with the tile's position to the Handler passed in; removing the item is
 * left to whoever owns that Handler. Item clicks go to the listener set through
 * setOnItemClickListener. That listener must be set before tiles are bound.
 */
package com.dramemex.chunfeng.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.utils.Utils;

import java.util.List;

public class CollectionPhotoAdapter extends RecyclerView.Adapter<CollectionPhotoAdapter.PhotoViewHolder> {
    /**
     * Value of Message.what for delete requests; arg1 carries the tile position.
     */
    public static final int MSG_WT=33;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    // 照片的Url
    private List<AllBean.txt_list> photoPaths;
    private Context mContext;
    private LayoutInflater inflater;
    private Handler handler;

    /**
     * Most tiles shown, counting the add tile; getItemCount and getItemViewType both depend on it.
     */
    public static final int MAX = 6;
    private Bitmap bitmap=null;

    public CollectionPhotoAdapter(Context mContext, List<AllBean.txt_list> photoPaths, Handler handler) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.handler=handler;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_pic, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // Reads getAdapterPosition at click time rather than the bound position, so the index
        // stays current after items shift.
        if(mOnItemClickListener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
            // A TYPE_PHOTO tile is filled from photoPaths; the add tile only has its delete icon
            // hidden.
            if (getItemViewType(position) == TYPE_PHOTO) {
                //照片
                if ( photoPaths.get(position).getTxt_one().equals("0")) {
                    // 本地图片
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPaths.get(position).getTxt_two());
                    // The tag is cleared so that if this holder is later reused for a URL entry,
                    // the tag check below does not skip the network load.
                    holder.ivPhoto.setImageBitmap(bitmap);
                    holder.ivPhoto.setTag(null);

                } else if ( photoPaths.get(position).getTxt_one().equals("1")) {
                    //判断是否是图片url
                    if (Utils.isString(photoPaths.get(position).getTxt_two())) {
                        final String imgPath = photoPaths.get(position).getTxt_two();
                        //只有在url与本地的tag不一样的时候再加载图片
                        if (holder.ivPhoto.getTag() == null || !holder.ivPhoto.getTag().equals(imgPath)) {
                            ImageLoader.getInstance().displayImage(
                                    imgPath,
                                    holder.ivPhoto, new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {

                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view,final Bitmap loadedImage) {
                                            try {
                                                // The list may have shrunk before the asynchronous
                                                // load finishes, so the captured position can be out
                                                // of range; the tag is then cleared instead.
                                                holder.ivPhoto.setTag(photoPaths.get(position).getTxt_two());
                                            } catch (IndexOutOfBoundsException e) {
                                                holder.ivPhoto.setTag(null);
                                            }

                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {

                                        }
                                    });
                        }
                    }

                }
                holder.ivPhoto_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, not getAdapterPosition, as
                        // arg1.
                        Message msg = Message.obtain();
                        msg.what = MSG_WT;
                        msg.arg1=position;
                        handler.sendMessage(msg);


                    }
                });

            } else {
                //extraView
                holder.ivPhoto_del.setVisibility(View.GONE);
            }
    }
    /**
     * Treats the argument as Base64 text, decodes it to bytes, and builds a Bitmap from them.
     */
    public Bitmap getImageBitmap(String imgUrl) {
        byte[] bytes= Base64.decode(imgUrl,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes,0,bytes.length);
    }
    @Override
    public int getItemCount() {
        // One tile per photo plus the add tile, capped at MAX; for example, 3 photos give 4 tiles
        // and 6 photos give 7, capped to 6.
        int count = (photoPaths.size() + 1);
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits right after the last photo. With 5 photos, position 5 equals the size
        // and is not 6, so it is TYPE_ADD. With 6 photos, the count is capped at 6 and position 6
        // is never bound, so every tile is a photo.
        return (position == photoPaths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }
    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     *
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private ImageView ivPhoto_del;

        public PhotoViewHolder(View view) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.img_add);
            ivPhoto_del = (ImageView) view.findViewById(R.id.img_del);
        }
    }
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the clicked item view and its current adapter position.
     */
    public interface OnItemClickListener{
        void  onItemClick(View view,int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
}
