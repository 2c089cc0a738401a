/*
 * Static helpers that forward each call to the process-wide default EventBus, so all callers share
 * one bus. register and unregister check registration state first, so repeating them is harmless.
 */
package com.syrenor.mactivepro.libcommon.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 注册事件
     *
     * @param object 需要注册的对象
     */
    public static final void register(Object object) {
        // EventBus throws if a subscriber is registered twice, so the check lets lifecycle code
        // call this more than once.
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    /**
     * 取消事件注册
     *
     * @param object 需要取消注册的对象
     */
    public static final void unregister(Object object) {
        // The call is skipped for objects never registered or already removed.
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    /**
     * 发布粘性事件
     *
     * @param event 需要被接收的事件对象
     */
    public static final void postSticky(Object event) {
        // The bus keeps the latest sticky event of each type and delivers it to subscribers
        // registered later, until it is removed.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 发布事件
     *
     * @param event 需要被接收的事件对象
     */
    public static final void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 移除事件
     *
     * @param eventType 需要移除的事件
     * @param <T>       通过class文件区分事件
     */
    public static final <T> void removeStickyEvent(Class<T> eventType) {
        // Removal happens only when a sticky event of exactly this class is currently held.
        T t = EventBus.getDefault().getStickyEvent(eventType);
        if (t != null)
            EventBus.getDefault().removeStickyEvent(eventType);
    }

    /***
     * 删除所有的粘性事件
     */
    public static final void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /***
     * 在事件接收后取消事件的发送。
     * 在mode中选择相应模式，
     * 也就是在使用 @Subscribe注解的方法中执行该操作，
     * 才能生效。
     */
    public static final void cancelEventDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

}
