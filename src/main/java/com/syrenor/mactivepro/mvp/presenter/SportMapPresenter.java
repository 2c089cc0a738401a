/*
 * Prepares the data for one recorded workout's map screen. init reads the record and its start
 * time from the launching Intent, then sends the view the route coordinates, a calorie item, the
 * per-segment pace list and finally the header with time, distance and title. The pace string is
 * split into PaceVo items and turned into speeds for cycling types. Each item then gets the list's
 * highest value before the view receives it. The SpannableStringBuilder helpers build coloured,
 * resized text for the view.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;
import com.syrenor.mactivepro.mvp.view.ISportMapView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public class SportMapPresenter extends BasePresenter<ISportMapView> {
    /**
     * Filled by sportData, which init runs before showSportData reads it.
     */
    private double mSportDistance = 0;
    /**
     * Duration taken from the record in sportData.
     */
    private int mSeconds = 0;
    private SportDetailData sportDetailData;
    private String mTime;
    /**
     * Sport type from the caller; it picks the cycling conversion and the title resource.
     */
    private int keyType;
    /**
     * UI variant from the SPORT_UI extra, default 0, passed on to the view unchanged.
     */
    private int SPORT_UI;

    /*初始化界面数据*/
    public void init(Intent intent, int keyType){
        this.keyType = keyType;
        SPORT_UI = intent.getIntExtra("SPORT_UI", 0);
        long mTime1 = intent.getLongExtra("KEY_DATE", 0);
        // Kept in a field because getPaceList reads it from there, so it must be assigned before
        // getPaceData runs.
        sportDetailData = (SportDetailData) intent.getSerializableExtra("RunDetailsInfo");
        // KEY_DATE holds seconds, so it is multiplied by 1000 into milliseconds before formatting
        // as yyyy-MM-dd HH:mm.
        mTime =  Utils.long2String(mTime1*1000L,"yyyy-MM-dd HH:mm");
        initData(sportDetailData);
        // Runs before showSportData so mSportDistance is already parsed.
        sportData(sportDetailData);
        getPaceData();
        String title = BaseApplication.getContext().getString(SportConvertUtils.getSportTitle(keyType));

        getView().showSportData(mTime,mSportDistance,SPORT_UI,keyType,title);
    }

    private void initData(SportDetailData sportData) {
        getView().getMapData(sportData.getCoordinateArr(),SPORT_UI,keyType);
    }

    private void getPaceData(){
        List<PaceVo> paceList = getPaceList();
        // The conversion runs before setPaceMax, so for cycling the maximum is taken over speeds,
        // not paces.
        if(SportConvertUtils.isCyclingSport(keyType)){
            paceConvertSpeed(paceList);
        }
        setPaceMax(paceList);
        // The view gets the list with a null item; showPaceData makes the opposite call with only
        // the item.
        getView().updateList(paceList,null);
    }

    /**
     * Splits the comma-separated pace string into one PaceVo per entry, and an empty or null
     * string gives an empty list. Entries get 1-based indexes except the last, which gets -1, so
     * "300,310,290" yields indexes 1, 2 and -1. An empty entry between commas is added with no
     * value set, and a non-numeric entry throws NumberFormatException.
     */
    public List<PaceVo> getPaceList(){
        List<PaceVo> list = new ArrayList<>();
        String paceArr = sportDetailData.getPaceArr();
        if(TextUtils.isEmpty(paceArr))return list;
        String[] split = paceArr.split(",");
        for (int i = 0; i < split.length; i++) {
            String val = split[i];
            PaceVo vo = new PaceVo();
            if(i==split.length-1){
                vo.setIdx(-1);
            }else{
                vo.setIdx(i+1);
            }
            if(!TextUtils.isEmpty(val)){
                vo.setVal(Integer.parseInt(val));
            }
            list.add(vo);
        }
        return list;
    }


    /**
     * Replaces each value with 3600 divided by it, rounded half-up to two decimals and scaled by
     * 100 into an int. 300 gives 12.00, stored as 1200, and 7 gives 514.29, stored as 51429. Zero
     * values are skipped so there is no division by zero.
     */
    private void paceConvertSpeed(List<PaceVo> list){
        if(list==null)return;
        for (PaceVo vo:list) {
            if(vo.getVal()==0){
                continue;
            }
            vo.setVal(new BigDecimal(3600).divide(new BigDecimal(vo.getVal()),2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)).intValue());
        }
    }

    /*配速数据*/
    private void setPaceMax(List<PaceVo> list){
        if(list==null)return;

        // Copies the largest value onto every item. An empty list gives an empty Optional and
        // nothing is set.
        Optional<PaceVo> max = list.stream()
                .max(Comparator.comparing(PaceVo::getVal));

        if(!max.isPresent())return;

        PaceVo paceVo = max.get();

        list.forEach(t->t.setMax(paceVo.getVal()));
    }


    /*运动数据*/
    private void sportData(SportDetailData sportDetailData) {
        // Values become strings so a "km" suffix after the first character can be stripped before
        // BigDecimal parses the distance. Any other non-numeric text would throw
        // NumberFormatException.
        String dis = String.valueOf(sportDetailData.getDistance());
        String kcal = String.valueOf(sportDetailData.getCalories());
        mSeconds = Integer.valueOf(sportDetailData.getDuration());
        if(dis.indexOf("km")>0){
            dis = dis.replace("km","");
        }

        mSportDistance = new BigDecimal(dis).doubleValue();

        // Only calories reach the view from here; init sends the distance later.
        showPaceData(kcal);
    }

    /*运动数据*/
    private void showPaceData(String kcal){
        // A single calorie item with index 1 and no suffix. The pace list argument is null, so the
        // view updates only this item.
        SportDataVo vo = new SportDataVo();
        vo.setIdx(1);
        vo.setSb(getFormatStr2(kcal,""));
        getView().updateList(null,vo);
    }

    /*运动数据格式化里程*/
    public SpannableStringBuilder getMile(String s1, String unit){
        // Three spans in the title colour: an empty leading span at 0.4 size, the value at full
        // size and the unit at 0.3 size.
        SpannableStringBuilder spannable = SpannableStringUtil.create()
                .setText("")
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.4f)
                .setText(s1)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(""+unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.3f)
                .build();
        return spannable;
    }

    /*样式一*/
    public SpannableStringBuilder getFormatStr(String strNum,String strStr){
        // Puts the number on its own line at normal size, then the second string at 1.5 times size
        // with setStyle(true,false) applied.
        SpannableStringBuilder spannable = SpannableStringUtil.create()
                .setText(strNum+"\n")
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(strStr)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setStyle(true,false)
                .setRelativeSize(1.5f)
                .build();
        return spannable;
    }


    /*样式二*/
    public SpannableStringBuilder getFormatStr2(String strNum,String strStr){
        // Number at full size followed on the same line by the suffix at 0.7 size; showPaceData
        // passes an empty suffix.
        SpannableStringBuilder spannable = SpannableStringUtil.create()
                .setText(strNum)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(strStr)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.7f)
                .build();
        return spannable;
    }
}
