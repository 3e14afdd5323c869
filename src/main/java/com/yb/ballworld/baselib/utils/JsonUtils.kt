/*
 * Wraps one shared Gson instance so parsing never throws to the caller: both fromJson overloads
 * print any failure and return null, and toJson writes with the same instance.
 */
package com.yb.ballworld.baselib.utils

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object JsonUtils {

    val gson: Gson = Gson()

    /**
     * 解析失败为 null
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Use this overload for generic targets such as a list of beans, where a Class can't carry the
     * type arguments.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null argument is written as the text "null".
     */
    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
