package com.mibelor.aidl;

/** The CJ1000B device service, bound by Cj1000bDevice through the action com.mibelor.Cj1000bRemoteService. */
interface ICj1000bDeviceService {
	String getConnectFlag();
	void printData(String data);
	String searchDev();
	String connectBlueteeth(String address);
	void disConnectBlueteeth();
	String getPin();
	String getPinBlock(String cardNo);
	String getPinBlockDouble(String cardNo);
	String initEpinpad(String primaryKey, String workKey);
	String getMackey(String workKey);
	String getPinkey(String workKey);
	String readMagCard();
	String readIcCard(int icCardType);
	String readICCardARQC(int type, String AIDList, String tagList, String txData);
	String readIdCard();
	String readFinger();
	String registFinger();
}
