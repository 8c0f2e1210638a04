/*
 * Abstract base for login screens that adds only a private TAG to AllBaseActivity.
 */
package com.ixrizo.FiveTo.ui.c_Activity.Login;

import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.AllBaseActivity;

public abstract class Login_BaseActivity extends AllBaseActivity {
    private static String TAG = "Login_BaseActivity";
}
