/*
 * Handler that forwards each message to a lifecycle-aware target only between the target's
 * onCreate and onDestroy, and drops anything that arrives before or after.
 */
package com.fenvolin.common.core;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class SafelyHandler extends Handler implements DefaultLifecycleObserver {

    private IHandleMessage target;
    private boolean isTargetAlive;

    public SafelyHandler(IHandleMessage target) {
        this.target = target;
        target.getLifecycle().addObserver(this);
    }

    /**
     * Checking here also blocks posted Runnables, which are run from dispatchMessage and never
     * reach handleMessage.
     */
    @Override
    public void dispatchMessage(Message msg) {
        if (!isTargetAlive) {
            return;
        }
        super.dispatchMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isTargetAlive) {
            return;
        }
        target.handleMessage(msg);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        isTargetAlive = true;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        isTargetAlive = false;
        target.getLifecycle().removeObserver(this);
        // A null token removes every pending message and Runnable, so nothing queued runs after
        // destruction.
        removeCallbacksAndMessages(null);
    }
}
