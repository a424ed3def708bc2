/*
 * Base for beans that move their fields into and out of maps by getter and setter naming. toMap
 * and toMapOf read each field declared on the runtime class through its public getter.
 * toMapForSave also turns Timestamps into Dates, drops an empty _id and stamps creation and update
 * times. setProperty converts a loose value to the field's declared type before calling its
 * setter, and toString lists superclass and own fields through their getters.
 */
package com.zenlabex.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReflectBean implements Serializable {

    /**
     * Reads only fields declared on the bean's own runtime class, not inherited ones. Each field
     * needs a public no-argument getter, e.g. userId needs getUserId, or NoSuchMethodException is
     * thrown.
     */
    public static Map<String, Object> toMapOf(ReflectBean bean) throws Exception {
        Map<String, Object> map = new HashMap<>();
        Field[] fields = bean.getClass().getDeclaredFields();
        for (Field f : fields) {
            String fieldName = f.getName();
            String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            Method getMethod = bean.getClass().getMethod(getMethodName);
            Object value = getMethod.invoke(bean);
            map.put(fieldName, value);
        }
        return map;
    }


    public Map<String, Object> toMap() throws Exception {
        Map<String, Object> map = new HashMap<>();
        Field[] fields = getClass().getDeclaredFields();
        for (Field f : fields) {
            String fieldName = f.getName();
            String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            Method getMethod = this.getClass().getMethod(getMethodName);
            Object value = getMethod.invoke(this);
            map.put(fieldName, value);
        }
        return map;
    }

    public Map<String, Object> toMapForSave() throws Exception {
        Map<String, Object> map = new HashMap<>();
        Field[] fields = getClass().getDeclaredFields();
        for (Field f : fields) {
            String fieldName = f.getName();
            String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            Method getMethod = this.getClass().getMethod(getMethodName);
            Object value = getMethod.invoke(this);
            map.put(fieldName, value);
            convertTimestamp(map, fieldName, value);
        }
        // Drops _id when its getter returned null or the four-letter text "null".
        if (map.get("_id") == null || "null".equals(map.get("_id")))
            map.remove("_id");
        // Both stamps get the same instant and are set on every call, so each map built here
        // carries a fresh _createAt.
        Date curDate = new Date(System.currentTimeMillis());
        map.put("_updateAt", curDate);
        map.put("_createAt", curDate);
        return map;
    }

    /**
     * Replaces a Timestamp already in the map with a java.util.Date of the same milliseconds;
     * other values stay as they are.
     */
    private void convertTimestamp(Map<String, Object> map, String fieldName, Object value) {
        if (value instanceof Timestamp) {
            Timestamp t = (Timestamp) value;
            Date d = new Date(t.getTime());
            map.put(fieldName, d);
        }
    }

    public void setProperty(String propertyName, Object arg) throws Exception {
        // Names the setter by upper-casing the first character, e.g. "time" gives setTime. The
        // field must be declared on the runtime class itself.
        String setMethodName = propertyName.length() > 1 ? ("set" + propertyName.toUpperCase().charAt(0) + propertyName.substring(1)) : ("set" + propertyName.toUpperCase().charAt(0));
        Field field = getClass().getDeclaredField(propertyName);
        // Conversion follows the field's declared type. For Integer the double is truncated, so
        // "5.9" becomes 5. For Timestamp a Long is read as epoch milliseconds, and other input
        // must be text that Timestamp.valueOf accepts. Primitive and other types pass through
        // unchanged.
        Class<?> parameterType = field.getType();
        if (arg == null) {
            arg = null;
        } else if (parameterType == Integer.class) {
            // values may arrive as "5.0", so parse as double before narrowing
            arg = (int) Double.parseDouble(arg.toString());
        } else if (parameterType == String.class) {
            arg = arg.toString();
        } else if (parameterType == Timestamp.class) {
            if (arg instanceof Long)
                arg = new Timestamp((long) arg);
            else
                arg = Timestamp.valueOf(arg.toString());
        } else if (parameterType == Double.class) {
            arg = Double.valueOf(arg.toString());
        }

        // The setter's parameter type must equal the field type exactly, and a null arg passed to
        // a primitive setter makes invoke throw IllegalArgumentException.
        Method method = getClass().getMethod(setMethodName, parameterType);
        method.invoke(this, arg);
    }

    public void print() {
        System.out.println(toString());
    }

    @Override
    public String toString() {
        // Builds text such as "Device [name = x, type = y ]": superclass fields first, then own
        // fields, with the last comma and space cut off.
        String result = getClass().getSimpleName() + " [";
        Field[] superFields = getClass().getSuperclass().getDeclaredFields();
        Field[] fields = getClass().getDeclaredFields();
        result = appendFieldValues(result, superFields);
        result = appendFieldValues(result, fields);
        result = result.substring(0, result.length() - 2) + " ]";
        return result;
    }

    private String appendFieldValues(String result, Field[] fields) {
        for (Field field : fields) {
            String fieldName = field.getName();
            fieldName = fieldName.length() > 1 ? (fieldName.toUpperCase().charAt(0) + fieldName.substring(1)) : ("" + fieldName.toUpperCase().charAt(0));
            String methodName = "get" + fieldName;
            String fieldValue = "";
            try {
                // When a getter is missing or fails, its stack trace is printed and the value
                // shows as empty.
                fieldValue = String.valueOf(getClass().getMethod(methodName).invoke(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result += (field.getName() + " = " + fieldValue + ", ");
        }
        return result;
    }

    /**
     * Text containing a dash goes to Timestamp.valueOf, and other text is read as epoch
     * milliseconds, e.g. "1500" is 1.5 seconds after the epoch. A negative number such as "-5"
     * therefore takes the text branch.
     */
    public Timestamp parseTimestamp(String s) {
        if (s == null)
            return null;
        else if (s.contains("-")) {
            return Timestamp.valueOf(s);
        } else {
            return new Timestamp(Long.parseLong(s));
        }
    }

    public static ReflectBean parseInstance(String json, Class<?> type) {
        return null;
    }


}
