/*
 * Checks that each run of TimeTickTask adds one second to the TimeView it was given, and that the
 * sixtieth second carries into a minute, shown as mm:ss.
 */
package com.galnotor.pianomaster.views;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTickTaskTest {

    @Test
    public void eachTickCountsASecondAndCarriesIntoMinutes() {
        TimeView view = new TimeView(RuntimeEnvironment.getApplication());
        TimeTickTask tick = new TimeTickTask(view);
        tick.run();
        tick.run();
        assertEquals("00:02", view.getTime());

        // 59 seconds plus one tick gives 01:00.
        view.setSeconds(59);
        tick.run();
        assertEquals("01:00", view.getTime());
    }
}
