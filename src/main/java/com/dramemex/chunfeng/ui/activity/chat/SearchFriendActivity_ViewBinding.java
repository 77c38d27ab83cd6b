/*
 * ButterKnife view binding: finds the three views in the given root and assigns them to the
 * activity's fields, and unbind clears them again.
 */
package com.dramemex.chunfeng.ui.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.LQRRecyclerView;
import com.dramemex.chunfeng.ui.weight.contacts.CustomEditText;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
        // With no root given, it searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
        this.target = target;
        // Throws if the view is missing or has the wrong type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", CustomEditText.class);
        target.recyclerView =Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LQRRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchFriendActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.searchInput = null;
        target.recyclerView = null;
    }
}
