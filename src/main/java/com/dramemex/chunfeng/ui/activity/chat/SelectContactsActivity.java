/*
 * Lets the user pick contacts up to a limit and returns the picks. StartActivityForResult sends
 * the already chosen list and the limit. initData loads every contact from the local database into
 * list, marks those whose ID matches a passed one, copies them into choiceList, then sorts. Item
 * taps toggle a contact in choiceList, the side bar jumps to a letter, and the search box filters
 * what the adapter shows. The right-hand button returns choiceList as the SELECT result. list and
 * choiceList share the same bean objects, so a bean's choice flag and its membership in choiceList
 * change together.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.bean.ContactBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.SortUtils;
import com.dramemex.chunfeng.commmon.utils.chat.ContactsUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.ChoiceFriendAdapter;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;
import com.dramemex.chunfeng.ui.weight.contacts.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择提醒谁看（发布圈子时@好友），返回选中的联系人列表
 */
public class SelectContactsActivity extends BaseActivity {

    /**
     * Public because the caller reads the returned list under this same key.
     */
    public static final String SELECT = "SELECT";
    private static final String MAXSELECTNUM = "MAXSELECTNUM";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.re_tv_right)
    RelativeLayout reTvRight;
    @BindView(R.id.search_input)
    CustomEditText mSearchInput;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidrbar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mDialog;

    private List<ContactBean> choiceList = new ArrayList<>();
    private List<ContactBean> list = new ArrayList<>();
    /**
     * Also the fallback when the intent carries no limit.
     */
    private int maxSelectNum = 10;
    private ChoiceFriendAdapter adapter;

    /**
     * @param choiceList 已选的联系人，进入时默认选中
     * @param max        最多可选人数
     */
    public static void StartActivityForResult(Activity activity, List<ContactBean> choiceList, int max, int requestCode) {
        Intent intent = new Intent(activity, SelectContactsActivity.class);
        // Copied into an ArrayList so the extra is Serializable, whatever List type the caller
        // passed.
        intent.putExtra(SELECT, new ArrayList<>(choiceList));
        intent.putExtra(MAXSELECTNUM, max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_establishgroup;
    }

    @Override
    public void initData() {
        tvTitle.setText("提醒谁看");
        reTvRight.setVisibility(View.VISIBLE);
        mSideBar.setTextView(mDialog);
        maxSelectNum = getIntent().getIntExtra(MAXSELECTNUM, 10);
        // Null when the activity was started without the SELECT extra; the loop below checks for
        // that.
        List<ContactBean> selected = (List<ContactBean>) getIntent().getSerializableExtra(SELECT);
        adapter = new ChoiceFriendAdapter(this, list);
        mListView.setAdapter(adapter);
        try {
            for (ContactsList contacts : ContactsUtils.getContactsLists()) {
                ContactBean bean = new ContactBean();
                bean.setId(contacts.getUserId());
                bean.setName(contacts.getUsername());
                bean.setUrl(contacts.getIcon());
                bean.setRoomId(contacts.getRoomId());
                bean.setMasterId(contacts.getMasterId());
                bean.setRemarkstate(contacts.getRemarkstate());
                bean.setRemarkname(contacts.getRemarkname());
                // The pinyin used for sorting and search comes from the remark name when
                // remarkstate is 1, otherwise from the username.
                bean.setPinyin(HanziToPinyin.getPinYin(contacts.getRemarkstate() == 1 ? contacts.getRemarkname() : contacts.getUsername()));
                bean.setContain(false);
                bean.setChoice(false);
                if (selected != null) {
                    for (ContactBean s : selected) {
                        if (s.getId() == bean.getId()) {
                            bean.setChoice(true);
                            // The fresh bean goes into choiceList, not the passed one, so the
                            // object in choiceList is the very one the list shows and toggles.
                            choiceList.add(bean);
                            break;
                        }
                    }
                }
                list.add(bean);
            }
            SortUtils.sortContacts(list);
        } catch (Exception e) {
            LogUtils.e(TAG, "数据库获取联系人失败!", e);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // Shows 确定 when nothing is chosen and, for example, 确定(3) when three contacts are chosen.
        tvRight.setText(choiceList.isEmpty() ? "确定" : String.format("%1$s%2$s%3$s", "确定(", choiceList.size(), ")"));
    }

    @Override
    public void initListener() {
        reTvRight.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Sends a copy of choiceList under SELECT with RESULT_OK, and the caller reads it in
            // onActivityResult.
            intent.putExtra(SELECT, (Serializable) new ArrayList<>(choiceList));
            setResult(RESULT_OK, intent);
            finish();
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            ContactBean bean = (ContactBean) adapter.getItem(position);
            if (bean.isChoice()) {
                choiceList.remove(bean);
                bean.setChoice(false);
            } else if (choiceList.size() >= maxSelectNum) {
                showToast("超过最大限制人数!");
                return;
            } else {
                choiceList.add(bean);
                bean.setChoice(true);
            }
            adapter.notifyDataSetChanged();
            showCount();
        });
        //字母检索框设置监听
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            // getPositionForSection gives -1 when no contact starts with that letter; the star and
            // arrow entries then jump to the top, and other letters do nothing.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            } else if (s.contains("☆") || s.contains("↑")) {
                mListView.setSelection(0);
            }
        });
        //搜索输入框添加文本监听
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches the remark name (only when remarkstate is 1), the name or the pinyin by
                // plain substring. An empty query matches every contact, which restores the full
                // list.
                List<ContactBean> found = new ArrayList<>();
                for (ContactBean bean : list) {
                    if ((bean.getRemarkstate() == 1 && bean.getRemarkname().contains(s)) || bean.getName().contains(s) || bean.getPinyin().contains(s)) {
                        found.add(bean);
                    }
                }
                adapter.refresh(found);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenterInf) {

    }

    @Override
    public void httpOnBefore(String type, String method) {

    }

    @Override
    public void httpOnResponse(String type, String method, Object response) {

    }

    @Override
    public void httpOnErrore(String type, String method, Exception e) {

    }
}
