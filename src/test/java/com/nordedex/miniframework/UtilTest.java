package com.nordedex.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GFont;
import com.nordedex.miniframework.controls.DummyControl;
import com.nordedex.miniframework.controls.TabControl;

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
	public void findControlSearchesNestedControlsAndTheRootAndReturnsNullForAnAbsentId() {
		Control nested = Util.findControl(root, 5);
		assertTrue(nested instanceof DummyControl);
		assertSame(Util.findControl(root, 4), nested.getParent());
		assertSame(root, Util.findControl(root, 0));
		assertNull(Util.findControl(root, 99));
	}

	@Test
	public void getActualXYAddTheParentsOffsets() {
		// Panel 1: 200x160 of buttons plus 2x20 in-bounds, centred: (480-240)/2, (640-200)/2.
		// Container 4 (120 wide) is centred in the panel at y 20+40+40; 5 sits at its in-bounds.
		Control nested = Util.findControl(root, 5);
		assertEquals(120 + 60 + 10, Util.getActualX(nested));
		assertEquals(220 + 100 + 10, Util.getActualY(nested));
		assertEquals(100, nested.getWidth());
	}

	@Test
	public void tapOnASelectableControlSendsItsIdAndNothingForHiddenOrUnselectableOnes() {
		tap(2);
		assertEquals(2, events.size());
		assertEquals(0, events.get(0).getEventId());
		assertEquals(4, events.get(1).getEventId());
		assertEquals(2, events.get(1).getSource().getId());

		events.clear();
		Util.findControl(root, 3).setVisible(false);
		tap(3);
		tap(6);
		assertTrue(events.isEmpty());
	}

	@Test
	public void reallignFreesAHiddenControlsSpaceOnlyWhenItSkipsTheParentsWrapSize() {
		Control panel = Util.findControl(root, 1);
		Control below = Util.findControl(root, 4);
		Control hidden = Util.findControl(root, 3);

		hidden.setVisible(false);
		Util.reallignContainer(root);
		assertEquals(200, panel.getHeight());
		assertEquals(100, Util.getActualY(below) - Util.getActualY(panel));

		hidden.setSkipParentWrapSizeCalc(true);
		Util.reallignContainer(root);
		assertEquals(160, panel.getHeight());
		assertEquals(60, Util.getActualY(below) - Util.getActualY(panel));
	}

	@Test
	public void paintUIDrawsTheTextsOfVisibleControlsOnly() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
		root.paintUI(canvas, new Paint());
		List<String> drawn = new ArrayList<String>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			drawn.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		}
		assertTrue(drawn.toString(), drawn.contains("Play"));
		assertFalse(drawn.toString(), drawn.contains("Hidden"));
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

	@Test
	public void tappingATabButtonShowsItsPageUnlessTabNavigationIsBlocked() {
		TabControl tabs = (TabControl) Util.findControl(root, 12);
		assertEquals(13, tabs.getSelectedTabPane().getId());
		assertEquals(Util.getActualX(Util.findControl(root, 14)) + 40, Util.getActualX(Util.findControl(root, 17)));
		assertEquals(Util.getActualY(Util.findControl(root, 14)) + 20, Util.getActualY(Util.findControl(root, 15)));

		tap(17);
		assertEquals(16, tabs.getSelectedTabPane().getId());
		assertTrue(Util.findControl(root, 18).isVisible());
		assertFalse(Util.findControl(root, 15).isVisible());

		tabs.setBlockTapPaneNavigation(true);
		tap(14);
		assertEquals(1, tabs.getSelectedIndex());
	}

	private void tap(int id) {
		Control control = Util.findControl(root, id);
		int x = Util.getActualX(control) + control.getWidth() / 2;
		int y = Util.getActualY(control) + control.getHeight() / 2;
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}
}
