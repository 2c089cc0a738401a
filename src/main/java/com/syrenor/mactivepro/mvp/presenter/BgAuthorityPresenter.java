/*
 * Feeds the background-permission screen. onCreate loads the phone-brand list from the mobile
 * string array and shows it if a view is attached. clickBodyMobileType dispatches a selected index
 * to a per-brand handler. setHeadData builds four header rows whose status fields come from live
 * system checks and passes them to showHeadView.
 */
package com.syrenor.mactivepro.mvp.presenter;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BgAuthorityHead;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.mvp.view.IBgAuthorityView;
import com.syrenor.mactivepro.util.map.BatOpAppBhUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BgAuthorityPresenter extends BasePresenter<IBgAuthorityView> {

    public BgAuthorityPresenter() {

    }

    /**
     * The brand list is read from resources each time the screen is created. It is sent only when
     * a view is attached, so a detached presenter does nothing.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        List<String> mobileList = Arrays.asList(BaseApplication.getContext().getResources().getStringArray(R.array.mobile));
        if (isViewAttached()) {
            getView().showContentView(mobileList);
        }
    }

    /**
     * Indexes 0 through 7 each map to one brand handler. Any other index falls into default and is
     * ignored.
     */
    public void clickBodyMobileType(int type) {
        switch (type) {
            case 0:
                setEndOneplusData();
                break;

            case 1:
                setEndOppoData();
                break;

            case 2:
                setEndHuaweiData();
                break;

            case 3:
                setEndXiaoMiData();
                break;

            case 4:
                setEndMeiZuData();
                break;

            case 5:
                setEndVivoData();
                break;

            case 6:
                setEndSamsungData();
                break;

            case 7:
                setEndLenovoData();
                break;
            default:
                break;
        }
    }

    private void setEndOneplusData() {

    }

    private void setEndOppoData() {


    }

    private void setEndHuaweiData() {


    }

    private void setEndXiaoMiData() {


    }

    private void setEndMeiZuData() {

    }

    private void setEndVivoData() {


    }

    private void setEndSamsungData() {

    }

    private void setEndLenovoData() {


    }

    /**
     * Builds exactly four rows in a fixed order, so the initial capacity of 4 matches. Status is 1
     * or 0, and it is read from the system at the time of the call. Calling this again, for
     * example after returning from settings, shows fresh values.
     */
    public void setHeadData() {
        List<BgAuthorityHead> bgAuthorityHeads = new ArrayList<>(4);
        // The first row always has status 0 and is the only row built with false as the last
        // argument.
        bgAuthorityHeads.add(new BgAuthorityHead(
                BaseApplication.getContext().getResources().getString(R.string.str_app1_sys),
                BaseApplication.getContext().getResources().getString(R.string.str_app2_sys),
                0,
                false)
        );

        // The second row has status 1 when the app is ignoring battery optimizations and 0
        // otherwise.
        int status = BatOpAppBhUtils.isIgnoringBatteryOptimizations(BaseApplication.getContext()) ? 1 : 0;
        bgAuthorityHeads.add(new BgAuthorityHead(
                BaseApplication.getContext().getResources().getString(R.string.str_app3_sys),
                BaseApplication.getContext().getResources().getString(R.string.str_app4_sys),
                status,
                true)
        );

        // The third row reflects whether notifications are enabled for the app, using the same 1/0
        // status as the second row.
        boolean isOpened = NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled();
        status = isOpened ? 1 : 0;

        bgAuthorityHeads.add(new BgAuthorityHead(
                BaseApplication.getContext().getResources().getString(R.string.str_app9_sys),
                BaseApplication.getContext().getResources().getString(R.string.str_app10_sys),
                status,
                true)
        );

        // The fourth row always has status 0; unlike the second and third rows, its status is not
        // read from the system.
        bgAuthorityHeads.add(new BgAuthorityHead(
                BaseApplication.getContext().getResources().getString(R.string.str_app7_sys),
                BaseApplication.getContext().getResources().getString(R.string.str_app8_sys),
                0,
                true)
        );


        // The rows are sent only when a view is attached.
        if (isViewAttached()) {
            getView().showHeadView(bgAuthorityHeads);
        }
    }
}
