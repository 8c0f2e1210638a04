package com.ixrizo.SkUpdate.listener;

import com.ixrizo.SkUpdate.entity.UpdateError;

/**
 * Told each error of the update check.
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
