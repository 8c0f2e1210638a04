package com.ixrizo.SkDialog.WeeklyMonthly;

import android.os.Bundle;
import android.widget.TextView;

import com.evlavan.skbaselibrary.data.Info.ReadInfo;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;

import java.util.List;

/**
 * Panel showing who has read a weekly or monthly report and who has not: the students passed
 * under "hasReadStudentList" and "unReadStudentList".
 */
public class WeeklyMonthlyPopup extends BasePanelFragment {

    private TextView tv_read_title, tv_read_names, tv_unread_title, tv_unread_names;

    public static Builder newBuilder(Bundle bundle) {
        return new Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(WeeklyMonthlyPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_weekly_monthly_read;
    }

    @Override
    protected void initViews() {
        tv_read_title = getView().findViewById(R.id.tv_read_title);
        tv_read_names = getView().findViewById(R.id.tv_read_names);
        tv_unread_title = getView().findViewById(R.id.tv_unread_title);
        tv_unread_names = getView().findViewById(R.id.tv_unread_names);
    }

    @Override
    protected void initWidget() {
        List<ReadInfo> read = getArguments().getParcelableArrayList("hasReadStudentList");
        List<ReadInfo> unread = getArguments().getParcelableArrayList("unReadStudentList");
        tv_read_title.setText("已读（" + (read == null ? 0 : read.size()) + "）");
        tv_read_names.setText(names(read));
        tv_unread_title.setText("未读（" + (unread == null ? 0 : unread.size()) + "）");
        tv_unread_names.setText(names(unread));
    }

    private static String names(List<ReadInfo> students) {
        if (students == null || students.isEmpty()) {
            return "无";
        }
        StringBuilder text = new StringBuilder();
        for (ReadInfo student : students) {
            text.append(text.length() == 0 ? "" : "、").append(student.getRealName());
        }
        return text.toString();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void show() {
    }

    @Override
    protected void hide() {
    }
}
