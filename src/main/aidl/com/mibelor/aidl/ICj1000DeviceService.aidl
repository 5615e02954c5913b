package com.mibelor.aidl;

/** The CJ1000 device service, bound by Cj1000Device through the action com.mibelor.Cj1000RemoteService. */
interface ICj1000DeviceService {
	String getConnectFlag();
	void printData(String data);
	String searchDev();
	String connectBlueteeth(String address);
	void disConnectBlueteeth();
	String getPin();
	String readMagCard();
	String readIcCard(int icCardType);
	String readIdCard();
}
