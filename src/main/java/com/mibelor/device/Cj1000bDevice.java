/*
 * Connects to a remote device service over AIDL and forwards card, PIN, key, printing, Bluetooth
 * and fingerprint requests to it. The constructor starts the service, waits one second, then
 * binds; the inner connection stores the binder proxy and sets bindComplete when the system
 * reports the connection. Every device method is a direct pass-through that lets RemoteException
 * reach the caller. The required order is: construct, wait until isBindComplete returns true, call
 * device methods, then unbindService with the same context.
 */
package com.mibelor.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mibelor.aidl.ICj1000bDeviceService;

public class Cj1000bDevice{
	/**
	 * Each instance owns one connection object; unbindService must receive this same object, so it
	 * must not be replaced after binding.
	 */
	private ServiceConnection cj1000bServiceConnection = new Cj1000bServiceConnection();
	/**
	 * cj1000b DeviceService接口
	 */
	private ICj1000bDeviceService cj1000bDeviceService;
	
	boolean test=true;
	/**
	 * Read through isBindComplete. It is true only between onServiceConnected and either
	 * onServiceDisconnected or unbindService. unbindService does not clear the proxy field, so
	 * this flag is what tells whether the binding is live.
	 */
	private boolean bindComplete=false;
	public boolean isBindComplete(){
		return bindComplete;
	}
	/**
	 * Cj1000bDevice初始化，启动并绑定远程服务
	 */
	public Cj1000bDevice(Context context){
		try {
			// The service is started explicitly as well as bound, so it keeps running after
			// unbindService until something stops it.
			context.startService(new Intent("com.mibelor.Cj1000bRemoteService"));
			// Blocks the calling thread for one second between starting and binding. If the
			// constructor runs on the main thread, the UI stalls for that time.
			Thread.sleep(1000);
			Log.i("bindService","start");
			Log.i("ThreadTest",Thread.currentThread().getId()+";bindservice start");
			
			// bindService returns at once. The connection arrives later through the callback, so
			// bindComplete is still false when the constructor returns.
			context.bindService(new Intent("com.mibelor.Cj1000bRemoteService"), cj1000bServiceConnection, Context.BIND_AUTO_CREATE);
			Log.i("bindService","end");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("bindService","error");
		}
	}

	/**
	 * Releases the binding; call it with the same context before that context is destroyed. The
	 * started service keeps running.
	 */
	public void unbindService(Context context){
		context.unbindService(cj1000bServiceConnection);
		bindComplete=false;
	}
	
	private class Cj1000bServiceConnection implements ServiceConnection {

		public void onServiceConnected(ComponentName className, IBinder service) {
        	cj1000bDeviceService =ICj1000bDeviceService.Stub.asInterface(service);
        	bindComplete=true;
        }

        /**
         * Runs when the service process goes away. Clearing the proxy makes later calls throw
         * NullPointerException until the system reconnects and onServiceConnected runs again.
         */
        public void onServiceDisconnected(ComponentName className) {
        	cj1000bDeviceService = null;
        	bindComplete=false;
        }

    };

    /**
     * 获取蓝牙设备连接状态
     * @throws RemoteException 
     */
    public String getConnectFlag() throws RemoteException{
		// This and every method below need bindComplete to be true; before the first connection
		// the proxy is null and the call throws NullPointerException.
		return cj1000bDeviceService.getConnectFlag();
    }
    
    /**
     * 打印
     * @param data 打印的数据
     * @throws RemoteException 
     */
    public void printData(String data) throws RemoteException{
    	cj1000bDeviceService.printData(data);
    	
    }
    
    /**
     * 搜索蓝牙设备
     * @throws RemoteException 
     */
	public String searchDev() throws RemoteException{
		return cj1000bDeviceService.searchDev();
	}
	
	/**
	 * 连接一个蓝牙设备
	 * @param address 需要连接的蓝牙设备的地址
	 * @throws RemoteException 
	 */
	public String connectBlueteeth(String address) throws RemoteException{
		return cj1000bDeviceService.connectBlueteeth(address);
	}
	
	/**
	 * 断开当前连接的蓝牙设备
	 * @throws RemoteException 
	 */
	public void disConnectBlueteeth() throws RemoteException{
		cj1000bDeviceService.disConnectBlueteeth();

	}
	
	/**
	 * 获取密码
	 * @return 密码
	 * @throws RemoteException 
	 */
	public String getPin() throws RemoteException{
		return cj1000bDeviceService.getPin();
	}	
	public String getPinBlock(String cardNo) throws RemoteException{
		return cj1000bDeviceService.getPinBlock(cardNo);
	}
	
	public String getPinBlockDouble(String cardNo) throws RemoteException{
		return cj1000bDeviceService.getPinBlockDouble(cardNo);
	}
	/**
	 * @param primaryKey 主密钥
	 * @param workKey 工作密钥
	 * @throws RemoteException
	 */
	public String initEpinpad(String primaryKey,String workKey) throws RemoteException{
		return cj1000bDeviceService.initEpinpad(primaryKey, workKey);
	}
	
	/**
	 * 获取mac
	 * @param workKey 工作密钥
	 * @throws RemoteException 
	 */
	public String getMackey(String workKey) throws RemoteException{
		return cj1000bDeviceService.getMackey(workKey);
	}
	
	/**
	 * 获取PinKey
	 * @param workKey 工作密钥
	 * @throws RemoteException 
	 */
	public String getPinKey(String workKey) throws RemoteException{
		// The Java name getPinKey forwards to the service method getPinkey.
		return cj1000bDeviceService.getPinkey(workKey);
	}
	
	/**
	 * 读取磁条卡信息
	 * @throws RemoteException 
	 */
	public String readMagCard() throws RemoteException{
		return cj1000bDeviceService.readMagCard();
	}
	
	/**
	 * 读取IC卡
	 * @param icCardType IC卡类型
	 * @throws RemoteException 
	 */
	public String readIcCard(int icCardType) throws RemoteException{			
         	return cj1000bDeviceService.readIcCard(icCardType);
	}
	
	public String readIcCardArqc(int type,String AIDList,String tagList,String txData) throws RemoteException{			
     	// Arguments are passed by position, so their order here must match the service method's
     	// signature.
     	return cj1000bDeviceService.readICCardARQC(type,AIDList,tagList,txData);
	}
	
	/**
	 * 读取身份证信息
	 * @throws RemoteException 
	 */
	public String readIdCard() throws RemoteException {
		return cj1000bDeviceService.readIdCard();
	}
	
	public String readFinger() throws RemoteException{
		return cj1000bDeviceService.readFinger();
	}

	public String registFinger() throws RemoteException{
		return cj1000bDeviceService.registFinger();
	}
}
