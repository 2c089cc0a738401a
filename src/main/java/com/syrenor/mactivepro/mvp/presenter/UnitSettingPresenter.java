/*
 * Loads and saves the temperature, distance and clock-format units. init restores the checked
 * states from preferences and SportComUtils. Each checked method turns one option of a pair on and
 * its partner off. saveTTUset stores the choices in preferences and, when a watch is connected,
 * sends them with the SDK that matches the watch family.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mvp.view.IUnitSettingView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;

public class UnitSettingPresenter extends BasePresenter<IUnitSettingView> {
    public void init(){
        // Temperature 0 means Celsius and is the default; the time flag defaults to true, which
        // selects the 24-hour option.
        int tempUnit = SPUtils.getInstance().getInt("user_data_temp_unit",0);
        boolean timeUnit = SPUtils.getInstance().getBoolean("user_data_time_unit",true);

        if(tempUnit==0){
            centigradeChecked();
        }else{
            fahrenheitChecked();
        }

        if(SportComUtils.isTheMetricSystem()){
            metricChecked();
        }else{
            britishChecked();
        }

        if(!timeUnit){
            twelveChecked();
        }else{
            twentyChecked();
        }
    }

    /**
     * Each of these does nothing without an attached view and sets both setters of its pair, so
     * exactly one option in the pair is checked.
     */
    public void centigradeChecked(){
        if(!isViewAttached())return;
        getView().centigradeChecked(true);
        getView().fahrenheitChecked(false);
    }

    public void fahrenheitChecked(){
        if(!isViewAttached())return;
        getView().centigradeChecked(false);
        getView().fahrenheitChecked(true);
    }

    public void twelveChecked(){
        if(!isViewAttached())return;
        getView().twelveChecked(true);
        getView().twentyChecked(false);
    }

    public void twentyChecked(){
        if(!isViewAttached())return;
        getView().twelveChecked(false);
        getView().twentyChecked(true);
    }

    public void metricChecked(){
        if(!isViewAttached())return;
        getView().metricChecked(true);
        getView().britishChecked(false);
    }

    public void britishChecked(){
        if(!isViewAttached())return;
        getView().metricChecked(false);
        getView().britishChecked(true);
    }

    /**
     * distanceUnit 1 and tempUnit 0 are turned into booleans for the device calls. timeUnit true
     * means 24-hour, so HuiDing receives setHour12(false) for it.
     */
    public void saveTTUset(int distanceUnit,int tempUnit,boolean timeUnit){
        if(!isViewAttached())return;
        User user = BaseData.getUser();
        SyncUserInfo userInfo = new SyncUserInfo();
        userInfo.setAge(user.getAge());
        userInfo.setDistanceUnit(distanceUnit);
        userInfo.setHeight(user.getHeight());
        // Step distance is fixed at 70, and the step target falls back to 10000 when none is
        // saved.
        userInfo.setStepDistance(70);
        userInfo.setTargetStep(SPUtils.getInstance().getInt("target_step_num_data",10000));
        userInfo.setTemperatureUnit(tempUnit);
        userInfo.setWeight(user.getWeight());

        // At most one SDK branch runs; saves made while disconnected still reach preferences
        // below.
        if(ProtocolUtil.getInstance().isConnected()){
            if(ProtocolUtil.getInstance().isHuiDingWatch()){
                HuiDingSDKManage.getInstance().setHour12(!timeUnit);
                HuiDingSDKManage.getInstance().setTemperatureUnit(tempUnit);
            }else if(ProtocolUtil.getInstance().isWatchForH()){
                HeTangSDKManage.getInstance().setConfigForWristband(timeUnit,distanceUnit == 1,tempUnit == 0);
            }else if(ProtocolUtil.getInstance().isTJDWatch()){
                TJDSdkManage.getInstance().setTimeFormat(timeUnit);
                TJDSdkManage.getInstance().setUnitFormat(distanceUnit == 1);
            }else{
                // Other watches receive the full user info as well as the three units.
                ProtocolUtil.getInstance().setUserInfo(userInfo);
                ProtocolUtil.getInstance().setTimeFormat(timeUnit);
                ProtocolUtil.getInstance().setUnitFormat(distanceUnit == 1);
                ProtocolUtil.getInstance().setTempUnit(tempUnit==0);
            }
        }

        // Written whether or not a watch is connected; init reads the temperature and time keys
        // back from here.
        SPUtils.getInstance().putInt("user_data_distance",distanceUnit);
        SPUtils.getInstance().putInt("user_data_temp_unit",tempUnit);
        SPUtils.getInstance().putBoolean("user_data_time_unit",timeUnit);
    }
}
