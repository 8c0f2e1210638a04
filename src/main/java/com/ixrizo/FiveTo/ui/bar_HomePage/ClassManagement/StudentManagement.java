/*
 * Shows the class's students in a five-column grid and opens a details screen when one is tapped.
 * getList requests the list with showMode "2". On success, setData turns each StuList entry into a
 * ClassManagementData item, and setChild builds a new StuAdapter for the grid. The list is fetched
 * from start() during onCreate and again in each onResume. A failure either closes the screen or
 * sends the user to Login.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.ClassManagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.ixrizo.FiveTo.Adapter.ClassManagement.ClassManagementData;
import com.ixrizo.FiveTo.Adapter.ClassManagement.StuAdapter;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuList;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.ui.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.util.Time;

import java.util.ArrayList;
import java.util.List;

//学生管理
public class StudentManagement extends AppCompatActivity {

    private RecyclerView recyclerView;//列表创建对象

    private QMUITopBar qmuiTopBar;//导航条

    /**
     * Replaced on every setChild call. The click listener reads this field at tap time, so it sees
     * the adapter from the latest load.
     */
    private StuAdapter stuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_student_management);
        //透明状态栏+状态栏字体样式
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        init();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, and each time the activity returns to the foreground, so
        // coming back from StudentDetails reloads the grid.
        getList();
    }

    //初始化对象
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        recyclerView = findViewById(R.id.mRecyclerView);
    }

    //开始显示
    private void start() {
        TopBar();
        //请求列表数据
        getList();
    }

    private void TopBar() {
        qmuiTopBar.setTitle("学生管理");
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> finish());

    }

    //设置列表数据
    private void setChild(List<ClassManagementData> classManagementData) {
        // Checked before the new adapter is assigned. Only the first call registers the touch
        // listener, so later reloads don't stack listeners that would each open StudentDetails on
        // one tap.
        boolean firstBind = stuAdapter == null;
        stuAdapter = new StuAdapter(this, classManagementData);
        // The layout manager and the adapter are replaced together on every load, with five
        // columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(stuAdapter);
        if (firstBind) recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item with view type 1 opens the details screen with childId 0. Every other
                // position passes that item's id from the adapter.
                if (stuAdapter.getItemViewType(position)==1){
                    Intent intent = new Intent(StudentManagement.this, StudentDetails.class);
                    intent.putExtra("childId", 0);
                    startActivity(intent);
                }else {
                    //跳转到详情界面
                    Intent intent = new Intent(StudentManagement.this, StudentDetails.class);
                    intent.putExtra("childId", stuAdapter.getChildId(position));
                    startActivity(intent);
                }
            }
        }));

    }

    //数据赋值
    private void setData(StuList list) {
        List<ClassManagementData> classManagementData = new ArrayList<>();
        //为空判断
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            // A null or empty list hands setChild an empty list, so the grid on screen is cleared.
            setChild(classManagementData);
            return;
        } else {

            // Each response entry becomes one grid item, kept in response order.
            for (int i = 0; i < list.getList().size(); i++) {
                ClassManagementData temp = new ClassManagementData();
                temp.setStuId(list.getList().get(i).getStudentID());

                //设置头像
                temp.setHeadImgUrl(list.getList().get(i).getHeadImgUrl());

                //设置学生姓名
                temp.setRealName(list.getList().get(i).getRealName());

                //设置学生运营天数
                if (list.getList().get(i).getLastPostTime() != null) {
                    // A student with a last post time gets it formatted by
                    // Time.getDaysTimeFormatText. A null time shows "0" instead.
                    temp.setOperatingDays(Time.getDaysTimeFormatText(list.getList().get(i).getLastPostTime()));
                } else {
                    temp.setOperatingDays("0");
                }
                classManagementData.add(temp);
            }
            setChild(classManagementData);
        }
    }

    //请求数据
    private void getList() {
        RequestParams params = new RequestParams();
        // The first load and every onResume reload send the same single parameter.
        params.put("showMode", "2");
        ClassManagementApi.getList(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response is ignored, so whatever grid is already shown stays as it is.
                if (responseObj != null) {
                    StuList stuList = (StuList) responseObj;
                    setData(stuList);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Codes -1 to -4 and 500 show the server message and close the screen. Code -5
                // also opens Login before closing. Any other code is ignored and the screen stays
                // open.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3
                        || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(StudentManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(StudentManagement.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    //跳到登陆页面
                    Intent intent = new Intent(StudentManagement.this, Login.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
