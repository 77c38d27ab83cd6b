/*
 * Logs a stored user in through the login screen and follows what the home screen does next. It
 * waits for the chat socket to connect and checks the user id home stored for it. It also checks
 * that home started StepService with the login token. Then it logs out from the settings row,
 * confirms the dialog, and expects the login screen, a cleared login flag, a finishing home screen
 * and a closed socket.
 */
package com.dramemex.chunfeng.ui.activity.home;

import static com.dramemex.chunfeng.LoginSteps.click;
import static com.dramemex.chunfeng.LoginSteps.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.LoginSteps;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.socket.netty.manager.NettyClient;
import com.dramemex.chunfeng.ui.HomeStart;
import com.dramemex.chunfeng.ui.activity.LoginActivity;
import com.dramemex.chunfeng.ui.activity.jibu.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** After login home connects the IM socket and logs in on it, and starts step counting; logging out ends the socket. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void loginConnectsTheSocketAndLogoutEndsIt() throws Exception {
        // The user is added directly to the stub store so the login screen can authenticate
        // against it.
        Store.User u = TestBackend.server().store.addUser("yara", "secret1", "15800000801", "");
        Activity home = LoginSteps.logIn("yara", "secret1");
        TestBackend.idleUntil(() -> NettyClient.getInstance().isConnect()); // home stores the user id before the socket connects
        assertEquals(u.id, SPUtils.getInstance().getInt("socket_userid", -1));
        // The step service is the next service started, and home passes the stored token to it as
        // an extra.
        Intent step = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StepService.class.getName(), step.getComponent().getClassName());
        assertEquals(SPUtils.getInstance().getString("token"), step.getStringExtra("token"));

        Activity set = HomeStart.meRow((HomeActivity) home, R.id.rlSet);
        click(set, R.id.btLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logout only takes effect after the dialog's confirm button is pressed.
        LoginSteps.click(dialog.findViewById(R.id.confirmTV));
        // Draining the main looper lets the logout work run before the follow-up checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(follow(set) instanceof LoginActivity);
        assertFalse(SPUtils.getInstance().getBoolean("isloign"));
        assertTrue(home.isFinishing());
        // The socket closes asynchronously, so the test waits for it instead of asserting at once.
        TestBackend.idleUntil(() -> !NettyClient.getInstance().isConnect());
    }
}
