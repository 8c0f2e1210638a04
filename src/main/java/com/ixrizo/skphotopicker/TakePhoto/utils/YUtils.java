package com.ixrizo.skphotopicker.TakePhoto.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ixrizo.skphotopicker.MyEasyPhoto;
import com.ixrizo.skphotopicker.TakePhoto.callback.BaseCallBack;
import com.ixrizo.skphotopicker.TakePhoto.config.TakeVideoConfig;

import java.io.File;

/**
 * Records a video with the device's camera app. A headless fragment receives the camera's answer
 * and hands the file to the callback; without a camera app the callback gets -1 at once.
 */
public class YUtils {
    private static final int REQUEST_TAKE_VIDEO = 0x7a1;

    public static void startTakeVideo(Activity activity, TakeVideoConfig config, BaseCallBack callBack) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callBack.onFailure(-1);
            return;
        }
        File file = new File(config.getVideoPath());
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // The camera app gets a content URI with write access, as a file URI may not leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, MyEasyPhoto.MyEasyPhoto_FileName, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.getLength());
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.getQuality() >= 1.0F ? 1 : 0);
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.path = config.getVideoPath();
        fragment.callBack = callBack;
        activity.getFragmentManager().beginTransaction().add(fragment, "YUtils").commitAllowingStateLoss();
    }

    public static class ResultFragment extends Fragment {
        Intent intent;
        String path;
        BaseCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_TAKE_VIDEO);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_TAKE_VIDEO) return;
            // A fragment recreated with its screen has no callback left, and only removes itself.
            if (callBack != null && resultCode == Activity.RESULT_OK && new File(path).isFile()) {
                callBack.onSuccess(path);
            } else if (callBack != null) {
                callBack.onFailure(resultCode);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
