/*
 * Builds sport-record summaries for a date range from two sources: records read through DbHelper
 * for the device paths, and SportsInfo rows read through the Sports DAO for the app path. Each of
 * the three loaders turns every record into a SportVo and derives a time tag whose form depends on
 * selType. Each then fills a SportSumVo with the kept list plus count, duration, kcal and
 * BigDecimal distance totals. getDistance formats each record's distance as a styled km string and
 * is shared by all three loaders, and no state is kept between calls.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.SpannableStringBuilder;

import com.example.basic.utils.SpannableStringUtil;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.utils.LogUtil;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportSumVo;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.db.dao.Sports;
import com.syrenor.mactivepro.mcwear.db.entity.SportsInfo;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SportRecordImpl {

    /**
     * Reads records from query source 4 between the start of day start and the end of day end.
     * When type1 is positive, only records whose model equals the mapped type are kept; with type1
     * of zero or below every record is kept. Totals cover kept records only, so count always
     * equals the list size.
     */
    public static SportSumVo getHtWearSportData(String start,String end,int selType,int type1){
        List<SportVo> sportList=new ArrayList<>();
        SportSumVo  sportSumVo=new SportSumVo();
        int count=0;
        Integer duration=0;
        Integer kcal=0;
        BigDecimal sportMilesum=new BigDecimal(0);

        // Day bounds are built as text, passed to addDatebyHour with a zero offset, then converted
        // and divided by 1000 to give seconds for the query.
        long startTime=(DateUtil.convert2long(DateUtil.addDatebyHour(start+ " 00:00:00", 0,"yyyy-MM-dd HH:mm:ss"),null))/1000;
        long endTime=(DateUtil.convert2long(DateUtil.addDatebyHour(end+ " 23:59:59", 0,"yyyy-MM-dd HH:mm:ss"),null))/1000;

        //0表示不按运动类型筛选
        int type=0;
        // type1 is used as an index into SPORT_HT_TAGTYPE_Id, so a positive type1 must be within
        // that array's bounds.
        if(type1>0){
            type= NJJApp.SPORT_HT_TAGTYPE_Id[type1];
        }

        //查询时间区间内的运动记录
        List<RunDetailsInfoData> sports = DbHelper.getInstance().getSportDataByTime(4, startTime, endTime);

        if(sports!=null && sports.size()>0){
            for(RunDetailsInfoData info:sports){
                SportVo vo=new SportVo();
                vo.setType(info.getModel());
                vo.setCalorie(""+info.getKcal());
                vo.setDistance(getDistance(""+SportUtils.distantFormat(info.getLc())).toString());

                vo.setStartTime(info.getDate());
                vo.setDuration(""+info.getHs());
                vo.setHeartrate(info.getXl());
                vo.setHeartratearray(info.getXlz_jh());
                vo.setStep(info.getBs());

                String timeTag = vo.getStartTime();
                // With selType 1 the tag is the HH:mm part (characters 11 to 15) when the text is
                // longer than 16 characters. Otherwise the first 16 characters are kept with
                // slashes and spaces turned into dashes, so yyyy/MM/dd HH:mm:ss becomes
                // yyyy-MM-dd-HH:mm. That branch needs at least 16 characters.
                if(selType==1){
                    if (timeTag.length() > 16) {
                        timeTag = timeTag.substring(11, 16);
                    }
                }else{
                    timeTag = timeTag.substring(0, 16).replace("/","-").replace(" ","-");
                }
                vo.setTimeTag(timeTag);
                if(type==0){
                    duration+=info.getHs();
                    kcal+=info.getKcal();
                    count++;
                    sportMilesum=sportMilesum.add(new BigDecimal(info.getLc()));
                    sportList.add(vo);
                }else{
                    if(type==info.getModel()){
                        duration+=info.getHs();
                        kcal+=info.getKcal();
                        count++;
                        sportMilesum=sportMilesum.add(new BigDecimal(info.getLc()));
                        sportList.add(vo);
                    }
                }
            }
        }

        sportSumVo.setCount(count);
        sportSumVo.setData(sportList);
        sportSumVo.setDuration(duration);
        sportSumVo.setKcal(kcal);
        sportSumVo.setSportMilesum(sportMilesum);
        return sportSumVo;
    }


    /**
     * Queries sources 4 and 5, or only type when type1 is positive, and keeps records according to
     * type. Totals again cover only kept records.
     */
    public static SportSumVo getWearSportData(String start,String end,int selType,int type,int type1){

        List<SportVo> sportList=new ArrayList<>();
        SportSumVo  sportSumVo=new SportSumVo();
        int count=0;
        Integer duration=0;
        Integer kcal=0;
        BigDecimal sportMilesum=new BigDecimal(0);

        int[] types={4,5};

        // Both bounds pass an 8-hour offset to addDatebyHour, where getHtWearSportData passes 0.
        long startTime=(DateUtil.convert2long(DateUtil.addDatebyHour(start+ " 00:00:00", 8,"yyyy-MM-dd HH:mm:ss"),null))/1000;
        long endTime=(DateUtil.convert2long(DateUtil.addDatebyHour(end+ " 23:59:59", 8,"yyyy-MM-dd HH:mm:ss"),null))/1000;
        // With type1 positive only the source named by type is queried. Otherwise sources 4 and 5
        // are read in that order, so records from 4 come first in the list.
        if(type1>0){
            types=new int[]{type};
        }

        for(int j=0;j<types.length;j++){

            List<RunDetailsInfoData> sports = DbHelper.getInstance().getSportDataByTime(types[j], startTime, endTime);

            if(sports!=null && sports.size()>0){
                for(RunDetailsInfoData info:sports){
                    SportVo vo=new SportVo();
                    vo.setType(types[j]);
                    vo.setCalorie(""+info.getKcal());
                    vo.setDistance(getDistance(""+SportUtils.distantFormat(info.getLc())).toString());
                    vo.setStartTime( info.getDate());
                    vo.setDuration(""+info.getHs());
                    // Distribution takes element 0 of the array Utils.getAverageAndMaxValue
                    // returns for the pace collection.
                    vo.setDistribution(""+ Utils.getAverageAndMaxValue(info.getPsz_jh())[0] );
                    vo.setGps(info.getGps_jh());
                    vo.setPaces(info.getPsz_jh());

                    // The single heart-rate value is fixed at 0 while the heart-rate array is
                    // still copied from the record.
                    vo.setHeartrate( 0);
                    vo.setHeartratearray( info.getXlz_jh());

                    String timeTag = vo.getStartTime();
                    if(selType==1){
                        if (timeTag.length() > 16) {
                            timeTag = timeTag.substring(11, 16);
                        }
                    }else{
                        timeTag = timeTag.substring(0, 16).replace("/","-").replace(" ","-");
                    }
                    vo.setTimeTag(timeTag);
                    // A type of -1 keeps every record; any other value keeps only records from the
                    // source equal to type. So with type1 of zero or below and type not -1, 4 or
                    // 5, the result is empty.
                    if(type==-1){
                        duration+=info.getHs();
                        kcal+=info.getKcal();
                        count++;
                        sportMilesum=sportMilesum.add(new BigDecimal(info.getLc()));
                        sportList.add(vo);
                    }else{
                        if(types[j]==type){
                            duration+=info.getHs();
                            kcal+=info.getKcal();
                            count++;
                            sportMilesum=sportMilesum.add(new BigDecimal(info.getLc()));
                            sportList.add(vo);
                        }
                    }
                }
            }
        }
        sportSumVo.setCount(count);
        sportSumVo.setData(sportList);
        sportSumVo.setDuration(duration);
        sportSumVo.setKcal(kcal);
        sportSumVo.setSportMilesum(sportMilesum);
        return sportSumVo;
    }



    /**
     * count and the duration, kcal and distance totals are taken over every row the DAO returns
     * for the range. The list keeps only rows whose type equals type1, or all rows when type1 is
     * -1, so count can exceed the list size.
     */
    public static SportSumVo getAppSportData(String start,String end,int selType,int type1){
        List<SportVo> sportList=new ArrayList<>();
        SportSumVo  sportSumVo=new SportSumVo();
        int count=0;
        Integer duration=0;
        Integer kcal=0;
        BigDecimal sportMilesum=new BigDecimal(0);

        Sports sport=new Sports();
        List<SportsInfo> sports = sport.getDataByDate(NJJApp.getContext(), start, end);
        if(sports!=null){
            count=sports.size();
        }

        for(SportsInfo vo:sports){
            SportVo sportVo=new SportVo();
            sportVo.setApp(true);
            sportVo.setType(vo.getType());
            sportVo.setCalorie("" + vo.getCal());
            duration+=vo.getHs();
            kcal+=vo.getCal();
            sportMilesum=sportMilesum.add(new BigDecimal(vo.getLc()));

            sportVo.setDistance(getDistance(""+SportUtils.distantFormat(vo.getLc())).toString());
            sportVo.setStartTime(vo.getDate());
            sportVo.setDuration("" + vo.getHs());
            sportVo.setHeartrate(0);
            // For app records the distribution field carries the row's bs value as text.
            String distribution = "" + vo.getBs();
            if (distribution.equals("")) {
                distribution = "0";
            }
            sportVo.setDistribution(distribution);
            LogUtil.d(sportVo.getStartTime());
            String timeTag = sportVo.getStartTime();
            if(selType==1){
                if (timeTag.length() > 16) {
                    timeTag = timeTag.substring(11, 16);
                }
            }else{
                timeTag = timeTag.substring(0, 16).replace("/","-").replace(" ","-");
            }
            sportVo.setTimeTag(timeTag);
            if(type1==-1){
                sportList.add(sportVo);
            }else{
                if(vo.getType()==type1){
                    sportList.add(sportVo);
                }
            }

        }

        sportSumVo.setCount(count);
        sportSumVo.setData(sportList);
        sportSumVo.setDuration(duration);
        sportSumVo.setKcal(kcal);
        sportSumVo.setSportMilesum(sportMilesum);
        return sportSumVo;
    }

    /**
     * Appends the distance text at full size and then km at 0.43 of that size, both in colorTitle,
     * so the unit reads as a small suffix.
     */
    public static SpannableStringBuilder getDistance(String distance) {
        return SpannableStringUtil.create()
                .setText(distance)
                .setTextColor(NJJApp.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText("km")
                .setTextColor(NJJApp.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.43f)
                .build();
    }
}
