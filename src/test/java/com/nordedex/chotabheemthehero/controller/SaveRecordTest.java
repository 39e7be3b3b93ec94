package com.nordedex.chotabheemthehero.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import com.nordedex.util.GlobalStorage;
import com.nordedex.util.Serilize;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "gamerms" record as ChotaBheemTheHero.saveAll writes it and loadRMSData reads it (both need
 * GameActivity, not in the build yet): the same codec calls in the same order, stored and fetched
 * the way Util.updateRecord and Util.getRmsData do.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveRecordTest {

    @Test
    public void savedRecordReadsBackWithPerLevelScoresAndEvents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalStorage.getInstance().init(activity, true);

        Vector stars = new Vector();
        Vector events = new Vector();
        for (int i = 0; i < 50; i++) {
            stars.addElement(new ScoreStore());
            events.addElement(new EventValueStore());
        }
        ((ScoreStore) stars.elementAt(3)).setPerLevelStarsCollected(2);
        ((ScoreStore) stars.elementAt(3)).setPerLevelLoseCount(4);
        ((EventValueStore) events.elementAt(49)).setPerLevelRepeatCount(7);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ScoreSerialize.serialize(stars, baos);
        Serilize.serialize(new int[] {2, -1, 0}, baos);
        Serilize.serialize(new Integer(1200), baos);
        Serilize.serialize(true, baos);
        EventValueSerialize.serialize(events, baos);
        Serilize.serialize(new boolean[] {true, false}, baos);
        Serilize.serialize(false, baos);
        GlobalStorage.getInstance().remove("gamerms");
        GlobalStorage.getInstance().addValue("gamerms", baos.toByteArray());

        GlobalStorage.getInstance().init(activity, true);
        ByteArrayInputStream bais = new ByteArrayInputStream((byte[]) GlobalStorage.getInstance().getValue("gamerms"));
        Vector starsRead = (Vector) ScoreSerialize.deserialize(bais, ScoreSerialize.getInstance());
        assertEquals(50, starsRead.size());
        assertEquals(2, ((ScoreStore) starsRead.elementAt(3)).getPerLevelStarsCollected());
        assertEquals(4, ((ScoreStore) starsRead.elementAt(3)).getPerLevelLoseCount());
        assertEquals(0, ((ScoreStore) starsRead.elementAt(4)).getPerLevelStarsCollected());
        assertArrayEquals(new int[] {2, -1, 0}, (int[]) Serilize.deserialize(bais, null));
        assertEquals(1200, ((Integer) Serilize.deserialize(bais, null)).intValue());
        assertEquals(true, ((Boolean) Serilize.deserialize(bais, null)).booleanValue());
        Vector eventsRead = (Vector) EventValueSerialize.deserialize(bais, EventValueSerialize.getInstance());
        assertEquals(50, eventsRead.size());
        assertEquals(7, ((EventValueStore) eventsRead.elementAt(49)).getPerLevelRepeatCount());
        assertEquals(0, ((EventValueStore) eventsRead.elementAt(0)).getPerLevelRepeatCount());
        assertEquals("[true, false]", Arrays.toString((boolean[]) Serilize.deserialize(bais, null)));
        assertEquals(false, ((Boolean) Serilize.deserialize(bais, null)).booleanValue());
        assertEquals(0, bais.available());
    }

    /** loadRMSData keeps what it read before an error, so a cut record must throw, not invent values. */
    @Test
    public void recordCutShortThrowsAfterTheValuesItHolds() throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Serilize.serialize(new Integer(5), baos);
        Serilize.serialize(new int[] {1, 2, 3}, baos);
        byte[] record = baos.toByteArray();

        ByteArrayInputStream bais = new ByteArrayInputStream(Arrays.copyOf(record, record.length - 2));
        assertEquals(5, ((Integer) Serilize.deserialize(bais, null)).intValue());
        try {
            Serilize.deserialize(bais, null);
            fail("a cut array was read");
        } catch (EOFException expected) {
        }
    }
}
