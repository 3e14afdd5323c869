/*
 * Tracks the lifecycle owners it observes in a list capped at three, dropping the oldest when a
 * new one is created and removing each one when it is destroyed. Only onCreate and onDestroy do
 * anything.
 */
package com.dq17.ballworld.information.ui.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class DetailActivityManager implements DefaultLifecycleObserver {

    private static final int SIZE = 2;

    List<LifecycleOwner> lifecycleOwnerList = new ArrayList<>();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Trims before adding; for example, with three entries the oldest is removed and the new
        // one makes three again. Removal only drops the reference and does not finish that owner.
        if (lifecycleOwnerList.size() > SIZE) {
            LifecycleOwner remove = lifecycleOwnerList.remove(0);
        }
        lifecycleOwnerList.add(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        lifecycleOwnerList.remove(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

}
