/*
 * Collects and edits at most two parent records for the student stored under the welcome keys in
 * SPUtils, showing them as rows backed by one shared list that the adapter renders by reference.
 * On start it shows one blank row, then loads saved rows from the server. Each field edit opens a
 * picker or input activity; onActivityResult writes the returned value into the row and commit
 * sends an add or update request. Every request carries a tag "rowIndex:op", and httpOnResponse
 * splits that tag to apply the result to the right row. The screen finishes with RESULT_OK only
 * after every row has been confirmed by the server.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.AllBean;
import com.dramemex.chunfeng.commmon.bean.ParentInfoBean;
import com.dramemex.chunfeng.commmon.bean.ParentInfoChangeBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.activity.LoopViewActivity;
import com.dramemex.chunfeng.ui.adapter.ParentInfoAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParentInfoActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {
    /**
     * Request codes for the field-editing activities, dispatched in onActivityResult; they must
     * stay distinct. The int POSITION here is a request code and is unrelated to the "POSITION"
     * intent extra key used for the row index.
     */
    private final int RELATIONSHIP = 0x11;//关系
    private final int NAME = 0x12;//名字
    private final int WORKUNIT = 0x13;//工作单位
    private final int POSITION = 0x14;//职务
    private final int CONTACT = 0x15;//联系方式
    @BindView(R.id.re_im_right)
    RelativeLayout reImRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    Button commit;

    private Dialog tipDialog = null;
    private Contract.PresenterInf presenterImp;
    /**
     * Passed by reference to the adapter, so every add, remove or field change must be followed by
     * notifyDataSetChanged for the rows to redraw.
     */
    private List<ParentInfoBean.Result> list = new ArrayList<>(0);
    /**
     * Built in initData and also used by commit, httpOnResponse and setDelListener, so those must
     * not run before initData.
     */
    private ParentInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parentinfo;
    }

    @Override
    public void initData() {
        // Created before the first request; getDataFromService at the end of this method relies on
        // it.
        presenterImp = new PresenterImp(this);
        setFailReloadListener(this);
        tvTitle.setText("家长信息");
        reImRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_edge)));
        adapter = new ParentInfoAdapter(this, R.layout.adapter_parentinfo, list, true);
        recyclerView.setAdapter(adapter);
        // A fresh list is empty here, so the user starts with one blank row (id 0, empty strings,
        // not complete); case "4" in httpOnResponse replaces it if the server returns saved rows.
        if (list.isEmpty()) {
            ParentInfoBean.Result result = new ParentInfoBean.Result();
            result.setComplete(false);
            result.setId(0);
            result.setRelationship("");
            result.setPhone("");
            result.setName("");
            result.setJob("");
            result.setOrganization("");
            list.add(result);
            adapter.notifyDataSetChanged();
        }
        showTipDialog("建议填写多条家长信息，最多可填写2条", new TipCallBack() {
            @Override
            public void confirm() {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        });
        // Sent after the adapter is bound so the loaded rows can be shown as soon as the response
        // arrives.
        getDataFromService();
    }

    @Override
    public void initListener() {

    }

    /**
     * Loads saved rows (op 4) for the student and school ids stored in SPUtils; the reply is
     * handled by case "4" in httpOnResponse.
     */
    private void getDataFromService() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "4");
        map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        // Tag "0:4": row index 0 is only a placeholder for this request, and "4" selects the load
        // branch.
        presenterImp.getDataFromServiceUrl("0:4", "http://welcome-server.example/welcome/", "parent", map);
    }

    /**
     * Sends the row at position to the server after one of its fields changed. A complete row,
     * which already has a server id, is sent as an update (op 2) using its own stuid, schoolid and
     * id. An incomplete row is sent as an add (op 1) using the SPUtils ids when Utils.isString
     * accepts all five fields. Otherwise nothing is sent. For example, editing the phone of an
     * incomplete row 1 with every field accepted sends the tag "1:1".
     */
    private void commit(int position) {
        if (list.get(position).isComplete()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "2");
            // Update values are passed through Utils.isEmpry, while the add branch below sends the
            // raw field values.
            map.put("stuid", Utils.isEmpry(list.get(position).getStuid()));
            map.put("schoolid", Utils.isEmpry(list.get(position).getSchoolid()));
            map.put("id", Utils.isEmpry(String.valueOf(list.get(position).getId())));
            map.put("relationship", Utils.isEmpry(list.get(position).getRelationship()));
            map.put("name", Utils.isEmpry(list.get(position).getName()));
            map.put("organization", Utils.isEmpry(list.get(position).getOrganization()));
            map.put("job", Utils.isEmpry(list.get(position).getJob()));
            map.put("phone", Utils.isEmpry(list.get(position).getPhone()));
            presenterImp.getDataFromServiceUrl(position + ":" + 2, "http://welcome-server.example/welcome/", "parent", map);
        } else if (Utils.isString(list.get(position).getName(), list.get(position).getPhone(), list.get(position).getJob(), list.get(position).getRelationship(), list.get(position).getOrganization())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
            map.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
            map.put("relationship", list.get(position).getRelationship());
            map.put("name", list.get(position).getName());
            map.put("organization", list.get(position).getOrganization());
            map.put("job", list.get(position).getJob());
            map.put("phone", list.get(position).getPhone());
            presenterImp.getDataFromServiceUrl(position + ":" + 1, "http://welcome-server.example/welcome/", "parent", map);
        } else {
            // No request is sent and the row stays incomplete, so the Commit button keeps refusing
            // until the remaining fields are filled.
            list.get(position).setComplete(false);
        }
        // Redraws in every branch so the edited value shows at once, before any server reply.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.commit, R.id.re_im_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Commit needs at least one row and every row complete; complete is set only by a
                // successful add (case "1") or load (case "4") reply.
                if (list.isEmpty()) {
                    showToast("请先添加家长信息!");
                    return;
                }
                for (ParentInfoBean.Result result : list) {
                    if (!result.isComplete()) {
                        showToast("请先完善家长信息!");
                        return;
                    }
                }
                // Confirming returns RESULT_OK to the activity that launched this screen through
                // StartActivityForResult.
                showTipDialog("您已加入班级群，可返回“春风信”聊天界面查看，快来跟大家打个招呼！", new TipCallBack() {
                    @Override
                    public void confirm() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
            case R.id.re_im_right:
                // Caps the list at two rows, matching the limit stated in the opening tip.
                if (list.size() >= 2) {
                    showToast("只可以添加两条家长信息!");
                    return;
                }
                // A new blank row gets the same defaults as the one seeded in initData; it is
                // saved only once its fields pass the check in commit.
                ParentInfoBean.Result result = new ParentInfoBean.Result();
                result.setComplete(false);
                result.setId(0);
                result.setRelationship("");
                result.setPhone("");
                result.setName("");
                result.setJob("");
                result.setOrganization("");
                list.add(result);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void httpOnResponse(final String info, String type, Object response) {
        if (isShowingLoadingView()) {
            dismissLoadingView();
        }
        switch (type) {
            case "parent":
                // The body is read once with string() inside each branch, then parsed with Gson.
                ResponseBody bodys = (ResponseBody) response;
                String[] infos = info.split(":");
                switch (infos[1]) {
                    // Add reply: copies the server's fields, including id, stuid and schoolid,
                    // into the row and marks it complete, so later edits of that row go through
                    // the update branch of commit.
                    case "1":
                        try {
                            ParentInfoChangeBean info1 = new Gson().fromJson(bodys.string(), ParentInfoChangeBean.class);
                            if (info1.isXeach()) {
                                ParentInfoChangeBean.ResultBean result = info1.getResult();
                                list.get(Integer.parseInt(infos[0])).setComplete(true);
                                list.get(Integer.parseInt(infos[0])).setPhone(result.getPhone());
                                list.get(Integer.parseInt(infos[0])).setJob(result.getJob());
                                list.get(Integer.parseInt(infos[0])).setOrganization(result.getOrganization());
                                list.get(Integer.parseInt(infos[0])).setId(result.getId());
                                list.get(Integer.parseInt(infos[0])).setName(result.getName());
                                list.get(Integer.parseInt(infos[0])).setRelationship(result.getRelationship());
                                list.get(Integer.parseInt(infos[0])).setStuid(result.getStuid());
                                list.get(Integer.parseInt(infos[0])).setSchoolid(result.getSchoolid());
                                adapter.notifyDataSetChanged();
                                showToast("添加成功!");
                            } else {
                                list.get(Integer.parseInt(infos[0])).setComplete(false);
                                adapter.notifyDataSetChanged();
                                showToast("添加失败,请重试!");
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse or read also leaves the row incomplete,
                            // so the user can edit a field again to resend the add.
                            list.get(Integer.parseInt(infos[0])).setComplete(false);
                            adapter.notifyDataSetChanged();
                            LogUtils.e("添加家长信息集合失败!", e);
                            showToast("添加失败,请重试!");
                        }
                        break;
                    // Update reply only shows a toast; the locally edited values stay in the row
                    // whether or not the server accepted them.
                    case "2":
                        try {
                            WelcomeBaseBean info1 = new Gson().fromJson(bodys.string(), WelcomeBaseBean.class);
                            if (info1.isXeach()) {
                                showToast("修改成功!");
                            } else {
                                showToast("修改失败,请重试!");
                            }
                        } catch (Exception e) {
                            LogUtils.e("修改家长信息集合失败!", e);
                            showToast("修改失败,请重试!");
                        }
                        break;
                    // Delete reply removes the row only on success; on failure the row is kept.
                    case "3":
                        try {
                            WelcomeBaseBean info1 = new Gson().fromJson(bodys.string(), WelcomeBaseBean.class);
                            if (info1.isXeach()) {
                                showToast("删除成功!");
                                list.remove(Integer.parseInt(infos[0]));
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast("删除失败,请重试!");
                            }
                        } catch (Exception e) {
                            LogUtils.e("删除家长信息集合失败!", e);
                            showToast("删除失败,请重试!");
                        }
                        break;
                    // Load reply: every returned row is marked complete. The list is replaced only
                    // when the server returned rows, so with none the blank starter row stays.
                    case "4":
                        try {
                            ParentInfoBean info1 = new Gson().fromJson(bodys.string(), ParentInfoBean.class);
                            if (info1.isXeach()) {
                                // If getResult returns null, the ArrayList constructor throws, and
                                // the catch below shows the load-failure toast.
                                List<ParentInfoBean.Result> list1 = new ArrayList<>(info1.getResult());
                                for (ParentInfoBean.Result model : list1) {
                                    model.setComplete(true);
                                }
                                if (!list1.isEmpty()) {
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast("数据加载失败,请重试!");
                            }
                        } catch (Exception e) {
                            LogUtils.e("获取家长信息集合失败!", e);
                            showToast("数据加载失败,请重试!");
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void httpOnBefore(String info, String type) {
        if (!isShowingLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void httpOnErrore(String info, String type, Exception e) {
        e.printStackTrace();
        dismissLoadingView();
        showToast("网络连接失败,请重试!");
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        presenterImp = presenter;
    }

    /**
     * Adds a gap of mSpace pixels under every row and no left, right or top offset; the first row
     * also gets a top of 0.
     */
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = mSpace;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Action run when the user confirms a tip dialog, before that dialog is dismissed.
     */
    private interface TipCallBack {
        void confirm();
    }

    /**
     * 弹框提示
     */
    private void showTipDialog(String tip, final TipCallBack callBack) {
        // tipDialog holds only one dialog, so any one still showing is dismissed before the field
        // is overwritten.
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
        tipDialog = new Dialog(context, R.style.my_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.selectnum_dialog_layout, null);//获取自定义布局
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(tip);
        // Close runs the callback first, then dismisses; callbacks that call finish still work
        // because dismiss follows on the same dialog.
        view.findViewById(R.id.close).setOnClickListener(v -> {
            callBack.confirm();
            tipDialog.dismiss();
        });
        // Not cancelable, so the dialog closes only through the close button and its callback
        // always runs.
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    /**
     * Two-button variant used for delete confirmation: cancel dismisses without running the
     * callback, and back can still dismiss it because setCancelable is left at its default.
     */
    private void showTipDialog(String title, String tip, final TipCallBack callBack) {
        // Unlike the one-button version, this does not dismiss an earlier tipDialog before
        // replacing the field.
        tipDialog = new Dialog(context, R.style.matchDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.tip_dialog_layout, null);//获取自定义布局
        TextView title1 = view.findViewById(R.id.title);
        title1.setText(title);
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(tip);
        view.findViewById(R.id.cancelTV).setOnClickListener(v -> tipDialog.dismiss());
        view.findViewById(R.id.confirmTV).setOnClickListener(v -> {
            callBack.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    //获取选择的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the row unchanged and sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        int index;
        switch (requestCode) {
            case RELATIONSHIP:
                // The row index comes back in the "POSITION" extra and defaults to 0. The
                // relationship picker returns its value under "info", the phone editor under
                // "PHONE", and the text editors under "MSG".
                index = data.getIntExtra("POSITION", 0);
                list.get(index).setRelationship(data.getStringExtra("info"));
                // Each accepted edit is pushed to the server at once through commit, so a row is
                // saved as soon as its fields pass the check.
                commit(index);
                break;
            case NAME:
                index = data.getIntExtra("POSITION", 0);
                list.get(index).setName(data.getStringExtra("MSG"));
                commit(index);
                break;
            case WORKUNIT:
                index = data.getIntExtra("POSITION", 0);
                list.get(index).setOrganization(data.getStringExtra("MSG"));
                commit(index);
                break;
            case POSITION:
                index = data.getIntExtra("POSITION", 0);
                list.get(index).setJob(data.getStringExtra("MSG"));
                commit(index);
                break;
            case CONTACT:
                index = data.getIntExtra("POSITION", 0);
                list.get(index).setPhone(data.getStringExtra("PHONE"));
                commit(index);
                break;
        }
    }

    /**
     * 关系
     */
    public void setRelationship(int position) {
        // Builds the 13 relationship choices, coded "1" to "13" with their labels, and opens
        // LoopViewActivity with the row position. The chosen value returns under the "info" extra
        // to the RELATIONSHIP case.
        AllBean.Mydata model = new AllBean.Mydata();
        List<AllBean.txt_list> txt_list = new ArrayList<>();
        AllBean.txt_list allBean = new AllBean.txt_list();
        allBean.setTxt_one("1");
        allBean.setTxt_two("爷爷");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("2");
        allBean.setTxt_two("奶奶");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("3");
        allBean.setTxt_two("外公");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("4");
        allBean.setTxt_two("外婆");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("5");
        allBean.setTxt_two("爸爸");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("6");
        allBean.setTxt_two("妈妈");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("7");
        allBean.setTxt_two("叔叔");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("8");
        allBean.setTxt_two("伯伯");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("9");
        allBean.setTxt_two("姑姑");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("10");
        allBean.setTxt_two("阿姨");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("11");
        allBean.setTxt_two("舅舅");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("12");
        allBean.setTxt_two("养父");
        txt_list.add(allBean);
        allBean = new AllBean.txt_list();
        allBean.setTxt_one("13");
        allBean.setTxt_two("养母");
        txt_list.add(allBean);
        model.setTxt_list(txt_list);
        Intent intent = new Intent(this, LoopViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LoopViewActivity.DATA, model);
        // The row index is autoboxed to an Integer so it can travel as a Serializable extra.
        bundle.putSerializable(LoopViewActivity.POSITION, position);
        intent.putExtras(bundle);
        startActivityForResult(intent, RELATIONSHIP);
    }

    /**
     * 姓名
     */
    public void setName(int position) {
        // Passes the current value, a title, the row index and the NAME request code; the edited
        // text returns under "MSG".
        InputTextActivity.StartActivityForResult(this, list.get(position).getName(), "姓名", position, NAME);
    }

    /**
     * 工作单位
     */
    public void setWorkUnit(int position) {
        InputTextActivity.StartActivityForResult(this, list.get(position).getOrganization(), "工作单位", position, WORKUNIT);
    }

    /**
     * 职务
     */
    public void setPosition(int position) {
        InputTextActivity.StartActivityForResult(this, list.get(position).getJob(), "职务", position, POSITION);
    }

    /**
     * 联系方式
     */
    public void setContact(int position) {
        // Uses the phone editor rather than the text editor; its result returns under "PHONE".
        InputPhoneActivity.StartActivityForResult(this, list.get(position).getPhone(), "联系方式", position, CONTACT);
    }

    public void setDelListener(final int position) {
        // A blank row has an empty name, so the prompt then shows no name.
        showTipDialog("提示", "确定删除 " + list.get(position).getName() + "？", new TipCallBack() {
            @Override
            public void confirm() {
                // A row confirmed by the server is deleted remotely (op 3) and removed only when
                // the reply succeeds; an unsaved row is removed locally at once.
                if (list.get(position).isComplete()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "3");
                    map.put("stuid", list.get(position).getStuid());
                    map.put("schoolid", list.get(position).getSchoolid());
                    map.put("id", String.valueOf(list.get(position).getId()));
                    presenterImp.getDataFromServiceUrl(position + ":" + 3, "http://welcome-server.example/welcome/", "parent", map);
                } else {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void OnFailReload() {
        getDataFromService();
    }

    /**
     * Launches this screen for a result; the caller receives RESULT_OK after the user commits and
     * confirms the final dialog.
     */
    public static void StartActivityForResult(Activity activity, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, ParentInfoActivity.class);
        activity.startActivityForResult(intent, code);
    }
}
