package com.mibelor.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mibelor.aidl.ICj1000DeviceService;

/**
 * Cj1000设备调用接口
 */
public class Cj1000Device{
	/**
	 * A fresh instance per object; the service reports connect and disconnect through it, and
	 * those two callbacks, and unbindService for bindComplete, are the only writers of the two.
	 */
	private ServiceConnection cj1000ServiceConnection = new Cj1000ServiceConnection();
	/**
	 * cj1000 DeviceService接口
	 */
	private ICj1000DeviceService cj1000DeviceService;
	
	boolean test=true;
	/**
	 * Check this before calling any device method. Until onServiceConnected runs, the service
	 * field is null and calls fail with NullPointerException, which none of the methods catch.
	 */
	public boolean bindComplete=false;
	/**
	 * Cj1000Device初始化，绑定远程服务
	 */
	public Cj1000Device(Context context){
		try {
			Log.i("bindService","start");
			Log.i("ThreadTest",Thread.currentThread().getId()+";bindservice start");
			
			// Binding is asynchronous, so the service is not usable when the constructor returns.
			// If an exception is thrown, it is only logged and the object stays unbound.
			context.bindService(new Intent("com.mibelor.Cj1000RemoteService"), cj1000ServiceConnection, Context.BIND_AUTO_CREATE);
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
		context.unbindService(cj1000ServiceConnection);
		bindComplete=false;
	}
	
	private class Cj1000ServiceConnection implements ServiceConnection {

        public void onServiceConnected(ComponentName className, IBinder service) {
        	cj1000DeviceService =ICj1000DeviceService.Stub.asInterface(service);
        	bindComplete=true;
        }

        public void onServiceDisconnected(ComponentName className) {
        	// Runs when the service process goes away. The binding itself remains, so
        	// onServiceConnected can run again and restore both fields.
        	cj1000DeviceService = null;
        	bindComplete=false;
        }

    };

    /**
     * 获取蓝牙设备连接状态
     */
    public String getConnectFlag(){
    	// On a remote failure this returns the string "remoteConnnectError", spelled exactly so,
    	// instead of throwing; the other String methods do the same, except getPin.
    	try {
			return cj1000DeviceService.getConnectFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
    }
    
    /**
     * 打印
     * @param data 打印的数据
     * @return false when the remote call failed and nothing was printed
     */
    public boolean printData(String data){
    	try {
			cj1000DeviceService.printData(data);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * 搜索蓝牙设备
     */
	public String searchDev(){
		try {
			return cj1000DeviceService.searchDev();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	
	/**
	 * 连接一个蓝牙设备
	 * @param address 需要连接的蓝牙设备的地址
	 */
	public String connectBlueteeth(String address){
		try {
			return cj1000DeviceService.connectBlueteeth(address);
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	
	/**
	 * 断开当前连接的蓝牙设备
	 * @return false when the remote call failed
	 */
	public boolean disConnectBlueteeth(){
		try {
			cj1000DeviceService.disConnectBlueteeth();
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 获取密码
	 * @return 密码，远程调用失败时为null
	 */
	public String getPin(){
		try {
			return cj1000DeviceService.getPin();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 读取磁条卡信息
	 */
	public String readMagCard(){
		try {
			return cj1000DeviceService.readMagCard();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	
	/**
	 * 读取IC卡
	 * @param icCardType IC卡类型
	 */
	public String readIcCard(int icCardType){
		try {
			return cj1000DeviceService.readIcCard(icCardType);
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}
	
	/**
	 * 读取身份证信息
	 */
	public String readIdCard() {
		try {
			return cj1000DeviceService.readIdCard();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "remoteConnnectError";
		}
	}

}
