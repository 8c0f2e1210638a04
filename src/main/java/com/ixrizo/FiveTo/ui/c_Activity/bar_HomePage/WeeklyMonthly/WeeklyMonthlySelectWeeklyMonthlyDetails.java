/*
 * Shows the weeklymonthlyselectweeklydetails layout as a plain AppCompatActivity; it reads no
 * intent data and sets no result.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.WeeklyMonthly;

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
