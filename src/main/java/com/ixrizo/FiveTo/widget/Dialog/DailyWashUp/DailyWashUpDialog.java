/*
 * Shows a centered popup that lets the user pick one wash-up type from a list and confirm it. The
 * constructor copies each type's lavatory name into a string list, in the same order as the types.
 * On create, the views are bound and the listeners are wired. Tapping the type row opens a QMUI
 * list popup below it, and picking an entry updates the row's text and records the choice. The
 * confirm button passes the chosen index and type to the OnSure listener, then dismisses. The
 * title, content and row text must be set before the popup is created, because they are only read
 * once, during creation.
 */
package com.ixrizo.FiveTo.widget.Dialog.DailyWashUp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.FiveTo.R;
import com.ixrizo.Xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class DailyWashUpDialog extends CenterPopupView {
    private TextView mTitle,type_Title, mContent, tv_Cancel, tv_Agree;
    private CheckBox checkBox;
    private String title;
    private String content;
    private String ShowTitle;
    private Context mContext;
    private OnSure onSure = null;
    /**
     * Display names, indexed like washUpTypes, so a popup row index is also an index into
     * washUpTypes.
     */
    private List<String> data = new ArrayList<>();
    private List<WashUpType> washUpTypes;
    private QMUIPopup mNormalPopup;
    private RelativeLayout mRelativeLayout;
    /**
     * One-based choice: 0 means nothing was picked, and n means washUpTypes index n-1.
     */
    private int selectPosition;
    /**
     * Walks the whole list at construction, so washUpTypes must be non-null here.
     */
    public DailyWashUpDialog(@NonNull Context context,List<WashUpType> washUpTypes) {
        super(context);
        mContext = context;
        this.washUpTypes = washUpTypes;
        for (int i =0;i<washUpTypes.size();i++){
            data .add(washUpTypes.get(i).getLavatoryName());
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound first, because initIncident writes text into them and attaches
        // listeners to them.
        initView();
        initIncident();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.w_p_tcp;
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
     * Copies only the setter values that are non-null, so unset ones keep whatever text the layout
     * already has.
     */
    private void initIncident(){
        if (title != null) {
            mTitle.setText(title);
        }
        if (content != null) {
            mContent.setText(content);
        }
        if (ShowTitle != null) {
            type_Title.setText(ShowTitle);
        }
        mRelativeLayout  .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox serves as an open/closed indicator: it is checked while the list
                // popup is showing and cleared on pick or dismiss.
                checkBox.setChecked(true);
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.gm_simple_item,  data);
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        type_Title.setText(data.get(i));
                        // Stored one-based so that 0 can still mean "no choice". For example,
                        // picking the third row (i = 2) stores 3.
                        selectPosition = i+1;
                        if (mNormalPopup != null) {
                            checkBox.setChecked(false);
                            mNormalPopup.dismiss();
                        }
                    }
                };
                // A new popup is built on every tap of the row, replacing the previous reference,
                // and it is anchored to the tapped view, preferably below it.
                mNormalPopup = QMUIPopups.listPopup(mContext,
                                QMUIDisplayHelper.dp2px(mContext, 120),
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                adapter,
                                itemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .dimAmount(0.6f)
                        .edgeProtection(QMUIDisplayHelper.dp2px(mContext, 10))
                        .shadow(true)
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(mContext, 5))
                        .skinManager(QMUISkinManager.defaultInstance(mContext))

                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // This also runs when the popup is closed without a pick, so the
                                // indicator never stays checked.
                                checkBox.setChecked(false);
                            }
                        })
                        .show(v);
            }
        });

        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked the dialog just closes. Otherwise, a stored value of 3 calls
                // onSure(2, washUpTypes.get(2)).
                if (selectPosition!=0) {
                    onSure.onSure(selectPosition-1,washUpTypes.get(selectPosition-1));
                }
                dismiss();
            }
        });
    }

    public DailyWashUpDialog setOnSureListener( OnSure onSureListener) {
        this.onSure = onSureListener;
        return this;
    }
    public interface OnSure {
        void onSure(int position,WashUpType washUpType);
    }

    public DailyWashUpDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DailyWashUpDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public DailyWashUpDialog setShowTitle(String ShowTitle){
        this.ShowTitle = ShowTitle;
        return this;
    }
}
