/*
 * Shows the user's sport history: totals for calories, session count, duration and distance above
 * a grouped list of records. initDatas sets up the views, adapter and tab titles. When the channel
 * allows it, it uploads local records not yet sent and fetches the list from the network. It then
 * loads the sport-type tree for a popup and asks the presenter for type 0. The presenter answers
 * through getSportData and refreshText. A type dialog re-queries the list, the right-hand button
 * opens a chart for the current type, and tapping a record opens a map or a device detail screen.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.constants.AppConstants;
import com.syrenor.mactivepro.entity.SportDetailVo;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.view.activity.sport.DeviceSportDetailActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportChartDetailActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportGaodeDetailMapActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.SportGoogleDetailMapActivity;
import com.syrenor.mactivepro.mcwear.view.dialog.TsSportTypePop;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.view.utils.SportStringHelper;
import com.syrenor.mactivepro.mcwear.view.utils.TsSportLanguageUtils;
import com.syrenor.mactivepro.mvp.model.SportDataModel;
import com.syrenor.mactivepro.mvp.presenter.SportRecordPresenter;
import com.syrenor.mactivepro.mvp.view.ISportRecordView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.adapter.AllSportAdapter;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.pickerdialog.SportTypeDialog;

import java.text.DecimalFormat;
import java.util.List;

public class SportRecordActivity extends MvpBaseActivity<ISportRecordView, SportRecordPresenter> implements PopupWindow.OnDismissListener, ISportRecordView {

    private static final String TAG = "SportRecordActivity";
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sport_all)
    LinearLayout llSportAll;
    @BindView(R.id.tv_kcal_sum)
    TextView kcal_sum;
    @BindView(R.id.tv_distance_sum)
    TextView distance_sum;
    @BindView(R.id.tv_times_sum)
    TextView times_sum;
    @BindView(R.id.tv_duration_sum)
    TextView duration_sum;
    @BindView(R.id.fl_right)
    FrameLayout flRight;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_ts_unit)
    TextView tv_ts_unit;
    @BindView(R.id.tv_ts_unit1)
    TextView tv_ts_unit1;
    @BindView(R.id.tv_ts_unit0)
    TextView tv_ts_unit0;
    @BindView(R.id.tv_ts_cal)
    TextView tv_ts_cal;
    private Context mContext;
    /**
     * Tab titles resolved by initData from AppConstants.SPORT_TAB_Id, indexed by the dialog
     * position.
     */
    private String[] mItems = null;
    private AllSportAdapter mAdapter;
    /**
     * Last position picked in the type dialog; it is restored as the selection whenever the dialog
     * is shown again.
     */
    private int mSportTypePos = 0;
    /**
     * Type code sent to querySport and passed to the chart screen; it is not always equal to the
     * position (position 4 maps to 5).
     */
    private int mSportType = 0;
    /**
     * Read from the launching intent (default 0) and forwarded unchanged to every detail screen.
     */
    private int SPORT_UI = 0;
    private SportDataModel sportDataModel = new SportDataModel();

    private TsSportTypePop tsSportTypePop;
    SportTypeDialog mDialog = null;

    private void initView() {
        flBack.setOnClickListener((view) -> {
            this.finish();
        });
        // The distance unit label follows the metric or imperial setting; refreshText converts the
        // distance value the same way.
        if (SportComUtils.isTheMetricSystem()) {
            tv_ts_unit.setText(getResources().getString(R.string.str_sport_total_km));
        } else {
            tv_ts_unit.setText(getResources().getString(R.string.str_sport_total_mi));
        }
        // The title is the "all" label joined directly to the sport label; showSportDialog later
        // replaces it with the chosen tab title.
        tvTitle.setText(getResources().getString(R.string.title_sport_all) + getResources().getString(R.string.sport));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sportrecord;
    }

    @OnClick({R.id.ll_sport_all, R.id.fl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sport_all:
                showSportDialog(getActivity());
                break;
            case R.id.fl_right://图表
                Bundle extras = new Bundle();
                // The chart opens for whichever type the dialog last selected, 0 if none was
                // picked.
                extras.putInt("sportType", mSportType);
                toTargetActivity(SportChartDetailActivity.class, extras);
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Single-column grid, so each group takes a full row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
    }

    @Override
    public void getSportData(List<SportDetailVo> mList) {
        mAdapter.setNewData(mList);
    }

    @Override
    public void refreshText(int mSportMilesum, Integer mSportKall, int count, int maxMile) {
        DecimalFormat df = new DecimalFormat("0.00");

        // The labels are set inside runOnUiThread, so the presenter may call refreshText from a
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                kcal_sum.setText("" + mSportKall);
                times_sum.setText("" + count);
                // Integer division by 60, so the remainder is dropped: 125 gives 2 and 59 gives 0.
                duration_sum.setText("" + ((maxMile) / 60));
                if (SportComUtils.isTheMetricSystem()) {
                    // Metric: the raw sum is formatted by distantFormat, then wrapped by
                    // getDistance.
                    distance_sum.setText(SportStringHelper.getDistance(SportUtils.distantFormat(mSportMilesum), "").toString());
                } else {
                    //英制
                    String sportExMiDistance = SportUtils.distantFormat(mSportMilesum);
                    // Imperial: the formatted metric string is converted by distanctMi before
                    // being wrapped the same way.
                    distance_sum.setText(SportStringHelper.getDistance(SportUtils.distanctMi(sportExMiDistance) + "", "").toString());
                }
            }
        });

    }

    public void initAdapter() {
        mAdapter = new AllSportAdapter(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp of space below every item.
                outRect.bottom = Utils.dp2px(getActivity(), 10);
            }
        });
        //跳转数据传递
        final Bundle bundle = new Bundle();
        mAdapter.setAllClickListener(new AllSportAdapter.AllClickListener() {
            @Override
            public void ClickItemListener(int item_Position, int child_Position, String date) {
                // Finds the record by its group index and its child index within that group.
                SportDetailData data = mAdapter.getData().get(item_Position).getData().get(child_Position);
                bundle.putInt("KEY_TYPE", data.getSportType());
                bundle.putInt("SPORT_UI", SPORT_UI);
                bundle.putLong("KEY_DATE", data.getStartTime());
                bundle.putSerializable("RunDetailsInfo", data);
                bundle.putString("fromType","fromRecode");
                // Records with data source 2 always open a map screen. Other records open one only
                // when their type counts as a GPS sport. gaodeOrGoogle picks which map activity is
                // used.
                if (data.getDataSource() == 2) {
                    if (ChannelBuildConstant.gaodeOrGoogle) {
                        toTargetActivity(SportGaodeDetailMapActivity.class, bundle);
                    } else {
                        toTargetActivity(SportGoogleDetailMapActivity.class, bundle);
                    }
                } else {
                    if (SportConvertUtils.isGPSSport(data.getSportType())) {
                        if (ChannelBuildConstant.gaodeOrGoogle) {
                            toTargetActivity(SportGaodeDetailMapActivity.class, bundle);
                        } else {
                            toTargetActivity(SportGoogleDetailMapActivity.class, bundle);
                        }
                    } else {
                        // Non-GPS device records go to the device detail screen, with the group's
                        // date string as its title.
                        bundle.putString("title", date);
                        toTargetActivity(DeviceSportDetailActivity.class, bundle);
                    }
                }

            }

            @Override
            public void ClickGroupListener(int item_Position) {
                // Rebinds only the tapped group, passing "update" as a partial-change payload so
                // the adapter can refresh without a full rebind.
                mAdapter.notifyItemChanged(item_Position, "update");
            }
        });
    }

    @Override
    protected void initDatas() {
        mContext = this;
        // The extra must be read before initAdapter, because the click listener copies SPORT_UI
        // into each bundle.
        SPORT_UI = getIntent().getIntExtra("SPORT_UI", 0);
        initView();
        initAdapter();
        initData();

        // When the channel flag is set, records for the current uid that are still marked not
        // uploaded are sent first, then the list is requested from the network.
        if (ChannelBuildConstant.sportUpload) {
            long uid = BaseData.getUser().getUid();
            List<SportDetailData> mSportData = DbHelper.getInstance().getNewSportDataByIsUp(uid, false);
            sportDataModel.uploadRunData(mSportData, null);
            sportDataModel.getListDataByNet();
        }
        getSportTypeData();
        mPresenter.init();
        // The first query uses type 0, which matches the starting values of mSportType and
        // mSportTypePos.
        mPresenter.querySport(0);

    }

    private void getSportTypeData() {
        // On success, each type's name and each child's name is replaced by the localized string
        // for its key, and the popup is built from the result. On failure the error is only logged
        // and no popup is created.
        sportDataModel.getSportTypeData(new OnResponseCallBack<List<SportTypeVo>>() {
            @Override
            public void onSucceed(List<SportTypeVo> datas) {
                LogUtil.e(" --succ---" + datas.toString());
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setName(TsSportLanguageUtils.getInstance().changeLanByKey(datas.get(i).getKey(), SportRecordActivity.this));
                    for (int j = 0; j < datas.get(i).getChildern().size(); j++) {
                        datas.get(i).getChildern().get(j).setName(TsSportLanguageUtils.getInstance().changeLanByKey(datas.get(i).getChildern().get(j).getKey(), SportRecordActivity.this));
                    }
                }
                initPop(datas);
            }

            @Override
            public void onFailed(int s, String error) {
                LogUtil.e("ts---fail--" + error);

            }
        });
    }

    private void initPop(List<SportTypeVo> data) {
        tsSportTypePop = new TsSportTypePop(this, data, new TsSportTypePop.ItemDataClickListener() {
            @Override
            public void onItemClick(SportTypeVo sportTypeVo) {
            }
        });
        tsSportTypePop.setRecoverClickListener(new TsSportTypePop.RecoverClickListener() {
            @Override
            public void onRecoverClick() {
            }
        });
        // The activity listens for the popup closing so that onDismiss can restore the window
        // alpha.
        tsSportTypePop.setOnDismissListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }

    private void initData() {
        // The array is sized to SPORT_TAB_Id, so every position the dialog can return up to that
        // length has a title.
        mItems = new String[AppConstants.SPORT_TAB_Id.length];
        for (int i = 0; i < AppConstants.SPORT_TAB_Id.length; i++) {
            mItems[i] = getResources().getString(AppConstants.SPORT_TAB_Id[i]);
        }
    }

    //运动类型
    public void showSportDialog(Activity context) {
        // The dialog is built once and reused. Its onSelected maps positions 0 to 3 to the same
        // type and position 4 to type 5. For example, picking position 4 calls querySport(5) and
        // sets the title to mItems[4]. Any other position keeps the previous mSportType but still
        // re-queries and retitles.
        if (mDialog == null)
            mDialog = new SportTypeDialog(context, 0) {
                @Override
                protected void onSelected(int position) {
                    mSportTypePos = position;
                    if (position == 0) {
                        mSportType = 0;
                    } else if (position == 1) {
                        mSportType = 1;
                    } else if (position == 2) {
                        mSportType = 2;
                    } else if (position == 3) {
                        mSportType = 3;
                    } else if (position == 4) {
                        mSportType = 5;
                    }
                    mPresenter.querySport(mSportType);
                    tvTitle.setText(mItems[position]);
                }
            };
        mDialog.show();
        // The saved position is applied after show so the reused dialog highlights the current
        // choice.
        mDialog.setSelected(mSportTypePos);
    }

    @Override
    protected SportRecordPresenter createPresenter() {
        return new SportRecordPresenter();
    }

    @Override
    public void onDismiss() {
        // Sets the window alpha back to fully opaque when the type popup closes.
        tsSportTypePop.backgroundAlpha(1f);
    }
}
