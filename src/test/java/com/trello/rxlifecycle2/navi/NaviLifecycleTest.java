package com.trello.rxlifecycle2.navi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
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

    /** a screen on the app's MVP base, as the screens that bind their requests to it */
    public static class Screen extends BaseActivity<BasePresenter> {
        @Override
        public int getContentViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected BasePresenter bindPresenter() {
            return null;
        }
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
