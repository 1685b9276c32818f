/*
 * Marker that WebViewClientLocator.readField returns when a field cannot be read, which keeps that
 * case apart from a null value. Two markers are equal when they name the same field.
 */
package com.ads.tracking;

import com.ads.tracking.base.util.ArgumentChecks;

import java.lang.reflect.Field;

final class UnreadableField {
    final WebViewClientLocator owner;
    private final Field field;

    UnreadableField(WebViewClientLocator ownerArg, Field object) {
        owner = ownerArg;
        ArgumentChecks.checkNotNull(object);
        field = object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UnreadableField that = (UnreadableField) o;

        return field.equals(that.field);
    }

	@Override
	public int hashCode() {
        return field.hashCode();
    }
}
