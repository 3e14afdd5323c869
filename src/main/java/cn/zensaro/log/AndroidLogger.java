/*
 * A LogSink that writes to Android's system log under one fixed tag, joining prefix and message
 * with a separator from its table. Levels 2 to 6 map to verbose, debug, info, warn and error,
 * matching Android's Log priority constants, and any other level is dropped.
 */
package cn.zensaro.log;

import android.util.Log;

public final class AndroidLogger extends LogSink {

	@Override
	protected final void log(int level, boolean startPrefix, String prefix, String message, Throwable exception) {
		switch(level) {
		case 2:
			Log.v(strings[0], "" + prefix + strings[1] + message);
			break;
		case 3:
			Log.d(strings[0], "" + prefix + strings[1] + message);
			break;
		case 4:
			Log.i(strings[0], "" + prefix + strings[1] + message);
			break;
		case 5:
			Log.w(strings[0], "" + prefix + strings[1] + message);
			break;
		case 6:
			Log.e(strings[0], "" + prefix + strings[1] + message);
		}

	}

	// Decodes the obfuscated string table.
	static {
		// Builds the two-entry table used by log: the tag at 0 and the separator at 1. Each
		// character is XORed with a key value chosen by index mod 5; the first pass (index -1)
		// fills slot 0, and the second fills slot 1 and publishes the table.
		String[] flush = new String[2];
		String substr = "";
		int index = -1;
		int storeIndex = 0;

		decode:
		while (true) {
			char[] chars = substr.toCharArray();
			int charsLength = chars.length;
			int charsIndex = 0;
			boolean flag = charsLength <= 1;

			while (true) {
				if (flag) {
					int key = charsIndex;
					while (true) {
						int position = key % 5;
						int intLookup;
						if (position == 0) {
							intLookup = 64;
						} else if (position == 1) {
							intLookup = 91;
						} else if (position == 2) {
							intLookup = 6;
						} else if (position == 3) {
							intLookup = 66;
						} else {
							intLookup = 52;
						}
						chars[charsIndex] = (char) (chars[charsIndex] ^ intLookup);
						key++;
						if (charsLength != 0) {
							break;
						}
						charsIndex = charsLength;
					}
					charsIndex = key;
					flag = false;
					continue;
				}

				if (charsLength <= charsIndex) {
					String value = new String(chars).intern();
					if (index != 0) {
						flush[storeIndex] = value;
						index = 0;
						storeIndex = 1;
						substr = "";
						break;
					}

					flush[storeIndex] = value;
					strings = flush;
					break decode;
				}

				flag = true;
			}
		}
	}

	private static final String[] strings;
}
