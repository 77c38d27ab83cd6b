package com.dramemex.chunfeng.httpconnect.okhttp;

import com.dramemex.chunfeng.TestBackend;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** An upload as the screens make it (multipart field "file" to uploadPic), answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    @Test
    public void uploadedFileIsStoredAndItsUrlReturned() throws Exception {
        TestBackend.server();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("png-bytes".getBytes("UTF-8"));
        }
        final String[] reply = new String[1];
        OkHttpUtils.post().url("http://upload.example/uploadPic").addFile("file", file.getName(), file).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        reply[0] = response;
                    }
                });
        TestBackend.idleUntil(() -> reply[0] != null);

        JSONObject json = new JSONObject(reply[0]);
        assertEquals("00000000", json.getString("status"));
        try (Scanner in = new Scanner(new URL(json.getString("url")).openStream(), "UTF-8")) {
            assertEquals("png-bytes", in.nextLine());
        }
    }
}
