/*
 * Adds the TWS and ADV settings operations to the light control layer: reading and writing device
 * settings, voice modes, low-latency settings and ADV broadcast control, each sent as an RCSP
 * command whose reply is turned into a result for the caller. The constructor registers an RCSP
 * callback, so commands the device sends on its own reach handleTwsCommand, which updates the
 * cached ADV info in mStatusManager and informs listeners through eventListenerHelper. Setting
 * writes all go through modifyDeviceSettingsInfo; when ModifySettingsCallback wraps a write, a
 * successful write triggers a partial re-read whose reply is merged into the cache. release
 * unregisters the callback and clears the listeners before the parent releases.
 */
package com.jieli.soundbox.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.tws.GetADVInfoCmd;
import com.jieli.jl_rcsp.model.command.tws.GetLowLatencySettingsCmd;
import com.jieli.jl_rcsp.model.command.tws.NotifyAdvInfoCmd;
import com.jieli.jl_rcsp.model.command.tws.RequestAdvOpCmd;
import com.jieli.jl_rcsp.model.command.tws.SetADVInfoCmd;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.device.VoiceMode;
import com.jieli.jl_rcsp.model.parameter.NotifyAdvInfoParam;
import com.jieli.jl_rcsp.model.parameter.RequestAdvOpParam;
import com.jieli.jl_rcsp.model.response.ADVInfoResponse;
import com.jieli.jl_rcsp.model.response.GetLowLatencySettingsResponse;
import com.jieli.jl_rcsp.model.response.SetADVResponse;
import com.jieli.jl_rcsp.util.CHexConver;
import com.jieli.jl_rcsp.util.CommandBuilder;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.jl_rcsp.util.RcspUtil;
import com.jieli.soundbox.bean.DevBroadcastMsg;
import com.jieli.soundbox.interfaces.rcsp.CommonResponseParser;
import com.jieli.soundbox.interfaces.rcsp.ITwsOp;
import com.jieli.soundbox.interfaces.rcsp.OnRcspActionCallback;
import com.jieli.soundbox.interfaces.tws.OnTwsEventListener;
import com.jieli.soundbox.tool.BooleanRcspActionCallback;
import com.jieli.soundbox.tool.CustomRcspActionCallback;
import com.jieli.soundbox.tool.TwsEventListenerHelper;
import com.jieli.soundbox.util.TwsUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public abstract class TwsImpl extends LightControlImpl implements ITwsOp {
    /**
     * Kept in a field so that release can unregister the same instance that the constructor
     * registered.
     */
    private final OnRcspCallback rcspCallback;
    private final TwsEventListenerHelper eventListenerHelper;

    public TwsImpl(RcspOpImpl rcspOp) {
        super(rcspOp);
        rcspCallback = new OnRcspCallback() {
            @Override
            public void onRcspCommand(BluetoothDevice device, CommandBase command) {
                dispatchRcspCommand(TwsImpl.this, device, command);
            }
        };
        eventListenerHelper = new TwsEventListenerHelper();
        // Registered last, after both fields are set, so a command that arrives through this
        // callback finds eventListenerHelper already built.
        mRcspOp.registerOnRcspCallback(rcspCallback);
    }

    /**
     * Static access to the listener helper, used by the anonymous response parsers to fire
     * settings events.
     */
    public static TwsEventListenerHelper getEventListenerHelper(TwsImpl impl) {
        return impl.eventListenerHelper;
    }

    @Override
    public void addOnTwsEventListener(OnTwsEventListener listener) {
        eventListenerHelper.addOnTwsEventListener(listener);
    }

    @Override
    public void configDeviceName(BluetoothDevice bluetoothDevice, String name, OnRcspActionCallback<Integer> callback) {
        // A null or empty name reports error 4097 at once and sends nothing to the device.
        if (null == name || name.isEmpty()) {
            callbackErrorEvent(callback, bluetoothDevice, 4097, "configDeviceName : Device name");
            return;
        }
        // Writes settings id 1 and asks for a re-read with mask 2, which is 1 << 1, so only the
        // name part is refreshed after success.
        modifyDeviceSettingsInfo(bluetoothDevice, 1, name.getBytes(), new ModifySettingsCallback(2, callback));
    }

    @Override
    public void configKeySettings(BluetoothDevice bluetoothDevice, List<ADVInfoResponse.KeySettings> list, OnRcspActionCallback<Integer> callback) {
        if (null == list || list.isEmpty()) {
            callbackErrorEvent(callback, bluetoothDevice, 4097, "configKeySettings : List<ADVInfoResponse.KeySettings>");
            return;
        }
        // Each entry's toData bytes are appended in list order to build one payload, which is
        // written as settings id 2 with re-read mask 4 (1 << 2).
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (ADVInfoResponse.KeySettings keySettings : list) {
            try {
                stream.write(keySettings.toData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        modifyDeviceSettingsInfo(bluetoothDevice, 2, stream.toByteArray(),
                new ModifySettingsCallback(4, callback));
    }

    @Override
    public void configLedSettings(BluetoothDevice bluetoothDevice, List<ADVInfoResponse.LedSettings> list, OnRcspActionCallback<Integer> callback) {
        if (null == list || list.isEmpty()) {
            callbackErrorEvent(callback, bluetoothDevice, 4097, "configLedSettings : List<ADVInfoResponse.LedSettings>");
            return;
        }
        // Appends the LED entries in the same way as the key settings, then writes them as
        // settings id 3 with re-read mask 8 (1 << 3).
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (ADVInfoResponse.LedSettings ledSettings : list) {
            try {
                stream.write(ledSettings.toData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        modifyDeviceSettingsInfo(bluetoothDevice, 3, stream.toByteArray(),
                new ModifySettingsCallback(8, callback));
    }

    @Override
    public void controlAdvBroadcast(BluetoothDevice device, boolean isStart, OnRcspActionCallback<Boolean> callback) {
        // One callback serves both branches; only the command that is built depends on isStart.
        BooleanRcspActionCallback actionCallback = new BooleanRcspActionCallback("controlAdvBroadcast", callback);
        if (isStart) {
            sendRcspCommand(device, CommandBuilder.buildSetDeviceNotifyADVInfoCmd(1), actionCallback);
        } else {
            sendRcspCommand(device, CommandBuilder.buildStopDeviceNotifyADVInfoCmd(), actionCallback);
        }
    }

    @Override
    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        // Reads only the cached value in mStatusManager and sends no command; a null device gives
        // null.
        if (null == device) return null;
        return mStatusManager.getAdvInfo(device);
    }

    @Override
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetAllVoiceModes(), new BooleanRcspActionCallback("getAllVoiceModes", callback));
    }

    @Override
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildGetCurrentVoiceMode(), new BooleanRcspActionCallback("getCurrentVoiceMode", callback));
    }

    @Override
    public void getDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        sendRcspCommand(bluetoothDevice, CommandBuilder.buildGetADVInfoCmd(mask), new CustomRcspActionCallback("getDeviceSettingsInfo", callback, new CommonResponseParser<ADVInfoResponse>() {
            @Override
            public ADVInfoResponse obtainResult(BluetoothDevice device, CommandBase command) {
                // A null command or a non-zero status gives a null result. A zero status whose
                // response is null also returns null, but no event fires and the cache is left
                // unchanged.
                if (null != command && command.getStatus() == 0) {
                    GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) command;
                    ADVInfoResponse response = getADVInfoCmd.getResponse();
                    if (null != response) {
                        // With no request param the mask counts as 0. That is not -1, so the reply
                        // is merged rather than replacing the cache.
                        int mask = getADVInfoCmd.getParam() == null ? 0 : getADVInfoCmd.getParam().getMask();
                        //通知获取到设置
                        getEventListenerHelper(TwsImpl.this).onDeviceSettingsInfo(device, mask, response);
                        // Only a full read (mask -1, all bits set) refreshes the vid/pid/uid and
                        // replaces the cached ADV info. A partial read, such as the re-read after a
                        // modify, is merged into the cached info.
                        if (mask == -1) {//全部更新时同步更新其它设备信息
                            DeviceInfo deviceInfo = mStatusManager.getDeviceInfo(device);
                            deviceInfo.setVid(response.getVid());
                            deviceInfo.setPid(response.getPid());
                            deviceInfo.setUid(response.getUid());
                            mStatusManager.updateDeviceInfo(device, deviceInfo);
                            //更新设备设置信息
                            mStatusManager.updateDeviceAdvInfo(device, response);
                        } else if (null != mStatusManager.getAdvInfo(device)) {
                            // A partial reply is merged only when a cached ADV info already
                            // exists. If there is no cache, the partial data reaches listeners but
                            // is not stored.
                            mStatusManager.updateDeviceAdvInfo(device, TwsUtil.mergeADVInfo(mStatusManager.getAdvInfo(device), response));
                        }
                    }
                    return response;
                }
                return null;
            }
        }));
    }

    @Override
    public void getLowLatencySettings(BluetoothDevice device, OnRcspActionCallback<GetLowLatencySettingsResponse> callback) {
        sendRcspCommand(device, new GetLowLatencySettingsCmd(), new CustomRcspActionCallback("getLowLatencySettings", callback, new CommonResponseParser<GetLowLatencySettingsResponse>() {
            @Override
            public GetLowLatencySettingsResponse obtainResult(BluetoothDevice device, CommandBase command) {
                // On failure the parser returns null; no cache or event work is done for
                // low-latency settings.
                if (null != command && command.getStatus() == 0) {
                    return ((GetLowLatencySettingsCmd) command).getResponse();
                }
                return null;
            }
        }));
    }

    @Override
    public void modifyDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int settingsId, byte[] dataArray, OnRcspActionCallback<Integer> callback) {
        // An empty payload is rejected with error 4097 before packing, so no zero-length LTV
        // packet is ever sent.
        if (null == dataArray || dataArray.length == 0) {
            callbackErrorEvent(callback, bluetoothDevice, 4097, "modifyDeviceSettingsInfo : Data array");
            return;
        }
        // settingsId becomes the type field of the LTV packet and dataArray its value, so one call
        // writes exactly one setting.
        byte[] packet = RcspUtil.packLTVPacket(settingsId, dataArray);
        sendRcspCommand(bluetoothDevice, CommandBuilder.buildSetADVInfoCmd(packet),
                new CustomRcspActionCallback("modifyDeviceSettingsInfo", callback, new CommonResponseParser<Integer>() {
                    @Override
                    public Integer obtainResult(BluetoothDevice device, CommandBase command) {
                        if (null != command && command.getStatus() == 0) {
                            SetADVResponse response = ((SetADVInfoCmd) command).getResponse();
                            // The device's result code is returned as-is. A missing response or a
                            // non-zero command status becomes -1, which ModifySettingsCallback
                            // treats as a failure and so does not re-read.
                            return null == response ? -1 : response.getResult();
                        }
                        return -1;
                    }
                }));
    }

    @Override
    public void release() {
        // Unregistered first so that no more device commands reach handleTwsCommand while the
        // listener helper is being released.
        mRcspOp.unregisterOnRcspCallback(rcspCallback);
        eventListenerHelper.release();
        super.release();
    }

    @Override
    public void removeOnTwsEventListener(OnTwsEventListener listener) {
        eventListenerHelper.removeOnTwsEventListener(listener);
    }

    @Override
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        sendRcspCommand(device, CommandBuilder.buildSetCurrentVoiceMode(voiceMode), new BooleanRcspActionCallback("setCurrentVoiceMode", callback));
    }

    @Override
    public void updateConnectedTime(BluetoothDevice bluetoothDevice, int timestamp, OnRcspActionCallback<Integer> callback) {
        // Writes settings id 7 with the timestamp bytes from CHexConver.intToBigBytes. The
        // caller's callback is passed straight through, so no re-read follows this write.
        modifyDeviceSettingsInfo(bluetoothDevice, 7, CHexConver.intToBigBytes(timestamp), callback);
    }

    public void updateConnectedTime(BluetoothDevice bluetoothDevice, OnRcspActionCallback<Integer> callback) {
        Calendar calendar = Calendar.getInstance();
        // Whole seconds since the epoch, truncated to int; for example, 5,000 ms gives 5.
        int timestamp = (int) (calendar.getTimeInMillis() / 1000);
        updateConnectedTime(bluetoothDevice, timestamp, callback);
    }

    @Override
    public void updateFunctionValue(BluetoothDevice bluetoothDevice, int settingsId, byte value, OnRcspActionCallback<Integer> callback) {
        // The re-read mask has only the bit for this setting set; for example, settingsId 5 gives
        // mask 32.
        int mask = 1 << settingsId;
        modifyDeviceSettingsInfo(bluetoothDevice, settingsId, new byte[]{value}, new ModifySettingsCallback(mask, callback));
    }

    /**
     * Wraps a write callback. The field named settingsId is actually the bit mask given to the
     * follow-up getDeviceSettingsInfo call.
     */
    public class ModifySettingsCallback implements OnRcspActionCallback<Integer> {
        private final int settingsId;
        private final OnRcspActionCallback<Integer> callback;

        public ModifySettingsCallback(int settingsId, OnRcspActionCallback<Integer> callback) {
            this.settingsId = settingsId;
            this.callback = callback;
        }

        @Override
        public void onError(BluetoothDevice device, BaseError error) {
            // Errors are passed on unchanged, and no re-read follows a failed write.
            if (null != callback) callback.onError(device, error);
        }

        @Override
        public void onSuccess(BluetoothDevice device, Integer result) {
            // A null result counts as 0. The caller is told first, and then the re-read runs only
            // when the result is 0.
            int res = null == result ? 0 : result;
            if (null != callback) callback.onSuccess(device, res);
            if (res == 0) {
                // Passes no callback, so nothing reports the outcome of the re-read to the caller.
                getDeviceSettingsInfo(device, settingsId, null);
            }
        }
    }

    public static void dispatchRcspCommand(TwsImpl impl, BluetoothDevice device,
                                           CommandBase command) {
        // Static entry point used by the RCSP callback built in the constructor; it forwards to
        // the private handler of the given instance.
        impl.handleTwsCommand(device, command);
    }

    private void handleTwsCommand(BluetoothDevice device, CommandBase command) {
        if (null == device || null == command) return;
        // Only the two command ids below are handled; any other command is ignored here.
        switch (command.getId()) {
            case 196: // device requests an ADV operation
                RequestAdvOpCmd requestAdvOpCmd = (RequestAdvOpCmd) command;
                RequestAdvOpParam requestAdvOpParam = requestAdvOpCmd.getParam();
                // Without a param the command is dropped and the device gets no reply.
                if (null == requestAdvOpParam) return;
                eventListenerHelper.onDeviceRequestOp(device, requestAdvOpParam.getOp());
                // The reply reuses the request command with status 0 and no param, so the
                // acknowledgement carries no payload.
                requestAdvOpCmd.setStatus(0x00);
                requestAdvOpCmd.setParam(null);
                sendCommandResponse(device, requestAdvOpCmd, null);
                break;
            case NotifyAdvInfoCmd.ID: // device notifies its ADV info
                NotifyAdvInfoCmd notifyCmd = (NotifyAdvInfoCmd) command;
                NotifyAdvInfoParam advInfoParam = notifyCmd.getParam();
                if (null == advInfoParam) return;
                // Listeners get the raw broadcast before the cache is touched, even when nothing
                // in it has changed.
                DevBroadcastMsg broadcastMsg = TwsUtil.convertBroadcastFromAdvInfo(advInfoParam);
                eventListenerHelper.onDeviceBroadcast(device, broadcastMsg);
                ADVInfoResponse advInfoResponse = TwsUtil.convertADVInfoFromBroadcast(advInfoParam);
                // TWS counts as connected only when both sides report a quantity above 0; for
                // example, left 80 and right 0 gives false.
                boolean isTwsConnected = advInfoResponse.getLeftDeviceQuantity() > 0 && advInfoResponse.getRightDeviceQuantity() > 0;
                ADVInfoResponse advInfo = mStatusManager.getAdvInfo(device);
                if (null != advInfo) {
                    boolean cacheTwsConnected = advInfo.getLeftDeviceQuantity() > 0 && advInfo.getRightDeviceQuantity() > 0;
                    // The cache is rewritten only when the new info differs, and then by merging
                    // into the cached info rather than replacing it.
                    if (!TwsUtil.equalsADVInfo(advInfo, advInfoResponse)) {
                        mStatusManager.updateDeviceAdvInfo(device, TwsUtil.mergeADVInfo(advInfo, advInfoResponse));
                    }
                    JL_Log.d("jl_tws", "-handleTwsCmd- isTwsConnected : " + isTwsConnected + ", cacheTwsConnected : " + cacheTwsConnected);
                    // The status event fires only on a change; for example, cached true and new
                    // true fires nothing, while cached false and new true fires true.
                    if (cacheTwsConnected != isTwsConnected) {
                        eventListenerHelper.onTwsStatusChange(device, isTwsConnected);
                    }
                } else {
                    // The first notification with no cached info stores the converted info whole
                    // and always reports the TWS state once.
                    mStatusManager.updateDeviceAdvInfo(device, advInfoResponse);
                    eventListenerHelper.onTwsStatusChange(device, isTwsConnected);
                }
                break;
        }
    }
}
