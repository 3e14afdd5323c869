/*
 * Delivers an Intent to a BroadcastReceiver class in the app's own package, and checks the app's
 * manifest and the network state. sendToReceiver builds an explicit intent carrying the caller's
 * extras and first sends it guarded by a permission derived from the package name. If that send
 * throws SecurityException, it falls back to broadcastToReceivers, which uses queryReceivers to
 * find matching receivers and sends one explicit copy to each. areReceiversDeclared checks each
 * class against the manifest through isReceiverDeclared, and isNetworkAvailable classifies the
 * active connection.
 */
package cn.zensaro.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.zensaro.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class BroadcastHelper {
	/**
	 * Log prefix and message fragments indexed by every method here; entry 8 is the prefix of
	 * every log call. It is assigned once, at the end of the static initializer.
	 */
	private static final String[] strings;
	/**
	 * Returns the class names of receivers the package manager resolves for the intent. The list
	 * is empty, never null, when nothing matches or the lookup throws, because every exception is
	 * swallowed.
	 */
	private static List<String> queryReceivers(Context context, Intent intent) {
		ArrayList receiverList = new ArrayList();

		try {
			List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
			PackageManager manager = context.getPackageManager();

			for (ResolveInfo resolveInfo : receivers)
				if (resolveInfo.activityInfo != null) {
					String cls = resolveInfo.activityInfo.name;
					if (!TextUtils.isEmpty(cls)) {
						boolean permGranted = true;
						String perm = null;
						if (!TextUtils.isEmpty(perm)) {
							permGranted = manager.checkPermission(perm, resolveInfo.activityInfo.packageName)==0;
						}

						if (permGranted)
							receiverList.add(cls);
					}
				}
		} catch (Exception e) {
		}

		return receiverList;
	}

	/**
	 * Sends a separate explicit copy of the intent to every receiver class found for it. noticeId
	 * names the extra whose value is echoed in the log; sendToReceiver passes its exKey, so the
	 * log shows exValue. A failure for one receiver is logged and does not stop the rest.
	 */
	private static void broadcastToReceivers(Context context, Intent intent, String noticeId) {
		String appKey = intent.getStringExtra(noticeId);
		List<String> receiverClsList = queryReceivers(context, intent);
		if (!receiverClsList.isEmpty()) {
			for (String cls : receiverClsList) {
				try {
					// Each receiver gets its own clone. The action is cleared and the component is
					// pinned to the class under this app's package name, not the resolved
					// receiver's, so the copy is sent explicitly.
					Intent copy = (Intent) intent.clone();
					copy.setAction(null);
					copy.setComponent(new ComponentName(context.getPackageName(), cls));
					Logger.debug(strings[8], new StringBuilder(strings[12]).append(cls).append(strings[13]).append(intent).toString());
					if (TextUtils.isEmpty(null)) {
						context.sendBroadcast(copy);
					} else {
						context.sendBroadcast(copy, null);
					}
				} catch (Exception e) {
					Logger.notice(strings[8], new StringBuilder(strings[15]).append(e.getMessage()).append(strings[11]).append(appKey).toString());
				}
			}
		} else {
			// No receiver resolved: nothing is sent and only a notice is logged.
			Logger.notice(strings[8], new StringBuilder(strings[14]).append(appKey).toString());
		}
	}

	/**
	 * Puts exValue under exKey, and exKey2 under a fixed table key, into the caller's Bundle,
	 * which is therefore modified, then broadcasts it to clazz. With null extras nothing is sent
	 * and only a trace is logged.
	 */
	public static void sendToReceiver(Context context, Class clazz, String exKey, String exValue, Bundle extras, String exKey2) {
		if (extras == null) {
			Logger.trace(strings[8], strings[18]);
		} else {
			// Records pid, uid, thread id, thread and the extras before the two keys are added.
			StringBuilder message = new StringBuilder(strings[24]);
			message.append(Process.myPid()).append(strings[21]).append(Process.myUid())
					.append(strings[20]).append(Process.myTid()).append(strings[17])
					.append(Thread.currentThread().toString()).append(strings[22])
					.append(extras);
			Logger.debug(strings[8], message.toString());
			Intent intent = new Intent(context, clazz);
			extras.putString(exKey, exValue);
			extras.putString(strings[23], exKey2);
			intent.putExtras(extras);
			String pkgName = context.getPackageName();
			// The package name is added as a category on top of the explicit component.
			intent.addCategory(pkgName);

			try {
				// The permission name is a table format string filled with the package name. If
				// the send throws SecurityException, the fallback resends to each resolved
				// receiver without requiring a permission.
				String perm = String.format(strings[19], pkgName);
				context.sendBroadcast(intent, perm);
			} catch (SecurityException e) {
				Logger.trace(strings[8], strings[25]);
				broadcastToReceivers(context, intent, exKey);
			}

		}
	}

	/**
	 * Returns true only for a connected active network that is Wi-Fi, or mobile with a subtype
	 * from the faster group below, or mobile with an unlisted subtype whose name matches one of
	 * three table strings, ignoring case. Anything else, including no active or connected network,
	 * gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(strings[3]);
		NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			int type = networkInfo.getType();
			int subType = networkInfo.getSubtype();
			String typeName = networkInfo.getSubtypeName();
			Logger.info(strings[8], new StringBuilder(strings[2]).append(type).append(strings[7])
					.append(subType).append(strings[0]).append(typeName).toString());

			if(type == ConnectivityManager.TYPE_WIFI) { // Whether it is wifi
				return true;
			} else if (type==ConnectivityManager.TYPE_MOBILE) { // Whether it is a mobile network
				// For example, 1xRTT, CDMA, GPRS, EDGE and iDEN return false, while LTE, UMTS,
				// EVDO or the HSPA family return true.
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return false;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					return false;

				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					return true;

				case TelephonyManager.NETWORK_TYPE_GPRS:
					return false;

				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					return true;

				case TelephonyManager.NETWORK_TYPE_UMTS:
					return true;

				case TelephonyManager.NETWORK_TYPE_EDGE:
					return false;

				case TelephonyManager.NETWORK_TYPE_IDEN:
					return false;

				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return true;

				// An unlisted subtype with no name match leaves the switch and reaches the final
				// return false.
				default:
					Logger.info(strings[8], strings[4]);
					if (typeName.equalsIgnoreCase(strings[1]) || typeName.equalsIgnoreCase(strings[6]) ||
							typeName.equalsIgnoreCase(strings[5])) {
						return true;
					}
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * True if clazz appears by Class.getName() among this package's receivers (for
	 * BroadcastReceiver subclasses) or providers (for ContentProvider subclasses). Any other class
	 * gives false without a lookup.
	 */
	private static boolean isReceiverDeclared(Context context, Class<?> clazz) {
		try {
			// PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS
			int flags;
			if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
				flags = 2;
			} else if (ContentProvider.class.isAssignableFrom(clazz)) {
				flags = 8;
			} else {
				flags = 0;
			}

			if (flags == 0) {
				return false;
			} else {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), flags);
				Object componentInfos;
				// flags is 2 or 8 here, so any value other than 8 means receivers were requested.
				if (flags != 8) {
					componentInfos = packageInfo.receivers;
				} else {
					componentInfos = packageInfo.providers;
				}

				// Null when the package declares no component of that kind.
				if (componentInfos == null) {
					return false;
				} else {
					ComponentInfo[] infos = (ComponentInfo[]) componentInfos;
					int len = infos.length;

					for (int i = 0; i < len; ++i) {
						ComponentInfo componentInfo = infos[i];
						if (componentInfo.name.equals(clazz.getName())) {
							return true;
						}
					}

					return false;
				}
			}
		} catch (Throwable e) {
			Logger.critical(strings[8], new StringBuilder(strings[16]).append(e).toString());
			return false;
		}
	}

	/**
	 * True only if every listed class is declared; stops and logs at the first missing one. A null
	 * context gives false and an empty list gives true.
	 */
	public static boolean areReceiversDeclared(Context context, List<Class> receiverList) {
		Logger.debug(strings[8], strings[9]);
		if (context == null) {
			return false;
		} else {
			for (Class<?> clazz : receiverList) {
				if (!isReceiverDeclared(context, clazz)) {
					Logger.trace(strings[8], new StringBuilder(strings[10]).append(clazz.getCanonicalName()).toString());
					return false;
				}
			}
			return true;
		}
	}
	// Decodes the obfuscated string table.
	static {
		// Each outer pass XORs one string's characters with a key value picked by position mod 5.
		// The switch stores the result and advances storeIndex by one; index starts at -1, so the
		// default case fills slot 0. Case 24 fills slot 25, publishes all 26 entries and leaves
		// the loop.
		String[] progs = new String[26];
		String key = "";
		int index = -1;
		int storeIndex = 0;

		decode:
		while (true) {
			char[] chars = key.toCharArray();
			int charsLength = chars.length;
			int charsIndex = 0;
			boolean flag = charsLength <= 1;

			while (true) {
				if (flag) {
					int keyc = charsIndex;
					while (true) {
						int position = keyc % 5;
						int intLookup;
						if (position == 0) {
							intLookup = 36;
						} else if (position == 1) {
							intLookup = 55;
						} else if (position == 2) {
							intLookup = 18;
						} else if (position == 3) {
							intLookup = 99;
						} else {
							intLookup = 85;
						}
						chars[charsIndex] = (char) (chars[charsIndex] ^ intLookup);
						keyc++;
						if (charsLength != 0) {
							break;
						}
						charsIndex = charsLength;
					}
					charsIndex = keyc;
					flag = false;
					continue;
				}

				if (charsLength <= charsIndex) {
					String value = new String(chars).intern();
					switch (index) {
					case 0:
						progs[storeIndex] = value;
						key = "";
						index = 1;
						storeIndex = 2;
						break;
					case 1:
						progs[storeIndex] = value;
						key = "";
						index = 2;
						storeIndex = 3;
						break;
					case 2:
						progs[storeIndex] = value;
						key = "";
						index = 3;
						storeIndex = 4;
						break;
					case 3:
						progs[storeIndex] = value;
						key = "";
						index = 4;
						storeIndex = 5;
						break;
					case 4:
						progs[storeIndex] = value;
						key = "";
						index = 5;
						storeIndex = 6;
						break;
					case 5:
						progs[storeIndex] = value;
						key = "";
						index = 6;
						storeIndex = 7;
						break;
					case 6:
						progs[storeIndex] = value;
						key = "";
						index = 7;
						storeIndex = 8;
						break;
					case 7:
						progs[storeIndex] = value;
						key = "";
						index = 8;
						storeIndex = 9;
						break;
					case 8:
						progs[storeIndex] = value;
						key = "";
						index = 9;
						storeIndex = 10;
						break;
					case 9:
						progs[storeIndex] = value;
						key = "";
						index = 10;
						storeIndex = 11;
						break;
					case 10:
						progs[storeIndex] = value;
						key = "";
						index = 11;
						storeIndex = 12;
						break;
					case 11:
						progs[storeIndex] = value;
						key = "";
						index = 12;
						storeIndex = 13;
						break;
					case 12:
						progs[storeIndex] = value;
						key = "";
						index = 13;
						storeIndex = 14;
						break;
					case 13:
						progs[storeIndex] = value;
						key = "";
						index = 14;
						storeIndex = 15;
						break;
					case 14:
						progs[storeIndex] = value;
						key = "";
						index = 15;
						storeIndex = 16;
						break;
					case 15:
						progs[storeIndex] = value;
						key = "";
						index = 16;
						storeIndex = 17;
						break;
					case 16:
						progs[storeIndex] = value;
						key = "";
						index = 17;
						storeIndex = 18;
						break;
					case 17:
						progs[storeIndex] = value;
						key = "";
						index = 18;
						storeIndex = 19;
						break;
					case 18:
						progs[storeIndex] = value;
						key = "";
						index = 19;
						storeIndex = 20;
						break;
					case 19:
						progs[storeIndex] = value;
						key = "";
						index = 20;
						storeIndex = 21;
						break;
					case 20:
						progs[storeIndex] = value;
						key = "";
						index = 21;
						storeIndex = 22;
						break;
					case 21:
						progs[storeIndex] = value;
						key = "";
						index = 22;
						storeIndex = 23;
						break;
					case 22:
						progs[storeIndex] = value;
						key = "";
						index = 23;
						storeIndex = 24;
						break;
					case 23:
						progs[storeIndex] = value;
						key = "";
						index = 24;
						storeIndex = 25;
						break;
					case 24:
						progs[storeIndex] = value;
						strings = progs;
						break decode;
					default:
						progs[storeIndex] = value;
						key = "";
						index = 0;
						storeIndex = 1;
						break;
					}
					break;
				}

				flag = true;
			}
		}
	}
}
