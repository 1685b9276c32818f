/*
 * Node of WebViewClientLocator's breadth-first field search: the fields walked from the WebView so
 * far and the object they reach. Equality and hashing use only that reached value (by its equals),
 * so the visited set skips an object reached again by another path.
 */
package com.ads.tracking;

import java.lang.reflect.Field;

class FieldChain {
    final WebViewClientLocator owner;
    final Field[] fields;
    final Object value;

    FieldChain(WebViewClientLocator ownerArg, Field[] fieldsArg, Object valueArg) {
        owner = ownerArg;
        fields = fieldsArg;
        value = valueArg;
    }

    /**
     * Copies the parent chain's fields into a new array one longer and appends the new field,
     * leaving the parent unchanged.
     */
    FieldChain(WebViewClientLocator ownerArg, Field[] currentField, Field objectArg, Object newField) {
        owner = ownerArg;
        fields = new Field[(currentField.length + 1)];
        System.arraycopy(currentField, 0, fields, 0, currentField.length);
        fields[currentField.length] = objectArg;
        value = newField;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FieldChain that = (FieldChain) o;

        return value.equals(that.value);
    }

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
