/*
 * Runs a search screen built on AbilityBaseActivity. onCreate inflates the layout, calls the base
 * class's subInitView, then binds views, listeners and data in that order. The search field acts
 * on a send action or Enter key by logging the trimmed query and calling closeBoard. The search
 * bar's width is sized from the screen width at creation, and the voice icon shows a toast.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Ability;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.ixrizo.FiveTo.R;

public class AbilitySearchActivity extends AbilityBaseActivity implements View.OnClickListener {
    private static final String TAG = "AbilitySearchActivity";

    private ConstraintLayout cl_search;
    private TextView tv_cancel;
    private EditText et_search;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_search);
        // The view lookups in the steps below need the layout from setContentView, so they must
        // come after it.
        subInitView();
        initView();
        initListener();
        initData();
    }
    private void initView () {
        cl_search = findViewById(R.id.cl_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String query = et_search.getText().toString().trim();
                        Log.i(TAG, "搜索关键词: " + (query == null ? "" : query));
                        closeBoard(AbilitySearchActivity.this);
                    }
                    // The key-down event is also consumed here, so Enter is not passed on.
                    return true;
                }
                return false;
            }
        });
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cl_search.getLayoutParams();
        // For example, on a 1080px-wide screen at density 3, 65dp is 195px, so the bar is 885px
        // wide.
        lp.width = QMUIDisplayHelper.getScreenWidth(this) - QMUIDisplayHelper.dp2px(this, 65);
        // setMargins takes raw pixels, so this right margin is 10px and not 10dp.
        lp.setMargins(0, 0, 10, 0);
    }

    @Override
    protected void onResume () {
        super.onResume();
        Log.i(TAG, "RESUME");
        Log.i(TAG, "tv_cancel.getWidth(): " + tv_cancel.getWidth());
        Log.i(TAG, "QMUIDisplayHelper.getScreenWidth(this): " + QMUIDisplayHelper.getScreenWidth(this));
        Log.i(TAG, " tv_cancel.getMeasuredWidth();: " + tv_cancel.getMeasuredWidth());
    }

    private void initListener () {
        findViewById(R.id.iv_voice).setOnClickListener(this);
    }

    private void initData () {

    }
    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            // Any other clicked id is ignored.
            case R.id.iv_voice:
                showToast("lalalala");
                break;
        }
    }
}
