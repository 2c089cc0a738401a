/*
 * Decodes one synced record from the device into a database row, chosen by an integer type: 1
 * steps, 2 heart rate, 3 sleep, 4 run, 5 walk, 6 marathon, 7 skipping rope, 8 swimming. Every
 * multi-byte number is read little-endian from fixed offsets, and the variable sections are walked
 * with a running offset: each section is a two-byte count followed by that many points. The point
 * bytes are copied out through checkArraycopy, which returns false instead of throwing, and the
 * caller then drops the record. The point bytes become strings through CommandUtil, and Utils
 * derives averages, maxima and the minimum heart rate from them. Types 4, 5 and 6 are saved
 * through DbHelper only after a final range check on distance, duration and that minimum heart
 * rate; types 7 and 8 are parsed and checked but only logged.
 */
package com.example.blesdk.protocol;

import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.MarathonDetailsInfo;
import com.example.blesdk.database.entity.OnFootDetailsInfo;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.protocol.utils.CommandUtil;
import com.example.blesdk.protocol.utils.Utils;
import com.example.blesdk.utils.ByteAndStringUtil;
import com.example.blesdk.utils.FormateUtil;
import com.example.blesdk.utils.LogUtil;

/**
 * 描述: 同步解析运动数据 ，然后保存数据库
 *
 */
public class AnalysisSportData {

    //运动时长上限，单位为秒
    private static final long MAX_SPORT_TIME = 61200L;


    /**
     * @param type,同步的运动数据类型
     * @param pkg_timeStamp，运动数据的时间戳
     * @param pkg_data,运动数据的字节数组
     */
    public static void analysisSportData(int type, int pkg_timeStamp, byte[] pkg_data) {

        //同步上来心率数据
        if (type == 2) {

            // The length check runs before any index is read, so a short packet returns quietly
            // and an array index exception cannot occur; only the first 4 of the 12 required bytes
            // are read below.
            if (pkg_data.length < 12) {
                return;
            }

            // Little-endian assembly, for example bytes 0x48 0x00 0x00 0x00 give 72; if byte 3 is
            // 0x80 or higher, the shift by 24 sets the sign bit and the result is negative.
            int heartValue = (pkg_data[0] & 0xFF) + ((pkg_data[1] & 0xFF) << 8) + ((pkg_data[2] & 0xFF) << 16) + ((pkg_data[3] & 0xFF) << 24);
            //保存心率值到数据库
            HeartData heartData = new HeartData();
            heartData.setHeartRate(String.valueOf(heartValue));
            // The record is keyed by the raw packet timestamp as passed in, without the *1000
            // scaling the log and the date strings use.
            heartData.setTimeMill(pkg_timeStamp);
            DbHelper.getInstance().addHeartRateData(heartData);
            LogUtil.e("获取同步的心率数据..." + heartValue+"---"+ByteAndStringUtil.bytesToHexString(pkg_data));



        } else if (type == 1) {
            //计步数据

            if (pkg_data.length < 12) {
                return;
            }

            // The three 32-bit fields sit back to back at offsets 0, 4 and 8, so the 12-byte
            // minimum above covers exactly these reads.
            int step = (pkg_data[0] & 0xFF) + ((pkg_data[1] & 0xFF) << 8) + ((pkg_data[2] & 0xFF) << 16) + ((pkg_data[3] & 0xFF) << 24);
            int distance = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8) + ((pkg_data[6] & 0xFF) << 16) + ((pkg_data[7] & 0xFF) << 24);
            int cal = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);

            //保存计步数据
            StepData stepData = new StepData();
            stepData.setCalData(String.valueOf(cal));
            // The string round trip yields the same double as a plain cast; dividing by 1000 turns
            // the raw distance into the kilometre figure stored, for example 2500 becomes 2.5.
            stepData.setDistance(FormateUtil.formatedDoubleNum(Double.parseDouble(String.valueOf(distance)) / 1000));
            stepData.setStepNum(String.valueOf(step));
            //时长按 距离(km) X 15 估算
            stepData.setDuration(FormateUtil.formatedDoubleNum((Double.parseDouble(String.valueOf(distance)) / 1000 * 15) + 0.5));
            stepData.setTimeMill(pkg_timeStamp);
            DbHelper.getInstance().addStepData(stepData);
            // The cast to long happens before multiplying by 1000, so a timestamp above 2,147,483
            // does not overflow int arithmetic.
            LogUtil.e("获取同步的计步数据..." + Utils.long2String((long) pkg_timeStamp * 1000)
                    + "step =" + step + " distance = " + distance + " cal=" + cal);

        } else if (type == 3) {

            //睡眠数据
            if (pkg_data.length < 12) {
                // Unlike the step branch, a short sleep packet is logged in hex before it is
                // dropped.
                LogUtil.e("睡眠数据不满足长度解析...." + ByteAndStringUtil.bytesToHexString(pkg_data));
                return;
            }

            // The two durations are only 16-bit (0 to 65535), while end_time and quality are full
            // 32-bit fields.
            int end_time = (pkg_data[0] & 0xFF) + ((pkg_data[1] & 0xFF) << 8) + ((pkg_data[2] & 0xFF) << 16) + ((pkg_data[3] & 0xFF) << 24);
            int sleep_time = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8);
            int deep_sleep_time = (pkg_data[6] & 0xFF) + ((pkg_data[7] & 0xFF) << 8);
            int sleep_quality = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);

            //存入数据库
            SleepInfo sleepInfo = new SleepInfo();
            // The date string comes from the timestamp scaled to milliseconds, while setTimeMill
            // below keeps the unscaled value.
            sleepInfo.setDate(Utils.long2String((long) pkg_timeStamp * 1000));
            sleepInfo.setSleep_quality(String.valueOf(sleep_quality));
            sleepInfo.setDeep_sleep_time(deep_sleep_time);
            sleepInfo.setSleep_time(sleep_time);
            sleepInfo.setEnd_time(end_time);
            sleepInfo.setTimeMill(pkg_timeStamp);
            // Sleep goes through the generic addSportDataByType with the same type code 3, unlike
            // heart rate and steps, which have dedicated DbHelper methods.
            DbHelper.getInstance().addSportDataByType(3,sleepInfo);
            LogUtil.e("同步到睡眠数据 sleepTime=" + (sleep_time));

        }else if(type == 4){

            //跑步数据
            if(pkg_data.length < 34){
                // Offsets 0 to 33 form the fixed header, so 34 bytes is the least that lets every
                // header read below stay in bounds.
                LogUtil.e("跑步数据不满足长度解析...." + ByteAndStringUtil.bytesToHexString(pkg_data));
                return;
            }

            //1、获取基本数据
            int model = pkg_data[0] & 0xFF;      //运动模式
            int wcqk = pkg_data[1] & 0xFF;       //完成情况
            int lc_target = (pkg_data[2] & 0xFF) + ((pkg_data[3] & 0xFF) << 8);  //目标里程
            int time_target = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8) + ((pkg_data[6] & 0xFF) << 16) + ((pkg_data[7] & 0xFF) << 24); //目标时间
            int lc = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);//里程距离
            int hs = (pkg_data[12] & 0xFF) + ((pkg_data[13] & 0xFF) << 8) + ((pkg_data[14] & 0xFF) << 16) + ((pkg_data[15] & 0xFF) << 24);//总共时间，单位为秒
            int kcal = (pkg_data[16] & 0xFF) + ((pkg_data[17] & 0xFF) << 8) + ((pkg_data[18] & 0xFF) << 16) + ((pkg_data[19] & 0xFF) << 24);//总共热量消耗数
            int gd = (pkg_data[20] & 0xFF) + ((pkg_data[21] & 0xFF) << 8) + ((pkg_data[22] & 0xFF) << 16) + ((pkg_data[23] & 0xFF) << 24);//高度值
            int longitude_start = (pkg_data[24] & 0xFF) + ((pkg_data[25] & 0xFF) << 8) + ((pkg_data[26] & 0xFF) << 16) + ((pkg_data[27] & 0xFF) << 24);//起始经度
            int latitude_start = (pkg_data[28] & 0xFF) + ((pkg_data[29] & 0xFF) << 8) + ((pkg_data[30] & 0xFF) << 16) + ((pkg_data[31] & 0xFF) << 24);//起始纬度


            // The point count is an unsigned 16-bit value, 0 to 65535, so the arrays sized from it
            // can never get a negative length.
            int pointNumber = (pkg_data[32] & 0xFF) + ((pkg_data[33] & 0xFF) << 8);//运动的经纬度点
            byte[] LatitudeArray = new byte[pointNumber];

            byte[] longitudeArray = new byte[pointNumber];


            // Latitude bytes start right after the header at offset 34, one byte per point.
            if(  ! checkArraycopy(pkg_data,34,LatitudeArray,0,pointNumber )  ){
                return;
            }
            // Two bytes between the latitude and longitude arrays are skipped without being read;
            // with pointNumber 3, latitude fills 34 to 36, bytes 37 and 38 are skipped, and
            // longitude fills 39 to 41.
            if( !checkArraycopy(pkg_data,34 + 2  + pointNumber, longitudeArray,0,pointNumber) ) {
                return;
            }

            //拼接经纬度字符串 纬度
            StringBuilder weiDuSB_jh = CommandUtil.getLaLoSB(longitudeArray, LatitudeArray, latitude_start, longitude_start, pointNumber);
            //计算出了，经度是longitude，纬度是Latitude
            int positionNum = 34+2+pointNumber*2;

            // Both bytes of the next count must exist, so positionNum + 1 must be a valid index;
            // continuing the example, positionNum is 42 and the packet needs at least 44 bytes.
            if(positionNum + 1 >= pkg_data.length ){
                return;
            }
            //速度曲线的点数
            int speedNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);

            // Speed points are one byte each, so the copy length equals the count.
            byte[] speedByte = new byte[speedNum];
            if( !checkArraycopy(pkg_data,positionNum+2,speedByte,0,speedNum) ) {
                return;
            }
            // positionNum moves past the two count bytes and the speed bytes; for example, 42 + 2
            // + 5 speed points gives 47.
            positionNum += 2 + speedNum;

            StringBuilder speedSB_jh = CommandUtil.getSpeedStringBuilder(speedByte, speedNum);

            //海拔曲线点数
            if( (positionNum + 1) >= pkg_data.length ){
                return;
            }
            int hbzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            // Altitude points take two bytes each, so the array is twice the count and the offset
            // advance uses the array length, not the count.
            byte[] hbzArray = new byte[hbzNum*2];
            if(  !  checkArraycopy(pkg_data,positionNum+2,hbzArray,0,hbzArray.length ) ){
                return;
            }
            positionNum += 2 + hbzArray.length;

            StringBuilder hbzSB_jh = CommandUtil.getAltitudeStringBuilder(hbzArray, hbzNum);


            //配速点数
            if( positionNum+1 >= pkg_data.length ){
                return;
            }
            int psNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            // Pace points are also two bytes each, with the same doubling rule as altitude.
            byte [] psBuidler = new byte[psNum*2];
            if(  ! checkArraycopy(pkg_data,positionNum+2,psBuidler,0,psBuidler.length) ){
                return;
            }
            positionNum += 2 + psBuidler.length;

            StringBuilder psSB_jh = CommandUtil.getPaceStringBuilder(psBuidler, psNum);//得到配速字符串


            //心率体征的点数
            if( positionNum+1  >= pkg_data.length  ){
                return;
            }
            int xlzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            // Heart-rate points are one byte each, like speed.
            byte[] xlzArray = new byte[xlzNum];
            if( !checkArraycopy(pkg_data,positionNum+2,xlzArray,0,xlzArray.length)  ) {
                return;
            }
            positionNum += 2 + xlzArray.length;
            StringBuilder xlzSB_jh = CommandUtil.getHeartStringBuilder(xlzArray, xlzNum);//得到心率字符串


            //步频体征点数
            if(positionNum+1 >= pkg_data.length ){
                return;
            }
           int bpzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum + 1] & 0xFF) << 8);
           // Step-frequency points take two bytes each; this is the last section, so positionNum
           // is not advanced after it.
           byte[] pzByte = new byte[bpzNum*2];
           if( !checkArraycopy(pkg_data,positionNum+2,pzByte,0,pzByte.length) ) {
               return;
           }
           // The step-frequency string feeds the average, maximum and step figures below, so
           // changing its format changes those stored values too.
           StringBuilder pzSB_jh = CommandUtil.getStepFreqStringBuidler(pzByte, bpzNum);//得到步频数字符串
           //得到步频平均值与最大值
            int[] bpMaxAvg = Utils.getAverageAndMaxExceptZone(pzSB_jh.toString());
            String bp_avg = bpMaxAvg[0]+"";
            String bp_max = bpMaxAvg[1]+"";
            // Elements 0 and 1 become the average and maximum text, and element 3 becomes bs;
            // element 2 is not used.
            int bs = bpMaxAvg[3];

            //得到心率最低值
            int minHb = Utils.getHeartMinValue(xlzSB_jh.toString());

            // Validation runs only after every section is parsed, because minHb depends on the
            // heart string; 61200 seconds is 17 hours, and a record with negative distance (top
            // bit set), zero or longer duration, or no positive heart value is logged and dropped.
            if( lc < 0 || hs <= 0 || hs > MAX_SPORT_TIME || minHb <= 0){
                LogUtil.e("解析到异常跑步数据....");
                return;
            }

            //运动的具体数据
            RunDetailsInfoData runDetailData = new RunDetailsInfoData();
            // Date text uses the millisecond-scaled timestamp, and the time field below keeps the
            // raw value, matching the sleep branch.
            runDetailData.setDate(Utils.long2String((long) pkg_timeStamp * 1000));
            runDetailData.setLc(lc);//单位为米
            // The target arrives as a 16-bit figure and is multiplied by 1000 to match lc; for
            // example, a target of 5 is stored as 5000.
            runDetailData.setLc_target(lc_target*1000);//目标里程的单位为公里要消除单位的影响
            runDetailData.setHs(hs);
            runDetailData.setKcal(kcal);
            runDetailData.setGd(gd);
            // Fields with no packet source are filled with fixed values: the wd field with 0 and
            // the path thumbnail with an empty string.
            runDetailData.setWd(0);
            runDetailData.setSdz_jh(speedSB_jh.toString());
            runDetailData.setHbz_jh(hbzSB_jh.toString());
            runDetailData.setModel(model);//运动模式
            runDetailData.setWcqk(wcqk);//运动完成情况
            runDetailData.setTime_target(time_target);//运动目标时间
            runDetailData.setPath_thumb("");//轨迹截图
            runDetailData.setGps_jh(weiDuSB_jh.toString());//经纬度集合
            //心率集合
            runDetailData.setXlz_jh(xlzSB_jh.toString());
            //配速曲线
            runDetailData.setPsz_jh(psSB_jh.toString());
            //步频集合
            runDetailData.setBp_jh(pzSB_jh.toString());
            //步频平均值
            runDetailData.setBp_avg(bp_avg);
            //步频最大值
            runDetailData.setBp_max(bp_max);

            runDetailData.setBs(bs);
            runDetailData.setTimeMill(pkg_timeStamp);//设置时间戳
            // The run is saved through its own DbHelper method, and the walk and marathon branches
            // use addSportDataByType with their type codes.
            DbHelper.getInstance().addRunDetailData(runDetailData);
            LogUtil.i("跑步详情数据保存成功...."+runDetailData.toString());


        }else if(type == 5){

            //解析徒步同步数据
            if(pkg_data.length < 30){
                // The walk header is 30 bytes: five 32-bit totals, the start longitude and
                // latitude, and a 16-bit point count at offsets 28 and 29.
                LogUtil.e("徒步数据不满足长度解析....");
                return;
            }

            // The field order differs from the run header: walk packets have no mode, completion
            // or target bytes, so distance starts at offset 0.
            int lc = (pkg_data[0] & 0xFF) + ((pkg_data[1] & 0xFF) << 8) + ((pkg_data[2] & 0xFF) << 16) + ((pkg_data[3] & 0xFF) << 24);   //运动里程数
            int hs = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8) + ((pkg_data[6] & 0xFF) << 16) + ((pkg_data[7] & 0xFF) << 24);   //运动时间
            int bs = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);//步数
            int kcal = (pkg_data[12] & 0xFF) + ((pkg_data[13] & 0xFF) << 8) + ((pkg_data[14] & 0xFF) << 16) + ((pkg_data[15] & 0xFF) << 24);   //总共热量消耗数
            int gd = (pkg_data[16] & 0xFF) + ((pkg_data[17] & 0xFF) << 8) + ((pkg_data[18] & 0xFF) << 16) + ((pkg_data[19] & 0xFF) << 24);  //高度数据

            //起始位置经纬度
            int  longitude_start = (pkg_data[20] & 0xFF) + ((pkg_data[21] & 0xFF) << 8) + ((pkg_data[22] & 0xFF) << 16) + ((pkg_data[23] & 0xFF) << 24);//起始经度
            int Latitude_start    = (pkg_data[24] & 0xFF) + ((pkg_data[25] & 0xFF) << 8) + ((pkg_data[26] & 0xFF) << 16) + ((pkg_data[27] & 0xFF) << 24);//起始纬度

            //经纬度点数
            int weidu_num = (pkg_data[28] & 0xFF) + ((pkg_data[29] & 0xFF) << 8);

            // As in the run branch, one byte per point is copied for each coordinate axis.
            byte[] LatitudeArray = new byte[weidu_num];
            byte[] longitudeArray = new byte[weidu_num];
            //经纬度点数据的起始位置
            int weiZhiinZhi = 30;

            // Latitude starts at 30, directly after the header.
            if(! checkArraycopy(pkg_data, weiZhiinZhi, LatitudeArray, 0, weidu_num  ) ) {
                return;
            }

            //移动位置到下一个位置
            weiZhiinZhi += weidu_num+2;

            // After latitude, the offset skips the two unread bytes; with weidu_num 2, latitude
            // fills 30 and 31, bytes 32 and 33 are skipped, longitude fills 34 and 35, and the
            // next count starts at 36.
            if( !checkArraycopy(pkg_data,weiZhiinZhi,longitudeArray,0,weidu_num) ) {
                return;
            }

            //移动位置
            weiZhiinZhi += weidu_num;

            //拼接经纬度字符串 纬度
            StringBuilder weiDuSB_jh = CommandUtil.getLaLoSB(longitudeArray, LatitudeArray, Latitude_start, longitude_start, weidu_num);

            //速度点集合数据
            if( weiZhiinZhi + 1  >= pkg_data.length ){
                return;
            }
            // Unlike the run branch, which indexes positionNum + 2, this branch moves the cursor
            // past each count before copying.
            int speed_num = (pkg_data[weiZhiinZhi] & 0xFF) + ((pkg_data[weiZhiinZhi+1] & 0xFF) << 8);
            //移动位置到新值记录
            weiZhiinZhi += 2;
            byte [] speedArray = new byte[speed_num];

            if(!checkArraycopy(pkg_data,weiZhiinZhi,speedArray,0,speed_num) ){
                return;
            }

            //移动位置
            weiZhiinZhi += speed_num;

            //拼接速度字符串
            StringBuilder speedSB_jh = CommandUtil.getSpeedStringBuilder(speedArray, speed_num);


            //海拔点集合数据
            if( weiZhiinZhi + 1 >= pkg_data.length  ){
                return;
            }

            int hbz_num = (pkg_data[weiZhiinZhi] & 0xFF) + ((pkg_data[weiZhiinZhi+1] & 0xFF) << 8);
            weiZhiinZhi += 2;
            // Two bytes per altitude point; the cursor advance below uses the doubled array
            // length.
            byte [] hbzArray = new byte[hbz_num*2];
            if(! checkArraycopy(pkg_data,weiZhiinZhi,hbzArray,0,hbzArray.length) ) {
                return;
            }
            weiZhiinZhi += hbzArray.length;
            //转换海拔字符串
            StringBuilder hbzSB_jh = CommandUtil.getAltitudeStringBuilder(hbzArray, hbz_num);

            //配速点数据
            if( weiZhiinZhi + 1  >= pkg_data.length ){
                return;
            }
            int psNum = (pkg_data[weiZhiinZhi] & 0xFF) + ((pkg_data[weiZhiinZhi+1] & 0xFF) << 8);
            weiZhiinZhi += 2;
            byte[] psArray = new byte[psNum*2];
            if(! checkArraycopy(pkg_data,weiZhiinZhi,psArray,0,psArray.length) ) {
                return;
            }
            weiZhiinZhi += psArray.length;
            StringBuilder psSB_jh = CommandUtil.getPaceStringBuilder(psArray, psNum);//得到配速字符串

            //心率体征点数
            if(weiZhiinZhi + 1 >= pkg_data.length   ){
                return;
            }
            // Heart points come last in a walk packet, so the cursor is not moved past them.
            int xlzNum = (pkg_data[weiZhiinZhi] & 0xFF) + ((pkg_data[weiZhiinZhi+1] & 0xFF) << 8);
            weiZhiinZhi += 2;
            byte[] xlzArray = new byte[xlzNum];
            if( !checkArraycopy(pkg_data,weiZhiinZhi,xlzArray,0,xlzArray.length)  ) {
                return;
            }
            // The walk packet has no step-frequency section; bs comes straight from the header
            // instead.
            StringBuilder xlzSB_jh = CommandUtil.getHeartStringBuilder(xlzArray, xlzNum);//得到心率字符串


            //*********************对运动数据进行分析，取值进行一些综合的计算*************************
            float[] speedValues = Utils.getAverageMaxMinValuesFloat(speedSB_jh.toString(), 3);
            //海拔平均值与最大值
            int[] altitudeValues = Utils.getAverageAndMaxValue(hbzSB_jh.toString());

            // The average speed is computed from the totals, not the speed curve: lc * 0.001 is
            // kilometres, hs / 3600 is hours, so 3000 with 1800 seconds gives 3.0 / 0.5 = 6.0
            // km/h.
            float avgSpeed = 0;
            // The guard keeps a zero duration out of the divisor; such a record is dropped anyway
            // by the check below.
            if(hs>0){
                avgSpeed = Utils.getFloatScale(3,lc*0.001f/(hs*1.0f/3600.0f));
            }

            //得到心率最低值
            int minHb = Utils.getHeartMinValue(xlzSB_jh.toString());

            // Same acceptance rule as the run branch, but a rejected walk returns without a log
            // line.
            if( lc < 0 || hs <= 0 || hs > MAX_SPORT_TIME || minHb <= 0){
                return;
            }

            //保存徒步数据到数据库
            OnFootDetailsInfo outdoorWalkDetailsInfo = new OnFootDetailsInfo();
            // Scaled date and raw time field, following the same convention as the other saved
            // types.
            outdoorWalkDetailsInfo.setDate(Utils.long2String((long) pkg_timeStamp * 1000));
            outdoorWalkDetailsInfo.setLc(lc);
            outdoorWalkDetailsInfo.setHs(hs);
            outdoorWalkDetailsInfo.setBs(bs);
            outdoorWalkDetailsInfo.setKcal(kcal);
            outdoorWalkDetailsInfo.setGd(gd);
            outdoorWalkDetailsInfo.setSd_avg(avgSpeed);
            // Only element 1 of the speed statistics is used, as the maximum; the average comes
            // from the computed avgSpeed.
            outdoorWalkDetailsInfo.setSd_max(speedValues[1]);
            // Elements 0 and 1 of the altitude statistics are stored as the average and the
            // maximum.
            outdoorWalkDetailsInfo.setHb_avg(altitudeValues[0]);
            outdoorWalkDetailsInfo.setHb_max(altitudeValues[1]);
            outdoorWalkDetailsInfo.setGps_jh(weiDuSB_jh.toString());
            outdoorWalkDetailsInfo.setSpeed_jh(speedSB_jh.toString());
            outdoorWalkDetailsInfo.setHbz_jh(hbzSB_jh.toString());
            outdoorWalkDetailsInfo.setPsz_jh(psSB_jh.toString());
            outdoorWalkDetailsInfo.setXlz_jh(xlzSB_jh.toString());
            //保存时间戳
            outdoorWalkDetailsInfo.setTimeMill(pkg_timeStamp);

            // Saved under type code 5, the same value that selected this branch.
            DbHelper.getInstance().addSportDataByType(5,outdoorWalkDetailsInfo);
            LogUtil.e("徒步数据保存成功..." + outdoorWalkDetailsInfo.toString());
        }else if(  type == 6 ){

            //解析马拉松同步数据
            if(pkg_data.length < 34){
                // The marathon layout repeats the run layout byte for byte: the same 34-byte
                // header and the same section order up to step frequency.
                LogUtil.e("马拉松数据长度不满足解析格式");
                return;
            }

            //1、获取基本数据
            int model = pkg_data[0] & 0xFF;      //运动模式
            int wcqk = pkg_data[1] & 0xFF;       //完成情况
            int lc_target = (pkg_data[2] & 0xFF) + ((pkg_data[3] & 0xFF) << 8);  //目标里程
            int time_target = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8) + ((pkg_data[6] & 0xFF) << 16) + ((pkg_data[7] & 0xFF) << 24); //目标时间
            int lc = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);//里程距离
            int hs = (pkg_data[12] & 0xFF) + ((pkg_data[13] & 0xFF) << 8) + ((pkg_data[14] & 0xFF) << 16) + ((pkg_data[15] & 0xFF) << 24);//总共时间，单位为秒
            int kcal = (pkg_data[16] & 0xFF) + ((pkg_data[17] & 0xFF) << 8) + ((pkg_data[18] & 0xFF) << 16) + ((pkg_data[19] & 0xFF) << 24);//总共热量消耗数
            int gd = (pkg_data[20] & 0xFF) + ((pkg_data[21] & 0xFF) << 8) + ((pkg_data[22] & 0xFF) << 16) + ((pkg_data[23] & 0xFF) << 24);//高度值
            int longitude_start = (pkg_data[24] & 0xFF) + ((pkg_data[25] & 0xFF) << 8) + ((pkg_data[26] & 0xFF) << 16) + ((pkg_data[27] & 0xFF) << 24);//起始经度
            int latitude_start = (pkg_data[28] & 0xFF) + ((pkg_data[29] & 0xFF) << 8) + ((pkg_data[30] & 0xFF) << 16) + ((pkg_data[31] & 0xFF) << 24);//起始纬度


            // As in the run branch, latitude sits at 34, two bytes are skipped, longitude follows,
            // and the sections start at 36 + 2 * pointNumber.
            int pointNumber = (pkg_data[32] & 0xFF) + ((pkg_data[33] & 0xFF) << 8);//运动的经纬度点
            byte[] LatitudeArray = new byte[pointNumber];

            byte[] longitudeArray = new byte[pointNumber];


            if(  ! checkArraycopy(pkg_data,34,LatitudeArray,0,pointNumber )  ){
                return;
            }
            if( !checkArraycopy(pkg_data,34 + 2  + pointNumber, longitudeArray,0,pointNumber) ) {
                return;
            }

            //拼接经纬度字符串 纬度
            StringBuilder weiDuSB_jh = CommandUtil.getLaLoSB(longitudeArray, LatitudeArray, latitude_start, longitude_start, pointNumber);
            //计算出了，经度是longitude，纬度是Latitude
            int positionNum = 34+2+pointNumber*2;

            // The run-branch rule applies here: the two count bytes must fit inside the packet
            // before they are read.
            if(positionNum + 1 >= pkg_data.length ){
                return;
            }
            //速度曲线的点数
            int speedNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);

            byte[] speedByte = new byte[speedNum];
            if( !checkArraycopy(pkg_data,positionNum+2,speedByte,0,speedNum) ) {
                return;
            }
            positionNum += 2 + speedNum;

            StringBuilder speedSB_jh = CommandUtil.getSpeedStringBuilder(speedByte, speedNum);

            //海拔曲线点数
            if( (positionNum + 1) >= pkg_data.length ){
                return;
            }
            int hbzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            // Two bytes per altitude point, with the offset advanced by the doubled length.
            byte[] hbzArray = new byte[hbzNum*2];
            if(  !  checkArraycopy(pkg_data,positionNum+2,hbzArray,0,hbzArray.length ) ){
                return;
            }
            positionNum += 2 + hbzArray.length;

            StringBuilder hbzSB_jh = CommandUtil.getAltitudeStringBuilder(hbzArray, hbzNum);


            //配速点数
            if( positionNum+1 >= pkg_data.length ){
                return;
            }
            int psNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            byte [] psBuidler = new byte[psNum*2];
            if(  ! checkArraycopy(pkg_data,positionNum+2,psBuidler,0,psBuidler.length) ){
                return;
            }
            positionNum += 2 + psBuidler.length;

            StringBuilder psSB_jh = CommandUtil.getPaceStringBuilder(psBuidler, psNum);//获取马拉松配速集合


            //心率体征的点数
            if( positionNum+1  >= pkg_data.length  ){
                return;
            }
            int xlzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum+1] & 0xFF) << 8);
            byte[] xlzArray = new byte[xlzNum];
            if( !checkArraycopy(pkg_data,positionNum+2,xlzArray,0,xlzArray.length)  ) {
                return;
            }
            positionNum += 2 + xlzArray.length;
            StringBuilder xlzSB_jh = CommandUtil.getHeartStringBuilder(xlzArray, xlzNum);//得到心率字符串
            //步频体征点数
            if(positionNum+1 >= pkg_data.length ){
                return;
            }
            int bpzNum = (pkg_data[positionNum] & 0xFF) + ((pkg_data[positionNum + 1] & 0xFF) << 8);
            // Step frequency is the last section, two bytes per point, with no cursor advance
            // afterward.
            byte[] pzByte = new byte[bpzNum*2];
            if( !checkArraycopy(pkg_data,positionNum+2,pzByte,0,pzByte.length) ) {
                return;
            }
            StringBuilder pzSB_jh = CommandUtil.getStepFreqStringBuidler(pzByte, bpzNum);//得到步频数字符串
            //得到步频平均值与最大值
            int[] bpMaxAvg = Utils.getAverageAndMaxExceptZone(pzSB_jh.toString());
            String bp_avg = bpMaxAvg[0]+"";
            String bp_max = bpMaxAvg[1]+"";
            // The same element choice as the run branch: 0 and 1 become text, and 3 becomes bs.
            int bs = bpMaxAvg[3];

            //***********数据分析***********
            //海拔平均值与最大值
            int[] altitudeValues = Utils.getAverageAndMaxValue(hbzSB_jh.toString());

            //得到最大配速与平均配速的值
            int[] psAndMax = Utils.getAverageAndMaxValue(psSB_jh.toString());

            //获取速度平均值
            float[] speedValues = Utils.getAverageMaxMinValuesFloat(speedSB_jh.toString(), 3);


            //平均速度
            float avgSpeed = 0;
            // Same formula as the walk branch; for example, 42195 over 14400 seconds gives 42.195
            // / 4.0 = 10.54875 before getFloatScale is applied.
            if(hs>0){//km/h
                avgSpeed = Utils.getFloatScale(3,lc*0.001f/(hs*1.0f/3600.0f));
            }

            //得到心率最低值
            int minHb = Utils.getHeartMinValue(xlzSB_jh.toString());

            // The acceptance rule is the same as for runs and walks; a rejected marathon returns
            // without logging or saving.
            if( lc < 0 || hs <= 0 || hs > MAX_SPORT_TIME || minHb <= 0){
                return;
            }
            //马拉松运动的具体数据
            MarathonDetailsInfo marathonData = new MarathonDetailsInfo();
            marathonData.setDate(Utils.long2String((long) pkg_timeStamp * 1000));


            marathonData.setLc(lc);//单位为米
            marathonData.setHs(hs);
            // The marathon is the only type that stores a single pace figure, taken from element 0
            // of the pace statistics.
            marathonData.setPs(psAndMax[0]);//马拉松配速的平均值
            marathonData.setKcal(kcal);
            marathonData.setGd(gd);
            marathonData.setSdz_jh(speedSB_jh.toString()); //设置速度集合
            marathonData.setWd(0);//运动的温度为0
            marathonData.setSd_avg(avgSpeed);//设置速度的平均值
            marathonData.setSd_max(speedValues[1]);// 设置速度的最大值

            marathonData.setHbz_jh(hbzSB_jh.toString());//海拔的集合
            marathonData.setHb_avg(altitudeValues[0]);//海拔的平均值
            marathonData.setHb_max(altitudeValues[1]);//海拔的最大值
            marathonData.setModel(model);//运动模式
            marathonData.setWcqk(wcqk);//运动完成情况
            marathonData.setPath_thumb("");//轨迹截图
            marathonData.setGps_jh(weiDuSB_jh.toString());//经纬度集合
            //心率集合
            marathonData.setXlz_jh(xlzSB_jh.toString());
            //配速曲线
            marathonData.setPsz_jh(psSB_jh.toString());
            marathonData.setBs(bs);
            //设置步频数据
            marathonData.setBp_jh(pzSB_jh.toString());
            marathonData.setBp_avg(bp_avg);//步频平均值
            marathonData.setBp_max(bp_max);//设置步频最大值

            marathonData.setTimeMill(pkg_timeStamp);//设置时间戳

            // Saved under type code 6 through the generic DbHelper method.
            DbHelper.getInstance().addSportDataByType(6,marathonData);
            LogUtil.i("马拉松数据保存成功...."+marathonData.toString());

        }else if(  type == 7 ){
            //解析跳绳数据
            if(pkg_data.length < 18){
                // The 18 bytes cover the header reads up to the heart count at offsets 16 and 17.
                return;
            }

            // These two bytes are read without & 0xFF, so values of 0x80 and above become
            // negative; neither variable is used later.
            int model = pkg_data[0];//运动模式
            int tags = pkg_data[1];//完成情况
            // Only duration and the heart count are read; bytes 2 to 7 and 12 to 15 are skipped.
            int duration = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);//实际时长
            int heartNum = (pkg_data[16] & 0xFF) + ((pkg_data[17] & 0xFF) << 8);//心率点数


            // Heart points start at offset 18, one byte each, straight after the count.
            byte[] heartBytes = new byte[heartNum];
            if( !checkArraycopy(pkg_data,18,heartBytes,0,heartNum) ){
                return;
            }

            //得到心率最低值
            int minHb = Utils.getHeartMinValue(CommandUtil.getHeartStringBuilder(heartBytes, heartNum).toString());

            // Rope records are checked against the same 17-hour limit and positive-heart rule, but
            // nothing is written to the database.
            if( duration <= 0 || duration > MAX_SPORT_TIME || minHb <= 0){
                return;
            }
            // Reaching this log line is the only outcome of a valid rope record.
            LogUtil.i("满足跳绳数据解析....");

        }else if( type == 8 ){
            //解析游泳数据
            if(pkg_data.length < 18){
                return;
            }
            // The swim header packs two 16-bit fields, then duration, longitude and latitude as
            // 32-bit fields, and the point count at offsets 16 and 17.
            int model     = (pkg_data[0] & 0xFF) + ((pkg_data[1] & 0xFF) << 8);
            int gps_num   = (pkg_data[2] & 0xFF) + ((pkg_data[3] & 0xFF) << 8);
            int duration  = (pkg_data[4] & 0xFF) + ((pkg_data[5] & 0xFF) << 8) + ((pkg_data[6] & 0xFF) << 16) + ((pkg_data[7] & 0xFF) << 24);//持续时间,总共运动时长
            int jingDu    = (pkg_data[8] & 0xFF) + ((pkg_data[9] & 0xFF) << 8) + ((pkg_data[10] & 0xFF) << 16) + ((pkg_data[11] & 0xFF) << 24);//经度
            int weiDu     = (pkg_data[12] & 0xFF) + ((pkg_data[13] & 0xFF) << 8) + ((pkg_data[14] & 0xFF) << 16) + ((pkg_data[15] & 0xFF) << 24);//纬度
            int number    = (pkg_data[16] & 0xFF) + ((pkg_data[17] & 0xFF) << 8);//经纬度数量

            // Arrays are sized from the unsigned 16-bit count, one byte per point.
            byte [] weidu_array = new byte[number];
            byte[] jingdu_array = new byte[number];
            // 16 + 2 is the first byte after the point count.
            int weiZhi = 16+2;
            if(! checkArraycopy(pkg_data,weiZhi,weidu_array,0,weidu_array.length ) ) {
                return;
            }
            // As in the other track layouts, two bytes between latitude and longitude are skipped;
            // with 4 points, latitude fills 18 to 21 and longitude starts at 24.
            weiZhi += weidu_array.length + 2;
            if(! checkArraycopy(pkg_data,weiZhi,jingdu_array,0,jingdu_array.length ) ) {
                return;
            }
            weiZhi += jingdu_array.length;

            //拼接经纬度字符串，结果不保存
            CommandUtil.getLaLoSB(jingdu_array, weidu_array, weiDu, jingDu, number);

            //速度点集合数据
            if( weiZhi + 1 >= pkg_data.length ){
                return;
            }
            // The speed count is read only after the preceding check shows both bytes are in
            // range.
            int speed_count = (pkg_data[weiZhi] & 0xFF) + ((pkg_data[weiZhi + 1] & 0xFF) << 8);
            weiZhi += 2;
            byte[] sdz_jh_byte = new byte[speed_count];
            if( ! checkArraycopy(pkg_data,weiZhi,sdz_jh_byte,0,sdz_jh_byte.length)  ) {
                return;
            }
            weiZhi += sdz_jh_byte.length;

            // The speed string is built and discarded here; the copy still has to succeed for
            // parsing to reach the heart section.
            CommandUtil.getSpeedStringBuilder(sdz_jh_byte, speed_count);

            //心率体征点数
            if( weiZhi + 1 >= pkg_data.length ){
                return;
            }
            int xlzNum = (pkg_data[weiZhi] & 0xFF) + ((pkg_data[weiZhi + 1] & 0xFF) << 8);
            weiZhi += 2;
            byte[] xlzArray = new byte[xlzNum];
            if( ! checkArraycopy(pkg_data,weiZhi,xlzArray,0,xlzArray.length) ) {
                return;
            }
            weiZhi += xlzArray.length;
            StringBuilder xlzSB_jh = CommandUtil.getHeartStringBuilder(xlzArray, xlzNum);//得到心率字符串

            //温度点数
            if( weiZhi + 1 >= pkg_data.length ){
                return;
            }
            // Temperature is the last section, one byte per point, and its string is discarded
            // like the speed string.
            int temp_count = (pkg_data[weiZhi] & 0xFF) + ((pkg_data[weiZhi + 1] & 0xFF) << 8);
            byte[] tempArray = new byte[temp_count];
            // Here the copy reads from weiZhi + 2 without moving the cursor, because nothing
            // follows this section.
            if( ! checkArraycopy(pkg_data,weiZhi + 2,tempArray,0,temp_count) ) {
                return;
            }
            CommandUtil.getTempStringBuilder(tempArray, temp_count);

            //得到心率最低值
            int minHb = Utils.getHeartMinValue(xlzSB_jh.toString());

            // A swim record that passes these checks is only logged; nothing is saved.
            if( model >= 0 && duration > 0 && duration <= MAX_SPORT_TIME && minHb > 0){
                LogUtil.i("满足游泳数据解析....");
            }

        }

    }


    /**
     * Wraps System.arraycopy so that each section parse can stop early instead of throwing: true
     * means the bytes were copied, false means the source ran out.
     */
    private static boolean checkArraycopy(byte[] sourceByte, int sstartIndex,byte[] destByte,int dstartIndex,int length){
        try{
            // With length 0 nothing is copied and true is returned, as long as the start offset is
            // no greater than the array length.
            System.arraycopy(sourceByte, sstartIndex, destByte, dstartIndex, length);
            return true;
        }catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return false;
    }





}
