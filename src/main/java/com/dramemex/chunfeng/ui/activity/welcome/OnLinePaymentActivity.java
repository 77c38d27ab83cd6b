/*
 * Shows the student's list of fee items, lets some rows be adjusted through child screens, keeps a
 * running total and starts payment. initData builds the list and calls getDataFromService. The
 * payList response fills list, sets totalSum, records each row's amount in amounts, and enables or
 * disables payment from the result state. Clicks on rows 1 to 3 show a tip dialog. Rows 4 to 7 act
 * only while isPayEnable is true: they either open the dormitory screen or fetch a price list
 * whose response opens the explain screen. onActivityResult writes a returned amount into its row
 * and re-sums amounts, and a PAY_RESULT success finishes with RESULT_OK.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.OnLinePayTypeBean;
import com.dramemex.chunfeng.commmon.bean.OnLinepaymentBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.UIHelper;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.persenter.PresenterImp;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.OnLinePaymentAdapter;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*************
 * 掌上迎新缴费界面
 ***********/

public class OnLinePaymentActivity extends BaseActivity implements BaseActivity.OnFailReloadLinstener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.bt_payment)
    Button btPayment;

    private Contract.PresenterInf presenterImp;

    /**
     * Request codes for the child screens, which onActivityResult routes on, so each must stay
     * distinct. DORMITORY through MEDICAL share the amount-update path, and PAY_RESULT ends this
     * screen.
     */
    private final int DORMITORY = 17;//宿舍费
    private final int INSURANCE = 18;//保险费
    private final int ALIMONY = 19;//生活用品费
    private final int MEDICAL = 20;//医疗保险费
    private final int PAY_RESULT = 21;//签约支付


    private OnLinePaymentAdapter adapter;

    /**
     * Set true only when a payList response reports an unpaid state. It is reset to false at the
     * start of each reload, so rows 4 to 7 ignore clicks until fresh data arrives.
     */
    private boolean isPayEnable = false;//是否允许支付

    /**
     * Starts as the server's total from payList, then is recomputed as the sum of amounts after a
     * child screen returns a new row amount. It is the sum handed to the payment screen.
     */
    private int totalSum = 0;//支付总额
    /**
     * Maps row index to amount. It is filled from the list's counts on each payList response and
     * cleared when a payList request starts. Later updates only replace keys already present, so
     * an amount returned for an index outside the loaded list does not enter the total.
     */
    private HashMap<Integer, Integer> amounts = new HashMap<>();


    /**
     * Opens this screen for a result. The caller gets RESULT_OK only through the PAY_RESULT path
     * in onActivityResult.
     */
    public static void StartActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, OnLinePaymentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        presenterImp = new PresenterImp(this);
        tvTitle.setText("缴费用");

        setFailReloadListener(this);

        // Payment stays disabled until a payList response sets the button state.
        btPayment.setEnabled(false);

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Uses the margin_edge_20 dimension in pixels as the row inset; see SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.margin_edge_20)));

        // The adapter holds the same list instance that responses clear and refill, so
        // notifyDataSetChanged is enough to redraw after each change.
        adapter = new OnLinePaymentAdapter(R.layout.adapter_onlinepayment, list);
        recyclerView.setAdapter(adapter);

        getDataFromService();
    }

    /**
     * Requests the fee list with the student and school ids saved in SPUtils, using a null tag.
     * The fail-reload hook also calls this, and clearing isPayEnable first blocks the payable rows
     * until the response arrives.
     */
    private void getDataFromService() {
        isPayEnable = false;

        HashMap<String, String> params = new HashMap<>();
        params.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
        params.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));
        presenterImp.getDataFromServiceUrl(null, "https://api.example/welcome/", "payList", params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinepayment;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows are matched only by index, so the server's item order decides which action
                // each row gets. Position 0 and any position above 7 do nothing.
                OnLinepaymentBean.ResultBean.OrderListBean dataBean = list.get(position);
                LogUtils.d("点击位置：" + position, new Gson().toJson(dataBean));

                // Rows 1 to 3 only show information. Their callbacks are empty, so closing the
                // dialog just dismisses it.
                if (position == 1) {
                    showTipDialog(UIHelper.getString(R.string.pay_price_peo, dataBean.getCount()), "军训期间伙食费及装备费", new TipCallBack() {
                        @Override
                        public void confirm() {

                        }
                    });
                } else if (position == 2) {
                    showTipDialog(UIHelper.getString(R.string.pay_price_peo, dataBean.getCount()), "新生入学体检费", new TipCallBack() {
                        @Override
                        public void confirm() {

                        }
                    });
                } else if (position == 3) {
                    showTipDialog(UIHelper.getString(R.string.pay_price_year, dataBean.getCount()), "书本讲义作业本费，每学年结束后 多退少补，详见收费明细表", new TipCallBack() {
                        @Override
                        public void confirm() {

                        }
                    });

                } else if (isPayEnable && position == 4) {

                    // Dormitory fees are chosen in their own screen, which is given the row
                    // position; its result comes back under DORMITORY.
                    DormitoryFeeActivity.StartActivityForResult(OnLinePaymentActivity.this, position, DORMITORY);

                } else if (isPayEnable && position == 5) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    params.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));

                    // The row position goes out as the tag string, so httpOnResponse can put it
                    // into the data map for the child screen. For example, tag "5" becomes
                    // position 5.
                    presenterImp.getDataFromServiceUrl(String.valueOf(position), "https://api.example/welcome/", "baoxianPayList", params);

                } else if (isPayEnable && position == 6) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    params.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));

                    presenterImp.getDataFromServiceUrl(String.valueOf(position), "https://api.example/welcome/", "shenghuoyongpinPayList", params);

                } else if (isPayEnable && position == 7) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("stuid", SPUtils.getInstance().getString("welcome_stuid"));
                    params.put("schoolid", SPUtils.getInstance().getString("welcome_schoolid"));

                    presenterImp.getDataFromServiceUrl(String.valueOf(position), "https://api.example/welcome/", "yiliaobaoxianPayList", params);
                }
            }
        });
    }

    @OnClick(R.id.bt_payment)
    public void onViewClicked() {

        // Passes totalSum as it stands, including amounts changed by child screens.
        WelPayActivity.StartActivityForResult(OnLinePaymentActivity.this, totalSum, PAY_RESULT);

    }

    /**
     * Dispatches successful responses by api name. payList rebuilds the list, the total and the
     * button state. The three price-list apis each build a map of title, position, explain and
     * amount, then open the explain screen with their own request code. Cast or data errors are
     * caught, logged and shown as a toast, and only payList failures also add the retry view.
     */
    @Override
    public void httpOnResponse(String tag, String api, Object o) {
        if (isShowingLoadingView())
            dismissLoadingView();

        switch (api) {
            case "payList":
                removeFailedView();
                try {
                    OnLinepaymentBean responseBean = (OnLinepaymentBean) o;
                    // A false isXeach is handled like a failed request and shows the retry view.
                    if (responseBean.isXeach()) {
                        OnLinepaymentBean.ResultBean resultBean = responseBean.getResult();
                        totalSum = resultBean.getCount();
                        tvTotal.setText(totalSum > 0 ? "¥" + String.valueOf(totalSum) : "");

                        // State 1 locks payment: the button turns gray and is disabled, and rows 4
                        // to 7 stop responding. Any other state enables payment.
                        if (resultBean.getState() == 1) {//表示已经缴费完毕
                            btPayment.setText("已缴纳");
                            btPayment.setEnabled(false);
                            btPayment.setBackgroundResource(R.color.gray_n);
                            isPayEnable = false;

                        } else {
                            btPayment.setText("缴费");
                            btPayment.setEnabled(true);
                            btPayment.setBackgroundResource(R.color.green2);
                            isPayEnable = true;
                        }

                        list.clear();
                        list.addAll(resultBean.getOrderList());
                        adapter.notifyDataSetChanged();

                        // Amounts are keyed by row index. For example, counts [0, 300, 150] give
                        // {0=0, 1=300, 2=150}, the same indexes that onActivityResult later
                        // receives.
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            amounts.put(i, list.get(i).getCount());
                        }
                    } else {
                        showToast("获取缴费信息失败,请重试!");
                        addFailedView();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取掌上迎新缴费列表失败", e);
                    showToast("获取缴费信息失败,请重试!");
                    addFailedView();
                }

                break;
            case "baoxianPayList":
                try {
                    OnLinePayTypeBean payBean = (OnLinePayTypeBean) o;
                    if (payBean.isXeach()) {
                        List<OnLinePayTypeBean.ResultBean> result_list = payBean.getResult();
                        if (!result_list.isEmpty()) {

                            HashMap<String, Object> dataMap = new HashMap<String, Object>();
                            dataMap.put("title", "保险费");
                            dataMap.put("position", Integer.valueOf(tag));

                            // Picks the price entry whose type equals the stored welcome_quality,
                            // which defaults to -1. Entry 0 is tried first, then entry 1. A
                            // quality of 1 gives the four-year wording, and any other matching
                            // quality gives the three-year wording. For example, quality 2
                            // matching entry 1 with count 80 gives that entry's name plus "80" and
                            // the three-year suffix, with amount 80. No match gives an empty
                            // explain and amount 0.
                            if (result_list.size() > 0 && SPUtils.getInstance().getInt("welcome_quality", -1) == result_list.get(0).getType()) {
                                if (SPUtils.getInstance().getInt("welcome_quality", -1) == 1) {
                                    dataMap.put("explain", result_list.get(0).getName() + result_list.get(0).getCount() + "元/人（保四年）");
                                    dataMap.put("amount", result_list.get(0).getCount());
                                } else {
                                    dataMap.put("explain", result_list.get(0).getName() + result_list.get(0).getCount() + "元/人（保三年）");
                                    dataMap.put("amount", result_list.get(0).getCount());
                                }
                            } else if (result_list.size() > 1 && SPUtils.getInstance().getInt("welcome_quality", -1) == result_list.get(1).getType()) {
                                if (SPUtils.getInstance().getInt("welcome_quality", -1) == 1) {
                                    dataMap.put("explain", result_list.get(1).getName() + result_list.get(1).getCount() + "元/人（保四年）");
                                    dataMap.put("amount", result_list.get(1).getCount());
                                } else {
                                    dataMap.put("explain", result_list.get(1).getName() + result_list.get(1).getCount() + "元/人（保三年）");
                                    dataMap.put("amount", result_list.get(1).getCount());
                                }
                            } else {
                                dataMap.put("explain", "");
                                dataMap.put("amount", 0);
                            }

                            OnLinePaymentExplainActivity.StartActivityForResult(OnLinePaymentActivity.this, dataMap, INSURANCE);
                        } else {
                            showToast("获取缴费信息失败,请重试!");
                        }
                    } else {
                        showToast("获取缴费信息失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新获取保险价格失败", e);
                    showToast("获取缴费信息失败,请重试!");
                }

                break;
            case "shenghuoyongpinPayList":
                try {
                    OnLinePayTypeBean payBean = (OnLinePayTypeBean) o;
                    if (payBean.isXeach()) {
                        List<OnLinePayTypeBean.ResultBean> result_list = payBean.getResult();
                        if (!result_list.isEmpty()) {

                            HashMap<String, Object> dataMap = new HashMap<String, Object>();
                            dataMap.put("title", "生活用品费");
                            dataMap.put("position", Integer.valueOf(tag));
                            // Only the first result entry is used. Its detail text becomes the
                            // explanation and its count the amount.
                            dataMap.put("explain", result_list.get(0).getDetail());
                            dataMap.put("amount", result_list.get(0).getCount());

                            OnLinePaymentExplainActivity.StartActivityForResult(OnLinePaymentActivity.this, dataMap, ALIMONY);
                        } else {
                            showToast("获取缴费信息失败,请重试!");
                        }
                    } else {
                        showToast("获取缴费信息失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新获取生活用品价格失败", e);
                    showToast("获取缴费信息失败,请重试!");
                }

                break;
            case "yiliaobaoxianPayList":
                try {
                    OnLinePayTypeBean payBean = (OnLinePayTypeBean) o;
                    if (payBean.isXeach()) {
                        List<OnLinePayTypeBean.ResultBean> result_list = payBean.getResult();
                        if (!result_list.isEmpty()) {

                            HashMap<String, Object> dataMap = new HashMap<String, Object>();
                            dataMap.put("title", "医疗保险费");
                            dataMap.put("position", Integer.valueOf(tag));
                            // Same shape as the daily-goods case: the first entry's detail and
                            // count.
                            dataMap.put("explain", result_list.get(0).getDetail());
                            dataMap.put("amount", result_list.get(0).getCount());
                            OnLinePaymentExplainActivity.StartActivityForResult(OnLinePaymentActivity.this, dataMap, MEDICAL);
                        } else {
                            showToast("获取缴费信息失败,请重试!");
                        }
                    } else {
                        showToast("获取缴费信息失败,请重试!");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "掌上迎新获取医疗保险价格失败", e);
                    showToast("获取缴费信息失败,请重试!");
                }

                break;
        }
    }

    /**
     * Shows the loading view if it is not already up. For payList it also clears amounts, so only
     * the new list's rows are summed later.
     */
    @Override
    public void httpOnBefore(String tag, String api) {
        if (!isShowingLoadingView())
            showLoadingView();

        switch (api) {
            case "payList":
                amounts.clear();

                break;
        }
    }

    /**
     * On network failure only payList adds the retry view. The other requests show the toast and
     * leave the current list as it was.
     */
    @Override
    public void httpOnErrore(String tag, String api, Exception e) {
        e.printStackTrace();

        dismissLoadingView();

        showToast("网络连接失败,请重试!");

        switch (api) {
            case "payList":
                addFailedView();

                break;
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
        this.presenterImp = presenter;
    }

    /**
     * Handles results from child screens and ignores anything other than RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case DORMITORY:
            case INSURANCE:
            case ALIMONY:
            case MEDICAL:
                // Expects the result intent to carry the row position and the new amount. The
                // row's count is replaced and the total is rebuilt from amounts. Example: with
                // amounts {4=1200, 5=0, 6=300}, an insurance result of position 5 and amount 150
                // gives totalSum 1650.
                int position = data.getIntExtra("position", -1);
                int num = data.getIntExtra("amount", 0);
                list.get(position).setCount(num);
                adapter.notifyDataSetChanged();

                if (amounts.containsKey(position))
                    amounts.put(position, num);

                totalSum = 0;
                Iterator<Map.Entry<Integer, Integer>> iterator = amounts.entrySet().iterator();
                while (iterator.hasNext()) {
                    totalSum = totalSum + iterator.next().getValue();
                }

                tvTotal.setText(totalSum > 0 ? "¥" + String.valueOf(totalSum) : "");

                break;

            // A finished payment passes RESULT_OK back to the opener and closes this screen.
            case PAY_RESULT:
                Utils.showToast(this, "支付完成!");
                setResult(RESULT_OK);
                finish();

                break;
        }
    }


    //列表项间距装饰类
    protected class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel inset applied to the left and right of every row.
         */
        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = mSpace;
            outRect.left = mSpace;
            outRect.bottom = 0;

            // Only the adapter's first row gets top space. Rows have no bottom space, so the list
            // is padded from above while rows stack with no vertical gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Holds the latest tip dialog so the close button's listener can dismiss it.
     */
    private Dialog tipDialog = null;
    /**
     * Rows shown by the adapter. It is declared here but is ready by initData, because field
     * initializers run when the activity is constructed.
     */
    private List<OnLinepaymentBean.ResultBean.OrderListBean> list = new ArrayList<>();
    /**
     * Builds a non-cancelable dialog with a price line and a tip text. Since back-press cancel is
     * off, the close button is the way out: it runs the callback and then dismisses the dialog.
     */
    private void showTipDialog(String title, String tips, final TipCallBack back) {
        tipDialog = new Dialog(context, R.style.my_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.onlinepay_dialog_layout, null);
        TextView price = (TextView) view.findViewById(R.id.price);
        price.setText(title);
        TextView tip = (TextView) view.findViewById(R.id.tips);
        tip.setText(tips);
        view.findViewById(R.id.close).setOnClickListener((v) -> {
            back.confirm();
            tipDialog.dismiss();
        });
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        tipDialog.show();
    }

    private interface TipCallBack {
        void confirm();
    }

    /**
     * Retry hook registered in initData; it reruns the full list request.
     */
    @Override
    public void OnFailReload() {
        getDataFromService();
    }
}
