package com.dramemex.chunfeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part and no more. Starts the stand-in servers and points the app at
 * them, installs the app with its permissions granted, asks the package manager for the launch intent, starts that activity, lets the clock run
 * and starts whatever activity the app starts in turn, then prints the screen it ends on and saves
 * target/screen.png.  Run: mvn -B test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class) // the manifest's, not the tests' TestMyApplication
public class AppHost {

    @Test
    public void launch() throws Exception {
        // Runs before any activity is created.
        TestBackend.server();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName() + ", launch intent: " + intent);
        // installed with its permissions granted, as `adb install -g` does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = start(intent);
        // At most 5 hops, each after 3s of simulated time so delayed starts fire. Stops as soon as
        // the current activity starts nothing.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        dump(root, "");
        // The decor view must have been laid out, since a bitmap of size 0 can't be created.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; an intent without one fails here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted during startup before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void dump(View v, String indent) {
        // Invisible and gone subtrees are left out entirely.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids with a zero top byte are not resource ids, so no name is looked up for them.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : " id/" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            // Falls back to the number when no entry name resolves.
            return String.valueOf(v.getId());
        }
    }
}
