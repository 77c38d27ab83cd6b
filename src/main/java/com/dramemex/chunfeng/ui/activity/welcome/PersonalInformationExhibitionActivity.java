/*
 * Displays a student's stored personal record together with the student's parent entries. initData
 * sets up the parent list and starts two presenter requests keyed by the saved welcome_stuid and
 * welcome_schoolid. The presenter reports back through httpOnBefore, httpOnResponse and
 * httpOnErrore, where the tag, "stuInfo" or "parent", selects the handler. The stuInfo reply is
 * cast to a PersonalInformationBean and fills the text and image views. The parent reply is a raw
 * ResponseBody that Gson parses into the list shared with the adapter. Any failure shows a toast
 * and the failure view, whose reload callback repeats both requests.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ParentInfoBean;
import com.dramemex.chunfeng.commmon.bean.PersonalInformationBean;
import com.dramemex.chunfeng.commmon.utils.DateUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.ParentInfoAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInformationExhibitionActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener{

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
    @BindView(R.id.iv_admission)
    ImageView ivAdmission;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.tv_mail)
    TextView tvMail;
    @BindView(R.id.tv_urgentContact)
    TextView tvUrgentContact;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_opposite)
    ImageView ivOpposite;
    @BindView(R.id.iv_householder)
    ImageView ivHouseholder;
    @BindView(R.id.iv_housuser)
    ImageView ivHoususer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and is handed to the adapter in initData. The parent handler refills this same
     * instance in place and then notifies the adapter.
     */
    private List<ParentInfoBean.Result> list=new ArrayList<>(0);
    /**
     * Created in initData and replaceable through setPresenter. getDataFromService dereferences
     * it, so initData must run before any reload.
     */
    private Contract.PresenterInf presenterImp;
    private ParentInfoAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinformationexhibition;
    }

    @Override
    public void initData() {
        tvTitle.setText("个人信息");
        presenterImp=new PresenterImp(this);
        // Registers this activity for OnFailReload, so the failure view's reload action re-runs
        // getDataFromService.
        setFailReloadListener(this);
        // Vertical scrolling of the list itself is turned off.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing between parent rows comes from the item_edge dimension; see SpaceItemDecoration.
        recyclerView.addItemDecoration( new PersonalInformationExhibitionActivity.SpaceItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.item_edge)));
        // The adapter is attached, with the empty list, before the fetch, so the parent handler
        // only has to refill the list and call notifyDataSetChanged.
        adapter=new ParentInfoAdapter(this,R.layout.adapter_parentinfo,list,false);
        recyclerView.setAdapter(adapter);
       getDataFromService();
    }

    /**
     * 网络请求获取家长信息和个人信息
     */
    private void getDataFromService() {
        HashMap<String, String> map=new HashMap<>();
        map.put("type","1");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl("1","https://welcome-service.example/app/","stuInfo",map);
        HashMap<String, String> map1=new HashMap<>();
        map1.put("type","4");
        map1.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map1.put("schoolid",SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null,"https://welcome-service.example/app/","parent",map1);
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs once per successful reply. It hides the loading view and any failure view before
     * dispatching on the tag, and a tag that matches neither case does nothing more.
     */
    @Override
    public void httpOnResponse(String requestType, String tag, Object data) {
        if (isShowingLoadingView()){
            dismissLoadingView();
        }
        removeFailedView();
        switch (tag){
            case "stuInfo":
                try {
                    // The cast sits inside the try, so a reply of another type ends in the catch
                    // below.
                    PersonalInformationBean personalInformationBean= (PersonalInformationBean) data;
                    // The view fields are filled only when isXeach() is true; otherwise a toast
                    // and the failure view are shown.
                    if (personalInformationBean.isXeach()){
                        PersonalInformationBean.ResultBean result = personalInformationBean.getResult();
                        tvName.setText(Utils.isEmpry(result.getName()));
                        // The birthdate is parsed as a Long timestamp and formatted as yyyy-MM-dd.
                        // If it cannot be converted, the exception lands in the catch below and
                        // none of the later fields are filled.
                        tvBirthday.setText(DateUtils.stampToDate(Long.valueOf(result.getBirthdate()),"yyyy-MM-dd"));
                        tvGender.setText(Utils.isEmpry(result.getSex()));
                        tvNation.setText(Utils.isEmpry(result.getNation()));
                        tvAdress.setText(Utils.isEmpry(result.getResidence()));
                        tvIdCard.setText(Utils.isEmpry(result.getId_number()));
                        tvPolitical.setText(Utils.isEmpry(result.getPolitical_status()));
                        tvSchool.setText(Utils.isEmpry(result.getGraduate_school()));
                        tvMajor.setText(Utils.isEmpry(result.getMajor()));
                        // These four ID and residence images are made visible before loading. The
                        // three images loaded after them keep whatever visibility the layout gives
                        // them.
                        ivPositive.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getIdcardFImgUri()),ivPositive);
                        ivOpposite.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getIdcardBImgUri()),ivOpposite);
                        ivHouseholder.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getResidenceManImgUri()),ivHouseholder);
                        ivHoususer.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getResidenceImgUri()),ivHoususer);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getMilitar_service_imgUri()),ivRegister);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getAcceptanceImgUri()),ivAdmission);
                        ImageLoader.getInstance().displayImage(Utils.isEmpry(result.getPersonal_photo()),ivPersonalPh);
                        // Province, city, area and address detail are joined with no separator
                        // between them.
                        tvMail.setText(Utils.isEmpry(result.getProvince())+Utils.isEmpry(result.getCity())+Utils.isEmpry(result.getArea())+Utils.isEmpry(result.getAddress_detail()));
                        tvUserPhone.setText(Utils.isEmpry(result.getPhone()));
                        tvClass.setText(Utils.isEmpry(result.getT_class()));
                        tvUrgentContact.setText(Utils.isEmpry(result.getEmergent_phone()));
                        tvPost.setText(Utils.isEmpry(result.getReward_penaltie()));
                        tvReward.setText(Utils.isEmpry(result.getSch_role()));
                    }else {
                        showToast("个人信息获取失败");
                        addFailedView();
                    }
                }catch (Exception e){
                    LogUtils.e(TAG,"掌上迎新个人信息获取失败",e);
                    showToast("个人信息获取失败,请重试!");
                    addFailedView();
                }
                break;
            case "parent":
                try {
                    // The parent entries are staged in list2 first, so a parse failure throws
                    // before list.clear and leaves the shown rows untouched.
                    List<ParentInfoBean.Result> list2=new ArrayList<>(0);
                    ResponseBody responseBody= (ResponseBody) data;
                    Gson gson=new Gson();
                    // OkHttp's ResponseBody.string() reads the body once, so this parse is its
                    // only consumer.
                    ParentInfoBean parentInfoBean= gson.fromJson(responseBody.string(), ParentInfoBean.class);
                    if (parentInfoBean.isXeach()){
                        list2.addAll(parentInfoBean.getResult());
                        for (ParentInfoBean.Result result : list2) {
                            // Each parent entry is marked complete before it reaches the adapter.
                            result.setComplete(true);
                        }
                        // Cleared and refilled in place rather than reassigned, so the instance
                        // given to the adapter in initData stays current.
                        list.clear();
                        list.addAll(list2);
                        adapter.notifyDataSetChanged();
                    }else {
                        showToast("数据加载失败,请重试!");
                        addFailedView();
                    }
                }catch (Exception e){
                    LogUtils.e("获取家长信息集合失败!",e);
                    showToast("数据加载失败,请重试!");
                    addFailedView();
                }
                break;
        }
    }

    /**
     * Both requests call this hook, and the check keeps the second call from showing the loading
     * view again.
     */
    @Override
    public void httpOnBefore(String requestType, String tag) {
        if (!isShowingLoadingView()){
            showLoadingView();
        }
    }

    /**
     * This path does not check the tag, so a failure of either request hides the loading view and
     * shows the failure view.
     */
    @Override
    public void httpOnErrore(String requestType, String tag, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        addFailedView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterImp) {
        this.presenterImp=presenterImp;
    }

    /**
     * Repeats both requests, even when only one of them failed.
     */
    @Override
    public void OnFailReload() {
        getDataFromService();
    }

    /**
     * Adds mSpace pixels above every row except the first. With mSpace = 16, row 0 gets a top
     * offset of 0 and rows 1 and 2 get 16 each, so gaps appear only between rows.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The left, right and bottom offsets are forced to 0 after the superclass call, so
            // only the top offset varies.
            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = 0;
            // No top spacing for the first item; every other item gets mSpace above it
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = mSpace;
            }
        }
    }
}
