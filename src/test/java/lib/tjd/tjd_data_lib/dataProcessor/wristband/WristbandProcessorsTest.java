package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lib.tjd.tjd_data_lib.data.wristband.clock.WristbandAlarmClock;
import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;

/**
 * The TJD packers and parsers on the records of the step and alarm jobs. A packer writes a packet's
 * body; the wristband's answer holds the same body after a four-byte header, where the parsers
 * start reading.
 */
public class WristbandProcessorsTest {

    private static byte[] answer(byte[] body) {
        byte[] packet = new byte[4 + body.length];
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    @Test
    public void stepTargetRoundTripsThroughPackerAndParser() {
        WristbandStepTargetProcessor processor = WristbandStepTargetProcessor.getInstance();
        byte[] body = processor.packWriteData(new WristbandStepTarget(123456));
        assertArrayEquals(new byte[]{0x00, 0x01, (byte) 0xE2, 0x40}, body);
        assertEquals(123456, processor.parserReadData(answer(body)).getStepTarget());
    }

    @Test
    public void stepTotalIsReadAsUnsignedBigEndianCounts() {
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
        clock.setWeeks(new byte[]{1, 0, 1, 0, 0, 0, 0, 1});
        byte[] body = WristbandAlarmClockProcessor.getInstance().packWriteData(clock);
        assertArrayEquals(new byte[]{3, 1, 1, 0, (byte) 0x85, 6, 45}, body);
        // the wristband answers with the number of the alarm it stored
        assertEquals(3, WristbandAlarmClockProcessor.getInstance().parserReadData(answer(new byte[]{3})).getClockId_int());
    }
}
