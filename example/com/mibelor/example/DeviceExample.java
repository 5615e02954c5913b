/*
 * Registers one binder per device action with Robolectric, builds the three device objects on the
 * same application, and idles the main looper so their bindings complete. It then calls each
 * device method once and prints the answers. Each service answers from its own DeviceRecord made
 * by sampleDevice. Registration comes before construction, and the bind flags only turn true after
 * the looper is idled.
 */
package com.mibelor.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.mibelor.Cj1000RemoteService;
import com.mibelor.Cj1000bRemoteService;
import com.mibelor.Cj200cRemoteService;
import com.mibelor.DeviceRecord;
import com.mibelor.device.Cj1000Device;
import com.mibelor.device.Cj1000bDevice;
import com.mibelor.device.Cj200cDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part for the three device classes and calls each of their methods once, against
 * the stand-ins from stubs/ for the device service app: mvn -B test -Dtest=DeviceExample
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceExample {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Puts a service behind an action, as Android would find it for the device classes' intents. */
	public static void serve(Application app, String action, IBinder service) {
		// Robolectric answers a bindService call for an intent equal to new Intent(action) with
		// this binder. The component name reuses the action as its class name and only labels the
		// connection. The connection callback still waits on the main looper, which is why callers
		// idle it afterwards.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action), new ComponentName(app, action), service);
	}

	private static void show(String call, Object answer) {
		System.out.println("  " + call + " -> " + answer);
	}

	@Test
	public void run() throws RemoteException {
		DeviceRecord cj1000Record = sampleDevice("11:00");
		DeviceRecord cj1000bRecord = sampleDevice("1B:00");
		DeviceRecord cj200cRecord = sampleDevice("2C:00");
		// These come before the devices are built, because building a device is what asks for its
		// bind.
		serve(app, "com.mibelor.Cj1000RemoteService", new Cj1000RemoteService(cj1000Record));
		serve(app, "com.mibelor.Cj1000bRemoteService", new Cj1000bRemoteService(cj1000bRecord));
		serve(app, "com.mibelor.Cj200cRemoteService", new Cj200cRemoteService(cj200cRecord));
		Cj1000Device cj1000 = new Cj1000Device(app);
		Cj1000bDevice cj1000b = new Cj1000bDevice(app);
		Cj200cDevice cj200c = new Cj200cDevice(app);
		// Runs the queued connection callbacks; until this runs, all three bind flags are false.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cj1000.bindComplete && cj1000b.isBindComplete() && cj200c.bindComplete);

		System.out.println("Cj1000Device");
		show("searchDev", cj1000.searchDev());
		// The answer is the string true or false; 11:00 is in cj1000Record's range, so this gives
		// true.
		show("connectBlueteeth", cj1000.connectBlueteeth("11:00"));
		show("getConnectFlag", cj1000.getConnectFlag());
		show("printData", cj1000.printData("receipt 12.50"));
		show("getPin", cj1000.getPin());
		show("readMagCard", cj1000.readMagCard());
		show("readIcCard(1)", cj1000.readIcCard(1));
		show("readIdCard", cj1000.readIdCard());
		cj1000.disConnectBlueteeth();
		show("disConnectBlueteeth, getConnectFlag", cj1000.getConnectFlag());

		System.out.println("Cj1000bDevice");
		show("searchDev", cj1000b.searchDev());
		show("connectBlueteeth", cj1000b.connectBlueteeth("1B:00"));
		show("getConnectFlag", cj1000b.getConnectFlag());
		cj1000b.printData("receipt 7.20");
		show("getPin", cj1000b.getPin());
		show("getPinBlock", cj1000b.getPinBlock("6222021234567890"));
		show("getPinBlockDouble", cj1000b.getPinBlockDouble("6222021234567890"));
		// Stores both keys on the record and answers loaded 1122334455667788 8877665544332211. The
		// next two calls read the stored primary key, so they must come after this one.
		show("initEpinpad", cj1000b.initEpinpad("1122334455667788", "8877665544332211"));
		show("getMackey", cj1000b.getMackey("0102030405060708"));
		show("getPinKey", cj1000b.getPinKey("0807060504030201"));
		show("readMagCard", cj1000b.readMagCard());
		show("readIcCard(2)", cj1000b.readIcCard(2));
		// The answer is the IC text and the type, then the AID list, tag list and data, separated
		// by spaces: IC 6222029876543210 2 A0000003330101 9F26,9F27 000000001000.
		show("readIcCardArqc", cj1000b.readIcCardArqc(2, "A0000003330101", "9F26,9F27", "000000001000"));
		show("readIdCard", cj1000b.readIdCard());
		show("registFinger", cj1000b.registFinger());
		show("readFinger", cj1000b.readFinger());
		cj1000b.disConnectBlueteeth();
		show("disConnectBlueteeth, getConnectFlag", cj1000b.getConnectFlag());

		System.out.println("Cj200cDevice");
		show("searchDev", cj200c.searchDev());
		show("connectBlueteeth", cj200c.connectBlueteeth("2C:00"));
		show("getConnectFlag", cj200c.getConnectFlag());
		show("readIdCard", cj200c.readIdCard());
		show("readFingerPrinter", cj200c.readFingerPrinter());
		cj200c.disConnectBlueteeth();
		show("disConnectBlueteeth, getConnectFlag", cj200c.getConnectFlag());

		// Each service appends printData arguments to its own record, so this shows [receipt
		// 12.50] [receipt 7.20].
		show("printers received", cj1000Record.printed + " " + cj1000bRecord.printed);
		cj1000.unbindService(app);
		cj1000b.unbindService(app);
		cj200c.unbindService(app);
		show("unbindService, bound connections", shadowOf(app).getBoundServiceConnections().size());
	}

	/** A device with one address in range and a sample PIN, cards and finger put on it. */
	public static DeviceRecord sampleDevice(String address) {
		// 99:99 is in range on every sample record, so searchDev gives, for example, 11:00,99:99,
		// and connecting to 99:99 also succeeds.
		DeviceRecord device = new DeviceRecord(address, "99:99");
		device.pin = "246810";
		device.magStripe = "6222021234567890=2712";
		device.icCard = "IC 6222029876543210";
		device.idCard = "ID 110101199001011234";
		device.finger = "right thumb";
		return device;
	}
}
