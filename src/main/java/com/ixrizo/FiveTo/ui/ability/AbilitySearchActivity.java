/*
 * Search screen with a text box that is sized in code and a voice icon. Pressing send on the
 * keyboard or releasing Enter trims the query, logs it and hides the keyboard; the query goes
 * nowhere else. Tapping the voice icon shows a fixed toast through the base class, and initData
 * does nothing.
 */
package com.ixrizo.FiveTo.ui.ability;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_search);
        subInitView();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        cl_search = findViewById(R.id.cl_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action, which arrives with a null event, or a
                // hardware Enter key event.
                if(actionId == EditorInfo.IME_ACTION_SEND ||
                        (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    // For key events only ACTION_UP is acted on, so one Enter press runs the
                    // search once; true is still returned for the key-down so it is consumed too.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String search = et_search.getText().toString().trim();
                        if(search==null){
                            search="";
                        }
                        Log.i(TAG,"搜索关键词: "+search);
                        closeBoard(AbilitySearchActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cl_search.getLayoutParams();
        // The box fills the screen minus 65 dp. For example, a 1080 px screen at density 3 gives
        // 1080 − 195 = 885 px, and the right margin is 10 px. This runs in onCreate, before the
        // first layout pass, so it takes effect when the view is first laid out.
        params.width = QMUIDisplayHelper.getScreenWidth(this)- QMUIDisplayHelper.dp2px(this,65);
        params.setMargins(0,0,10,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"RESUME");

        Log.i(TAG,"tv_cancel.getWidth(): "+tv_cancel.getWidth());
        Log.i(TAG,"QMUIDisplayHelper.getScreenWidth(this): "+QMUIDisplayHelper.getScreenWidth(this));
        Log.i(TAG," tv_cancel.getMeasuredWidth();: "+tv_cancel.getMeasuredWidth());
    }

    private void initListener() {
        findViewById(R.id.iv_voice).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Calling showToast also closes any loading dialog that is open.
            case R.id.iv_voice:
                showToast("lalalala");
                break;
        }
    }
}
