/*
 * Reads two ReadInfo lists from the arguments and writes each one as a title holding its count
 * plus a line of names. Missing arguments or a missing list count as empty, so the title shows 0
 * and the names are blank. The size and names helpers handle the nulls, so initWidget needs no
 * checks of its own.
 */
package com.ixrizo.SkDialog.WeeklyMonthly;

import android.os.Bundle;
import android.widget.TextView;

import com.evlavan.skbaselibrary.data.Info.ReadInfo;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;

import java.util.List;

/**
 * Panel of a weekly or monthly report's read status: the students whose parents have read it
 * ("hasReadStudentList") and those who have not ("unReadStudentList"), each with its count.
 */
public class WeeklyMonthlyPopup extends BasePanelFragment {

    private TextView tv_read_title;
    private TextView tv_read;
    private TextView tv_unread_title;
    private TextView tv_unread;

    public static Builder newBuilder(Bundle arguments) {
        return new Builder()
                .setPanelArguments(arguments)
                .setPanelClassName(WeeklyMonthlyPopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_weekly_monthly_read;
    }

    @Override
    protected void initViews() {
        // initWidget writes to these fields, so these lookups must come first, and getView() must
        // already hold the layout.
        tv_read_title = getView().findViewById(R.id.tv_read_title);
        tv_read = getView().findViewById(R.id.tv_read);
        tv_unread_title = getView().findViewById(R.id.tv_unread_title);
        tv_unread = getView().findViewById(R.id.tv_unread);
    }

    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        List<ReadInfo> read = arguments == null ? null : arguments.<ReadInfo>getParcelableArrayList("hasReadStudentList");
        List<ReadInfo> unread = arguments == null ? null : arguments.<ReadInfo>getParcelableArrayList("unReadStudentList");
        // Example: three read entries give the title 已读（3）.
        tv_read_title.setText("已读（" + size(read) + "）");
        tv_read.setText(names(read));
        tv_unread_title.setText("未读（" + size(unread) + "）");
        tv_unread.setText(names(unread));
    }

    private static int size(List<ReadInfo> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Joins real names with the "、" separator; for example, A, B, C give "A、B、C".
     */
    private static String names(List<ReadInfo> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (ReadInfo info : list) {
                // The separator goes in only once the builder holds text, and a null name is
                // written as empty: [A, null, C] gives "A、、C", while a leading null adds nothing,
                // so [null, B] gives "B".
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(info.getRealName() == null ? "" : info.getRealName());
            }
        }
        return builder.toString();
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
