package com.mibelor;

import com.mibelor.aidl.ICj1000bDeviceService;

/** Stand-in for the device service app behind the action com.mibelor.Cj1000bRemoteService. */
public class Cj1000bRemoteService extends ICj1000bDeviceService.Stub {
	public final DeviceRecord device;

	public Cj1000bRemoteService(DeviceRecord device) {
		this.device = device;
	}

	@Override public String getConnectFlag() { return device.getConnectFlag(); }
	@Override public void printData(String data) { device.printed.add(data); }
	@Override public String searchDev() { return device.searchDev(); }
	@Override public String connectBlueteeth(String address) { return device.connectBlueteeth(address); }
	@Override public void disConnectBlueteeth() { device.disConnectBlueteeth(); }
	@Override public String getPin() { return device.pin; }
	@Override public String getPinBlock(String cardNo) { return "pinblock " + device.pin + " " + cardNo; }
	@Override public String getPinBlockDouble(String cardNo) { return "pinblock-double " + device.pin + " " + cardNo; }

	@Override
	public String initEpinpad(String primaryKey, String workKey) {
		device.primaryKey = primaryKey;
		device.workKey = workKey;
		return "loaded " + primaryKey + " " + workKey;
	}

	@Override public String getMackey(String workKey) { return "mackey " + device.primaryKey + " " + workKey; }
	@Override public String getPinkey(String workKey) { return "pinkey " + device.primaryKey + " " + workKey; }
	@Override public String readMagCard() { return device.magStripe; }
	@Override public String readIcCard(int icCardType) { return device.readIcCard(icCardType); }

	@Override
	public String readICCardARQC(int type, String AIDList, String tagList, String txData) {
		return String.join(" ", device.readIcCard(type), AIDList, tagList, txData);
	}

	@Override public String readIdCard() { return device.idCard; }
	@Override public String readFinger() { return device.finger; }

	@Override
	public String registFinger() {
		device.registeredFinger = device.finger;
		return "registered " + device.finger;
	}
}
