/*
 * Hosts a multi-step flow in which at most one of four fragments is visible in the container at a
 * time. setTabSelection creates each fragment, with a tag, the first time its step is chosen, and
 * after that only hides and shows it. restoreFragments looks fragments up by tag, so ones still
 * held by the fragment manager are reused. The starting step comes from the launching intent, and
 * toNextStep and toFinisn let other code switch steps or close the screen.
 */
package com.dramemex.chunfeng.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.fragment.GreenChannelDisplayFragment;
import com.dramemex.chunfeng.ui.fragment.GreenChannelInformationFragment;
import com.dramemex.chunfeng.ui.fragment.GreenChannelParentFragment;
import com.dramemex.chunfeng.ui.fragment.GreenChannelTipFragment;

public class GreenChannelActivity extends BaseActivity {

    /**
     * Step indices accepted by setTabSelection and toNextStep. Each one maps to one fragment field
     * and one tag.
     */
    public final static int TIP = 0;
    public final static int INFORMATION = 1;
    public final static int PARENT = 2;
    public final static int DISPLAY = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each field stays null until its step is first shown or found by tag. Every non-null one is
     * hidden on each switch.
     */
    private GreenChannelTipFragment tipFragment = null;
    private GreenChannelInformationFragment informationFragment = null;
    private GreenChannelParentFragment parentFragment = null;
    private GreenChannelDisplayFragment displayFragment = null;
    /**
     * Intent extra key. StartActivity always writes it, and StartActivityForResult never does.
     */
    private static String ISFINISH = "ISFINISH";

    /**
     * 外界调用方法
     *
     * @param activity
     */
    public static void StartActivityForResult(Activity activity, int code) {
        // No extra is added here, so initData opens the TIP step.
        Intent intent = new Intent();
        intent.setClass(activity, GreenChannelActivity.class);
        activity.startActivityForResult(intent, code);
    }

    /**
     * 外界调用方法
     *
     * @param activity
     */
    public static void StartActivity(Activity activity, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, GreenChannelActivity.class);
        intent.putExtra(ISFINISH, isFinish);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        tvTitle.setText("绿色通道");
        // A missing extra and a false value both lead to TIP. Only an explicit true opens DISPLAY.
        if (getIntent().hasExtra(ISFINISH)) {
            if (getIntent().getBooleanExtra(ISFINISH, false)) {
                setTabSelection(DISPLAY);
            } else {
                setTabSelection(TIP);
            }
        } else {
            setTabSelection(TIP);
        }

    }

    @Override
    public void initListener() {

    }


    /**
     * Delegates to setTabSelection. An index outside 0 to 3 hides every step and shows none.
     */
    public void toNextStep(int index) {
        setTabSelection(index);
    }

    public void toFinisn() {
        finish();
    }


    private void setTabSelection(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Restoring must come before hiding. After the activity is recreated, the fields are null
        // while the manager still holds the tagged fragments. Without the lookup, those fragments
        // would stay visible underneath a newly added duplicate.
        restoreFragments();
        hideFragments(fragmentTransaction);
        switch (index) {
            case TIP:
                // The first visit adds the fragment with a tag that matches restoreFragments.
                // Later visits only show the existing fragment, so its state is kept.
                if (tipFragment == null) {
                    tipFragment = new GreenChannelTipFragment();
                    fragmentTransaction.add(R.id.contenter, tipFragment, "TIP");
                } else {
                    fragmentTransaction.show(tipFragment);
                }
                break;
            case INFORMATION:
                if (informationFragment == null) {
                    informationFragment = new GreenChannelInformationFragment();
                    fragmentTransaction.add(R.id.contenter, informationFragment, "INFORMATION");
                } else {
                    fragmentTransaction.show(informationFragment);
                }
                break;
            case PARENT:
                if (parentFragment == null) {
                    parentFragment = new GreenChannelParentFragment();
                    fragmentTransaction.add(R.id.contenter, parentFragment, "PARENT");
                } else {
                    fragmentTransaction.show(parentFragment);
                }
                break;
            case DISPLAY:
                if (displayFragment == null) {
                    displayFragment = new GreenChannelDisplayFragment();
                    fragmentTransaction.add(R.id.contenter, displayFragment, "DISPLAY");
                } else {
                    fragmentTransaction.show(displayFragment);
                }
                break;
            default:
                break;
        }
        // A single commit applies the hiding and the showing together, with the fade transition.
        fragmentTransaction.commit();
    }


    private void restoreFragments() {
        if (tipFragment == null) {
            // Only null fields are looked up, so a fragment already held is never replaced. A tag
            // that is not found leaves the field null.
            tipFragment = (GreenChannelTipFragment) getSupportFragmentManager().findFragmentByTag("TIP");
        }
        if (informationFragment == null) {
            informationFragment = (GreenChannelInformationFragment) getSupportFragmentManager().findFragmentByTag("INFORMATION");
        }
        if (parentFragment == null) {
            parentFragment = (GreenChannelParentFragment) getSupportFragmentManager().findFragmentByTag("PARENT");
        }
        if (displayFragment == null) {
            displayFragment = (GreenChannelDisplayFragment) getSupportFragmentManager().findFragmentByTag("DISPLAY");
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip steps that have never been created.
        if (tipFragment != null) {
            transaction.hide(tipFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (parentFragment != null) {
            transaction.hide(parentFragment);
        }
        if (displayFragment != null) {
            transaction.hide(displayFragment);
        }
    }

    /**
     * 网络成功返回
     *
     * @param url
     * @param what
     * @param object
     */
    @Override
    public void httpOnResponse(String url, String what, Object object) {

    }

    /**
     * This class makes no requests of its own, so the network callbacks are left empty.
     */
    @Override
    public void httpOnBefore(String url, String what) {

    }

    @Override
    public void httpOnErrore(String url, String what, Exception e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greenchannel;
    }

    /**
     * The presenter passed in is ignored.
     */
    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }
}
