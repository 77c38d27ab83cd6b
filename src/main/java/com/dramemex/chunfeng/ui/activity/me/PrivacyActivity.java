/*
 * Privacy settings screen. The health-tracking and sport-ranking switches are restored from
 * SPUtils and written back to it. Ranking is tied to tracking: turning tracking on or off sets
 * ranking to the same state, and ranking cannot be changed while tracking is off. Clicks on the
 * other rows either open BlackListActivity or AddTypeActivity, show a placeholder toast, or flip
 * the add and recommend switches.
 */
package com.dramemex.chunfeng.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.suke.widget.SwitchButton;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button_motion)
    SwitchButton switchButtonMotion;
    @BindView(R.id.switch_button_sport_raning)
    SwitchButton switchButtonSportRaning;
    @BindView(R.id.switch_button_add)
    SwitchButton switchButtonAdd;
    @BindView(R.id.switch_button_recommend)
    SwitchButton switchButtonRecommend;
    @BindView(R.id.rl_sport_ranking)
    RelativeLayout rlSportRanking;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }


    @Override
    public void initData() {
        tvTitle.setText("隐私");
        //健康追踪
        switchButtonMotion.setChecked(SPUtils.getInstance().getBoolean("step", true));
        //运动排行
        switchButtonSportRaning.setChecked(SPUtils.getInstance().getBoolean("sport_raning", true));
        // The listeners are attached only after the saved states are applied, so restoring them
        // writes nothing back.
        initListener();
    }

    @Override
    public void initListener() {
        switchButtonMotion.setOnCheckedChangeListener((view, isChecked) -> {
            // Tracking writes both keys to the same value, then moves the ranking switch to match.
            SPUtils.getInstance().put("step", isChecked);
            SPUtils.getInstance().put("sport_raning", isChecked);
            switchButtonSportRaning.setChecked(isChecked);
        });
        switchButtonSportRaning.setOnTouchListener((view, event) -> {
            // Returning false lets the switch handle the touch. While tracking is off, returning
            // true swallows the touch so the switch can't change, and the toast explains why.
            if (switchButtonMotion.isChecked()) {
                return false;
            } else {
                showToast("请先打开健康追踪!");
                return true;
            }
        });
        switchButtonSportRaning.setOnCheckedChangeListener((view, isChecked) -> SPUtils.getInstance().put("sport_raning", isChecked));
    }

    @Override
    public void httpOnBefore(String tag, String httpTag) {

    }

    @Override
    public void httpOnResponse(String tag, String httpTag, Object successJson) {

    }

    @Override
    public void httpOnErrore(String tag, String tag2, Exception e) {

    }

    @OnClick({2131297124, 2131296929, 2131296930, 2131297130, 2131296978, 2131296936, 2131296991, 2131296955})
    public void onClick(View view) {
        // A row and its switch share a case, so a click on either flips the switch to the opposite
        // state; for example, a checked switch becomes unchecked.
        switch (view.getId()) {
            case R.id.rl_jurisdiction:
            case R.id.rl_trajectory:
                showToast("功能开发中...");
                break;
            case R.id.rl_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.rl_add:
            case R.id.switch_button_add:
                if (switchButtonAdd.isChecked()) {
                    switchButtonAdd.setChecked(false);
                } else {
                    switchButtonAdd.setChecked(true);
                }
                break;
            case R.id.rl_recommend:
            case R.id.switch_button_recommend:
                if (switchButtonRecommend.isChecked()) {
                    switchButtonRecommend.setChecked(false);
                } else {
                    switchButtonRecommend.setChecked(true);
                }
                break;
            case R.id.rl_addType:
                Intent intent = new Intent(this, AddTypeActivity.class);
              startActivity(intent);
                break;
        }
    }
}
