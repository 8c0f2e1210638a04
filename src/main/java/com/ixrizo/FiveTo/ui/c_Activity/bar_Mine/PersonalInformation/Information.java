/*
 * Shows the logged-in user's profile, read from the shared login information in MainApplication,
 * and lets the user change the avatar, name, gender and email. Each edit path ends in edit(): a
 * photo picker followed by a QNUtil upload, a text-input dialog, or a bottom-sheet list. edit()
 * sends only the changed field to MineApi.edit. On success that field is written back into the
 * shared login information, a success tip is shown, and the screen finishes with result code 1000.
 * post() fills every view through setDate(), and initView() must have bound the views before that.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_Mine.PersonalInformation;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavan.skbaselibrary.util.PhoneFormatCheckUtils;
import com.evlavan.skbaselibrary.util.Resources;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.base.ActivityCollectorUtil;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.Base.RequestParams;
import com.ixrizo.FiveTo.net.Http.CallBack.OkHttpException;
import com.ixrizo.FiveTo.net.Http.CallBack.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.MineApi;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNCallBack.QNCallBack;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNAllCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNData.QNVideoCallBackData;
import com.ixrizo.FiveTo.net.SevenCowUtil.QNUtil;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBase.JBaseTipActivity;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.ShowDialogCallBack;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.SmartRefresh.api.RefreshLayout;
import com.ixrizo.skphotopicker.GlideEngine;
import com.ixrizo.skphotopicker.easyphoto.EasyPhotos;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 我的----->个人信息
 *
 * 未设置头像时通过本地sex性别获取默认头像
 */

public class Information extends JBaseRefresh implements View.OnClickListener {
    //头像
    private QMUIRadiusImageView header;
    //姓名
    private TextView Name;
    //性别
    private TextView gender;
    //邮箱
    private TextView mailbox;
    //账号
    private TextView Account;
    //所在园所
    private TextView park;
    //所在班级
    private TextView ClassName;
    //我的身份
    private TextView Identity;
    //头像 姓名 性别 邮箱 布局
    private RelativeLayout R_Header, R_Name, R_Gender, R_Mailbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the collector's registration of this screen
        // is added and removed exactly once.
        ActivityCollectorUtil.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);

    }

    @Override
    protected int getContentLayoutResId() {
        // This layout must contain every id looked up in initView and onClick, or findViewById
        // returns null and the setText or setOnClickListener calls fail.
        return R.layout.mine_information;
    }

    @Override
    protected TitleListener initHeader() {
        // The anonymous subclass adds nothing, so the header only gets the fixed title 个人信息.
        return new TitleListener(getJBaseActivity(), "个人信息") {
        };
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected SmartRefreshListener initRefresh() {
        // Neither callback reloads the profile. Each waits one second on the layout's handler and
        // then closes the refresh or load-more state.
        return new SmartRefreshListener(true) {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(() -> {
                    // nextInt(10) yields 0 to 9. The five even values end with the no-more-data
                    // state and the five odd values end normally; for example, 4 % 2 == 0 takes
                    // the first branch.
                    Random ra = new Random();
                    if (ra.nextInt(10) % 2 == 0) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(() -> {
                    Random ra = new Random();
                    if (ra.nextInt(10) % 2 == 0) {
                        // finishLoadMore returns the layout, so setNoMoreData(true) is chained
                        // onto the same RefreshLayout.
                        refreshLayout.finishLoadMore().setNoMoreData(true);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        };
    }

    /**
     * Binds all eight value views, but only the avatar, name, gender and email rows get click
     * handling. The account, park, class and identity rows are read-only here.
     */
    @Override
    protected void initView() {
        //头像
        header = findViewById(R.id.NiceImageView);
        //姓名
        Name = findViewById(R.id.Name);
        //性别
        gender = findViewById(R.id.gender);
        //邮箱
        mailbox = findViewById(R.id.mailbox);
        //账号
        Account = findViewById(R.id.Account);
        //所在园所
        park = findViewById(R.id.park);
        //所在班级
        ClassName = findViewById(R.id.ClassName);
        //我的身份
        Identity = findViewById(R.id.Identity);
        //头像布局
        R_Header = findViewById(R.id.R_Header);
        R_Name = findViewById(R.id.R_Name);
        R_Gender = findViewById(R.id.R_Gender);
        R_Mailbox = findViewById(R.id.R_Mailbox);
        // The activity itself is the listener, and onClick tells the four rows apart by view id.
        R_Header.setOnClickListener(this);
        R_Name.setOnClickListener(this);
        R_Gender.setOnClickListener(this);
        R_Mailbox.setOnClickListener(this);
    }

    @Override
    protected void listener() {
    }

    @Override
    protected void post() {
        // Every label's text comes from setDate, which reads the shared login information rather
        // than any request made here.
        setDate();
    }


    /**
     * Each field is read from MainApplication.getLoginInformation() on every call. A missing value
     * is replaced by prompt or placeholder text, so every label gets some text.
     */
    private void setDate() {

        String HeadImage = MainApplication.getLoginInformation().getHeadImgUrl();

        // With no stored avatar URL, the image comes from Resources.getHeaderImg using the stored
        // sex value, as the class comment describes.
        if (HeadImage == null || HeadImage.equals("")) {
            Glide.with(this).load(Resources.getHeaderImg(this, MainApplication.getLoginInformation().getSex())).into(header);
        } else {
            //头像
            Glide.with(this).load(HeadImage).into(header);
        }

        //如果本地有用户名数据
        String Name_temp = MainApplication.getLoginInformation().getRealName();
        // A null or empty name shows the prompt 点击设置姓名, inviting a tap on the name row.
        if (Name_temp == null || TextUtils.isEmpty(Name_temp)) {
            Name.setText("点击设置姓名");
        } else {
            Name.setText(Name_temp);
        }

        // The codes match the gender sheet in onClick. 1 shows 男, 2 shows 女, any other non-null
        // value such as 3 shows 保密, and null shows 未绑定.
        Integer sex = MainApplication.getLoginInformation().getSex();
        //如果用户没有填写过性别
        if (sex != null) {
            if (sex == 1) {
                gender.setText("男");
            } else if (sex == 2)
                gender.setText("女");
            else {
                gender.setText("保密");
            }
        } else {
            gender.setText("未绑定");
        }


        //如果用户没有填写过邮箱
        String email = MainApplication.getLoginInformation().getEmail();
        if (email == null || TextUtils.isEmpty(email)) {
            mailbox.setText("点击设置邮箱");
        } else {
            mailbox.setText(email);
        }


        String mobile = Resources.setValue(MainApplication.getLoginInformation().getMobile(), "").toString();

        // An empty mobile value shows 未绑定; the account row has no click handler, so it cannot be
        // edited here.
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            Account.setText("未绑定");
        } else {
            Account.setText(mobile);
        }

        String parkName = MainApplication.getLoginInformation().getParkName();
        // The park and class names use the same rule: null or empty shows 未绑定, otherwise the
        // stored text is shown as is.
        if (parkName == null || TextUtils.isEmpty(parkName)) {
            park.setText("未绑定");
        } else {
            park.setText(parkName);
        }

        String className = MainApplication.getLoginInformation().getClassName();
        if (className == null || TextUtils.isEmpty(className)) {
            ClassName.setText("未绑定");
        } else {
            ClassName.setText(className);
        }
        Integer roleType = MainApplication.getLoginInformation().getRoleType();
        if (MainApplication.getLoginInformation() != null &&MainApplication.getLoginInformation().getRoleType() != null) {
            // The Integer is unboxed by the switch, which is why the null check comes first. 2
            // maps to 管理员, 3 to 主教, 4 to 助教, and any other code, such as 1, falls to 未绑定.
            switch (roleType) {
                case 2:
                    Identity.setText("管理员");
                    break;
                case 3:
                    Identity.setText("主教");
                    break;
                case 4:
                    Identity.setText("助教");
                    break;
                default:
                    Identity.setText("未绑定");
            }
        } else {
            Identity.setText("未绑定");
        }

    }

    @Override
    public void onClick(View v) {
        // Each case opens a different editor, and each editor ends by calling edit with exactly
        // one non-null argument.
        switch (v.getId()) {
            case R.id.R_Header:
                // The photos picked in the album are handed to QNUtil.GeneralStart. The uploaded
                // path it reports back becomes the new headImgUrl.
                EasyPhotos.createAlbum(getJBaseActivity(), true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixrizo.FiveTo.util.fileprovider")
                        .complexSelector(true, 0, 1)
                        .setGif(false)
                        .setVideo(false)
                        .setCleanMenu(false)
                        .setPuzzleMenu(true)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                QNUtil.GeneralStart(getJBaseContent(), photos, new QNCallBack() {
                                    @Override
                                    public void PicSucceed(List<QNCallBackData> photoList) {
                                        // Only the first uploaded entry is used, which relies on
                                        // photoList holding at least one item.
                                        edit(photoList.get(0).getPath(), null, null, null);
                                    }

                                    @Override
                                    public void VidSucceed(List<QNVideoCallBackData> videoList) {

                                    }

                                    @Override
                                    public void AllSucceed(List<QNAllCallBackData> videoList) {

                                    }

                                    @Override
                                    public void VideoProgress(String key, double percent) {

                                    }

                                    @Override
                                    public void PicProgress(int index) {
                                        // Each progress call replaces the loading tip with the
                                        // current index, so the text shows the picture being
                                        // uploaded.
                                        ShowDialog("正在上传第" + index + "张图片", JBaseTipActivity.ShowType.LOADING, JBaseTipActivity.ShowTime.NULL);
                                    }

                                    @Override
                                    public void failure(String hint) {
                                        // The loading tip is closed first, so the failure hint
                                        // from the upload is not hidden behind it.
                                        DismissDialog();
                                        ShowDialog(hint, JBaseTipActivity.ShowType.NOTHING, JBaseTipActivity.ShowTime.ONE);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                break;
            case R.id.R_Mailbox:                 //邮箱
                // The stored email is read again when the row is tapped and becomes the
                // placeholder. An empty string is used when none is stored.
                String email = MainApplication.getLoginInformation().getEmail();

                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
                builder.setTitle("设置邮箱")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder(email == null || TextUtils.isEmpty(email) ? "" : email)
                        .setDefaultText(mailbox.getText())
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder.getEditText().getText();
                                // Empty input shows 请输入邮箱, and input that
                                // PhoneFormatCheckUtils.isEmail rejects shows 邮箱格式不正确. In both
                                // cases the dialog stays open for another try.
                                if (text != null && text.length() > 0) {
                                    //返回邮箱合法性
                                    if (PhoneFormatCheckUtils.isEmail(text.toString())) {

                                        // The label changes at once, before the request finishes.
                                        // The shared login information only takes the value in
                                        // edit's onSuccess.
                                        mailbox.setText(text.toString());
                                        edit(null, null, null, text.toString());

                                        dialog.dismiss();
                                    } else {
                                        ShowDialog("邮箱格式不正确", JBaseTipActivity.ShowType.NOTHING, JBaseTipActivity.ShowTime.ONE);
                                    }
                                } else {
                                    ShowDialog("请输入邮箱", JBaseTipActivity.ShowType.NOTHING, JBaseTipActivity.ShowTime.ONE);
                                }
                            }
                        }).create(R.style.QMUI_Dialog).show();
                break;
            case R.id.R_Name:                  //设置姓名
                QMUIDialog.EditTextDialogBuilder builder2 = new QMUIDialog.EditTextDialogBuilder(this);
                builder2.setTitle("设置姓名")
                        .setDefaultText(TextUtils.isEmpty(MainApplication.getLoginInformation().getRealName()) ? "" : MainApplication.getLoginInformation().getRealName())
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder("请输入您的姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder2.getEditText().getText();
                                // An empty name keeps the dialog open with the hint 请输入姓名.
                                // Otherwise the label is updated and only realName is sent.
                                if (text != null && text.length() > 0) {
                                    Name.setText(text.toString());
                                    edit(null, text.toString(), null, null);
                                    dialog.dismiss();
                                } else {
                                    ShowDialog("请输入姓名", JBaseTipActivity.ShowType.NOTHING, JBaseTipActivity.ShowTime.ONE);
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

            case R.id.R_Gender:
                QMUIBottomSheet.BottomListSheetBuilder builder1 = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder1
                        .setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setTitle("请选择性别")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // Sheet positions start at 0, so adding 1 turns them into the sex
                                // codes used by setDate. Tapping 女 at position 1 becomes 2.
                                position += 1;
                                if (position == 1) {
                                    gender.setText("男");
                                } else if (position == 2) {
                                    gender.setText("女");
                                } else {
                                    gender.setText("保密");
                                }
                                // The resulting code, 1, 2 or 3, is sent as sex, and the label is
                                // already updated to match.
                                edit(null, null, position, null);
                                dialog.dismiss();
                            }
                        });
                // The order of these addItem calls sets the positions the click handler maps to
                // codes, so reordering them would change which code each label sends.
                builder1.addItem("男");
                builder1.addItem("女");
                builder1.addItem("保密");
                builder1.build().show();
                break;
        }
    }

    /**
     * Each non-null argument becomes one request parameter, and null arguments are left out of the
     * request. Every caller in this class passes exactly one non-null value.
     */
    private void edit(final String headImgUrl, final String name, final Integer sex, final String email) {

        // A loading tip is shown for the whole request. Both onSuccess and onFailure dismiss it.
        ShowDialog(JBaseTipActivity.ShowType.LOADING);
        RequestParams params = new RequestParams();
        if (headImgUrl != null) {
            params.put("headImgUrl", headImgUrl);
        }

        if (name != null) {
            params.put("realName", name);
        }

        if (sex != null) {
            // The sex code is sent as text; code 2 is sent as "2".
            params.put("sex", sex.toString());
        }

        if (email != null) {
            params.put("email", email);
        }

        // On success, only the fields that were sent are copied into the shared login information.
        // Later reads of getLoginInformation() then see the new values.
        MineApi.edit(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DismissDialog();
                if (headImgUrl != null) {
                    MainApplication.getLoginInformation().setHeadImgUrl(headImgUrl);
                }

                if (name != null) {
                    MainApplication.getLoginInformation().setRealName(name);
                }

                if (sex != null) {
                    MainApplication.getLoginInformation().setSex(sex);
                }

                if (email != null) {
                    MainApplication.getLoginInformation().setEmail(email);
                }

                // The success tip uses ShowTime.ONE, and its callback closes the screen after the
                // tip is done.
                ShowDialog("修改成功", JBaseTipActivity.ShowType.SUCCESS, JBaseTipActivity.ShowTime.ONE, new ShowDialogCallBack() {
                    @Override
                    public void method() {
                        // Result code 1000 is set before finish(), so the calling screen gets it
                        // in its activity result.
                        setResult(1000);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(OkHttpException failure) {
                DismissDialog();
                // After the loading tip is closed, failure handling is handed to the base class's
                // onFailure. Labels already changed by the dialogs keep their new text.
                Information.super.onFailure(failure);
            }
        });
    }
}
