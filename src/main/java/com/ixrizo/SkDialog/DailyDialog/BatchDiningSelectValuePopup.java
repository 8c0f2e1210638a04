/*
 * Implements the second panel of the batch dining editor. It lists the dining amounts from
 * BatchDiningSelectValueAdapter in a vertical list with thin dividers. Picking an amount writes
 * its value and name into the dining record of every entry in the argument list. It then stores
 * the name under "value" in the arguments and closes the panel. BatchDiningPopup reads "value" in
 * show(). A back button closes the panel without changing anything.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.util.List;

public class BatchDiningSelectValuePopup extends BasePanelFragment {

    private TextView tv_panel_title;
    private TextView tv_back;
    private RecyclerView rv;

    private List<BatchDiningData> batchDiningData;

    private BatchDiningSelectValueAdapter batchDiningSelectValueAdapter;

    public BatchDiningSelectValuePopup() {
    }

    public static Builder newBuilder(Bundle arguments) {
        return new Builder()
                .setPanelArguments(arguments)
                .setPanelClassName(BatchDiningSelectValuePopup.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.dialog_batch_dining_select_value;
    }

    @Override
    protected void initViews() {
        tv_panel_title = getView().findViewById(R.id.tv_panel_title);
        tv_back = getView().findViewById(R.id.tv_back);
        rv = getView().findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Draws a 3-unit light grey separator between rows.
        rv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(3)
                .color(Color.parseColor("#F6F6F6"))
                .build());
        rv.setLayoutManager(layoutManager);
        batchDiningSelectValueAdapter = new BatchDiningSelectValueAdapter();
        rv.setAdapter(batchDiningSelectValueAdapter);
    }

    @Override
    protected void initWidget() {
        Bundle arguments = getArguments();
        // This is the list whose dining records ChangeData overwrites. A missing list is
        // tolerated, and in that case nothing is changed.
        batchDiningData = arguments.getParcelableArrayList("batchDiningData");
        tv_panel_title.setText("选择用餐量");
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePanel();
            }
        });
        batchDiningSelectValueAdapter.setOnDiningClickListener(new BatchDiningSelectValueAdapter.OnDiningClickListener() {
            @Override
            public void OnSure(float value, String showValue) {
                System.out.println("点击的值：{" + value + "}");
                //改变对应的实体类数据
                ChangeData(value, showValue);
                //bundle中存储显示的值
                getArguments().putString("value", showValue);
                closePanel();
            }
        });
    }

    /**
     * @Description: 改变对应的实体类数据
     * @param value
     */
    private void ChangeData(float value,String showValue) {
        BatchDiningData item = null;
        if (batchDiningData != null && batchDiningData.size() > 0) {
            for (int i = 0; i < batchDiningData.size(); i++) {
                item = batchDiningData.get(i);
                item.getDiningInfo().setDiningNumber(value);
                item.getDiningInfo().setDiningName(showValue);
            }
        }
    }

    @Override
    protected void show() {
        System.out.println("show");
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }
}
