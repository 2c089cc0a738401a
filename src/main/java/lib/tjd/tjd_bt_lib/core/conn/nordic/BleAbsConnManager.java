/*
 * Wraps the Nordic BleManager so subclasses handle a BLE link through abstract hooks rather than
 * library callbacks. connDevice queues a direct connection. The inner GATT callback stores the
 * BluetoothGatt while checking services, and the connCallback listener turns library events into
 * BtConnState values and hands that stored gatt to onDiscoveredServices. read, write and the
 * notification methods queue requests and route their results to onDataRead, onBeforeWriteData,
 * onDataWriteSuccess, onDataWriteFail and onDataChanged. The gatt field is written only by the
 * inner callback, so it stays null until a connection reaches service checking.
 */
package lib.tjd.tjd_bt_lib.core.conn.nordic;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.UUID;

import lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks.NpBleCallback;
import lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks.NpDataReceivedCallback;
import lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks.NpDataSentCallback;
import lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks.NpFailCallback;
import lib.tjd.tjd_bt_lib.core.conn.nordic.callbacks.NpSuccessCallback;
import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

/*
*   连接的抽象类
*
* */
public abstract class BleAbsConnManager extends BleManager<NpBleCallback>  {

    //================================================================
    /*   Core implements   */
    private final BleManagerGattCallback gattCallback = new ConnGattCallback(this);
    /**
     * Hands the library the one callback built in the field initializer, so every connection made
     * by this manager reuses the same instance.
     */
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    /*
    * 连接的 Gatt 回调对象
    * */
    class ConnGattCallback extends BleManagerGattCallback {
        /**
         * Keeps the outer manager so the callback can write its private gatt field during service
         * checking.
         */
        final BleAbsConnManager connManager;
        ConnGattCallback(BleAbsConnManager manager ){
            this.connManager = manager;
        }

        /**
         * Queues no setup requests, so nothing is read or enabled here before the link is reported
         * ready.
         */
        @Override
        protected void initialize() {
            BtLogManager.log("initialize");
        }

        /**
         * Accepts every device by returning true, so no service check can reject a connection; its
         * other job is to store the BluetoothGatt that onServicesDiscovered later passes to
         * subclasses.
         */
        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            connManager.gatt = gatt;
            return true;
        }

        /**
         * Only logs; the state change for a disconnection is reported by connCallback instead.
         */
        @Override
        protected void onDeviceDisconnected() {
            // Device disconnected.
            BtLogManager.log("onDeviceDisconnected-->mGattCallback");
        }
    }

    //================================================================
    /*  Log implements  */
        // disabled
    @Override
    public void log(int priority, String message) {
    }


    //===============================================================
    /*  连接流程 / 监听 */

    public BleAbsConnManager(Context context) {
        super(context);
        // connCallback is already non-null here, because field initializers run right after
        // super(context) returns and before this line.
        setGattCallbacks(connCallback);
    }

    /*
        当前连接的 Gatt 对象
     */
    private BluetoothGatt gatt;


    /*
    * 外部用户调用此函数进行连接
    * */
    public void connDevice(BluetoothDevice bluetoothDevice){
        // Goes through the protected connectCode, so a subclass can override how the connection
        // request is built.
        connectCode(bluetoothDevice);
    }

    /*
    * 真正执行连接的函数
    * */
    protected void connectCode(BluetoothDevice bluetoothDevice){
        // Asks for a direct connection with autoConnect off, retried once after a 500 ms delay;
        // enqueue only queues it, so the outcome arrives later through connCallback.
        connect(bluetoothDevice).retry(1,500).useAutoConnect(false).enqueue();
    }

    /*
    * 断开连接
    * */
    public void disConnectDevice(){
        // Does nothing when not connected, so no disconnect request is queued while idle.
        if(isConnected()){
            disconnect().enqueue();
        }
    }

    /**
     * Maps library events to BtConnState: onDeviceConnecting gives CONNECTING, onDeviceReady gives
     * CONNECTED, and both onDeviceDisconnected and onError give CONNEXCEPTION; every other event
     * only logs.
     */
    private NpBleCallback connCallback = new NpBleCallback() {

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            BtLogManager.log("onDeviceConnecting : " + device.getAddress() + "======>连接中");
            onConnectStateChange(BtConnState.CONNECTING);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            // No state change here; CONNECTED waits for onDeviceReady, so subclasses are not told
            // the link is up before the library finishes setting it up.
            BtLogManager.log("onDeviceConnected : " + device.getAddress()+"=====>连接成功");
        }

        @Override
        public void onDeviceDisconnecting(BluetoothDevice device) {
            BtLogManager.log("onDeviceDisconnecting : " + device.getAddress());
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            String address =  device.getAddress();

            BtLogManager.log("onDeviceDisconnected--->npBleCallback");

            // Every disconnection, including one asked for through disConnectDevice, is reported
            // as CONNEXCEPTION; no separate disconnected state is sent.
            onConnectStateChange(BtConnState.CONNEXCEPTION);
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            BtLogManager.log("onLinkLossOccurred : " + device.getAddress());
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
            BtLogManager.log("onServicesDiscovered : " + device.getAddress());

            // Passes the gatt stored by isRequiredServiceSupported rather than anything taken from
            // device.
            onDiscoveredServices(gatt);
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
			BtLogManager.log("onDeviceReady : " + device.getAddress() );
            onConnectStateChange(BtConnState.CONNECTED);
        }

        @Override
        public void onBondingRequired(BluetoothDevice device) {
            BtLogManager.log("onBondingRequired : " + device.getAddress());
        }

        @Override
        public void onBonded(BluetoothDevice device) {
            BtLogManager.log("onBonded : " + device.getAddress());
        }

        @Override
        public void onBondingFailed(BluetoothDevice device) {
            BtLogManager.log("onBondingFailed : " + device.getAddress());
        }

        @Override
        public void onError(BluetoothDevice device, String message, int errorCode) {
            BtLogManager.log("onError : " + device.getAddress() + "==========>连接异常");
            // Any library error becomes an exception state; message and errorCode are neither
            // logged nor passed on.
            onConnectStateChange(BtConnState.CONNEXCEPTION);
        }

        @Override
        public void onDeviceNotSupported(BluetoothDevice device) {
            BtLogManager.log("onDeviceNotSupported : " + device.getAddress());
        }
    };

    //===========================================================================
    /*
        读操作
     */
    /*
    * 读取特征值
    * */
    public void read(final BluetoothGattCharacteristic characteristic) {
        // The result is asynchronous: onDataRead gets the raw bytes only when the queued read
        // completes.
        super.readCharacteristic(characteristic).with(new DataReceivedCallback() {
            @Override
            public void onDataReceived(BluetoothDevice device, Data data) {
                onDataRead(characteristic,data.getValue());
            }
        }).enqueue();
    }

    //===========================================================================
    /*
        写操作
     */

    public void write(final BluetoothGattCharacteristic characteristic) {
        final UUID uuid = characteristic.getUuid();
        // The bytes to send are the characteristic's current value, so callers set that value
        // before calling write; the same array goes to the before, success and fail hooks.
        final byte [] 值 = characteristic.getValue();
        writeCharacteristic(characteristic,值)
                .with(new NpDataSentCallback(characteristic) {
                    @Override
                    public void onDataSent(BluetoothGattCharacteristic characteristic,byte[] data) {
                        BtLogManager.logBle("Write : " + uuid.toString() + "{ " + BtUtil.byte2HexStr(data)+" }");
                    }
                }).before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(BluetoothDevice bluetoothDevice) {
                        // Runs when the library starts this queued request, not when write is
                        // called, so onBeforeWriteData fires just before the bytes go out even if
                        // earlier requests were waiting.
                        onBeforeWriteData(characteristic.getService().getUuid(),uuid,值);
                    }
                })
                .done(new NpSuccessCallback(characteristic,值) {
                    @Override
                    public void onRequestCompleted(BluetoothGattCharacteristic characteristic,byte[] value) {
                        onDataWriteSuccess(characteristic,value);
                    }
                }).fail(new NpFailCallback(uuid,值) {
                    @Override
                    public void onRequestFailed(UUID uuid,byte[] value, int status) {
                        // status is the library's failure code and reaches subclasses as the code
                        // argument.
                        onDataWriteFail(characteristic,value,status);
                    }
                }).enqueue();
    }
    // Write Data 即将发送数据
    protected abstract void onBeforeWriteData(UUID serviceUUID,UUID writeCharUuid,byte[] data);
    // Write Data 发送成功
    protected abstract void onDataWriteSuccess(BluetoothGattCharacteristic characteristic,byte[] data);
    // Write Data 发送失败
    protected abstract void onDataWriteFail(BluetoothGattCharacteristic characteristic,byte[] data,int code);

    //===========================================================================
    /*
       notification / indication
    * */

    /*
        清除监听的回调函数
     */
    protected void removeNotificationCallback(final UUID serviceUUID, final UUID charUUID) {
    }

    /**
     * Only routes incoming notification or indication values to onDataChanged and sends nothing to
     * the device; enableNotification is still needed to start them. The returned value callback is
     * not a queued request, so no enqueue follows.
     */
    public void setCharacteristicNotificationCallback(final BluetoothGattCharacteristic characteristic){
        setNotificationCallback(characteristic).with(new NpDataReceivedCallback(characteristic){
            @Override
            public void onDataReceived(BluetoothGattCharacteristic characteristic,byte[] data, int code) {
                // The incoming code is ignored and 0 is always passed on.
                onDataChanged(characteristic, data,0);
            }
        });

    }


    /*
        监听特征值改变
     */
    protected abstract void onDataChanged(final BluetoothGattCharacteristic characteristic,byte[] data,int code);

    /*
        停止监听特征值改变
     */
    protected void disableNotifications(final UUID serviceUUID, final UUID charUUID) {
    }

    /*
    * 使能 Notify 或者 Indicate
    * */

    public void enableNotification(final BluetoothGattCharacteristic characteristic){
        // Queues the descriptor write that turns the notifications on; its sent callback only
        // logs.
        enableNotifications(characteristic).with(new NpDataSentCallback(characteristic) {
            @Override
            public void onDataSent(BluetoothGattCharacteristic characteristic,byte[] data) {
                BtLogManager.logBle("onDataSent : " + characteristic.getUuid().toString() + "{ enableNotifications }");
            }
        }).enqueue();
    }


    //=======================================================================
    protected abstract void onDataRead(BluetoothGattCharacteristic characteristic,byte[] data);
    //===============================================================================
    /*  连接状态监听 */
    protected abstract void onConnectStateChange(BtConnState connState);

    /**
     * Receives the gatt stored during service checking, called from connCallback's
     * onServicesDiscovered.
     */
    protected abstract void onDiscoveredServices(BluetoothGatt gatt);

    //===============================================================================
    protected abstract void loadCfg();
}
