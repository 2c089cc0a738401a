/*
 * Static wrappers over the default EventBus instance for registering subscribers, posting plain
 * and sticky events, removing sticky events and cancelling delivery.
 */
package com.example.basic.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 将EventBus封装
 **/
public class EventBusUtil {

    /** Register EventBus**/
    public static final void register(Object subscribe) {
        // EventBus throws if an object is registered twice, so this check makes a repeat call do
        // nothing.
        if (!EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    /** UnRegister EventBus **/
    public static final void unregister(Object subscribe) {
        // An unknown subscriber is skipped, so calling this twice is harmless.
        if (EventBus.getDefault().isRegistered(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }

    /** 发送EventBus **/
    public static final void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** 发送Sticky EventBus **/
    public static final void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** 移除Sticky EventBus **/
    public static final <T> void removeStickyEvent(Class<T> mStickEventClass) {
        if (EventBus.getDefault().getStickyEvent(mStickEventClass) != null) {
            EventBus.getDefault().removeStickyEvent(mStickEventClass);
        }
    }

    /** 中断事件传递 **/
    public static final void cancelEventDelivery(Object event) {
        // EventBus allows this only from a subscriber handling the event on the posting thread;
        // anywhere else it throws.
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /** 移除所有的Sticky EventBus **/
    public static final void removeAllStickyEvents(){
        EventBus.getDefault().removeAllStickyEvents();
    }


}
