/*
 * Copies field values from one object onto another by reflection, matching fields by name.
 */
package com.yb.ballworld.utils;

import java.lang.reflect.Field;

public class BeanUtil {

    /**
     * 功能描述：对象间属性值复制
     * @param source 源对象
     * @param target 目标对象
     */
    public static void copyProperties(Object source, Object target) {

        if(source==null||target==null) return ;

        Class<?> aClass = source.getClass();
        Class<?> targetClass = target.getClass();

        // Only fields declared on the source's own class are read, so inherited fields are
        // skipped.
        Field[] fields = aClass.getDeclaredFields();
        for (Field field : fields) {

            field.setAccessible(true);
            String name = field.getName();
            try {
                Object object = field.get(source);
                // A source field that has no same-named field declared on the target's class makes
                // getDeclaredField throw, and the empty catch skips it.
                Field f = targetClass.getDeclaredField(name);
                f.setAccessible(true);
                if(f!=null){
                    f.set(target,object);
                }
            } catch (Exception e) {
            }
        }
    }

}
