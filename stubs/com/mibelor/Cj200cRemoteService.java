package com.mibelor;

import com.mibelor.aidl.ICj200cService;

/** Stand-in for the device service app behind the action com.mibelor.Cj200cRemoteService. */
public class Cj200cRemoteService extends ICj200cService.Stub {
	public final DeviceRecord device;

	public Cj200cRemoteService(DeviceRecord device) {
		this.device = device;
	}

	@Override public String getConnectFlag() { return device.getConnectFlag(); }
	@Override public String searchDev() { return device.searchDev(); }
	@Override public String connectBlueteeth(String address) { return device.connectBlueteeth(address); }
	@Override public void disConnectBlueteeth() { device.disConnectBlueteeth(); }
	@Override public String readIdCard() { return device.idCard; }
	@Override public String readFingerPrinter() { return device.finger; }
}
