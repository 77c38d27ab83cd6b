/*
 * Shows the personal-centre page: it fills the name, number and avatar from values cached in
 * SPUtils, fades the title bar in as the user scrolls past the arc header, and sends taps on the
 * menu rows to other activities. Network calls go through presenterImp, created in initData, and
 * their results come back to httpOnResponse keyed by tag, while httpOnBefore and httpOnErrore
 * drive the loading view. Results from the profile editor and the QR scanner return through
 * onActivityResult and are told apart by the Refresh and SCANERCODE request codes. A scan either
 * queries a user, whose profile then opens from the "qryUserInfo" response, or builds a sign-in
 * URL for a web view.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.ItemImageUrlListOriginal;
import com.dramemex.chunfeng.commmon.bean.QryuserinfoBean;
import com.dramemex.chunfeng.commmon.permission.PermissionHelper;
import com.dramemex.chunfeng.commmon.permission.PermissionListener;
import com.dramemex.chunfeng.commmon.permission.Permissions;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.welcome.WelcomeWebViewActivity;
import com.dramemex.chunfeng.ui.activity.PreviewActivity;
import com.dramemex.chunfeng.ui.activity.ScanerCodeActivity;
import com.dramemex.chunfeng.ui.activity.chat.QryuserinfoActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.ServiceActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.SportCalendarActivity;
import com.dramemex.chunfeng.ui.activity.dynamic.SportsActivity;
import com.dramemex.chunfeng.ui.activity.me.AlbumActivity;
import com.dramemex.chunfeng.ui.activity.me.AuthenticationActivity;
import com.dramemex.chunfeng.ui.activity.me.EmoticonActivity;
import com.dramemex.chunfeng.ui.activity.me.InformationActivity;
import com.dramemex.chunfeng.ui.activity.me.OnlineServiceActivity;
import com.dramemex.chunfeng.ui.activity.me.PrivacyActivity;
import com.dramemex.chunfeng.ui.activity.me.SetActivity;
import com.dramemex.chunfeng.ui.activity.me.ToExamineActivity;
import com.dramemex.chunfeng.ui.weight.ArcView;
import com.dramemex.chunfeng.ui.weight.GradationScrollView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  个人中心
 */
public class MeFragment extends BaseFragment implements BaseFragment.OnFailReloadLinstener {
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userNum)
    TextView userNum;
    @BindView(R.id.rlToSports)
    RelativeLayout rlToSports;
    @BindView(R.id.header_layout)
    ArcView headerLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.scrollview)
    GradationScrollView scrollView;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.rlToExamine)
    RelativeLayout rlToExamine;
    @BindView(R.id.rlToExamineLine)
    View rlToExamineLine;
    private Contract.PresenterInf presenterImp;
    /**
     * Holds the URL returned by the avatar upload; it is written to the "user_photo" preference
     * only after the later "updateUserInfo" call succeeds, so a failed update leaves the cached
     * avatar unchanged.
     */
    private String headerPic = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment passes itself as the view, so presenter results land in httpOnResponse,
        // httpOnBefore and httpOnErrore; setPresenter can later replace this instance.
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        // Fills the header from cached preferences right away, without waiting for any network
        // call.
        getDataFromService();
    }

    @Override
    public void initListener() {
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a change to the "step" setting made on another screen shows
        // when the user returns; the row is visible unless the flag has been stored as false.
        rlToSports.setVisibility(SPUtils.getInstance().getBoolean("step", true) ? View.VISIBLE : View.GONE);
    }

    /**
     * Scroll distance over which the title bar fades in, set once the header has been laid out and
     * read by the scroll listener on every scroll event.
     */
    int height = 0;

    private void getDataFromService() {
        // The examine row and its divider line follow the same "isAuditor" flag so they always
        // show or hide together.
        rlToExamine.setVisibility(SPUtils.getInstance().getBoolean("isAuditor") ? View.VISIBLE : View.GONE);
        rlToExamineLine.setVisibility(SPUtils.getInstance().getBoolean("isAuditor") ? View.VISIBLE : View.GONE);
        userName.setText(Utils.isEmpry(SPUtils.getInstance().getString("username")));
        // Adds the number label only when the stored "cf_no" passes Utils.isString; otherwise the
        // field is cleared to an empty string.
        userNum.setText(Utils.isString(SPUtils.getInstance().getString("cf_no")) ? "春风号 : " + SPUtils.getInstance().getString("cf_no") : "");
        if (Utils.isString(SPUtils.getInstance().getString("user_photo"))) {
            // Skips the Glide load when the icon's tag already equals the stored photo URL;
            // otherwise it loads that URL with the default user icon as both placeholder and error
            // image.
            if (!(userIcon.getTag() != null && userIcon.getTag().equals(SPUtils.getInstance().getString("user_photo")))) {
                GlideApp.with(getActivity())
                        .asDrawable()
                        .placeholder(R.mipmap.user_icon)
                        .error(R.mipmap.user_icon)
                        .load(SPUtils.getInstance().getString("user_photo"))
                        .into(userIcon);
            }
        }
    }

    private void initListeners() {
        // The fade distance depends on measured view heights, which are only known after layout,
        // so the scroll listener is attached from inside a global layout callback.
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 600 px header with a 150 px title bar gives height 450, so the title
                // is fully opaque once the view has scrolled 450 px.
                height = headerLayout.getHeight() - layoutTitle.getHeight();
                // The three branches keep the title text current on every scroll, falling back to
                // the default label when the user name is empty.
                scrollView.setScrollViewListener((view, x, y, oldx, oldy) -> {
                    if (y <= 0) {   //设置标题的背景颜色
                        layoutTitle.setBackgroundColor(Color.argb(0, 66, 189, 85));
                        tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                        tvTitle.setText(TextUtils.isEmpty(userName.getText()) ? "我的" : userName.getText());
                    } else if (y > 0 && y <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                        // Example with height 450: y = 225 gives scale 0.5 and alpha 127.5, cast
                        // to 127 for both the text and the green background. If height is zero or
                        // negative, no positive y can reach this branch, so the division never
                        // runs with a zero divisor.
                        float scale = (float) y / height;
                        float alpha = (255 * scale);
                        tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                        tvTitle.setText(TextUtils.isEmpty(userName.getText()) ? "我的" : userName.getText());
                        layoutTitle.setBackgroundColor(Color.argb((int) alpha, 66, 189, 85));
                    } else {    //滑动到banner下面设置普通颜色
                        tvTitle.setText(TextUtils.isEmpty(userName.getText()) ? "我的" : userName.getText());
                        tvTitle.setTextColor(Color.argb((int) 255, 255, 255, 255));
                        layoutTitle.setBackgroundColor(Color.argb((int) 255, 66, 189, 85));
                    }
                });
            }
        });
    }

    @OnClick({R.id.authentication, R.id.rlWallet, R.id.rlAlbum, R.id.rlCollection, R.id.rlOnlineService, R.id.rlEmoji,
            R.id.rlPrivacy, R.id.rlToScan, R.id.rlSet, R.id.rlToServices, R.id.rl_userInfo, R.id.rlToSport, R.id.rlToSports, R.id.rlToExamine, R.id.userIcon})
    public void onClick(View view) {
        Intent intent;
        // Each bound view id maps to one destination; ids not listed in @OnClick never reach this
        // switch.
        switch (view.getId()) {
            case R.id.rlToSport:
                startActivity(new Intent(getActivity(), SportsActivity.class));
                break;
            case R.id.userIcon:
                // Wraps the stored photo URL in a one-item list, the form PreviewActivity reads
                // from PIC_URL; the ArrayList is cast to Serializable to pick the matching
                // putExtra overload.
                List<ItemImageUrlListOriginal> listOriginals = new ArrayList<>();
                ItemImageUrlListOriginal item = new ItemImageUrlListOriginal();
                item.setNet(false);
                item.setTxt_url(SPUtils.getInstance().getString("user_photo"));
                listOriginals.add(item);
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), PreviewActivity.class);
                intent1.putExtra(PreviewActivity.PIC_URL, (Serializable) listOriginals);
                intent1.putExtra(PreviewActivity.PIC_NUM, false);
                startActivity(intent1);
                break;
            case R.id.rlToSports:
                startActivity(new Intent(getActivity(), SportCalendarActivity.class));
                break;
            case R.id.rl_userInfo:
                intent = new Intent(context, InformationActivity.class);
                // Started for a result so that onActivityResult can re-read the edited profile
                // from preferences when the editor returns RESULT_OK.
                startActivityForResult(intent, Refresh);
                break;
            case R.id.rlWallet:
                showToast("功能开发中...");
                break;
            case R.id.rlAlbum:
                startActivity(new Intent(context, AlbumActivity.class));
                break;
            case R.id.rlCollection:
                showToast("功能开发中...");
                break;
            case R.id.rlOnlineService:
                startActivity(new Intent(context, OnlineServiceActivity.class));
                break;
            case R.id.rlToServices:
                startActivity(new Intent(context, ServiceActivity.class));
                break;
            case R.id.rlEmoji:
                startActivity(new Intent(context, EmoticonActivity.class));
                break;
            case R.id.rlPrivacy:
                startActivity(new Intent(context, PrivacyActivity.class));
                break;
            case R.id.rlToScan:
                // The scanner opens only from onPassed, after the camera permission has been
                // granted; if it is denied, nothing else happens here.
                PermissionHelper.requestPermissions(getActivity(), Permissions.PERMISSIONS_CAMERA, getResources().getString(R.string.app_name) + "需要相机功能", new PermissionListener() {
                    @Override
                    public void onPassed() {
                        // The scanned text comes back through onActivityResult under the
                        // SCANERCODE request code.
                        ScanerCodeActivity.StartActivityForResult(getActivity(), MeFragment.this, SCANERCODE);
                    }
                });
                break;
            case R.id.rlSet:
                startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.rlToExamine:
                startActivity(new Intent(context, ToExamineActivity.class));
                break;
            case R.id.authentication:
                startActivity(new Intent(context, AuthenticationActivity.class));
                break;
        }
    }


    @Override
    public void httpOnResponse(String url, String tag, Object bean) {
        // The loading view is dismissed only if one is showing, because some requests may finish
        // without httpOnBefore having shown it.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (tag) {
            case "updateUserInfo"://修改用户信息
                try {
                    BaseBean temdata = (BaseBean) bean;
                    // A status of "00000000" counts as success; any other status shows the
                    // server's status_name message.
                    if (temdata.getStatus().equals("00000000")) {
                        showToast("修改成功!");
                        SPUtils.getInstance().put("user_photo", headerPic);
                        // Re-renders the header from preferences; since "user_photo" now holds the
                        // new URL, the icon loads the new picture.
                        getDataFromService();
                    } else {
                        showToast(temdata.getStatus_name());
                    }
                } catch (Exception e) {
                    // The cast to BaseBean and the status check sit inside the try, so a bean of
                    // the wrong type or a missing field ends in a retry toast rather than a crash.
                    LogUtils.e(TAG, "更新用户信息", e);
                    showToast("操作失败,请重试!");
                }
                break;
            case "qryUserInfo":
                try {
                    QryuserinfoBean temdata = (QryuserinfoBean) bean;
                    if (TextUtils.equals(temdata.getStatus(), "00000000")) {
                        // An empty data list counts as failure even when the status is successful;
                        // otherwise the profile of the first entry opens.
                        if (!temdata.getDataList().isEmpty()) {
                            QryuserinfoActivity.StartActivity(getActivity(), temdata.getDataList().get(0));
                        } else {
                            showToast("获取用户信息失败!");
                        }
                    } else {
                        showToast("获取用户信息失败!");
                    }
                } catch (Exception e) {
                    showToast("获取用户信息失败!");
                    LogUtils.e("获取用户信息失败", e);
                }
                break;

        }
    }

    @Override
    public void httpOnBefore(String url, String tag) {
        // Shows the loading view at most once, even when several requests start one after another.
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
        e.printStackTrace();
        // Any failed request clears the loading view whatever its tag, so a failure cannot leave
        // the screen blocked.
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterImp) {
        this.presenterImp = presenterImp;
    }

    @Override
    public void OnFailReload() {
        // Reload after a failure only redraws from cached preferences and makes no network
        // request.
        getDataFromService();
    }

    /**
     * 上传用户头像
     */
    private void uploadHeader(String filePath) {
        // Uploads the file as a multipart "file" part, then passes the returned URL to the
        // presenter as an "updateUserInfo" request; the avatar itself changes only when that
        // second response succeeds.
        File file = new File(filePath);
        OkHttpUtils
                .post()
                .url("http://api.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Shown here because this request goes straight through OkHttpUtils and
                        // not the presenter, so httpOnBefore is not called for it.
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
                            JSONObject object = new JSONObject(response);
                            // The upload counts as successful only when the status is "00000000"
                            // and a non-empty url is returned; a success status without a url
                            // still shows an upload-failed toast.
                            if (object.optString("status").equals("00000000")) {
                                if (Utils.isString(object.optString("url"))) {
                                    headerPic = object.optString("url");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("user_id", SPUtils.getInstance().getString("userid"));
                                    map.put("token", SPUtils.getInstance().getString("token"));
                                    map.put("op_code", "0000");
                                    map.put("type", "3");
                                    // The fixed op_code and type values go with the new picture
                                    // URL in "note", along with the cached user id and token.
                                    map.put("note", headerPic);
                                    // The "updateUserInfo" tag is the one matched in
                                    // httpOnResponse, which saves headerPic and refreshes the
                                    // header.
                                    presenterImp.getDataFromServiceUrl("3", "updateUserInfo", map);

                                } else {
                                    showToast("上传失败!");
                                }

                            } else {
                                showToast(object.optString("status_name"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Catches JSON parse errors in the upload response; the presenter call
                            // inside the try is covered by the same handler.
                            showToast("修改失败,请重新操作!");
                        }
                    }
                });

    }

    /**
     * Request codes used to tell results apart: Refresh for the profile editor and SCANERCODE for
     * the QR scanner.
     */
    private final int Refresh = 34;
    private final int SCANERCODE = 648;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled editor or scanner, or any other result code,
        // changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case Refresh:
                        getDataFromService();
                        break;
                    case SCANERCODE:
                        // A missing intent or a missing "RESULT" extra is reported as a failed
                        // scan before any parsing starts.
                        if (data != null && data.hasExtra("RESULT")) {
                            String qrUrl = data.getStringExtra("RESULT");
                            try {
                                // The scanned text must be a JSON object with an "action" field;
                                // plain text makes the constructor throw, and this ends in the
                                // unrecognised-scan toast below.
                                JSONObject jsonObject = new JSONObject(qrUrl);
                                if (TextUtils.equals(jsonObject.optString("action"), "addFriend")) {//添加好友
                                    // getJSONObject throws when "content" is missing or not an
                                    // object, and the catch below handles this the same way as
                                    // unreadable text.
                                    JSONObject jsonObject2 = jsonObject.getJSONObject("content");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("user_id", jsonObject2.optString("userId"));
                                    // The reply arrives in httpOnResponse under "qryUserInfo",
                                    // which opens the scanned user's profile.
                                    presenterImp.getDataFromServiceUrl(null, "qryUserInfo", map);
                                } else if (TextUtils.equals(jsonObject.optString("action"), "signin")) {//签到
                                    // content 中含 url 与 params，拼接成带 user_id 的签到地址
                                    JSONObject jsonObject2 = jsonObject.getJSONObject("content");
                                    // Each parameter is appended as key=value followed by "&", so
                                    // the string always ends either with "?" (no params) or with
                                    // "&".
                                    StringBuilder url = new StringBuilder(jsonObject2.optString("url") + "?");
                                    JSONObject params = jsonObject2.getJSONObject("params");
                                    Iterator<String> iterator = params.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        String value = params.optString(key);
                                        url.append(key);
                                        url.append("=");
                                        url.append(value);
                                        url.append("&");
                                    }
                                    // Example: url "s" with params {a: 1} becomes "s?a=1&", which
                                    // ends in "&", giving "s?a=1&user_id=ID"; with no params "s?"
                                    // becomes "s?&user_id=ID".
                                    url = new StringBuilder((url.toString().endsWith("&")) ? url + "user_id=" + SPUtils.getInstance().getString("userid") : url + "&user_id=" + SPUtils.getInstance().getString("userid"));
                                    LogUtils.d("扫描信息结果", "url = " + url.toString());
                                    // Opens the built address in a web view titled with the
                                    // sign-in label, using request code 0.
                                    WelcomeWebViewActivity.StartActivityForResult(getActivity(), "签到", url.toString(), 0);
                                } else {
                                    // Valid JSON with an action other than "addFriend" or "signin"
                                    // lands here and is treated as unreadable.
                                    showToast("无法识别扫描信息!");
                                    LogUtils.e("无法识别扫描信息", "无匹配的action");
                                }
                            } catch (JSONException e) {
                                LogUtils.e("无法识别扫描信息", e);
                                showToast("无法识别扫描信息!");
                            }

                        } else {
                            showToast("扫描失败!");
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
