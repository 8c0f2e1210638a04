/*
 * Shows the welcome-guide layout and stores isFirst as true in shared preferences each time the
 * activity is created.
 */
package com.ixrizo.FiveTo.ui.a_Home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.ixrizo.FiveTo.R;

public class WelcomeGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.u_f_g_welcome_guide);


        SharedPreferencesUtil.setBoolean(this,"isFirst",true);
    }

}
