/*
 * Shows a campus map, titled 校园导航, centred on the device's current position by feeding fixes from
 * an AMap location client into the map's my-location layer. initData styles the position marker,
 * registers locationSource and enables my-location. The map then calls activate, which builds and
 * starts a high-accuracy client once, and deactivate, which stops and releases it. The activity
 * lifecycle calls are passed on to the MapView. The presenter and HTTP callbacks are empty.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 迎新-校园导航：地图显示当前位置
 */
public class WelcomeMapActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;

    private AMap aMap;
    private AMapLocationClient mlocationClient;
    /**
     * Callback the map passed to activate. It is null after deactivate, so late fixes are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive the activity's lifecycle calls. onResume, onPause and
        // onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_map;
    }

    @Override
    public void initData() {
        tvTitle.setText("校园导航");
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A transparent stroke and a zero-alpha fill hide the accuracy circle around the position
        // marker.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling my-location at the end of this method is what makes the map call activate on
        // this source.
        aMap.setLocationSource(locationSource);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    private LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            // Only the first activate builds a client. A later activate while a client is alive
            // only replaces the listener.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(WelcomeMapActivity.this);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                mlocationClient.setLocationOption(option);
                mlocationClient.setLocationListener(location -> {
                    // An error code of 0 counts as a good fix. Every good fix updates the marker
                    // and recentres the camera at zoom level 16, so the view follows the device.
                    if (mListener != null && location != null && location.getErrorCode() == 0) {
                        mListener.onLocationChanged(location);// 显示系统小蓝点
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                    } else if (location != null) {
                        // Failed fixes are only logged. A null location is dropped without a log.
                        LogUtils.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                    }
                });
                mlocationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            // Clearing the listener first keeps any fix that arrives during shutdown away from the
            // map.
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            // Nulling the client lets the next activate build a fresh one.
            mlocationClient = null;
        }
    };

    @Override
    public void initListener() {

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
    protected void onDestroy() {
        super.onDestroy();
        // Releases a client that deactivate has not already cleared.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String tag, String action) {

    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {

    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {

    }
}
