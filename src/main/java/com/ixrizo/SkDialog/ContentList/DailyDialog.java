/*
 * Centered popup for choosing how much of a meal was eaten, reporting the choice as a float
 * fraction taken from TitleType. Tapping the row opens a short list popup of presets plus a custom
 * and a clear entry, and custom opens a bottom sheet of eleven percentages from 100% to 0%. Both
 * paths write the shared typeNum field and refresh the label through getTypeString. The confirm
 * button passes typeNum to the OnSure listener. Title and content reach the views only through
 * initIncident during onCreate.
 */
package com.ixrizo.SkDialog.ContentList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrizo.Xpopup.core.CenterPopupView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.SkDialog.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择进食量的弹出dialog
 */

public class DailyDialog extends CenterPopupView {
    private TextView mTitle;
    private TextView mContent;
    private TextView tv_Cancel;
    private TextView tv_Agree;
    private String title;
    private String content;
    private Context mContext;
    private RelativeLayout mRelativeLayout;
    private TextView type_Title;
    private CheckBox checkBox;
    /**
     * Current selection as a fraction. It defaults to whole (1), but the constructor always
     * overwrites it, and a value matching no TitleType shows an empty label.
     */
    private float typeNum = TitleType.ALL.getType();
    /**
     * Kept so the list item handler can dismiss the list popup; it is reassigned each time the row
     * is tapped.
     */
    private QMUIPopup mNormalPopup;
    /**
     * Labels of the list popup, whose indices are the positions switched on in onItemClick, so
     * reordering here means updating that switch. Index 4 maps to NO, index 5 opens the percentage
     * sheet instead of setting a value, and index 6 resets to NULL.
     */
    String[] listItems = new String[]{TitleType.ALL.getName(),TitleType.AHALF.getName(),TitleType.HALF.getName(),TitleType.AHALFANDAHALF.getName(),"未吃","自定义进食量","清空记录"} ;

    /**
     * type is the initial fraction, normally a TitleType value such as 0.5f, or -1f for none
     * chosen yet.
     */
    public DailyDialog(Context context, float type) {
        super(context);
        this.mContext = context;
        this.typeNum = type;
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        // The layout must contain every id looked up in initView.
        return R.layout.w_p_tcp;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before initIncident, which uses the views it finds.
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


    /**
     * 事件初始化
     */
    private void initIncident() {
        // A null title or content leaves the layout's own text in place.
        if (title != null) mTitle.setText(title);
        if (content != null) mContent.setText(content);
        // Shows the initial value; for example, 0.5f gives the half label prefixed with the intake
        // caption.
        type_Title.setText(getTypeString(typeNum));

        // Each tap builds a new sheet builder, adapter and list popup, so nothing carries over
        // between taps except typeNum.
        mRelativeLayout.setOnClickListener(new OnClickListener() {

            // Rebuilt from listItems on every tap.
            private ArrayList<String> items;

            @Override
            public void onClick(View v) {
                // The arrow checkbox stays checked while the list popup is open; the item handler
                // and the popup's dismiss listener uncheck it.
                checkBox.setChecked(true);

                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(v.getContext());
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                        .setTitle(null)
                        .setAddCancelBtn(true)
                        .setAllowDrag(false)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // Positions follow the addItem order below, from 0 for 100% to 10
                                // for 0%; for example, position 3 (70%) sets 0.7f.
                                switch (position){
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

                                }
                                // Refreshes the label with the new value and closes only the
                                // sheet; the dialog stays open until confirm or cancel.
                                type_Title.setText(getTypeString(typeNum));
                                dialog.dismiss();

                            }
                        });
                // Item order must match the case positions in the sheet listener above.
                builder.addItem("100%");
                builder.addItem("90%");
                builder.addItem("80%");
                builder.addItem("70%");
                builder.addItem("60%");
                builder.addItem("50%");
                builder.addItem("40%");
                builder.addItem("30%");
                builder.addItem("20%");
                builder.addItem("10%");
                builder.addItem("0%");

                items = new ArrayList<String>();
                Collections.addAll(items, listItems);
                    // Raw ArrayAdapter over a fresh copy of listItems, one gm_simple_item row per
                    // label.
                    ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.gm_simple_item, items);
                    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions index listItems: 0–4 and 6 set a value, with 6 resetting
                            // to -1, the unselected marker, while 5 shows the percentage sheet and
                            // leaves typeNum as it is.
                            switch (position){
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
                                case 5:
                                    // The sheet is built only when this entry is picked, from the
                                    // builder configured earlier in this same tap.
                                    builder.build().show();
                                    break;
                                case 4:
                                    typeNum = TitleType.NO.getType();
                                    break;
                                case 6:
                                    typeNum = TitleType.NULL.getType();
                                    break;

                            }
                            // Runs for every position, 5 included, so the label is rewritten with
                            // the unchanged value before the sheet's choice updates it again.
                            type_Title.setText(getTypeString(typeNum));
                            // Closes the list popup after any choice, position 5 included.
                            if (mNormalPopup != null) {
                                checkBox.setChecked(false);
                                mNormalPopup.dismiss(); }
                        }
                    };
                    // Popup 120dp wide with content height, a dimmed background, a shadow and 10dp
                    // edge protection, anchored to the tapped row by show(v).
                    mNormalPopup = QMUIPopups.listPopup(mContext,
                            QMUIDisplayHelper.dp2px(mContext, 120),
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            adapter,
                            onItemClickListener)
                            .animStyle(3)
                            .preferredDirection(0)
                            .dimAmount(0.6f)
                            .edgeProtection(QMUIDisplayHelper.dp2px(mContext, 10))
                            .shadow(true)
                            .offsetYIfTop(QMUIDisplayHelper.dp2px(mContext, 5))
                            .skinManager(QMUISkinManager.defaultInstance(mContext))
                            .onDismiss(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Fires on every dismiss, including ones where no item was
                                    // chosen, so the arrow never stays checked.
                                    checkBox.setChecked(false);
                                }
                            });
                    mNormalPopup.show(v);

            }
        });


        tv_Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling onSure, so the caller receives no value.
                dismiss();
            }
        });

        tv_Agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends whatever typeNum holds: -1 after clear, or the constructor's value
                // if nothing was picked. Without a listener, it only closes.
                if (onSure != null)
                    onSure.onSure(typeNum);
                dismiss();
            }
        });

    }
    /**
     * Maps a fraction back to its label by exact float equality against each TitleType. This works
     * because typeNum holds values copied from TitleType. Percentage and approximate entries get
     * the intake caption prefix, while whole, none and unselected use the bare name.
     */
    private String getTypeString(float type){
        if (type == TitleType.ALL.getType()){
            return TitleType.ALL.getName();
        }else if (type == TitleType.CUSTOM90.getType()){
            return "进食量:\t"+TitleType.CUSTOM90.getName();

        }else if (type == TitleType.CUSTOM80.getType()){
            return "进食量:\t"+TitleType.CUSTOM80.getName();

        }else if (type == TitleType.AHALF.getType()){
            return "进食量:\t"+TitleType.AHALF.getName();

        }else if (type == TitleType.CUSTOM70.getType()){
            return "进食量:\t"+TitleType.CUSTOM70.getName();

        }else if (type == TitleType.CUSTOM60.getType()){
            return "进食量:\t"+TitleType.CUSTOM60.getName();

        }else if (type == TitleType.HALF.getType()){
            return "进食量:\t"+TitleType.HALF.getName();

        }else if (type == TitleType.CUSTOM40.getType()){
            return "进食量:\t"+TitleType.CUSTOM40.getName();

        }else if (type == TitleType.CUSTOM30.getType()){
            return "进食量:\t"+TitleType.CUSTOM30.getName();

        }else if (type == TitleType.AHALFANDAHALF.getType()){
            return "进食量:\t"+TitleType.AHALFANDAHALF.getName();

        }else if (type == TitleType.CUSTOM20.getType()){
            return "进食量:\t"+TitleType.CUSTOM20.getName();

        }else if (type == TitleType.CUSTOM10.getType()){
            return "进食量:\t"+TitleType.CUSTOM10.getName();

        } else if (type == TitleType.NO.getType()){
            return TitleType.NO.getName();

        }else if (type == TitleType.NULL.getType()){
            return TitleType.NULL.getName();

        }else {
            // Any other value, such as 0.55f from the constructor, clears the label.
            return "";
        }

    }


    /**
     * Receives the chosen fraction when confirm is tapped.
     */
    public interface OnSure {
        void onSure(float value);
    }

    private OnSure onSure = null;

    /**
     * Returns this for chaining; the listener is read at click time, so it can be set any time
     * before confirm is tapped.
     */
    public DailyDialog setOnSureListener(OnSure onSure) {
        this.onSure = onSure;
        return this;
    }

    /**
     * setTitle and setContent only store text that initIncident applies once, so calls made after
     * the view is created do not change what is shown.
     */
    public DailyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DailyDialog setContent(String content) {
        this.content = content;
        return this;
    }

}
