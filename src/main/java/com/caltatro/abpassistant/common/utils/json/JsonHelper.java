package com.caltatro.abpassistant.common.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Turns an object's fields into a JSON object: the key is the field's {@link JsonField} name or
 * its own name; {@link JsonTransparent} fields and null values are left out.
 */
public class JsonHelper {

    public static JSONObject toJSONObject(Object object) {
        JSONObject json = new JSONObject();
        // Walks up the superclasses, so inherited fields count too. Subclass fields are written
        // first, so an inherited field with the same key overwrites them.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's reference to its outer object, are
                // skipped along with statics.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || field.isAnnotationPresent(JsonTransparent.class)) {
                    continue;
                }
                JsonField name = field.getAnnotation(JsonField.class);
                try {
                    // Needed to read private fields.
                    field.setAccessible(true);
                    // JSONObject.put with a null value removes the key, so null fields don't
                    // appear. NaN or infinite doubles throw, and come out as
                    // IllegalArgumentException.
                    json.put(name != null ? name.value() : field.getName(), field.get(object));
                } catch (IllegalAccessException | JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return json;
    }
}
