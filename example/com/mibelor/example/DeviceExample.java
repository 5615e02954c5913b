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

	private void serve(String action, IBinder service) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action), new ComponentName(app, action), service);
	}

	private static void show(String call, Object answer) {
		System.out.println(call + " -> " + answer);
	}

	@Test
	public void run() throws RemoteException {
		DeviceRecord cj1000Record = sampleDevice("AA:00:00:00:10:00");
		DeviceRecord cj1000bRecord = sampleDevice("AA:00:00:00:10:0B");
		DeviceRecord cj200cRecord = sampleDevice("AA:00:00:00:20:0C");
		serve("com.mibelor.Cj1000RemoteService", new Cj1000RemoteService(cj1000Record));
		serve("com.mibelor.Cj1000bRemoteService", new Cj1000bRemoteService(cj1000bRecord));
		serve("com.mibelor.Cj200cRemoteService", new Cj200cRemoteService(cj200cRecord));
		Cj1000Device cj1000 = new Cj1000Device(app);
		Cj1000bDevice cj1000b = new Cj1000bDevice(app);
		Cj200cDevice cj200c = new Cj200cDevice(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cj1000.bindComplete && cj1000b.isBindComplete() && cj200c.bindComplete);

		show("Cj1000Device.searchDev", cj1000.searchDev());
		show("Cj1000Device.connectBlueteeth", cj1000.connectBlueteeth("AA:00:00:00:10:00"));
		show("Cj1000Device.getConnectFlag", cj1000.getConnectFlag());
		cj1000.printData("CJ1000 receipt: 12.50");
		show("Cj1000Device.getPin", cj1000.getPin());
		show("Cj1000Device.readMagCard", cj1000.readMagCard());
		show("Cj1000Device.readIcCard(1)", cj1000.readIcCard(1));
		show("Cj1000Device.readIdCard", cj1000.readIdCard());
		cj1000.disConnectBlueteeth();
		show("Cj1000Device.disConnectBlueteeth, then getConnectFlag", cj1000.getConnectFlag());

		show("Cj1000bDevice.searchDev", cj1000b.searchDev());
		show("Cj1000bDevice.connectBlueteeth", cj1000b.connectBlueteeth("AA:00:00:00:10:0B"));
		show("Cj1000bDevice.getConnectFlag", cj1000b.getConnectFlag());
		cj1000b.printData("CJ1000B receipt: 7.20");
		show("Cj1000bDevice.getPin", cj1000b.getPin());
		show("Cj1000bDevice.getPinBlock", cj1000b.getPinBlock("6222021234567890"));
		show("Cj1000bDevice.getPinBlockDouble", cj1000b.getPinBlockDouble("6222021234567890"));
		show("Cj1000bDevice.initEpinpad", cj1000b.initEpinpad("11223344556677881122334455667788", "8877665544332211"));
		show("Cj1000bDevice.getMackey", cj1000b.getMackey("0102030405060708"));
		show("Cj1000bDevice.getPinKey", cj1000b.getPinKey("0807060504030201"));
		show("Cj1000bDevice.readMagCard", cj1000b.readMagCard());
		show("Cj1000bDevice.readIcCard(2)", cj1000b.readIcCard(2));
		show("Cj1000bDevice.readIcCardArqc", cj1000b.readIcCardArqc(2, "A000000333010101", "9F26,9F27", "000000001000"));
		show("Cj1000bDevice.readIdCard", cj1000b.readIdCard());
		show("Cj1000bDevice.registFinger", cj1000b.registFinger());
		show("Cj1000bDevice.readFinger", cj1000b.readFinger());
		cj1000b.disConnectBlueteeth();
		show("Cj1000bDevice.disConnectBlueteeth, then getConnectFlag", cj1000b.getConnectFlag());

		show("Cj200cDevice.searchDev", cj200c.searchDev());
		show("Cj200cDevice.connectBlueteeth", cj200c.connectBlueteeth("AA:00:00:00:20:0C"));
		show("Cj200cDevice.getConnectFlag", cj200c.getConnectFlag());
		show("Cj200cDevice.readIdCard", cj200c.readIdCard());
		show("Cj200cDevice.readFingerPrinter", cj200c.readFingerPrinter());
		cj200c.disConnectBlueteeth();
		show("Cj200cDevice.disConnectBlueteeth, then getConnectFlag", cj200c.getConnectFlag());

		show("CJ1000 printer received", cj1000Record.printed);
		show("CJ1000B printer received", cj1000bRecord.printed);
	}

	/** A device with one address in range and a sample PIN, cards and finger put on it. */
	private static DeviceRecord sampleDevice(String address) {
		DeviceRecord device = new DeviceRecord(address, "AA:00:00:00:99:99");
		device.pin = "246810";
		device.magStripe = "6222021234567890=2712101";
		device.icCard = "IC 6222029876543210";
		device.idCard = "ID 110101199001011234 Zhang San";
		device.finger = "right thumb";
		return device;
	}
}
