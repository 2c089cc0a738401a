/*
 * Packs a message record into 812 bytes and streams it to the connected device in chunks, one
 * chunk per step posted on UiThreadHandler. The record holds two UTF-16 text fields, a reserved
 * word, an id, the fixed type word 1, and two more text fields. The public handleG98Sms sets the
 * chunk size, builds and splits the record, resets the shared fields and posts
 * mStartSendG98SmsRun. Each run of the private handleG98Sms writes the header on its first step,
 * then one flag-1 data packet, and re-posts itself 20 ms later. When the last chunk arrives it is
 * followed by a flag-2 end packet and onEnd(0).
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
 * description: 短信推送功能
 **/
public class SmsOperator {

    private static SmsOperator instance;

    private SmsOperator() {}

    /**
     * Double-checked creation that locks on ProtocolUtil.class rather than this class, so it
     * shares that monitor with any other code synchronizing on it.
     */
    public static SmsOperator getInstance() {
        if (instance == null) {
            synchronized (ProtocolUtil.class) {
                if (instance == null) {
                    instance = new SmsOperator();
                }
            }
        }
        return instance;
    }

    private String mFileName;
    private int mFileSize;//总字节数
    private List<List<String>> mSourceList;
    //分包
    public int mSize = 488;
    //总包数
    public int mDataPackage = 0;
    //包号
    private int mReqId = 0;

    /**
     * Same 10-byte header layout with type byte 5; count and size are 3 big-endian bytes each, so
     * size 812 gives 00 03 2C.
     */
    private byte[] getFirstPackage(int datapackage, int fileSize) {
        LogUtil.d("包数->" + datapackage + " 文件大小--->" + fileSize);
        return new byte[]{
                0x00,
                0x00,
                0x00,
                5,
                (byte) (datapackage >> 16 & 0xFF),
                (byte) (datapackage >> 8 & 0xFF),
                (byte) (datapackage & 0xFF),
                (byte) (fileSize >> 16 & 0xFF),
                (byte) (fileSize >> 8 & 0xFF),
                (byte) (fileSize & 0xFF),
        };
    }

    /**
     * Flag byte (1 for data, 2 for end), then the id as 2 little-endian bytes.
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
     * Layout: 100 + 40 + 4 reserved + 4 id + 4 type + 600 + 60 = 812 bytes. No string is cut: each
     * encoded string (2 mark bytes plus 2 per BMP character) must fit its field, or arraycopy
     * throws IndexOutOfBoundsException, which the caller does not catch. For example, the 40-byte
     * field fits 19 characters.
     */
    private byte[] setPackageData(String num, String msg, int id, String date, String name) throws UnsupportedEncodingException {
        byte[] mT100 = new byte[100];
        byte[] mT4 = new byte[40];
        byte[] mT44 = new byte[4];
        byte[] mMessage = new byte[4];
        byte[] mTitle = new byte[4];
        byte[] mTitleOver = new byte[600];
        byte[] mTitleOverWarning = new byte[60];


        // The id is stored little-endian; handleG98Sms passes its type argument here.
        mMessage[3] = (byte) ((id >> 24) & 0xFF);
        mMessage[2] = (byte) ((id >> 16) & 0xFF);
        mMessage[1] = (byte) ((id >> 8) & 0xFF);
        mMessage[0] = (byte) (id & 0xFF);

        // Fixed type word 1 in little-endian order.
        mTitle[0] = (byte) 1;
        mTitle[1] = (byte) 0;
        mTitle[2] = (byte) 0;
        mTitle[3] = (byte) 0;


        byte[] bTitle = num.getBytes("unicode");
        System.arraycopy(bTitle, 0, mT100, 0, bTitle.length);
        byte[] bMessage = msg.getBytes("unicode");
        System.arraycopy(bMessage, 0, mT4, 0, bMessage.length);


        // Every text field goes out with each UTF-16 pair swapped to little-endian.
        byte[] byteArray = CommonUtils.addBytes(reverse(mT100), reverse(mT4));
        byteArray = CommonUtils.addBytes(byteArray, mT44);//保留
        byteArray = CommonUtils.addBytes(byteArray, mMessage);//id
        byteArray = CommonUtils.addBytes(byteArray, mTitle);//1type  短信类型


        byte[] bTitleOver = date.getBytes("unicode");
        System.arraycopy(bTitleOver, 0, mTitleOver, 0, bTitleOver.length);
        byteArray = CommonUtils.addBytes(byteArray, reverse(mTitleOver));//Date
        byte[] bTitleOverWarning = name.getBytes("unicode");
        System.arraycopy(bTitleOverWarning, 0, mTitleOverWarning, 0, bTitleOverWarning.length);
        byteArray = CommonUtils.addBytes(byteArray, reverse(mTitleOverWarning));//Name


        return byteArray;

    }

    /**
     * 每两个字节交换顺序
     *
     * @param arr
     * @return
     */
    public byte[] reverse(byte[] arr) {
        // Needs an even length; each pair is swapped, so 00 41 becomes 41 00.
        int len = arr.length;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i = i + 2) {
            result[i] = arr[i + 1];
            result[i + 1] = arr[i];
        }
        return result;
    }

    public void handleG98Sms(String name, String phoneNum, int type, String time, String content, int size) {

        // Cancels any queued step before mSize and the fields change. The size argument becomes
        // the chunk length and also decides which chunk counts as full.
        UiThreadHandler.removeCallbacks(mStartSendG98SmsRun);
        this.mSize = size;

        byte[] byteArray = new byte[0];
        try {
            // Arguments pass by position: name fills the 100-byte field, phoneNum the 40-byte one,
            // content the 600-byte one, and time the 60-byte one.
            byteArray = setPackageData(name, phoneNum, type, content, time);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mSourceList = com.syrenor.mactivepro.libble.protocol.utils.CommonUtils.split(ToolUtil.bytesToArrayStrList(byteArray), mSize);

        // Holds the chunk count itself, and the header adds one; for example, three chunks
        // announce 4.
        mDataPackage = mSourceList.size();
        LogUtil.d("包:" + mDataPackage);

        LogUtil.d("最后一个包:" + mSourceList.get(mSourceList.size() - 1).size());

        mFileName = "sms";
        mFileSize = byteArray.length;
        // Data ids start again at 1 because each step increments mReqId before writing.
        mReqId = 0;
        UiThreadHandler.post(mStartSendG98SmsRun);

    }

    private Runnable mStartSendG98SmsRun = () -> {
        handleG98Sms();
    };


    private void handleG98Sms() {
        // A lost connection stops the transfer with onFail(1) then onEnd(0).
        if (!ProtocolUtil.getInstance().isConnected()) {
            //设备未连接，结束发送
            SendImageCallBack.onFail(1);
            UiThreadHandler.removeCallbacks(mStartSendG98SmsRun);
            SendImageCallBack.onEnd(0);
            return;
        }
        // Progress is the number of data packets already written.
        SendImageCallBack.onProgress(mReqId);
        byte[] send = ToolUtil.getByte2Array(mSourceList, mReqId);
        // Full chunks before the last re-post the next step; the last chunk ends the transfer.
        if (send.length == mSize && mReqId + 1 < mDataPackage)
        {
            LogUtil.d("req: " + mReqId);
            // Step 0 writes the header, then blocks the handler's thread for 300 ms before the
            // first data packet.
            if (mReqId == 0) {
                byte[] first = CommonUtils.addBytes(getFirstPackage(mDataPackage + 1, mFileSize), mFileName.getBytes());
                ProtocolUtil.getInstance().writeDataToDevice(first);

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Trace with three chunks: step 0 writes the header (count 4) and id 1, step 1 writes
            // id 2, and step 2 goes to the else branch with id 3 and end id 4.
            byte[] data = CommonUtils.addBytes(getDataPackage(++mReqId, 1), send);

            ProtocolUtil.getInstance().writeDataToDevice(data);
            UiThreadHandler.postDelayed(mStartSendG98SmsRun, 20);
        } else {

            // A single chunk never passes the branch above, so the header is sent here first.
            if (mDataPackage == 1 && mReqId == 0) {
                byte[] first = CommonUtils.addBytes(getFirstPackage(mDataPackage + 1, mFileSize), mFileName.getBytes());
                ProtocolUtil.getInstance().writeDataToDevice(first);
            }
            // Single-chunk trace: the header announces 2, then data id 1 and end id 2 follow.
            byte[] data = CommonUtils.addBytes(getDataPackage(++mReqId, 1), send);

            ProtocolUtil.getInstance().writeDataToDevice(data);

            //结束包
            byte[] end = getDataPackage(++mReqId, 2);
            ProtocolUtil.getInstance().writeDataToDevice(end);
            // The pending step is removed before completion is reported, so nothing of this
            // transfer runs afterwards.
            UiThreadHandler.removeCallbacks(mStartSendG98SmsRun);
            //短信发送完毕
            SendImageCallBack.onEnd(0);

        }
    }
}
