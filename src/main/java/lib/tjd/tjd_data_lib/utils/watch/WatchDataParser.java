/*
 * Checks and partly parses text frames from the watch. dispatchFrame requires a leading "$" and a
 * trailing "#", then routes the frame by the marker it contains to parseAppFrame or parseDaFrame.
 * Each of these strips the marker, reads an index and a declared length, and rejects the frame
 * unless the payload has exactly that many characters. validateFrame stops there; parseFrame goes
 * on to read the payload, in some app frames down to checkStepSleepHeartRate. Every path yields
 * only a boolean plus console logs.
 */
package lib.tjd.tjd_data_lib.utils.watch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * <解析手表端发送给APP的数据工具类>
 */
class WatchDataParser {

    private static String tag = "a";

    /**
     * 以'$'为包头
     */
    static final String startMark = "$";
    /**
     * 以'#'为包尾
     */
    static final String endMark = "#";


    /**
     * Only INDEX_2 is read here: checkStepSleepHeartRate starts its numeric checks there, past the
     * type at position 0 and the date at position 1.
     */
    static final int INDEX_2 = 2;    //未定
    static final int INDEX_4 = 4;    //未定
    static final int INDEX_5 = 5;    //未定
    static final int INDEX_6 = 6;    //未定
    static final int INDEX_7 = 7;    //未定
    static final int INDEX_8 = 8;    //未定
    static final int INDEX_9 = 9;    //未定

    static final int TYPE_STEP = 0;
    static final int TYPE_SLEEP = 1;
    static final int TYPE_HEART_RATE = 3;

    /**
     * 解析特色数据
     */
    private static boolean parseDaFrame(String frame,boolean onlyCheck){
        String str1="LHBT D A ";
        //$在第一位,标识从下标1开始
        if(frame.indexOf(str1)!=1){
            log("数据格式有问题");
            return false;
        }
        // Skips "$" plus the nine-character marker and drops the trailing "#". For "$LHBT D A 3 5
        // X0,AB#", contents is "3 5 X0,AB" and temp gives index 3 and size 5. validData "X0,AB"
        // has length 5, so the check passes.
        String  contents =frame.substring(str1.length()+1,frame.length()-1);
        log("去掉头尾的数据:"+contents);

        String[] temp = contents.split(" ");
        // These parses run outside the try block, so a non-numeric index or length leaves as a
        // NumberFormatException instead of a false return.
        int index = Integer.valueOf(temp[0]);
        int size = Integer.valueOf(temp[1]);
        log("数据索引:"+index+"；数据长度:"+size);
        // The payload is cut by offset, not taken from temp, so spaces inside it survive; the
        // offset is both number lengths plus their two separating spaces.
        String  validData =contents.substring(temp[0].length()+1+temp[1].length()+1);
        log("实际数据"+validData);
        if(validData.length()!=size){
            log("数据长度对不上");
            return false;
        }
        // validateFrame returns here, so it checks framing and length only, never the payload
        // content.
        if(onlyCheck){
            return true;
        }
        log("有效数据:"+validData);
        String[] validDataTemp=validData.split(",");
        try {
            // Only the first comma field is read; any value other than X0 or X1 also returns true.
            String cmdType = validDataTemp[0];
            switch (cmdType) {
                case "X0":
                    log("获取数据");

                    break;
                case "X1":
                    log("设置指令");


                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Same framing and length check as parseDaFrame, but with a 21-character marker, so contents
     * start at offset 22.
     */
    private static boolean parseAppFrame(String frame,boolean onlyCheck){
        String str1="LHBT TJD_Dev TJD_APP ";
        if(frame.indexOf(str1)!=1){
            log("数据格式有问题");
            return false;
        }
        String  contents =frame.substring(str1.length()+1,frame.length()-1);
        log("去掉头尾的数据:"+contents);

        String[] temp = contents.split(" ");
        int index = Integer.valueOf(temp[0]);
        int size = Integer.valueOf(temp[1]);
        log("数据索引:"+index+"；数据长度:"+size);
        String  validData =contents.substring(temp[0].length()+1+temp[1].length()+1);
        log("实际数据"+validData);
        if(validData.length()!=size){
            log("数据长度对不上");
            return false;
        }
        if(onlyCheck){
            return true;
        }
        if(validData.startsWith("X0,PS,GET,")){
            log("获取用户信息");
            return true;
        }else if(validData.startsWith("X1,SEND,BOxyDat,")){
            log("得到血氧测量数据,设备端开启的");
            return true;
        }else{
            //去掉前缀,只剩下有效数据
            String  validData2 =validData.substring(7);
            // validData2 drops the first seven characters whatever they are; for "ABCDEFG0,x" it
            // is "0,x", which gives data type 0.
            log("有效数据:"+validData2);
            String[] validData3=validData2.split(",");

            try{
                int dataType=Integer.valueOf(validData3[0]);
                switch (dataType){
                    case TYPE_STEP:
                        log("数据类型:设备信息");
                        checkPassthrough(validData3[1]);
                        return true;
                    // The record passed on is a single comma field, so its '|'-separated parts
                    // cannot contain commas.
                    case TYPE_SLEEP:
                        log("数据类型:当前数据(记步，睡眠，心率)");
                        return checkStepSleepHeartRate(validData3[1]);
                }


            }catch (Exception e){
                e.printStackTrace();
                return false;
            }

        }
        return true;
    }



    /**
     * 设备传输来的一帧一帧数据
     *
     * @param frame (包含包头包尾)
     */
    private static boolean dispatchFrame(String frame,boolean onlyCheck) {
        log(frame);
        if (frame.startsWith(startMark) && frame.endsWith(endMark)) {//包头,包尾
            //包头尾匹配
            if(frame.contains("LHBT TJD_Dev TJD_APP ")) {//APP需要的数据
                return parseAppFrame(frame,onlyCheck);
            }else if(frame.contains("LHBT D A ")){//特色数据
                return parseDaFrame(frame,onlyCheck);
            }else{
                log("未识别的数据类型");
                return false;
            }
        }else {
            log("数据头尾不对");
            return false;
        }
    }

    /**
     * 打印日志
     */
    private static void log(String s){
        System.out.println(s);
    }

    /**
     * 判断数据是否完整
     * @param frame
     * @return 完成了true
     */
    public static boolean validateFrame(String frame) {
        return dispatchFrame(frame,true);
    }




    /**
     *校验 计步,睡眠,心率 信息
     * @param data*/
    private static boolean checkStepSleepHeartRate(String data){
        log("计步睡眠心率数据:" + data);
        log(data);

        // The pipe is escaped because split takes a regex; split also drops trailing empty fields,
        // so "0|" yields one field and fails the check below.
        String[] temp = data.split("\\|");
        for (int i = 0; i < temp.length; i++) {
            log(temp[i]);
        }

        if (temp.length < 2) {
            log("数据长度不够");
            return false;
        }

        try {
            // A type with no case below, such as 2, skips every check and returns true.
            int type = Integer.valueOf(temp[0]);
            switch (type) {
                case TYPE_STEP: {
                    //校验计步数据
                    log("校验 计步数据");
                    final int len = 5;//总长度5
                    if (temp.length != len) {
                        log("拆分的数组长度不对");
                        return false;
                    }

                    //第二个是日期 格式为"yyyy-M-d"
                    if (!isValidDate(temp[1].length(), temp[1], "yyyy-M-d")) {
                        log("日期格式对不上");
                        return false;
                    }

                    //后面都为数字
                    for (int i = INDEX_2; i < len; i++) {
                        // The parsed value is discarded; the call only throws on non-numeric text,
                        // which the catch turns into false.
                        Integer.valueOf(temp[i]);//类型转换
                    }
                    break;
                }

                case TYPE_SLEEP: {
                    //校验睡眠数据
                    log("校验 睡眠数据");
                    final int len = 3;//总长度3
                    if (temp.length != len) {
                        log("拆分的数组长度不对");
                        return false;
                    }

                    break;
                }

                case TYPE_HEART_RATE: {
                    //校验心率数据
                    log("校验 心率数据");
                    final int len = 3;//总长度3
                    if (temp.length != len) {
                        log("拆分的数组长度不对");
                        return false;
                    }
                    if (temp.length != len) {
                        log("拆分的数组长度不对");
                        return false;
                    }

                    //第二个是日期 格式为"yyyy-M-d HH:mm:ss"
                    if (!isValidDate(temp[1].length(), temp[1], "yyyy-M-d HH:mm:ss")) {
                        log("日期格式对不上");
                        return false;
                    }

                    //第三个是心率 为数字
                    for (int i = INDEX_2; i < len; i++) {
                        Integer.valueOf(temp[i]);//类型转换
                    }

                    break;
                }


            }

            return true;

        } catch (Exception e) {
            // Any parse failure in the fields above lands here and returns false without logging.
            return false;
        }

    }




    /**
     * 解析数据
     * @param frame
     * @return 完成了true
     */
    public static boolean parseFrame(String frame) {
        // Same path as validateFrame but continues past the length check; the result is still only
        // true or false, with no parsed data returned.
        return  dispatchFrame(frame,false);
    }


    /**
     * 判断字符串是否是日期
     * @param lenc
     * @param dateStr
     * @param dateFormatStr
     */
    public static boolean isValidDate(int lenc, String dateStr, String dateFormatStr) {
        // 先判断日期是否为null和长度
        if (dateStr == null || dateStr.length() != lenc) {
            return false;
        }
        // SimpleDateFormat is lenient by default, so a month of 13 parses by rolling into the next
        // year; reformatting then changes the text and the equality test rejects it, as it does
        // trailing text that parse ignores.
        DateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
        try {
            String dateStrNew = dateFormat.format(dateFormat.parse(dateStr));
            if (dateStr.equals(dateStrNew)) {
                return true;
            }
        } catch (Exception e) {
            // Unparseable text is logged with a stack trace and falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    
    
    private static boolean checkPassthrough(String data){

        return true;

    }

}
