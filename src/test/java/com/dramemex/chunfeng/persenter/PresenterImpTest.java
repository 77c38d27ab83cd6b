package com.dramemex.chunfeng.persenter;

import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.commmon.bean.BaseBean;
import com.dramemex.chunfeng.commmon.bean.LoginBean;
import com.dramemex.chunfeng.commmon.bean.LoginSmsBean;
import com.dramemex.chunfeng.commmon.bean.OnLinepaymentBean;
import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import b.ad;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Requests as the screens make them (PresenterImp → MyRetrofit), answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PresenterImpTest {
    private StubServer server;
    private final TestBackend.View view = new TestBackend.View();
    private final PresenterImp presenter = new PresenterImp(view);

    @Before
    public void setUp() throws Exception {
        server = TestBackend.server();
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private Object post(String action, String... kv) throws Exception {
        presenter.getDataFromServiceUrl(null, action, map(kv));
        view.await();
        assertEquals(action, view.from);
        return view.response;
    }

    private Object postTo(String base, String action, String... kv) throws Exception {
        presenter.getDataFromServiceUrl(null, base, action, map(kv));
        view.await();
        return view.response;
    }

    private String smsCode(String phone) throws Exception {
        LoginSmsBean sms = (LoginSmsBean) post("loginSMS", "phone_no", phone);
        assertEquals("00000000", sms.getStatus());
        return sms.getSms();
    }

    @Test
    public void registeredAccountLogsInWithItsPasswordOnly() throws Exception {
        String code = smsCode("13812340001");
        BaseBean reg = (BaseBean) post("loginRegNew", "type", "0", "user_name", "chunfeng", "phone_no", "13812340001",
                "sms", code, "email", "", "password", "secret88");
        assertEquals(reg.getStatus_name(), "00000000", reg.getStatus());

        LoginBean wrong = (LoginBean) post("loginNew", "username", "chunfeng", "password", "secret89", "timeZoneId", "Asia/Shanghai");
        assertEquals("用户名或密码错误", wrong.getStatus_name());
        assertFalse("00000000".equals(wrong.getStatus()));

        LoginBean ok = (LoginBean) post("loginNew", "username", "chunfeng", "password", "secret88", "timeZoneId", "Asia/Shanghai");
        assertEquals("00000000", ok.getStatus());
        assertEquals("13812340001", ok.getDataList().getMobile());
        assertEquals(-1, ok.getDataList().getQuality());
        assertNotNull(server.store.userByToken(ok.getDataList().getToken_id()));
    }

    @Test
    public void smsLoginTakesOnlyTheIssuedCode() throws Exception {
        String code = smsCode("13812340002");
        post("loginRegNew", "type", "0", "user_name", "smsuser", "phone_no", "13812340002", "sms", code, "email", "", "password", "secret88");
        code = smsCode("13812340002");
        String wrongCode = code.equals("000000") ? "111111" : "000000";

        LoginBean refused = (LoginBean) post("loginByValid", "phone_no", "13812340002", "sms", wrongCode);
        assertEquals("验证码错误", refused.getStatus_name());

        LoginBean ok = (LoginBean) post("loginByValid", "phone_no", "13812340002", "sms", code);
        assertEquals("00000000", ok.getStatus());
        assertEquals("smsuser", ok.getDataList().getLogin_name());
    }

    @Test
    public void newStudentSeesFeesUnpaidUntilPaymentIsConfirmed() throws Exception {
        String idNumber = server.store.students.get("20190001").idNumber;
        LoginBean student = (LoginBean) post("loginByNewStu", "user_id", "", "id_number", idNumber,
                "phone_no", "13812340003", "sms", smsCode("13812340003"));
        String stuid = student.getDataList().getStuid(), schoolid = student.getDataList().getSchoolid();
        assertEquals("20190001", stuid);

        String base = "https://api.example/welcome/";
        OnLinepaymentBean fees = (OnLinepaymentBean) postTo(base, "payList", "stuid", stuid, "schoolid", schoolid);
        assertTrue(fees.isXeach());
        assertEquals(0, fees.getResult().getState());
        assertEquals(5800, fees.getResult().getCount());

        String portal = "http://portal.school.example/api/";
        assertFalse(((WelcomeBaseBean) postTo(portal, "pay", "stuid", stuid, "schoolid", schoolid, "type", "1")).isXeach());
        server.store.confirmPayment(stuid);
        assertTrue(((WelcomeBaseBean) postTo(portal, "pay", "stuid", stuid, "schoolid", schoolid, "type", "1")).isXeach());
        assertEquals(1, ((OnLinepaymentBean) postTo(base, "payList", "stuid", stuid, "schoolid", schoolid)).getResult().getState());

        assertFalse(((OnLinepaymentBean) postTo(base, "payList", "stuid", "nobody", "schoolid", schoolid)).isXeach());

        String parents = "http://welcome-server.example/welcome/";
        postTo(parents, "parent", "type", "1", "stuid", stuid, "schoolid", schoolid, "relationship", "父亲",
                "name", "李大山", "organization", "郑州机械厂", "job", "工人", "phone", "13812340004");
        JSONObject list = new JSONObject(((ad) postTo(parents, "parent", "type", "4", "stuid", stuid, "schoolid", schoolid)).string());
        assertEquals("李大山", list.getJSONArray("result").getJSONObject(0).getString("name"));
    }
}
