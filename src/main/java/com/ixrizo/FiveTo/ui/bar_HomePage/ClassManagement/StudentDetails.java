/*
 * Shows and edits one student's profile, either creating a new student when no childId extra
 * arrives or editing one loaded from the server. Each row opens a dialog or picker, and every
 * accepted choice updates both the visible text and the shared stuDetails record. The top-bar
 * button checks that record before submitting it. When an avatar has been picked, submission runs
 * a token request, then the image upload, then stores the returned image URL, and only then calls
 * add(). init() must run before start(), because start() and every later callback write into the
 * views that init() looks up.
 */
package com.ixrizo.FiveTo.ui.bar_HomePage.ClassManagement;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.wyp.avatarstudio.AvatarStudio;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.core.MainApplication;
import com.ixrizo.FiveTo.net.Http.OkHttpException;
import com.ixrizo.FiveTo.net.Http.RequestParams;
import com.ixrizo.FiveTo.net.Http.ResponseCallback;
import com.ixrizo.FiveTo.net.HttpInfor.Api.ClassManagementApi;
import com.ixrizo.FiveTo.net.HttpInfor.Api.SevenCowApi;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.ClassManagement.StuDetails;
import com.ixrizo.FiveTo.net.SevenCow.QiniuCallback;
import com.ixrizo.FiveTo.net.SevenCow.QiniuException;
import com.ixrizo.FiveTo.net.SevenCow.QiniuUtil;
import com.ixrizo.FiveTo.ui.Login.Login;
import com.ixrizo.FiveTo.util.Time;
import com.ixrizo.FiveTo.widget.Circle.NiceImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every profile row by switching on the clicked view's id, so a row only
 * reacts if init() registered this activity as its listener.
 */
public class StudentDetails extends AppCompatActivity implements View.OnClickListener{
    private QMUITopBar qmuiTopBar;
    private RelativeLayout R_Header, R_Name, R_Gender, R_Birthday, R_HomeAddress, R_startingDate, R_Others;
    private NiceImageView niceImageView;
    private TextView t_name, t_gender, t_Birthday, t_park, t_ClassName, t_HomeAddress, t_StartingDate, t_InvitationCode, t_FamilyAccount, t_Else;
    /**
     * Local URI of an avatar picked in this session that has not been uploaded yet; null means no
     * new avatar was chosen.
     */
    private String url;
    /**
     * Zero selects add mode; any other value is the server's student id and selects edit mode.
     */
    private Integer childId;
    /**
     * Record that the dialogs fill in and add() submits; in edit mode it is replaced by the
     * server's copy once getDetail() succeeds.
     */
    private StuDetails stuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_student_details);
        QMUIStatusBarHelper.translucent(StudentDetails.this);
        QMUIStatusBarHelper.setStatusBarLightMode(StudentDetails.this);
        // A missing "childId" extra yields the default 0, which puts the screen into add mode.
        childId = getIntent().getIntExtra("childId",0);
        // Views must be bound first, since start() builds the top bar and fills text views
        // straight away.
        init();
        start();
    }

    @Override
    public void onClick(View v) {
        // Each case updates the on-screen text through a set* helper and also writes the value
        // into stuDetails, so the top-bar checks see it.
        switch (v.getId()){
            case R.id.R_Name: { // 名字
                QMUIDialog.EditTextDialogBuilder editTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(this);
                editTextDialogBuilder.setTitle("设置姓名")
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
                                // An empty entry keeps the dialog open and shows a toast; only a
                                // non-empty name is accepted.
                                CharSequence text = editTextDialogBuilder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    // Updates the label and the page title first, then stores the
                                    // name in the record that add() will send.
                                    setRealName(text.toString());
                                    stuDetails.setRealName(text.toString());
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(StudentDetails.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
                break;
            }
            case R.id.R_Header: { //头像
                // Offers camera or gallery, then crops to a 1:1 square saved at 200x200 before the
                // callback fires.
                new AvatarStudio.Builder(this)
                        .needCrop(true) //是否需要剪切
                        .setTextColor(Color.BLUE) //设置弹出按钮上的字体颜色
                        .dimEnabled(true)
                        .setAspect(1, 1) //裁剪比例
                        .setOutput(200, 200) //设置裁剪后保存的图片大小
                        .setText("打开相机", "从相册中选取", "取消")
                        .show(new AvatarStudio.CallBack() {
                            @Override
                            public void callback(String uri) {
                                // The local image is previewed at once, while the URI is kept in
                                // url so that the upload can wait until the top-bar button is
                                // pressed.
                                setHeader(uri);
                                url = uri;
                            }
                        });
                break;
            }
            case R.id.R_Gender: {
                QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
                builder.setGravityCenter(true)
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setTitle("请选择性别")
                        .setAddCancelBtn(true)
                        .setAllowDrag(true)
                        .setNeedRightMark(false)
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet's item positions map to codes by adding one, matching
                                // setSex: position 0 "男" gives 1, position 1 "女" gives 2, and
                                // position 2 "保密" gives 3.
                                setSex(position + 1);
                                stuDetails.setSex(position+1);
                                dialog.dismiss();
                            }
                        });
                builder.addItem("男");
                builder.addItem("女");
                builder.addItem("保密");
                builder.build().show();
                break;
            }
            case R.id.R_Birthday: {
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) { //选中事件回调
                        // A date later than now is rejected with a toast, while today's date
                        // passes because the test is less-or-equal.
                        if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                            setBirthday(Time.date2String(date, "yyyy-MM-dd"));
                            // The record stores the picker's value divided by 1000; for example
                            // 1,600,000,000,000 is stored as 1,600,000,000.
                            stuDetails.setBirthday(Time.date2Long(date)/1000);
                        } else {
                            Toast.makeText(StudentDetails.this, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
                pvTime.setTitleText("请选择生日");
                pvTime.show();
                break;
            }
            case R.id.R_HomeAddress: {
                QMUIDialog.EditTextDialogBuilder editTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(this);
                editTextDialogBuilder.setTitle("设置家庭住址")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder("请输入您的地址")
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
                                // Same rule as the name dialog: empty input keeps the dialog open,
                                // and non-empty input updates the label and the record's address.
                                CharSequence text = editTextDialogBuilder.getEditText().getText();
                                if (text != null && text.length() > 0) {
                                    setLocation(text.toString());
                                    stuDetails.setAddress(text.toString());
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(StudentDetails.this, "请输入地址", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
                break;
            }
            case R.id.R_Others: {
                QMUIDialog.EditTextDialogBuilder editTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(this);
                editTextDialogBuilder.setTitle("其他")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .setPlaceholder("请输入")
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
                                CharSequence text = editTextDialogBuilder.getEditText().getText();
                                // A non-empty entry just closes the dialog and an empty one shows
                                // a toast; nothing here writes to the view or to stuDetails.
                                if (text != null && text.length() > 0) {
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(StudentDetails.this, "请输入内容", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
                break;
            }
            // This row's layout id is startingDate, and init() binds R_startingDate to it; it
            // follows the birthday rules but fills admissionTime.
            case R.id.startingDate: {
                TimePickerView pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) { //选中事件回调
                        if (Time.date2Long(date) <= Time.getTimeInMillis()) {
                            setStartingDate(Time.date2String(date, "yyyy-MM-dd"));
                            stuDetails.setAdmissionTime(Time.date2Long(date)/1000);
                        } else {
                            Toast.makeText(StudentDetails.this, "日期不能大于当前日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build();
                pvTime1.setTitleText("请选择入园日期");
                pvTime1.show();
                break;
            }
        }
    }

    /**
     * Binds the row containers and their value labels; only the rows given this activity as click
     * listener here can reach onClick.
     */
    private void init() {
        qmuiTopBar = findViewById(R.id.TopBar);
        R_Header = findViewById(R.id.R_Header);
        R_Header.setOnClickListener(this);
        R_Name = findViewById(R.id.R_Name);
        R_Name.setOnClickListener(this);
        R_Gender = findViewById(R.id.R_Gender);
        R_Gender.setOnClickListener(this);
        R_Birthday = findViewById(R.id.R_Birthday);
        R_Birthday.setOnClickListener(this);
        R_HomeAddress = findViewById(R.id.R_HomeAddress);
        R_HomeAddress.setOnClickListener(this);
        R_startingDate = findViewById(R.id.startingDate);
        R_startingDate.setOnClickListener(this);
        niceImageView = findViewById(R.id.NiceImageView);
        t_name = findViewById(R.id.Name);
        t_gender = findViewById(R.id.gender);
        t_Birthday = findViewById(R.id.Birthday);
        t_HomeAddress = findViewById(R.id.HomeAddress);
        t_park = findViewById(R.id.park);
        t_ClassName = findViewById(R.id.ClassName);
        t_StartingDate = findViewById(R.id.StartingDate);
        t_InvitationCode = findViewById(R.id.InvitationCode);
        t_FamilyAccount = findViewById(R.id.FamilyAccount);
    }

    private void start() {
        // The top bar is built before any data arrives, because its right-hand button depends only
        // on childId.
        TopBar();
        // The id is not 0 only when editing. In that mode stuDetails is an empty record until
        // getDetail() succeeds and replaces it. Every dialog callback and top-bar handler writes to stuDetails.
        if (childId != 0) {     //修改
            stuDetails = new StuDetails();
            getDetail();
        } else {              //新增
            stuDetails = new StuDetails();
            setStuData(stuDetails);
        }
    }


    /**
     * Adds a back button that closes the screen, plus one right button whose label and checks
     * depend on the mode: "新增" for add and "保存" for edit.
     */
    private void TopBar() {
        qmuiTopBar.setTitle("学生信息");
        qmuiTopBar
                .addLeftImageButton(R.mipmap.back1, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        if (childId == 0) {
            qmuiTopBar.addRightTextButton("新增", R.id.qmui_dialog_title_id)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In add mode an avatar is mandatory, so every successful submission
                            // here goes through the upload chain rather than straight to add().
                            if (url != null) {     //已选择头像时，先将图片上传七牛云获取外链
                                // Checks run in order and only the first failing one shows its
                                // toast; sex is normally already set because setStuData defaults
                                // it to 3.
                                if (t_name.getText().equals("")) {
                                    Toast.makeText(StudentDetails.this, "学生姓名不能为空", Toast.LENGTH_SHORT).show();
                                } else if (stuDetails.getSex() == null) {
                                    Toast.makeText(StudentDetails.this, "请选择性别", Toast.LENGTH_SHORT).show();
                                } else if (stuDetails.getBirthday() == null) {
                                    Toast.makeText(StudentDetails.this, "生日不能为空", Toast.LENGTH_SHORT).show();
                                } else if (stuDetails.getAddress() == null) {
                                    Toast.makeText(StudentDetails.this, "住址不能为空", Toast.LENGTH_SHORT).show();
                                } else if (stuDetails.getAdmissionTime() == null) {
                                    Toast.makeText(StudentDetails.this, "入园时间不能为空", Toast.LENGTH_SHORT).show();
                                } else {
                                    // When every check passes, the token request starts a chain
                                    // that ends with add() once the uploaded image URL is stored.
                                    getQiniuToken(url);
                                }
                            } else {
                                Toast.makeText(StudentDetails.this, "请上传头像", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            qmuiTopBar.addRightTextButton("保存", R.id.qmui_dialog_title_id)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Edit mode validates the record itself, which after a successful
                            // getDetail() holds the server's values, including the existing
                            // headImgUrl.
                            if (stuDetails.getRealName() == null) {
                                Toast.makeText(StudentDetails.this, "学生姓名不能为空", Toast.LENGTH_SHORT).show();
                            } else if (stuDetails.getHeadImgUrl() == null) {
                                Toast.makeText(StudentDetails.this, "请上传头像", Toast.LENGTH_SHORT).show();
                            } else if (stuDetails.getBirthday() == null) {
                                Toast.makeText(StudentDetails.this, "生日不能为空", Toast.LENGTH_SHORT).show();
                            } else if (stuDetails.getAddress() == null) {
                                Toast.makeText(StudentDetails.this, "住址不能为空", Toast.LENGTH_SHORT).show();
                            } else if (stuDetails.getAdmissionTime() == null) {
                                Toast.makeText(StudentDetails.this, "入园时间不能为空", Toast.LENGTH_SHORT).show();
                            } else if (url != null) {    //新选的头像先上传七牛云
                                getQiniuToken(url);
                            } else {
                                add();
                            }
                        }
                    });
        }
    }

    /**
     * 设置学生页面最新数据
     */
    private void setStuData(StuDetails stuDetails) {
        // Pushes each record field into its view and writes fallback values back into the record,
        // so that add() has what it needs. The fallbacks are sex 3 and the logged-in user's park
        // and class IDs.
        if (stuDetails != null) {
            if (stuDetails.getHeadImgUrl() != null) { //设置头像
                setHeader(stuDetails.getHeadImgUrl());
            }
            if (stuDetails.getRealName() != null) {    //设置姓名
                setRealName(stuDetails.getRealName());
            }else {
                // A null name clears the label and resets the title through setRealName's null
                // branch.
                setRealName(null);
            }
            if (stuDetails.getSex() != null) {        //设置性别
                setSex(stuDetails.getSex());
            }else {
                // Without a stored sex, both the label and the record default to code 3, shown as
                // "保密".
                setSex(3);
                stuDetails.setSex(3);
            }
            if (stuDetails.getBirthday() != null) {   //设置生日
                // Stored dates are turned back into display text by Time.convertDay2String2, and a
                // missing date shows an empty label.
                setBirthday(Time.convertDay2String2(stuDetails.getBirthday()));
            }else {
                setBirthday("");
            }
            if (stuDetails.getAddress() != null) {    //设置住址
                setLocation(stuDetails.getAddress());
            }else {
                setLocation("");
            }
            if (stuDetails.getParkName() != null) {   //设置幼儿园
                setParkName(stuDetails.getParkName());
            }else {
                // A missing park or class name is taken from the login information, and its ID is
                // copied into the record so that parkClassID is filled for add().
                setParkName(MainApplication.getLoginInformation().getParkName());
                stuDetails.setParkID(MainApplication.getLoginInformation().getParkID());
            }
            if (stuDetails.getClassName() != null) { //设置班级
                setClassName(stuDetails.getClassName());
            }else {
                setClassName(MainApplication.getLoginInformation().getClassName());
                stuDetails.setParkClassID(MainApplication.getLoginInformation().getParkClassID());
            }
            if (stuDetails.getAdmissionTime() != null) {    //设置入园日期
                setStartingDate(Time.convertDay2String2(stuDetails.getAdmissionTime()));
            }else {
                setStartingDate("");
            }
            if (stuDetails.getInviteCode() != null) { //设置邀请码
                setInviteCode(stuDetails.getInviteCode());
            }
            // Parent accounts are shown by real name only, and an empty or null list leaves the
            // label untouched.
            if (stuDetails.getParentsList() != null && stuDetails.getParentsList().size() != 0) {      //设置家长账号
                List<String> Parents = new ArrayList<>();
                for (int i = 0; i < stuDetails.getParentsList().size(); i++) {
                    Parents.add(stuDetails.getParentsList().get(i).getRealName());
                }
                setFamilyAccount(Parents);
            }
        }
    }

    /**
     * 设置头像
     * @param uri 图片的url
     */
    private void setHeader(String uri) {
        // A null URI is ignored, so the current image stays in place.
        if (uri != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            // The image is center-cropped and a 10% thumbnail loads first; a placeholder shows
            // during loading and a broken-image icon on error. Both local file URIs and remote
            // URLs go through this same call.
            Glide.with(this)
                    .load(uri)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(niceImageView);
        }
    }

    /**
     *设置姓名
     * @param realName 姓名
     */
    private void setRealName(String realName) {
        // A non-null name is also used as the page title, while null clears the label and restores
        // the default title "学生信息".
        if (realName != null) {
            t_name.setText(realName);
            qmuiTopBar.setTitle(realName);
        }else {
            t_name.setText(realName);
            qmuiTopBar.setTitle("学生信息");
        }
    }

    /**
     * 设置性别
     * @param sex 性别
     */
    private void setSex(Integer sex) {
        // Unboxes the Integer, so callers must pass non-null values, and they do: setStuData
        // checks first and onClick passes position+1. Codes other than 1, 2 or 3 leave the label
        // unchanged.
        if (sex == 1) {
            t_gender.setText("男");
        } else if (sex == 2) {
            t_gender.setText("女");
        } else if (sex == 3) {
            t_gender.setText("保密");
        }
    }

    /**
     * 设置生日
     */
    private void setBirthday(String Birthday) {
        // Null leaves the earlier text in place, while an empty string clears it; setStuData
        // passes "" for a missing date.
        if (Birthday != null) {
            t_Birthday.setText(Birthday);
        }
    }

    /**
     * 设置住址
     * @param Address 地址
     */
    private void setLocation(String Address) {
        if (Address != null) {
            t_HomeAddress.setText(Address);
        }
    }

    /**
     * 设置幼儿园
     * @param parkName 幼儿园名字
     */
    private void setParkName(String parkName) {
        if (parkName != null) {
            t_park.setText(parkName);
        }
    }

    /**
     * 设置班级
     */
    private void setClassName(String ClassName) {
        if (ClassName != null) {
            t_ClassName.setText(ClassName);
        }
    }

    /**
     * 设置入园时间
     */
    private void setStartingDate(String StartingDate) {
        if (StartingDate != null) {
            t_StartingDate.setText(StartingDate);
        }
    }

    /**
     * 设置邀请码
     */
    private void setInviteCode(String inviteCode) {
        if (inviteCode != null) {
            t_InvitationCode.setText(inviteCode);
        }
    }

    /**
     * 设置家长账号
     */
    private void setFamilyAccount(List<String> accounts) {
        if (accounts != null && accounts.size() != 0) {
            // Joins names with commas and no trailing separator; for example ["A","B","C"] becomes
            // "A,B,C".
            String string = "";
            for (int i = 0;i < accounts.size();i++) {
                string = string + accounts.get(i);
                if (i != accounts.size()-1) {
                    string = string + ",";
                }
            }
            t_FamilyAccount.setText(string);
        }
    }

    /**
     * 获取学生更多信息
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        // The server looks up the student by the studentID parameter, sent as the decimal text of
        // childId.
        params.put("studentID", childId.toString());
        ClassManagementApi.getDetail(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // A null response leaves the empty record and the unfilled views in place.
                if (responseObj != null) {
                    stuDetails = (StuDetails) responseObj;
                    setStuData(stuDetails);
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // These error codes show the server message and close the screen, and any other
                // code is ignored.
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4 || failuer.getEcode() == 500) {
                    Toast.makeText(StudentDetails.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    StudentDetails.this.finish();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(StudentDetails.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StudentDetails.this, Login.class);
                    startActivity(intent);
                    StudentDetails.this.finish();
                }
            }
        });
    }

    /**
     * 添加学生
     */
    private void add() {
        RequestParams params = new RequestParams();
        // Creating and updating share one endpoint, and only the presence of studentID sets an
        // update apart from a create.
        if (childId != 0) {
            params.put("studentID",childId.toString());
        }
        params.put("realName", stuDetails.getRealName());
        params.put("headImgUrl", stuDetails.getHeadImgUrl());
        // The toString calls need non-null fields. The top-bar checks cover birthday and admission
        // time, while setStuData fills sex and, when no class name is present, parkClassID.
        params.put("sex", stuDetails.getSex().toString());
        params.put("birthday", stuDetails.getBirthday().toString());
        params.put("admissionTime", stuDetails.getAdmissionTime().toString());
        params.put("parkClassID", stuDetails.getParkClassID().toString());
        params.put("address", stuDetails.getAddress());

        ClassManagementApi.add(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // Any successful response closes the screen after a toast, and the response body
                // is not read.
                Toast.makeText(StudentDetails.this, "操作成功", Toast.LENGTH_SHORT).show();
                StudentDetails.this.finish();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                if (failuer.getEcode() == -1 || failuer.getEcode() == -2 || failuer.getEcode() == -3 || failuer.getEcode() == -4|| failuer.getEcode() == 500) {
                    Toast.makeText(StudentDetails.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    StudentDetails.this.finish();
                } else if (failuer.getEcode() == -5) {
                    Toast.makeText(StudentDetails.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(StudentDetails.this, Login.class);
                    startActivity(intent);
                    StudentDetails.this.finish();
                }
            }
        });
    }

    /**
     * 获取七牛云token，成功后上传头像
     * @param uri 图片的url
     */
    private void getQiniuToken(String uri) {
        RequestParams params = new RequestParams();
        SevenCowApi.getQiniuToken(params, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject jsonObject = (JSONObject) responseObj;
                try {
                    // The token is stored in MainApplication because updateAvatarInServer reads it
                    // from there, so this must happen before the upload call below.
                    MainApplication.setQn_token(jsonObject.getString("uptoken"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateAvatarInServer(uri);
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Code -5 opens the login screen but leaves this one open; every failure is
                // logged, and add() is never reached from this path.
                if (failuer.getEcode() == -5) {
                    Intent intent = new Intent(StudentDetails.this,Login.class);
                    startActivity(intent);
                }
                Log.e("TAG", "请求失败=" + failuer.getEmsg());
                if (failuer.getEcode() == 500) {

                }
            }
        });
    }

    /**
     * 上传头像到七牛云，并记录返回的外链
     * @param uri 图片的url
     */
    private void updateAvatarInServer(String uri) {
        String Qntoken = MainApplication.getQn_token();
        QiniuUtil.uploadFileInfo(Uri.parse(uri).getPath(), Qntoken, new QiniuCallback() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                String key = null;
                try {
                    key = jsonObject.getString("key");
                    if (key != null) {
                        // The public image URL is the configured base plus "//" plus the returned
                        // key; for base B and key k it is "B//k".
                        String photoUrl = MainApplication.getQn_url() + "//" + key;
                        stuDetails.setHeadImgUrl(photoUrl);
                        // The record is only submitted after headImgUrl holds the uploaded URL, so
                        // the server never receives the local file URI.
                        add();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(QiniuException failuer) {
                // Upload failures follow the same handling as token failures: -5 opens login, the
                // error is logged, and the student is not submitted.
                if (failuer.getEcode() == -5) {
                    Intent intent = new Intent(StudentDetails.this,Login.class);
                    startActivity(intent);
                }
                Log.e("TAG", "请求失败=" + failuer.getEmsg());
                if (failuer.getEcode() == 500) {

                }
            }
        }) ;
    }
}
