package com.mibelor;

import com.mibelor.aidl.ICj1000DeviceService;

/** Stand-in for the device service app behind the action com.mibelor.Cj1000RemoteService. */
public class Cj1000RemoteService extends ICj1000DeviceService.Stub {
	public final DeviceRecord device;

	public Cj1000RemoteService(DeviceRecord device) {
		this.device = device;
	}

	@Override public String getConnectFlag() { return device.getConnectFlag(); }
	@Override public void printData(String data) { device.printed.add(data); }
	@Override public String searchDev() { return device.searchDev(); }
	@Override public String connectBlueteeth(String address) { return device.connectBlueteeth(address); }
	@Override public void disConnectBlueteeth() { device.disConnectBlueteeth(); }
	@Override public String getPin() { return device.pin; }
	@Override public String readMagCard() { return device.magStripe; }
	@Override public String readIcCard(int icCardType) { return device.readIcCard(icCardType); }
	@Override public String readIdCard() { return device.idCard; }
}
