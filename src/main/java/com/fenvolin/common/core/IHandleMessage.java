package com.fenvolin.common.core;

import android.os.Message;

import androidx.lifecycle.Lifecycle;

/**
 * The target of a SafelyHandler: it handles the messages while its lifecycle is alive.
 */
public interface IHandleMessage {

    Lifecycle getLifecycle();

    void handleMessage(Message msg);
}
