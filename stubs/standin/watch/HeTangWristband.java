/*
 * Stand-in for a HeTang wristband (a device, not rebuilt), as the HeTang SDK stand-in's WristbandManager
 * reaches it once it is placed in range: it binds to one user, keeps its configuration and what the app
 * sends it (settings by name, notifications), rings when asked, sends its own messages (3 is the camera
 * shutter), and holds the records a sync reads as the raw packets of each data type, in the layout the
 * SDK's SyncDataParser reads; a sync takes them.
 */
package standin.watch;

import com.garmetor.wristband2.bean.DialBinInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.WristbandVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

public class HeTangWristband {
    private static final List<HeTangWristband> RANGE = new ArrayList<>();

    static {
        // the setting hetang.temperature places one in range, its wearer at that body temperature
        String temperature = System.getProperty("hetang.temperature");
        if (temperature != null) {
            HeTangWristband wristband = new HeTangWristband("C0:48:54:00:00:01");
            wristband.latest.setTemperatureBody(Float.parseFloat(temperature));
            RANGE.add(wristband);
        }
    }

    /** The wristbands the phone can reach now. */
    public static synchronized List<HeTangWristband> inRange() {
        return new ArrayList<>(RANGE);
    }

    public static synchronized HeTangWristband inRange(String mac) {
        for (HeTangWristband wristband : RANGE) {
            if (wristband.mac.equalsIgnoreCase(mac)) return wristband;
        }
        return null;
    }

    /** Brings a wristband into range, or with null takes every one out of it. */
    public static synchronized void place(HeTangWristband wristband) {
        if (wristband == null) RANGE.clear();
        else RANGE.add(wristband);
    }

    public final String mac;
    /** The phone identity it is bound to; a login with another one is refused. */
    public String boundUser;
    public final WristbandConfig config = new WristbandConfig();
    public int battery = 80;
    public boolean charging;
    public boolean ringing;
    public boolean sleepMonitor;
    /** The latest measurements. */
    public final HealthyDataResult latest = new HealthyDataResult();
    public final DialBinInfo dialBinInfo = new DialBinInfo();
    /** The raw packets of each data type (1 steps, 2 sleep, 3 heart rate, 4 oxygen, 5 blood pressure...). */
    public final Map<Byte, List<byte[]>> records = new LinkedHashMap<>();
    /** The samples a real-time ECG sends, a batch at a time. */
    public final List<int[]> ecg = new ArrayList<>();
    /** What the app set, by name: "alarms", "contacts", "weather", "camera", "language", "qrCode"... */
    public final Map<String, Object> settings = new HashMap<>();
    public final List<WristbandNotification> notifications = new ArrayList<>();
    /** Where its own messages go while it is connected. */
    public IntConsumer messages;

    /** A wristband of project 0042 with app version 1.05, measuring heart rate, oxygen and blood pressure. */
    public HeTangWristband(String mac) {
        this.mac = mac;
        WristbandVersion version = config.getWristbandVersion();
        version.setRawVersion("HT0042-105");
        version.setProject("0042");
        version.setApp("105");
        version.setHeartRateEnabled(true);
        version.setOxygenEnabled(true);
        version.setBloodPressureEnabled(true);
    }

    /** Flags, the local name "HT-Band", and the manufacturer data: the HeTang id 0x4854, then the address. */
    public byte[] advertisement() {
        byte[] adv = {2, 0x01, 0x06, 8, 0x09, 'H', 'T', '-', 'B', 'a', 'n', 'd', 9, (byte) 0xFF, 0x48, 0x54, 0, 0, 0, 0, 0, 0};
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) adv[16 + i] = (byte) Integer.parseInt(parts[i], 16);
        return adv;
    }

    /** Sends a message of its own (3: the camera shutter was pressed) to the phone it is connected to. */
    public void send(int message) {
        if (messages != null) messages.accept(message);
    }
}
