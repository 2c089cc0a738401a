// Stand-in for rxlifecycle-navi 2.2.2 (com.trello.rxlifecycle2.navi), written from the app's calls;
// it hands on to the served rxlifecycle and rxlifecycle-android.
package com.trello.rxlifecycle2.navi;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.trello.navi2.NaviComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Lifecycle providers fed by a {@link NaviComponent}'s lifecycle events.
 */
public final class NaviLifecycle {

    private NaviLifecycle() {
    }

    /**
     * A provider of the component's activity events: a stream bound until an event ends when the
     * component reaches that event.
     */
    @NonNull
    public static LifecycleProvider<ActivityEvent> createActivityLifecycleProvider(@NonNull NaviComponent component) {
        BehaviorSubject<ActivityEvent> events = BehaviorSubject.create();
        // Navi takes its listener on any thread; the lifecycle takes observers on the main one.
        Runnable observe = () -> component.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            ActivityEvent activityEvent = toActivityEvent(event);
            if (activityEvent != null) {
                events.onNext(activityEvent);
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            new Handler(Looper.getMainLooper()).post(observe);
        }
        return new LifecycleProvider<ActivityEvent>() {
            @NonNull
            @Override
            public Observable<ActivityEvent> lifecycle() {
                return events.hide();
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycleAndroid.bindActivity(events);
            }
        };
    }

    private static ActivityEvent toActivityEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                return ActivityEvent.CREATE;
            case ON_START:
                return ActivityEvent.START;
            case ON_RESUME:
                return ActivityEvent.RESUME;
            case ON_PAUSE:
                return ActivityEvent.PAUSE;
            case ON_STOP:
                return ActivityEvent.STOP;
            case ON_DESTROY:
                return ActivityEvent.DESTROY;
            default:
                return null;
        }
    }
}
