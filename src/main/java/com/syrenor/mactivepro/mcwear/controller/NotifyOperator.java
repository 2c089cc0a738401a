/*
 * Packs a notification (title, message, type codes, update time and the current time) into a
 * fixed-layout byte record and streams it to the connected device in chunks, one chunk per step
 * posted on UiThreadHandler. The public handleG98Notify builds the record, splits it into chunks
 * of at most mSize entries, resets the shared transfer fields and posts mStartSendG98NotifyRun.
 * Each run of the private handleG98Notify writes one or more packets and then either re-posts
 * itself 20 ms later or stops. The first step writes a header (getFirstPackage followed by the
 * name "Notify"), data packets carry flag 1 and a rising id, and a flag-2 packet ends the
 * transfer.
 */
package com.syrenor.mactivepro.mcwear.controller;

import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * description: 推送操作类
 **/
public class NotifyOperator {

    private static NotifyOperator instance;

    /**
     * Lazily creates the shared instance. The transfer state lives in fields, so only one
     * notification transfer can run at a time; a new handleG98Notify call cancels any step
     * already queued before it resets mReqId and mSourceList.
     */
    public static NotifyOperator getInstance() {
        if (instance == null) {
            synchronized (NotifyOperator.class) {
                if (instance == null) {
                    instance = new NotifyOperator();
                }
            }
        }
        return instance;
    }


    /**
     * These fields are reset by the public handleG98Notify and read or advanced by each posted
     * step.
     */
    private String mFileName;
    private int mFileSize;//总字节数
    /**
     * Record chunks; before a step, mReqId is the index passed to getByte2Array to fetch the chunk
     * that step sends.
     */
    private List<List<String>> mSourceList;
    //分包
    public int mSize = 488;
    //总包数
    public int mDataPackage = 0;
    //包号
    private int mReqId = 0;

    /**
     * Builds the 10-byte header: three zero bytes, the type byte 3, then the packet count and the
     * record size as 3 big-endian bytes each, so values above 0xFFFFFF lose their high bits. For
     * example, count 4 and size 1215 give 00 00 04 and 00 04 BF.
     */
    private byte[] getFirstPackage(int datapackage, int fileSize) {
        LogUtil.d("包数->" + datapackage + " 文件大小--->" + fileSize);
        return new byte[]{
                0x00,
                0x00,
                0x00,
                3,
                (byte) (datapackage >> 16 & 0xFF),
                (byte) (datapackage >> 8 & 0xFF),
                (byte) (datapackage & 0xFF),
                (byte) (fileSize >> 16 & 0xFF),
                (byte) (fileSize >> 8 & 0xFF),
                (byte) (fileSize & 0xFF),
        };
    }

    /**
     * Builds the 3-byte packet prefix: the flag (1 for data, 2 for the end packet), then the id as
     * 2 little-endian bytes, so id 300 becomes 2C 01 and ids above 65535 wrap.
     */
    private byte[] getDataPackage(int reqid, int isend) {
        LogUtil.d("包数ID->" + reqid + " end--->" + isend);
        return new byte[]{
                (byte) isend,
                (byte) (reqid & 0xFF),
                (byte) (reqid >> 8 & 0xFF),

        };
    }

    /**
     * 组装推送数据
     */

    private byte[] setPackageData(String title, String message, int notifytype, int appPackage, int updatetime) throws UnsupportedEncodingException {
        // The fields sum to 1215 bytes: 100+4+4+4+40+40+8×40+30+4+4+1+4+600+60. Any byte not
        // written below stays zero.
        byte[] mT100 = new byte[100];
        byte[] mT4 = new byte[4];
        byte[] mT44 = new byte[4];
        byte[] mT444 = new byte[4];
        byte[] mMessage = new byte[60];
        byte[] mTitle = new byte[600];
        byte[] mTag = new byte[40];
        byte[] mAdd = new byte[40];
        byte[] mT440 = new byte[40];
        byte[] mT441 = new byte[40];
        byte[] mT442 = new byte[40];
        byte[] mT443 = new byte[40];
        byte[] mT445 = new byte[40];
        byte[] mT446 = new byte[40];
        byte[] mT447 = new byte[40];
        byte[] mT448 = new byte[40];
        byte[] mAppType = new byte[30];
        byte[] mTimes = new byte[4];
        byte[] mIds = new byte[4];
        byte[] mTitleOver = new byte[1];
        byte[] mTitleOverWarning = new byte[4];


        // A string that outgrows its field is cut to the field's size. The title is copied into
        // both the 100-byte and the 60-byte field, so only its first 60 bytes reach the latter.
        // The message, with its 2-byte byte-order mark, is cut to 600 bytes.
        byte[] bTitle = title.getBytes("unicode");
        // The "unicode" charset is UTF-16 big-endian with a leading FE FF mark, and reverse()
        // later swaps each pair so the field goes out little-endian. The 100-byte field holds the
        // mark plus 49 BMP characters.
        System.arraycopy(bTitle, 0, mT100, 0, Math.min(bTitle.length, mT100.length));
        // mTag receives the single byte of "0" and mAdd the UTF-16 bytes of "add"; only mAdd is
        // byte-swapped when appended.
        byte[] bTag = "add".getBytes("unicode");
        byte[] bAdd = "0".getBytes();
        byte[] bMessageData = message.getBytes("utf-16");
        System.arraycopy(bAdd, 0, mTag, 0, bAdd.length);
        System.arraycopy(bTag, 0, mAdd, 0, bTag.length);
        System.arraycopy(bTitle, 0, mMessage, 0, Math.min(bTitle.length, mMessage.length));
        // A message of up to 299 BMP characters fits whole: 2 mark bytes plus 598.
        System.arraycopy(bMessageData, 0, mTitle, 0, Math.min(bMessageData.length, mTitle.length));

        // mT4 holds the integer 1 in little-endian order.
        mT4[3] = 0;
        mT4[2] = 0;
        mT4[1] = 0;
        mT4[0] = 1;

        // updatetime, notifytype and appPackage are each written least significant byte first; for
        // example, 258 becomes 02 01 00 00.
        mTitleOverWarning[3] = (byte) ((updatetime >> 24) & 0xFF);
        mTitleOverWarning[2] = (byte) ((updatetime >> 16) & 0xFF);
        mTitleOverWarning[1] = (byte) ((updatetime >> 8) & 0xFF);
        mTitleOverWarning[0] = (byte) (updatetime & 0xFF);

        mIds[3] = (byte) ((notifytype >> 24) & 0xFF);
        mIds[2] = (byte) ((notifytype >> 16) & 0xFF);
        mIds[1] = (byte) ((notifytype >> 8) & 0xFF);
        mIds[0] = (byte) (notifytype & 0xFF);

        //应用类型
        mAppType[3] = (byte) ((appPackage >> 24) & 0xFF);
        // Only the first 4 of the 30 app-type bytes are set.
        mAppType[2] = (byte) ((appPackage >> 16) & 0xFF);
        mAppType[1] = (byte) ((appPackage >> 8) & 0xFF);
        mAppType[0] = (byte) (appPackage & 0xFF);
        //时间（秒）
        long time = System.currentTimeMillis() / 1000L;
        //提示时间
        mTimes[0] = (byte) (time & 0xff);
        // The current time in epoch seconds, keeping only its low 32 bits, little-endian.
        mTimes[1] = (byte) ((time >> 8) & 0xff);
        mTimes[2] = (byte) ((time >> 16) & 0xff);
        mTimes[3] = (byte) ((time >> 24) & 0xff);
        mTitleOver[0] = 0;


        // The wire order differs from declaration order: notifytype (mIds) comes before the flag
        // byte and updatetime (mTitleOverWarning), and the 600-byte message field comes before the
        // 60-byte title field. Only the UTF-16 fields pass through reverse(), which needs their
        // even sizes.
        byte[] byteArray = CommonUtils.addBytes(reverse(mT100), mT4);
        byteArray = CommonUtils.addBytes(byteArray, mT44);
        byteArray = CommonUtils.addBytes(byteArray, mT444);
        byteArray = CommonUtils.addBytes(byteArray, mTag);
        byteArray = CommonUtils.addBytes(byteArray, reverse(mAdd));
        byteArray = CommonUtils.addBytes(byteArray, mT440);
        byteArray = CommonUtils.addBytes(byteArray, mT441);
        byteArray = CommonUtils.addBytes(byteArray, mT442);
        byteArray = CommonUtils.addBytes(byteArray, mT443);
        byteArray = CommonUtils.addBytes(byteArray, mT445);
        byteArray = CommonUtils.addBytes(byteArray, mT446);
        byteArray = CommonUtils.addBytes(byteArray, mT447);
        byteArray = CommonUtils.addBytes(byteArray, mT448);
        byteArray = CommonUtils.addBytes(byteArray, mAppType);
        byteArray = CommonUtils.addBytes(byteArray, mTimes);
        byteArray = CommonUtils.addBytes(byteArray, mIds);
        byteArray = CommonUtils.addBytes(byteArray, mTitleOver);
        byteArray = CommonUtils.addBytes(byteArray, mTitleOverWarning);
        byteArray = CommonUtils.addBytes(byteArray, reverse(mTitle));
        byteArray = CommonUtils.addBytes(byteArray, reverse(mMessage));


        LogUtil.d("setPackageData byteArray.length->" + byteArray.length);
        return byteArray;

    }

    /**
     * One transfer step. It is re-posted with a 20 ms delay while the loop continues, so each
     * handler message sends one chunk.
     */
    private Runnable mStartSendG98NotifyRun = () -> {
        handleG98Notify();
    };


    /**
     *
     * @param title 标题
     * @param message 消息
     * @param notifytype 类型
     * @param appPackage 应用类型
     * @param updatetime 更新
     */
    public void handleG98Notify(String title, String message, int notifytype, int appPackage, int updatetime) {
        LogUtil.d(title + " " + message + " " + notifytype + " " + appPackage + " " + updatetime);

        // If the charset lookup throws, the record stays empty and the code below still runs with
        // it.
        byte[] byteArray = new byte[0];
        try {
            byteArray = setPackageData(title, message, notifytype, appPackage, updatetime);

            LogUtil.d("handleG98Notify byteArray.length->" + byteArray.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Cancelling first stops a queued step of an earlier transfer from running against the
        // fields reset below.
        UiThreadHandler.removeCallbacks(mStartSendG98NotifyRun);
        mSourceList = com.syrenor.mactivepro.libble.protocol.utils.CommonUtils.split(ToolUtil.bytesToArrayStrList(byteArray), mSize);

        // One more than the chunk count; for example, three chunks give 4.
        mDataPackage = mSourceList.size() + 1;
        LogUtil.d("包:" + mDataPackage);

        LogUtil.d("最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());

        mFileName = "Notify";
        mFileSize = byteArray.length;
        // Data ids start again at 1 because each step increments mReqId before writing.
        mReqId = 0;
        UiThreadHandler.post(mStartSendG98NotifyRun);
    }

    private void handleG98Notify() {
        // On a lost connection the transfer stops with onFail(1) then onEnd(0), and the fields
        // keep their values until the next public call resets them.
        if (!ProtocolUtil.getInstance().isConnected()) {
            //设备未连接，结束发送
            SendImageCallBack.onFail(1);
            UiThreadHandler.removeCallbacks(mStartSendG98NotifyRun);
            SendImageCallBack.onEnd(0);
            return;
        }
        // Progress is the number of data packets already written.
        SendImageCallBack.onProgress(mReqId);
        byte[] send = ToolUtil.getByte2Array(mSourceList, mReqId);
        // A full chunk keeps the loop going; a shorter one is taken as the last chunk and handled
        // in the else branch.
        if (send.length == mSize)
        {
            LogUtil.d("req: " + mReqId);
            // Step 0 writes the header first. Thread.sleep blocks the handler's thread for 300 ms
            // before the first data packet.
            if (mReqId == 0) {
                byte[] first = CommonUtils.addBytes(getFirstPackage(mDataPackage, mFileSize), mFileName.getBytes());
                ProtocolUtil.getInstance().writeDataToDevice(first);

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {

                // When mReqId + 1 equals mDataPackage, a data packet and the end packet go out
                // together and no step is re-posted.
                if (mSize == 20 || mSize == 488) {
                    //最后一个整包，发送后直接发送结束包
                    if ((mReqId + 1) == mDataPackage) {

                        mReqId = mReqId + 1;
                        byte[] data = CommonUtils.addBytes(getDataPackage(mReqId, 1), send);
                        ProtocolUtil.getInstance().writeDataToDevice(data);

                        byte[] end = getDataPackage(++mReqId, 2);
                        ProtocolUtil.getInstance().writeDataToDevice(end);
                        UiThreadHandler.removeCallbacks(mStartSendG98NotifyRun);
                        return;
                    }
                }
            }

            // Trace with three chunks (full, full, short): step 0 writes the header and id 1, step
            // 1 writes id 2, and step 2 falls to the else branch and writes id 3, then end id 4.
            byte[] data = CommonUtils.addBytes(getDataPackage(++mReqId, 1), send);

            ProtocolUtil.getInstance().writeDataToDevice(data);
            UiThreadHandler.postDelayed(mStartSendG98NotifyRun, 20);
        } else {

            // The header is written here only when mDataPackage is 1 and nothing has been sent
            // yet, and it then announces mDataPackage + 1.
            if (mDataPackage == 1 && mReqId == 0) {
                byte[] first = CommonUtils.addBytes(getFirstPackage(mDataPackage + 1, mFileSize), mFileName.getBytes());
                ProtocolUtil.getInstance().writeDataToDevice(first);
            }
            // The last chunk takes the next id and the end packet the one after it; the pending
            // step is removed, so the transfer stops here.
            byte[] data = CommonUtils.addBytes(getDataPackage(++mReqId, 1), send);

            ProtocolUtil.getInstance().writeDataToDevice(data);

            //结束包
            byte[] end = getDataPackage(++mReqId, 2);
            ProtocolUtil.getInstance().writeDataToDevice(end);
            UiThreadHandler.removeCallbacks(mStartSendG98NotifyRun);
        }
    }

    /**
     * 每两个字节交换顺序
     *
     * @param arr
     * @return
     */
    public byte[] reverse(byte[] arr) {
        // Swaps each adjacent byte pair, turning UTF-16 big-endian units into little-endian, so 00
        // 41 becomes 41 00. The length must be even, since an odd length makes arr[i + 1] run past
        // the end.
        int len = arr.length;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i = i + 2) {
            result[i] = arr[i + 1];
            result[i + 1] = arr[i];
        }
        return result;
    }


}
