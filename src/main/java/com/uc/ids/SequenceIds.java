/*
 * Gives each constant a distinct int, counted up from 0 in textual order by a private counter that
 * advances once per field initializer while the class initializes; the values are then fixed for
 * the life of the class.
 */
package com.uc.ids;

// Consecutive ids handed out from 0 in declaration order.
public final class SequenceIds
{
    
    
    /**
     * Declared above the constants so its initializer runs first; placed below them, it would
     * reset to 0 after they were assigned.
     */
    private static int idCounter = 0;
    
    /**
     * Each slot takes the next counter value, in declaration order from 0 up to idSlot30 at 29.
     * Inserting a slot shifts every later value by one.
     */
    public static final int MSG_APPLY_SKIN = nextId();
    public static final int MSG_BACK_TO_LIST = nextId();
    public static final int MSG_CHECK_UPDATE = nextId();
    public static final int MSG_CONFIG_COMMENT_INPUT = nextId();
    public static final int MSG_CONTENT_POS_STATE = nextId();
    public static final int MSG_CUSTOM_BAR = nextId();
    public static final int MSG_GET_FOLLOWED_VIDEOS = nextId();
    public static final int MSG_HANDLE_PAGE_ERROR = nextId();
    public static final int MSG_IMAGE_CLICKED = nextId();
    public static final int MSG_IMAGE_RESULT = nextId();
    public static final int MSG_INJECT_JS = nextId();
    public static final int MSG_INTERCEPT_URL = nextId();
    public static final int MSG_LOAD_MORE = nextId();
    public static final int MSG_LOAD_MORE_FINISHED = nextId();
    public static final int MSG_NIGHT_PROCESS_FINISHED = nextId();
    public static final int MSG_NOTIFY_COMMENT_COUNT = nextId();
    public static final int MSG_NOTIFY_COMMENT_SEND_RESULT = nextId();
    public static final int MSG_NOTIFY_FLUSH_WEB_ITEM_INFO = nextId();
    public static final int MSG_NOTIFY_FOLLOW_INFO = nextId();
    public static final int MSG_ONLINE_SKIN_PREVIEW = nextId();
    public static final int MSG_OPEN_CHANNEL_WINDOW_WITH_TOKEN = nextId();
    public static final int MSG_OPEN_IMAGE_GALLERY = nextId();
    public static final int MSG_OPEN_WINDOW = nextId();
    public static final int MSG_PLAY_VIDEO = nextId();
    public static final int MSG_QUICK_DOWNLOAD = nextId();
    public static final int MSG_SET_ENABLE_SWIPE_GESTURE = nextId();
    public static final int MSG_SET_STATUS_BAR_BG_COLOR = nextId();
    public static final int MSG_STAT_EVENT = nextId();
    /**
     * Gets 28, since the 28 message constants above it take 0 through 27.
     */
    public static final int idSlot29 = nextId();
    public static final int idSlot30 = nextId();

    
    /**
     * Returns the counter and then increments it, so the first call returns 0 and leaves 1. Being
     * private and called only from the initializers, it leaves idCounter at 30 once the class is
     * ready.
     */
    private static int nextId() {
        return idCounter++;
    }
}
