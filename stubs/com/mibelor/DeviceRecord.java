package com.mibelor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device that the service app drives over Bluetooth: not the device, only a plain
 * record of it that the three stand-in services answer from. It holds the addresses in range and
 * the one connected, what was printed, what is keyed, swiped, inserted or placed, and the PIN-pad keys.
 */
public class DeviceRecord {
	public final List<String> inRange;
	public String connected;
	public final List<String> printed = new ArrayList<>();
	public String pin, magStripe, icCard, idCard, finger, registeredFinger, primaryKey, workKey;

	public DeviceRecord(String... inRange) {
		this.inRange = Arrays.asList(inRange);
	}

	String searchDev() {
		return String.join(",", inRange);
	}

	String connectBlueteeth(String address) {
		if (inRange.contains(address)) {
			connected = address;
		}
		return String.valueOf(address.equals(connected));
	}

	String getConnectFlag() {
		return connected == null ? "disconnected" : "connected " + connected;
	}

	void disConnectBlueteeth() {
		connected = null;
	}

	String readIcCard(int icCardType) {
		return icCard + " " + icCardType;
	}
}
