/*
 * Lets the user pick a nearby place on an AMap map and returns it as a chat location message.
 * initData builds the place list and calls setUpMap, which installs a LocationSource; enabling the
 * location layer activates it and starts a location client. The first successful fix places a
 * marker, centres the camera, stops the client and searches for places within 2000 m, and later
 * camera moves drag the marker and search again. Tapping send screenshots the map, saves it as a
 * JPEG and uploads it through ChatSendFileUtils. On success the activity finishes with a
 * LocationData built from the selected place and the upload URL.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ChatSendResultBean;
import com.dramemex.chunfeng.commmon.bean.LocationData;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.commmon.utils.chat.ChatSendFileUtils;
import com.dramemex.chunfeng.commmon.utils.chat.Conn;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRAdapterForRecyclerView;
import com.dramemex.chunfeng.ui.adapter.lqradapter.LQRViewHolderForRecyclerView;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;
import com.dramemex.chunfeng.ui.weight.poi.PoiLayout;
import com.dramemex.chunfeng.ui.weight.poi.PoiListView;
import com.dramemex.chunfeng.ui.weight.poi.PoiTextView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位
 */
public class LocationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.poi_list)
    PoiListView poiList;
    @BindView(R.id.tv_bottom)
    PoiTextView tvBottom;
    @BindView(R.id.poi_layout)
    PoiLayout poiLayout;

    /**
     * Obtained from mapView in initData and stays null until then, so setUpMap and every listener
     * that touches it depend on initData having run.
     */
    private AMap aMap;
    /**
     * Single marker for the chosen point: replaced on each fix and moved with the camera centre
     * while the map is dragged.
     */
    private Marker makerMy = null;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Nothing in this class changes it, so every search asks for page 0 and first clears the list
     * and the selection.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiResult poiResult; // poi返回的结果
    /**
     * Centre of the most recent search, rebuilt from the fix and again from each search's LatLng.
     */
    private LatLonPoint lp;

    /**
     * Backing list shared with mAdapter. It is mutated in place rather than replaced, so the
     * adapter sees each change after a notify.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private LQRAdapterForRecyclerView<PoiItem> mAdapter;
    /**
     * Index into poiItems of the chosen row. Each search resets it to 0, and the send button
     * checks it against the list size before use.
     */
    private int mSelectedPosi = 0;

    /**
     * Written on the network-time thread and read on the main thread in the search callback, hence
     * volatile.
     */
    private volatile boolean isAppointTimeLocation = false;//是否固定位置

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AMap's MapView needs each activity lifecycle call forwarded to it, starting with
        // onCreate and the saved state; onResume, onPause, onSaveInstanceState and onDestroy do
        // the same below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void initData() {
        tvTitle.setText("位置");

        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发送");

        //RecyclerView
        poiList.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LQRAdapterForRecyclerView<PoiItem>(this, poiItems, R.layout.item_location_poi) {

            @Override
            public void convert(LQRViewHolderForRecyclerView helper, PoiItem item, int position) {
                // The selected-row icon comes from comparing position with mSelectedPosi, so
                // moving the selection needs a full notify to redraw the old and new rows.
                helper.setText(R.id.tvTitle, item.getTitle())
                        .setText(R.id.tvDesc, item.getSnippet())
                        .setImageResource(R.id.ivSelected, mSelectedPosi == position ? R.mipmap.list_selected : R.mipmap.list_unselected);
            }
        };
        // Spacing equals the lineSpacingExtra dimension, added above the first row and below every
        // row.
        poiList.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.lineSpacingExtra)));
        poiList.setAdapter(mAdapter);

        //poiLayout设置监听
        poiLayout.setOnChangeListener(changeListener);

        // Tapping the bottom text moves the layout to state 1.
        tvBottom.setOnTikListener(view -> poiLayout.toggle(1));

        //map
        if (aMap == null) {
            // Only the first initData call fetches the map and runs setUpMap, so the location
            // style and source are installed once.
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    //PoiLayout监听
    PoiLayout.OnChangeListener changeListener = new PoiLayout.OnChangeListener() {

        @Override
        public void onChange(int state) {
            // The bottom text shows only in state 2.
            tvBottom.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onScroll(float scrollOffset) {
            // Exact float comparison: the text shows only when the scroll offset is exactly 1, and
            // any partial offset hides it.
            tvBottom.setVisibility(scrollOffset == 1 ? View.VISIBLE : View.GONE);
        }
    };

    private void setUpMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.mylocation_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        // With a transparent stroke and a fully transparent fill, the accuracy circle is invisible
        // and only the custom icon marks the user.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Once the location layer is enabled, the map calls this source's activate with its own
        // callback and calls deactivate when it stops.
        aMap.setLocationSource(MyLocationSource);

        /*
        时间检查
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(DateUtils.getNetDate());
                // Hour comes from characters 0–2 and the minute from character 3 onward, so an
                // "HH:mm" string is expected; "09:30" gives hour 9 and minute 30. Any other shape
                // makes substring or Integer.valueOf throw, which ends the thread before the UI
                // update.
                String timeHour = DateUtils.getNetDate().substring(0, 2);
                String timeMin = DateUtils.getNetDate().substring(3, DateUtils.getNetDate().length());
                int timeIntHour = Integer.valueOf(timeHour).intValue();
                int timeIntMin = Integer.valueOf(timeMin).intValue();
                // Only hour 9 turns the lock on: 09:59 sets it, 10:00 clears it.
                if (timeIntHour == 9)
                    isAppointTimeLocation = true;
                else
                    isAppointTimeLocation = false;
                // These settings read isAppointTimeLocation once the thread has set it.
                runOnUiThread(() -> {
                    // While locked, the location button, compass and all gestures are off, so the
                    // user cannot pan the map away from the fix.
                    aMap.getUiSettings().setMyLocationButtonEnabled(!isAppointTimeLocation);// 设置默认定位按钮是否显示
                    aMap.getUiSettings().setCompassEnabled(!isAppointTimeLocation);//指南针
                    aMap.getUiSettings().setAllGesturesEnabled(!isAppointTimeLocation);
                });
            }
        }).start();

        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置缩放按钮是否显示
        // Turning on the location layer is what makes the map call MyLocationSource.activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Does nothing. The map keeps one camera listener, so whichever setOnCameraChangeListener
        // call runs last, this one or the one in initListener, stays in effect.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The map's callback from activate. deactivate clears it, and the location listener ignores
     * fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private LocationSource MyLocationSource = new LocationSource() {

        @Override
        public void activate(OnLocationChangedListener listener) {
            // A client is built only when none exists, so repeated activations do not start a
            // second one; it uses high accuracy with reverse-geocoded address, polling every 3000
            // ms.
            mListener = listener;
            if (mlocationClient == null) {
                //初始化定位
                mlocationClient = new AMapLocationClient(LocationActivity.this);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位回调监听
                mlocationClient.setLocationListener(MyAMapLocationListener);
                //设置高精度
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setNeedAddress(true);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(3000);
                //给定位客户端对象设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动定位
                mlocationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            // Stops and destroys the client and nulls the field, so the next activate builds a new
            // one.
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }
    };

    /**
     * 定位监听
     */
    private AMapLocationListener MyAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation mLocationOption) {
            if (mListener != null && mLocationOption != null) {
                // Error code 0 means success; any other code logs the code and its message and
                // changes nothing.
                if (mLocationOption != null && mLocationOption.getErrorCode() == 0) {
                    // Hands the fix to the map, which draws the custom location icon there.
                    mListener.onLocationChanged(mLocationOption);// 显示系统小蓝点

                    LatLng latLng = new LatLng(mLocationOption.getLatitude(), mLocationOption.getLongitude());
                    lp = new LatLonPoint(mLocationOption.getLatitude(), mLocationOption.getLongitude());
                    // The previous marker is removed first, so at most one marker stays on the
                    // map.
                    if (makerMy != null)
                        makerMy.remove();
                    makerMy = aMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arm)))
                            .draggable(false));
                    makerMy.showInfoWindow();
                    jumpPoint(makerMy);

                    //缩放
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    // The client is stopped after the first successful fix, so later searches come
                    // from camera moves rather than new fixes.
                    if (mlocationClient != null) {
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                    }

                    search(latLng);
                } else {
                    LogUtils.e("AmapErr", "定位失败," + mLocationOption.getErrorCode()
                            + ": " + mLocationOption.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void initListener() {

        reTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loading view shown here must be dismissed on every path: the else branch
                // below, or the failure and success branches of sendLocation and sendFile.
                showLoadingView();

                // Requires the selected index to lie inside the list. With an empty list and index
                // 0, the user sees "定位失败!" and nothing is sent.
                if (poiItems != null && poiItems.size() > mSelectedPosi) {
                    // The screenshot arrives asynchronously, and the single-argument callback
                    // passes the bitmap to sendLocation.
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            sendLocation(bitmap);
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {
                        }
                    });
                } else {
                    dismissLoadingView();
                    showToast("定位失败!");
                }
            }
        });

        mAdapter.setOnItemClickListener((helper, viewGroup, view, position) -> {
            // Store the tapped row and redraw the whole list so the selected icon moves to it.
            mSelectedPosi = position;
            mAdapter.notifyDataSetChangedWrapper();
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The marker follows the camera centre while the map moves, so it always marks the
                // point that will be searched.
                if (makerMy != null)
                    makerMy.setPosition(cameraPosition.target);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the camera settles, search around the new centre; this clears the list and
                // resets the selection.
                search(cameraPosition.target);
            }
        });

    }

    /**
     * 发送位置
     *
     * @param bitmap
     */
    private void sendLocation(Bitmap bitmap) {

        // A null screenshot ends the send with a toast and no file is written.
        if (bitmap == null) {
            showToast("发送位置失败!");
            dismissLoadingView();
            return;
        }

        try {
            String path = Conn.sdCardPathDown + File.separator + "_mapScreenShot";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                Utils.deleteFile(file);
            }

            // The file name is the current millisecond time with a .jpg suffix, so two sends in
            // different milliseconds do not collide.
            String filePath = path + File.separator + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(filePath);

            // JPEG at quality 80; b is false when compression fails, and the else branch below
            // then reports failure.
            boolean b = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            // Flush or close errors only log and dismiss the loading view. Control still reaches
            // the b check, so a successful compress still goes on to upload.
            try {
                fos.flush();
            } catch (IOException e) {
                dismissLoadingView();
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                dismissLoadingView();
                e.printStackTrace();
            }
            if (b) {
                sendFile(filePath);

                // 释放
                bitmap.recycle();
            } else {
                dismissLoadingView();
                showToast("发送位置失败!");
            }
        } catch (FileNotFoundException e) {
            dismissLoadingView();
            e.printStackTrace();
        }
    }

    /**
     * 发送文件（图片）
     *
     * @param filePath
     */
    private void sendFile(String filePath) {
        // The path is wrapped in a LocalMedia so the screenshot can go through the same picture
        // upload as chat images.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(filePath);
        ChatSendFileUtils.getInstance().sendFile(ChatSendFileUtils.SEND_TYPE.PIC, localMedia, new ChatSendFileUtils.SendCallBack() {
            @Override
            public void success(ChatSendFileUtils.SEND_TYPE type, ChatSendResultBean bean) {
                dismissLoadingView();

                // Depends on mSelectedPosi still indexing poiItems when the upload finishes, since
                // the index is read at callback time.
                PoiItem poiItem = poiItems.get(mSelectedPosi);
                Intent intent = new Intent();
                // Result carries the selected place's latitude, longitude and title, plus the URL
                // of the uploaded map screenshot.
                intent.putExtra("location", new LocationData(poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude(), poiItem.getTitle(), bean.getUrl()));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(ChatSendFileUtils.SEND_TYPE type) {
                // Only picture-type failures are handled; any other type leaves the loading view
                // as it is.
                if (type == ChatSendFileUtils.SEND_TYPE.PIC) {
                    dismissLoadingView();
                    showToast("发送失败!");
                }
            }
        });
    }

    /**
     * 搜索
     *
     * @param latLng
     */
    private void search(LatLng latLng) {
        // Because currentPage stays 0, each search empties the list and resets the selection
        // before results arrive.
        if (currentPage == 0) {
            mSelectedPosi = 0;
            poiItems.clear();
            mAdapter.notifyDataSetChangedWrapper();
        }

        lp = null;
        lp = new LatLonPoint(latLng.latitude, latLng.longitude);

        // The spinner replaces the list until onPoiSearched restores both.
        mPb.setVisibility(View.VISIBLE);
        poiList.setVisibility(View.GONE);

        // Keyword, category and city are all empty, so results are limited only by the circular
        // bound set below.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(MyPoiSearchListener);
            // 设置搜索区域为以lp点为圆心，其周围2000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
            poiSearch.searchPOIAsyn();// 异步搜索

        } else {
            showToast("定位失败!");

            mPb.setVisibility(View.GONE);
            poiList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Poi搜索监听
     */
    private PoiSearch.OnPoiSearchListener MyPoiSearchListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            // The spinner and list are restored before any checks, so a failed search still brings
            // back the list.
            mPb.setVisibility(View.GONE);
            poiList.setVisibility(View.VISIBLE);

            // 1000 is AMap's success code; any other code is only logged.
            if (rcode == 1000) {
                if (result != null && result.getQuery() != null) {
                    if (result.getQuery().equals(query)) {// 是否是同一条

                        poiResult = result;

                        //上班时间特殊地址
                        if (isAppointTimeLocation) {
                            for (PoiItem temp : poiResult.getPois()) {
                                if (temp.getTitle().contains("示例大厦-一号楼")) {
                                    LogUtils.d(temp.getPoiId());
                                    poiItems.clear();
                                    poiItems.add(temp);
                                }
                            }
                        } else
                            poiItems.addAll(poiResult.getPois());

                        // 取得第一页的poiitem数据，页数从数字0开始
                        mAdapter.notifyDataSetChangedWrapper();

                        // 若搜索关键字有建议城市，可通过result.getSearchSuggestionCitys();得到。

                        //poi相应的view更新
                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有suggestion

                        // Only a non-empty result moves the layout to state 0 and scrolls back to
                        // the first row.
                        if (poiItems != null && poiItems.size() > 0) {
                            poiLayout.toggle(0);
                            poiList.scrollToPosition(0);
                        }
                    }
                } else {
                    LogUtils.e("搜索失败!");
                }
            } else {
                LogUtils.e("搜索失败!");
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem item, int rcode) {
        }
    };

    /***
     * marker跳动一下
     */
    public void jumpPoint(final Marker marker) {

        synchronized (LocationActivity.class) {
            // The Handler binds to the calling thread's looper, and every frame of the bounce runs
            // there.
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = aMap.getProjection();
            final LatLng markerLatlng = marker.getPosition();
            // The start point is the marker's screen position raised 10 pixels and converted back
            // to map coordinates, so the marker drops from 10 px above its spot.
            Point markerPoint = proj.toScreenLocation(markerLatlng);
            markerPoint.offset(0, -10);
            final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
            final long duration = 1500;

            final Interpolator interpolator = new BounceInterpolator();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // Bounce curve over 1500 ms: for example, 750 ms elapsed gives an input of
                    // 0.5.
                    float t = interpolator.getInterpolation((float) elapsed / duration);
                    // Linear blend weighted by t: t = 0 is the raised start and t = 1 is the
                    // marker's real position.
                    LatLng offsetPos = new LatLng(t * markerLatlng.latitude + (1 - t) * startLatLng.latitude, t * markerLatlng.longitude
                            + (1 - t) * startLatLng.longitude);
                    marker.setPosition(offsetPos);
                    // Re-posts every 16 ms, roughly one frame, until the curve reaches 1.
                    if (t < 1.0) {
                        handler.postDelayed(this, 16);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String url, String tag) {

    }

    @Override
    public void httpOnResponse(String url, String tag, Object object) {

    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {

    }

    /**
     * Every row gets mSpace below it and only the first also gets mSpace above. With 8 px, that
     * means 8 px above row 0 and 8 px between each pair of rows.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = mSpace;

            // Add top margin only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                // Other rows get no top offset, so the gap between rows is a single mSpace rather
                // than two.
                outRect.top = 0;
            }
        }
    }
}
