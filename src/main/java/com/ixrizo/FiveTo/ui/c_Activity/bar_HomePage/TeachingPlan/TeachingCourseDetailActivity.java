/*
 * Shows a course file as a PDF that is downloaded from the URL passed in the intent. Once the
 * screen is set up, post checks the URL and creates a RemotePDFViewPager with this activity as its
 * download listener. The onSuccess, onFailure and onProgressUpdate callbacks then drive the
 * progress bar, the error tip, and attaching the pager to the layout. The adapter created on
 * success is closed in onDestroy.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.TeachingPlan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class TeachingCourseDetailActivity extends JBaseRefresh implements DownloadFile.Listener{


    private RelativeLayout pdfRoot;
    private ProgressBar pbBar;
    private RemotePDFViewPager remotePdfView;
    private PDFPagerAdapter adapter;

    private Integer courseID;
    private String fileUrl;
    private String courseFileName;


    @Override
    protected int getContentLayoutResId() {
        return R.layout.teaching_course_detail;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The courseID extra defaults to 0 when it is absent; fileName and fileUrl are null when
        // absent.
        courseID = getIntent().getIntExtra("courseID",0);
        courseFileName = getIntent().getStringExtra("fileName");
        fileUrl = getIntent().getStringExtra("fileUrl");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if the download succeeded.
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    protected void listener() {

    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {

        };
    }

    @Override
    protected TitleListener initHeader() {
        // A missing file name falls back to "" so the title never gets null.
        return new TitleListener(getJBaseActivity(), Resources.setValue(courseFileName,"").toString()) {

        };
    }

    @Override
    protected void initView() {
        pdfRoot = findViewById(R.id.remote_pdf_root);
        pbBar = findViewById(R.id.pb_bar);
    }

    @Override
    protected void post() {
        // Without a URL no download is started, and the progress bar is left as it is.
        if (fileUrl==null){
            ShowDialog("文件不存在!", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);
        }else {
            loadRemotePdf(fileUrl);
        }
    }

    private void loadRemotePdf(String mUrl) {
        // The pager fetches the file itself and reports to this activity through the
        // DownloadFile.Listener callbacks; it is not attached to the layout until the download
        // succeeds.
        remotePdfView = new RemotePDFViewPager(TeachingCourseDetailActivity.this, mUrl, this);
        remotePdfView.setId(R.id.remote_pdf_view);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);

        // The adapter opens the downloaded copy by the file name taken from the URL, not by
        // destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePdfView.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Clears whatever sits in the root, such as the progress bar, so that only the PDF pager
        // fills it.
        pdfRoot.removeAllViewsInLayout();

        pdfRoot.addView(remotePdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
        ShowDialog("数据加载错误!", JBaseTipActivity.ShowType.FAIL, JBaseTipActivity.ShowTime.TWO);

    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        System.out.println("加载进度="+progress);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity, and the key is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

}
