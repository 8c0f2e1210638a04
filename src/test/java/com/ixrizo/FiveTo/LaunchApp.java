/*
 * Starts the app's launcher activity against a local StandInServer and records what it shows. The
 * server is started and its addresses are put into three system properties before the activity is
 * built. The test resolves the MAIN/LAUNCHER activity of the app's own package, builds it under
 * Robolectric and idles the main looper. It then prints the visible view tree, draws the window
 * and any showing dialog into one bitmap, and saves it. The finally block clears the properties
 * and stops the server even when a step throws.
 */
package com.ixrizo.FiveTo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.CommonOkHttpClient;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUpHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;
import stubs.server.State;

/**
 * The start: launches the stand-in server (the settings fiveto.server, fiveto.qiniu and fiveto.qn_url
 * point at it), then the manifest's MAIN/LAUNCHER activity under
 * Robolectric, prints its view tree (and that of a dialog it shows) and saves a PNG of the screen.
 * Not matched by surefire's default includes, so it runs only on request:
 *   mvn -q test -Dtest=LaunchApp   (-Dshot=path.png chooses the PNG file)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StandInServer server = new StandInServer(State.load(StandInServer.DEFAULT_SEED));
        server.start(0);
        System.setProperty(CommonOkHttpClient.SERVER_PROPERTY, server.url());
        System.setProperty(QiniuUpHost.QINIU_PROPERTY, server.url());
        System.setProperty(MainApplication.QN_URL_PROPERTY, server.filesUrl());
        try {
            android.content.Context ctx = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ctx.getPackageName());
            List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
            // Only the first matching activity is launched when several are declared.
            if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            String name = found.get(0).activityInfo.name;
            System.out.println("Launching " + name + " (stand-in server at " + server.url() + ")");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setClassName makes the intent explicit for the chosen class; setup takes the
            // activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get();
            // Runs main-thread work already posted, such as a dialog shown during start-up, before
            // the tree is read and drawn.
            ShadowLooper.idleMainLooper();

            View root = activity.getWindow().getDecorView();
            print(root, "");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                System.out.println("Dialog:");
                print(d, "  ");
                // Shifting the canvas by half the size difference centres the dialog: a 600x400
                // dialog on a 720x1280 window is drawn at 60, 440.
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            // The path comes from the shot property and defaults to target/launch.png; PNG is
            // lossless, so quality 100 has no effect.
            File png = new File(System.getProperty("shot", "target/launch.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + png.getAbsolutePath());
        } finally {
            System.clearProperty(CommonOkHttpClient.SERVER_PROPERTY);
            System.clearProperty(QiniuUpHost.QINIU_PROPERTY);
            System.clearProperty(MainApplication.QN_URL_PROPERTY);
            server.stop();
        }
    }

    static void print(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource name, such as one from generateViewId, throws here, and the
            // line is then printed without an id.
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Exception ignored) { }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            line.append(" \"").append(t.getText()).append('"');
            // The hint is printed only when the text is empty, which is when it would show on
            // screen.
            if (t.getHint() != null && t.getText().length() == 0) line.append(" hint=\"").append(t.getHint()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
