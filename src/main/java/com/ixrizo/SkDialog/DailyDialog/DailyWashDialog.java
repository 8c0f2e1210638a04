/*
 * Shows a centered popup for adding a wash record: a wash type picked from a dropdown list and a
 * time of day from a wheel, both passed to OnSure on confirm. Callers give the type list, current
 * type, time, title and content through chained setters before the popup is created, since
 * onCreate reads them once to fill the labels and the wheel's starting value. Tapping the type row
 * opens a list popup built from washUpTypes, and the pick writes washType and the row label. The
 * Time helper class does the time conversions.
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
import android.widget.Toast;

import com.evlavan.skbaselibrary.data.Daily.WashUpType;
import com.evlavan.skbaselibrary.util.Time;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.james.wheelpicker.entity.TimeEntity;
import com.ixrizo.james.wheelpicker.impl.UnitTimeFormatter;
import com.ixrizo.james.wheelpicker.widget.TimeWheelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 添加盥洗的弹框
 **/
public class DailyWashDialog extends CenterPopupView {

    public DailyWashDialog(Context context) {
        super(context);
        mContext = context;
    }

    private CheckBox checkBox;
    private TextView mTitle, mContent, tv_Agree, tv_Cancel, type_Title;
    private String title, content;
    private android.content.Context mContext;
    private RelativeLayout mRelativeLayout;
    private TimeWheelLayout timeWheelLayout;
    /**
     * Rebuilt on every tap of the type row; kept so the item handler can dismiss it.
     */
    private QMUIPopup mNormalPopup;

    /**
     * 盥洗时间
     */
    private Long washTime;

    /**
     * Source for both the dropdown names and the ID-to-name lookup in getTypeString. It must be
     * set before the type row is tapped, and before creation whenever a nonzero wash type is
     * preset.
     */
    private List<WashUpType> washUpTypes;

    /**
     * 盥洗类型
     */
    private int washType;

    @Override
    protected int getImplLayoutId() {
        return R.layout.daily_wash_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because initIncident uses every view it looks up.
        initView();
        initIncident();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mContent = findViewById(R.id.tv_content);
        timeWheelLayout = findViewById(R.id.mTimeWheelLayout);
        timeWheelLayout.setTimeFormatter(new UnitTimeFormatter());
        mRelativeLayout = findViewById(R.id.mRelativeLayout);
        type_Title = findViewById(R.id.type_Title);
        checkBox = findViewById(R.id.arrows);
        tv_Cancel = findViewById(R.id.tv_cancel);
        tv_Agree = findViewById(R.id.tv_confirm);
    }

    private void initIncident() {
        if (null != title) {
            mTitle.setText(title);
        }
        if (null != content) {
            mContent.setText(content);
        }
        type_Title.setText(getTypeString());

        // Only hour and minute come from washTime; without a preset time the wheel starts at the
        // current time.
        if (null != washTime) {
            Integer[] hourMinute = Time.getSortHourMinute(washTime);
            timeWheelLayout.setDefaultValue(TimeEntity.target(hourMinute[0], hourMinute[1], 0));
        } else {
            timeWheelLayout.setDefaultValue(TimeEntity.now());
        }

        mRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow checkbox stays checked while the list is open; the item handler and
                // the dismiss listener both uncheck it.
                checkBox.setChecked(true);
                final List<String> strings = new ArrayList<>();
                // Names are added in list order, so the clicked position i maps straight back to
                // washUpTypes.get(i) for its ID.
                for (int i = 0; i < washUpTypes.size(); i++) {
                    strings.add(washUpTypes.get(i).getLavatoryName());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.gm_simple_item, strings);

                AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        type_Title.setText("盥洗类型:" + strings.get(i));
                        washType = washUpTypes.get(i).getLavatoryID();
                        if (null != mNormalPopup) {
                            checkBox.setChecked(false);
                            mNormalPopup.dismiss();
                        }
                    }
                };

                // A new popup 120 dp wide is created on each tap and replaces the previous
                // reference. It prefers to open below the row and dims the background.
                mNormalPopup = QMUIPopups.listPopup(mContext,
                        QMUIDisplayHelper.dp2px(mContext, 120),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        adapter,
                        onItemClickListener)
                        .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .dimAmount(0.6f)
                        .edgeProtection(QMUIDisplayHelper.dp2px(mContext, 10))
                        .offsetYIfTop(QMUIDisplayHelper.dp2px(mContext, 5))
                        .shadow(true)
                        .skinManager(QMUISkinManager.defaultInstance(mContext))
                        .onDismiss(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                checkBox.setChecked(false);
                            }
                        });
                mNormalPopup.show(v);
            }
        });

        //取消
        tv_Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确定
        tv_Agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSure != null) {
                    // A washType of 0 means no type was chosen, so confirm is refused with a toast
                    // and the dialog stays open; with no listener set, confirm does nothing.
                    if (washType == 0) {
                        Toast.makeText(v.getContext(), "请选择盥洗类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Unlike the preset time, the returned time includes the wheel's selected
                    // seconds, and it is always placed on today's date.
                    onSure.onSure(washType, Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd") + " " + timeWheelLayout.getSelectedHour() + ":" + timeWheelLayout.getSelectedMinute() + ":" + timeWheelLayout.getSelectedSecond(), "yyyy-MM-dd HH:mm:ss"));
                    dismiss();
                }
            }
        });

    }


    /**
     * 获取盥洗类型
     */
    private String getTypeString() {
        // Zero shows a prompt instead; a nonzero ID that matches no entry leaves just the prefix,
        // and the first matching entry wins.
        if (washType == 0) return "请选择盥洗类型";
        StringBuilder stringBuilder = new StringBuilder("盥洗类型:\t");
        for (int i = 0; i < washUpTypes.size(); i++) {
            WashUpType washUpType = washUpTypes.get(i);
            if (washUpType.getLavatoryID() == washType) {
                stringBuilder.append(washUpType.getLavatoryName());
                break;
            }
        }
        return stringBuilder.toString();
    }

    public interface OnSure {
        void onSure(int washType, Long time);
    }

    private OnSure onSure = null;

    public DailyWashDialog setOnSureListener(OnSure onSure) {
        this.onSure = onSure;
        return this;
    }

    /**
     * 标题
     */
    public DailyWashDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 内容
     */
    public DailyWashDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 盥洗时间
     */
    public DailyWashDialog setWashTime(String washTime) {
        // Null or empty input keeps any earlier time; otherwise the time string is put after
        // today's date before parsing with the Time pattern.
        if (!(null == washTime || washTime.isEmpty())) {
            this.washTime = Time.convertString2Long2(Time.getTimeInString("yyyy-MM-dd") + " " + washTime, Time.DatePattern.YYYY_MM_DD_HH_MM.getValue());
        }
        return this;
    }

    /**
     * 盥洗类型
     */
    public DailyWashDialog setWashType(int washType) {
        this.washType = washType;
        return this;
    }

    /**
     * 盥洗类型集合
     */
    public DailyWashDialog setWashTypeList(List<WashUpType> washUpTypes) {
        this.washUpTypes = washUpTypes;
        return this;
    }
}
