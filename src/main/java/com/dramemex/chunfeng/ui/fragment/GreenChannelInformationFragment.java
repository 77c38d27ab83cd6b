/*
 * Collects a green-channel application form and submits it. The three choice rows fetch an option
 * list through the presenter and show it in LoopViewActivity. The two income rows are typed in
 * InputTextActivity, and the proof photo is picked or shot, cropped and uploaded for a URL.
 * onViewClicked starts each request or activity. httpOnResponse routes presenter replies by method
 * name and by the echoed tag s, and onActivityResult stores what the user picked. The fields below
 * carry this state between steps until cimmit sends it all. A successful save tells the host
 * GreenChannelActivity to move to step 2.
 */
package com.dramemex.chunfeng.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;
import okhttp3.Call;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.bean.GreenChannelChoiceBean;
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
import com.dramemex.chunfeng.ui.BaseFragment;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;
import com.dramemex.chunfeng.ui.activity.welcome.GreenChannelActivity;
import com.dramemex.chunfeng.ui.activity.welcome.InputTextActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Loading view, toasts, context and the presenter callback methods overridden below are inherited
 * through BaseFragment.
 */
public class GreenChannelInformationFragment extends BaseFragment {


    @BindView(R.id.tvRegisterType)
    TextView tvRegisterType;
    @BindView(R.id.tvHomeType)
    TextView tvHomeType;
    @BindView(R.id.tvPopulation)
    TextView tvPopulation;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvPerIncome)
    TextView tvPerIncome;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.iv_prove)
    ImageView ivProve;
    @BindView(R.id.iv_prove_arrow)
    ImageView ivProveArrow;
    @BindView(R.id.etExplain)
    EditText etExplain;
    @BindView(R.id.btNestStep)
    Button btNestStep;

    /**
     * Created in initData and replaceable through setPresenter; each server request goes through
     * getDataFromServiceUrl with a tag, base URL, method name and parameter map, and the replies
     * are told apart in httpOnResponse by that method name.
     */
    private Contract.PresenterInf presenterImp;


    /**
     * Request codes for startActivityForResult; they must stay distinct, because onActivityResult
     * uses them alone to tell which picker answered (0x111 is 273, 0x112 is 274, and so on).
     */
    private final int REGISTERTYPE=0x111;
    private final int POPULATION=0x112;
    private final int HOMETYPE=0x113;
    private final int AMOUNT=0x114;
    private final int INCOME=0x115;
    private final int PERINCOME=0x116;

    /**
     * Current pick per list: txt_one holds the server type id that cimmit sends, txt_two the label
     * shown in the row; each stays null until a pick arrives, and a null blocks submission.
     */
    private AllBean.txt_list txtRegisterType=null;
    private AllBean.txt_list txtPopulation=null;
    private AllBean.txt_list txtHometype=null;


    /**
     * Both must be granted before the photo chooser opens, since it offers the camera and the
     * album.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * URL returned by the upload server for the proof photo; it stays empty until an upload
     * succeeds, and submission is refused while Utils.isString rejects it.
     */
    private String prove="";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_greenchannelinformation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this fragment as its view, so its replies arrive in the http
        // callbacks below.
        presenterImp=new PresenterImp(this);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {
        this.presenterImp=presenterInf;
    }

    @OnClick({R.id.btNestStep, R.id.rlRegisterType, R.id.rlHomeType, R.id.rlPopulation, R.id.rlIncome, R.id.rlPerIncome, R.id.rlAmount, R.id.rlProve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btNestStep:
                // Text fields and selections are checked first and the photo second, so the photo
                // toast only appears once everything else is filled in.
                if(UIHelper.hasEmpty(tvPerIncome,tvIncome,etExplain)||txtHometype==null||txtPopulation==null||txtRegisterType==null){
                    showToast("请选择填写相关信息!");
                }else {
                    if(Utils.isString(prove)){
                        cimmit();
                    }else {
                        showToast("请选择贫困证明照片!");
                    }
                }

                break;

            //注册类型
            case R.id.rlRegisterType:
                // Each picker row asks greenchannel_type for list "1" to "4"; the same value goes
                // as the tag and comes back as s in httpOnResponse, where it picks the request
                // code, e.g. rlHomeType sends "2" and gets HOMETYPE.
                HashMap<String,String> map=new HashMap<>();
                map.put("type","1");
                presenterImp.getDataFromServiceUrl("1","http://welcome.example/welcome/","greenchannel_type",map);
                break;

            //家庭类型
            case R.id.rlHomeType:
                HashMap<String,String> map2=new HashMap<>();
                map2.put("type","2");
                presenterImp.getDataFromServiceUrl("2","http://welcome.example/welcome/","greenchannel_type",map2);
                break;

            //家庭人数
            case R.id.rlPopulation:
                HashMap<String,String> map3=new HashMap<>();
                map3.put("type","3");
                presenterImp.getDataFromServiceUrl("3","http://welcome.example/welcome/","greenchannel_type",map3);
                break;
            //家庭月收入
            case R.id.rlIncome:
                // Opens the input screen with the current text and title; the two numbers are
                // passed through unchanged, and the typed value comes back under the "MSG" extra
                // with request code INCOME.
                InputTextActivity.StartActivityForResult(this, getActivity(), tvIncome.getText().toString(), "家庭月收入", 2, 6, INCOME);
                break;
            //人均月收入
            case R.id.rlPerIncome:
                InputTextActivity.StartActivityForResult(this, getActivity(), tvPerIncome.getText().toString(), "人均月收入", 2, 6, PERINCOME);
                break;
            //负债总额
            case R.id.rlAmount:

                HashMap<String,String> map4=new HashMap<>();
                map4.put("type","4");
                presenterImp.getDataFromServiceUrl("4","http://welcome.example/welcome/","greenchannel_type",map4);
                break;
            //贫困证明
            case R.id.rlProve:
                // The chooser only opens after the permissions pass; it crops to a 1:1 square at
                // 350 by 350 and hands the resulting string to uploadPic, which treats it as a
                // file path.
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
                                .show(new AvatarStudio.CallBack() {
                                    @Override
                                    public void callback(String s) {
                                        uploadPic(s);
                                    }
                                });
                    }
                });

                break;
        }
    }


    /**
     * 提交数据
     */
    private void cimmit(){
        // The student and school ids are read from SPUtils under the welcome_ keys, so they must
        // have been saved earlier in the flow; only the type ids of the picks are sent, and the
        // incomes go as raw text.
        HashMap<String,String> map=new HashMap<>();
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));//欢迎-圆梦者表ID
        map.put("schoolid",SPUtils.getInstance().getString("welcome_schoolid"));//欢迎-学校表ID
        map.put("household_registration_type_id",txtRegisterType.getTxt_one());//户籍类型id
        map.put("family_type_id",txtHometype.getTxt_one());//家庭类型id
        map.put("family_population_id",txtPopulation.getTxt_one());//家庭人口数id
        map.put("household_monthly_income",tvIncome.getText().toString());//家庭月收入
        map.put("per_capita_monthly_income",tvPerIncome.getText().toString());//人均月收入
        map.put("poverty_proof",prove);//贫困证明照片
        map.put("poverty_explain",etExplain.getText().toString());//其他说明
        // The tag is null because the savegreenchannel reply is handled by method name alone.
        presenterImp.getDataFromServiceUrl(null,"http://welcome.example/welcome/","savegreenchannel",map);
    }

    @Override
    public void httpOnResponse(String s, String method, Object t) {
        // Closes the loading view that httpOnBefore opened for this request.
        if(isShowingLoadingView()){
            dismissLoadingView();
        }

        switch (method) {
            case "savegreenchannel":
                try {
                    // A null or wrongly typed result fails here or on the next line and lands in
                    // the catch, showing the same failure toast as a negative reply.
                    WelcomeBaseBean bean= (WelcomeBaseBean) t;
                    if(bean.isXeach()){
                        ((GreenChannelActivity)context).toNextStep(2);
                        showToast("数据提交成功!");
                    }else {
                        showToast("提交失败,请重试!");
                    }
                }catch (Exception e){
                    LogUtils.e("掌上迎新保存绿色通道提交失败",e);
                    showToast("提交失败,请重试!");
                }



                break;
            case "greenchannel_type":
                try {
                    GreenChannelChoiceBean bean = (GreenChannelChoiceBean) t;
                    if(bean.isXeach()){
                        // Each ResultBean becomes a txt_list whose txt_one is the type id as a
                        // string and whose txt_two is the label, e.g. type_id 5 with content "A"
                        // gives ("5", "A"); an empty result gives an empty list.
                        List<GreenChannelChoiceBean.ResultBean> list=bean.getResult();

                        AllBean.Mydata mydata=new AllBean.Mydata();
                        List<AllBean.txt_list> templist=new ArrayList<>();
                        Intent intent = new Intent(getActivity(), LoopViewActivity.class);
                        Bundle bundle=new Bundle();



                        for (GreenChannelChoiceBean.ResultBean resultBean:list){
                            AllBean.txt_list t1=new AllBean.txt_list();
                            t1.setTxt_one(String.valueOf(resultBean.getType_id()));
                            t1.setTxt_two(resultBean.getContent());
                            templist.add(t1);
                        }
                        mydata.setTxt_list(templist);
                        // Each case sends the same bundle (option list with looping off) and
                        // differs only in the request code, so onActivityResult knows which row to
                        // fill; a tag matching no case starts nothing.
                        switch (s){
                            case "1"://户籍类型
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, REGISTERTYPE);
                                break;
                            case "2"://家庭类型
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, HOMETYPE);
                                break;
                            case "3"://家庭人数
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, POPULATION);
                                break;
                            case "4"://负债总额
                                bundle.putSerializable(LoopViewActivity.DATA, mydata);
                                bundle.putSerializable(LoopViewActivity.ISLOOP, false);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, AMOUNT);
                                break;
                        }

                    }else {
                        showToast("数据获取失败,请重试!");
                    }
                }catch (Exception e){
                    LogUtils.e("获取绿色通道可选列表获取失败",e);
                    showToast("数据获取失败,请重试!");
                }





                break;
        }

    }

    @Override
    public void httpOnBefore(String s, String method) {
        // The guard keeps a second request from opening another loading view while one is already
        // shown.
        if(!isShowingLoadingView()){
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String s, String method, Exception e) {
        // Any network failure closes the loading view unconditionally and shows the same
        // connection toast.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }


    /**
     * 图片上传
     */
    final void uploadPic(String url){
        // Sends the chosen image as a multipart post under the field "file", keeping its own file
        // name.
        File file=new File(url);
        OkHttpUtils.post()
                .url("http://upload.example/uploadPic")
                .addFile("file",file.getName(),file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The loading view opened here is closed in both onError and onResponse.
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
                            // Only a reply whose status equals the fixed success code and that
                            // carries a non-empty url is accepted; it stores prove, shows the
                            // preview and its arrow, and loads the image from that URL, while any
                            // other status shows the server's status_name.
                            if(object.optString("status").equals("00000000")){
                                if(Utils.isString(object.optString("url"))){
                                    prove=object.optString("url");
                                    ivProve.setVisibility(View.VISIBLE);
                                    ivProveArrow.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(prove,ivProve);
                                }else {
                                    showToast("图片上传失败!");
                                }
                            }else {
                                showToast(object.optString("status_name"));
                            }

                        } catch (Exception e) {
                            // Malformed JSON ends here with a generic upload failure toast,
                            // leaving any earlier prove unchanged.
                            e.printStackTrace();
                            showToast("图片上传失败,请重新操作!");
                        }
                    }
                });
    }




    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of a picker keeps the previous selection and
        // text.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {

                    case REGISTERTYPE:
                        // A reply without the "id" extra keeps the old pick; otherwise the id and
                        // "info" label are stored together and the label is shown in the row.
                        if (data.hasExtra("id")) {
                            txtRegisterType = new AllBean.txt_list();
                            txtRegisterType.setTxt_one(data.getStringExtra("id"));
                            txtRegisterType.setTxt_two(data.getStringExtra("info"));
                            tvRegisterType.setText(txtRegisterType.getTxt_two());
                        } else showToast("选择失败");

                        break;
                    case POPULATION:
                        if (data.hasExtra("id")) {
                            txtPopulation = new AllBean.txt_list();
                            txtPopulation.setTxt_one(data.getStringExtra("id"));
                            txtPopulation.setTxt_two(data.getStringExtra("info"));
                            tvPopulation.setText(txtPopulation.getTxt_two());
                        } else showToast("选择失败");
                        break;
                    case HOMETYPE:
                        if (data.hasExtra("id")) {
                            txtHometype = new AllBean.txt_list();
                            txtHometype.setTxt_one(data.getStringExtra("id"));
                            txtHometype.setTxt_two(data.getStringExtra("info"));
                            tvHomeType.setText(txtHometype.getTxt_two());
                        } else showToast("选择失败");
                        break;
                    case AMOUNT:
                        if (data.hasExtra("id")) {
                            // 选择结果未使用
                        } else showToast("选择失败");
                        break;
                    case INCOME:
                        // These TextViews are exactly what the submit check and cimmit read, so
                        // the typed value becomes the submitted value.
                        tvIncome.setText(data.getStringExtra("MSG"));
                        break;
                    case PERINCOME:
                        tvPerIncome.setText(data.getStringExtra("MSG"));

                        break;

                }
        }
    }



}
