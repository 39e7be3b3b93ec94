package com.nordedex.miniframework;

import static org.junit.Assert.assertEquals;

import com.nordedex.gtantra.GFont;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The test layout, designed at 240x320, shown on a 480x640 screen: every design length doubles. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private ScrollableContainer root;
	private final List<Event> events = new ArrayList<Event>();

	@Before
	public void load() throws Exception {
		ResourceManager.getInstance().setFontResource(0, new GFont(0, "ARIAL_0.TTF", RuntimeEnvironment.getApplication()));
		InputStream in = getClass().getResourceAsStream("test.menuex");
		root = Util.loadContainer(in.readAllBytes(), 240, 320, 480, 640, true);
		ResourceManager.getInstance().clear();
		root.setEventManager(new EventManager() {
			public void event(Event event) {
				events.add(event);
			}
		});
	}

	@Test
	public void dragScrollsTheContainerUnderThePressAndCancelsTheTap() {
		// Container 9 (40 px high, at the bottom) shows one of its two 40 px buttons at a time.
		Control second = Util.findControl(root, 11);
		assertEquals(640, Util.getActualY(second));
		root.pointerPressed(50, 610);
		root.pointerDragged(50, 595);
		root.pointerDragged(50, 560);
		root.pointerReleased(50, 560);
		assertEquals(600, Util.getActualY(second));
		assertEquals(1, events.size());
		assertEquals(0, events.get(0).getEventId());
	}
}
