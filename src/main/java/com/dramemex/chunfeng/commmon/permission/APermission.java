/*
 * Builds a permission request fluently through builder, setPermissions, setTipContent and
 * callBack, then request either reports success at once or hands itself to a headless
 * RequestFragment. The fragment asks the system and routes the grant results back to onResult.
 * onResult calls onPassed on a full grant; otherwise it asks onDenied and shows a settings dialog
 * unless the listener returns true. The activity must be a FragmentActivity, since request casts
 * it.
 */
package com.dramemex.chunfeng.commmon.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * 权限申请：已授权直接回调 onPassed，否则通过一个无界面的 Fragment 申请并接收结果
 */
public class APermission {

    private static final String FRAGMENT_TAG = "APermission";
    /**
     * The fragment uses this code to ignore permission results that belong to other requests.
     */
    private static final int REQUEST_CODE = 0x0AE1;

    private Activity activity;
    private String[] permissions;
    /**
     * Default dialog text, used unless setTipContent replaces it.
     */
    private String tipContent = "当前应用缺少必要权限，请前往设置中开启";
    private PermissionListener listener;

    private APermission(Activity activity) {
        this.activity = activity;
    }

    public static APermission builder(Activity activity) {
        return new APermission(activity);
    }

    public APermission setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public APermission setTipContent(String tipContent) {
        this.tipContent = tipContent;
        return this;
    }

    public APermission callBack(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        // A null or empty permission list counts as granted, so onPassed fires without asking.
        if (permissions == null || permissions.length == 0
                || PermissionUtil.hasSelfPermissions(activity, permissions)) {
            if (listener != null) {
                listener.onPassed();
            }
            return;
        }
        // A plain Activity that is not a FragmentActivity makes this cast throw
        // ClassCastException.
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Reusing the fragment found by tag keeps repeated requests from adding duplicate
        // fragments.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committing now attaches the fragment before request calls requestPermissions on it.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        // The fragment holds one pending request, so a second request before the result arrives
        // replaces the first.
        fragment.request(this);
    }

    private void onResult(int[] grantResults) {
        if (PermissionUtil.verifyPermissions(grantResults)) {
            if (listener != null) {
                listener.onPassed();
            }
            return;
        }
        //勾选了"不再询问"时 doNotNeverAskAgain 为 true
        boolean neverAsk = !PermissionUtil.shouldShowRequestPermissionRationale(activity, permissions);
        // A listener returning true from onDenied handles the denial itself and suppresses the
        // dialog.
        if (listener != null && listener.onDenied(neverAsk)) {
            return;
        }
        showTipDialog();
    }

    /**
     * 拒绝后提示用户去设置中开启
     */
    private void showTipDialog() {
        // Skips the dialog when the activity is closing, since a dialog cannot be shown on a
        // finishing window.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(tipContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's system details page, where the user can grant permissions
                    // by hand.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * 接收授权结果的 Fragment
     */
    public static class RequestFragment extends Fragment {
        private APermission pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the pending request across configuration changes such
            // as rotation.
            setRetainInstance(true);
        }

        void request(APermission permission) {
            pending = permission;
            requestPermissions(permission.permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE && pending != null) {
                APermission permission = pending;
                // Clearing pending before the callback means any repeated result for the same
                // request is ignored.
                pending = null;
                permission.onResult(grantResults);
            }
        }
    }
}
