/*
 * Reads device facts through static methods: free memory from ActivityManager, total memory from
 * the first line of /proc/meminfo, and an identifier made by MD5-hashing a string that joins the
 * telephony device id, thirteen digits derived from Build field lengths, the Wi-Fi MAC address and
 * the Bluetooth address. Memory figures are turned into readable size strings by
 * Formatter.formatFileSize; the identifier is 32 uppercase hex chars.
 */
package com.android.mmj.util;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {

	public static String getAvailableMemory(final Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is in bytes, as formatFileSize expects.
		return Formatter.formatFileSize(context, memoryInfo.availMem);
	}

	public static String getTotalMemory(final Context context) {
		long total = 0;
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String firstLine;
		String[] fields;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(fileReader, 8192);
			firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小
			
			// A line like "MemTotal:  2048000 kB" splits on runs of whitespace into "MemTotal:",
			// "2048000" and "kB", so fields[1] is the size in kB.
			fields = firstLine.split("\\s+");
			for (String num : fields) {
				Log.i(firstLine, num + "\t");
			}

			// Multiplying by 1024L switches to long arithmetic, so the byte count cannot overflow
			// int.
			total = Integer.valueOf(fields[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			reader.close();

		} catch (IOException e) {
		}
		// If the file cannot be read, total is still 0 and a formatted zero size is returned.
		return Formatter.formatFileSize(context, total);
	}

	/**
	 * <strong>获取设备唯一串号</strong><br/>
	 * <p>
	 * 此方法通过<br/>
	 * {@link TelephonyManager#getDeviceId()}<br/>
	 * {@link WifiManager#getConnectionInfo()}<br/>
	 * {@link WifiInfo#getMacAddress()}<br/>
	 * {@link BluetoothAdapter#getAddress()}<br/>
	 * {@link Build Builds.BOARD、BRAND、CPU_ABI、DEVICE、DISPLAY、HOST、ID、MANUFACTURER、MODEL、PRODUCT、TAGS、TYPE、USER}<br/>
	 * 等信息计算、MD5加密运算出32位字符串。
	 * <p>
	 * 
	 * @param context
	 * @return 以上相关信息生成的MD5串（大写）作为设备串号
	 */
	public static String getDeviceFingerprint(final Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String serial = tm.getDeviceId();
		// "35" followed by each field's length mod 10, thirteen fields in all, 15 chars; a BRAND
		// six chars long contributes "6".
		String buildDigits = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13
																			// digits

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		
		String macAddress = wifiInfo.getMacAddress();

		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		String bluetoothAddress = btAdapter == null ? null : btAdapter.getAddress();

		// Any null part is joined as the text "null", so a device without Bluetooth still gets a
		// stable identifier.
		String deviceId = serial + "_" + buildDigits + "_" + macAddress + "_" + bluetoothAddress;
		
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5"); // 获取MD5算法
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Passing the char count as the byte length matches the byte array only when every char
		// encodes to one byte, as for ASCII.
		md5.update(deviceId.getBytes(), 0, deviceId.length());
		byte[] digest = md5.digest();
		String fingerprint = new String();
		for (int i = 0; i < digest.length; i++) {
			int value = digest[i] & 0xFF;
			// One-digit values are zero-padded so each byte yields exactly two hex digits before
			// uppercasing.
			if (value <= 0xF) {
				fingerprint = fingerprint + "0";
			}
			fingerprint = fingerprint + Integer.toHexString(value);
		}
		
		return fingerprint.toUpperCase();
	}
}
