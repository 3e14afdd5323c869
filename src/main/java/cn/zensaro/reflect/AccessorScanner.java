/*
 * Finds, by reflection, a class's public single-argument instance methods whose names start with a
 * table prefix, and sorts each into an AccessorKind by the rest of its name. Results are cached
 * per class name in a static map shared by all instances, so later calls for a cached name return
 * the same list without rescanning. ignoredClasses only changes how one instance treats problems
 * in the classes it lists. The static initializer fills the table and creates the cache, and both
 * are needed before scanAccessors runs.
 */
package cn.zensaro.reflect;

import cn.zensaro.log.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccessorScanner {
	// Decodes the obfuscated string table.
	static {
		// Fills the 11-entry table one slot per pass, XORing characters with a key value chosen by
		// index mod 5. The last case also creates the cache.
		String[] progs = new String[11];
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
						int intLookup = 51;
						if (position == 0) {
							intLookup = 68;
						} else if (position == 2) {
							intLookup = 24;
						} else if (position == 3) {
							intLookup = 13;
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
						strings = progs;
						accessorCache = new HashMap<>();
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

	/**
	 * Keyed by Class.getName(), so classes with the same name from different class loaders share
	 * an entry. Access is synchronized on the map itself.
	 */
	private static final Map<String, List<AccessorInfo>> accessorCache;
	/**
	 * Used as a set, with key and value the same class. Only exact classes match, not their
	 * subclasses.
	 */
	private final Map<Class<?>, Class<?>> ignoredClasses;

	/**
	 * A null list leaves the set empty.
	 */
	AccessorScanner(List<Class<?>> ignored) {
		this.ignoredClasses = new ConcurrentHashMap();
		if (ignored != null) {
			for (Class<?> ignored_ : ignored) {
				this.ignoredClasses.put(ignored_, ignored_);
			}

		}
	}

	/**
	 * Returns the cached list when present. Otherwise it walks from beanClass up through its
	 * superclasses, stopping at null or at the first class whose name starts with one of three
	 * table prefixes. The lookup and the store take the lock separately, so two first calls may
	 * both scan, and the later store wins. The returned list is the shared cached instance.
	 */
	final List<AccessorInfo> scanAccessors(Class<?> beanClass) {
		String beanName = beanClass.getName();
		List<AccessorInfo> list;
		synchronized(accessorCache) {
			list = accessorCache.get(beanName);
		}

		if (list != null) {
			return list;
		} else {
			list = new ArrayList();
			HashSet set = new HashSet();
			StringBuilder temp = new StringBuilder();

			for(Class clazz = beanClass; clazz != null; clazz = clazz.getSuperclass()) {
				String name_ = clazz.getName();
				if (name_.startsWith(strings[10]) || name_.startsWith(strings[7]) || name_.startsWith(strings[1])) {
					break;
				}

				for (Method method : clazz.getDeclaredMethods()) {
					name_ = method.getName();
					// Names without the prefix are skipped silently; prefixed methods with the
					// wrong modifiers are logged unless their class is ignored.
					if (name_.startsWith(strings[6])) {
						int modifier = method.getModifiers();
						// Only public methods that are not static, abstract, bridge or synthetic
						if ((modifier & 1) == 0 || (modifier & 5192) != 0) {
							if (!this.ignoredClasses.containsKey(clazz)) {
								StringBuilder message = new StringBuilder(strings[9]);
								message.append(clazz).append("").append(name_);
								Logger.info(LogTag.TAG, message.toString());
							}

							continue;
						}

						Class[] paramTypes = method.getParameterTypes();
						// Methods with any other parameter count are skipped without logging.
						if (paramTypes.length == 1) {
							// The suffix is the name after its first seven characters. An empty
							// suffix means DEFAULT and three table strings pick the other kinds;
							// any other suffix throws unless the class is ignored, which skips
							// only that method.
							String propertyName = name_.substring(7);
							AccessorKind kind = null;
							if (propertyName.length() == 0) {
								kind = AccessorKind.DEFAULT;
							} else if (propertyName.equals(strings[2])) {
								kind = AccessorKind.FIRST_SUFFIX;
							} else if (propertyName.equals(strings[4])) {
								kind = AccessorKind.SECOND_SUFFIX;
							} else {
								if (!propertyName.equals(strings[0])) {
									if (this.ignoredClasses.containsKey(clazz)) {
										continue;
									}

									throw new ScanException(new StringBuilder(strings[8]).append(method).toString());
								}

								kind = AccessorKind.THIRD_SUFFIX;
							}

							Class<?> paramType = paramTypes[0];
							temp.setLength(0);
							// The key is the method name, '>' and the parameter type name. Because
							// subclasses are scanned first, an override hides the superclass
							// method with the same name and parameter type.
							temp.append(name_).append('>').append(paramType.getName());
							if (set.add(temp.toString())) {
								list.add(new AccessorInfo(method, kind, paramType));
							}
						}
					}
				}
			}

			// An empty result throws and is not cached, so every later call for that class scans
			// again.
			if (list.isEmpty()) {
				throw new ScanException(new StringBuilder(strings[5]).append(beanClass).append(strings[3]).toString());
			} else {
				synchronized(accessorCache) {
					accessorCache.put(beanName, list);
					return list;
				}
			}
		}
	}

	private static final String[] strings;
}
