/*
 * Forwards app lifecycle events to EagleApp. ON_START calls onAppMoveToForeground, ON_STOP calls
 * onAppMoveToBackground, and every other event does nothing. When a MethodCallsLogger is passed,
 * each call runs only if approveCall returns true for that method name.
 */
package com.dalrerio.protect.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EagleApp_LifecycleAdapter implements GeneratedAdapter {
    final EagleApp app;

    EagleApp_LifecycleAdapter(EagleApp app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    	boolean hasLogger = logger != null;
        // The onAny pass returns at once, so both methods are dispatched only from the
        // event-specific pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppMoveToForeground", 1)) {
                app.onAppMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppMoveToBackground", 1)) {
                app.onAppMoveToBackground();
            }
        }
    }
}
