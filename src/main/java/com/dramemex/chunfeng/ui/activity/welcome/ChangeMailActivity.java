/*
 * Lets the user pick a province, city and district and type a street address, then hands all of it
 * back to the caller as a HashMap<String,String> under AREA_DATA. initData seeds the map from the
 * launching intent and, when the local province table is empty, asks the presenter to download the
 * area tree, which httpOnResponse writes into three local tables. Tapping the area row starts a
 * chain of LoopViewActivity pickers: onActivityResult stores each choice in the map and opens the
 * next level from the local tables, ending at the district. Saving checks the area text and the
 * address before returning RESULT_OK.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.bean.adress.AreaBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.AreaList;
import com.dramemex.chunfeng.socket.db.greendao.CityList;
import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;
import com.dramemex.chunfeng.socket.db.greendao.area.AreaDt;
import com.dramemex.chunfeng.socket.db.greendao.area.CityDt;
import com.dramemex.chunfeng.socket.db.greendao.area.ProvinceDt;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货（邮寄）地址：省市区 + 详细地址，返回 AREA_DATA
 */
public class ChangeMailActivity extends BaseActivity {

    /**
     * 地址数据（HashMap）：provinceid, province, cityid, city, areaid, area, adress
     */
    public static final String AREA_DATA = "AREA_DATA";
    /**
     * Request codes for the three picker levels; onActivityResult switches on them to know which
     * level the returned id and name belong to.
     */
    private final int PROVINCE = 1, CITY = 2, AREA = 3;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_adress)
    EditText etAdress;

    private Contract.PresenterInf presenterImp;
    private ProvinceDt provinceDt = new ProvinceDt();
    private CityDt cityDt = new CityDt();
    private AreaDt areaDt = new AreaDt();
    /**
     * Working copy of the address, keyed provinceid, province, cityid, city, areaid, area and
     * adress; each picker step edits it, and it is returned whole on save.
     */
    private HashMap<String, String> map = new HashMap<>();

    /**
     * Fragment variant: the result goes to the fragment's onActivityResult with requestCode, and
     * the activity argument only supplies the Context for the Intent.
     */
    public static void StartActivityForResult(Activity activity, Fragment fragment, HashMap<String, String> map, int requestCode) {
        Intent intent = new Intent(activity, ChangeMailActivity.class);
        intent.putExtra(AREA_DATA, map);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void StartActivityForResult(Activity activity, HashMap<String, String> map, int requestCode) {
        Intent intent = new Intent(activity, ChangeMailActivity.class);
        intent.putExtra(AREA_DATA, map);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mail;
    }

    @Override
    public void initData() {
        tvTitle.setText("收货地址");
        reTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        presenterImp = new PresenterImp(this);
        if (getIntent().hasExtra(AREA_DATA)) {
            // Entries are copied into the field's own map, which every later step edits and which
            // is sent back on save.
            map.putAll((HashMap<String, String>) getIntent().getSerializableExtra(AREA_DATA));
        }
        // The area text is filled only when all three names are present; otherwise it is cleared,
        // which also blocks saving.
        showArea();
        // A missing adress key yields null, which setText shows as empty text.
        etAdress.setText(map.get("adress"));
        try {
            //省市区数据库为空时从服务器获取
            if (provinceDt.getAllProvince().isEmpty()) {
                // The result arrives in httpOnResponse under the action name passed here.
                presenterImp.getDataFromServiceGet(null, "http://welcome.example/welcome/", "provincescitysareas", new HashMap<>());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "读取省市区失败", e);
        }
    }

    private void showArea() {
        // All three names must be non-null; with only a province picked, for example, the text is
        // cleared rather than showing a partial address.
        if (map.get("province") != null && map.get("city") != null && map.get("area") != null) {
            tvArea.setText(map.get("province") + map.get("city") + map.get("area"));
        } else {
            tvArea.setText("");
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.re_tv_right, R.id.rl_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_area:
                try {
                    List<AllBean.txt_list> list = new ArrayList<>();
                    // Builds the first picker from every stored province, with the id as the row's
                    // first text and the name as its second.
                    for (ProvinceList p : provinceDt.getAllProvince()) {
                        list.add(item(p.getProvinceid(), p.getProvince()));
                    }
                    // An empty province table makes choice show a toast instead of opening the
                    // picker.
                    choice(list, PROVINCE);
                } catch (Exception e) {
                    LogUtils.e(TAG, "读取省份失败", e);
                }
                break;
            case R.id.re_tv_right:
                String adress = etAdress.getText().toString().trim();
                // The area text stands in for "all three levels picked", since showArea only fills
                // it when province, city and area are all set.
                if (TextUtils.isEmpty(tvArea.getText())) {
                    showToast("请选择所在地区!");
                } else if (TextUtils.isEmpty(adress)) {
                    showToast("请填写详细地址!");
                } else {
                    // The trimmed address is stored before the map is returned, so the result
                    // carries both the picked area and the typed street.
                    map.put("adress", adress);
                    Intent intent = new Intent();
                    intent.putExtra(AREA_DATA, map);
                    setResult(RESULT_OK, intent);
                    hideSoftKeyBoard();
                    finish();
                }
                break;
        }
    }

    /**
     * Packs an id into txt_one and a display name into txt_two for the picker rows built from the
     * local tables.
     */
    private AllBean.txt_list item(String id, String name) {
        AllBean.txt_list item = new AllBean.txt_list();
        item.setTxt_one(id);
        item.setTxt_two(name);
        return item;
    }

    /**
     * 打开底部选择框
     */
    private void choice(List<AllBean.txt_list> list, int requestCode) {
        // An empty list ends the chain here, so a province with no cities, for example, leaves
        // city and area unset and the area text blank.
        if (list.isEmpty()) {
            showToast("暂无地区数据!");
            return;
        }
        AllBean.Mydata model = new AllBean.Mydata();
        model.setTxt_list(list);
        Intent intent = new Intent(this, LoopViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LoopViewActivity.DATA, model);
        bundle.putBoolean(LoopViewActivity.ISLOOP, false);
        intent.putExtras(bundle);
        // The level constant doubles as the request code, routing the pick back to the matching
        // case in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the map as it was, and the area text is not refreshed because
        // the method returns before showArea.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String id = data.getStringExtra(LoopViewActivity.ID);
        String name = data.getStringExtra(LoopViewActivity.INFO);
        try {
            List<AllBean.txt_list> list = new ArrayList<>();
            switch (requestCode) {
                case PROVINCE:
                    //选了省份接着选城市
                    map.put("provinceid", id);
                    map.put("province", name);
                    // Dropping city and area when the province changes means that if the user
                    // backs out of the city picker, showArea finds them missing and clears the
                    // text instead of showing a mixed address.
                    map.remove("city");
                    map.remove("area");
                    for (CityList c : cityDt.getAllByProvinceId(id)) {
                        list.add(item(c.getCityid(), c.getCity()));
                    }
                    choice(list, CITY);
                    break;
                case CITY:
                    map.put("cityid", id);
                    map.put("city", name);
                    // Same for a new city: the old district is removed, so a cancelled district
                    // pick leaves the area text empty.
                    map.remove("areaid");
                    map.remove("area");
                    for (AreaList a : areaDt.getAllByCityId(id)) {
                        list.add(item(a.getAreaid(), a.getArea()));
                    }
                    choice(list, AREA);
                    break;
                case AREA:
                    // Last level: no further picker opens, and showArea below now finds all three
                    // names.
                    map.put("areaid", id);
                    map.put("area", name);
                    break;
            }
        } catch (Exception e) {
            // A database error at any level is only logged; showArea still runs with whatever the
            // map holds.
            LogUtils.e(TAG, "读取地区失败", e);
        }
        showArea();
    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {
        // Closes the loading view opened in httpOnBefore before the result is handled.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "provincescitysareas":
                try {
                    AreaBean bean = (AreaBean) result;
                    // The server sends a nested tree; each level is flattened into its own table,
                    // with cities and districts carrying their parents' ids and names so they can
                    // later be queried by province or city id.
                    if (bean.isXeach() && bean.getResult() != null) {
                        //存入省市区数据库
                        for (ProvinceList p : bean.getResult()) {
                            List<CityList> cities = p.getCity();
                            provinceDt.addProvince(new ProvinceList(null, p.getProvinceid(), p.getProvince()));
                            for (CityList c : cities) {
                                List<AreaList> areas = c.getArea();
                                cityDt.addCity(new CityList(null, p.getProvinceid(), p.getProvince(), c.getCityid(), c.getCity()));
                                for (AreaList a : areas) {
                                    areaDt.addArea(new AreaList(null, p.getProvinceid(), p.getProvince(), c.getCityid(), c.getCity(), a.getAreaid(), a.getArea()));
                                }
                            }
                        }
                    } else {
                        showToast("地区数据获取失败!");
                    }
                } catch (Exception e) {
                    // Any exception while casting or saving is logged and reported with the same
                    // toast as a rejected response.
                    LogUtils.e(TAG, "地区数据保存失败", e);
                    showToast("地区数据获取失败!");
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String tag, String action) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {
        // Network failure closes the loading view and shows a toast; the tables stay empty, so the
        // next launch of this screen requests the data again.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        // Lets a presenter passed in from outside replace the one created in initData.
        this.presenterImp = presenter;
    }
}
