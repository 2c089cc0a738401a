package com.trello.rxlifecycle2.navi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.trello.navi2.component.support.NaviAppCompatActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class NaviLifecycleTest {

    public static class Screen extends NaviAppCompatActivity {
    }

    @Test
    public void aStreamBoundUntilDestroyRunsThroughPauseAndStopAndEndsAtDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        LifecycleProvider<ActivityEvent> provider = NaviLifecycle.createActivityLifecycleProvider(controller.get());
        PublishSubject<String> requests = PublishSubject.create();
        TestObserver<String> observer = requests.compose(provider.<String>bindUntilEvent(ActivityEvent.DESTROY)).test();

        requests.onNext("first");
        controller.pause().stop();
        requests.onNext("while stopped");
        observer.assertNotComplete();
        assertTrue(requests.hasObservers());

        controller.destroy();
        observer.assertValues("first", "while stopped").assertComplete();
        assertFalse(requests.hasObservers());
    }
}
