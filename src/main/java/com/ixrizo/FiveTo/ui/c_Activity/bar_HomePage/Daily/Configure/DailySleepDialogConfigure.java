/*
 * Lets the user pick one of two templates for the daily sleep popup and stores the pick in shared
 * preferences under "DailySleepDialog". post reads the stored value and marks the matching
 * template. Tapping a template row calls setTemplate, which updates mode and swaps the two
 * indicator images. The setting button writes mode back, returns result code 1 and closes.
 * initWidget relies on initView having already found the top bar.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Daily.Configure;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrizo.FiveTo.util.SharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseTipGeneralActivity;

/*
    日报-睡眠弹窗配置
*/
public class DailySleepDialogConfigure extends JBaseTipGeneralActivity {
    private QMUITopBar qmuiTopBar;
    private RelativeLayout rl_Template_One,rl_Template_Two;
    private ImageView iv_Template_One,iv_Template_Two;
    private TextView tv_setting;
    /**
     * Selected template, 1 or 2. setTemplate changes it only for those values, so a stored value
     * outside them stays as it was read.
     */
    private int mode;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_daily_sleep_dialog_configur;
    }

    @Override
    protected void initWidget() {
        qmuiTopBar.setTitle("日报睡觉弹窗配置");
    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.TopBar);
        rl_Template_One = findViewById(R.id.rl_Template_One);
        iv_Template_One = findViewById(R.id.iv_Template_One);
        rl_Template_Two = findViewById(R.id.rl_Template_Two);
        iv_Template_Two = findViewById(R.id.iv_Template_Two);
        tv_setting = findViewById(R.id.tv_setting);
    }

    @Override
    protected void listener() {
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.id_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_Template_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTemplate(1);
            }
        });

        rl_Template_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTemplate(2);
            }
        });

        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes mode even if no row was tapped, so the value read in post is saved back
                // unchanged.
                SharedPreferencesUtil.setInt(DailySleepDialogConfigure.this, "DailySleepDialog", mode);
                setResult(1);
                finish();
            }
        });
    }

    @Override
    protected void post() {
        // If the stored value is neither 1 nor 2, setTemplate leaves both indicators as the layout
        // drew them.
        mode = SharedPreferencesUtil.getInt(this, "DailySleepDialog");
        setTemplate(mode);
    }

    /**
     * Only positions 1 and 2 are handled. The chosen row gets l_icon_circle1 and the other gets
     * l_icon_circle4, and any other value does nothing.
     */
    private void setTemplate(int position){
        if (position == 1) {
            mode = 1;
            iv_Template_One.setBackgroundResource(R.drawable.l_icon_circle1);
            iv_Template_Two.setBackgroundResource(R.drawable.l_icon_circle4);
        }else if (position == 2){
            mode = 2;
            iv_Template_One.setBackgroundResource(R.drawable.l_icon_circle4);
            iv_Template_Two.setBackgroundResource(R.drawable.l_icon_circle1);
        }
    }
}
