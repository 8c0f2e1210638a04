/*
 * Shows a centered popup where the user picks an intake amount and confirms it. The current amount
 * is kept in the float typeNum, which the constructor seeds. Tapping the row opens a list popup of
 * preset amounts, and its custom entry opens a bottom sheet of eleven percentage steps; both paths
 * overwrite typeNum and refresh the label through getTypeString. Confirm hands typeNum to the
 * OnSure listener and then closes the popup; cancel closes it without a callback. Title and
 * content are applied only during onCreate, so they must be set before the popup is created.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 进食量选择对话框
 */
public class DailyDialog extends CenterPopupView {
    private TextView mTitle, mContent, type_Title;
    private RelativeLayout mRelativeLayout;
    private TextView tv_Cancel, tv_Agree;
    /**
     * Serves as the open/closed arrow of the selector row: it is checked when the list popup opens
     * and unchecked when that popup closes.
     */
    private CheckBox checkBox;
    private Context mContext;
    /**
     * A new popup is built on every tap of the selection row, and the latest one is kept here so
     * the item handler can dismiss it.
     */
    private QMUIPopup mNormalPopup;
    /**
     * The index of each label is the position handled in onItemClick, so any reordering or
     * insertion must be matched there; index 5 opens the percentage sheet and index 6 clears the
     * record.
     */
    String[] listItems = new String[]{
            TitleType.ALL.getName(),
            TitleType.AHALF.getName(),
            TitleType.HALF.getName(),
            TitleType.AHALFANDAHALF.getName(),
            "未吃",
            "自定义进食量",

            "清空记录"};

    private OnSure onSure = null;
    /**
     * Holds a TitleType type value. getTypeString maps it back to a label by exact float
     * comparison, and any value that matches no TitleType is shown with the NULL label.
     */
    private float typeNum = TitleType.ALL.getType();
    private String title, content;

    /**
     * TypeNum replaces the ALL default, so the dialog opens showing the caller's amount.
     */
    public DailyDialog(Context context, float TypeNum) {
        super(context);
        mContext = context;
        typeNum = TypeNum;
    }


    //加载布局文件
    @Override
    protected int getImplLayoutId() {
        return R.layout.w_p_tcp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initIncident sets text and listeners on the views that
        // initView looks up.
        initView();
        initIncident();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mContent = findViewById(R.id.tv_content);
        mRelativeLayout = findViewById(R.id.mRelativeLayout);
        type_Title = findViewById(R.id.type_Title);
        checkBox = findViewById(R.id.arrows);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }

    private void initIncident() {
        // Title and content are applied only here, once; setTitle or setContent called after
        // creation does not change the shown text, and a null value keeps the layout's own text.
        if (title != null) {
            mTitle.setText(title);
        }
        if (content != null) {
            mContent.setText(content);
        }
        type_Title.setText(getTypeString(typeNum));

        // 点击弹出进食量选择列表
        mRelativeLayout.setOnClickListener(v -> {
            // Marks the arrow as open; the bottom-sheet builder and the list popup below are
            // created anew on each tap.
            checkBox.setChecked(true);
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(v.getContext());
            //配置自定义进食量的底部列表
            QMUIBottomSheet.BottomListSheetBuilder mQMUIBottomSheet = builder.setGravityCenter(true)
                    .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                    .setTitle(null)
                    .setAddCancelBtn(true)
                    .setAllowDrag(false)
                    .setNeedRightMark(false)
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            // Sheet positions follow the eleven items added below, from 100% down
                            // to 0% in steps of ten. For example, tapping the third item (position
                            // 2) stores CUSTOM80's type, and the label is then refreshed before
                            // the sheet closes.
                            switch (position) {
                                case 0:
                                    typeNum = TitleType.ALL.getType();
                                    break;
                                case 1:
                                    typeNum = TitleType.CUSTOM90.getType();
                                    break;
                                case 2:
                                    typeNum = TitleType.CUSTOM80.getType();
                                    break;
                                case 3:
                                    typeNum = TitleType.CUSTOM70.getType();
                                    break;
                                case 4:
                                    typeNum = TitleType.CUSTOM60.getType();
                                    break;
                                case 5:
                                    typeNum = TitleType.HALF.getType();
                                    break;
                                case 6:
                                    typeNum = TitleType.CUSTOM40.getType();
                                    break;
                                case 7:
                                    typeNum = TitleType.CUSTOM30.getType();
                                    break;
                                case 8:
                                    typeNum = TitleType.CUSTOM20.getType();
                                    break;
                                case 9:
                                    typeNum = TitleType.CUSTOM10.getType();
                                    break;
                                case 10:
                                    typeNum = TitleType.NO.getType();
                                    break;
                                // A position outside 0–10 keeps the previous typeNum, but the
                                // label is still refreshed.
                                default:
                                    break;
                            }
                            type_Title.setText(getTypeString(typeNum));
                            dialog.dismiss();
                        }
                    });
            // The item order must match the switch above. The sheet is only built and shown from
            // position 5 of the list popup.
            mQMUIBottomSheet.addItem("100%");
            mQMUIBottomSheet.addItem("90%");
            mQMUIBottomSheet.addItem("80%");
            mQMUIBottomSheet.addItem("70%");
            mQMUIBottomSheet.addItem("60%");
            mQMUIBottomSheet.addItem("50%");
            mQMUIBottomSheet.addItem("40%");
            mQMUIBottomSheet.addItem("30%");
            mQMUIBottomSheet.addItem("20%");
            mQMUIBottomSheet.addItem("10%");
            mQMUIBottomSheet.addItem("0%");

            List<String> ls = new ArrayList<>();
            Collections.addAll(ls, listItems);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.gm_simple_item, ls);
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0–4 and 6 set typeNum directly. Position 5 leaves typeNum
                    // unchanged and shows the percentage sheet while this popup closes, so the
                    // label shows the old value until a sheet item is picked.
                    switch (position) {
                        case 0:
                            typeNum = TitleType.ALL.getType();
                            break;
                        case 1:
                            typeNum = TitleType.AHALF.getType();
                            break;
                        case 2:
                            typeNum = TitleType.HALF.getType();
                            break;
                        case 3:
                            typeNum = TitleType.AHALFANDAHALF.getType();
                            break;
                        case 4:
                            typeNum = TitleType.NO.getType();
                            break;
                        case 5:
                            mQMUIBottomSheet.build().show();
                            break;
                        case 6:
                            typeNum = TitleType.NULL.getType();
                            break;
                    }
                    type_Title.setText(getTypeString(typeNum));
                    // mNormalPopup is assigned when show returns, which is before any item can be
                    // tapped; the checkbox is unchecked both here and in onDismiss, so the arrow
                    // stays correct however the popup closes.
                    if (mNormalPopup != null) {
                        checkBox.setChecked(false);
                        mNormalPopup.dismiss();
                    }
                }
            };
            // Creates a popup 120dp wide that opens below the tapped row where it fits, dims the
            // background to 0.6 and keeps 10dp from the screen edges.
            mNormalPopup = QMUIPopups.listPopup(mContext,
                    QMUIDisplayHelper.dp2px(mContext, 120),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    adapter,
                    onItemClickListener)
                    .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                    .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                    .dimAmount(0.6f) //背景变暗程度
                    .edgeProtection(QMUIDisplayHelper.dp2px(mContext, 10))
                    .shadow(true)
                    .offsetYIfTop(QMUIDisplayHelper.dp2px(mContext, 5))
                    .skinManager(QMUISkinManager.defaultInstance(mContext))
                    .onDismiss(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            checkBox.setChecked(false);
                        }
                    })
                    .show(v);
        });

        tv_Cancel.setOnClickListener(v -> {
            dismiss();
        });

        // Reports typeNum as it currently stands, whether or not the user changed it, and then
        // closes; if no listener is set, it only closes.
        tv_Agree.setOnClickListener(v -> {
            if (onSure != null) {
                onSure.onSure(typeNum);
            }
            dismiss();
        });
    }

    /**
     * Tests amount against each TitleType in turn with exact float equality, so if two types share
     * a value, the first one tested wins. ALL, NO and NULL return their bare names, while every
     * other match gets the intake label and a tab in front of its name. Any value that matches
     * none of them falls back to NULL's name.
     */
    private String getTypeString(float amount) {
        if (amount == TitleType.ALL.getType()) {
            return TitleType.ALL.getName();
        } else if (amount == TitleType.CUSTOM90.getType()) {
            return "进食量:\t" + TitleType.CUSTOM90.getName();
        } else if (amount == TitleType.CUSTOM80.getType()) {
            return "进食量:\t" + TitleType.CUSTOM80.getName();
        } else if (amount == TitleType.AHALF.getType()) {
            return "进食量:\t" + TitleType.AHALF.getName();
        } else if (amount == TitleType.CUSTOM70.getType()) {
            return "进食量:\t" + TitleType.CUSTOM70.getName();
        } else if (amount == TitleType.CUSTOM60.getType()) {
            return "进食量:\t" + TitleType.CUSTOM60.getName();
        } else if (amount == TitleType.HALF.getType()) {
            return "进食量:\t" + TitleType.HALF.getName();
        } else if (amount == TitleType.CUSTOM40.getType()) {
            return "进食量:\t" + TitleType.CUSTOM40.getName();
        } else if (amount == TitleType.CUSTOM30.getType()) {
            return "进食量:\t" + TitleType.CUSTOM30.getName();
        } else if (amount == TitleType.AHALFANDAHALF.getType()) {
            return "进食量:\t" + TitleType.AHALFANDAHALF.getName();
        } else if (amount == TitleType.CUSTOM20.getType()) {
            return "进食量:\t" + TitleType.CUSTOM20.getName();
        } else if (amount == TitleType.CUSTOM10.getType()) {
            return "进食量:\t" + TitleType.CUSTOM10.getName();
        } else if (amount == TitleType.NO.getType()) {
            return TitleType.NO.getName();
        } else if (amount == TitleType.NULL.getType()) {
            return TitleType.NULL.getName();
        } else {
            return TitleType.NULL.getName();
        }
    }

    /**
     * The stored listener is read only when confirm is tapped, so it can be set at any time before
     * then.
     */
    public DailyDialog setOnSureListener(OnSure onsure) {
        this.onSure = onsure;
        return this;
    }

    public DailyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DailyDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Receives the chosen TitleType type value once per confirm tap.
     */
    public interface OnSure {
        void onSure(float typeNum);
    }

}
