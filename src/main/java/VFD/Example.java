package VFD;

import jpos.LineDisplay;
import jpos.LineDisplayConst;

/**
 * Plays the POS application: opens the display by its logical name, clears it and shows the two
 * lines given on the command line.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		LineDisplay display = new LineDisplay();
		display.open("VFD");
		display.claim(1000);
		display.setDeviceEnabled(true);
		display.clearText();
		display.displayText(args[0], LineDisplayConst.DISP_DT_NORMAL);
		display.displayTextAt(1, 0, args[1], LineDisplayConst.DISP_DT_NORMAL);
		display.close();
	}
}
