/*
 * Edits the text and photos of a MissionObservesOther passed in the intent as "OtherData", then
 * returns it under the same key with result code 1001 when the save button is tapped. The incoming
 * object is read into a static field before super.onCreate. post then fills the views from it, or
 * creates an empty one if none came in. A text watcher copies the text into the object on every
 * edit. Photos arrive two ways: a camera result through onActivityResult, and the class album
 * opened through startActivityLaunch. Both append to myEasyPhoto, whose list becomes the object's
 * new photos on save.
 */
package com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.MissionObserves;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evlavan.skbaselibrary.util.Resources;
import com.ixrizo.FiveTo.R;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.Dcim.DcimAttach;
import com.ixrizo.FiveTo.net.HttpInfor.Dto.First.MissionObserves.Othere.MissionObservesOther;
import com.ixrizo.FiveTo.ui.c_Activity.bar_HomePage.Album.Album;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JBaseRefresh;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.SmartRefreshListener;
import com.ixrizo.FiveTo.ui.e_BaseActivity.JWidget.TitleListener;
import com.ixrizo.FiveTo.util.Library;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageConfigure;
import com.ixrizo.skphotopicker.ImageDalog.SelectImageDialogListener;
import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.easyphoto.Interface.EasyPhotosInterface;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.AlbumPhoto;

import java.util.ArrayList;
import java.util.List;

/*
    观察任务-其他内容填写
*/

public class MissionObservesItemAddedOther extends JBaseRefresh {
    private TextView tv_content_count;
    private EditText et_content;
    private MyEasyPhoto myEasyPhoto;
    /**
     * Maximum number of characters in the content field, also used for the remaining-count label.
     */
    private static final int TEXT_CONTENT_COUNT = 500;
    /**
     * The object being edited. It is static, so it is shared by every instance of this page.
     */
    private static MissionObservesOther missionObservesOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//传入总的数据
        // Read before super.onCreate so the field is set before anything the base onCreate
        // triggers.
        missionObservesOther = getIntent().getParcelableExtra("OtherData");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the broadcast held by the photo widget once the page is destroyed.
        myEasyPhoto.closeBroadcast();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_mission_observes_item_zero_added_other;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is recognised by its request code, and a null data intent is ignored.
        // Photos from the "keyOfEasyPhotosResult" list are appended, not used as a replacement.
        if (requestCode == MyEasyPhoto.MyEasyPhoto_Camera && data != null) {
            ArrayList photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            myEasyPhoto.addDate(photos);
        }
    }

    @Override
    protected SmartRefreshListener initRefresh() {
        return new SmartRefreshListener(true) {
        };
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void post() {
        if (missionObservesOther != null) {
            InitData();
        }else {
            // Without incoming data an empty object is made, so the text watcher and save can call
            // setters on it.
            missionObservesOther=new MissionObservesOther();
        }
    }

    @Override
    protected TitleListener initHeader() {
        return new TitleListener(getJBaseActivity(), "添加其它内容", "保存") {
            @Override
            public void onRightClick(View v) {
                // Replaces the new-photo list with everything myEasyPhoto now holds, including
                // photos restored by InitData.
                missionObservesOther.setNewPhoto(myEasyPhoto.getDate());

                Intent intent = new Intent();
                intent.putExtra("OtherData", missionObservesOther);
                setResult(1001, intent);
                finish();
            }
        };
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> startActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only result code 1 from the album is handled, and its data is then read without a
            // null check. The picked items come under key "num".
            if (result.getResultCode() == 1) {
                ArrayList<DcimAttach> pickedAttaches = result.getData().getParcelableArrayListExtra("num");
                updatePhoto(pickedAttaches);
            }
        }
    });

    private void updatePhoto(ArrayList<DcimAttach> dcimAttaches) {
        // A null or empty pick changes nothing. Otherwise the items are copied into an
        // EasyPhotosInterface list so Library.getPhoto can convert them before they are appended.
        if (dcimAttaches != null && dcimAttaches.size() > 0) {
            List<EasyPhotosInterface> photos = new ArrayList<EasyPhotosInterface>();
            for (int i = 0; i < dcimAttaches.size(); i++) {
                photos.add(dcimAttaches.get(i));
            }
            myEasyPhoto.addDate(Library.getPhoto(photos));
        }
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        tv_content_count = findViewById(R.id.tv_content_count);
        myEasyPhoto = findViewById(R.id.myEasyPhoto);
    }

    @Override
    protected void listener() {
        // Starts at the full allowance, "500/500".
        tv_content_count.setText(TEXT_CONTENT_COUNT + "/" + TEXT_CONTENT_COUNT);
        et_content.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters, for example 120 typed gives "380/500".
                int number = TEXT_CONTENT_COUNT - s.length();
                tv_content_count.setText(number + "/" + TEXT_CONTENT_COUNT);
                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();

                // Past 500 characters, the one before the cursor is removed and the text is set
                // again. That setText runs this watcher again on the shorter text, so the label
                // and content are refreshed.
                if (temp.length() > TEXT_CONTENT_COUNT) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int index = selectionStart;
                    et_content.setText(s);
                    et_content.setSelection(index);
                }

                // Keeps the object's content equal to the field after every edit, so saving needs
                // no separate read.
                missionObservesOther.setContent(et_content.getText().toString());
            }
        });

        // Adds a "class cloud album" option at position 1. Its click opens Album with type 1 plus
        // the current post type and picture and video counts.
        myEasyPhoto.setAddAction(new SelectImageConfigure.Builder("班级云相册").setPosition(1).SelectImageDialogListener(new SelectImageDialogListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(MissionObservesItemAddedOther.this, Album.class);
                intent.putExtra("type", 1);

                AlbumPhoto albumPhoto = myEasyPhoto.getAlbumPhotoDate();
                intent.putExtra("postType", albumPhoto.getPostType());
                intent.putExtra("pictureCount", albumPhoto.getPictureNum());
                intent.putExtra("videoCount", albumPhoto.getVideoNum());

                // The already-chosen photo list is sent only when it is non-empty.
                if (albumPhoto.getPhoto().size() > 0) {
                    intent.putParcelableArrayListExtra("Photo", albumPhoto.getPhoto());
                }

                startActivityLaunch.launch(intent);
            }
        }).build());
    }

    /**
     * 已经保存的内容
     */
    private void InitData() {
        // Content is restored through Resources.setValue with "" as the fallback.
        et_content.setText(Resources.setValue(missionObservesOther.getContent(), "").toString());
        // Photos added earlier in this page take priority. Only when there are none are the stored
        // photoInfo items converted through Library.getPhoto and shown.
        if(missionObservesOther.getNewPhoto()!=null&&missionObservesOther.getNewPhoto().size()>0){
            myEasyPhoto.setDate(missionObservesOther.getNewPhoto());
        }else {
            if(missionObservesOther.getPhotoInfo()!=null&&missionObservesOther.getPhotoInfo().size()>0){
                List<EasyPhotosInterface> photos = new ArrayList<EasyPhotosInterface>();
                for (int i = 0; i < missionObservesOther.getPhotoInfo().size(); i++) {
                    photos.add(missionObservesOther.getPhotoInfo().get(i));
                }
                myEasyPhoto.setDate(Library.getPhoto(photos));
            }
        }
    }
}
