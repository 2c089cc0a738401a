/*
 * Builds the same tabbed music screen as MusicSleepAidActivity, but takes its categories from the
 * HFOpenApi sheet request. onCreate attaches an empty pager adapter and links the tabs, then
 * requests the sheet list in Chinese or English depending on the device resources. Each returned
 * sheet record becomes a page titled by its sheet name and built from its sheet id. Errors and
 * empty responses leave the pager without pages.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hfopen.sdk.entity.Sheet;
import com.hfopen.sdk.entity.SheetRecord;
import com.hfopen.sdk.hInterface.DataResponse;
import com.hfopen.sdk.manager.HFOpenApi;
import com.hfopen.sdk.rx.BaseException;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LanguageUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.fragment.adapter.MusicSleepAidPagerAdapter;
import com.syrenor.mactivepro.ui.fragment.MusicSleepAidFragment;

import java.util.List;

public class MusicSleepAidActivityBak extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created in initView and filled later from the sheet callback.
     */
    private MusicSleepAidPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music_sleep_aid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, since onSuccess writes into pagerAdapter.
        initView();
        initData();
    }

    private void initView() {
        pagerAdapter = new MusicSleepAidPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initData() {
        //0:中文 1:英文
        int getLanguage = LanguageUtil.isZh(getResources()) ? 0 : 1;
        // Only the language code is set; the other five arguments are passed as null.
        HFOpenApi.getInstance().sheet(getLanguage, null, null, null, null, null, new DataResponse<Sheet>() {
            @Override
            public void onError(BaseException e) {
                // Failure is only logged with the SDK's code and message; no page is added.
                NJJLog.i(TAG, "sheet onError:code:" + e.getCode() + " Msg:" + e.getMsg());
            }

            @Override
            public void onSuccess(Sheet response, String msg) {
                // A null response adds nothing; a null record list is handled in addFragment.
                if (response == null) {
                    return;
                }

                addFragment(response.getRecord());
                pagerAdapter.notifyDataSetChanged();
                // All pages are kept in memory by making the offscreen limit equal the page count,
                // e.g. 5 sheets gives a limit of 5.
                viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            }
        });

    }

    private void addFragment(List<SheetRecord> record) {
        if (record == null) {
            return;
        }

        // Sheets become tabs in list order.
        record.forEach(sheetRecord -> {
            pagerAdapter.addFragment(sheetRecord.getSheetName(),
                    MusicSleepAidFragment.newInstance(sheetRecord.getSheetId()));
        });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, MusicSleepAidActivityBak.class));
    }

}
