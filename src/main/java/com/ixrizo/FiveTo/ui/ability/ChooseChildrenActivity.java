/*
 * Fetches the student list once, shows it as a four-column grid of selectable cards, and forwards
 * the chosen students to AbilityChoiceActivity. onCreate finds the views before initData starts
 * the request, because the response callback uses mRv and tv_choose_count. The parsed list
 * mListData is the same list handed to ChooseChildrenAdapter, so a selection is stored by flipping
 * each bean's isCheck flag and then notifying the adapter. The next-step button collects the
 * checked beans, converts their ids to ints and passes them on with the addInfoData parcel
 * received from the caller.
 */
package com.ixrizo.FiveTo.ui.ability;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.Ability.StudentApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Ability.StudentBean;
import com.ixrizo.FiveTo.ui.ability.adapter.ChooseChildrenAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择孩子页面
 */
public class ChooseChildrenActivity extends AbilityBaseActivity implements View.OnClickListener {

    private static final String TAG = "ChooseChildrenActivity";
    private RecyclerView mRv;

    List<StudentBean> mListData;
    private ImageButton mIBCheckAll;
    private TextView tv_choose_count;
    private ChooseChildrenAdapter mAdapter;
    /**
     * Rebuilt on every next-step click that finds a checked student; holds the checked students'
     * ids in list order.
     */
    private int[] mStuList;
    /**
     * Read from the launching intent in initData and forwarded unchanged to the next screen;
     * getParcelableExtra gives null if the caller did not supply it.
     */
    private AddInfoData addInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_children);
        subInitView();
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        LinearLayout ll_next_step = findViewById(R.id.ll_next_step);
        ll_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListData stays null until the response is parsed, so a tap before loading
                // finishes, or with an empty result, only shows the prompt.
                if (mListData == null || mListData.size() <= 0) {
                    showToast("请选择孩子");
                    return;
                }
                List<StudentBean> tm = new ArrayList<>();
                for (StudentBean b : mListData) {
                    if (b.getIsCheck()) tm.add(b);
                }
                // If nothing is checked, the same prompt is shown and no screen is opened.
                if (tm.size() > 0) {
                    Intent intent = new Intent(getContext(), AbilityChoiceActivity.class);
                    intent.putExtra("addInfoData", addInfoData);
                    mStuList = new int[tm.size()];
                    for (int i = 0; i < tm.size(); i++){
                        // Ids arrive as strings; Integer.parseInt throws NumberFormatException for
                        // a non-numeric id.
                        mStuList[i] = Integer.parseInt(tm.get(i).getStudent_id());
                    }
                    // The ids travel as an int[] under the key studentJsonArr.
                    intent.putExtra("studentJsonArr", mStuList);
                    startActivity(intent);
                }else {
                    showToast("请选择孩子");
                }
            }
        });
    }

    private void initView() {
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        tv_head_title.setText("选择孩子");
        mRv = findViewById(R.id.rv_choose_children);
        mRv.setLayoutManager(new GridLayoutManager(this, 4));

        mIBCheckAll = findViewById(R.id.ib_check_all);
        tv_choose_count = findViewById(R.id.tv_choose_count);
        mIBCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mIBCheckall");
                checkAll();
            }
        });
    }

    /**
     * Acts as a toggle: if at least one student is unchecked, every student becomes checked, and
     * only when all are already checked are they all cleared. With 2 of 3 checked, a press checks
     * all 3, and a second press clears them to 0/3. Does nothing while the list is null or empty.
     */
    private void checkAll() {
        Log.i(TAG, (mListData == null ? 0 : mListData.size()) + "是度搜好");
        if (mListData == null || mListData.size() <= 0) return;
        boolean isAllCheck = false;
        for (StudentBean b : mListData) {
            if (!b.getIsCheck()) {
                isAllCheck = true;
                break;
            }
        }
        // isAllCheck is true when some student is still unchecked.
        if (isAllCheck) {
            selectAll();
        } else {
            unSelectAll();
        }
        setChooseCount();
    }

    private void selectAll() {
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setIsCheck(true);
        }
        // The button icon shows the all-selected state; unSelectAll switches it back.
        mIBCheckAll.setImageResource(R.mipmap.ability_is_check);
        mAdapter.notifyDataSetChanged();
    }

    private void unSelectAll() {
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setIsCheck(false);
        }
        mIBCheckAll.setImageResource(R.drawable.choose_all_children);
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        addInfoData = getIntent().getParcelableExtra("addInfoData");
        Log.i(TAG, "addInfoData: " + addInfoData);
        showLoading(null);
        RequestParams params = new RequestParams();
        // Asks for rows starting at 0, 100 per page, with isuse set to 1; only this one page is
        // requested.
        params.put("first_row", "0");
        params.put("per_page_num", "100");
        params.put("isuse", "1");
        StudentApi.getStudentList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                Log.i(TAG, "返回来数据" + responseObj.toString());
                dismissLoading();
                try {
                    JSONObject o = new JSONObject(responseObj.toString());
                    // The total value is not used, but getInt throws JSONException when the field
                    // is missing or not numeric, which leads to the parse-failure toast.
                    o.getInt("total");
                    String list = o.getString("list");
                    Gson gson = new Gson();
                    // The TypeToken carries the generic List<StudentBean> type, so Gson builds
                    // StudentBean objects.
                    mListData = gson.fromJson(list, new TypeToken<List<StudentBean>>() {
                    }.getType());
                    // The adapter gets this same list instance, so later flag changes on mListData
                    // show up after a notify call.
                    mAdapter = new ChooseChildrenAdapter(ChooseChildrenActivity.this, mListData);

                    mRv.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new ChooseChildrenAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int layoutPosition) {
                            // layoutPosition indexes mListData directly; a tap flips that card's
                            // flag, redraws only that card and refreshes the count.
                            StudentBean b = mListData.get(layoutPosition);
                            b.setIsCheck(!b.getIsCheck());
                            mAdapter.notifyItemChanged(layoutPosition);
                            setChooseCount();
                        }
                    });
                    // Shows the initial count; for example, 0 checked of 12 loaded gives 当前选中0/12.
                    setChooseCount();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(OkHttpException failureEntity) {
                dismissLoading();
                showToast(failureEntity.getEmsg());
            }
        });
    }

    /**
     * Recounts the checked beans on each call instead of keeping a running total, and needs
     * mListData to be non-null. With 3 of 12 checked, the label reads 当前选中3/12.
     */
    private void setChooseCount() {
        int n = 0;
        for (StudentBean b : mListData) {
            if (b.getIsCheck()) n++;
        }
        tv_choose_count.setText("当前选中" + n + "/" + mListData.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Returns the activity itself so the anonymous listeners can get a Context, since inside them
     * this refers to the listener.
     */
    private Context getContext() {
        return this;
    }


}
