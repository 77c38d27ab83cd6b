/*
 * Shows a read-only summary of a training application passed in through the launching intent.
 * initData reads a serialized TrainingApplyBean from the "trainingApply" bundle extra and fills
 * the bound text views. It hides or shows rows based on the application type id, the teaching
 * method and the status. Type "1" always hides the teacher name and phone rows, and both types
 * hide the place row when the mapped method text is "线上". The status picks which of two audit
 * images is shown. The network callbacks only dismiss the loading view, and on error they also
 * show a retry toast.
 */
package com.dramemex.chunfeng.ui.activity.signup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.SignupInfoBean;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;

public class SubmitSignupActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.et_kind)
    TextView mEtKind;
    @BindView(R.id.et_teacher)
    TextView mEtTeacher;
    @BindView(R.id.et_teacher_call)
    TextView mEtTeacherCall;
    @BindView(R.id.et_teacher_place)
    TextView mEtTeacherPlace;
    @BindView(R.id.et_teacher_way)
    TextView mEtTeacherWay;
    @BindView(R.id.submit_teacher)
    TextView mSubmitTeacher;
    @BindView(R.id.submit_teacher_call)
    TextView mSubmitTeacherCall;
    @BindView(R.id.submit_audit)
    ImageView mSubmitAudit;
    @BindView(R.id.submit_unaudit)
    ImageView mSubmitUnAudit;
    @BindView(R.id.teacher_view)
    View mTeacherView;
    @BindView(R.id.submit_teacher_place)
    TextView mSubmitTeacherPlace;
    @BindView(R.id.teacherCall_view)
    View mTeacherCallView;
    @BindView(R.id.teacher_place_view)
    View mTeacherPlaceView;

    /**
     * setPresenter may store a presenter here, but initData replaces it with a new PresenterImp.
     */
    private Contract.PresenterInf presenterImp;
    private String courseLevel;

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, because the generated binding requires
        // each one.
        return R.layout.activity_submit_signup;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Created before the intent is read, so a presenter exists even when no bundle was passed.
        presenterImp = new PresenterImp(this);
        Bundle bundle = getIntent().getBundleExtra("trainingApply");
        // Without the extra, nothing below runs and every view keeps its layout default, title
        // included.
        if (bundle != null) {

            // Precondition: the bean must be stored under "bundle", and its apply status and type
            // id must be non-null, because equals is called on both below.
            SignupInfoBean.TrainingApplyBean trainingApplyBean = (SignupInfoBean.TrainingApplyBean) bundle.getSerializable("bundle");
            String status = trainingApplyBean.getApply_status();
            String typeId = trainingApplyBean.getApply_type_id();  //1.考级。2.前发班
            // The title is the application's type text with "信息" appended.
            tvTitle.setText(trainingApplyBean.getApply_type() + "信息");

            // Only the ids "1" and "2" are handled; any other id sets the title and nothing else.
            if (typeId.equals("1")) {       //考级
                mEtName.setText(trainingApplyBean.getCourse_id());
                mEtKind.setText(trainingApplyBean.getLevel());
                mSubmitTeacherPlace.setText("考试地点");
                // The place text comes from course_level through setItemString: "1" gives "北京",
                // and any other value gives "郑州".
                mEtTeacherPlace.setText(setItemString(trainingApplyBean.getCourse_level(), new String[]{"北京", "郑州"}));
                mEtTeacherWay.setText(setItemString(trainingApplyBean.getTeaching_method(), new String[]{"线上", "线下"}));
                // Compares the mapped text rather than the raw field, so teaching_method "1" gives
                // "线上" and hides the place label, value and divider.
                if(mEtTeacherWay.getText().toString().equals("线上")){
                    mEtTeacherPlace.setVisibility(View.GONE);
                    mSubmitTeacherPlace.setVisibility(View.GONE);
                    mTeacherPlaceView.setVisibility(View.GONE);
                }

                // Type "1" has no teacher, so the teacher name and phone rows are hidden together
                // with their dividers.
                mEtTeacher.setVisibility(View.GONE);   //老师
                mSubmitTeacher.setVisibility(View.GONE);
                mTeacherView.setVisibility(View.GONE);
                mEtTeacherCall.setVisibility(View.GONE);
                mSubmitTeacherCall.setVisibility(View.GONE);
                mTeacherCallView.setVisibility(View.GONE);

                // Status "1" shows the unaudited image and "2" shows the audited one; any other
                // status leaves both as the layout sets them.
                if (status.equals("1")) {
                    mSubmitUnAudit.setVisibility(View.VISIBLE);
                    mSubmitAudit.setVisibility(View.GONE);

                } else if (status.equals("2")) {

                    mSubmitAudit.setVisibility(View.VISIBLE);
                    mSubmitUnAudit.setVisibility(View.GONE);
                }
            } else if (typeId.equals("2")) {      //前发班
                // Type "2" shows course_name here, where type "1" shows course_id.
                mEtName.setText(trainingApplyBean.getCourse_name());
                // Log.d rejects a null message, so a missing level is logged as the text "null".
                Log.d("LLLLLlllll=======", String.valueOf(trainingApplyBean.getLevel()));
                mEtKind.setText(trainingApplyBean.getLevel());
                // Unlike type "1", this branch fills the teacher name and phone and leaves their
                // rows visible.
                mEtTeacher.setText(trainingApplyBean.getTeacher_name());
                mEtTeacherCall.setText(trainingApplyBean.getTeacher_phone());
                mEtTeacherPlace.setText(setItemString(trainingApplyBean.getCourse_level(), new String[]{"北京", "郑州"}));
                mEtTeacherWay.setText(setItemString(trainingApplyBean.getTeaching_method(), new String[]{"线上", "线下"}));
                if(mEtTeacherWay.getText().toString().equals("线上")){
                    mEtTeacherPlace.setVisibility(View.GONE);
                    mSubmitTeacherPlace.setVisibility(View.GONE);
                    mTeacherPlaceView.setVisibility(View.GONE);
                }


                if (status.equals("1")) {
                    mSubmitUnAudit.setVisibility(View.VISIBLE);
                    mSubmitAudit.setVisibility(View.GONE);

                } else if (status.equals("2")) {

                    mSubmitAudit.setVisibility(View.VISIBLE);
                    mSubmitUnAudit.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Returns the first option when courseLevel is "1" and the second for any other value; for
     * example ("2", {"线上","线下"}) gives "线下". An empty array returns "" without reading
     * courseLevel. Otherwise courseLevel must be non-null, and the array needs at least two
     * entries when the value is not "1".
     */
    private String setItemString(String courseLevel, String[] strLevel) {
        if (strLevel.length > 0) {
            if (courseLevel.equals("1")) {
                return strLevel[0];
            } else {
                return strLevel[1];
            }
        } else {
            return "";
        }

    }

    @Override
    public void httpOnResponse(String url, String key, Object obj) {
        // A response only closes the loading view if it is showing; the result object is not read.
        if (isShowingLoadingView())
            dismissLoadingView();
    }

    @Override
    public void httpOnBefore(String url, String key) {
        // Also only closes a visible loading view; nothing in this class shows one before a
        // request.
        if (isShowingLoadingView())
            dismissLoadingView();
    }

    @Override
    public void httpOnErrore(String url, String key, Exception e) {
        // On failure the loading view is dismissed without checking whether it is showing, and
        // then a retry toast appears.
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }


}
