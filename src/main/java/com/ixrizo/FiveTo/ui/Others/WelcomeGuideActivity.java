/*
 * Shows the welcome guide layout and, on every creation, stores true under the "isFirst" key
 * through SharedPreferencesUtil.
 */
package com.ixrizo.FiveTo.ui.Others;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.util.SharedPreferencesUtil;

/**
 * 说明：欢迎指引页
 */
public class WelcomeGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u_f_g_welcome_guide);
        SharedPreferencesUtil.setBoolean(WelcomeGuideActivity.this,"isFirst",true);
    }
}
