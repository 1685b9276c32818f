/*
 * Fixed chain of reflected fields that reaches a value of type T when read field by field from a
 * starting object. The constructor rejects an empty chain, and a chain whose last field's declared
 * type cannot be assigned to the given class. Equality and hashing compare the field list.
 */
package com.ads.tracking;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

final class FieldPath<T> {
    final WebViewClientLocator owner;
    private final List<Field> fieldList;

    FieldPath(WebViewClientLocator ownerArg, Class<?> clazz, Field[] fields) {
        owner = ownerArg;
        if (fields.length == 0) {
            throw new IllegalArgumentException("Must have at least one field in the chain.");
        } else if (clazz.isAssignableFrom(fields[fields.length - 1].getType())) {
            fieldList = Arrays.asList(fields);
        } else {
            throw new IllegalArgumentException("Last field must be of type " + clazz.getSimpleName() + ".");
        }
    }

    public Object resolve(Object obj) {
        Object obj2 = obj;
        for (Field field : fieldList) {
            obj2 = owner.readField(obj2, field);
            // Stops at a null or an unreadable marker and returns it as is, so a caller can get
            // null or an UnreadableField instead of a T.
            if (obj2 == null || (obj2 instanceof UnreadableField)) {
                break;
            }
        }
        return obj2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FieldPath that = (FieldPath) o;

        return fieldList.equals(that.fieldList);
    }

	@Override
	public int hashCode() {
		return fieldList.hashCode();
	}
}
