/*
 * Feeds hand-built bodies and packets to the TJD processors and parser utilities, then checks the
 * bytes and values that come out. Single-packet answers go through answer(), which supplies the
 * header. Sleep stages and measure histories are fed packet by packet: in both cases the parser
 * returns null until the packet whose index equals the count, then hands back the whole record.
 * Full frames from WristbandDataPackerUtils are checked against WristbandCRCUtil's CRC8 in their
 * last byte.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandSetResult;
import lib.tjd.tjd_data_lib.data.wristband.clock.WristbandAlarmClock;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessageType;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistory;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistoryPart;
import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepDetail;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;
import lib.tjd.tjd_data_lib.utils.wristband.WristbandCRCUtil;
import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;

/**
 * The TJD packers and parsers on the records of the step, sleep, heart rate, alarm and message jobs.
 * A packer writes a packet's body; the wristband's answer holds the same body after a four-byte
 * header, where the parsers start reading.
 */
@RunWith(RobolectricTestRunner.class)
public class WristbandProcessorsTest {

    /**
     * The four header bytes are left zero, since these parsers start reading at byte 4. A
     * four-byte body gives an eight-byte packet.
     */
    private static byte[] answer(byte[] body) {
        byte[] packet = new byte[4 + body.length];
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    @Test
    public void stepTargetRoundTripsThroughPackerAndParser() {
        WristbandStepTargetProcessor processor = WristbandStepTargetProcessor.getInstance();
        byte[] body = processor.packWriteData(new WristbandStepTarget(123456));
        // 123456 is 0x0001E240, written as four big-endian bytes.
        assertArrayEquals(new byte[]{0x00, 0x01, (byte) 0xE2, 0x40}, body);
        assertEquals(123456, processor.parserReadData(answer(body)).getStepTarget());
    }

    @Test
    public void stepTotalIsReadAsUnsignedBigEndianCounts() {
        // Year, month and day are single bytes, followed by three four-byte big-endian counts:
        // 0x9C40 = 40000, 0x1B58 = 7000 and 0x01F4 = 500.
        byte[] body = {24, 5, 17, 0, 0, (byte) 0x9C, 0x40, 0, 0, 0x1B, 0x58, 0, 0, 0x01, (byte) 0xF4};
        WristbandStepTotal total = WristbandStepTotalParser.getInstance().parserReadData(answer(body));
        assertEquals(24, total.getYear());
        assertEquals(5, total.getMonth());
        assertEquals(17, total.getDay());
        assertEquals(40000, total.getStepTotal());
        assertEquals(7000, total.getDistanceTotal());
        assertEquals(500, total.getCalorieTotal());
    }

    @Test
    public void alarmClockPacksItsWeekdaysIntoOneByte() {
        WristbandAlarmClock clock = new WristbandAlarmClock(3);
        clock.setClock_switch(1);
        clock.setHours(6);
        clock.setMinutes(45);
        // Flag i of the array sets bit i, so flags 0, 2 and 7 give 0x01 + 0x04 + 0x80 = 0x85, the
        // fifth byte of the body.
        clock.setWeeks(new byte[]{1, 0, 1, 0, 0, 0, 0, 1});
        byte[] body = WristbandAlarmClockProcessor.getInstance().packWriteData(clock);
        assertArrayEquals(new byte[]{3, 1, 1, 0, (byte) 0x85, 6, 45}, body);
        // the wristband answers with the number of the alarm it stored
        assertEquals(3, WristbandAlarmClockProcessor.getInstance().parserReadData(answer(new byte[]{3})).getClockId_int());
    }

    @Test
    public void alarmClockGoesOutInACheckedFrameAndItsAnswerIsReadBack() {
        WristbandAlarmClock clock = new WristbandAlarmClock(1);
        clock.setClock_switch(1);
        clock.setHours(7);
        // Flags 0 to 4 give 0x1F. The minute byte comes out 0 with setMinutes never called.
        clock.setWeeks(new byte[]{1, 1, 1, 1, 1, 0, 0, 0});
        // The length byte counts the whole frame: four header bytes, seven clock bytes and one
        // check byte make 12.
        byte[] frame = WristbandDataPackerUtils.packWrite(WristbandCommandEnum.ALARM_CLOCK, clock);
        // header, length, command 5, write, the seven bytes of the clock, check byte
        assertArrayEquals(new byte[]{(byte) 0xAB, 12, 5, 1, 1, 1, 1, 0, 0x1F, 7, 0}, Arrays.copyOf(frame, 11));
        assertEquals(WristbandCRCUtil.getCrc8(frame), frame[11]);

        // A seven-byte answer with command 5 is read back as a set result for ALARM_CLOCK with
        // result 1.
        WristbandSetResult result = (WristbandSetResult) WristbandDataParserUtils.codeDeviceAlarmClock(
                new byte[]{(byte) 0xAB, 7, 5, 1, 1, 1, 0});
        assertEquals(WristbandCommandEnum.ALARM_CLOCK, result.getWristbandCommandEnum());
        assertEquals(1, result.getResult());
    }

    @Test
    public void sleepDetailAddsUpTheNightOnceItsLastPacketArrives() {
        // starts of each stage: light at 23:00, deep at 01:00, light at 03:00, awake at 06:30
        int[][] starts = {{24, 5, 16, 23, 0, 2}, {24, 5, 17, 1, 0, 3}, {24, 5, 17, 3, 0, 2}, {24, 5, 17, 6, 30, 1}};
        // Each row is year, month, day, hour, minute and stage type. Each packet carries its
        // 1-based index at byte 5, the count at byte 7 and the row at bytes 8 to 13.
        WristbandSleepDetail night = null;
        for (int i = 0; i < starts.length; i++) {
            byte[] packet = new byte[15];
            packet[6] = 0;
            packet[5] = (byte) (i + 1);
            packet[7] = (byte) starts.length;
            for (int j = 0; j < 6; j++) packet[8 + j] = (byte) starts[i][j];
            night = (WristbandSleepDetail) WristbandDataParserUtils.codeDeviceDetailSleep(packet);
            // The first three packets are kept by the parser and yield null.
            if (i < starts.length - 1) assertNull(night);
        }
        // The year byte 24 comes back as 2024. The night is dated 17, the day its later stages
        // fall on, not 16.
        assertEquals(2024, night.getYear());
        assertEquals(17, night.getDay());
        // Each stage runs until the next start. Deep is 01:00 to 03:00, which is 120 minutes.
        // Light is 23:00 to 01:00 (120) plus 03:00 to 06:30 (210). The awake start at 06:30 closes
        // the night, so four starts give three parts.
        assertEquals(120, night.getSumDeep());
        assertEquals(120 + 210, night.getSumLight());
        assertEquals(3, night.getBtSleepPartDataList().size());
    }

    @Test
    public void heartRateHistoryIsHandedOnOnceItsLastRecordArrives() {
        // type 1 (heart rate), two records: 08:00 at 72 and 08:30 at 80
        byte[] first = {0, 0, 0, 1, 2, 1, 24, 5, 17, 8, 0, 0, 72, 0};
        byte[] second = {0, 0, 0, 1, 2, 2, 24, 5, 17, 8, 30, 0, 80, 0};
        // Byte 3 is the measure type, byte 4 the record count and byte 5 the record's index. Year,
        // month, day, hour and minute follow, and the rate sits at byte 12. Record 1 of 2 yields
        // null.
        assertNull(WristbandDataParserUtils.codeMeasureHistory(first));
        WristbandMeasureHistory history = (WristbandMeasureHistory) WristbandDataParserUtils.codeMeasureHistory(second);
        assertEquals(WristbandMeasureEnum.HeartRate, history.getMeasureType());
        List<WristbandMeasureHistoryPart> parts = history.getMeasureHistoryParts();
        assertEquals(Arrays.asList(72, 80), Arrays.asList(parts.get(0).getHeartRate(), parts.get(1).getHeartRate()));
        assertEquals(30, parts.get(1).getMinute());
    }

    @Test
    public void aHeartRateHistoryReachesTheListenerThatTheDispatcherSets() {
        // DataDispatcher hands measure histories on through this listener only
        List<WristbandMeasureHistory> heard = new ArrayList<>();
        // The listener is held by the parser singleton, so it is cleared again in finally to keep
        // it out of other tests.
        WristbandMeasureHistoryParser.getInstance().setOnMaybeNotFullDataCallback(heard::add);
        try {
            assertNull(WristbandDataParserUtils.codeMeasureHistory(new byte[]{0, 0, 0, 1, 2, 1, 24, 5, 17, 8, 0, 0, 72, 0}));
            WristbandMeasureHistory history = (WristbandMeasureHistory) WristbandDataParserUtils.codeMeasureHistory(
                    new byte[]{0, 0, 0, 1, 2, 2, 24, 5, 17, 8, 30, 0, 80, 0});
            // The listener hears the history exactly once, with both records, and the same two
            // records come back as the return value.
            assertEquals(1, heard.size());
            assertEquals(2, heard.get(0).getMeasureHistoryParts().size());
            assertEquals(2, history.getMeasureHistoryParts().size());
        } finally {
            WristbandMeasureHistoryParser.getInstance().setOnMaybeNotFullDataCallback(null);
        }
    }

    @Test
    public void aMessageIsCutIntoCheckedFramesThatCarryAllItsText() {
        WristbandMessage message = new WristbandMessage();
        message.setWristbandMessageType(WristbandMessageType.MsgTypeWechat);
        message.setMessageContent("Dinner at eight, bring the map");
        List<byte[]> frames = WristbandDataPackerUtils.packMsgContent(message);
        assertEquals(3, frames.size());
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Each frame ends in its CRC8 byte and carries text from byte 6 up to that byte. Joined in
        // order, the pieces rebuild the message.
        for (byte[] frame : frames) {
            assertEquals(WristbandCRCUtil.getCrc8(frame), frame[frame.length - 1]);
            text.write(frame, 6, frame.length - 7);
        }
        assertEquals("Dinner at eight, bring the map", new String(text.toByteArray(), StandardCharsets.UTF_8));
    }
}
