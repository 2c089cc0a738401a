/*
 * Stand-in for the watch itself (a device, not rebuilt): a watch of the app's own protocol, as the app's
 * ProtocolUtil / CmdMergeImpl / ReceiveDataImpl speak it. It advertises with the "BCBC" manufacturer id,
 * answers each command frame [0xAB, command, control, length, payload, checksum] in the layout the app's
 * parsers read, keeps what the app sets so that it reads back, and holds the records and recordings it returns as its
 * caller sets them; while the app has its ECG on, it measures once a second at the rate its caller
 * sets; the voice assistant's words, the navigation steps, the place, the QR codes, the weather and the news it is
 * sent are shown (printed), and so are the stocks, the period's start day, the step goal, the reminders, alarms, schedules and name it is set;
 * its outdoor-run button starts a GPS sport run on the phone, and it prints what the phone answers and the run's data;
 * it takes the GPS assistance file (EPO) sent in frames of its own, and prints its name and size;
 * it prints its camera mode as the phone turns it on and off, and its shutter button takes the phone's picture.
 * The stand-in BluetoothClient reaches it through inRange().
 */
package standin.watch;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInWatch {
    public static final UUID SERVICE = UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212");
    public static final UUID WRITE = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    static final int HEADER = 0xAB;
    static final int READ = 0x01, WRITE_CTRL = 0x02, RESPONSE = 0x04;
    /** Commands, as the app numbers them. */
    static final int USER_INFO = 0x41, UNITS = 0x42, TIME = 0x43, HOUR_FORMAT = 0x44, TEMPERATURE_UNIT = 0x45,
            LANGUAGE = 0x46, BATTERY = 0x48, TARGET_STEPS = 0x49, DAY_STEPS = 0x4A, CONFIG = 0x4E, SLEEP = 0x4F,
            SPORT = 0x50, WEATHER_WEEK = 0x52, WEATHER_TODAY = 0x53, WRIST_SCREEN = 0x54, NO_DISTURB = 0x55,
            LONG_SIT = 0x56, DRINK_WATER = 0x57, ALARMS = 0x5A, HEART = 0x5F, OXYGEN = 0x60, CONTROL = 0x61,
            CAMERA = 0x64, SETTINGS = 0x66, SUMMARY = 0x69, BLOOD_PRESSURE = 0x6B, FIND_PHONE = 0x6A,
            MESSAGE = 0x70, CONTACTS = 0x71, SCHEDULE = 0x94, FUNCTIONS = 0x79, NAME = 0x3A, RAW_VERSION = 0x3C, VERSION = 0x3E,
            CALL_ANSWER = 0x6F, SD_CARD = 0x81, ECG = 0x1D, ECG_DATA = 0x78, RECORDING = 0x85, MAP = 0x86, LOCATION = 0x87, SPEECH = 0x8C, GPS_TRACK = 0x8D, FILE_START = 0xC8, FILE_DATA = 0xC9, FILE_END = 0xCA, FILE_BIG_DATA = 0xCF;
    /** Its recordings: the list, a fetch's start (its size), the fetch's parts, a fetch's error; and a QR code it is given. */
    static final int RECORD_LIST = 0x82, RECORD_START = 0xCB, RECORD_DATA = 0xCC, RECORD_ERROR = 0xCD, QR_CODE = 0x6C;
    /** The news: the watch's request for a category's titles, and each title the phone sends. */
    static final int NEWS = 0x8B, NEWS_ITEM = 0x8F;

    /** IMA ADPCM's step sizes and index changes, with which it records. */
    private static final int[] IMA_STEPS = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449,
            494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024,
            3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289,
            16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
    private static final int[] IMA_INDEX = {-1, -1, -1, -1, 2, 4, 6, 8};
    static final int FEMALE_HEALTH = 0x73, STOCK = 0x8A;
    /** An outdoor (GPS) sport: its states both ways (0 the phone's GPS asked, 2 start, 4 pause, 5 go on, 6 end), the run data the phone sends. */
    static final int GPS_SPORT = 0x7C, GPS_DATA = 0x7D;

    private static final List<StandInWatch> RANGE = new ArrayList<>();

    static {
        // The watch in range from the start has been worn: last night's sleep from 23:00, this morning's steps, two pressure and two oxygen readings, two recordings.
        StandInWatch worn = new StandInWatch("C0:5A:11:22:33:44", "UW-Watch");
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        worn.sleepStart = midnight.getTimeInMillis() / 1000 - 3600;
        worn.sleepSegments = new int[]{1, 60, 2, 90, 1, 120, 2, 60, 1, 90, 0, 10};
        worn.hourSteps[8] = 1500;
        worn.hourSteps[9] = 700;
        worn.halfHourSystolic[16] = 121;
        worn.halfHourDiastolic[16] = 79;
        worn.halfHourSystolic[20] = 135;
        worn.halfHourDiastolic[20] = 85;
        worn.halfHourOxygen[16] = 96;
        worn.halfHourOxygen[20] = 98;
        worn.recordings.put("REC001.wav", imaAdpcmWav(440, 3));
        worn.recordings.put("REC002.wav", imaAdpcmWav(660, 2));
        worn.version = System.getProperty("watch.version", worn.version);
        RANGE.add(worn);
    }

    /** The watches the phone can reach now. */
    public static synchronized List<StandInWatch> inRange() {
        return new ArrayList<>(RANGE);
    }

    public static synchronized StandInWatch inRange(String mac) {
        for (StandInWatch watch : RANGE) {
            if (watch.mac.equalsIgnoreCase(mac)) return watch;
        }
        return null;
    }

    /** Brings a watch into range, or with null takes every watch out of it. */
    public static synchronized void place(StandInWatch watch) {
        if (watch == null) RANGE.clear();
        else RANGE.add(watch);
    }

    /** How the watch reaches the phone it is connected to. */
    public interface Link {
        void notify(UUID service, UUID characteristic, byte[] value);

        void disconnected();
    }

    public final String mac;
    public final String name;
    public int rssi = -58;
    public int mtu = 247;
    public int battery = 80;
    public String version = "RY-1.0.3";
    private Link link;

    /** The last payload the app wrote for each command. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** Its schedules by id, each as "title yyyy-MM-dd HH:mm". */
    public final Map<Integer, String> schedules = new java.util.TreeMap<>();
    /** The notifications, calls and SMS the app forwarded, each as "type|title|text". */
    public final List<String> messages = new ArrayList<>();
    /** True while the app has it ringing (find the watch). */
    public boolean ringing;
    /** The files pushed to it whole (watch faces, music, books...), each after its type byte. */
    public final List<byte[]> files = new ArrayList<>();
    private byte[] incoming;
    private int incomingType;
    private int received;
    /** A file coming in frames of its own (the GPS assistance file): its name, type and size, the frame next due, its bytes. */
    private String chunkedName;
    private int chunkedType, chunkedSize, chunkedNext;
    private java.io.ByteArrayOutputStream chunked;

    /** Today's records: steps and calories (tenths) each hour; heart rate, oxygen and pressure each half hour. */
    public final int[] hourSteps = new int[24];
    public final int[] hourCalories = new int[24];
    public final int[] halfHourHeart = new int[48];
    public final int[] halfHourOxygen = new int[48];
    public final int[] halfHourSystolic = new int[48];
    public final int[] halfHourDiastolic = new int[48];
    /** Last night's sleep: bedtime (UTC seconds) and (status, minutes) pairs, status 0 awake, 1 light, 2 deep. */
    public long sleepStart;
    public int[] sleepSegments = new int[0];
    /** Sport records not yet synced: each {sport code, heart rate, start (UTC s), duration s, steps, kcal, metres}. */
    public final List<int[]> sports = new ArrayList<>();
    /** The GPS tracks of those sports, by their start: longitude, latitude pairs (at most 15 points). */
    public final Map<Integer, double[]> tracks = new HashMap<>();

    /** Its recordings by name, each an IMA ADPCM WAV file (8 kHz mono, 256-byte blocks); the one the phone is fetching. */
    public final Map<String, byte[]> recordings = new LinkedHashMap<>();
    private byte[] fetching;

    /** The heart rate (bpm) the ECG measures, and how many one-second samples a measurement takes. */
    public int ecgRate = 72;
    public int ecgSeconds = 60;
    private Handler ecgTimer;
    private int ecgSamples;
    /** The outdoor sport its run button starts (a GPS sport type, 140 an outdoor run). */
    private int runType;

    public StandInWatch(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** Flags, the full local name, and the manufacturer data: "BCBC" then the address. */
    public byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + nameBytes.length + 2 + 8];
        int i = 0;
        adv[i++] = 2;
        adv[i++] = 0x01;
        adv[i++] = 0x06;
        adv[i++] = (byte) (nameBytes.length + 1);
        adv[i++] = 0x09;
        System.arraycopy(nameBytes, 0, adv, i, nameBytes.length);
        i += nameBytes.length;
        adv[i++] = 9;
        adv[i++] = (byte) 0xFF;
        adv[i++] = (byte) 0xBC;
        adv[i++] = (byte) 0xBC;
        for (String part : mac.split(":")) adv[i++] = (byte) Integer.parseInt(part, 16);
        return adv;
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    public synchronized void connect(Link link) {
        this.link = link;
    }

    /** Drops the link, as a watch walking out of range or switched off does. */
    public void disconnect() {
        Link old;
        synchronized (this) {
            old = link;
            link = null;
        }
        if (old != null) old.disconnected();
    }

    public byte[] read(UUID service, UUID characteristic) {
        if (BATTERY_LEVEL.equals(characteristic)) return new byte[]{(byte) battery};
        return null;
    }

    /** Takes one frame the app wrote; false when it is not the command characteristic. */
    public boolean write(UUID service, UUID characteristic, byte[] frame) {
        if (!SERVICE.equals(service) || !WRITE.equals(characteristic)) return false;
        if (frame.length < 5 || (frame[0] & 0xFF) != HEADER) return chunk(frame);
        int length = frame[3] & 0xFF;
        if (length > frame.length - 5 || sum(frame, 4, length) != frame[4 + length]) return true;
        byte[] payload = new byte[length];
        System.arraycopy(frame, 4, payload, 0, length);
        int command = frame[1] & 0xFF;
        if ((frame[2] & 0xFF) == READ) answer(command, payload);
        else take(command, payload);
        return true;
    }

    private void take(int command, byte[] payload) {
        switch (command) {
            case CONTROL:
                if (payload.length > 0 && payload[0] == 0) ringing = true;
                if (payload.length > 0 && payload[0] == 0x21) disconnect();
                break;
            case FILE_START:
                incomingType = payload[0] & 0xFF;
                incoming = new byte[(payload[1] & 0xFF) | (payload[2] & 0xFF) << 8 | (payload[3] & 0xFF) << 16 | (payload[4] & 0xFF) << 24];
                received = 0;
                send(FILE_START, new byte[]{(byte) incomingType});
                break;
            case FILE_DATA:
            case FILE_BIG_DATA:
                packet(payload, command == FILE_BIG_DATA ? 4 : 2);
                break;
            case FILE_END:
                incoming = null;
                break;
            case NAME:                                   // renamed: it answers with its new name
                settings.put(command, payload);
                System.out.println(name + " is renamed " + new String(payload, StandardCharsets.UTF_8));
                send(command, payload);
                break;
            case LONG_SIT:                               // a reminder: on, every n minutes, from and to (hour, minute)
            case DRINK_WATER:
                settings.put(command, payload);
                System.out.println(name + (command == LONG_SIT ? " sedentary" : " drink-water") + " reminder: " + (payload[0] == 1 ? "on" : "off")
                        + String.format(", every %d min, %02d:%02d-%02d:%02d", payload[1] & 0xFF, payload[2], payload[3], payload[4], payload[5]));
                break;
            case ALARMS:                                 // its alarms: the count, then on, type, days, hour and minute of each
                settings.put(command, payload);
                StringBuilder alarms = new StringBuilder(name + " alarms:");
                for (int i = 1; i + 4 < 1 + 5 * payload[0]; i += 5) {
                    alarms.append(String.format(" %02d:%02d %s", payload[i + 3], payload[i + 4], payload[i] == 1 ? "on" : "off"));
                }
                System.out.println(payload[0] == 0 ? name + " alarms: none" : alarms);
                break;
            case ECG:
                settings.put(command, payload);
                if (payload.length > 0 && payload[0] == 1) startEcg();
                else stopEcg();
                break;
            case SPEECH:                                 // the voice assistant's words on its screen: part, parts, text
                settings.put(command, payload);
                System.out.println(name + " shows: " + new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8));
                break;
            case MAP:                                    // a navigation step on its screen: on, text kind, icon, metres left, road
                settings.put(command, payload);
                System.out.println(name + " guides: " + (payload[0] == 0 ? "navigation ended"
                        : "icon " + payload[2] + ", " + ((payload[3] & 0xFF) | (payload[4] & 0xFF) << 8 | (payload[5] & 0xFF) << 16) + " m"));
                break;
            case LOCATION:                               // the place it asked the phone for, on its screen
                settings.put(command, payload);
                System.out.println(name + " is at: " + new String(payload, StandardCharsets.UTF_8));
                break;
            case QR_CODE:                                // a QR code card on its screen: its type, the code's text
                settings.put(command, payload);
                System.out.println(name + " shows QR code " + payload[0] + ": " + new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8));
                send(command, new byte[]{payload[0]});
                break;
            case RECORD_START: {                         // the phone asks for a recording by name: its size, or "no such file"
                fetching = recordings.get(new String(payload, StandardCharsets.UTF_16LE));
                byte[] p = new byte[5];
                if (fetching == null) {
                    send(RECORD_ERROR, new byte[]{1});
                } else {
                    putInt(p, 1, fetching.length);
                    send(command, p);
                }
                break;
            }
            case RECORD_DATA:                            // 0 confirms the start: the recording in parts, each after its offset
                if (fetching != null && payload.length == 4 && (payload[0] | payload[1] | payload[2] | payload[3]) == 0) {
                    byte[] file = fetching;
                    fetching = null;
                    for (int at = 0; at < file.length; at += 200) {
                        byte[] part = new byte[4 + Math.min(200, file.length - at)];
                        putInt(part, 0, at);
                        System.arraycopy(file, at, part, 4, part.length - 4);
                        send(command, part);
                    }
                }
                break;
            case WEATHER_TODAY:                          // today's weather on its screen: type, now, high, low (humidity)
                settings.put(command, payload);
                System.out.println(name + " weather today: type " + payload[0] + ", " + payload[1] + " °C, " + payload[2] + "/" + payload[3] + " °C");
                break;
            case WEATHER_WEEK:                           // the days' weather: count, then type, now, high, low, humidity a day
                settings.put(command, payload);
                StringBuilder days = new StringBuilder();
                for (int day = 0; day < payload[0]; day++) days.append(", ").append(payload[3 + day * 5]).append("/").append(payload[4 + day * 5]);
                System.out.println(name + " weather for " + payload[0] + " days (high/low °C)" + days);
                break;
            case NEWS_ITEM:                              // a news title on its screen: count, item, category, full size, title
                settings.put(command, payload);
                System.out.println(name + " news " + (payload[1] + 1) + "/" + payload[0] + ": "
                        + new String(payload, 5, payload.length - 5, StandardCharsets.UTF_8));
                break;
            case FEMALE_HEALTH:                          // the period's start day (seconds) after four day counts
                settings.put(command, payload);
                long start = (payload[4] & 0xFF) | (payload[5] & 0xFF) << 8 | (payload[6] & 0xFF) << 16 | (long) (payload[7] & 0xFF) << 24;
                System.out.println(name + " period starts " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start * 1000)));
                break;
            case TARGET_STEPS:                           // the day's step goal (four bytes, low first)
                settings.put(command, payload);
                System.out.println(name + " step goal: " + ((payload[0] & 0xFF) | (payload[1] & 0xFF) << 8 | (payload[2] & 0xFF) << 16 | (payload[3] & 0xFF) << 24));
                break;
            case STOCK:                                  // a stock on its screen: count, index, then name, code, price, change
                settings.put(command, payload);
                String[] stock = new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8).split("\0", -1);
                System.out.println(name + " shows stock " + stock[0] + " (code " + stock[1] + ")");
                break;
            case GPS_SPORT:                              // the phone's answer: the state and the sport (or, to the GPS asked, 1 allowed)
                settings.put(command, payload);
                System.out.println(name + " run: the phone " + (payload[0] == 0 ? (payload[1] == 1 ? "allows its GPS" : "refuses its GPS")
                        : payload[0] == 4 ? "pauses" : payload[0] == 5 ? "goes on" : payload[0] == 6 ? "ends" : "says " + payload[0]));
                if (payload[0] == 0 && payload[1] == 1) send(GPS_SPORT, new byte[]{2, (byte) runType});
                break;
            case GPS_DATA: {                             // the run's data: type, heart rate, valid, then seconds, steps, kcal, metres, pace (s/km)
                settings.put(command, payload);
                java.nio.ByteBuffer data = java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                System.out.println(name + " run data: " + data.getInt(3) + " s, " + data.getInt(15) + " m, " + data.getInt(11) + " kcal, "
                        + data.getInt(7) + " steps, pace " + data.getInt(19) + (payload[2] == 1 ? "" : " (too short to keep)"));
                break;
            }
            case CAMERA:                                 // the phone's camera screen: its camera mode on (1) or off (0)
                settings.put(command, payload);
                System.out.println(name + " camera mode: " + (payload[0] == 1 ? "on" : "off"));
                break;
            case SCHEDULE: {                             // added (0): id, type, start (seconds), title, 0, details; or deleted (1): id
                settings.put(command, payload);
                int id = (payload[1] & 0xFF) | (payload[2] & 0xFF) << 8;
                if (payload[0] == 1) {
                    schedules.remove(id);
                    System.out.println(name + " schedule " + id + " deleted");
                } else {
                    long at = (payload[4] & 0xFF) | (payload[5] & 0xFF) << 8 | (payload[6] & 0xFF) << 16 | (long) (payload[7] & 0xFF) << 24;
                    String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(at * 1000));
                    String[] fields = new String(payload, 8, payload.length - 8, StandardCharsets.UTF_8).split("\0", 2);
                    schedules.put(id, fields[0] + " " + time);
                    System.out.println(name + " schedule " + id + ": " + fields[0] + " (" + fields[1] + ") at " + time);
                }
                System.out.println(name + " schedules: " + (schedules.isEmpty() ? "none" : String.join(", ", schedules.values())));
                break;
            }
            case MESSAGE:
                String text = new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
                messages.add((payload[0] & 0xFF) + "|" + text.replace('\0', '|'));
                System.out.println(name + " shows message " + messages.get(messages.size() - 1));
                break;
            default:
                settings.put(command, payload);
        }
    }

    private void answer(int command, byte[] request) {
        switch (command) {
            case BATTERY:
                send(command, new byte[]{(byte) battery});
                break;
            case DAY_STEPS: {
                byte[] p = new byte[96];
                for (int h = 0; h < 24; h++) {
                    putShort(p, h * 4, hourSteps[h]);
                    putShort(p, h * 4 + 2, hourCalories[h]);
                }
                send(command, p);
                break;
            }
            case HEART:
                send(command, bytes(halfHourHeart));
                break;
            case OXYGEN:
                send(command, bytes(halfHourOxygen));
                break;
            case BLOOD_PRESSURE: {
                byte[] p = new byte[96];
                for (int i = 0; i < 48; i++) {
                    p[i * 2] = (byte) halfHourSystolic[i];
                    p[i * 2 + 1] = (byte) halfHourDiastolic[i];
                }
                send(command, p);
                break;
            }
            case SLEEP:
                send(command, sleep());
                break;
            case SPORT:
                if (sports.isEmpty()) {
                    send(command, new byte[1]);
                } else {
                    while (!sports.isEmpty()) {
                        int[] record = sports.remove(0);
                        send(command, sport(record));
                        double[] track = tracks.remove(record[2]);
                        if (track != null) sendTrack(record[2], track);
                    }
                }
                break;
            case SUMMARY: {
                int steps = 0, calories = 0;
                for (int h = 0; h < 24; h++) {
                    steps += hourSteps[h];
                    calories += hourCalories[h];
                }
                byte[] p = new byte[17];
                putInt(p, 0, steps);
                putInt(p, 4, calories);
                putInt(p, 8, steps * 6);
                p[12] = (byte) last(halfHourHeart);
                p[13] = (byte) last(halfHourOxygen);
                p[14] = (byte) last(halfHourSystolic);
                p[15] = (byte) last(halfHourDiastolic);
                send(command, p);
                break;
            }
            case ALARMS: {
                byte[] stored = settings.get(ALARMS);
                send(command, stored != null && stored.length == 21 ? stored : new byte[21]);
                break;
            }
            case FUNCTIONS: {
                byte[] p = new byte[42];
                putShort(p, 0, 280);
                putShort(p, 2, 240);
                putShort(p, 4, 280);
                putShort(p, 6, 240);
                for (int i = 16; i < 36; i++) p[i] = 1;
                p[40] = p[41] = 1;                       // its game slots (game 1, game 2): 1 it can take, 3 installed
                send(command, p);
                break;
            }
            case RAW_VERSION:
                send(command, new byte[]{1, 0, 3});
                break;
            case VERSION:
                send(command, version.getBytes(StandardCharsets.UTF_8));
                break;
            case CONFIG: {
                byte[] p = new byte[22];
                p[14] = first(LANGUAGE);
                p[18] = first(HOUR_FORMAT);
                p[19] = first(UNITS);
                p[20] = first(TEMPERATURE_UNIT);
                send(command, p);
                break;
            }
            case SETTINGS: {
                byte[] p = new byte[132];
                copy(LONG_SIT, p, 88);
                copy(DRINK_WATER, p, 96);
                copy(WRIST_SCREEN, p, 112);
                copy(NO_DISTURB, p, 118);
                send(command, p);
                break;
            }
            case RECORD_LIST: {                          // each recording: its number, their count, its seconds, its name
                int number = 0;
                for (Map.Entry<String, byte[]> recording : recordings.entrySet()) {
                    byte[] fileName = recording.getKey().getBytes(StandardCharsets.UTF_16LE);
                    byte[] p = new byte[8 + fileName.length];
                    putShort(p, 0, ++number);
                    putShort(p, 2, recordings.size());
                    putInt(p, 4, (recording.getValue().length - 60) / 256 * 505 / 8000);
                    System.arraycopy(fileName, 0, p, 8, fileName.length);
                    send(command, p);
                }
                if (recordings.isEmpty()) send(command, new byte[8]);
                break;
            }
            case SD_CARD: {
                byte[] p = new byte[4];
                putInt(p, 0, 64 * 1024 * 1024);
                send(command, p);
                break;
            }
            default:
                byte[] stored = settings.get(command);
                if (stored != null) send(command, stored);
        }
    }

    /**
     * One numbered packet of a file (numbered from 1, 230 bytes each): taken in order; out of order,
     * the watch names how many it has; the last one completes the file.
     */
    private void packet(byte[] payload, int numberBytes) {
        if (incoming == null) return;
        int number = 0;
        for (int i = numberBytes - 1; i >= 0; i--) number = number << 8 | (payload[i] & 0xFF);
        int finished = received / 230;
        if (number != finished + 1) {
            send(FILE_END, new byte[]{1, (byte) finished, (byte) (finished >> 8)});
            return;
        }
        int length = Math.min(payload.length - numberBytes, incoming.length - received);
        System.arraycopy(payload, numberBytes, incoming, received, length);
        received += length;
        if (received == incoming.length) {
            byte[] file = new byte[incoming.length + 1];
            file[0] = (byte) incomingType;
            System.arraycopy(incoming, 0, file, 1, incoming.length);
            files.add(file);
            System.out.println(name + " took a file of " + incoming.length + " bytes (type " + incomingType + ")");
            incoming = null;
            send(FILE_END, new byte[]{0});
        }
    }

    /**
     * A frame of a file sent in frames of its own, not in command frames: the start [0, 0, 0, type, frames (3 bytes),
     * size (3 bytes), name], the data [1, number (2 bytes, low first), bytes] numbered from 1, and the end [2, number];
     * taken in order, the end completes the file, and one out of order or past the size drops it. The sender waits for
     * no answer (only its own time between frames), so the watch sends none.
     */
    private boolean chunk(byte[] frame) {
        if (frame.length >= 10 && frame[0] == 0) {
            chunkedType = frame[3] & 0xFF;
            chunkedSize = (frame[7] & 0xFF) << 16 | (frame[8] & 0xFF) << 8 | (frame[9] & 0xFF);
            chunkedName = new String(frame, 10, frame.length - 10, StandardCharsets.UTF_8);
            chunked = new java.io.ByteArrayOutputStream();
            chunked.write(chunkedType);
            chunkedNext = 1;
        } else if (frame.length >= 3 && chunked != null) {
            boolean inOrder = ((frame[1] & 0xFF) | (frame[2] & 0xFF) << 8) == chunkedNext++;
            if (inOrder && frame[0] == 1 && chunked.size() - 1 + frame.length - 3 <= chunkedSize) {
                chunked.write(frame, 3, frame.length - 3);
                return true;
            }
            if (inOrder && frame[0] == 2 && chunked.size() - 1 == chunkedSize) {
                files.add(chunked.toByteArray());
                System.out.println(name + " took " + chunkedName + ", a file of " + chunkedSize + " bytes (type " + chunkedType + ")");
            }
            chunked = null;                              // complete, or out of order: dropped
        }
        return true;
    }

    /** Samples the rate once a second (rate, rate + 1, rate - 1 in turn), as status 0 frames, for the measurement's length. */
    private void startEcg() {
        stopEcg();
        ecgTimer = new Handler(Looper.getMainLooper());
        ecgTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isConnected() || ecgSamples >= ecgSeconds) {
                    stopEcg();
                    return;
                }
                send(ECG_DATA, new byte[]{0, (byte) (ecgRate + new int[]{0, 1, -1}[ecgSamples++ % 3])});
                ecgTimer.postDelayed(this, 1000);
            }
        }, 1000);
    }

    private void stopEcg() {
        if (ecgTimer != null) ecgTimer.removeCallbacksAndMessages(null);
        ecgTimer = null;
        ecgSamples = 0;
    }

    /** The watch's own buttons: the shutter of the remote camera, and "find my phone". */
    public void pressShutter() {
        send(CAMERA, new byte[]{1});
    }

    public void findPhone() {
        send(FIND_PHONE, new byte[]{1});
    }

    /** The voice assistant's button: the recorded voice, sent in parts of at most 200 bytes between its start and its end. */
    public void askVoiceAssistant(byte[] voice) {
        send(RECORDING, new byte[]{1, 1, 0});
        for (int at = 0; at < voice.length; at += 200) {
            byte[] part = new byte[2 + Math.min(200, voice.length - at)];
            part[0] = 2;
            part[1] = (byte) (at / 200);
            System.arraycopy(voice, at, part, 2, part.length - 2);
            send(RECORDING, part);
        }
        send(RECORDING, new byte[]{1, 0, 0});
    }

    /** Asks the phone where it is (its location button). */
    public void askLocation() {
        send(LOCATION, new byte[]{1});
    }

    /** Asks the phone for the news (its news button: the first category, from its first item); the titles come back one by one. */
    public void askNews() {
        send(NEWS, new byte[]{1, 0});
    }

    /** Records a mood (0 to 6, as the app's mood list names them) on the watch, which tells the phone its time (the watch's, UTC+8) and the mood. */
    public void recordMood(int mood) {
        byte[] record = {0, 0, 0, 0, 1, (byte) mood};
        putInt(record, 0, (int) (System.currentTimeMillis() / 1000) + 28800);
        send(0x88, record);
    }

    /** Its outdoor-run button: it asks for the phone's GPS and, allowed, starts the sport of that type; then pause, go on and end. */
    public void startRun(int type) {
        runType = type;
        send(GPS_SPORT, new byte[]{0});
    }

    public void pauseRun() {
        send(GPS_SPORT, new byte[]{4, (byte) runType});
    }

    public void goOnRun() {
        send(GPS_SPORT, new byte[]{5, (byte) runType});
    }

    public void endRun() {
        send(GPS_SPORT, new byte[]{6, (byte) runType});
    }

    /** Hangs up the call the phone told it about. */
    public void hangUp() {
        send(CALL_ANSWER, new byte[]{0});
    }

    /** The offset of the zone the app set with the time, in seconds (the watch counts in local time). */
    private int zoneOffset() {
        byte[] time = settings.get(TIME);
        return time != null && time.length > 4 ? time[4] * 15 * 60 : 0;
    }

    /** A tone recorded by its microphone: a WAV file of IMA ADPCM, 8 kHz mono, blocks of 256 bytes (505 samples each). */
    public static byte[] imaAdpcmWav(int hz, int seconds) {
        int blocks = (seconds * 8000 + 504) / 505;
        byte[] wav = new byte[60 + blocks * 256];
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.putInt(0x46464952).putInt(wav.length - 8).putInt(0x45564157).putInt(0x20746d66).putInt(20)
                .putShort((short) 0x11).putShort((short) 1).putInt(8000).putInt(8000 * 256 / 505).putShort((short) 256)
                .putShort((short) 4).putShort((short) 2).putShort((short) 505).putInt(0x74636166).putInt(4).putInt(blocks * 505).putInt(0x61746164).putInt(blocks * 256);
        int index = 0, sample = 0;
        for (int b = 0; b < blocks; b++) {
            int at = 60 + b * 256;
            int predicted = (int) (12000 * Math.sin(2 * Math.PI * hz * sample++ / 8000));
            putShort(wav, at, predicted);
            wav[at + 2] = (byte) index;
            for (int n = 0; n < 504; n++) {
                int diff = (int) (12000 * Math.sin(2 * Math.PI * hz * sample++ / 8000)) - predicted;
                int step = IMA_STEPS[index], code = diff < 0 ? 8 : 0, delta = step >> 3;
                diff = Math.abs(diff);
                for (int bit = 4; bit > 0; bit >>= 1, step >>= 1) {
                    if (diff >= step) {
                        code |= bit;
                        diff -= step;
                        delta += step;
                    }
                }
                predicted = Math.max(-32768, Math.min(32767, predicted + ((code & 8) != 0 ? -delta : delta)));
                index = Math.max(0, Math.min(88, index + IMA_INDEX[code & 7]));
                wav[at + 4 + n / 2] |= (byte) (n % 2 == 0 ? code : code << 4);
            }
        }
        return wav;
    }

    private byte[] sleep() {
        if (sleepSegments.length == 0) return new byte[1];
        byte[] p = new byte[20 + sleepSegments.length];
        int minutes = 0;
        for (int i = 0; i < sleepSegments.length; i += 2) {
            p[20 + i] = (byte) sleepSegments[i];
            p[21 + i] = (byte) sleepSegments[i + 1];
            minutes += sleepSegments[i + 1];
        }
        putInt(p, 12, (int) sleepStart + zoneOffset());
        putInt(p, 16, (int) sleepStart + minutes * 60 + zoneOffset());
        return p;
    }

    private byte[] sport(int[] record) {
        int perMinute = Math.min(record[3] / 60, 120);
        byte[] p = new byte[28 + perMinute];
        p[0] = (byte) record[0];
        p[2] = (byte) record[1];
        putInt(p, 4, record[2] + 28800);
        putInt(p, 12, record[3]);
        putInt(p, 16, record[4]);
        putInt(p, 20, record[5] * 10);
        putInt(p, 24, record[6] * 10);
        for (int i = 0; i < perMinute; i++) p[28 + i] = (byte) record[1];
        return p;
    }

    /**
     * A sport's track as GPS data: the count of packets and bytes (each packet's last byte a spare),
     * then packet 0, the key points (start time, no cadence or pace), and packet 1, 16 bytes a point.
     */
    private void sendTrack(int start, double[] lonLat) {
        byte[] keyPoints = new byte[225];
        putInt(keyPoints, 0, start + 28800);
        byte[] points = new byte[lonLat.length * 8];
        for (int i = 0; i < lonLat.length; i++) {
            long bits = Double.doubleToLongBits(lonLat[i]);
            putInt(points, i * 8, (int) bits);
            putInt(points, i * 8 + 4, (int) (bits >>> 32));
        }
        byte[] prepare = new byte[10];
        prepare[1] = 4;
        putInt(prepare, 2, 2);
        putInt(prepare, 6, keyPoints.length + 1 + points.length + 1);
        send(GPS_TRACK, prepare);
        send(GPS_TRACK, gpsPacket(0, keyPoints));
        send(GPS_TRACK, gpsPacket(1, points));
    }

    private static byte[] gpsPacket(int number, byte[] data) {
        byte[] p = new byte[data.length + 4];
        p[0] = (byte) p.length;
        p[1] = 5;
        putShort(p, 2, number);
        System.arraycopy(data, 0, p, 4, data.length);
        return p;
    }

    private void send(int command, byte[] payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = (byte) HEADER;
        frame[1] = (byte) command;
        frame[2] = RESPONSE;
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = sum(frame, 4, payload.length);
        Link current;
        synchronized (this) {
            current = link;
        }
        if (current != null) current.notify(SERVICE, NOTIFY, frame);
    }

    private byte first(int command) {
        byte[] stored = settings.get(command);
        return stored != null && stored.length > 0 ? stored[0] : 0;
    }

    private void copy(int command, byte[] to, int at) {
        byte[] stored = settings.get(command);
        if (stored != null) System.arraycopy(stored, 0, to, at, Math.min(stored.length, 6));
    }

    private static int last(int[] values) {
        for (int i = values.length - 1; i >= 0; i--) {
            if (values[i] != 0) return values[i];
        }
        return 0;
    }

    private static byte[] bytes(int[] values) {
        byte[] p = new byte[values.length];
        for (int i = 0; i < values.length; i++) p[i] = (byte) values[i];
        return p;
    }

    private static byte sum(byte[] data, int from, int count) {
        byte sum = 0;
        for (int i = from; i < from + count; i++) sum += data[i];
        return sum;
    }

    private static void putShort(byte[] p, int at, int value) {
        p[at] = (byte) value;
        p[at + 1] = (byte) (value >> 8);
    }

    private static void putInt(byte[] p, int at, int value) {
        putShort(p, at, value);
        putShort(p, at + 2, value >> 16);
    }
}
