/*
 * Implements a JavaPOS line display service that drives a serial display through an RXTX CommPort
 * opened in open(). Every method that talks to the device takes the port's output stream, writes a
 * short control sequence or text, and closes that stream. Windows are emulated in memory:
 * WindowsSettingdata holds each window's viewport, size and an active flag in slot 6, and
 * Windowsdata holds each window's characters. displayText copies the active window's buffer to the
 * device one viewport row at a time, and scrollText rotates that buffer before asking displayText
 * to redraw it. A window must be created and then marked active by setCurrentWindow or
 * refreshWindow before text goes into its buffer instead of straight to the port.
 */
package VFD;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.LineDisplayService16;

/**
 * Relies on DeviceService for the shared open and close handling and for the jposEntry it exposes
 * once super.open has run. Most settings below are static, so they are shared by every instance in
 * the JVM.
 */
public class VFD_2 extends DeviceService implements LineDisplayService16 {
	private static final int DISP_CB_NOBLINK = 0;
	private static final int DISP_CB_BLINKALL = 1;
	private static final int DISP_CB_BLINKEACH = 2;
	/**
	 * Rows and Columns are the current logical size. open and destroyWindow reset them to the
	 * device size, window selection sets them from the window settings, and scrollText uses them
	 * as bounds for its buffer loops.
	 */
	private static int Rows = 2;
	private static int Columns = 20;

	private static final int DISP_CS_NUMERIC = 0;
	private static final int DISP_CS_ALPHA = 1;
	private static final int DISP_CS_KANA = 10;
	private static final int DISP_CS_KANJI = 11;
	private static final int DISP_CS_UNICODE = 997;
	private static final int DISP_CS_ASCII = 998;
	private static final int DISP_CS_ANSI = 999;

	private static final int JPOS_S_CLOSED = 1;
	private static final int JPOS_S_IDLE = 2;
	private static final int JPOS_S_BUSY = 3;
	private static final int JPOS_S_ERROR = 4;

	// setdescriptor
	private static final int DISP_CR_NONE = 0;
	private static final int DISP_CR_REVERSEALL = 1;
	private static final int DISP_CR_REVERSEEACH = 2;
	private static final int DISP_SD_ON = 0;
	private static final int DISP_SD_BLINK = 1;
	private static final int DISP_SD_OFF = 2;

	// cursortype
	private static final int DISP_CT_NONE = 0;
	private static final int DISP_CT_FIXED = 1;
	private static final int DISP_CT_BLOCK = 2;
	private static final int DISP_CT_HALFBLOCK = 3;
	private static final int DISP_CT_UNDERLINE = 4;
	private static final int DISP_CT_REVERSE = 5;
	private static final int DISP_CT_OTHER = 6;
	private static final int DISP_CT_BLINK = 0x10000000;

	// scrolldirection
	private static final int DISP_ST_UP = 1;
	private static final int DISP_ST_DOWN = 2;
	private static final int DISP_ST_LEFT = 3;
	private static final int DISP_ST_RIGHT = 4;

	// marquee type
	private static final int DISP_MT_NONE = 0;
	private static final int DISP_MT_INIT = 5; // Initialize
	private static final int DISP_MT_UP = 1;
	private static final int DISP_MT_DOWN = 2;
	private static final int DISP_MT_LEFT = 3; // left only
	private static final int DISP_MT_RIGHT = 4; // right only
	private static final int DISP_MF_WALK = 6; // walking sign

	// descriptors
	private static final int DISP_DT_NORMAL = 0;
	private static final int DISP_DT_BLINK = 1;
	private static final int DISP_DT_REVERSE = 2;
	private static final int DISP_DT_BLINK_REVERSE = 3;

	// capabilities
	private static final boolean CapBrightness = true;
	/**
	 * Stored exactly as passed to setDeviceBrightness, even outside 0..100. Only the level sent to
	 * the device is bucketed.
	 */
	private static int DeviceBrightness = 100;
	private static final boolean CapBlinkRate = true;
	/**
	 * Kept within 0..255 by setBlinkRate. setDescriptor sends it as the third byte whenever a
	 * descriptor is switched on.
	 */
	private static int BlinkRate = 0;
	private static final boolean CapDescriptors = true;
	private static int DeviceDescriptors = 1;
	private static final boolean CapVMarquee = true;
	private static final boolean CapHMarquee = true;

	// error code
	private static final int JPOS_E_ILLEGAL = 106;

	// power
	private static int PowerState = DISP_CB_NOBLINK;

	// current window
	private static int DeviceWindows = 40;
	private static int DeviceRows = 2;
	private static int DeviceColumns = 20;
	/**
	 * Index into both window tables. Window 0 is the base window and is never buffered.
	 * createWindow increments this index, so windows are numbered 1, 2, ... in the order they are
	 * created.
	 */
	private static int CurrentWindow = 0;

	/**
	 * Only stored and returned. No shown output path reads it.
	 */
	private static boolean CursorUpdate = true;

	/**
	 * Indexed as [window][row][column]. Rows 2 and 3 serve scrollText as a scratch row and an
	 * extra hidden row. Column 2*Columns is used as a one-cell temporary during horizontal
	 * rotation.
	 */
	private static byte[][][] Windowsdata = new byte[257][4][257];
	
	/**
	 * Write position inside the current window's buffer. It persists between displayText calls, so
	 * text without a position continues where the last call stopped. setCurrentWindow and
	 * scrollText reset it to 0,0.
	 */
	private int WRow = 0;
	private int WColumn = 0;
	
	/**
	 * Set by displayTextAt for an active non-base window, then read and cleared by the next
	 * displayText.
	 */
	private static boolean displayAt = false;

    /**
     * Slot 6 is set to 1 by setCurrentWindow and refreshWindow. displayText buffers text only
     * while that slot is 1 for the current window.
     */
    private static int[][] WindowsSettingdata = new int[256][7];//ViewportRow,ViewportColumn,ViewportHeight,ViewportWidth,WindowHeight,WindowWidth,State
	/**
	 * Mirror of the device's character cells. displayText writes each viewport cell here at its
	 * device position just before sending it.
	 */
	byte viewwindow[][] = new byte[4][80];
	private int attribute = 0;
	private String data = null;
	private int CharacterSet = DISP_CS_ASCII;
	private int CapCharacterSet = DISP_CS_ASCII;
	private String characterSetList = null;
	private int CursorType;
	private int CapReverse;

	private int CursorRow = 0;
	private int CursorColumn = 0;

	private int MarqueeType;
	private int MarqueeFormat;
	private int MarqueeUnitWait;
	private int MarqueeRepeatWait;
	private int InterCharacterWait;
	private int ViewportRow;
	private int ViewportColumn;
	private int PowerNotify;

	/**
	 * Null until open succeeds and closed by close(). Each output method obtains a fresh stream
	 * from it.
	 */
	CommPort ld220;

	/**
	 * Because CurrentWindow is static, constructing another instance also resets the window index
	 * seen by existing instances.
	 */
	public VFD_2() {
		CurrentWindow = 0;
		InterCharacterWait = 0;
		MarqueeFormat = 0;
		MarqueeRepeatWait = 0;
		MarqueeType = 0;
		MarqueeUnitWait = 0;
		CursorType = 0;
		CapReverse = 1;
		ViewportRow = 0;
		ViewportColumn = 0;
		PowerNotify = 0;
		ld220 = null;
		
	}

	public void open(String logicaldevicename, EventCallbacks cb)
			throws JposException {
		
		CursorUpdate = true;
		// Returns the logical size to the whole device, discarding any size left by an earlier
		// window selection.
		Rows = DeviceRows;
		Columns=DeviceColumns;
		CursorColumn = 0;
		CursorRow = 0;

		// Must run before the property checks, because jposEntry is read right after it.
		super.open(logicaldevicename, cb);
		try {
			// Check if a service class is specified:
			if (!jposEntry.hasPropertyWithName("serviceClass")) {
				throw new JposException(210,
						"The JposEntry does not contain the 'serviceClass' property");
			}

			// Open the serial port named in the entry:
			String portName = (String) jposEntry
					.getPropertyValue("portName");
			System.out.println("portName= " + portName);

			// An unknown port name raises NoSuchPortException, which is reported below as
			// JPOS_E_NOHARDWARE.
			CommPortIdentifier comm = CommPortIdentifier
					.getPortIdentifier(portName);
			// The second argument is the RXTX open timeout in milliseconds. A port held by another
			// owner raises PortInUseException, which is mapped to JPOS_E_CLAIMED.
			ld220 = comm.open("LD220", 100);
			if (ld220 == null) {
				throw new JposException(223,
						"Could not create LD220");
			}
			OutputStream out = ld220.getOutputStream();
			InputStream in = ld220.getInputStream();
			// initialize the display and show an opening message
			byte[] HDByte = new byte[19];
			HDByte[0] = 0x1b;
			HDByte[1] = 0x40;
			HDByte[2] = 0x56;
			HDByte[3] = 0x46;
			HDByte[4] = 0x44;
			HDByte[5] = 0x20;
			HDByte[6] = 0x4f;
			HDByte[7] = 0x70;
			HDByte[8] = 0x65;
			HDByte[9] = 0x6e;
			HDByte[10] = 0x20;
			HDByte[11] = 0x53;
			HDByte[12] = 0x75;
			HDByte[13] = 0x63;
			HDByte[14] = 0x63;			
			HDByte[15] = 0x65;
			HDByte[16] = 0x73;
			HDByte[17] = 0x73;
			out.write(HDByte);
			// Both streams are closed straight after the greeting. Later methods get new streams
			// from ld220 rather than keeping these.
			out.close();
			in.close();
		} catch (NoSuchPortException e) {
			throw new JposException(JposConst.JPOS_E_NOHARDWARE, "No such port", e);
		} catch (PortInUseException e) {
			throw new JposException(JposConst.JPOS_E_CLAIMED, "Port in use", e);
		} catch (IOException e) {
			// A write failure is only printed, so open still returns normally with the port left
			// open.
			e.printStackTrace();
		}

	}

	public void close() throws JposException {
		// The service is closed before the serial port is released.
		super.close();
		ld220.close();
	}

	/**
	 * Does nothing, which matches getCapCustomGlyph returning false.
	 */
	public void defineGlyph(int glyphCode, byte[] glyph) throws JposException {

	}

	/**
	 * Zero reports that characters cannot be read back. readCharacterAtCursor accordingly leaves
	 * its array unchanged.
	 */
	public int getCapReadBack() throws JposException {
		return 0;
	}

	public int getCapReverse() throws JposException {
		return CapReverse;
	}

	/**
	 * Must be set to one of the DISP_CT_BLINK, DISP_CT_FIXED, DISP_CT_BLOCK,
	 * DISP_CT_HALFBLOCK, DISP_CT_OTHER, DISP_CT_REVERSE or DISP_CT_UNDERLINE
	 * constants
	 */
	public int getCursorType() throws JposException {
		return CursorType;
	}

	public String getCustomGlyphList() throws JposException {
		return null;
	}

	public int getGlyphHeight() throws JposException {
		return 0;
	}

	public int getGlyphWidth() throws JposException {
		return 0;
	}

	public void readCharacterAtCursor(int[] cursorData) throws JposException {
	}

	/**
	 * Must be in the range 0 to 255, when the BlinkRate property is 0 the
	 * cursor blinks at the rate defined by the Service and when > 0 the cursor
	 * blink rate defined by the BlinkRate property is used.
	 */
	public void setBlinkRate(int blinkRate) throws JposException {

		// Out-of-range values are clamped rather than rejected. For example, 300 becomes 255 and
		// -5 becomes 0.
		if (blinkRate > 255)
			blinkRate = 255;
		if (blinkRate < 0)
			blinkRate = 0;

		BlinkRate = blinkRate;

	}

	/**
	 * Should be set to one of the DISP_CT_BLINK, DISP_CT_FIXED, DISP_CT_BLOCK,
	 * DISP_CT_HALFBLOCK, DISP_CT_OTHER, DISP_CT_REVERSE or DISP_CT_UNDERLINE
	 * constants to show the cursor type to be used
	 */
	public void setCursorType(int cursorType) throws JposException {
		// Only the exact listed constants are accepted. Any other value, including a combination
		// such as DISP_CT_BLOCK | DISP_CT_BLINK, is ignored and the previous type is kept. The
		// value is only stored and is never sent to the device.
		switch (cursorType) {
		case DISP_CT_NONE:
			CursorType = DISP_CT_NONE;
			break;
		case DISP_CT_FIXED:
			CursorType = DISP_CT_FIXED;
			break;
		case DISP_CT_BLOCK:
			CursorType = DISP_CT_BLOCK;
			break;
		case DISP_CT_HALFBLOCK:
			CursorType = DISP_CT_HALFBLOCK;
			break;
		case DISP_CT_UNDERLINE:
			CursorType = DISP_CT_UNDERLINE;
			break;
		case DISP_CT_REVERSE:
			CursorType = DISP_CT_REVERSE;
			break;
		case DISP_CT_OTHER:
			CursorType = DISP_CT_OTHER;
			break;
		case DISP_CT_BLINK:
			CursorType = DISP_CT_BLINK;
			break;
		default:
			break;
		}

	}

	public int getCapPowerReporting() throws JposException {
		return 0;
	}

	public int getPowerNotify() throws JposException {
		return PowerNotify;
	}

	public int getPowerState() throws JposException {
		// PowerState is initialised to 0 and no shown method changes it.
		return PowerState;
	}

	public void setPowerNotify(int powerNotify) throws JposException {
		// Any value is stored without checking, even though getCapPowerReporting reports 0.
		PowerNotify = powerNotify;
	}

	public void clearDescriptors() throws JposException {
		// Sends the same three-byte sequence that displayText sends first for DISP_DT_NORMAL, and
		// that setDescriptor sends for any value other than 1.
		byte[] buf = new byte[3];
		buf[0] = 0x1F;
		buf[1] = 0x45;
		buf[2] = 0x00;
		try {
		OutputStream out = ld220.getOutputStream();
			out.write(buf);				
			out.close();				
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public void clearText() throws JposException {
		// 清除文字的時候將CursorRow與CursorColumn都歸於原點
		CursorRow = 0;
		CursorColumn = 0;
		int cln1=0;
		int cln2=0;
		try {
			// Blanks only rows 0 and 1, columns 0..39, of the current window's buffer. Rows 2 and
			// 3 and the window settings stay as they were.
			for(cln1=0;cln1<2;cln1++)
			{
				for(cln2=0;cln2<40;cln2++)
				{
					Windowsdata[CurrentWindow][cln1][cln2]=0x20;
				}
			}
			OutputStream out = ld220.getOutputStream();
			byte[] commandByte = new byte[1];
			// [清除螢幕]
			commandByte[0] = 0x0C;
			// Clearing the buffer and the device together keeps the next window redraw from
			// bringing old text back.
			out.write(commandByte);
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The new window becomes current, but its slot 6 flag is not set. displayText therefore keeps
	 * writing straight to the port until setCurrentWindow or refreshWindow marks it active.
	 */
	public void createWindow(int viewportRow, int viewportColumn, int viewportHeight,
			int viewportWidth, int windowHeight, int windowWidth)
			throws JposException {
		// A negative index is first set to -1, so the increment on the next line yields window 0.
		if (CurrentWindow < 0) {
			CurrentWindow = -1;
		}
		CurrentWindow++;
		WindowsSettingdata[CurrentWindow][0] = viewportRow;//ViewportRow
		WindowsSettingdata[CurrentWindow][1] = viewportColumn;//ViewportColumn
		
		WindowsSettingdata[CurrentWindow][2] = viewportHeight;//ViewportHeight
		WindowsSettingdata[CurrentWindow][3]= viewportWidth;//ViewportWidth
		WindowsSettingdata[CurrentWindow][4] = windowHeight;//WindowHeight
		WindowsSettingdata[CurrentWindow][5] = windowWidth;//WindowWidth
		Rows = windowHeight;
		Columns = windowWidth;
		CursorRow = 0;
		CursorColumn = 0;
		CursorType = 0;
		CursorUpdate = true;

		MarqueeType = 0;
		MarqueeFormat = DISP_MF_WALK;
		MarqueeUnitWait = 0;
		MarqueeRepeatWait = 0;
		InterCharacterWait = 0;
		int rw = 0;
		int cl=0;
		// Blanks windowHeight+2 rows and 2*windowWidth-1 columns, covering the scratch rows and
		// the wide columns that scrollText rotates. For example, height 2 and width 20 blank rows
		// 0..3 and columns 0..38.
		for (rw = 0; rw < WindowsSettingdata[CurrentWindow][4]+2; rw++) {
			for (cl = 0; cl < WindowsSettingdata[CurrentWindow][5]+(WindowsSettingdata[CurrentWindow][5]-1); cl++){
			Windowsdata[CurrentWindow][rw][cl]=0x20;
			}
		}
	}

	public void destroyWindow() throws JposException {
		System.out.println("destroyWindow CurrentWindow"+CurrentWindow);
		int cln1 = 0;
		int cln2 = 0;
		// Window 0 is never blanked or destroyed.
		if (CurrentWindow != 0) {
			for (cln1 = 0; cln1 < 2; cln1++) {
				for (cln2 = 0; cln2 < 40; cln2++) {
					Windowsdata[CurrentWindow][cln1][cln2] = 0x20;
				}
			}
			// setCurrentWindow(0) marks window 0 active and blanks its buffer. Rows and Columns
			// are then overridden with the device size, and the cursor is taken from window 0's
			// settings. The destroyed window's entry, including its slot 6 flag, stays in the
			// table.
			if (CurrentWindow >  0) {
				setCurrentWindow(0);
				Rows = DeviceRows;	
				Columns = DeviceColumns;
				CursorRow = WindowsSettingdata[CurrentWindow][0];
				CursorColumn = WindowsSettingdata[CurrentWindow][1];
			}
		}
	}

	public void displayText(String data, int attribute) throws JposException {
		try {//編輯好要列印的資料之後將資料一起列印
			OutputStream out = ld220.getOutputStream();			
			// getBytes uses the platform default charset. The CharacterSet property is not
			// consulted.
			byte[] commandByte = data.getBytes();

			// Attributes outside 0..3 send no attribute bytes, and the text is still handled
			// below.
			switch (attribute) {

			case DISP_DT_REVERSE://switch-反白
				
				// Reverse is sent as 0x1F 0x72 1, followed by the same sequence clearDescriptors
				// uses.
				byte[] rev = new byte[3];
				rev[0] = 0x1F;
				rev[1] = 0x72;
				rev[2] = 1;
				out.write(rev);
				out.close();

				byte[] set = new byte[3];
				set[0] = 0x1F;
				set[1] = 0x45;
				set[2] = 0x00;
				out.write(set);
				out.close();
				break;

			case DISP_DT_NORMAL: //正常
				// Normal sends the clearDescriptors sequence and then 0x1F 0x72 0, so both
				// settings are reset before the text.
				byte[] dis = new byte[3];
				dis[0] = 0x1F;
				dis[1] = 0x45;
				dis[2] = 0x00;
				out.write(dis);
								
				byte[] dis2 = new byte[3];
				dis2[0] = 0x1F;
				dis2[1] = 0x72;
				dis2[2] = 0;
				out.write(dis2);
				
				out.close();
				break;
			case DISP_DT_BLINK_REVERSE://閃爍-反白
				// Sends the reverse bytes of DISP_DT_REVERSE together with the 0x1F 0x45 0x0A
				// sequence that DISP_DT_BLINK uses.
				byte[] BkRv = new byte[3];
				BkRv[0] = 0x1F;
				BkRv[1] = 0x72;
				BkRv[2] = 1;
				out.write(BkRv);
				out.close();
				
				byte[] BkRv2 = new byte[3];
				BkRv2[0] = 0x1F;
				BkRv2[1] = 0x45;
				BkRv2[2] = 0x0A;
				out.write(BkRv2);
				out.close();
				break;	
			case DISP_DT_BLINK://閃爍
				byte[] Bk = new byte[3];
				Bk[0] = 0x1F;
				Bk[1] = 0x45;
				Bk[2] = 0x0A;
				out.write(Bk);			
										
				byte[] w2 = new byte[3];
				w2[0] = 0x1F;
				w2[1] = 0x72;
				w2[2] = 0;
				out.write(w2);
				
				out.close();
				break;
			default:
				break;
			}

			

			// With window 0 or an inactive window, the buffered path is skipped and the raw bytes
			// go to the device at its current cursor position.
			if (CurrentWindow != 0) {
				if (WindowsSettingdata[CurrentWindow][6] == 1) {
					System.out.println("in window1 state");
					System.out.println("in window2 state End");
					int x = 0;
					int y = 0;
					int len = 0;
					int len1 = 0;
					// A positioned write starts from the row and column stored by displayTextAt.
					// These are used directly as buffer indices.
					if(displayAt){
						WRow = CursorRow;
						WColumn = CursorColumn;
						
						// Text of exactly height × width characters in a window of two rows is
						// written row by row. When row 1 is full, row 1 moves up into row 0 and is
						// blanked before writing goes on.
						if(WindowsSettingdata[CurrentWindow][4] != 1 && data.length() == WindowsSettingdata[CurrentWindow][4]*WindowsSettingdata[CurrentWindow][5]){
							for (len = 0; len < (data.length()); len++) {								
				                // Worked example for width 20 and height 2, with 40 characters
				                // starting at 0,0. Characters 0..19 fill row 0. At the 21st
				                // character WColumn is 20, so the row 0 branch moves to row 1,
				                // column 0, and characters 20..39 fill row 1.
				                if(WRow==1 && WColumn>(WindowsSettingdata[CurrentWindow][5]-1)){
									for(len1=0;len1<WindowsSettingdata[CurrentWindow][5];len1++){
										Windowsdata[CurrentWindow][0][len1]=Windowsdata[CurrentWindow][1][len1];
						 			}
									for(len1=0;len1<WindowsSettingdata[CurrentWindow][5];len1++){
										Windowsdata[CurrentWindow][1][len1]=0x20;	
						 			}
								WColumn = 0;					
								WRow = 1;
				                }
				                else if(WRow == 0&& WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
			                    	WRow=1;
				                }
								// The cast keeps only the low 8 bits of each char, so characters
								// above 0xFF lose their high byte.
								Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
								WColumn++;
							}
						}else if(WindowsSettingdata[CurrentWindow][4] == 1){
							for (len = 0; len < (data.length()); len++) {
								if(WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
				                }
								Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
								WColumn++;
							}
						}else{
							// When a row fills, writing alternates between rows 0 and 1. Text
							// longer than two rows therefore starts overwriting row 0 again from
							// column 0.
							for (len = 0; len < (data.length()); len++) {
				                if(WRow == 1 && WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
			                    	WRow=0;
				                }
				                else if(WRow == 0&& WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
			                    	WRow=1;
				                }
								Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
								WColumn++;
							}
						}
						
						System.out.println("in window3 state End");					
						// For each viewport row y, the cursor moves to 1-based column
						// viewportColumn+1 and row viewportRow+1+y, then viewportWidth bytes from
						// buffer row y are sent. For example, viewport 0,10 with width 10 sends
						// buffer [0][0..9] at column 11 row 1, then [1][0..9] at column 11 row 2.
						for (y = 0; y < WindowsSettingdata[CurrentWindow][2]; y++) {
							byte[] b = new byte[4];
							b[0] = 0x1f;
							b[1] = '$';
							b[2] = (byte) (WindowsSettingdata[CurrentWindow][1] + 1);
							b[3] = (byte) (WindowsSettingdata[CurrentWindow][0] + 1 + y);
							out.write(b);
							for (x = 0; x < WindowsSettingdata[CurrentWindow][3]; x++) {	
								viewwindow[WindowsSettingdata[CurrentWindow][0] + y][WindowsSettingdata[CurrentWindow][1]+ x] 
										= Windowsdata[CurrentWindow][y][x];
								out.write(viewwindow[WindowsSettingdata[CurrentWindow][0] + y][WindowsSettingdata[CurrentWindow][1] + x]);
								System.out
										.println((char) viewwindow[WindowsSettingdata[CurrentWindow][0] + y][WindowsSettingdata[CurrentWindow][1]+ x]);			
							}
						}
						System.out.println("in window5 state End");
						out.close();
						// Cleared so that the next plain displayText continues from the stored
						// WRow and WColumn instead of the cursor.
						displayAt = false;
						return;
					}else{
						
						// Copies row by row into rows 0 and 1, and writing resumes after the end of
						// row 1. A one-row window takes the branch written for it.
						if (WindowsSettingdata[CurrentWindow][4] != 1 && data.length() == WindowsSettingdata[CurrentWindow][4]*WindowsSettingdata[CurrentWindow][5]){//輸入字串長度等於顯示行與列相乘
							// Text that exactly fills the window is copied in row order. With
							// width 20, characters 0..19 go to row 0 and characters 20..39 go to
							// row 1.
							WRow = 0;
							WColumn = 0;
							len = 0;				
							for (WRow = 0; WRow < 2; WRow++) {
								for (WColumn = 0; WColumn < WindowsSettingdata[CurrentWindow][5]; WColumn++) {
									Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
									len++;
								}
							}
							
							// Parks the position one past the end of row 1. The next unpositioned
							// call in a two-row window then wraps back to row 0, column 0.
							WColumn = WindowsSettingdata[CurrentWindow][5];
							WRow = 1;		
						}else if(WindowsSettingdata[CurrentWindow][4] == 1){
							// Same wrap-in-place rule as the positioned one-row case, but starting
							// from the stored WRow and WColumn.
							for (len = 0; len < (data.length()); len++) {
								if(WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
				                }
								Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
								WColumn++;
							}
						}else{//輸入字串長度不等於顯示行與列相乘
							// Continues from the stored position, switching between rows 0 and 1
							// each time a row fills.
							for (len = 0; len < (data.length()); len++) {
				                if(WRow == 1 && WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
			                    	WRow=0;
				                }else if(WRow == 0&& WColumn >(WindowsSettingdata[CurrentWindow][5]-1)){
			                    	WColumn=0;
			                    	WRow=1;
				                }
								Windowsdata[CurrentWindow][WRow][WColumn] = (byte) data.charAt(len);
								WColumn++;
							}
						}
							
					
						System.out.println("in window3 state End");
						
						// Same viewport redraw as the positioned branch.
						for (y = 0; y < WindowsSettingdata[CurrentWindow][2]; y++) {
							byte[] b = new byte[4];
							b[0] = 0x1f;
							b[1] = '$';
							b[2] = (byte) (WindowsSettingdata[CurrentWindow][1] + 1);
							b[3] = (byte) (WindowsSettingdata[CurrentWindow][0] + 1 + y);
							out.write(b);
							for (x = 0; x < WindowsSettingdata[CurrentWindow][3]; x++) {
								viewwindow[WindowsSettingdata[CurrentWindow][0] + y][ WindowsSettingdata[CurrentWindow][1]
												+ x] = Windowsdata[CurrentWindow][y][x];
								out.write(viewwindow[WindowsSettingdata[CurrentWindow][0]
										+ y][WindowsSettingdata[CurrentWindow][1]
										+ x]);
								System.out
										.println((char) viewwindow[WindowsSettingdata[CurrentWindow][0]
												+ y][WindowsSettingdata[CurrentWindow][1]
												+ x]);
							}
						}
						System.out.println("in window5 state End");
						out.close();
						// Returns before the raw write below, so buffered text is sent only
						// through the viewport redraw.
						return;
					}										
				}
			}
			// Raw path: the whole text is sent as-is at the device cursor.
			out.write(commandByte);						
			out.close();			
		} catch (IOException e) {
			e.printStackTrace();
		}				
	}

	public void displayTextAt(int row, int column, String data, int attribute)
			throws JposException {
		CursorRow = WindowsSettingdata[CurrentWindow][0];
		CursorColumn = WindowsSettingdata[CurrentWindow][1];
		
		// Only an active, non-base window switches displayText into positioned buffering.
		if(CurrentWindow != 0){
			if (WindowsSettingdata[CurrentWindow][6] == 1) {
				displayAt = true;
			}
		}

		try {
			OutputStream out = ld220.getOutputStream();
			// These values become the starting buffer position that displayText reads when
			// displayAt is set.
			CursorRow = row;
			CursorColumn = column;
			byte[] b = new byte[4];
			// [游標移動至CursorColumn行CursorRow列]
			b[0] = 0x1f;
			b[1] = '$';
			// The device is sent 1-based positions, so row 0, column 0 goes out as 1, 1.
			b[2] = (byte) (CursorColumn + 1);
			b[3] = (byte) (CursorRow + 1);// 改位置
			out.write(b);
			out.close();
			// The cursor move is sent first. In window mode, displayText then sends its own cursor
			// moves for each viewport row during the redraw.
			displayText(data, attribute);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean getCapBlinkRate() throws JposException {
		return CapBlinkRate;
	}

	public boolean getCapCustomGlyph() throws JposException {
		return false;
	}

	/**
	 * Should be set to DISP_CB_BLINKALL, DISP_CB_BLINKEACH or
	 * DISP_CB_NOBLINK
	 */
	public int getCapBlink() throws JposException {
		// Always reports DISP_CB_BLINKALL, independent of BlinkRate.
		return DISP_CB_BLINKALL;
	}

	public boolean getCapBrightness() throws JposException {
		return CapBrightness;
	}

	public int getCapCharacterSet() throws JposException {
		return CapCharacterSet;
	}

	public boolean getCapDescriptors() throws JposException {
		return CapDescriptors;
	}

	public boolean getCapHMarquee() throws JposException {
		return CapHMarquee;
	}

	/**
	 * Must be false
	 */
	public boolean getCapICharWait() throws JposException {
		return false;
	}

	public boolean getCapVMarquee() throws JposException {
		return CapVMarquee;
	}

	public int getCharacterSet() throws JposException {
		return CharacterSet;
	}

	public String getCharacterSetList() throws JposException {
		// Stays null, because no shown method assigns it.
		return characterSetList;
	}

	public int getColumns() throws JposException {
		return Columns;
	}

	public int getCurrentWindow() throws JposException {
		return CurrentWindow;
	}

	public int getCursorColumn() throws JposException {
		return CursorColumn;
	}

	public int getCursorRow() throws JposException {
		return CursorRow;
	}

	public boolean getCursorUpdate() throws JposException {
		return CursorUpdate;
	}

	public int getDeviceBrightness() throws JposException {
		return DeviceBrightness;
	}

	public int getDeviceColumns() throws JposException {
		return DeviceColumns;
	}

	public int getDeviceDescriptors() throws JposException {
		return DeviceDescriptors;
	}

	public int getDeviceRows() throws JposException {
		System.out.println("getDeviceRows");
		return DeviceRows;
	}

	public int getDeviceWindows() throws JposException {
		return DeviceWindows;
	}

	public int getInterCharacterWait() throws JposException {
		return InterCharacterWait;
	}

	public int getMarqueeFormat() throws JposException {
		return MarqueeFormat;
	}

	public int getMarqueeRepeatWait() throws JposException {
		return MarqueeRepeatWait;
	}

	public int getMarqueeType() throws JposException {
		return MarqueeType;
	}

	public int getMarqueeUnitWait() throws JposException {
		return MarqueeUnitWait;
	}

	public int getRows() throws JposException {
		return Rows;
	}
//給顯示哪個window使用的	
	public void refreshWindow(int window) throws JposException {
		// Switches the displayed window: clears the active flag of the current window, marks the
		// new one, and takes Rows and Columns from its settings. Unlike setCurrentWindow, it
		// leaves the buffer, the cursor and WRow/WColumn untouched, so earlier text survives the
		// switch.
		System.out.println("refreshWindow: "+window);
		WindowsSettingdata[CurrentWindow][6] = 0;
		WindowsSettingdata[window][6] = 1;
		CurrentWindow = window;
		Rows = WindowsSettingdata[CurrentWindow][4];
		Columns = WindowsSettingdata[CurrentWindow][5];	
	}

	public void scrollText(int direction, int units) throws JposException {
		// Empty text means displayText writes no raw bytes. It only redraws, and only when the
		// current window is an active non-base window.
		String text="";
		WRow = 0;
		WColumn = 0;
		try {
			OutputStream out = ld220.getOutputStream();
		    int rw;
		    int cl;
			// Both branches handle up, down and left the same way. They differ only for right: the
			// first branch rotates right by one, and the second repeats a left rotation
			// 2*Columns-2 times. With Columns 20, a left rotation moves cells 0..38 (39 cells), so
			// 38 left steps equal one step right.
			if(WindowsSettingdata[CurrentWindow][2] != Rows || WindowsSettingdata[CurrentWindow][3] !=Columns){
				System.out.println("text:不一樣");
				switch(direction){
				case DISP_ST_UP:
					 // Rows 0, 1 and 3 cycle upward, with row 2 holding a copy of old row 0.
					 // Columns 0..2*Columns are moved, so Columns 20 copies columns 0..40.
					 for(cl=0;cl<Columns+Columns+1;cl++){
							Windowsdata[CurrentWindow][2][cl]=Windowsdata[CurrentWindow][0][cl];
						}
					 for(cl=0;cl<Columns+Columns+1;cl++){
							Windowsdata[CurrentWindow][0][cl]=Windowsdata[CurrentWindow][1][cl];
						}
					 for(cl=0;cl<Columns+Columns+1;cl++){
							Windowsdata[CurrentWindow][1][cl]=Windowsdata[CurrentWindow][3][cl];
						}
					 for(cl=0;cl<Columns+Columns+1;cl++){
							Windowsdata[CurrentWindow][3][cl]=Windowsdata[CurrentWindow][2][cl];
						}
					 displayText(text, 0);
					break;
				case DISP_ST_DOWN: 
					 // Down cycles the same three rows the other way: row 0 takes row 3, row 1
					 // takes row 0, and row 3 takes the old row 1.
					 for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][2][cl]=Windowsdata[CurrentWindow][1][cl];
					}
					 for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][1][cl]=Windowsdata[CurrentWindow][0][cl];
					}
					 for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][0][cl]=Windowsdata[CurrentWindow][3][cl];
					}
					 for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][3][cl]=Windowsdata[CurrentWindow][2][cl];
					}
					 displayText(text, 0);
					break;
				case DISP_ST_LEFT://左移一格
					// For each of Rows+2 rows, cell 0 is saved in column 2*Columns, cells
					// 1..2*Columns-2 shift one left, and the saved cell lands at index
					// 2*Columns-2.
					for(rw=0;rw<Rows+2;rw++){
						Windowsdata[CurrentWindow][rw][Columns+Columns]=Windowsdata[CurrentWindow][rw][0];
						for(cl=0;cl<Columns+(Columns-2);cl++){
			 			Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][cl+1];
			 			}
						Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][Columns+Columns];
					}
					displayText(text, 0);					
					break;
				case DISP_ST_RIGHT://跑馬燈
					for(rw=0;rw<Rows+2;rw++){
						// Mirror of the left rotation: the last cell of the span is saved, the
						// others shift one right, and the saved cell lands at column 0.
						Windowsdata[CurrentWindow][rw][Columns+Columns]=Windowsdata[CurrentWindow][rw][Columns+Columns-2];
						for(cl=Columns+Columns-2;cl>0;cl--){
			 			Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][cl-1];
			 			}
						Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][Columns+Columns];
					}
					displayText(text, 0);								
					break;
				}
			}else{
				System.out.println("text:一樣");
				switch(direction){
				case DISP_ST_UP:
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][2][cl]=Windowsdata[CurrentWindow][0][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][0][cl]=Windowsdata[CurrentWindow][1][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][1][cl]=Windowsdata[CurrentWindow][3][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][3][cl]=Windowsdata[CurrentWindow][2][cl];
					}
					displayText(text, 0);
					break;
				case DISP_ST_DOWN: 
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][2][cl]=Windowsdata[CurrentWindow][1][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][1][cl]=Windowsdata[CurrentWindow][0][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][0][cl]=Windowsdata[CurrentWindow][3][cl];
					}
					for(cl=0;cl<Columns+Columns+1;cl++){
						Windowsdata[CurrentWindow][3][cl]=Windowsdata[CurrentWindow][2][cl];
					}
					displayText(text, 0);
					break;
				case DISP_ST_LEFT://跑馬燈
					for(rw=0;rw<Rows+2;rw++){
						Windowsdata[CurrentWindow][rw][Columns+Columns]=Windowsdata[CurrentWindow][rw][0];
						for(cl=0;cl<Columns+(Columns-2);cl++){
			 			Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][cl+1];
			 			}
						Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][Columns+Columns];
					}
					displayText(text, 0);					
					break;
				case DISP_ST_RIGHT://右移一格
					
					int count=0;
					// Runs 2*Columns-2 left rotations over a span of 2*Columns-1 cells. The net
					// result is one rotation to the right.
					while(count < Columns+Columns-2){
						for(rw=0;rw<Rows+2;rw++){
						Windowsdata[CurrentWindow][rw][Columns+Columns]=Windowsdata[CurrentWindow][rw][0];
						for(cl=0;cl<Columns+(Columns-2);cl++){
			 			Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][cl+1];
			 			}
						Windowsdata[CurrentWindow][rw][cl]=Windowsdata[CurrentWindow][rw][Columns+Columns]; 					
						}
						count++;
					}
					displayText(text, 0);					
					break;
				}
			}			
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// Each further unit turns the buffer and redraws once more.
		if (units > 1) {
			// The first step happens before this check, so units of 0 or less still scroll once.
			// For example, units 3 recurses twice, giving three rotations and three redraws.
			scrollText(direction, units - 1);
		}
	}

	public void setCharacterSet(int characterSet) throws JposException {
		// Values 101..199 and 400..990 are accepted as given, as are the three constants in the
		// switch. Anything else is ignored. For example, 850 is kept while 300 and DISP_CS_ALPHA
		// leave the current set unchanged.
		if (characterSet >= 0x65 & characterSet <= 0xC7) {
			CharacterSet = characterSet;
		}
		if (characterSet >= 0x190 & characterSet <= 0x3DE) {
			CharacterSet = characterSet;
		}
		switch (characterSet) {
		case DISP_CS_ASCII:
			CharacterSet = DISP_CS_ASCII;
			break;
		case DISP_CS_ANSI:
			CharacterSet = DISP_CS_ANSI;
			break;
		case DISP_CS_UNICODE:
			CharacterSet = DISP_CS_UNICODE;
			break;
		default:
			break;
		}
	}

	public void setCurrentWindow(int window) throws JposException {//顯示哪一個視窗
		// Marks the window active without clearing the previous window's flag, which refreshWindow
		// does clear. The window's rows 0..1, columns 0..39 are blanked, the write position is
		// reset, and the cursor is set to the viewport origin.
		CurrentWindow = window;
		WindowsSettingdata [window][6]=1;
		CursorUpdate = true;
		CursorRow = WindowsSettingdata[CurrentWindow][0];
		CursorColumn = WindowsSettingdata[CurrentWindow][1];
		Rows = WindowsSettingdata[CurrentWindow][4];
		Columns = WindowsSettingdata[CurrentWindow][5];
		int cln1=0;
		int cln2=0;
		WRow = 0;
		WColumn =0;		
		for(cln1=0;cln1<2;cln1++)
		{
			for(cln2=0;cln2<40;cln2++)
			{
				Windowsdata[CurrentWindow][cln1][cln2]=0x20;
			}
		}
	}

	public void setCursorColumn(int column) throws JposException {//此方法設定游標到在第幾行
		// Sends a cursor move that combines the new column with the stored row, both 1-based on
		// the wire. No range check is applied.
		CursorColumn = column;
		try {
			OutputStream out = ld220.getOutputStream();
			byte[] b = new byte[4];
			// [游標移動至CursorColumn行CursorRow列]
			b[0] = 0x1f;
			b[1] = '$';
			b[2] = (byte) (CursorColumn + 1);
			b[3] = (byte) (CursorRow + 1);// 改位置
			out.write(b);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	public void setCursorRow(int row) throws JposException {//設定游標至第幾列
		// Same move as setCursorColumn, this time pairing the new row with the stored column.
		CursorRow = row;
		try {
			OutputStream out = ld220.getOutputStream();		
			byte[]b = new byte[4];
			// [游標移動至CursorColumn行CursorRow列]
			b[0] = 0x1f;
			b[1] = '$';
			b[2] = (byte) (CursorColumn + 1);
			b[3] = (byte) (CursorRow + 1);// 改位置
			out.write(b);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}	
	
	public void setCursorUpdate(boolean cursorUpdate) throws JposException {
		CursorUpdate = cursorUpdate;
	}

	public void setDescriptor(int descriptor, int value) throws JposException {	
		byte[] b = new byte[3];
		// Every descriptor from 0 to 19 is handled identically. Value 1 sends 0x1F 0x45 followed
		// by BlinkRate, and any other value sends the clearDescriptors sequence. Descriptors
		// outside 0..19 send nothing. With BlinkRate 0, switching on sends the same bytes as
		// switching off.
		switch (descriptor) {
		
		case DISP_DT_NORMAL :
			if(value == 1)
			{
				b[0] = 0x1F;
				b[1] = 0x45;
				b[2] = (byte)(BlinkRate);
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(b);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else{								
				byte[] buf = new byte[3];
				buf[0] = 0x1F;
				buf[1] = 0x45;
				buf[2] = 0x00;
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(buf);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;			
		case DISP_DT_BLINK:
			if(value == 1)
			{
				b[0] = 0x1F;
				b[1] = 0x45;
				b[2] = (byte)(BlinkRate);
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(b);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else{				
				byte[] buf = new byte[3];
				buf[0] = 0x1F;
				buf[1] = 0x45;
				buf[2] = 0x00;
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(buf);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
			break;
		case DISP_DT_REVERSE:
			
			if(value == 1)
			{
				b[0] = 0x1F;
				b[1] = 0x45;
				b[2] = (byte)(BlinkRate);
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(b);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else{							
				byte[] buf = new byte[3];
				buf[0] = 0x1F;
				buf[1] = 0x45;
				buf[2] = 0x00;
				try {
					OutputStream out = ld220.getOutputStream();					
					out.write(buf);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
			break;
			
		case DISP_DT_BLINK_REVERSE:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
				if(value == 1)
				{
					b[0] = 0x1F;
					b[1] = 0x45;
					b[2] = (byte)(BlinkRate);
					try {
						OutputStream out = ld220.getOutputStream();					
						out.write(b);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				else{									
					byte[] buf = new byte[3];
					buf[0] = 0x1F;
					buf[1] = 0x45;
					buf[2] = 0x00;
					try {
						OutputStream out = ld220.getOutputStream();					
						out.write(buf);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}			
				break;					
		default:
			break;
		}	
	}

	public void setDeviceBrightness(int deviceBrightness) throws JposException {
		// The raw value is stored even when nothing is sent. Negative values fall into level 1,
		// and 60, for example, sends level 3.
		DeviceBrightness = deviceBrightness;
		try {
			OutputStream out = ld220.getOutputStream();
			// Levels map to 1 for values below 25, 2 for 25..49, 3 for 50..74 and 4 for 75..100,
			// while above 100 sends nothing.
			if (deviceBrightness < 25) {
				byte[] b1 = new byte[3];
				b1[0] = 0x1f;
				b1[1] = 'X';
				b1[2] = 1;
				out.write(b1);
				out.close();
			} else if (deviceBrightness < 50) {
				byte[] b2 = new byte[3];
				b2[0] = 0x1f;
				b2[1] = 'X';
				b2[2] = 2;
				out.write(b2);
				out.close();
			} else if (deviceBrightness < 75) {
				byte[] b3 = new byte[3];
				b3[0] = 0x1f;
				b3[1] = 'X';
				b3[2] = 3;
				out.write(b3);
				out.close();
			} else if (deviceBrightness <= 100) {
				byte[] b4 = new byte[3];
				b4[0] = 0x1f;
				b4[1] = 'X';
				b4[2] = 4;
				out.write(b4);
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setInterCharacterWait(int interCharacterWait)
			throws JposException {
		// Only stored. getCapICharWait reports false, and no shown output path delays between
		// characters.
		InterCharacterWait = interCharacterWait;// 設定在輸出命令時，產生下一個字元(character)的延遲的豪秒數

	}

	public void setMarqueeFormat(int marqueeFormat) throws JposException {
		MarqueeFormat = marqueeFormat;
	}

	public void setMarqueeRepeatWait(int marqueeRepeatWait)
			throws JposException {
		MarqueeRepeatWait = marqueeRepeatWait;
	}

	public void setMarqueeType(int marqueeType) throws JposException {
		// Values not listed are ignored. DISP_MF_WALK is not a type here; createWindow assigns it
		// to MarqueeFormat. No shown method reads the marquee settings to drive scrolling.
		switch (marqueeType) {
		case (DISP_MT_NONE):
			MarqueeType = DISP_MT_NONE;
			break;
		case (DISP_MT_UP):
			MarqueeType = DISP_MT_UP;
			break;
		case (DISP_MT_DOWN):
			MarqueeType = DISP_MT_DOWN;
			break;
		case (DISP_MT_LEFT):
			MarqueeType = DISP_MT_LEFT;
			break;
		case (DISP_MT_RIGHT):
			MarqueeType = DISP_MT_RIGHT;
			break;
		case (DISP_MT_INIT):
			MarqueeType = DISP_MT_INIT;
			break;
		default:
			break;
		}
	}

	public void setMarqueeUnitWait(int marqueeUnitWait) throws JposException {
		MarqueeUnitWait = marqueeUnitWait;

	}

	public int getBlinkRate() throws JposException {
		return BlinkRate;
	}

	public int getCapCursorType() throws JposException {
		// Returns 0 even though setCursorType accepts and stores several cursor types.
		return 0;
	}
}
