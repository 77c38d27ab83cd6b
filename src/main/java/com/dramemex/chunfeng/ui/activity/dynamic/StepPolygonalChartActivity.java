/*
 * Shows a user's step counts for recent days and a calorie estimate derived from them in two line
 * charts. On start, it reads masterId and an icon URL from the intent, then requests 7 days of
 * steps. Each response entry becomes a StepPolgonalChartBean in a shared list, and both charts are
 * drawn from that list. Tapping the background on one's own page opens an avatar picker; the
 * picture is uploaded, stored in the profile and shown. The right title opens a dialog with height
 * and weight rulers and sends them to the server. On success, the values are saved and the calorie
 * chart is redrawn.
 */
package com.dramemex.chunfeng.ui.activity.dynamic;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dramemex.chunfeng.GlideApp;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.StepPolgonalChartBean;
import com.dramemex.chunfeng.commmon.camera.AvatarStudio;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.sport_motion.AddSportUserInfoBean;
import com.dramemex.chunfeng.sport_motion.StepCountRecentlyBean;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.weight.ChartView;
import com.dramemex.chunfeng.ui.weight.CircleImageView;
import com.zkk.view.rulerview.RulerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StepPolygonalChartActivity extends BaseActivity {

    @BindView(R.id.step_chartview)
    ChartView chartView;
    @BindView(R.id.calorie_chartview)
    ChartView calorieChartView;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;

    @BindView(R.id.re_tv_right)
    RelativeLayout rlRightTitle;
    @BindView(R.id.tv_right)
    TextView tvRightTitle;
    TextView tvTitle;


    /**
     * Raw totals and date tags from the latest response, kept index by index as parallel arrays.
     */
    private String total;
    private String[] totals;
    private String dateTag;
    private String[] dateTags;

    private Contract.PresenterInf presenterImp;


    /**
     * Shared by both charts and by the redraw after health data is saved.
     */
    private List<StepPolgonalChartBean> stepPolgonalChartBeans = new ArrayList<>();
    /**
     * URL of the last uploaded picture, also saved under "headerPic".
     */
    private String headerPic = "";
    private DecimalFormat intFormat = new DecimalFormat("#");

    /**
     * Set only by showDialogVoice; the addSportUserInfo response reads them, which works because
     * that request is sent only from the dialog.
     */
    private TextView tv_register_info_height_value;
    private TextView tv_register_info_weight_value;

    /**
     * Id of the user whose steps are shown; 0 if the intent carries none.
     */
    private int masterId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_step_polygonal_chart;
    }

    @Override
    public void initData() {
        // 标题栏布局的相关处理

        presenterImp = new PresenterImp(this);

        // Shows the right-hand title button that opens the health data dialog.
        rlRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText("完善健康数据");


        masterId = getIntent().getIntExtra("masterId", 0);
        String userIcon = getIntent().getStringExtra("userIcon");
        GlideApp.with(context).asDrawable().placeholder(R.mipmap.user_icon).load(userIcon).into(mIvUserIcon);
        // Asks for the last 7 days of steps of the user being viewed.
        getStepCountRecentlyFromService("7", masterId);
        SPUtils.getInstance().getString("headerPic");
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the step chart: every entry adds one label and one value, keyed by label in the map,
     * and the labels list keeps their order.
     */
    public void setData(List<StepPolgonalChartBean> stepPolgonalChartBeans) {

        List<String> names = new ArrayList<>();

        List<Integer> num_values = new ArrayList<>();
        int maxNum=0;
        HashMap<String, Integer> values = new HashMap<>();
        for(int i = 0 ;i<stepPolgonalChartBeans.size();i++){
            StepPolgonalChartBean stepPolgonalChartBean = stepPolgonalChartBeans.get(i);
                // Only the first point carries the month, so the axis reads, for example, "3月05",
                // "06", "07".
                if(i == 0){
                    // the month without its leading zero, and substring(8,10)
                    // takes the day. A tag shorter than 10 characters throws.
                    values.put(stepPolgonalChartBean.getDataTiem().substring(5,7).replaceFirst("^0","")+"月"+stepPolgonalChartBean.getDataTiem().substring(8,10), Integer.valueOf(stepPolgonalChartBean.getStep()));
                    names.add(stepPolgonalChartBean.getDataTiem().substring(5,7).replaceFirst("^0","")+"月"+stepPolgonalChartBean.getDataTiem().substring(8,10));
                }else{
                    values.put(stepPolgonalChartBean.getDataTiem().substring(8,10), Integer.valueOf(stepPolgonalChartBean.getStep()));
                    names.add(stepPolgonalChartBean.getDataTiem().substring(8,10));
                }
            // Tracks the highest step count, which sets how far the axis goes.
            if(Integer.valueOf(stepPolgonalChartBean.getStep())>maxNum){
                maxNum=Integer.valueOf(stepPolgonalChartBean.getStep());
            }
        }
        // Adds multiples of 10000 until one exceeds the highest count, capped at 50000. For
        // example, a highest count of 12345 gives 0, 10000 and 20000; a count of exactly 20000
        // gives 0 through 30000.
        for(int i=0;i<=5;i++){
            int num = 10000*i;
            num_values.add(num);
            if(maxNum<num){
               break;
            }
        }


        chartView.setValue(values, names,num_values);
    }

    /**
     * Builds the calorie chart with the same labels as the step chart, but each value is calories
     * worked out from the saved weight.
     */
    public void setDataCalorie(List<StepPolgonalChartBean> stepPolgonalChartBeans,int weight) {

        List<String> names = new ArrayList<>();

        List<Integer> num_values = new ArrayList<>();
        HashMap<String, Integer> values = new HashMap<>();
        for(int i = 0 ;i<stepPolgonalChartBeans.size();i++){
            StepPolgonalChartBean stepPolgonalChartBean = stepPolgonalChartBeans.get(i);
            // 使用已保存的体重计算
            double num = SPUtils.getInstance().getInt("WEIGHT") * Integer.valueOf(stepPolgonalChartBean.getStep()).intValue();
            int result = (int) (num * 0.0005 * 1.036);
            // Clamps negative results, for example from a negative step string, to zero.
            if(result<0){
                result = 0;
            }

            if(i == 0){
                values.put(stepPolgonalChartBean.getDataTiem().substring(5,7).replaceFirst("^0","")+"月"+stepPolgonalChartBean.getDataTiem().substring(8,10), result);
                names.add(stepPolgonalChartBean.getDataTiem().substring(5,7).replaceFirst("^0","")+"月"+stepPolgonalChartBean.getDataTiem().substring(8,10));
            }else{
                values.put(stepPolgonalChartBean.getDataTiem().substring(8,10), result);
                names.add(stepPolgonalChartBean.getDataTiem().substring(8,10));
            }

        }
        for(int i=0;i<=3;i++){
            int num = 1000*i;
            num_values.add(num);
            if(num>0){
                break;
            }

        }

        calorieChartView.setValue(values, names,num_values);
    }

    @OnClick({R.id.iv_background, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_background:
                // The picker opens only when the page shows the signed-in user, whose id is saved
                // as a string.
                if(masterId ==Integer.valueOf(SPUtils.getInstance().getString("userid"))){
                    new AvatarStudio.Builder(this)
                            .needCrop(true)
                            .setTextColor(getResources().getColor(R.color.text_color_1))
                            .dimEnabled(true)
                            .setAspect(1, 1)
                            .setOutput(350, 350)
                            .setText("打开相机", "从相册中选取", "取消")
                            .show(path -> uploadHeader(path));
                }
                break;

            case R.id.tv_right:
                // Opens the height and weight dialog.
                showDialogVoice();
                break;

        }
    }


    /**
     * 获取最近 days 天的步数
     */
    private void getStepCountRecentlyFromService(String days,int userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        // userId is the viewed user's id, which need not be the signed-in user.
        map.put("userId", String.valueOf(userId));
        map.put("days", days);
        // "stepCountRecently" is the tag that httpOnResponse's switch matches.
        presenterImp.getDataFromServiceUrl("stepCountRecently", "https://chat.service.example/appservice/", "stepCountRecently", map);
    }


    /**
     * 上传用户头像
     */
    private void uploadHeader(String avatarPath) {
        final File file = new File(avatarPath);
        // Sends the picture as a multipart file; the callbacks run the loading view and handle the
        // result.
        OkHttpUtils.post()
                .url("https://upload.service.example/uploadPic")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoadingView();
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoadingView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            String statusName = jsonObject.optString("status_name");
                            // Only a status of "00000000" counts as success; any other status
                            // shows status_name from the reply.
                            if (status.equals("00000000")) {
                                if (Utils.isString(jsonObject.optString("url"))) {
                                    headerPic = jsonObject.optString("url");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("user_id", SPUtils.getInstance().getString("userid"));
                                    map.put("token", SPUtils.getInstance().getString("token"));
                                    // Sends the new picture URL as note with type "3" to update
                                    // the user's profile.
                                    map.put("op_code", "0000");
                                    map.put("type", "3");
                                    map.put("note", headerPic);
                                    presenterImp.getDataFromServiceUrl("3", "updateUserInfo", map);
                                    // Shows the new picture right away in the background image.
                                    getDataFromService(headerPic);
                                    SPUtils.getInstance().put("headerPic", headerPic);
                                } else {
                                    showToast("上传失败!");
                                }
                            } else {
                                showToast(statusName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also reached when the reply is not valid JSON.
                            showToast("修改失败,请重新操作!");
                        }
                    }

                    @Override
                    public void onError(Call httpCall, Exception e) {
                        e.printStackTrace();
                        dismissLoadingView();
                        showToast("网络连接失败,请重试!");
                    }
                });

    }

    /**
     * Loads the picture into the background view and shows the default icon while loading or on
     * error.
     */
    private void getDataFromService(String headerPic) {
        GlideApp.with(this)
                .load(headerPic)
                .error(R.mipmap.user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.user_icon)
                .into(mIvBackground);

    }

    @Override
    public void httpOnResponse(String json, String methods, Object object) {
        // The loading view is dismissed for every response, whatever its tag.
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (json) {
            case "stepCountRecently":
                //获取用户近几天的步数
                StepCountRecentlyBean stepCountRecentlyBean = (StepCountRecentlyBean) object;
                // One day per entry; the chart input is built only when the list has at least one
                // entry.
                List<StepCountRecentlyBean.ResultBean.SportTrendRecentListBean> sportTrendRecentList = stepCountRecentlyBean.getResult().getSportTrendRecentList();
                if(sportTrendRecentList!=null&&sportTrendRecentList.size()>0) {
                    totals = new String[sportTrendRecentList.size()];
                    dateTags = new String[sportTrendRecentList.size()];
                    for (int i = 0; i < sportTrendRecentList.size(); i++) {
                        // Each total is paired with its date tag in a bean, and the bean is
                        // appended to the shared list.
                        totals[i] = sportTrendRecentList.get(i).getTotal();
                        dateTags[i] = sportTrendRecentList.get(i).getDateTag();
                        StepPolgonalChartBean stepPolgonalChartBean = new StepPolgonalChartBean();
                        stepPolgonalChartBean.setDataTiem(dateTags[i]);
                        stepPolgonalChartBean.setStep(totals[i]);
                        stepPolgonalChartBeans.add(stepPolgonalChartBean);

                    }
                    setData(stepPolgonalChartBeans);

                    // Draws the calorie chart; the weight it uses is the value saved under
                    // "WEIGHT".
                    setDataCalorie(stepPolgonalChartBeans,55);
                }

                break;
            case "addSportUserInfo"://添加运动用户信息
                AddSportUserInfoBean addSportUserInfoBean = (AddSportUserInfoBean) object;
                showToast(addSportUserInfoBean.getMessage());
                // Success is judged by the exact message "成功", and the message is shown as a toast
                // either way.
                if(addSportUserInfoBean.getMessage().equals("成功")){
                    //修改身高 体重
                    SPUtils.getInstance().put("HEIGHT",rounded(tv_register_info_height_value));
                    SPUtils.getInstance().put("WEIGHT",rounded(tv_register_info_weight_value));
                    setDataCalorie(stepPolgonalChartBeans,rounded(tv_register_info_weight_value));
                }else{
                    setDataCalorie(stepPolgonalChartBeans,55);
                }

                break;
        }
    }

    @Override
    public void httpOnBefore(String json, String methods) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }

    }

    @Override
    public void httpOnErrore(String json, String methods, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    /**
     * 标尺数值（如 105.5）四舍五入成整数
     */
    private int rounded(TextView label) {
        // Parses the label text as a float and rounds half up, so "105.5" gives 106; empty or
        // non-numeric text throws NumberFormatException.
        return Math.round(Float.parseFloat(label.getText().toString()));
    }

    /**
     * 显示dialog
     */
    private void showDialogVoice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.matchDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sport_health_data, null);
        final AlertDialog dialog = builder.create();
        // Centres the dialog window on screen.
        dialog.getWindow().setGravity(Gravity.CENTER);

        RulerView height_ruler = (RulerView) view.findViewById(R.id.ruler_height);
        RulerView weight_ruler = (RulerView) view.findViewById(R.id.ruler_weight);
        tv_register_info_weight_value = (TextView) view.findViewById(R.id.tv_register_info_weight_value);
        tv_register_info_height_value = (TextView) view.findViewById(R.id.tv_register_info_height_value);
        TextView ruler_btn = (TextView) view.findViewById(R.id.ruler_btn);

        // The text views show the ruler values, and those texts are parsed again later as numbers.
        weight_ruler.setOnValueChangeListener(f -> tv_register_info_weight_value.setText(f + ""));
        height_ruler.setOnValueChangeListener(f -> tv_register_info_height_value.setText(f + ""));
        // Sends the rounded height and weight and closes the dialog.
        ruler_btn.setOnClickListener(v -> {
            //完善用户健康数据
            getAddSportUserInfoFromService(rounded(tv_register_info_height_value),rounded(tv_register_info_weight_value));
            dialog.dismiss();
        });
        // Height starts at 165, ranges from 80 to 250 in steps of 1; weight starts at 55, ranges
        // from 20 to 200 in steps of 0.1.
        height_ruler.setValue(165f, 80f, 250f, 1f);
        weight_ruler.setValue(55f, 20f, 200f, 0.1f);
        // Touching outside closes the dialog without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show(), because showing the dialog installs its own content, which would
        // replace a view set earlier.
        dialog.getWindow().setContentView(view);
    }

    /*
           * 添加用户身高 体重
           * */
    private void getAddSportUserInfoFromService(int height,int weight){
        // Sends height and weight as whole numbers, together with the saved token.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("height", String.valueOf(height));
        map.put("weight",String.valueOf(weight));
        presenterImp.getDataFromServiceUrl("addSportUserInfo", "https://chat.service.example/appservice/", "addSportUserInfo", map);
    }

}
