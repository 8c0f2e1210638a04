/*
 * Read-only detail page for a LessonInfoALL passed as the "data" extra. post reads it and initData
 * writes its activity name, target, resources and experience into four text views after entity
 * decoding. A null field leaves its view as the layout set it. The page adds no listeners or
 * refresh behaviour of its own.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.info.LessonInfoALL;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.SkTextView.CSSTextView;

/*
    观察任务-内容详情
*/

public class MissionObservesItemZeroAddedItem extends JBaseRefresh {
    private TextView tv_moving_target, tv_preparations, tv_active_procedure;
    private CSSTextView tv_name;
    /**
     * Set in post from the intent. initData reads it without a null check, so the launching page
     * must supply "data".
     */
    private LessonInfoALL all;//主活动

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_first_kind_public;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "观察任务详情") {
        };
    }

    @Override
    protected void listener() {

    }

    @Override
    protected void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_moving_target = findViewById(R.id.tv_moving_target);
        tv_preparations = findViewById(R.id.tv_preparations);
        tv_active_procedure = findViewById(R.id.tv_active_procedure);
    }

    @Override
    protected void post() {
        all = getIntent().getParcelableExtra("data");
        initData();
    }

    // *******************************************************************************数据
    private void initData() {
        if (all.getActivity() != null) {
            String value = all.getActivity();
            // Shows the name after a label and two tabs. The whole text is set grey at 14sp, then
            // the label part is coloured black and sized separately.
            tv_name.setText("活动名称:\t\t" + translation(value));
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_name.setTextColor(Color.parseColor("#AAAAAA"));
            tv_name.setTextArrColor("活动名称:", Color.BLACK);
            tv_name.setTextArrSize("活动名称", 14);
        }
        if (all.getTarget() != null) {
            // Each section is decoded through translation before display, for example "a
            // &lt;b&gt;" shows as "a <b>".
            tv_moving_target.setText(translation(all.getTarget()));
        }
        if (all.getResource() != null) {
            tv_preparations.setText(translation(all.getResource()));
        }
        if (all.getExperience() != null) {
            tv_active_procedure.setText(translation(all.getExperience()));
        }
    }

    /**
     * Decodes five HTML entities. &amp; is handled after &lt; and &gt;, so "&amp;lt;" becomes
     * "&lt;" rather than "<", which means only one level is decoded. For example, "a &lt;b&gt;"
     * gives "a <b>". Callers pass only non-null values.
     */
    private String translation(String tran) {
        tran = tran.replace("&lt;", "<");
        tran = tran.replace("&gt;", ">");
        tran = tran.replace("&amp;", "&");
        tran = tran.replace("&quot;", "\"");
        tran = tran.replace("&copy;", "©");
        return tran;
    }
}
