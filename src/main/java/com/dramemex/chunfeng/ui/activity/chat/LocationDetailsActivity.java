/*
 * Shows one LocationData on a map. StartActivity puts the data in the intent as a Serializable
 * extra, and initData reads it back, writes its geolocation text, drops a fixed marker and centres
 * the camera there. The MapView's onCreate, onResume, onPause and onDestroy are forwarded from the
 * matching activity callbacks, as the AMap MapView requires. Missing data ends the activity with a
 * toast before any marker is added.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.LocationData;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;

/**
 * 位置详情：在地图上标出聊天中发来的位置
 */
public class LocationDetailsActivity extends BaseActivity {

    private static final String LOCATION = "LOCATION";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Bound to R.id.tvTitle, which is a different view from R.id.tv_title above; this one shows
     * the address text.
     */
    @BindView(R.id.tvTitle)
    TextView tvLocation;

    public static void StartActivity(Context context, LocationData locationData) {
        Intent intent = new Intent(context, LocationDetailsActivity.class);
        intent.putExtra(LOCATION, locationData);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mapView already being bound during super.onCreate; passing savedInstanceState
        // lets the map restore its own state.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_details;
    }

    @Override
    public void initData() {
        tvTitle.setText("位置");
        LocationData locationData = (LocationData) getIntent().getSerializableExtra(LOCATION);
        // Covers launches made without StartActivity or with a wrong extra; finishing early keeps
        // the map code below from running on null.
        if (locationData == null) {
            Utils.showToast(this, "参数错误!");
            finish();
            return;
        }
        tvLocation.setText(Utils.isEmpry(locationData.getGeolocation()));
        LatLng latLng = new LatLng(locationData.getLatitude(), locationData.getLongitude());
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arm)))
                .draggable(false));
        // Jumps to the marker without animation, at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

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
