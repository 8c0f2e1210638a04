/*
 * IntentService that, for each handled intent, starts an activity by the implicit action "dialog"
 * from its worker thread and ignores the incoming intent's contents.
 */
package com.ixrizo.SkDialog.ActivityDialog;

import android.app.IntentService;
import android.content.Intent;

public class MyIntentService extends IntentService {

    public MyIntentService() {
        super("my_intent_service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent intent1 = new Intent();
        intent1.setAction("dialog");
        // 从Service启动Activity需要新的任务栈
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
    }
}
