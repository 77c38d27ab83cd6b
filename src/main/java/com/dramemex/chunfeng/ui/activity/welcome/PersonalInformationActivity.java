/*
 * Lets a new student check the profile the school holds, fill in the missing parts and submit
 * them. initData starts a load (tag "1"). Its result fills the read-only text views and seeds two
 * maps: info, which holds the fields to be submitted, and mail, which holds the mailing address in
 * ChangeMailActivity's format. Tapping a row either opens a sub-screen for the address, phone,
 * text or document photos, or picks and uploads a photo directly. onActivityResult and uploadPic
 * write the returned values into info and refresh the views. Commit sends a copy of info with tag
 * "2"; a successful submit moves on to ParentInfoActivity and forwards its result to this page's
 * caller.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 迎新-完善个人信息（PersonalInformationExhibitionActivity 为只读版本）
 */
public class PersonalInformationActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_political)
    TextView tvPolitical;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.iv_personal_ph)
    ImageView ivPersonalPh;
    @BindView(R.id.iv_ar_personal_ph)
    ImageView ivArPersonalPh;
    @BindView(R.id.iv_admission)
    ImageView ivAdmission;
    @BindView(R.id.iv_ar_admission)
    ImageView ivArAdmission;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.iv_ar_register)
    ImageView ivArRegister;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_urgentContact)
    TextView tvUrgentContact;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_opposite)
    ImageView ivOpposite;
    @BindView(R.id.iv_householder)
    ImageView ivHouseholder;
    @BindView(R.id.iv_housuser)
    ImageView ivHoususer;
    @BindView(R.id.iv_household)
    ImageView ivHousehold;
    @BindView(R.id.iv_idCard)
    ImageView ivIdCard;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    // 页面跳转的请求码
    private final int MAIL = 1, URGENT_CONTACT = 2, POST = 3, REWARD = 4, ID_CARD = 5, HOUSEHOLD = 6;
    /**
     * Both storage reading and camera must be granted before choicePic opens the photo chooser.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private Contract.PresenterInf presenterImp;
    /**
     * 上传的学籍资料：provinceid, cityid, areaid, address_detail, 各图片地址, emergent_phone, reward_penaltie, sch_role
     */
    private HashMap<String, String> info = new HashMap<>();
    /**
     * 邮寄地址（ChangeMailActivity 的格式）
     */
    private HashMap<String, String> mail = new HashMap<>();

    public static void StartActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PersonalInformationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinformation;
    }

    @Override
    public void initData() {
        tvTitle.setText("个人信息");
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        ivArPersonalPh.setVisibility(View.GONE);//照片由学校提供，不可修改
        getDataFromService();
    }

    /**
     * 获取已有的个人信息
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        // The load and the submit share the action "stuInfo", so the tag "1" versus "2" is what
        // httpOnResponse and httpOnErrore use to tell them apart.
        map.put("type", "1");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl("1", "https://welcome-service.example/app/", "stuInfo", map);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.commit, R.id.rl_mail, R.id.rl_phone, R.id.rl_admission, R.id.rl_register, R.id.rl_idCard,
            R.id.rl_household, R.id.rl_personal_ph, R.id.rl_urgentContact, R.id.rl_post, R.id.rl_reward, R.id.container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mail://邮寄地址
                // Passes the current mail map so the address screen can prefill it.
                ChangeMailActivity.StartActivityForResult(this, mail, MAIL);
                break;
            case R.id.rl_urgentContact://紧急联系人电话
                // The number currently shown is passed as the starting value; the result comes
                // back as the "PHONE" extra.
                InputPhoneActivity.StartActivityForResult(this, tvUrgentContact.getText().toString(), "紧急联系人电话", 0, URGENT_CONTACT);
                break;
            case R.id.rl_post://奖惩情况
                // Text input with a 100-character limit; the text from tvPost is sent, and the
                // returned "MSG" is stored as reward_penaltie.
                InputTextActivity.StartActivityForResult(this, tvPost.getText().toString(), "奖惩情况", 1, 100, POST);
                break;
            case R.id.rl_reward://担任职务
                // Text input limited to 20 characters; the returned "MSG" is stored as sch_role
                // and shown in tvReward.
                InputTextActivity.StartActivityForResult(this, tvReward.getText().toString(), "担任职务", 1, 20, REWARD);
                break;
            case R.id.rl_idCard://身份证
                // Passes the front and back image URLs already in info, which are null before the
                // first load or upload.
                ChoiceIdCardActivity.StartActivityForResult(this, info.get("idcardFImgUri"), info.get("idcardBImgUri"), "", ID_CARD);
                break;
            case R.id.rl_household://户口本
                ChoiceHouseholdActivity.StartActivityForResult(this, info.get("residenceManImgUri"), info.get("residenceImgUri"), HOUSEHOLD);
                break;
            case R.id.rl_admission://录取通知书
                // Admission and enlistment photos are uploaded directly instead of through a
                // sub-screen; the key names the info entry that receives the uploaded URL.
                choicePic("acceptanceImgUri", ivAdmission);
                break;
            case R.id.rl_register://入伍证明
                choicePic("militar_service_imgUri", ivRegister);
                break;
            case R.id.container:
                // Tapping the page background only hides the keyboard.
                hideSoftKeyBoard();
                break;
            case R.id.commit:
                // Submission is blocked until the address fields and emergency phone in info pass
                // Utils.isString; photos and the other fields are not checked here.
                if (!Utils.isString(info.get("provinceid"), info.get("address_detail"))) {
                    showToast("请填写邮寄地址!");
                } else if (!Utils.isString(info.get("emergent_phone"))) {
                    showToast("请填写紧急联系人电话!");
                } else {
                    // Works on a copy, so the request-only keys added below never end up in info
                    // itself.
                    HashMap<String, String> map = new HashMap<>(info);
                    map.put("type", "2");
                    map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
                    presenterImp.getDataFromServiceUrl("2", "https://welcome-service.example/app/", "stuInfo", map);
                }
                break;
        }
    }

    /**
     * 选择并上传图片，地址存入 info 的 key
     */
    private void choicePic(String key, ImageView imageView) {
        // The chooser opens only from onPassed; if permission is refused, nothing more happens
        // here.
        PermissionHelper.requestPermissions(this, permissions, getResources().getString(R.string.app_name) + "需要使用相机", new PermissionListener() {
            @Override
            public void onPassed() {
                // needCrop(false) returns the picture as chosen; the lambda carries key and
                // imageView so that the uploaded URL reaches the right entry and view.
                new AvatarStudio.Builder(PersonalInformationActivity.this)
                        .needCrop(false)
                        .setTextColor(getResources().getColor(R.color.text_color_1))
                        .dimEnabled(true)
                        .setText("打开相机", "从相册中选取", "取消")
                        .show(path -> uploadPic(path, key, imageView));
            }
        });
    }

    private void uploadPic(String path, String key, ImageView imageView) {
        File file = new File(path);
        // Posts the file as the multipart field "file" directly through OkHttpUtils instead of the
        // presenter, so this page's httpOn* callbacks do not fire and the loading view is handled
        // in this callback.
        OkHttpUtils.post()
                .url("https://upload.example/uploadPic")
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
                            // The upload counts as successful only with the expected status string
                            // and a non-empty url; storing the url in info is what sends it with
                            // the next commit.
                            if (jsonObject.optString("status").equals("00000000") && Utils.isString(jsonObject.optString("url"))) {
                                info.put(key, jsonObject.optString("url"));
                                showPic(info.get(key), imageView);
                            } else {
                                // Shows the server's status_name when it is present, otherwise a
                                // generic upload failure message.
                                showToast(Utils.isString(jsonObject.optString("status_name")) ? jsonObject.optString("status_name") : "图片上传失败!");
                            }
                        } catch (Exception e) {
                            // A response that is not valid JSON ends up here.
                            e.printStackTrace();
                            showToast("上传失败,请重新操作!");
                        }
                    }
                });
    }

    private void showPic(String url, ImageView imageView) {
        // A null or empty URL leaves the view untouched, so an earlier image stays shown and an
        // unset view keeps its layout visibility.
        if (Utils.isString(url)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    private void showMail() {
        // Shows the address only when a province name is present, joining province, city, area and
        // street with no separator; otherwise the row is blank.
        tvMail.setText(Utils.isString(mail.get("province")) ? Utils.isEmpry(mail.get("province")) + Utils.isEmpry(mail.get("city"))
                + Utils.isEmpry(mail.get("area")) + Utils.isEmpry(mail.get("adress")) : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled sub-screens and missing data are ignored, so info keeps its previous values.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case MAIL:
                // Replaces mail with a copy of the returned map, then copies its ids and street
                // into info under the names used on submit ("adress" becomes address_detail).
                mail = new HashMap<>((HashMap<String, String>) data.getSerializableExtra(ChangeMailActivity.AREA_DATA));
                info.put("provinceid", mail.get("provinceid"));
                info.put("cityid", mail.get("cityid"));
                info.put("areaid", mail.get("areaid"));
                info.put("address_detail", mail.get("adress"));
                showMail();
                break;
            case URGENT_CONTACT:
                // The phone screen answers with "PHONE", while the text screens answer with "MSG".
                info.put("emergent_phone", data.getStringExtra("PHONE"));
                tvUrgentContact.setText(info.get("emergent_phone"));
                break;
            case POST:
                info.put("reward_penaltie", data.getStringExtra("MSG"));
                tvPost.setText(info.get("reward_penaltie"));
                break;
            case REWARD:
                info.put("sch_role", data.getStringExtra("MSG"));
                tvReward.setText(info.get("sch_role"));
                break;
            case ID_CARD:
                info.put("idcardFImgUri", data.getStringExtra(ChoiceIdCardActivity.CARD_POSITIVE));
                info.put("idcardBImgUri", data.getStringExtra(ChoiceIdCardActivity.CARD_OPPOSITE));
                showPic(info.get("idcardFImgUri"), ivPositive);
                showPic(info.get("idcardBImgUri"), ivOpposite);
                break;
            case HOUSEHOLD:
                info.put("residenceManImgUri", data.getStringExtra(ChoiceHouseholdActivity.HOUSE_POSITIVE));
                info.put("residenceImgUri", data.getStringExtra(ChoiceHouseholdActivity.HOUSE_OPPOSITE));
                showPic(info.get("residenceManImgUri"), ivHouseholder);
                showPic(info.get("residenceImgUri"), ivHoususer);
                break;
        }
    }

    @Override
    public void httpOnResponse(String tag, String action, Object result) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (action) {
            case "stuInfo":
                if ("2".equals(tag)) {//提交
                    // The submit response is handled as a WelcomeBaseBean here, and the load
                    // response below as a PersonalInformationBean.
                    WelcomeBaseBean bean = (WelcomeBaseBean) result;
                    if (bean.isXeach()) {
                        showToast("提交成功!");
                        // 接着填写家长信息，其结果交给打开本页的页面
                        startActivity(new Intent(this, ParentInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                        finish();
                    } else {
                        showToast(Utils.isString(bean.getMessage()) ? bean.getMessage() : "提交失败,请重试!");
                    }
                    // Returning skips removeFailedView and the profile parsing, so a submit
                    // response never changes the failure view or the loaded fields.
                    return;
                }
                removeFailedView();
                try {
                    PersonalInformationBean bean = (PersonalInformationBean) result;
                    if (bean.isXeach()) {
                        setData(bean.getResult());
                    } else {
                        showToast("个人信息获取失败");
                        addFailedView();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新个人信息获取失败", e);
                    showToast("个人信息获取失败,请重试!");
                    addFailedView();
                }
                break;
        }
    }

    private void setData(PersonalInformationBean.ResultBean result) {
        tvName.setText(Utils.isEmpry(result.getName()));
        if (Utils.isString(result.getBirthdate())) {
            // A non-numeric birthdate makes Long.valueOf throw; since setData runs inside
            // httpOnResponse's try, that shows the load-failure view.
            tvBirthday.setText(DateUtils.stampToDate(Long.valueOf(result.getBirthdate()), "yyyy-MM-dd"));
        }
        tvGender.setText(Utils.isEmpry(result.getSex()));
        tvNation.setText(Utils.isEmpry(result.getNation()));
        tvAdress.setText(Utils.isEmpry(result.getResidence()));
        tvIdCard.setText(Utils.isEmpry(result.getId_number()));
        tvPolitical.setText(Utils.isEmpry(result.getPolitical_status()));
        tvSchool.setText(Utils.isEmpry(result.getGraduate_school()));
        tvMajor.setText(Utils.isEmpry(result.getMajor()));
        tvClass.setText(Utils.isEmpry(result.getT_class()));
        tvUserPhone.setText(Utils.isEmpry(result.getPhone()));
        // The same phone value fills both the account phone row and the contact phone row.
        tvPhone.setText(Utils.isEmpry(result.getPhone()));
        showPic(result.getPersonal_photo(), ivPersonalPh);
        //已填写的内容
        put("provinceid", result.getProvinceid());
        put("cityid", result.getCityid());
        put("areaid", result.getAreaid());
        put("address_detail", result.getAddress_detail());
        put("emergent_phone", result.getEmergent_phone());
        put("reward_penaltie", result.getReward_penaltie());
        put("sch_role", result.getSch_role());
        put("acceptanceImgUri", result.getAcceptanceImgUri());
        put("militar_service_imgUri", result.getMilitar_service_imgUri());
        put("idcardFImgUri", result.getIdcardFImgUri());
        put("idcardBImgUri", result.getIdcardBImgUri());
        put("residenceManImgUri", result.getResidenceManImgUri());
        put("residenceImgUri", result.getResidenceImgUri());
        // mail is filled only when both the province id and the name are present; otherwise it
        // keeps its current contents and showMail may leave the row blank.
        if (Utils.isString(result.getProvinceid(), result.getProvince())) {
            mail.put("provinceid", result.getProvinceid());
            mail.put("province", result.getProvince());
            mail.put("cityid", result.getCityid());
            mail.put("city", result.getCity());
            mail.put("areaid", result.getAreaid());
            mail.put("area", result.getArea());
            mail.put("adress", result.getAddress_detail());
        }
        showMail();
        tvUrgentContact.setText(Utils.isEmpry(result.getEmergent_phone()));
        tvPost.setText(Utils.isEmpry(result.getReward_penaltie()));
        tvReward.setText(Utils.isEmpry(result.getSch_role()));
        showPic(result.getAcceptanceImgUri(), ivAdmission);
        showPic(result.getMilitar_service_imgUri(), ivRegister);
        showPic(result.getIdcardFImgUri(), ivPositive);
        showPic(result.getIdcardBImgUri(), ivOpposite);
        showPic(result.getResidenceManImgUri(), ivHouseholder);
        showPic(result.getResidenceImgUri(), ivHoususer);
    }

    /**
     * Skips empty values, so blank server fields neither create nor overwrite entries in info; a
     * missing address or phone key then stops the commit checks.
     */
    private void put(String key, String value) {
        if (Utils.isString(value)) {
            info.put(key, value);
        }
    }

    @Override
    public void httpOnBefore(String tag, String action) {
        // Shows the loading view only if it is not already up, so overlapping requests do not
        // stack it.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String tag, String action, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        // Only a failed load (tag "1") shows the failure view; a failed submit just shows a
        // message, and the entered data stays on screen.
        if ("1".equals(tag)) {
            addFailedView();
        }
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    @Override
    public void OnFailReload() {
        // Reload repeats only the load request; a failed submit is not retried from here.
        getDataFromService();
    }
}
