// Stand-in for UpdateAppUtils' prompt screen (not served here); see UpdateAppUtils.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateAppUtils utils = UpdateAppUtils.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(utils.title)
                .setMessage(utils.content)
                .setCancelable(!utils.updateConfig.isForce())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This stub only saves the APK as update.apk in the cache directory and
                        // never installs it, and it ignores the UiConfig style, unlike
                        // UpdateAppUtils, which installs the download and lays out its prompt by
                        // the UI type.
                        download(utils, new File(getCacheDir(), "update.apk"));
                        finish();
                    }
                });
        if (!utils.updateConfig.isForce()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        builder.show();
    }

    static void download(final UpdateAppUtils utils, final File target) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (utils.downloadListener != null) {
                    utils.downloadListener.onStart();
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(utils.apkUrl).openConnection();
                    int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (utils.downloadListener != null && total > 0) {
                                utils.downloadListener.onDownload((int) (done * 100 / total));
                            }
                        }
                    }
                    if (utils.downloadListener != null) {
                        utils.downloadListener.onFinish();
                    }
                } catch (Exception e) {
                    if (utils.downloadListener != null) {
                        utils.downloadListener.onError(e);
                    }
                }
            }
        }).start();
    }
}
