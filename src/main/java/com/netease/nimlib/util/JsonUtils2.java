/*
 * Wraps org.json parsing, reading and writing so that failures become default values instead of
 * checked exceptions. The parse methods return null for text that is not valid JSON. The typed
 * getters return 0, false or null when a key or index is missing or holds an unconvertible value.
 * The put and add methods silently drop any write that org.json rejects. Most getters catch only
 * JSONException, so they still need a non-null object or array, whereas getOpt and optJsonArrayAt
 * accept null containers.
 */
package com.netease.nimlib.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
	 /**
	  * Text that does not parse as a JSON object, such as a JSON array, makes the constructor
	  * throw JSONException and yields null.
	  */
	 public static final JSONObject parseObject(String json) {
	        JSONObject jsonObj = null;
	        try {
	            jsonObj = new JSONObject(json);
	        } catch (JSONException e) {
	            jsonObj = null;
	        }
	        return jsonObj;
	    }
	    
	    public static final JSONArray parseArray(String json) {
	        JSONArray jsonArray = null;
	        try {
	            jsonArray = new JSONArray(json);
	        } catch (JSONException e) {
	            jsonArray = null;
	        }
	        return jsonArray;
	    }
	    
	    
	    
	    /**
	     * A missing key or a value that cannot be read as an int yields 0, which the caller cannot
	     * tell apart from a stored 0.
	     */
	    public static final int getInt(JSONObject jsonObj, String name) {
	        int value = 0;
	        try {
	            value = jsonObj.getInt(name);
	        } catch (JSONException e) {
	            value = 0;
	        }
	        return value;
	    }

	    public static final long getLong(JSONObject jsonObj, String name) {
	        long ret = 0;
			// Catches Throwable, so a null object, a missing key or a string that Long.parseLong
			// rejects all yield 0; a string such as "42" yields 42.
			try {
				Object object = jsonObj.get(name);
				if (object instanceof Long) {
					ret = (Long)object;
				} else if (object instanceof Number) {
					Number n = (Number)object;
					ret = n.longValue();
				} else if (object instanceof String){
					String str = (String)object;
					ret = Long.parseLong(str);
				}
			} catch (Throwable e) {
			}
	        return ret;
	    }
	    
	    public static final boolean getBoolean(JSONObject jsonObj, String name) {
	        boolean value = false;
	        try {
	            value = jsonObj.getBoolean(name);
	        } catch (JSONException e) {
	        	value = false;
	        }
	        return value;
	    }
	    
	    public static final double getDouble(JSONObject jsonObj, String name) {
	        double value = 0;
	        try {
	            value = jsonObj.getDouble(name);
	        } catch (JSONException e) {
	            value = 0;
	        }
	        return value;
	    }

		public static final String getString(JSONObject jsonObj, String name) {
		    // Null signals a missing or unreadable value, so callers must check before using the
		    // result.
		    String value = null;
		    try {
		        value = jsonObj.getString(name);
		    } catch (JSONException e) {
		        value = null;
		    }
		    return value;
		}

		/**
		 * Unlike the get methods, this tolerates a null object and returns the raw value or null
		 * without throwing.
		 */
		public static Object getOpt(JSONObject jsonObject, String name) {
			return jsonObject != null ? jsonObject.opt(name) : null;
		}
		
		public static final JSONObject getJsonObject(JSONObject jsonObj, String name) {
		    JSONObject value = null;
		    try {
		        value = jsonObj.getJSONObject(name);
		    } catch (JSONException e) {
		        value = null;
		    }
		    return value;
		}

		public static final JSONArray getJsonArray(JSONObject jsonObj, String name) {
		    JSONArray value = null;
		    try {
		        value = jsonObj.getJSONArray(name);
		    } catch (JSONException e) {
		        value = null;
		    }
			return value;
		}

		public static JSONArray optJsonArrayAt(JSONArray array, int position) {
			return array != null ? array.optJSONArray(position) : null;
		}

		public static final String getStringAt(JSONArray array, int position) {
		    String value = null;
		    try {
		        value = array.getString(position);
		    } catch (JSONException e) {
		        value = null;
		    }
		    return value;
		}
		
		public static final long getLongAt(JSONArray array, int position) {
		    long value = 0;
		    try {
		        // A missing index or an element that cannot be read as a long yields 0.
		        value = array.getLong(position);
		    } catch (JSONException e) {
		        value = 0;
		    }
		    return value;
		}

	    public static final JSONObject getJsonObjectAt(JSONArray array, int position) {
	        JSONObject value = null;
	        try {
	            value = array.getJSONObject(position);
	        } catch (JSONException e) {
	            value = null;
	        }
	        return value;
	    }


	    /**
	     * A rejected write, such as one with a null name, leaves the object unchanged and gives
	     * the caller no signal.
	     */
	    public static final void put(JSONObject obj, String name, String value){
	        try {
	            obj.put(name, value);
	        } catch (JSONException e) {
	        }
	    }
	    
	    public static final void put(JSONObject obj, String name, int value){
	        try {
	            obj.put(name, value);
	        } catch (JSONException e) {
	        }
	    }
	 
	    public static final void put(JSONObject obj, String name, long value){
	        try {
	            obj.put(name, value);
	        } catch (JSONException e) {
	        }
	    }

		/**
		 * Catches every Exception, unlike the typed overloads; org.json rejects non-finite Double
		 * values, for example, and the write is then skipped.
		 */
		public static void put(JSONObject jsonObject, String key, Object object) {
			try {
				jsonObject.put(key, object);
			} catch (Exception e) {
			}
		}

	    public static final void put(JSONObject obj, String name, JSONObject jsonValue){
	        try {
	            obj.put(name, jsonValue);
	        } catch (JSONException e) {
	        }
	    }
	    
	    public static final void put(JSONObject jsonArray, String name, JSONArray jsonValue){
	        try {
	            jsonArray.put(name, jsonValue);
	        } catch (JSONException e) {
	        }
	    }	    

		public static final void put(JSONObject jsonObject, String name, boolean value) {
		    try {
		        jsonObject.put(name, value);
		    } catch (JSONException e) {
		    }
		}

		public static void add(JSONArray jsonArray, Object value) {
			try {
				jsonArray.put(value);
			} catch (Exception ignore) {}
		}
		
		public static Map<String, String> toMap(JSONObject json) {
			if (json == null) {
				return null;
			}
			Map<String, String> map = null;
			try {
				// The map is created before the loop, so an exception partway through returns the
				// entries read so far; only a null input returns null.
				map = new HashMap<String, String>();
				Iterator keys = json.keys();
				String k;
				while (keys.hasNext()) {
					k = (String)keys.next();
							// Each value is read through getString, so every entry in the map is
							// stored as a string.
							map.put(k, json.getString(k));
				}			
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return map;
		}
		
		
		
}
