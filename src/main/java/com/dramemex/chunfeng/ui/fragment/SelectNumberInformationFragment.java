/*
 * Loads the student's personal details from the server, lets the student pick school pickup or
 * home mailing, upload a handheld ID photo, and submit the chosen phone number. initData shows the
 * phone passed in the arguments and sends the "stuInfo" request. httpOnResponse fills in the name,
 * ID number, ID images and the province/city/county address. The address picker's result can
 * replace that address, and the handheld upload sets hands_positive. The next-step button checks
 * all of this state and sends "phoneSelect". On success, a dialog tells SelectNumberActivity to
 * finish.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.PersonalInformationBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.socket.db.greendao.AreaList;
import com.dramemex.chunfeng.socket.db.greendao.CityList;
import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.ChangeMailActivity;
import com.dramemex.chunfeng.ui.activity.welcome.SelectNumberActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class SelectNumberInformationFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {

    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.cb_sc)
    CheckBox cbSc;
    @BindView(R.id.cb_hm)
    CheckBox cbHm;
    @BindView(R.id.rl_adress)
    RelativeLayout rlAdress;
    @BindView(R.id.tvAdress)
    TextView tvAdress;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_opposite)
    ImageView ivOpposite;
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;
    @BindView(R.id.iv_handCardAr)
    ImageView ivHandCardAr;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btNestStep)
    Button btNestStep;
    /**
     * Created in initData, and setPresenter can replace it; every server call in this screen goes
     * through it, and its results come back through httpOnResponse, httpOnBefore and httpOnErrore.
     */
    private Contract.PresenterInf presenterImp;
    /**
     * Kept in a field so the close button's listener inside showTipDialog can dismiss the same
     * dialog it belongs to.
     */
    private Dialog tipDialog = null;
    /**
     * Passed to PermissionHelper before the camera/album chooser opens; the chooser only appears
     * once onPassed is called.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * URL of the uploaded handheld ID photo, set only by a successful uploadPic; it stays empty
     * until then, and submission is blocked while Utils.isString rejects it.
     */
    private String hands_positive = "";
    /**
     * Front and back ID image URLs taken from the stuInfo response and sent back unchanged in the
     * phoneSelect request.
     */
    private String positive = "";
    private String opposite = "";
    /**
     * Request code given to ChangeMailActivity, and matched in onActivityResult to recognise the
     * address result.
     */
    private final int MAIL = 17;
    /**
     * Street detail, appended after the province, city and area names in tvAdress and sent as
     * address_detail.
     */
    private String adress = "";
    /**
     * The chosen region, held as three linked objects. onActivityResult sets all three together;
     * stuInfo builds each only when its parent was built. tvAdress gets text only when all three
     * are non-null.
     */
    private ProvinceList province;
    private CityList city;
    private AreaList county;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers this fragment so a retry on the failure overlay calls OnFailReload, which
        // repeats the stuInfo request.
        setFailReloadListener(this);
        presenterImp = new PresenterImp(this);
        // The phone picked in the previous step; the empty default leaves tvPhone blank, so the
        // submit check stops the student there.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tvPhone.setText(bundle.getString(SelectNumberActivity.PHONE_NUM, ""));
        }
        getDataFromService();
    }

    /**
     * Builds the stuInfo request from the stuid and schoolid kept in SPUtils; the action string
     * "stuInfo" is what routes the reply in httpOnResponse and httpOnErrore.
     */
    private void getDataFromService() {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        data.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl("1", "https://welcome.example/welcome/", "stuInfo", data);
    }

    @Override
    public void initListener() {
        // Each box sets the other to its opposite, so the two act like radio buttons. The chained
        // setChecked stops after one step, because the second call sets a box to the state it
        // already has, which fires no change. Until the first tap, neither box is checked.
        cbSc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbHm.setChecked(!isChecked);
        });
        cbHm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            cbSc.setChecked(!isChecked);
            // The address row is shown only while home mailing is chosen.
            rlAdress.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
    }

    @OnClick({R.id.rl_handCard, R.id.rl_adress, R.id.btNestStep})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_handCard:
                // Asks for the permissions first. Only once they pass does it open the chooser,
                // which crops to a 1:1 aspect with 350x350 output. The resulting file path goes
                // straight to uploadPic.
                PermissionHelper.requestPermissions(getActivity(), permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        new AvatarStudio.Builder(getActivity())
                                .needCrop(true)
                                .setTextColor(getResources().getColor(R.color.text_color_1))
                                .dimEnabled(true)
                                .setAspect(1, 1)
                                .setOutput(350, 350)
                                .setText("打开相机", "从相册中选取", "取消")
                                .show(filePath -> {
                                    uploadPic(filePath);
                                });
                    }
                });
                break;
            case R.id.rl_adress:
                // Prefills the picker only when all three region parts are known; otherwise an
                // empty map is sent and the picker starts blank.
                HashMap<String,String> map = new HashMap<>();
                if (province!=null&&city!=null&&county!=null){
                    map.put("provinceid", province.getProvinceid());
                    map.put("province", province.getProvince());
                    map.put("cityid", city.getCityid());
                    map.put("city", city.getCity());
                    map.put("areaid", county.getAreaid());
                    map.put("area", county.getArea());
                    map.put("adress", adress);
                }

                // The picked address comes back in onActivityResult under request code MAIL.
                ChangeMailActivity.StartActivityForResult(getActivity(),this, map,MAIL);
                break;
            case R.id.btNestStep:
                // Checks run in order and the first failure shows its toast and stops. Example:
                // phone set, cbHm checked, tvAdress empty gives "请先填写地址信息!" without checking the
                // photo or the agreement.
                if (TextUtils.isEmpty(tvPhone.getText())) {
                    showToast("请先选择手机号码!");
                } else if (!cbSc.isChecked() && !cbHm.isChecked()) {
                    showToast("请先选择领取方式!");
                } else if (cbHm.isChecked() && TextUtils.isEmpty(tvAdress.getText())) {
                    showToast("请先填写地址信息!");
                } else if (!Utils.isString(hands_positive)) {
                    showToast("请先上传手持身份证照片!");
                } else if (!cbAgree.isChecked()) {
                    showToast("您还未同意入网协议!");
                } else {
                    // Reached only when every check passed.
                    HashMap<String, String> data = new HashMap<>();
                    data.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    data.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
                    data.put("phone", tvPhone.getText().toString());
                    data.put("idcardFImgUri", positive);
                    data.put("idcardBImgUri", opposite);
                    data.put("hand_held_id_card", hands_positive);
                    // Home mailing reads the region ids. tvAdress can only be non-empty after
                    // province, city and county were all set, so the address check above keeps
                    // these calls from running on null.
                    if (cbHm.isChecked()) {
                        data.put("type", "1");
                        data.put("provinceid", province.getProvinceid());
                        data.put("cityid", city.getCityid());
                        data.put("areaid", county.getAreaid());
                        data.put("address_detail", adress);
                    } else {
                        data.put("type", "0");
                    }
                    // The type value goes both in the form and as the presenter's type argument;
                    // the success dialog compares type against "1".
                    presenterImp.getDataFromServiceUrl(data.get("type"), "https://welcome.example/welcome/", "phoneSelect", data);
                }
                break;
        }
    }


    @Override
    public void httpOnResponse(String type, String action, Object result) {
        // Hides the loading view that httpOnBefore showed.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "stuInfo"://迎新-个人信息获取
                // Clears any earlier failure overlay first; each failure branch below adds it back
                // so the student can retry.
                removeFailedView(content);
                try {
                    // A wrong result type or a null result throws here, and the catch shows the
                    // failure overlay.
                    PersonalInformationBean responseBean = (PersonalInformationBean) result;
                    if (responseBean.isXeach()) {
                        PersonalInformationBean.ResultBean resultBean = responseBean.getResult();
                        tvName.setText(Utils.isEmpry(resultBean.getName()));
                        tvIdCard.setText(Utils.isEmpry(resultBean.getId_number()));
                        // The image URLs are stored even when empty, but an image is only loaded
                        // when Utils.isString accepts its URL.
                        positive = Utils.isEmpry(resultBean.getIdcardFImgUri());
                        opposite = Utils.isEmpry(resultBean.getIdcardBImgUri());
                        ivPositive.setVisibility(View.VISIBLE);
                        if (Utils.isString(positive))
                            ImageLoader.getInstance().displayImage(positive, ivPositive);
                        ivOpposite.setVisibility(View.VISIBLE);
                        if (Utils.isString(opposite))
                            ImageLoader.getInstance().displayImage(opposite, ivOpposite);
                        adress = Utils.isEmpry(resultBean.getAddress_detail());
                        // The address is built as a nested chain: city only when province exists,
                        // area only when city exists. If province and city come back but area does
                        // not, county keeps its earlier value (null on the first load), and
                        // tvAdress is cleared.
                        if (Utils.isString(resultBean.getProvince(),resultBean.getProvinceid())){
                            province = new ProvinceList();
                            province.setProvinceid(resultBean.getProvinceid());
                            province.setProvince(resultBean.getProvince());
                            if (Utils.isString(resultBean.getCity(),resultBean.getCityid())){
                                city = new CityList();
                                city.setCity(resultBean.getCity());
                                city.setCityid(resultBean.getCityid());
                                city.setProvince(resultBean.getProvince());
                                city.setProvince(resultBean.getProvince());
                                if (Utils.isString(resultBean.getArea(),resultBean.getAreaid())){
                                    county = new AreaList();
                                    county.setArea(resultBean.getArea());
                                    county.setAreaid(resultBean.getAreaid());
                                    county.setCity(resultBean.getCity());
                                    county.setCityid(resultBean.getCityid());
                                    county.setProvince(resultBean.getProvince());
                                    county.setProvince(resultBean.getProvince());
                                }
                            }
                        }
                        if (province==null||city==null||county==null){
                            tvAdress.setText("");
                        }else {
                            // No separator goes between the area and the detail here, unlike the
                            // picker result, which inserts a space.
                            tvAdress.setText(String.valueOf(province.getProvince()+city.getCity()+county.getArea()+adress));
                        }
                    } else {
                        showToast("个人信息获取失败");
                        addFailedView(content);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新个人信息获取失败", e);
                    showToast("个人信息获取失败,请重试!");
                    addFailedView(content);
                }
                break;
            case "phoneSelect"://迎新-选号码信息提交
                try {
                    WelcomeBaseBean responseBeanStr = (WelcomeBaseBean) result;
                    if (responseBeanStr.isXeach()) {
                        // The message shows the chosen phone and "邮寄到家" when type is "1",
                        // otherwise "到校领取". The dialog cannot be cancelled, and closing it tells
                        // the host activity to finish, so context must be a SelectNumberActivity.
                        showTipDialog(UIHelper.getString(R.string.select_num_dialog_tip,tvPhone.getText().toString(),TextUtils.equals(type,"1")?"邮寄到家":"到校领取"), () -> {
                            ((SelectNumberActivity) context).toFinisn(true);
                        });
                    } else {
                        showToast("信息提交失败,请重新操作!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新选号码信息提交失败", e);
                    showToast("信息提交失败,请重新操作!");
                }
                break;
        }

    }

    @Override
    public void httpOnBefore(String type, String action) {
        // Guards against stacking a second loading view when requests overlap.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String type, String action, Exception error) {
        error.printStackTrace();
        dismissLoadingView();
        // Only a failed stuInfo load shows the retry overlay; a failed submission only shows the
        // toast, and the form stays as it is.
        switch (action) {
            case "stuInfo":
                addFailedView(content);
                break;
        }
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selectnumberinformation;
    }

    /**
     * Posts the picked image as a multipart part named "file". A reply is accepted only when its
     * status equals the expected code and it carries a non-empty url. That url becomes
     * hands_positive and is shown in ivHandCard, and ivHandCardAr is made visible. Any other
     * status shows the server's status_name text.
     */
    final void uploadPic(String path) {
        File file = new File(path);
        OkHttpUtils.post()
                .url("https://files.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingView();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dismissLoadingView();
                        showToast("网络连接失败,请重试!");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoadingView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" for a missing key, so a reply without status
                            // falls to the else branch instead of throwing.
                            if (jsonObject.optString("status").equals("00000000")) {
                                if (Utils.isString(jsonObject.optString("url"))) {
                                    hands_positive = jsonObject.optString("url");
                                    ivHandCardAr.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(hands_positive, ivHandCard);
                                } else {
                                    showToast("图片上传失败!");
                                }
                            } else {
                                showToast(jsonObject.optString("status_name"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("上传失败,请重新操作!");
                        }
                    }
                });
    }


    /**
     * Builds a dialog that cannot be cancelled, so its close button is the only way out; the
     * callback runs before the dismiss.
     */
    private void showTipDialog(String msg, TipCallBack callBack) {
        tipDialog = new Dialog(context, R.style.my_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.selectnum_dialog_layout, null);
        TextView tips = (TextView) contentView.findViewById(R.id.tips);
        tips.setText(msg);
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            callBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setCancelable(false);
        tipDialog.setContentView(contentView);
        tipDialog.show();
    }

    /**
     * The action run when the tip dialog's close button is tapped.
     */
    private interface TipCallBack {
        void confirm();
    }


    @Override
    public void OnFailReload() {
        getDataFromService();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker returns early and leaves the current
        // address untouched.
        if (resultCode != -1) {
            return;
        }
        HashMap<String, String> map;
        switch (requestCode) {
            case MAIL:
                //更改地址
                map = new HashMap<>((HashMap<String, String>) data.getSerializableExtra(ChangeMailActivity.AREA_DATA));
                // Rebuilds all three region objects from the map, so afterwards none is null and
                // the submit can read their ids.
                province = new ProvinceList();
                province.setProvinceid(map.get("provinceid"));
                province.setProvince(map.get("province"));
                city = new CityList();
                city.setProvinceid(map.get("provinceid"));
                city.setProvince(map.get("province"));
                city.setCityid(map.get("cityid"));
                city.setCity(map.get("city"));
                county = new AreaList();
                county.setProvinceid(map.get("provinceid"));
                county.setProvince(map.get("province"));
                county.setCityid(map.get("cityid"));
                county.setCity(map.get("city"));
                county.setAreaid(map.get("areaid"));
                county.setArea(map.get("area"));
                adress = map.get("adress");
                tvAdress.setText(province.getProvince()+city.getCity()+county.getArea()+" "+adress);
                break;
        }

    }
}
