package com.syrenor.mactivepro.mvp.model;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.ui.activity.DialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** A face with a price, bought through the pay screen while the pay services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FacePaymentTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        LoginModel model = new LoginModel();
        AtomicReference<Object> sent = new AtomicReference<>();
        model.sendVerifyCode("buyer@example.com", 1, answer(sent));
        await(() -> sent.get() != null);
        AtomicReference<Object> registered = new AtomicReference<>();
        model.register("buyer@example.com", server.verificationCode("buyer@example.com"), "secret", answer(registered));
        await(() -> registered.get() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> OnResponseCallBack<T> answer(AtomicReference<Object> into) {
        return new OnResponseCallBack<T>() {
            public void onSucceed(T data) {
                into.set("ok");
            }

            public void onFailed(int code, String message) {
                into.set(code + " " + message);
            }
        };
    }

    @Test
    public void aPaidFaceNotBoughtStaysLocked() throws Exception {
        DialDataSort.DialData dial = new DialDataSort.DialData();
        dial.setId(2);
        dial.setPrice("9.9");
        dial.setUsaPrice("1.99");
        dial.setFileUrl("/files/dial_2.bin");
        dial.setIamgeUrl("");
        Intent show = new Intent(RuntimeEnvironment.getApplication(), DialDetailActivity.class).putExtra("dialData", dial);
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, show).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.fgb_install).getVisibility());

        // the handlers the bindings call: ButterKnife ignores clicks while an earlier test's debounce lasts
        detail.onViewClicked(detail.findViewById(R.id.fl_dial_price));
        Intent toPay = shadowOf(detail).getNextStartedActivityForResult().intent;
        DialPayActivity pay = Robolectric.buildActivity(DialPayActivity.class, toPay).setup().get();
        ((CheckBox) pay.findViewById(R.id.checkbox_policy)).setChecked(true);
        RecyclerView methods = pay.findViewById(R.id.recycler_pay);
        methods.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        methods.layout(0, 0, 700, methods.getMeasuredHeight());
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();   // Alipay
        pay.onClick(pay.findViewById(R.id.tv_confirm_pay));
        String cancelled = pay.getString(R.string.cancel_order);
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(View.GONE, detail.findViewById(R.id.fgb_install).getVisibility());
    }
}
