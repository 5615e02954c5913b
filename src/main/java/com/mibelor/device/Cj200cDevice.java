/*
 * Binds to a remote service for Bluetooth device handling, ID card reading and fingerprint
 * reading, then forwards each request through the binder proxy. The constructor only binds and
 * does not start the service, so the service's lifetime follows the binding. Each remote method
 * catches RemoteException and returns the string "remoteConnnectError", or false for
 * disconnecting. Callers must therefore compare results against that string, and must wait for
 * bindComplete to be true before calling.
 */
package com.mibelor.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mibelor.aidl.ICj200cService;

public class Cj200cDevice{
	private ServiceConnection cj200cServiceConnection = new Cj200cServiceConnection();
	private ICj200cService cj200cService;
	
	boolean test=true;
	/**
	 * Written by the connection callbacks and by unbindService. Callers poll it because every
	 * method dereferences the proxy without a null check.
	 */
	public boolean bindComplete=false;
	/**
	 * Cj200cDevice初始化，绑定远程服务
	 */
	public Cj200cDevice(Context context){
		try {
			Log.i("bindService","start");
			Log.i("ThreadTest",Thread.currentThread().getId()+";bindservice start");
			
			// Asynchronous: bindComplete turns true only when onServiceConnected runs later.
			context.bindService(new Intent("com.mibelor.Cj200cRemoteService"), cj200cServiceConnection, Context.BIND_AUTO_CREATE);
			Log.i("bindService","end");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("bindService","error");
		}
	}

	/**
	 * Releases the binding; call it with the same context before that context is destroyed.
	 */
	public void unbindService(Context context){
		// With no explicit start, the service may be destroyed once its last client unbinds.
		context.unbindService(cj200cServiceConnection);
		bindComplete=false;
	}
	
	private class Cj200cServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName className, IBinder service) {
        	cj200cService =ICj200cService.Stub.asInterface(service);
        	bindComplete=true;
        }

        public void onServiceDisconnected(ComponentName className) {
        	cj200cService = null;
        	bindComplete=false;
        }

    };

    /**
     * 获取蓝牙设备连接状态
     */
    public String getConnectFlag(){
    	try {
			return cj200cService.getConnectFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
			// The sentinel is spelled exactly as shown and is shared by every string-returning
			// method, so callers must match it character for character.
			return "remoteConnnectError";
		}
    }
	public String searchDev(){
		try {
			return cj200cService.searchDev();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	public String connectBlueteeth(String address){
		try {
			return cj200cService.connectBlueteeth(address);
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	/**
	 * Returns false when the remote call failed, so the device may still be connected.
	 */
	public boolean disConnectBlueteeth(){
		try {
			cj200cService.disConnectBlueteeth();
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public String readIdCard() {
		try {
			return cj200cService.readIdCard();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	public String readFingerPrinter() {
		try {
			return cj200cService.readFingerPrinter();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}

}
