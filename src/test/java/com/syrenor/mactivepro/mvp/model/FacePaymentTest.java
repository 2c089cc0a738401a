/*
 * Follows a priced watch face from the market's detail screen to the pay screen, while the pay
 * service reports the order unpaid. It checks that the face stays locked, that the pay screen
 * neither closes nor reports success, and that the order then sits in the pay records as to be
 * paid. Each test gets its own StandInServer and a freshly registered account before it runs, and
 * stops that server afterwards.
 */
package com.syrenor.mactivepro.mvp.model;

import static com.syrenor.mactivepro.mvp.model.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayActivity;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialPayRecordActivity;
import com.syrenor.mactivepro.ui.StartTest;
import com.syrenor.mactivepro.ui.activity.DialDetailActivity;
import com.syrenor.mactivepro.ui.activity.WatchFacesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A face with a price, bought through the pay screen while the pay services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FacePaymentTest {

    /**
     * Replaced for every test in startServer and stopped in stopServer, so no orders carry over
     * between tests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        StartTest.register(server, "buyer@example.com", "secret");
        // The watch's stored battery level is set to 80 before any screen opens.
        BLESDKLocalData.getInstance().setBatteryLevel(80);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPaidFaceNotBoughtStaysLocked() throws Exception {
        DialDetailActivity detail = WatchFacesTest.openFromMarket(2);     // the catalogue's paid face
        // While the face is unpaid, its install button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.fgb_install).getVisibility());

        // the handlers the bindings call: ButterKnife ignores clicks while an earlier test's debounce lasts
        detail.onViewClicked(detail.findViewById(R.id.fl_dial_price));
        // The price area opens the pay screen for a result, so its intent comes from the
        // started-for-result queue and builds DialPayActivity.
        Intent toPay = shadowOf(detail).getNextStartedActivityForResult().intent;
        DialPayActivity pay = Robolectric.buildActivity(DialPayActivity.class, toPay).setup().get();
        ((CheckBox) pay.findViewById(R.id.checkbox_policy)).setChecked(true);
        RecyclerView methods = pay.findViewById(R.id.recycler_pay);
        // The list is measured at an exact width of 700 px with an unspecified height, then laid
        // out at that measured height, so its rows get view holders that can be clicked.
        methods.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        methods.layout(0, 0, 700, methods.getMeasuredHeight());
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();   // Alipay
        // Confirming needs both the checked policy box and a chosen pay method; the server's
        // unpaid answer ends in the cancelled-order toast.
        pay.onClick(pay.findViewById(R.id.tv_confirm_pay));
        String cancelled = pay.getString(R.string.cancel_order);
        // Polls until the latest toast is the cancelled-order text, because the order's answer
        // arrives asynchronously.
        await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // No RESULT_OK goes back, so the detail screen keeps its install button hidden.
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(View.GONE, detail.findViewById(R.id.fgb_install).getVisibility());

        // the order stays in the pay records, to be paid
        DialPayRecordActivity records = Robolectric.buildActivity(DialPayRecordActivity.class).setup().get();
        // The records list may not exist yet when the screen starts, so the view is awaited first
        // and then its adapter's items.
        await(() -> records.findViewById(R.id.recycler_view) != null);
        RecyclerView orders = records.findViewById(R.id.recycler_view);
        await(() -> orders.getAdapter().getItemCount() > 0);
        orders.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        orders.layout(0, 0, 700, orders.getMeasuredHeight());
        View order = orders.findViewHolderForAdapterPosition(0).itemView;
        // The status text is the payment_status format filled in with the to_be_paid text.
        assertEquals(pay.getString(R.string.payment_status, pay.getString(R.string.to_be_paid)),
                ((TextView) order.findViewById(R.id.tv_dial_pay_state)).getText().toString());
        // A pay-again entry is shown only for unpaid orders.
        assertTrue(order.findViewById(R.id.tv_goto_pay).isShown());
        // The face number matches the 2 that was passed to openFromMarket.
        assertEquals(pay.getString(R.string.dial_number, "2"),     // the face, to pay for it again
                ((TextView) order.findViewById(R.id.tv_dial_game_size)).getText().toString());
        // with the face's amount, in dollars (the language is not Chinese)
        assertEquals("Order amount: 0.29", ((TextView) order.findViewById(R.id.tv_dial_game_price)).getText().toString());
    }
}
