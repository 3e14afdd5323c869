// Replaces cn.zensaro.support.google.gson.reflect.TypeToken, a renamed copy of Gson's; a thin replacement
// handing on to com.google.gson.reflect.TypeToken (new TypeToken<X>(){}.getType()).
package cn.zensaro.support.google.gson.reflect;

public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
    }
}
