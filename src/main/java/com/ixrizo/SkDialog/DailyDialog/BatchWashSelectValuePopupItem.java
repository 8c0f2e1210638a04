/*
 * A centered dialog for choosing one wash type, with a title, a message, a row showing the current
 * type, and cancel and confirm buttons. The chained setters only store their values, and onCreate
 * copies them into the views once. Tapping the type row opens a list attached below it, built from
 * washUpTypes. Picking an entry updates the label and selectedWashUpType. Confirm passes
 * selectedWashUpType to OnSure and dismisses. That value may still be the default, or null if
 * nothing was set or picked. Cancel dismisses without calling OnSure. The check box is only set by
 * code, and stays checked while the list is open.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.core.BasePopupView;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.Xpopup.enums.PopupAnimation;
import com.ixrizo.Xpopup.enums.PopupPosition;
import com.ixrizo.Xpopup.interfaces.OnSelectListener;
import com.ixrizo.Xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择盥洗类型
 */
public class BatchWashSelectValuePopupItem extends CenterPopupView {
    /**
     * The tappable row that opens the type list.
     */
    private RelativeLayout mRelativeLayout;
    private TextView mTitle;//标题
    private TextView mContent;//内容
    private TextView type_Title;//盥洗类型显示
    private String title;//标题内容
    private String content;//内容内容
    private TextView tv_Cancel;//取消
    private TextView tv_Agree;//同意
    /**
     * Checked while the type list is open, and unchecked on a pick or when the list closes.
     */
    private CheckBox checkBox;
    private List<WashUpType> washUpTypes;//盥洗类型列表
    /**
     * Starts as the value from setDefaultWashUpType, changes when an entry is picked, and is what
     * confirm sends.
     */
    private WashUpType selectedWashUpType;//选中的盥洗类型
    /**
     * Context used to build the nested list popup.
     */
    private Context mContext;
    /**
     * While null, confirm just dismisses.
     */
    private OnSure onSure = null;

    public BatchWashSelectValuePopupItem(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id looked up in initView.
        return R.layout.w_p_tcp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The text is filled in once, here. setTitle, setContent and setDefaultWashUpType must be
        // called before the popup is created to take effect.
        initView();
        initIncident();
    }

    /**
     * 初始化字段
     */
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
     * 初始化事件
     */
    private void initIncident() {
        // A null title or content keeps the layout's own text; with no type the row shows a prompt
        // instead.
        if (title != null) {
            mTitle.setText(title);
        }
        if (content != null) {
            mContent.setText(content);
        }
        if (selectedWashUpType != null) {
            type_Title.setText("盥洗类型:\t" + selectedWashUpType.getLavatoryName());
        } else {
            type_Title.setText("请选择盥洗类型");
        }

        //盥洗类型选择
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the list opens; it is cleared again when the list is dismissed.
                checkBox.setChecked(true);
                // setWashUpTypes must have been called with a non-null list before this is
                // tapped.
                String[] dataArray = new String[washUpTypes.size()];
                List<String> typeNames = new ArrayList<>();
                for (int i = 0; i < washUpTypes.size(); i++) {
                    WashUpType bean = washUpTypes.get(i);
                    dataArray[i] = bean.getLavatoryName();
                    typeNames.add(bean.getLavatoryName());
                }
                // Click-through is on, and the list is shown below the tapped row, centered
                // horizontally and offset 60 down.
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .isClickThrough(true)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .isCenterHorizontal(true)
                        .offsetY(60)
                        .popupPosition(PopupPosition.Bottom)
                        .atView(v)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView basePopupView) {
                                // Runs however the list closes, so the box never stays checked.
                                checkBox.setChecked(false);
                                super.onDismiss(basePopupView);
                            }
                        })
                        .asAttachList(dataArray, null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Only this popup changes here; nothing reaches the caller
                                        // until confirm.
                                        type_Title.setText("盥洗类型:" + text);
                                        // The position indexes washUpTypes directly, which
                                        // works because dataArray was built from it in the same
                                        // order.
                                        selectedWashUpType = washUpTypes.get(position);
                                        checkBox.setChecked(false);
                                    }
                                })
                        .show();
            }
        });
        //取消事件
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnSure is not called, so the caller's row keeps its old type.
                dismiss();
            }
        });
        //同意事件
        tv_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with default type A and B picked, onSure(B) is called; with no
                // default and no pick, onSure(null) is called.
                if (onSure != null) {
                    onSure.onSure(selectedWashUpType);
                }
                dismiss();
            }
        });

    }

    /**
     * 设置弹框事件
     *
     * @param onSureListener
     */
    public BatchWashSelectValuePopupItem setOnSureListener(OnSure onSureListener) {
        // Each setter returns this, so the calls can be chained.
        onSure = onSureListener;
        return this;
    }

    /**
     * 弹框事件接口
     */
    public interface OnSure {
        /**
         * The argument may be null when no type was chosen.
         */
        void onSure(WashUpType success);
    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    public BatchWashSelectValuePopupItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public BatchWashSelectValuePopupItem setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置默认盥洗类型
     *
     * @param type
     */
    public BatchWashSelectValuePopupItem setDefaultWashUpType(WashUpType type) {
        this.selectedWashUpType = type;
        return this;
    }

    /**
     * 设置盥洗类型集合
     *
     * @param washUpTypes
     * @return
     */
    public BatchWashSelectValuePopupItem setWashUpTypes(List<WashUpType> washUpTypes) {
        // Stored as given and read only when the type row is tapped, so it must be non-null by
        // then.
        this.washUpTypes = washUpTypes;
        return this;
    }
}
