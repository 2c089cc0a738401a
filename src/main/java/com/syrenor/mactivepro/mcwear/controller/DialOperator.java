/*
 * Sends watch-face and picture data to the device through ProtocolUtil in two ways. handleSendPic
 * and handleSendDial each send one block of the source that the caller picks. The block is
 * announced with its length, index, CRC and a last-block flag, then written as 16-byte pieces
 * addressed by a running piece index. handleG98SendDial instead stores a whole chunk list and
 * posts mStartSendG98DialRun. That step sends a header, one data frame per run and a terminator,
 * reporting through SendImageCallBack. Both paths pause with Thread.sleep on the calling thread,
 * and the chunked path reschedules itself through UiThreadHandler until the last chunk or a lost
 * link.
 */
package com.syrenor.mactivepro.mcwear.controller;

import android.net.Uri;

import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.util.List;

public class DialOperator {
    /**
     * Expected chunk length for the chunked path; handleG98SendDial overwrites it.
     */
    public int mSize = 488; // 每个包的长度
    public int mLowSize = 20; // 每个包的长度
    private List<List<String>> mSourceList;
    private int mReqId = 0; // 当前包序号
    private int mFileSize;
    private String mFileName;
    /**
     * Block length for handleSendDial, sent as mWKsize/16 pieces: 64 for 1024.
     */
    public int mWKsize = 1024;
    /**
     * Frame count announced in the header: the chunk count plus one for the terminator.
     */
    private int nPackagesize = 0;

    private static DialOperator instance;

    public static DialOperator getInstance() {
        if (instance == null) {
            synchronized (DialOperator.class) {
                if (instance == null) {
                    instance = new DialOperator();
                }
            }
        }
        return instance;
    }

    /**
     * 发送表盘数据
     */
    public void handleSendPic(int pag, List<List<String>> source) {

        // Block pag of the source as raw bytes. Its CRC from crcTable travels in the announcement.
        byte[] byteArray = ToolUtil.getByteArray(source, pag);
        // This local holds only this block's size; the mFileSize field is untouched.
        int blockSize = byteArray.length;

        int crc = CommonUtils.crcTable(byteArray);

        // Pieces are addressed across the whole transfer: block pag starts at piece pag*64, so
        // block 2 uses addresses 128 to 191.
        int packageIndex = pag * 64;
        // A 1024-byte block is sent with last-block flag 0 as 64 pieces of 16 bytes, 10 ms apart.
        // Only block 0 gets a 300 ms pause first.
        if (byteArray.length == 1024) {
            ProtocolUtil.getInstance().startSendPic(blockSize, pag, crc, 0);

            if (pag == 0) {
                LogUtil.d("req: sleep 3s");
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < 64; i++) {
                byte[] data = new byte[16];
                System.arraycopy(byteArray, i * 16, data, 0, data.length);
                //data 16 addr
                ProtocolUtil.getInstance().sendImageContent(packageIndex, data);
                packageIndex++;

                try {
                    Thread.sleep(10);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {
            // Any other length is treated as the last block (flag 1) and is always sent as 42
            // pieces of 16 bytes (672 bytes) with no pause. A block shorter than 672 bytes makes
            // arraycopy throw.
            ProtocolUtil.getInstance().startSendPic(blockSize, pag, crc, 1);
            LogUtil.d(pag + " -->\u6700\u540e\u4e00\u4e2a\u5305\u7684\u957f\u5ea6\uff1a" + byteArray.length);
            for (int i = 0; i < 42; i++) {
                byte[] data = new byte[16];
                System.arraycopy(byteArray, i * 16, data, 0, data.length);
                //data 16
                ProtocolUtil.getInstance().sendImageContent(packageIndex, data);
                packageIndex++;

            }
        }

    }


    /**
     * 发送表盘
     *
     * @param index
     * @param source
     */

    public void handleSendDial(int index, List<List<String>> source, int type) {

        // Same scheme as handleSendPic, with block length mWKsize and the caller's type passed in
        // the announcement.
        byte[] byteArray = ToolUtil.getByteArray(source, index);
        int filesize = byteArray.length;

        int crc = CommonUtils.crcTable(byteArray);

        // Address of this block's first piece; with mWKsize 1024, block 3 starts at 3*64 = 192.
        int packageIndex = index * (mWKsize / 16);
        if (byteArray.length == mWKsize) {
            ProtocolUtil.getInstance().startSendDial(filesize, index, crc, 0, type);
            // Block 0 waits 3000 ms before its pieces; every piece of a full block is followed by
            // 50 ms.
            if (index == 0) {
                LogUtil.d("req: sleep 300");
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            int m = mWKsize / 16;
            for (int i = 0; i < m; i++) {
                byte[] data = new byte[16];
                System.arraycopy(byteArray, i * 16, data, 0, data.length);

                //data 16 addr
                ProtocolUtil.getInstance().sendDialContent(packageIndex, data);
                packageIndex++;

                try {
                    Thread.sleep(50);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else {
            // A short block is the last (flag 1). It goes out as whole 16-byte pieces, then one
            // shorter piece for the remainder. For 1000 bytes that is 62 pieces at addresses
            // index*64 to index*64+61, then an 8-byte piece at index*64+62.
            ProtocolUtil.getInstance().startSendDial(filesize, index, crc, 1, type);
            LogUtil.d(index + " -->\u6700\u540e\u4e00\u4e2a\u5305\u7684\u957f\u5ea6\uff1a" + byteArray.length);
            int size = byteArray.length / 16;//整的个数


            int sizeShort = byteArray.length % 16;//不足的个数
            LogUtil.d(index + " -->\u6700\u540e\u4e00\u4e2a\u5305\u7684\u4e0d\u8db316\u957f\u5ea6\uff1a" + sizeShort);
            for (int i = 0; i < size; i++) {
                byte[] data = new byte[16];
                System.arraycopy(byteArray, i * 16, data, 0, data.length);

                //data 16
                ProtocolUtil.getInstance().sendDialContent(packageIndex, data);
                packageIndex++;

            }
            if (sizeShort > 0) {
                byte[] data = new byte[sizeShort];
                System.arraycopy(byteArray, size * 16, data, 0, data.length);
                ProtocolUtil.getInstance().sendDialContent(packageIndex, data);
            }


        }

    }


    public void sendDialData(int index, String uri) throws NullPointerException, IllegalArgumentException {
    }

    public void sendDialData(int index, Uri uri) throws NullPointerException, IllegalArgumentException {

    }

    /**
     * 获取
     * 第一包发送的数据
     */
    private byte[] getFirstPackage(int pcket, int filesize) {
        // 10-byte header like CallOperator's, except byte 3 stays zero. Bytes 4-6 carry the frame
        // count and bytes 7-9 the file size, each as 24-bit big-endian values.
        LogUtil.d("\u5305\u6570->" + pcket + " \u6587\u4ef6\u5927\u5c0f--->" + filesize);
        byte[] req = new byte[10];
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
        // Frame prefix: type byte (1 before data, 2 for the terminator), then reqid as 16-bit
        // little-endian.
        byte[] out = new byte[3];
        out[0] = (byte) type;
        out[2] = (byte) ((reqid >> 8) & 0xFF);
        out[1] = (byte) ((reqid >> 0) & 0xFF);
        return out;
    }

    /**
     * 发送表盘通用方式
     */

    public void handleG98SendDial(List<List<String>> source, String FileName, int filesize, int size) {
        // Uses the caller's chunk list, size and filesize as given; nothing is recomputed.
        // Restarts at chunk 0 and posts the first step.
        this.mSourceList = source;
        this.mFileName = FileName;
        this.mFileSize = filesize;
        mReqId = 0;
        mSize = size;
        nPackagesize = source.size() + 1;
        UiThreadHandler.post(mStartSendG98DialRun);

    }

    /**
     * Cancels only the next queued step: no callback fires and no terminator frame is written.
     */
    public void handleG98SendDialStop() {
        UiThreadHandler.removeCallbacks(mStartSendG98DialRun);
    }

    private Runnable mStartSendG98DialRun = new Runnable() {
        @Override
        public void run() {
            handleG98SendDialData();

        }
    };

    private void handleG98SendDialData() {
        // On a lost link: failure code 1, then end code 0, and no further step.
        if (!ProtocolUtil.getInstance().isConnected()) {
            SendImageCallBack.onFail(1);
            UiThreadHandler.removeCallbacks(mStartSendG98DialRun);
            SendImageCallBack.onEnd(0);
            return;
        }

        SendImageCallBack.onProgress(mReqId);
        byte[] byte2Array = ToolUtil.getByte2Array(mSourceList, mReqId);

        // The last chunk ends the transfer. Earlier full chunks reschedule after 85 ms.
        if (byte2Array.length == mSize && mReqId + 1 < mSourceList.size()) {
            LogUtil.d("req: " + mReqId);
            // The first step writes the header and file name immediately before frame 1, with no
            // pause between them.
            if (mReqId == 0) {
                byte[] first = getFirstPackage(nPackagesize, mFileSize);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = com.syrenor.mactivepro.libble.utils.CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);
            } else {
                if (mSize == 20 && mReqId + 1 == nPackagesize) {
                    mReqId = mReqId + 1;
                    byte[] dataPackage = getDataPackage(mReqId, 1);
                    byte[] info = com.syrenor.mactivepro.libble.utils.CommonUtils.addBytes(dataPackage, byte2Array);
                    ProtocolUtil.getInstance().writeDataToDevice(info);
                    mReqId = mReqId + 1;
                    byte[] dataPackage2 = getDataPackage(mReqId, 2);
                    ProtocolUtil.getInstance().writeDataToDevice(dataPackage2);
                    UiThreadHandler.removeCallbacks(mStartSendG98DialRun);
                    SendImageCallBack.onEnd(0);
                    return;
                }
            }
            // A full non-final chunk goes out as frame id mReqId+1.
            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = com.syrenor.mactivepro.libble.utils.CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            // After the header and first frame, wait a further 3 s before frame 2.
            UiThreadHandler.postDelayed(mStartSendG98DialRun, mReqId == 1 ? 85 + 3000 : 85);
        } else {
            // Last chunk: the header is written first only when this is also chunk 0. Then its
            // data frame and, at once, the type-2 terminator with the next id, after which end
            // code 0 is reported. With five chunks, frames 1 to 5 carry data and frame 6
            // terminates, matching nPackagesize 6.
            if (mReqId == 0) {
                byte[] first = getFirstPackage(nPackagesize, mFileSize);
                byte[] filename = mFileName.getBytes();
                byte[] firstPackage = com.syrenor.mactivepro.libble.utils.CommonUtils.addBytes(first, filename);
                ProtocolUtil.getInstance().writeDataToDevice(firstPackage);
            }
            mReqId = mReqId + 1;
            byte[] dataPackage = getDataPackage(mReqId, 1);
            byte[] info = com.syrenor.mactivepro.libble.utils.CommonUtils.addBytes(dataPackage, byte2Array);
            ProtocolUtil.getInstance().writeDataToDevice(info);
            mReqId = mReqId + 1;
            byte[] dataPackage2 = getDataPackage(mReqId, 2);
            ProtocolUtil.getInstance().writeDataToDevice(dataPackage2);
            UiThreadHandler.removeCallbacks(mStartSendG98DialRun);
            SendImageCallBack.onEnd(0);
        }

    }
}
