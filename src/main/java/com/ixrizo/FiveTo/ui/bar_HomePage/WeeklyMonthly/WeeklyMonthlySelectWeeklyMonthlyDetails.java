/*
 * Shows a fixed layout and nothing more: onCreate only sets the content view, reads nothing from
 * the Intent and registers no listeners.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrizo.FiveTo.R;

public class WeeklyMonthlySelectWeeklyMonthlyDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlyselectweeklydetails);
    }

}
