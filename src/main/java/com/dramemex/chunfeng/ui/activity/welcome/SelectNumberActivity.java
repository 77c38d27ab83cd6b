/*
 * Runs a four-step number-selection flow inside one activity, showing one fragment at a time in
 * the R.id.contenter container. initData picks the first step from the ISFINISH extra: DISPLAY
 * when it is true, and TIP when it is false or absent. toNextStep stores a phone number and
 * switches steps, and toFinisn ends the activity, reporting RESULT_OK only when confirmed. Each
 * fragment is created on its first visit and afterwards only hidden and shown, so the same
 * instance is reused when a step is revisited.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.fragment.SelectNumberChoiceFragment;
import com.dramemex.chunfeng.ui.fragment.SelectNumberDisplayFragment;
import com.dramemex.chunfeng.ui.fragment.SelectNumberInformationFragment;
import com.dramemex.chunfeng.ui.fragment.SelectNumberTipFragment;

public class SelectNumberActivity extends BaseActivity  {

    /**
     * Step indexes accepted by setTabSelection; any other value reaches the default branch, so
     * every fragment stays hidden and none is shown.
     */
    public final static int TIP = 0;
    public final static int CHOICE = 1;
    public final static int INFORMATION = 2;
    public final static int DISPLAY = 3;
    /**
     * Intent extra key read in initData; it is private, so in this class only StartActivity puts
     * it on an intent.
     */
    private static String ISFINISH="ISFINISH";
    /**
     * Bundle key under which setTabSelection places phoneNum in the information fragment's
     * arguments; it is public so other classes can use the same key.
     */
    public  static String PHONE_NUM = "PHONE_NUM";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SelectNumberTipFragment tipFragment = null;//温馨提示
    private SelectNumberChoiceFragment choiceFragment = null;//选号码
    private SelectNumberInformationFragment informationFragment = null;//填写信息
    private SelectNumberDisplayFragment displayFragment = null;//信息展示

    /**
     * Number last passed to toNextStep, starting empty; the INFORMATION step attaches it to the
     * fragment's arguments only when Utils.isString accepts it.
     */
    private String phoneNum="";//手机号码
    /**
     * Uses startActivity, so no result reaches the caller even if toFinisn sets RESULT_OK;
     * isFinish set to true opens the flow directly on DISPLAY.
     */
    public static void  StartActivity(Activity activity,boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity,SelectNumberActivity.class);
        intent.putExtra(ISFINISH,isFinish);
        activity.startActivity(intent);
    }
    /**
     * Puts no ISFINISH extra, so initData starts at TIP; the caller sees RESULT_OK only if
     * toFinisn(true) runs, otherwise the platform's default RESULT_CANCELED.
     */
    public static void  StartActivityForResult(Activity activity,int REqUEST_CODE) {
        Intent intent = new Intent();
        intent.setClass(activity,SelectNumberActivity.class);
        activity.startActivityForResult(intent,REqUEST_CODE);
    }

    @Override
    public void initData() {
        tvTitle.setText("选号码");
        // A missing extra and a false one both lead to TIP, because getBooleanExtra also defaults
        // to false.
        if(getIntent().hasExtra(ISFINISH)){
            if (getIntent().getBooleanExtra(ISFINISH,false)) {
                setTabSelection(DISPLAY);
            }else {
                setTabSelection(TIP);
            }

        }else {
            setTabSelection(TIP);
        }
    }

    @Override
    public void httpOnResponse(String flag, @NonNull String apiName, @Nullable Object object) {

    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String flag, @NonNull String apiName) {

    }

    @Override
    public void httpOnErrore(@Nullable String flag, @NonNull String apiName, Exception code) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectnumber;
    }

    @Override
    public void initListener() {

    }
    /**
     * phoneNum is stored before switching so the INFORMATION case can read it; e.g.
     * toNextStep(INFORMATION, number) hands number to that fragment in its arguments.
     */
    public void toNextStep(int tabIndex,String phoneNum){
        this.phoneNum = phoneNum;
        setTabSelection(tabIndex);
    }
    /**
     * Without a true isSure no result is set, so a caller that used StartActivityForResult
     * receives RESULT_CANCELED.
     */
    public void toFinisn(boolean isSure){
        if (isSure) {
            setResult(RESULT_OK);
        }
        this.finish();
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示温馨提示，1表示选号码，2表示填写信息，3表示信息展示。
     */
    private void setTabSelection(int index) {

        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fade applies to every add, show and hide queued in this transaction, including the
        // hides from hideFragments.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The hides were queued first, so after this branch adds or shows one fragment, only that
        // fragment is visible.
        switch (index) {
            case TIP:
                // 当点击了温馨提示tab时
                if (tipFragment == null) {
                    // 如果TipFragment为空，则创建一个并添加到界面上
                    tipFragment = new SelectNumberTipFragment();
                    // Adding happens only on the first visit; the field then keeps the instance so
                    // later visits take the show branch.
                    transaction.add(R.id.contenter, tipFragment);
                } else {
                    // 如果TipFragment不为空，则直接将它显示出来
                    transaction.show(tipFragment);
                }
                break;
            case CHOICE:
                // 当点击了选号码tab时
                if (choiceFragment == null) {
                    // 如果choiceFragment为空，则创建一个并添加到界面上
                    choiceFragment = new SelectNumberChoiceFragment();
                    transaction.add(R.id.contenter, choiceFragment);
                } else {
                    // 如果choiceFragment不为空，则直接将它显示出来
                    transaction.show(choiceFragment);
                }
                break;
            case INFORMATION:
                // 当点击了填写信息tab时
                if (informationFragment == null) {
                    // 如果informationFragment为空，则创建一个并添加到界面上
                    informationFragment = new SelectNumberInformationFragment();
                    // With no accepted number the fragment is created with no arguments bundle at
                    // all, so it must cope with missing arguments.
                    if (Utils.isString(phoneNum)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PHONE_NUM, phoneNum);
                        informationFragment.setArguments(bundle);
                    }
                    transaction.add(R.id.contenter, informationFragment);
                } else {
                    // 如果informationFragment不为空，则直接将它显示出来
                    if (Utils.isString(phoneNum)) {
                        // A fresh bundle with the latest phoneNum replaces the arguments before
                        // the existing fragment is shown again.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PHONE_NUM, phoneNum);
                        informationFragment.setArguments(bundle);
                    }
                    transaction.show(informationFragment);
                }
                break;
            case DISPLAY:
                // 当点击了信息展示tab时
                if (displayFragment == null) {
                    // 如果displayFragment为空，则创建一个并添加到界面上
                    displayFragment = new SelectNumberDisplayFragment();
                    transaction.add(R.id.contenter, displayFragment);
                } else {
                    // 如果displayFragment不为空，则直接将它显示出来
                    transaction.show(displayFragment);
                }
                break;
            // An unknown index still commits the queued hides, leaving the container empty.
            default:
                break;
        }
        // commit schedules the transaction on the main thread's queue, so the fragments change
        // after this method returns, not during it.
        transaction.commit();
    }
    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each null check is needed because a fragment exists only after its step was visited
        // once, and hide needs an instance.
        if (tipFragment != null) {
            transaction.hide(tipFragment);
        }
        if (choiceFragment != null) {
            transaction.hide(choiceFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (displayFragment != null) {
            transaction.hide(displayFragment);
        }
    }
}
