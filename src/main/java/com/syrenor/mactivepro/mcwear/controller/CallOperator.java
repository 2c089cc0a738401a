/*
 * Sends one call record to the connected device as a chunked transfer that is paced through
 * UiThreadHandler. handleG98Call packs the phone number, name, call count, type and current time
 * into a fixed-layout byte record. It splits the record into groups of the requested size, resets
 * the shared fields and posts mStartSendG98CallRun. Each run of that step sends one chunk. The
 * first run also writes a header frame with the frame count and record length, and the last run
 * adds a terminator frame. Progress, failure and end go to SendImageCallBack, and a new
 * handleG98Call cancels any step still queued.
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

public class CallOperator {
    /**
     * Chunk length in bytes; each handleG98Call overwrites it with its size argument.
     */
    public int mSize = 20; // 每个包的长度
    /**
     * Number of chunks in mSourceList; the header announces this plus one for the terminator.
     */
    public int mDataPackage = 0;// 包数
    private List<List<String>> mSourceList;
    /**
     * Index of the next chunk to read. Each step increments it before building the frame, so chunk
     * k goes out with frame id k+1, and the terminator carries id chunk count + 1.
     */
    private int mReqId = 0; // 当前包序号
    /**
     * Length of the packed record, written into the header's last three bytes.
     */
    private int mFileSize;

    private String mFileName;


    private static CallOperator instance;

    /**
     * Lazily creates the one shared instance, so every caller works on the same transfer state.
     */
    public static CallOperator getInstance() {
        if (instance == null) {
            synchronized (CallOperator.class) {
                if (instance == null) {
                    instance = new CallOperator();
                }
            }
        }
        return instance;
    }

    private CallOperator() {
    }

    /**
     * 获取
     * 第一包发送的数据
     */
    private byte[] getFirstPackage(int pcket, int filesize) {
        // Builds the 10-byte header. Bytes 0-2 stay zero and byte 3 is 4. Bytes 4-6 hold pcket and
        // bytes 7-9 hold filesize, each as a 24-bit big-endian value, so bits from 2^24 up are
        // dropped. For pcket 9 and filesize 152 the header is 00 00 00 04 00 00 09 00 00 98.
        LogUtil.d("\u5305\u6570->" + pcket + " \u6587\u4ef6\u5927\u5c0f--->" + filesize);
        byte[] req = new byte[10];
        req[3] = 4;
        req[4] = (byte) ((pcket >> 16) & 0xFF);
        req[5] = (byte) ((pcket >> 8) & 0xFF);
        req[6] = (byte) ((pcket >> 0) & 0xFF);
        req[7] = (byte) ((filesize >> 16) & 0xFF);
        req[8] = (byte) ((filesize >> 8) & 0xFF);
        req[9] = (byte) ((filesize >> 0) & 0xFF);
        return req;
    }

    private byte[] getDataPackage(int reqid, int type) {
        LogUtil.d("\u5305\u6570ID->" + reqid + " end--->" + type);
        // Three-byte frame prefix: the type byte, then reqid as a 16-bit little-endian value. Type
        // 1 precedes a chunk's data and type 2 is the bare terminator. For reqid 300 (0x012C) the
        // bytes are type, 2C, 01.
        byte[] out = new byte[3];
        out[0] = (byte) type;
        out[2] = (byte) ((reqid >> 8) & 0xFF);
        out[1] = (byte) ((reqid >> 0) & 0xFF);
        return out;
    }

    /**
     * 拼接成Byte数组
     *
     * @throws UnsupportedEncodingException
     */
    private byte[] setPackageData(String phoneNumber, String name, int callTimes, int type) throws UnsupportedEncodingException {

        // Record layout is 100 bytes of phone number, 40 of name, then 4 each of call count, type
        // and time, 152 bytes in all. Space not filled stays zero.
        byte[] phoneNumByte = new byte[100];
        byte[] nameByte = new byte[40];
        byte[] callTypeByte = new byte[4];
        byte[] typeByte = new byte[4];
        byte[] date = new byte[4];

        // The "unicode" charset name is Java's alias for UTF-16, which writes a byte-order mark
        // and then two bytes per code unit.
        byte[] phoneTempByte = phoneNumber.getBytes("unicode");

        // The number is not capped: if it encodes to more than 100 bytes, arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(phoneTempByte, 0, phoneNumByte, 0, phoneTempByte.length);

        byte[] nameTempByte = name.getBytes("unicode");

        // Names that encode to more than 40 bytes are cut at 40; shorter ones are zero-padded.
        System.arraycopy(nameTempByte, 0, nameByte, 0, nameTempByte.length > 40 ? 40 : nameTempByte.length);

        // Call count and type are stored little-endian, least significant byte first.
        callTypeByte[3] = (byte) ((callTimes >> 24) & 0xFF);
        callTypeByte[2] = (byte) ((callTimes >> 16) & 0xFF);
        callTypeByte[1] = (byte) ((callTimes >> 8) & 0xFF);
        callTypeByte[0] = (byte) ((callTimes >> 0) & 0xFF);

        typeByte[3] = (byte) ((type >> 24) & 0xFF);
        typeByte[2] = (byte) ((type >> 16) & 0xFF);
        typeByte[1] = (byte) ((type >> 8) & 0xFF);
        typeByte[0] = (byte) ((type >> 0) & 0xFF);

        // Current time in whole seconds since the epoch, kept to its low 32 bits, little-endian.
        long dateL = System.currentTimeMillis() / 1000;

        date[0] = (byte) (dateL & 0xFF);
        date[1] = (byte) (dateL >> 8 & 0xFF);
        date[2] = (byte) (dateL >> 16 & 0xFF);
        date[3] = (byte) (dateL >> 24 & 0xFF);


        // Only the name field passes through reverse, so its byte pairs are swapped while the
        // phone number keeps the encoder's byte order.
        byte[] b = CommonUtils.addBytes(CommonUtils.addBytes(CommonUtils.addBytes(CommonUtils.addBytes(phoneNumByte,
                reverse(nameByte)), callTypeByte), typeByte), date);

        return b;
    }


    /**
     * 互換16进制
     */
    public byte[] reverse(byte[] pin) {
        // Swaps each adjacent byte pair, so {a, b, c, d} becomes {b, a, d, c}. pin must have even
        // length: for an odd length the last index reads pin[length] and throws
        // ArrayIndexOutOfBoundsException.
        byte[] out = new byte[pin.length];
        for (int j = 0; j < pin.length; ++j) {
            out[j] = pin[j + (j % 2 == 1 ? -1 : 1)];
        }

        return out;
    }

    /**
     * 发送通话信息
     *
     * @param phoneNumber
     * @param name
     * @param callTimes
     * @param type
     * @param size
     */
    public void handleG98Call(String phoneNumber, String name, int callTimes, int type, int size) {
        // Drops any step still queued from an earlier transfer before the shared fields are reset.
        UiThreadHandler.removeCallbacks(mStartSendG98CallRun);
        byte[] b = new byte[0];
        try {
            b = setPackageData(phoneNumber, name, callTimes, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mSize = size;

        // The record is converted to string lists and grouped mSize at a time. Each step rebuilds
        // one group's bytes with ToolUtil.getByte2Array.
        mSourceList = com.syrenor.mactivepro.libble.protocol.utils.CommonUtils.split(ToolUtil.bytesToArrayStrList(b),
                mSize);
        mDataPackage = mSourceList.size();

        LogUtil.d("\u5305:" + mDataPackage);
        LogUtil.d("\u6700\u540e\u4e00\u4e2a\u5305:" + mSourceList.get(mSourceList.size() - 1).size());


        // Fixed name written right after the header. mFileSize is 152 for a record built by
        // setPackageData.
        mFileName = "call";
        mFileSize = b.length;
        mReqId = 0;
        UiThreadHandler.post(mStartSendG98CallRun);
    }

    private Runnable mStartSendG98CallRun = new Runnable() {
        @Override
        public void run() {
            handleG98Call();
        }
    };

    private void handleG98Call() {
        // On a lost link the transfer stops: failure code 1 is reported, then end code 0, and no
        // further step is queued.
        if (!ProtocolUtil.getInstance().isConnected()) {
            SendImageCallBack.onFail(1);
            UiThreadHandler.removeCallbacks(mStartSendG98CallRun);
            SendImageCallBack.onEnd(0);
            return;
        }
        SendImageCallBack.onProgress(mReqId);
        byte[] byte2Array = ToolUtil.getByte2Array(mSourceList, mReqId);

        int length = byte2Array.length;

        // Only the last chunk ends the transfer. Any earlier full chunk sends one data frame and
        // reschedules after 20 ms.
        if (byte2Array.length == mSize && mReqId + 1 < mDataPackage) {
            LogUtil.d("req: " + mReqId);
            // The first step writes the header plus the name bytes, then sleeps 100 ms on the
            // handler's thread before frame 1.
            if (mReqId == 0) {
                byte[] first = getFirstPackage(mDataPackage + 1, mFileSize);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mSize == 20 && mReqId + 1 == mDataPackage + 1) {
                    mReqId = mReqId + 1;
                    byte[] dataPackage = getDataPackage(mReqId, 1);
                    byte[] info = CommonUtils.addBytes(dataPackage, byte2Array);
                    ProtocolUtil.getInstance().writeDataToDevice(info);
                    mReqId = mReqId + 1;
                    byte[] dataPackage2 = getDataPackage(mReqId, 2);
                    ProtocolUtil.getInstance().writeDataToDevice(dataPackage2);
                    UiThreadHandler.removeCallbacks(mStartSendG98CallRun);
                    SendImageCallBack.onEnd(0);
                    return;
                }
            }
            // A full non-final chunk goes out as frame id mReqId+1, and the next step is queued 20
            // ms later. With eight chunks, frames 1 to 7 go out here; the eighth chunk becomes
            // frame 8 in the else branch, followed by terminator 9.
            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            UiThreadHandler.postDelayed(mStartSendG98CallRun, 20);
        } else {
            // A lone chunk still has to be preceded by the header.
            if (mDataPackage == 1 && mReqId == 0) {
                byte[] first = getFirstPackage(mDataPackage + 1, mFileSize);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);
            }
            // Last chunk: its data frame, a 300 ms sleep, then the type-2 terminator whose id is
            // one past the last data frame. End code 0 is then reported and nothing more is
            // queued.
            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mReqId = mReqId + 1;

            byte[] dataPackage2 = getDataPackage(mReqId, 2);
            ProtocolUtil.getInstance().writeDataToDevice(dataPackage2);
            UiThreadHandler.removeCallbacks(mStartSendG98CallRun);
            SendImageCallBack.onEnd(0);
        }

    }
}
