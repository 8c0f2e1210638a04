/*
 * Edits one weekly or monthly entry passed in through the launching Intent and hands the edited
 * object back to the caller. onCreate reads the entry and its list position. init finds the views
 * and registers listeners that write each change of the two switches and the comment box straight
 * into that shared entry object. SetData then fills the views from the entry, so restoring saved
 * values passes through those same listeners. Two photo grids, one for attachments and one for the
 * portfolio, keep path lists that picker results in onActivityResult replace, and pressing save
 * returns the entry and position with result code 1001.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.WeeklyMonthly;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prolificinteractive.mHintEditText;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.WeeklyMonthly.WeeklyMonthlyPostDt;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.Info.AttachInfo;
import com.ixrizo.FiveTo.ui.bar_ClassRing.PhotoAdapter;
import com.ixrizo.FiveTo.ui.bar_ClassRing.RecyclerItemClickListener;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPicker;
import com.ixrizo.FiveTo.widget.photopicker.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

public class WeeklyMonthlySelectWeeklyMonthly extends AppCompatActivity {

    private QMUITopBar qmuiTopBar;

    /**
     * Only one of these two sections stays visible, chosen in init from the entry's monthly type.
     */
    private LinearLayout l_Weekly, l_Monthly;

    /**
     * aSwitch1 mirrors the entry's attendance flag and aSwitch2 its ability flag, each stored as 1
     * for on and 0 for off.
     */
    private Switch aSwitch1, aSwitch2;

    private mHintEditText mHintEditText;

    private RecyclerView recyclerView1, recyclerView2;

    private RelativeLayout relativeLayout;

    private TextView t_RecordName;

    private PhotoAdapter photoAdapter1, photoAdapter2;

    /**
     * The entry being edited, taken from the "data" extra; every listener writes into this same
     * object, which the save button returns as it is.
     */
    private WeeklyMonthlyPostDt weeklyMonthlyPostDt;

    /**
     * Paths shown in the attachment grid; the same list object is given to the adapter and the
     * picker, and onActivityResult clears and refills it before notifying the adapter.
     */
    private ArrayList<String> selectedPhotos1 = new ArrayList<>();

    // 附件图片选择的请求码
    private Integer request1 = 11100;

    /**
     * Portfolio counterpart of selectedPhotos1, refilled in the same way from results that carry
     * request2.
     */
    private ArrayList<String> selectedPhotos2 = new ArrayList<>();

    // 作品集图片选择的请求码
    private Integer request2 = 11101;

    /**
     * Index of the entry in the caller's list, -1 when the "dataPosition" extra is missing; it is
     * only passed back on save.
     */
    private Integer position;

    /**
     * Order matters: the entry must be read from the Intent before init, because init reads its
     * monthly type, and init must find the views before start fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weeklymonthlyselectweekly);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); // 状态栏浅色模式
        weeklyMonthlyPostDt = (WeeklyMonthlyPostDt) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("dataPosition", -1);
        init();
        start();
    }

    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);

        l_Weekly = findViewById(R.id.Weekly);
        l_Monthly = findViewById(R.id.Monthly);

        aSwitch1 = findViewById(R.id.switch1);
        // Each toggle, including one caused by setChecked in SetData, writes the flag into the
        // entry at once, so nothing is read back from the switch on save.
        aSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    weeklyMonthlyPostDt.setIsAttendance(1);
                else
                    weeklyMonthlyPostDt.setIsAttendance(0);
            }
        });
        aSwitch2 = findViewById(R.id.switch2);
        aSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    weeklyMonthlyPostDt.setIsAbility(1);
                else
                    weeklyMonthlyPostDt.setIsAbility(0);
            }
        });

        // A monthly type of 1 keeps the weekly section and hides the monthly one; any other value,
        // such as 0, does the opposite.
        if (weeklyMonthlyPostDt.getMonthlyType() == 1) {
            l_Monthly.setVisibility(View.GONE);
        } else {
            l_Weekly.setVisibility(View.GONE);
        }

        mHintEditText = findViewById(R.id.edt_comment);
        // The text is copied into the entry after every edit, so the object returned on save holds
        // the box's current text.
        mHintEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                weeklyMonthlyPostDt.setComment(editable.toString());
            }
        });

        recyclerView1 = findViewById(R.id.mRecyclerView1);
        recyclerView2 = findViewById(R.id.mRecyclerView2);

        relativeLayout = findViewById(R.id.R_Record);
        // Tapping the record row only shows a short toast; no screen opens and the entry is not
        // changed.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(WeeklyMonthlySelectWeeklyMonthly.this, "等外包的能力模块", Toast.LENGTH_SHORT).show();
            }
        });

        t_RecordName = findViewById(R.id.RecordName);
    }

    /**
     * TopBar runs before SetData, and both rely on the views found by init.
     */
    private void start() {
        TopBar();
        SetData();
    }

    /**
     * A grid's picker and its preview both start with that grid's request code, so their results
     * land in the same branch. A result with any other code, or one that is not RESULT_OK, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == request1) {
            ArrayList<String> photos = null;
            List<AttachInfo> attachInfos = null;

            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The returned list is the whole new selection, not an addition. The picker starts
            // from the current paths, so keeping 2 shown photos and adding 1 returns 3 paths and
            // the grid shows 3, not 5.
            selectedPhotos1.clear();

            if (photos != null) {
                selectedPhotos1.addAll(photos);
                // Each path becomes an AttachInfo of type 1, so 3 paths give a list of 3 items
                // that replaces the entry's attachment list; when no list comes back, the entry's
                // list is left as it was.
                attachInfos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    attachInfos.add(new AttachInfo(1, photos.get(i)));
                }
                weeklyMonthlyPostDt.setAttachList(attachInfos);
            }
            photoAdapter1.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == request2) {
            ArrayList<String> photos = null;
            List<AttachInfo> attachInfos = null;

            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos2.clear();

            if (photos != null) {
                selectedPhotos2.addAll(photos);
                attachInfos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    attachInfos.add(new AttachInfo(1, photos.get(i)));
                }
                // Same rebuild as above, stored as the entry's portfolio list instead.
                weeklyMonthlyPostDt.setPortfolioAttachList(attachInfos);
            }
            photoAdapter2.notifyDataSetChanged();
        }
    }

    /*
     * Description:  设置TopBar
     */
    private void TopBar() {
        // The title falls back to a fixed label when the entry has no name.
        if (weeklyMonthlyPostDt.getName() != null) {
            qmuiTopBar.setTitle(weeklyMonthlyPostDt.getName().toString());
        } else {
            qmuiTopBar.setTitle("基本信息");
        }
        qmuiTopBar.addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qmuiTopBar.addRightTextButton("保存", R.id.qmui_dialog_title_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry goes back under "Data" and its position under "DataPosition",
                // capitalized unlike the extras read in onCreate, with the custom code 1001 rather
                // than RESULT_OK.
                Intent data = new Intent();
                data.putExtra("Data", weeklyMonthlyPostDt);
                data.putExtra("DataPosition", position);
                setResult(1001, data);
                finish();
            }
        });

    }

    /**
     * Fills the views from the entry: the comment text, both photo grids with their click
     * handling, and the two switches. When there is no entry, a blank one is created, and no views
     * are filled and no adapters are set up.
     */
    private void SetData() {
        if (weeklyMonthlyPostDt == null) {
            weeklyMonthlyPostDt = new WeeklyMonthlyPostDt();
        } else {
            // setText fires the watcher registered in init, which writes the same comment back
            // into the entry.
            if (weeklyMonthlyPostDt.getComment() != null)
                mHintEditText.setText(weeklyMonthlyPostDt.getComment());

            if (weeklyMonthlyPostDt.getAttachList() != null && weeklyMonthlyPostDt.getAttachList().size() != 0) {
                for (int i = 0; i < weeklyMonthlyPostDt.getAttachList().size(); i++) {
                    // Attachments without a path are skipped, so the grid can show fewer photos
                    // than the entry's list holds.
                    if (weeklyMonthlyPostDt.getAttachList().get(i).getPathUrl() != null)
                        selectedPhotos1.add(weeklyMonthlyPostDt.getAttachList().get(i).getPathUrl());
                }
            }

            photoAdapter1 = new PhotoAdapter(WeeklyMonthlySelectWeeklyMonthly.this, selectedPhotos1);
            // Three columns, laid out vertically.
            recyclerView1.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView1.setAdapter(photoAdapter1);
            recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // 视图类型 1 为“添加图片”项
                    if (photoAdapter1.getItemViewType(position) == 1) {
                        // Item 0 of the sheet opens the picker with a camera tile and GIFs shown;
                        // item 1 opens it without the camera. Both allow up to 9 photos in a
                        // 4-column grid, start from the current selection and report back with
                        // request1.
                        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(WeeklyMonthlySelectWeeklyMonthly.this);
                        builder
                                .setGravityCenter(true)
                                .setSkinManager(QMUISkinManager.defaultInstance(WeeklyMonthlySelectWeeklyMonthly.this))
                                .addItem("拍照")
                                .addItem("从手机相册选择")
                                .setAddCancelBtn(true)
                                .setAllowDrag(true)
                                .setNeedRightMark(false)
                                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                        // This position is the sheet item index, which shadows the
                                        // grid position of the enclosing method.
                                        if (position == 0) {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(true)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos1)
                                                    .setShowGif(true)
                                                    .start(WeeklyMonthlySelectWeeklyMonthly.this, request1);
                                            dialog.dismiss();
                                        } else if (position == 1) {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(false)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos1)
                                                    .start(WeeklyMonthlySelectWeeklyMonthly.this, request1);
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        // Any other item is a photo. The preview opens at the tapped index, and
                        // its result comes back with request1 and is handled like a picker result.
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos1)
                                .setCurrentItem(position)
                                .start(WeeklyMonthlySelectWeeklyMonthly.this, request1);
                    }
                }
            }));

            // The portfolio grid is built the same way as the attachment grid, using
            // selectedPhotos2 and request2.
            if (weeklyMonthlyPostDt.getPortfolioAttachList() != null && weeklyMonthlyPostDt.getPortfolioAttachList().size() != 0) {
                for (int i = 0; i < weeklyMonthlyPostDt.getPortfolioAttachList().size(); i++) {
                    selectedPhotos2.add(weeklyMonthlyPostDt.getPortfolioAttachList().get(i).getPathUrl());
                }
            }

            photoAdapter2 = new PhotoAdapter(WeeklyMonthlySelectWeeklyMonthly.this, selectedPhotos2);
            recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView2.setAdapter(photoAdapter2);
            recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    // 视图类型 1 为“添加图片”项
                    if (photoAdapter2.getItemViewType(position) == 1) {
                        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(WeeklyMonthlySelectWeeklyMonthly.this);
                        builder
                                .setGravityCenter(true)
                                .setSkinManager(QMUISkinManager.defaultInstance(WeeklyMonthlySelectWeeklyMonthly.this))
                                .addItem("拍照")
                                .addItem("从手机相册选择")
                                .setAddCancelBtn(true)
                                .setAllowDrag(true)
                                .setNeedRightMark(false)
                                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                        if (position == 0) {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(true)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos2)
                                                    .setShowGif(true)
                                                    .start(WeeklyMonthlySelectWeeklyMonthly.this, request2);
                                            dialog.dismiss();
                                        } else if (position == 1) {
                                            PhotoPicker.builder()
                                                    .setPhotoCount(9)
                                                    .setGridColumnCount(4)
                                                    .setShowCamera(false)
                                                    .setPreviewEnabled(true)
                                                    .setSelected(selectedPhotos2)
                                                    .start(WeeklyMonthlySelectWeeklyMonthly.this, request2);
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        PhotoPreview.builder()
                                .setPhotos(selectedPhotos2)
                                .setCurrentItem(position)
                                .start(WeeklyMonthlySelectWeeklyMonthly.this, request2);
                    }
                }
            }));

            // A switch is set only when the flag is present; 0 means off and any other value means
            // on. setChecked fires the listener only when the state actually changes, so a stored
            // 2 turns an unchecked switch on and is written back as 1.
            if (weeklyMonthlyPostDt.getIsAttendance() != null) {
                if (weeklyMonthlyPostDt.getIsAttendance() == 0) {
                    aSwitch1.setChecked(false);
                } else {
                    aSwitch1.setChecked(true);
                }
            }

            // Same rule for the ability flag and aSwitch2.
            if (weeklyMonthlyPostDt.getIsAbility() != null) {
                if (weeklyMonthlyPostDt.getIsAbility() == 0) {
                    aSwitch2.setChecked(false);
                } else {
                    aSwitch2.setChecked(true);
                }
            }


        }

    }
}
