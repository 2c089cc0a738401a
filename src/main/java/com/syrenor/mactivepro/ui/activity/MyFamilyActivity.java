/*
 * Family home screen: a pull-to-refresh list of family members headed by a horizontal avatar
 * strip, plus a location request at startup. initDatas builds the backing lists, adapters and
 * refresh hook, then starts an AMap location client whose successful fix is sent through
 * FamilyHomeModel. Member data is requested from MyFamilyPresenter on every onStart and on
 * pull-to-refresh. The presenter answers through setFamilyDataList, which fills both adapters,
 * picks the menu icon from the unread count and rebuilds the popup menu, or through
 * setMsgDataListError. Taps on members, avatars and menu items open other activities with the
 * member's uid, position, avatar and remark in a Bundle.
 */
package com.syrenor.mactivepro.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.FamilyHomeModel;
import com.syrenor.mactivepro.mvp.presenter.MyFamilyPresenter;
import com.syrenor.mactivepro.mvp.view.IMyFamilyView;
import com.syrenor.mactivepro.ui.adapter.MyFamilyAdapter;
import com.syrenor.mactivepro.ui.adapter.MyFamilyHeadAdapter;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.popupwindow.MemberFilePop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭首页
 */
public class MyFamilyActivity extends MvpBaseActivity<IMyFamilyView, MyFamilyPresenter> implements IMyFamilyView, PopupWindow.OnDismissListener,OnRefreshListener  {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in setFamilyDataList, so it is null until the first member data arrives.
     */
    private MemberFilePop myFamilyPop;
    private MyFamilyAdapter myFamilyAdapter;
    private MyFamilyHeadAdapter myFamilyHeadAdapter;

    /**
     * 家庭成员详情
     */
    private List<FamilyMainData> rvDataList;
    /**
     * 根据是否以查看未读的消息显示小红点
     */
    private boolean hasMsgPoint =false;
    /**
     * Used only to send the located coordinates.
     */
    private FamilyHomeModel familyHomeModel=new FamilyHomeModel();
    /**
     * 数据
     */
    private List<FamilyMainData> headDataList;
    /**
     * 顶部头像集合
     */
    private RecyclerView rvFamilyHead;
    /**
     * 当超过5个时显示更多
     */
    private ImageView ivRight;
    /**
     * 定位客户端
     */
    private AMapLocationClient mLocationClient;

    /**
     * The lists must exist before initView, because initAdapter hands them to the adapters.
     */
    @Override
    protected void initDatas() {
        initShowData();
        initView();
        initGaode();
    }
    private void initShowData(){
         headDataList = new ArrayList<>();
         rvDataList = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.getMyFamilyData();
    }

    private void initView(){
        initTopView();
        initAdapter();
        initRefeshLayout();
    }
    /**
     * If the client cannot be built, the exception is printed and no location is requested.
     */
    private void initGaode(){
        //定位
        mLocationClient = null;
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.startLocation();
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption aMapLocationClientOption=new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // One-shot mode: the client delivers a single fix.
        aMapLocationClientOption.setOnceLocation(true);
        // This call replaces the Battery_Saving mode set two lines up, so the option ends in
        // high-accuracy mode.
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //可选，设置定位模式
        mLocationClient.setLocationOption(aMapLocationClientOption);
        mLocationClient.startLocation();
        //高德地图定位
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                StringBuilder sb = new StringBuilder();
                if (amapLocation != null) {
                    // An AMap error code of 0 means the fix is valid; any other code is only
                    // logged with its info text.
                    if (amapLocation.getErrorCode() == 0) {
                        LogUtil.e("tangshang==main="+amapLocation);
                        // Longitude is passed first, then latitude, matching sendLocation's
                        // parameter order.
                        sendLocation(String.valueOf(amapLocation.getLongitude()),String.valueOf(amapLocation.getLatitude()));
                    } else {
                        //定位失败
                        sb.append("定位失败" + "," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                        LogUtil.e("tangshang==main="+String.valueOf(sb));
                    }
                } else {
                    sb.append("定位失败");
                    LogUtil.e("tangshang==main="+String.valueOf(sb));
                }

            }
        });
    }

    /**
     * 设置位置
     */
    private void sendLocation(String longitude,String latitude){
        // The server's answer is ignored in both the success and failure callbacks.
        familyHomeModel.familyLocationModel(longitude,latitude, new OnResponseCallBack<User>() {
            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSucceed(User data) {
            }
        });
    }
    /**
     * 刷新
     */
    private void initRefeshLayout() {
        // The activity itself handles pull-to-refresh through onRefresh.
        smartRefresh.setOnRefreshListener(this);
    }

    private void initPop(){
        //popupwindow的弹出框
        myFamilyPop = new MemberFilePop(this,hasMsgPoint, new MemberFilePop.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens messages, 1 opens the code page, and any other position opens
                // the explanation page.
                if (position == 0){
                    toTargetActivity(MyFamilyMsgActivity.class);
                }else if (position == 1){
                    Bundle bundle = new Bundle();
                    // The code page gets the first member's email, avatar and remark.
                    bundle.putString("sendEmail",myFamilyAdapter.getData().get(0).getEmail());
                    bundle.putString("sendAvatar",myFamilyAdapter.getData().get(0).getAvatar());
                    bundle.putString("sendName",myFamilyAdapter.getData().get(0).getUserRemark());
                    toTargetActivity(MyFamilyCodeActivity.class,bundle);
                }else {
                    toTargetActivity(MyFamilyExplainActivity.class);
                }
            }
        });
        //设置PopupWindow消失的监听
        myFamilyPop.setOnDismissListener(this);
    }

    private void initTopView() {
        //右侧点击事件
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The popup is created in setFamilyDataList, the same place that makes the right
                // button visible.
                myFamilyPop.showAtLocation(view);
            }
        });
    }

    private void initAdapter(){
        myFamilyAdapter = new MyFamilyAdapter(rvDataList);
        myFamilyHeadAdapter = new MyFamilyHeadAdapter(headDataList);
        // The avatar strip is inflated without a parent and added as the member list's header, so
        // it scrolls with the list.
        View view =View.inflate(getActivity(), R.layout.my_family_head_view,null);
        rvFamilyHead = view.findViewById(R.id.rv_family_head);
        ivRight = view.findViewById(R.id.iv_right);
        rvFamilyHead.setAdapter(myFamilyHeadAdapter);
        rvFamilyHead.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a 15dp gap to the left of each avatar.
                outRect.left = Utils.dp2px(getActivity(), 15);
            }
        });
        rvFamilyHead.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // With isFirstOnly(false) the item animation runs each time an item appears, not only the
        // first time.
        myFamilyHeadAdapter.isFirstOnly(false);
        myFamilyHeadAdapter.openLoadAnimation(2);
        //头像条点击
        myFamilyHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_family_head_icon:
                        // The last avatar is the "add" placeholder appended in setFamilyDataList;
                        // with 3 members the strip has 4 items and position 3 opens
                        // MemberAddWayActivity.
                        if (myFamilyHeadAdapter.getData().size()-1 == position){
                            toTargetActivity(MemberAddWayActivity.class);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putLong("sendUid",myFamilyHeadAdapter.getData().get(position).getUid());
                            // "sendMine" carries the tapped position, not a flag.
                            bundle.putInt("sendMine",position);
                            bundle.putString("sendAvatar",myFamilyHeadAdapter.getData().get(position).getAvatar());
                            bundle.putString("sendName",myFamilyHeadAdapter.getData().get(position).getUserRemark());
                            toTargetActivity(MemberFileActivity.class,bundle);
                        }
                        break;
                }
            }
        });


        myFamilyAdapter.isFirstOnly(false);
        myFamilyAdapter.addHeaderView(view);
        myFamilyAdapter.openLoadAnimation(2);
        //点击事件
        myFamilyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The click position counts data items only, without the header view.
                    bundle.putLong("sendUid",myFamilyAdapter.getData().get(position).getUid());
                    bundle.putInt("sendMine",position);
                    // The avatar and remark come from the head list, whose leading entries are the
                    // same members in the same order, so the index matches.
                    bundle.putString("sendAvatar",myFamilyHeadAdapter.getData().get(position).getAvatar());
                    bundle.putString("sendName",myFamilyHeadAdapter.getData().get(position).getUserRemark());
                    toTargetActivity(MemberFileActivity.class,bundle);
            }
        });

        // Members are listed vertically, under the horizontal avatar strip in the header.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(myFamilyAdapter);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_family;
    }

    @Override
    protected MyFamilyPresenter createPresenter() {
        return new MyFamilyPresenter();
    }

    @Override
    public void onDismiss() {
        // Resets the background alpha to fully opaque when the popup closes.
        myFamilyPop.backgroundAlpha(1f);
    }

    @Override
    public void setFamilyDataList(List<FamilyMainData> data) {
        // Ends the pull-to-refresh spinner whether the load came from onStart or a pull.
        smartRefresh.finishRefresh();
        // Reads the first entry, so the list must hold at least one member; any unread message
        // count above zero switches to the dotted menu icon.
        hasMsgPoint = data.get(0).getMsgNum()>0;
        topView.setRightVisib(true);
        if (hasMsgPoint){
            topView.setIvRightImage(R.mipmap.icon_family_menu_point);
        }else {
            topView.setIvRightImage(R.mipmap.icon_family_menu);
        }
        // The popup is rebuilt on every load so it reflects the current hasMsgPoint.
        initPop();

        // Six or more members show the "more" arrow; five or fewer hide it.
        if (data.size()>=6){
            ivRight.setVisibility(View.VISIBLE);
        }else {
            ivRight.setVisibility(View.GONE);
        }
        // The member list shows the received list as is, while the strip gets a separate list with
        // the placeholder added.
        myFamilyAdapter.setNewData(data);
        headDataList.clear();
        // The placeholder has isAdd set, an empty avatar and the family_add label, and it always
        // sits at the end of the strip.
        FamilyMainData bean = new FamilyMainData();
        bean.isAdd = true;
        bean.setAvatar("");
        bean.setUserRemark(getResources().getString(R.string.family_add));
        headDataList.addAll(data);
        headDataList.add(bean);
        // headDataList is the same list the head adapter was built with, now cleared and refilled.
        myFamilyHeadAdapter.setNewData(headDataList);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull triggers the same presenter request as onStart.
        mPresenter.getMyFamilyData();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before super.onDestroy and then nulled, so this
        // block runs at most once per client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void setMsgDataListError() {
        // On error the refresh spinner is ended, no more data is marked and any load-more is
        // finished.
        smartRefresh.finishRefresh();
        smartRefresh.setNoMoreData(true);
        smartRefresh.finishLoadMore();
    }
}
