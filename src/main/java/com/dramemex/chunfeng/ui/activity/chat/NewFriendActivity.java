/*
 * Lists incoming friend requests and passes each undecided one to ManageFriendActivity.
 * requestAdds is filled from the DATA extra and is the same list NewFriendAdapter displays, so
 * changing an entry's state and calling notifyDataSetChanged refreshes its row. When
 * ManageFriendActivity returns, the matching entry is marked "1" after an accept or "0" after a
 * decline, and that mark also blocks further clicks on it. The outcome is passed on as this
 * activity's own result. An accept also posts sticky EventBus events carrying readHistroyMessage
 * and getContactList.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.eventbus.EventTypeString;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.socket.entity.VFMessage;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.dramemex.chunfeng.ui.adapter.NewFriendAdapter;
import com.dramemex.chunfeng.ui.weight.EmptyRecyclerView;
import com.dramemex.chunfeng.ui.weight.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseActivity {
    public final static String DATA = "DATA";
    /**
     * Request code used when starting ManageFriendActivity; onActivityResult acts only on this
     * code.
     */
    private final int FRIEND_REFRESH = 0x12;
    /**
     * Shared with the adapter by reference. Entries are changed in place and the list object is
     * never reassigned, so the adapter always sees the current data.
     */
    private List<VFMessage.Result.RequestAdd> requestAdds = new ArrayList<>();
    private NewFriendAdapter adapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    @Override
    public void initData() {
        tvTitle.setText("新的朋友");
        // Without DATA the list simply stays empty.
        if (getIntent().hasExtra(DATA)) {
            requestAdds.clear();
            requestAdds.addAll((List<VFMessage.Result.RequestAdd>) getIntent().getSerializableExtra(DATA));
        }
        // The empty view is added beside the RecyclerView in its parent, filling it and centred,
        // and then passed to setEmptyView.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ((ViewGroup) recyclerView.getParent()).addView(emptyView, params);
        recyclerView.setEmptyView(emptyView);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_3dp)));
        // The adapter receives requestAdds itself, not a copy, which is why later setState calls
        // show up after notifyDataSetChanged.
        adapter = new NewFriendAdapter(R.layout.adapter_messagechild, requestAdds);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Needs adapter, which initData creates, so initData must have run before this.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // "0" and "1" are the states this class writes after a decision, so a decided
                // request cannot be reopened. A null state or any other value opens the manage
                // screen.
                if (requestAdds.get(position).getState()!=null&&(requestAdds.get(position).getState().equals("0")||requestAdds.get(position).getState().equals("1"))){
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putSerializable(ManageFriendActivity.REQUEST_DATA,(Serializable) requestAdds.get(position));
                // The answer comes back in onActivityResult under FRIEND_REFRESH.
                ManageFriendActivity.StartActivityForResult(NewFriendActivity.this,bundle,FRIEND_REFRESH);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pressing back, or leaving after a failed send, gives a code other than RESULT_OK, so the
        // list is left unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FRIEND_REFRESH:
                if (data.getBooleanExtra("STATE",false)){
                    EventTypeString eventTypeString = new EventTypeString();
                    eventTypeString.setMessage("readHistroyMessage");
                    EventBus.getDefault().postSticky(eventTypeString);
                    //刷新好友列表
                    EventTypeString eventTypeString1 = new EventTypeString();
                    eventTypeString1.setMessage("getContactList");
                    EventBus.getDefault().postSticky(eventTypeString1);
                    // Only the first entry whose userId equals USERID is updated. Example:
                    // accepting user 42 sets that entry to "1", and its row then ignores clicks.
                    for (VFMessage.Result.RequestAdd requestAdd:requestAdds){
                        if (requestAdd.getUserId()==data.getIntExtra("USERID",-1)){
                            requestAdd.setState("1");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    // setResult does not close this screen. The result is delivered when it
                    // finishes, and each later decision overwrites it, so the caller sees only the
                    // last one.
                    Intent intent=new Intent();
                    intent.putExtra("STATE",true);
                    intent.putExtra("USERID",data.getIntExtra("USERID",-1));
                    setResult(RESULT_OK,intent);
                }else {
                    // Decline path: the matching entry is marked "0" and the result carries STATE
                    // false.
                    for (VFMessage.Result.RequestAdd requestAdd:requestAdds){
                        if (requestAdd.getUserId()==data.getIntExtra("USERID",-1)){
                            requestAdd.setState("0");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    Intent intent=new Intent();
                    intent.putExtra("STATE",false);
                    intent.putExtra("USERID",data.getIntExtra("USERID",-1));
                    setResult(RESULT_OK,intent);
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_newfriend;
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {

    }

    @Override
    public void httpOnBefore(String requestUrl, String requestCode) {

    }

    @Override
    public void httpOnResponse(String requestUrl, String response, Object requestCode) {

    }

    @Override
    public void httpOnErrore(String requestUrl, String requestCode, Exception e) {

    }

}
