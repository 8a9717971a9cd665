/*
 * Keeps the open, claim, enable and freeze-events state common to the JavaPOS base calls, and
 * answers the name and description properties from the registry entry looked up when the device is
 * opened. open must run first: it loads the entry and moves the state to idle, while close and
 * release clear the claim and enable flags again. checkHealth and directIO always fail with
 * JPOS_E_ILLEGAL.
 */
package VFD;

import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.EventCallbacks;

/**
 * Base of the line display service: keeps the common state of a JavaPOS device and the entry of
 * the logical name it was opened with.
 */
public abstract class DeviceService implements BaseService, JposServiceInstance {
	/**
	 * Set by open and read by the name and description getters; before open it is null, so those
	 * getters throw NullPointerException.
	 */
	protected JposEntry jposEntry = null;
	private int State = JposConst.JPOS_S_CLOSED;
	private boolean Claimed = false;
	private boolean DeviceEnabled = false;
	private boolean FreezeEvents = false;

	public void open(String logicalName, EventCallbacks cb) throws JposException {
		jposEntry = JposServiceLoader.getManager().getEntryRegistry().getJposEntry(logicalName);
		// Set only after the lookup returns, so a lookup that throws leaves the state unchanged.
		State = JposConst.JPOS_S_IDLE;
	}

	public void close() throws JposException {
		State = JposConst.JPOS_S_CLOSED;
		Claimed = false;
		DeviceEnabled = false;
	}

	public void claim(int timeout) throws JposException {
		// The timeout is ignored; claiming always succeeds.
		Claimed = true;
	}

	public void release() throws JposException {
		Claimed = false;
		// Release also disables, so a released device is left disabled.
		DeviceEnabled = false;
	}

	// The display has no read-back and no vendor commands.
	public void checkHealth(int level) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "checkHealth is not supported");
	}

	public void directIO(int command, int[] data, Object object) throws JposException {
		throw new JposException(JposConst.JPOS_E_ILLEGAL, "directIO is not supported");
	}

	public int getState() throws JposException {
		return State;
	}

	public boolean getClaimed() throws JposException {
		return Claimed;
	}

	public boolean getDeviceEnabled() throws JposException {
		return DeviceEnabled;
	}

	public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
		// Stored as given, with no check that the device is open or claimed.
		DeviceEnabled = deviceEnabled;
	}

	public boolean getFreezeEvents() throws JposException {
		return FreezeEvents;
	}

	public void setFreezeEvents(boolean freezeEvents) throws JposException {
		FreezeEvents = freezeEvents;
	}

	public String getCheckHealthText() throws JposException {
		return "";
	}

	public String getDeviceServiceDescription() throws JposException {
		return (String) jposEntry.getPropertyValue(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME);
	}

	// 1.6.0, the LineDisplayService16 that VFD_2 implements.
	public int getDeviceServiceVersion() throws JposException {
		return 1006000;
	}

	public String getPhysicalDeviceDescription() throws JposException {
		// Reads the same property as getDeviceServiceDescription, so both descriptions are the
		// same text.
		return (String) jposEntry.getPropertyValue(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME);
	}

	public String getPhysicalDeviceName() throws JposException {
		return (String) jposEntry.getPropertyValue(JposEntry.PRODUCT_NAME_PROP_NAME);
	}

	public void deleteInstance() throws JposException {
	}
}
