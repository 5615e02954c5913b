package com.mibelor.aidl;

/** The CJ200C device service, bound by Cj200cDevice through the action com.mibelor.Cj200cRemoteService. */
interface ICj200cService {
	String getConnectFlag();
	String searchDev();
	String connectBlueteeth(String address);
	void disConnectBlueteeth();
	String readIdCard();
	String readFingerPrinter();
}
