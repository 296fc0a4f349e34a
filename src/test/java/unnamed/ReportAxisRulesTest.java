/*
 * Checks the axis formatters and the SleepState code mapping on plain values, with no Android
 * runtime.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the report charts label their axes and sleep blocks by. */
public class ReportAxisRulesTest {

    @Test
    public void stepAxisReadsInThousandsAboveAThousand() {
        KiloAxisFormatter steps = new KiloAxisFormatter();
        // Below a thousand the value is cut, not rounded: 999.9 gives "999". 1250 gives one
        // decimal, "1.3k", and 3000 a whole "3k".
        assertEquals("999", steps.getFormattedValue(999.9f, null));
        assertEquals("3k", steps.getFormattedValue(3000f, null));
        assertEquals("1.3k", steps.getFormattedValue(1250f, null));
    }

    @Test
    public void sleepAxisReadsWholeHoursOfMinutes() {
        // 150 minutes reads as "2h": whole hours, with the remaining 30 minutes dropped.
        assertEquals("2h", new HourAxisFormatter().getFormattedValue(150f, null));
    }

    @Test
    public void unknownSleepCodesCountAsAwake() {
        assertEquals(SleepState.DeepSleep, SleepState.valueOf(3));
        assertEquals(SleepState.Awake, SleepState.valueOf(1));
    }
}
