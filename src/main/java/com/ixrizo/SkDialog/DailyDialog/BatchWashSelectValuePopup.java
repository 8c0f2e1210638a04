/*
 * A panel fragment that lists wash types for the user to pick one. The types are read from the
 * argument Bundle under "batchWashUpType" and shown through BatchWashSelectValueAdapter. Picking a
 * row puts its ID under "value" and its name under "showValue" in that same Bundle, then closes
 * the panel. The back button closes without writing anything. initWidget and initListener both use
 * the views and adapter created in initViews, so initViews has to run before them.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.PanelDialog.BasePanelFragment;
import com.ixrizo.SkDialog.R;
import com.ixrizo.SkRecycleView.divider.XHorizontalDividerItemDecoration;

import java.util.List;

/**
 * 盥洗类型选择弹框
 */
public class BatchWashSelectValuePopup extends BasePanelFragment {

    private RecyclerView rv;
    private TextView tv_back;
    private TextView tv_panel_title;
    private BatchWashSelectValueAdapter batchWashSelectValueAdapter;
    private List<WashUpType> washUpTypes;

    /**
     * Passes the given Bundle as the panel's arguments along with this class's name, so that
     * Bundle is where the types are read from and the result is written to.
     */
    public static BasePanelFragment.Builder newBuilder(Bundle bundle) {
        return new BasePanelFragment.Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(BatchWashSelectValuePopup.class.getName());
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
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // Adds a 3-unit light gray divider between rows.
        rv.addItemDecoration(new XHorizontalDividerItemDecoration.Builder(getContext())
                .size(3).color(Color.parseColor("#F6F6F6")).build());
        rv.setLayoutManager(linearLayoutManager);
        batchWashSelectValueAdapter = new BatchWashSelectValueAdapter();
        rv.setAdapter(batchWashSelectValueAdapter);
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getArguments();
        // Needs arguments to be set; a missing key gives null.
        washUpTypes = bundle.getParcelableArrayList("batchWashUpType");
        tv_panel_title.setText("选择盥洗类型");
        // A missing or empty list leaves the adapter without rows.
        if(washUpTypes!=null && washUpTypes.size()>0){
            batchWashSelectValueAdapter.setWashUpTypeList(washUpTypes);
        }

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePanel();
            }
        });

        batchWashSelectValueAdapter.setOnWashClickListener(new BatchWashSelectValueAdapter.OnWashClickListener() {
            @Override
            public void OnSure(int value, String showValue) {
                // The braced tag is only printed.
                String Tag = "{" + value + "}";
                System.out.println("点击的值：" + Tag);
                // The pick goes back by writing into the argument Bundle; there is no callback,
                // and nothing is written if the panel is closed with back.
                Bundle bundle = getArguments();
                bundle.putInt("value", value);
                bundle.putString("showValue", showValue);
                closePanel();
            }
        });
    }

    @Override
    protected void show() {
        // show and hide only log.
        System.out.println("show");
    }

    @Override
    protected void hide() {
        System.out.println("hide");
    }
}
