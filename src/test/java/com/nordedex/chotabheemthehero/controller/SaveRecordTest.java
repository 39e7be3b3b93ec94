package com.nordedex.chotabheemthehero.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.util.Serilize;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "gamerms" record: what ChotaBheemTheHero.saveAll writes, loadRMSData reads back, including
 * the per-level score and event stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveRecordTest {

    @Test
    public void savedRecordReadsBackWithPerLevelScoresAndEvents() throws Exception {
        ChotaBheemTheHero game = Robolectric.buildActivity(ChotaBheemTheHero.class).setup().get();
        ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(3)).setPerLevelStarsCollected(2);
        ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(3)).setPerLevelLoseCount(4);
        ((EventValueStore) Constant.EVENT_VALUE_LEVEL_VECT.elementAt(49)).setPerLevelRepeatCount(7);
        LevelConstant.GEMS_COLLECTED = 1200;
        Constant.CURRENT_LEVEL_COUNT = 4;
        Constant.IS_SOUND_OFF = true;
        game.saveAll();

        LevelConstant.GEMS_COLLECTED = 0;
        Constant.CURRENT_LEVEL_COUNT = 0;
        Constant.IS_SOUND_OFF = false;
        game.loadRMSData();
        assertEquals(50, Constant.STARS_OF_LEVEL_VECT.size());
        assertEquals(2, ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(3)).getPerLevelStarsCollected());
        assertEquals(4, ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(3)).getPerLevelLoseCount());
        assertEquals(0, ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(4)).getPerLevelStarsCollected());
        assertEquals(7, ((EventValueStore) Constant.EVENT_VALUE_LEVEL_VECT.elementAt(49)).getPerLevelRepeatCount());
        assertEquals(1200, LevelConstant.GEMS_COLLECTED);
        assertEquals(4, Constant.CURRENT_LEVEL_COUNT);
        assertTrue(Constant.IS_SOUND_OFF);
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
