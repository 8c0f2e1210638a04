package com.ixrizo.skphotopicker.PreviewPhoto.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts by action name, between the preview screen and the photo grid.
 */
public class BroadcastManager {
    private final LocalBroadcastManager manager;

    private BroadcastManager(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, String action) {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    /** The receiver is dropped for every action; the action is named for symmetry. */
    public void unregisterReceiver(BroadcastReceiver receiver, String action) {
        manager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.putExtras(extras);
        manager.sendBroadcast(intent);
    }
}
