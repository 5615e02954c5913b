/*
 * Checks the three device classes against the service classes through the same Robolectric binding
 * that DeviceExample uses. JUnit makes a new instance per test, so each test gets fresh records,
 * services and devices. Most tests call bind, which registers, constructs and idles before any
 * device call. The records are public and shared with the services, so tests change a record
 * between calls and read what a call left on it.
 */
package com.mibelor.device;

import static com.mibelor.example.DeviceExample.sampleDevice;
import static com.mibelor.example.DeviceExample.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.mibelor.Cj1000RemoteService;
import com.mibelor.Cj1000bRemoteService;
import com.mibelor.Cj200cRemoteService;
import com.mibelor.DeviceRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The first addresses differ, so a device that connects to another record's address gets
	 * false.
	 */
	private final DeviceRecord cj1000Record = sampleDevice("A1"), cj1000bRecord = sampleDevice("B1"), cj200cRecord = sampleDevice("C1");
	private final List<IBinder> services = Arrays.asList(new Cj1000RemoteService(cj1000Record),
			new Cj1000bRemoteService(cj1000bRecord), new Cj200cRemoteService(cj200cRecord));
	private Cj1000Device cj1000;
	private Cj1000bDevice cj1000b;
	private Cj200cDevice cj200c;

	/**
	 * Stops short of idling the looper, so a caller can see the bind flags before the connection
	 * callbacks run.
	 */
	private void create(List<IBinder> services) {
		serve(app, "com.mibelor.Cj1000RemoteService", services.get(0));
		serve(app, "com.mibelor.Cj1000bRemoteService", services.get(1));
		serve(app, "com.mibelor.Cj200cRemoteService", services.get(2));
		cj1000 = new Cj1000Device(app);
		cj1000b = new Cj1000bDevice(app);
		cj200c = new Cj200cDevice(app);
	}

	private void bind() {
		create(services);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<Boolean> bound() {
		return Arrays.asList(cj1000.bindComplete, cj1000b.isBindComplete(), cj200c.bindComplete);
	}

	@Test
	public void bindsAndRebindsAfterTheServiceGoesAway() {
		create(services);
		assertEquals(Arrays.asList(false, false, false), bound());
		// Robolectric records the three bound intents as started too, and then Cj1000bDevice's own start.
		assertEquals(4, shadowOf(app).getAllStartedServices().size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(true, true, true), bound());
		// The loop below hands connection i the binder services.get(i), following the order in
		// which create built the devices.
		List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
		for (ServiceConnection connection : connections) {
			// Calling the callbacks directly imitates the service going away; a null component
			// name is enough for the flags to drop back to false.
			connection.onServiceDisconnected(null);
		}
		assertEquals(Arrays.asList(false, false, false), bound());
		for (int i = 0; i < 3; i++) {
			connections.get(i).onServiceConnected(null, services.get(i));
		}
		assertEquals(Arrays.asList(true, true, true), bound());
	}

	@Test
	public void bluetooth() throws RemoteException {
		bind();
		assertEquals("A1,99:99", cj1000.searchDev());
		// B1 is not in cj1000Record's range, so connected stays unset and the answer is the string
		// false.
		assertEquals("false", cj1000.connectBlueteeth("B1"));
		assertEquals("true", cj1000.connectBlueteeth("A1"));
		assertEquals("connected A1", cj1000.getConnectFlag());
		cj1000.disConnectBlueteeth();
		assertEquals("disconnected", cj1000.getConnectFlag());

		assertEquals("B1,99:99", cj1000b.searchDev());
		assertEquals("false", cj1000b.connectBlueteeth("A1"));
		assertEquals("true", cj1000b.connectBlueteeth("B1"));
		assertEquals("connected B1", cj1000b.getConnectFlag());
		cj1000b.disConnectBlueteeth();
		assertEquals("disconnected", cj1000b.getConnectFlag());

		assertEquals("C1,99:99", cj200c.searchDev());
		assertEquals("false", cj200c.connectBlueteeth("A1"));
		assertEquals("true", cj200c.connectBlueteeth("C1"));
		assertEquals("connected C1", cj200c.getConnectFlag());
		cj200c.disConnectBlueteeth();
		assertEquals("disconnected", cj200c.getConnectFlag());
	}

	@Test
	public void printing() throws RemoteException {
		bind();
		cj1000.printData("ticket 1");
		cj1000b.printData("ticket 2");
		assertEquals(Collections.singletonList("ticket 1"), cj1000Record.printed);
		assertEquals(Collections.singletonList("ticket 2"), cj1000bRecord.printed);
	}

	@Test
	public void pin() throws RemoteException {
		bind();
		// Changing the record after binding still changes the answer, because the service reads
		// the PIN on each call.
		cj1000Record.pin = "1111";
		assertEquals("1111", cj1000.getPin());
		assertEquals("246810", cj1000b.getPin());
		assertEquals("pinblock 246810 6222", cj1000b.getPinBlock("6222"));
		assertEquals("pinblock-double 246810 6222", cj1000b.getPinBlockDouble("6222"));
	}

	@Test
	public void pinPadKeys() throws RemoteException {
		bind();
		assertEquals("loaded P W", cj1000b.initEpinpad("P", "W"));
		assertEquals("W", cj1000bRecord.workKey);
		// Both key answers use the primary key P stored by initEpinpad above, so they depend on
		// that call coming first.
		assertEquals("mackey P M", cj1000b.getMackey("M"));
		assertEquals("pinkey P K", cj1000b.getPinKey("K"));
	}

	@Test
	public void cards() throws RemoteException {
		bind();
		cj1000Record.magStripe = "stripe";
		assertEquals("stripe", cj1000.readMagCard());
		// The IC answer is the record's IC text, a space, and the card type.
		assertEquals("IC 6222029876543210 1", cj1000.readIcCard(1));
		assertEquals("ID 110101199001011234", cj1000.readIdCard());
		cj1000bRecord.icCard = "IC";
		assertEquals("6222021234567890=2712", cj1000b.readMagCard());
		assertEquals("IC 2", cj1000b.readIcCard(2));
		assertEquals("IC 3 aid tags data", cj1000b.readIcCardArqc(3, "aid", "tags", "data"));
		assertEquals("ID 110101199001011234", cj1000b.readIdCard());
		cj200cRecord.idCard = "ID";
		assertEquals("ID", cj200c.readIdCard());
	}

	@Test
	public void fingerprints() throws RemoteException {
		bind();
		cj1000bRecord.finger = "left index";
		// Registering copies the record's current finger into registeredFinger.
		assertEquals("registered left index", cj1000b.registFinger());
		assertEquals("left index", cj1000bRecord.registeredFinger);
		assertEquals("left index", cj1000b.readFinger());
		assertEquals(cj200cRecord.finger, cj200c.readFingerPrinter());
	}

	@Test
	public void failingServiceGivesErrorAnswersOrThrows() {
		// Every transaction on this binder fails with DeadObjectException, a RemoteException
		// subclass, so each remote call from the three devices fails.
		IBinder dead = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				throw new DeadObjectException();
			}
		};
		create(Arrays.asList(dead, dead, dead));
		shadowOf(Looper.getMainLooper()).idle();
		String error = "remoteConnnectError";
		// For these calls, Cj1000Device and Cj200cDevice turn the failure into the string
		// remoteConnnectError instead of throwing.
		assertEquals(Collections.nCopies(6, error), Arrays.asList(cj1000.getConnectFlag(), cj1000.searchDev(),
				cj1000.connectBlueteeth("A1"), cj1000.readMagCard(), cj1000.readIcCard(1), cj1000.readIdCard()));
		// getPin is the exception to that and gives null on failure.
		assertNull(cj1000.getPin());
		// These two calls are expected to return without throwing even though the service fails.
		cj1000.printData("lost");
		cj1000.disConnectBlueteeth();
		assertEquals(Collections.nCopies(5, error), Arrays.asList(cj200c.getConnectFlag(), cj200c.searchDev(),
				cj200c.connectBlueteeth("C1"), cj200c.readIdCard(), cj200c.readFingerPrinter()));
		cj200c.disConnectBlueteeth();
		// Cj1000bDevice lets the RemoteException reach the caller, so code that uses it has to
		// catch it.
		assertThrows(RemoteException.class, () -> cj1000b.getConnectFlag());
		assertThrows(RemoteException.class, () -> cj1000b.printData("lost"));
	}
}
