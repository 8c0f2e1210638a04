/*
 * Shows a centered confirmation dialog for choosing one intake amount, held as a float code from
 * TitleType, and reports it when the user confirms. onCreate binds the views first and then wires
 * the listeners. initIncident reads title, content and typeNum only once, so the fluent setters
 * that affect the shown text must run before the dialog is created. Tapping the amount row opens a
 * drop menu whose item ids index listItems, and each pick rewrites typeNum and the row label. The
 * custom item instead opens a bottom list of every TitleType. Confirm passes the final typeNum to
 * the OnSure callback and dismisses; cancel dismisses without calling it.
 */
package com.ixrizo.SkDialog.DailyDialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.skbaselibrary.util.DensityUtil;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.ixrizo.Pop.DropPopMenu;
import com.ixrizo.Pop.MenuItem;
import com.ixrizo.SkDialog.R;
import com.ixrizo.Xpopup.XPopup;
import com.ixrizo.Xpopup.core.CenterPopupView;
import com.ixrizo.Xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class BatchDiningSelectValuePopupItem extends CenterPopupView {

    private String title;
    private String content;
    private CheckBox checkBox;
    private RelativeLayout mRelativeLayout;
    private TextView type_Title;
    private TextView tv_Cancel;
    private TextView tv_Agree;
    private QMUIPopup mNormalPopup;
    private TextView mTitle;
    private TextView mContent;
    /**
     * Menu labels indexed by menu item id. Ids 0 to 3 come from enum names, 4 maps to NO, 5 opens
     * the full custom list and 6 maps to NULL in the switch below. Inserting an entry here shifts
     * every later case.
     */
    String[] listItems = {
            TitleType.ALL.getName(),
            TitleType.AHALF.getName(),
            TitleType.HALF.getName(),
            TitleType.AHALFANDAHALF.getName(),
            "未吃",
            "自定义进食量",
            "清空记录"
    };
    private OnSure onSure = null;
    private Context mContext;
    /**
     * Current amount code. The constructor overwrites this ALL default, and after that the code
     * changes only through menu picks until confirm reads it.
     */
    private float typeNum = TitleType.ALL.getType();

    public BatchDiningSelectValuePopupItem(Context context, float Value) {
        super(context);
        this.mContext = context;
        this.typeNum = Value;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.w_p_tcp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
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

        // The null checks keep the layout's own text when setTitle or setContent was never called.
        if (title != null) {
            mTitle.setText(title);
        }
        if (content != null) {
            mContent.setText(content);
        }
        // Only this first label carries the intake prefix; the refresh at the end of the menu
        // handler sets the bare name.
        type_Title.setText("进食量:\t" + getTypeString(typeNum));
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box works as the arrow indicator: it is checked while the menu is open
                // and cleared again by the dismiss listener.
                checkBox.setChecked(true);
                //弹出 自定义菜单

                DropPopMenu dropPopMenu = new DropPopMenu(v.getContext());

                dropPopMenu.setBackgroundColor(Color.WHITE);
                dropPopMenu.setTriangleIndicatorViewColor(Color.WHITE);
                dropPopMenu.setItemTextColor(Color.BLACK);
                // 设置菜单项点击监听
                dropPopMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {
                        // 菜单项点击响应
                        System.out.println("点击了 " + menuItem.getItemId() + "}{" + menuItem.getItemTitle());
                        // Ids match positions in listItems because getMenuList gives each item its
                        // index. For example, tapping the fifth entry gives id 4 and sets NO.
                        switch (menuItem.getItemId()) {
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
                                // The bottom list opens on top of this dialog, and the switch
                                // breaks immediately; typeNum is still the old value when the label
                                // is reset after the switch, so it only changes once onSelect fires.
                                new XPopup.Builder(view.getContext())
                                        .isDarkTheme(false)//设置是否是黑色主题
                                        .hasShadowBg(false)
                                        .hasBlurBg(false)
                                        .popupHeight(DensityUtil.sp2px(mContext, 650))
                                        .autoDismiss(true)
                                        .asBottomList("请选择一项", getAllAmountNames(), new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                type_Title.setText(text);
                                                // position indexes TitleType.values() directly
                                                // because getAllAmountNames builds the list in enum
                                                // declaration order; reordering the enum shifts this
                                                // mapping.
                                                typeNum = TitleType.values()[position].getType();
                                            }
                                        })
                                        .show();

                                break;
                            case 6:
                                typeNum = TitleType.NULL.getType();
                                break;

                            default:


                                break;
                        }
                        // Runs for every id, including ones that fall to default, which leave
                        // typeNum and so the shown name unchanged.
                        type_Title.setText(getTypeString(typeNum));
                        if (mNormalPopup != null) {
                            checkBox.setChecked(false);
                            mNormalPopup.dismiss();
                        }
                    }
                });
                // 设置菜单关闭监听
                dropPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 菜单关闭后，箭头方向复原
                        checkBox.setChecked(false);
                    }
                });
                // 设置菜单数据
                dropPopMenu.setMenuList(getMenuList());
                // 弹出菜单
                dropPopMenu.show(v, 0.8f);
            }
        });
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Confirm reports whatever typeNum holds now, which is the constructor value if nothing
        // was picked. It dismisses whether or not a listener is set.
        tv_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSure != null) {
                    onSure.onSure(typeNum);
                }
                dismiss();
            }
        });
    }

    /**
     * Builds one MenuItem per label with the array index as its id, which the switch in the menu
     * handler relies on.
     */
    private List<MenuItem> getMenuList() {
        List<MenuItem> menuList = new ArrayList<>();
        for (int i = 0; i < listItems.length; i++)
            menuList.add(new MenuItem(i, listItems[i]));
        return menuList;
    }

    /**
     * Lists names in enum declaration order, so a list position equals the ordinal that onSelect
     * indexes with. For example, position 0 gives the first declared constant.
     */
    private String[] getAllAmountNames() {
        String[] strings = new String[TitleType.values().length];
        for (int i = 0; i < TitleType.values().length; i++) {
            strings[i] = TitleType.values()[i].getName();
        }
        return strings;
    }

    /**
     * Maps a code back to its display name by exact float equality against each constant in turn,
     * so the first constant with a matching type wins. A value that matches none falls back to
     * NULL's name, the same text NULL itself gets. For example, passing HALF.getType() fails the
     * six earlier checks and returns HALF's name.
     */
    public static String getTypeString(float typeNum) {
        if (typeNum == TitleType.ALL.getType()) {
            return TitleType.ALL.getName();
        } else if (typeNum == TitleType.CUSTOM90.getType()) {
            return TitleType.CUSTOM90.getName();
        } else if (typeNum == TitleType.CUSTOM80.getType()) {
            return TitleType.CUSTOM80.getName();
        } else if (typeNum == TitleType.AHALF.getType()) {
            return TitleType.AHALF.getName();
        } else if (typeNum == TitleType.CUSTOM70.getType()) {
            return TitleType.CUSTOM70.getName();
        } else if (typeNum == TitleType.CUSTOM60.getType()) {
            return TitleType.CUSTOM60.getName();
        } else if (typeNum == TitleType.HALF.getType()) {
            return TitleType.HALF.getName();
        } else if (typeNum == TitleType.CUSTOM40.getType()) {
            return TitleType.CUSTOM40.getName();
        } else if (typeNum == TitleType.CUSTOM30.getType()) {
            return TitleType.CUSTOM30.getName();
        } else if (typeNum == TitleType.AHALFANDAHALF.getType()) {
            return TitleType.AHALFANDAHALF.getName();
        } else if (typeNum == TitleType.CUSTOM20.getType()) {
            return TitleType.CUSTOM20.getName();
        } else if (typeNum == TitleType.CUSTOM10.getType()) {
            return TitleType.CUSTOM10.getName();
        } else if (typeNum == TitleType.NO.getType()) {
            return TitleType.NO.getName();
        } else if (typeNum == TitleType.NULL.getType()) {
            return TitleType.NULL.getName();
        } else {
            return TitleType.NULL.getName();
        }

    }

    public interface OnSure {
        void onSure(float type);
    }

    /**
     * The listener is read only when confirm is clicked, so it may be set any time before that;
     * returning this lets calls chain.
     */
    public BatchDiningSelectValuePopupItem setOnSureListener(OnSure onSure) {
        this.onSure = onSure;
        return this;
    }


    /**
     * Read once in initIncident, so set this before the dialog is created; later calls don't
     * change the shown text.
     */
    public BatchDiningSelectValuePopupItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public BatchDiningSelectValuePopupItem setContent(String content) {
        this.content = content;
        return this;
    }
}
