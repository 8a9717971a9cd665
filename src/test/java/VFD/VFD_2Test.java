/*
 * Runs the line display through jpos.LineDisplay and its jpos.xml configuration against a Python
 * process that is started once per class, copying every byte the process writes to standard output
 * into a shared buffer. Each test gets a freshly opened, claimed and enabled control whose opening
 * bytes are already checked, then compares the hex form of later output with what each call should
 * send. expect empties the buffer after every comparison, so each check covers only the bytes
 * since the previous one.
 */
package VFD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import jpos.JposConst;
import jpos.JposException;
import jpos.LineDisplay;
import jpos.LineDisplayConst;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each job through jpos.LineDisplay, jpos.xml and the display stand-in, reading the bytes that the
 * display received.
 */
public class VFD_2Test {
	private static Process Display;
	/**
	 * Filled by the reader thread and read or reset by the test thread; every access synchronizes
	 * on it.
	 */
	private static final ByteArrayOutputStream Received = new ByteArrayOutputStream();
	/**
	 * The bytes expected each time a control is opened, checked in open and again after a reopen.
	 */
	private static final String OPENED = "1B 40" + hex("VFD Open Success") + "00";
	private LineDisplay display;

	@BeforeClass
	public static void startDisplay() throws Exception {
		// The script path is relative, so the tests need the project root as working directory.
		Display = new ProcessBuilder("python3", "stubs/display.py").start();
		Thread reader = new Thread(() -> {
			try (InputStream in = Display.getInputStream()) {
				// Copies each byte as it arrives until end of stream; any exception just ends the
				// thread.
				for (int b; (b = in.read()) >= 0;) {
					synchronized (Received) {
						Received.write(b);
					}
				}
			} catch (Exception e) {
			}
		});
		// A daemon thread cannot keep the JVM alive if the stream never ends.
		reader.setDaemon(true);
		reader.start();
		// Waits at most 100 × 50 ms, about 5 s, for the device file, then carries on without
		// error.
		for (int i = 0; i < 100 && !Files.exists(Paths.get("/tmp/ttyVFD")); i++)
			Thread.sleep(50);
	}

	@AfterClass
	public static void stopDisplay() {
		// Ending the process ends its output stream, which stops the reader loop.
		Display.destroy();
	}

	@Before
	public void open() throws Exception {
		synchronized (Received) {
			// Bytes left from the previous test, such as any output of its close, would otherwise
			// be counted by expect(OPENED).
			Received.reset();
		}
		display = new LineDisplay();
		display.open("VFD");
		display.claim(1000);
		display.setDeviceEnabled(true);
		expect(OPENED);
	}

	@After
	public void close() throws Exception {
		// Skips close only when the control is already closed.
		if (display.getState() != JposConst.JPOS_S_CLOSED)
			display.close();
	}

	private static String hex(String text) {
		StringBuilder sb = new StringBuilder();
		for (byte b : text.getBytes())
			sb.append(String.format(" %02X ", b));
		return sb.toString();
	}

	/** Waits for as many bytes as expected, then compares them with all the display received. */
	private static void expect(String expected) throws InterruptedException {
		expected = expected.replace(" ", "");
		StringBuilder got = new StringBuilder();
		// The first pass reads at once and later passes after 50 ms; the buffer is reformatted in
		// full each time until it has at least as many digits as expected or 100 passes have run.
		for (int i = 0; i < 100 && got.length() < expected.length(); i++) {
			Thread.sleep(i == 0 ? 0 : 50);
			got.setLength(0);
			synchronized (Received) {
				for (byte b : Received.toByteArray())
					got.append(String.format("%02X", b));
			}
		}
		synchronized (Received) {
			Received.reset();
		}
		// Extra bytes also fail, since the whole received output is compared, not a prefix.
		assertEquals(expected, got.toString());
	}

	@Test
	public void openClaimEnableClose() throws Exception {
		assertEquals(JposConst.JPOS_S_IDLE, display.getState());
		assertTrue(display.getClaimed());
		assertTrue(display.getDeviceEnabled());
		assertEquals(1006000, display.getDeviceServiceVersion());
		assertEquals("VFD_2", display.getPhysicalDeviceName());
		assertEquals("2 x 20 VFD customer display on a serial port", display.getPhysicalDeviceDescription());
		assertEquals("2 x 20 VFD customer display on a serial port", display.getDeviceServiceDescription());
		display.close();
		assertEquals(JposConst.JPOS_S_CLOSED, display.getState());
		display.open("VFD");
		// Reopening sends the opening bytes again, while the claim is not kept.
		expect(OPENED);
		assertFalse(display.getClaimed());

		// The port is held by the first control, and gnu.io then reports it missing.
		try {
			new LineDisplay().open("VFD");
			fail("open of a port in use");
		} catch (JposException e) {
			assertEquals(JposConst.JPOS_E_NOHARDWARE, e.getErrorCode());
		}
	}

	@Test
	public void displayTextSendsAttributesThenText() throws Exception {
		display.displayText("A", LineDisplayConst.DISP_DT_NORMAL);
		expect("1F 45 00 1F 72 00 41");
		display.displayText("A", LineDisplayConst.DISP_DT_BLINK);
		// Reverse sends its 1F 72 pair before the 1F 45 pair, while normal and blink send 1F 45
		// first; blink carries 0A.
		expect("1F 45 0A 1F 72 00 41");
		display.displayText("A", LineDisplayConst.DISP_DT_REVERSE);
		expect("1F 72 01 1F 45 00 41");
		display.displayText("A", LineDisplayConst.DISP_DT_BLINK_REVERSE);
		expect("1F 72 01 1F 45 0A 41");
		// An attribute outside the four constants sends only the text, 41 for "A".
		display.displayText("A", 9);
		expect("41");
	}

	@Test
	public void displayTextAtMovesTheCursorFirst() throws Exception {
		display.displayTextAt(1, 3, "Hi", LineDisplayConst.DISP_DT_NORMAL);
		// The cursor bytes give column and row counted from one: row 1, column 3 gives 04 02.
		expect("1F 24 04 02 1F 45 00 1F 72 00" + hex("Hi"));
	}

	@Test
	public void clearTextAndDescriptors() throws Exception {
		display.setCursorColumn(3);
		// Column 3 on row 0 gives 04 01.
		expect("1F 24 04 01");
		display.clearText();
		expect("0C");
		assertEquals(0, display.getCursorColumn());
		display.clearDescriptors();
		// Clearing descriptors sends the descriptor pair with 00.
		expect("1F 45 00");
	}

	@Test
	public void cursorMovesAndKeepsAKnownType() throws Exception {
		display.setCursorRow(1);
		expect("1F 24 01 02");
		display.setCursorColumn(5);
		expect("1F 24 06 02");
		display.setCursorType(LineDisplayConst.DISP_CT_BLOCK);
		// An unknown cursor type is ignored and the block type kept.
		display.setCursorType(99);
		assertEquals(LineDisplayConst.DISP_CT_BLOCK, display.getCursorType());
		display.setCursorUpdate(false);
		assertFalse(display.getCursorUpdate());
	}

	@Test
	public void brightnessLevelsAndValueReadBack() throws Exception {
		// Brightness maps to four levels: 10 → 01, 30 → 02, 60 → 03, 100 → 04; the getter returns
		// the requested value, not the level.
		display.setDeviceBrightness(10);
		expect("1F 58 01");
		display.setDeviceBrightness(30);
		expect("1F 58 02");
		assertEquals(30, display.getDeviceBrightness());
		display.setDeviceBrightness(60);
		expect("1F 58 03");
		display.setDeviceBrightness(100);
		expect("1F 58 04");
		assertEquals(100, display.getDeviceBrightness());
	}

	@Test
	public void blinkRateIsClampedAndDescriptorsSendIt() throws Exception {
		display.setBlinkRate(300);
		// The blink rate is clamped to 0..255.
		assertEquals(255, display.getBlinkRate());
		display.setBlinkRate(-5);
		assertEquals(0, display.getBlinkRate());
		display.setBlinkRate(200);
		display.setDescriptor(0, 1);
		// Turning a descriptor on sends the blink rate, 200 = C8; turning one off (19, 2) sends
		// 00.
		expect("1F 45 C8");
		display.setDescriptor(19, 2);
		expect("1F 45 00");
		// Descriptor 20 sends nothing, since the next check sees only the bytes for descriptor 3.
		display.setDescriptor(20, 1);
		display.setDescriptor(3, 1);
		expect("1F 45 C8");
	}

	@Test
	public void windowsDrawTheirViewport() throws Exception {
		// A 2 × 10 window shown at viewport row 0, column 5; it becomes window 1 and the column
		// count reports its width.
		display.createWindow(0, 5, 2, 10, 2, 10);
		assertEquals(1, display.getCurrentWindow());
		assertEquals(10, display.getColumns());
		display.refreshWindow(1);
		display.displayText("ABC", LineDisplayConst.DISP_DT_NORMAL);
		// Each write redraws the whole viewport row by row, padded to 10 spaces and placed at
		// column 6 (5 + 1) of rows 1 and 2.
		expect("1F 45 00 1F 72 00 1F 24 06 01" + hex("ABC       ") + "1F 24 06 02" + hex("          "));
		display.displayTextAt(1, 2, "XY", LineDisplayConst.DISP_DT_NORMAL);
		// Text at window row 1, column 2 first moves the cursor (03 02), then redraws.
		expect("1F 24 03 02 1F 45 00 1F 72 00 1F 24 06 01" + hex("ABC       ") + "1F 24 06 02" + hex("  XY      "));
		display.displayText("abcdefghijKLMNOPQRST", LineDisplayConst.DISP_DT_NORMAL);
		// Twenty characters wrap from the first row into the second.
		expect("1F 45 00 1F 72 00 1F 24 06 01" + hex("abcdefghij") + "1F 24 06 02" + hex("KLMNOPQRST"));
		display.destroyWindow();
		assertEquals(0, display.getCurrentWindow());
		assertEquals(2, display.getRows());
		assertEquals(20, display.getColumns());

		// A one-row window filled exactly.
		display.createWindow(1, 0, 1, 10, 1, 10);
		// The viewport at row 1, column 0 is drawn from 01 02.
		display.setCurrentWindow(1);
		display.displayText("0123456789", LineDisplayConst.DISP_DT_NORMAL);
		expect("1F 45 00 1F 72 00 1F 24 01 02" + hex("0123456789"));
		display.displayTextAt(0, 3, "abcdefghij", LineDisplayConst.DISP_DT_NORMAL);
		// Written from column 3, the ten characters fill columns 3–9 with "abcdefg" and wrap to
		// put "hij" in columns 0–2.
		expect("1F 24 04 01 1F 45 00 1F 72 00 1F 24 01 02" + hex("hijabcdefg"));
	}

	@Test
	public void scrollTextTurnsTheWindow() throws Exception {
		String normal = "1F 45 00 1F 72 00";
		String blank = "1F 24 06 02" + hex("          ");
		display.createWindow(0, 5, 2, 10, 2, 10);
		display.refreshWindow(1);
		display.displayText("ABC", LineDisplayConst.DISP_DT_NORMAL);
		expect(normal + "1F 24 06 01" + hex("ABC       ") + blank);
		display.scrollText(LineDisplayConst.DISP_ST_LEFT, 1);
		// Scrolling left hides "A", and scrolling right brings it back, so the scrolled-off
		// character is kept.
		expect(normal + "1F 24 06 01" + hex("BC        ") + blank);
		display.scrollText(LineDisplayConst.DISP_ST_RIGHT, 1);
		expect(normal + "1F 24 06 01" + hex("ABC       ") + blank);
		display.scrollText(LineDisplayConst.DISP_ST_DOWN, 1);
		// Scrolling down moves the first row to the second and blanks the first.
		expect(normal + "1F 24 06 01" + hex("          ") + "1F 24 06 02" + hex("ABC       "));
		display.scrollText(LineDisplayConst.DISP_ST_UP, 1);
		expect(normal + "1F 24 06 01" + hex("ABC       ") + blank);
		display.scrollText(LineDisplayConst.DISP_ST_LEFT, 2);
		// A scroll by two redraws once per step: "BC" and then "C".
		expect(normal + "1F 24 06 01" + hex("BC        ") + blank + normal + "1F 24 06 01" + hex("C         ") + blank);
	}

	@Test
	public void characterSetTakesOnlyItsRanges() throws Exception {
		for (int set : new int[] { 101, 199, 400, 990, 997, 998, 999 }) {
			display.setCharacterSet(set);
			assertEquals(set, display.getCharacterSet());
		}
		for (int set : new int[] { 100, 200, 399, 991 }) {
			display.setCharacterSet(set);
			// A rejected set keeps the last accepted one, 999 from the loop above.
			assertEquals(999, display.getCharacterSet());
		}
	}

	@Test
	public void marqueeAndWaitsAreKeptUntilCreateWindow() throws Exception {
		for (int type = 0; type <= 5; type++) {
			display.setMarqueeType(type);
			assertEquals(type, display.getMarqueeType());
		}
		display.setMarqueeType(6);
		// Type 6 is refused, keeping 5.
		assertEquals(5, display.getMarqueeType());
		display.setMarqueeFormat(LineDisplayConst.DISP_MF_PLACE);
		display.setMarqueeUnitWait(10);
		display.setMarqueeRepeatWait(20);
		display.setInterCharacterWait(30);
		assertEquals(LineDisplayConst.DISP_MF_PLACE, display.getMarqueeFormat());
		assertEquals(10, display.getMarqueeUnitWait());
		assertEquals(20, display.getMarqueeRepeatWait());
		assertEquals(30, display.getInterCharacterWait());
		display.createWindow(0, 0, 2, 20, 2, 20);
		// createWindow resets the marquee type and the three waits to 0 and the format to 6.
		assertEquals(0, display.getMarqueeType());
		assertEquals(6, display.getMarqueeFormat());
		assertEquals(0, display.getMarqueeUnitWait());
		assertEquals(0, display.getMarqueeRepeatWait());
		assertEquals(0, display.getInterCharacterWait());
	}

	@Test
	public void checkHealthAndDirectIOAreIllegal() throws Exception {
		try {
			display.checkHealth(JposConst.JPOS_CH_INTERNAL);
			fail("checkHealth");
		} catch (JposException e) {
			assertEquals(JposConst.JPOS_E_ILLEGAL, e.getErrorCode());
		}
		try {
			display.directIO(0, new int[1], null);
			fail("directIO");
		} catch (JposException e) {
			assertEquals(JposConst.JPOS_E_ILLEGAL, e.getErrorCode());
		}
		display.setFreezeEvents(true);
		// Freeze events is only stored and read back.
		assertTrue(display.getFreezeEvents());
	}
}
