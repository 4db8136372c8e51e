/*
 * Reports that night-mode processing has finished for one window. It sends a pooled Message
 * through ListenerDispatcherHolder.deliver, with the window id and the caller's extra data in the
 * message's data Bundle.
 */
package com.uc.b.imageblock.state;

import android.os.Bundle;
import android.os.Message;

import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.ListenerDispatcherHolder;

final class NightModeNotifier {
    private int windowId;

    public NightModeNotifier(int windowId) {
        this.windowId = windowId;
    }

    public final void nigthProcessFinished(String extraData) {
        Message msg = Message.obtain();
        msg.what = SequenceIds.MSG_NIGHT_PROCESS_FINISHED;
        // getData creates the Bundle if the pooled message has none, so the puts below always have
        // a target.
        Bundle data = msg.getData();
        data.putInt("windowId", this.windowId);
        data.putString("method_args", extraData);
        ListenerDispatcherHolder.INSTANCE.deliver(msg);
    }
}
