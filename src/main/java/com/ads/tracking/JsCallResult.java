/*
 * Immutable pair of a function name and its argument text, rendered as a call string. The shared
 * EMPTY instance and any blank function name render as an empty string, and equality and hashing
 * use both fields.
 */
package com.ads.tracking;

import com.ads.tracking.base.util.ArgumentChecks;

final class JsCallResult {

    final static JsCallResult EMPTY = new JsCallResult("", "");
    final String message;
    final String function;

    public JsCallResult(String message, String function) {
        ArgumentChecks.checkNotNull(message);
        ArgumentChecks.checkNotNull(function);

        this.message = message;
        this.function = function;
    }

    /**
     * A whitespace-only function name counts as empty even when the message is not, so
     * toCallString drops the message too.
     */
    public boolean isEmpty2() {
        return this == EMPTY || function.trim().isEmpty();
    }

    public String toCallString() {
        // For example, function "f" with message "1,2" gives "f(1,2)"; the message is inserted
        // verbatim, without quoting.
        return (isEmpty2() ? "" : String.format("%s(%s)", function, message));
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsCallResult that = (JsCallResult) o;

        if (!message.equals(that.message)) return false;
        return function.equals(that.function);
    }

    @Override
    public int hashCode() {
        int result = message.hashCode();
        result = 31 * result + function.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResponseToJS{" +
                "message='" + message + '\'' +
                ", function='" + function + '\'' +
                '}';
    }
}
