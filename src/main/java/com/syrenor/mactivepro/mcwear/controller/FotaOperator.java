/*
 * Sends a file to the device as a paced chunked transfer over ProtocolUtil. handleG98SendFota and
 * handleG98SendEpo store the chunk list, file name, size, type and step interval, then post
 * mStartSendG98FotaRun. Each run of handleG98SendFotaData sends one frame and reschedules itself
 * until the last chunk. The first run prefixes a header with the type, frame count and file size,
 * and the last chunk is followed by a type-2 terminator. handleG98SendFotaStop cancels the next
 * queued step, and all steps share the singleton's fields.
 */
package com.syrenor.mactivepro.mcwear.controller;

import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.util.List;

/**
 * Singleton for firmware and EPO transfers over the chunked frame scheme. A firmware transfer's
 * (type 0) progress and results are reported through CallBackDfu; an EPO transfer's are not.
 */
public class FotaOperator {
    private List<List<String>> mSourceList;
    public int mSize = 488; // 每个包的长度
    public int mLowSize = 20; // 每个包的长度
    private int mReqId = 0; // 当前包序号
    private String mFileName;
    private int mFileSize;
    /**
     * Written to header byte 3; 0 marks a firmware transfer and turns on the CallBackDfu reports.
     */
    private int mType = 0;
    /**
     * Frame count in the header: the chunks plus the terminator.
     */
    private int nPackagesize = 0;
    private static FotaOperator instance;


    private static FotaOperator fotaOperator;

    /**
     * Delay in ms between steps: 120 for firmware, 60 for EPO.
     */
    private int mInterTime = 60;

    public static FotaOperator getInstance() {
        if (instance == null) {
            synchronized (FotaOperator.class) {
                if (instance == null) {
                    instance = new FotaOperator();
                }
            }
        }
        return instance;
    }

    private FotaOperator() {
    }

    private byte[] getFirstPackage(int pcket, int filesize, int type) {
        // 10-byte header with the transfer type in byte 3, then frame count and file size as
        // 24-bit big-endian values in bytes 4-6 and 7-9. For type 0, 301 frames and 147000 bytes:
        // 00 00 00 00 00 01 2D 02 3E 38.
        LogUtil.d("\u5305\u6570->" + pcket + " \u6587\u4ef6\u5927\u5c0f--->" + filesize);
        byte[] req = new byte[10];
        req[3] = (byte) type;
        req[4] = (byte) ((pcket >> 16) & 0xFF);
        req[5] = (byte) ((pcket >> 8) & 0xFF);
        req[6] = (byte) ((pcket >> 0) & 0xFF);
        req[7] = (byte) ((filesize >> 16) & 0xFF);
        req[8] = (byte) ((filesize >> 8) & 0xFF);
        req[9] = (byte) ((filesize >> 0) & 0xFF);
        return req;
    }

    private byte[] getDataPackage(int reqid, int type) {
        // Frame prefix: type (1 for data, 2 for terminator) and reqid as 16-bit little-endian.
        LogUtil.d("\u5305\u6570ID->" + reqid + " end--->" + type);
        byte[] out = new byte[3];
        out[0] = (byte) type;
        out[2] = (byte) ((reqid >> 8) & 0xFF);
        out[1] = (byte) ((reqid >> 0) & 0xFF);
        return out;
    }


    /**
     * Firmware setup: type 0 and 120 ms steps. The chunk list is used as given, and mSize is left
     * as is.
     */
    public void handleG98SendFota(List<List<String>> source, String FileName, int filesize) {
        this.mSourceList = source;
        this.mFileName = FileName;
        this.mFileSize = filesize;
        mReqId = 0;
        mType = 0;
        mInterTime = 120;
        nPackagesize = source.size() + 1;
        UiThreadHandler.post(mStartSendG98FotaRun);
    }


    /**
     * EPO setup: the caller's type goes into the header and steps are 60 ms apart. Unless type is
     * 0, no CallBackDfu report is made.
     */
    public void handleG98SendEpo(List<List<String>> source, String name, int filesize, int type) {
        mSourceList = source;
        mFileName = name;
        mFileSize = filesize;
        mReqId = 0;
        mType = type;
        mInterTime = 60;
        nPackagesize = source.size() + 1;
        UiThreadHandler.post(mStartSendG98FotaRun);
    }


    private Runnable mStartSendG98FotaRun = new Runnable() {
        @Override
        public void run() {
            handleG98SendFotaData();
        }
    };

    private void handleG98SendFotaData() {
        // On a lost link the transfer stops without queuing another step. Only a type-0 transfer
        // reports error (3, 3).
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (mType == 0) CallBackDfu.onError(3, 3);
            UiThreadHandler.removeCallbacks(mStartSendG98FotaRun);
            return;
        }


        if (mType == 0) CallBackDfu.onProgressChanged(mReqId);

        byte[] byte2Array = ToolUtil.getByte2Array(mSourceList, mReqId);

        int length = byte2Array.length;


        // Only the last chunk ends the transfer. Neither setup method sets mSize, so it stays 488
        // unless changed from outside.
        if (byte2Array.length == mSize && mReqId + 1 < mSourceList.size()) {
            LogUtil.d("req: " + mReqId);
            // The header and file name go out just before frame 1 of the first chunk.
            if (mReqId == 0) {
                byte[] first = getFirstPackage(nPackagesize, mFileSize, mType);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);
            }

            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            // After the header and first frame, wait a further 3 s before frame 2.
            UiThreadHandler.postDelayed(mStartSendG98FotaRun, mReqId == 1 ? mInterTime + 3000 : mInterTime);
        } else {
            // Last chunk: the header is written only if this is also chunk 0, then its data frame
            // and immediately the terminator with the next id. Success is reported only for type
            // 0. With 300 chunks, frames 1 to 300 carry data and frame 301 terminates, matching
            // nPackagesize 301.
            if (mReqId == 0) {
                byte[] first = getFirstPackage(nPackagesize, mFileSize, mType);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);
            }
            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            mReqId = mReqId + 1;
            byte[] dataPackage2 = getDataPackage(mReqId, 2);
            ProtocolUtil.getInstance().writeDataToDevice(dataPackage2);
            UiThreadHandler.removeCallbacks(mStartSendG98FotaRun);
            if (mType == 0) CallBackDfu.onSuccess();


        }
    }

    public void handleG98SendFotaStop() {
        // Cancels the next queued step without sending a terminator or reporting to CallBackDfu.
        UiThreadHandler.removeCallbacks(mStartSendG98FotaRun);
    }
}
