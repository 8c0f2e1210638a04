// Stand-in for UpdateAppUtils' UpdateDownloadListener (not served here).
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
