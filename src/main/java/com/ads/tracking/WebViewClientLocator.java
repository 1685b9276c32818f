/*
 * Finds, by reflection, where a WebView keeps its WebViewClient, then reads the client back from
 * other WebViews. The first constructor call makes a throwaway WebView with a known client and
 * searches its fields breadth-first for a chain ending at that client. The path found, or an empty
 * Maybe, is cached statically for every instance. createWebViewClient then walks that cached path
 * on a given WebView.
 */
package com.ads.tracking;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.tracking.base.functional.Maybe;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

class WebViewClientLocator implements WebViewClientFactory {
    /**
     * Null until the first constructor runs. After that it holds a Maybe, and an empty one makes
     * every createWebViewClient call return FAIL.
     */
    private static final AtomicReference<Maybe<FieldPath<WebViewClient>>> clientCache = new AtomicReference<>();

    WebViewClientLocator(Context context) {
        if (clientCache.get() == null) {
            WebView webView = new WebView(context);
            WebViewClient webViewClient = new WebViewClient();
            webView.setWebViewClient(webViewClient);
            // compareAndSet keeps the first result if two constructors search at the same time.
            clientCache.compareAndSet(null, Maybe.ofNullable(findClientPath(webView, webViewClient)));
        }
    }

    // Breadth-first search through the WebView's fields for the chain that holds the given client
    private FieldPath<WebViewClient> findClientPath(WebView webView, WebViewClient webViewClient) {
        HashSet hashSet = new HashSet();
        LinkedList linkedList = new LinkedList();
        linkedList.add(new FieldChain(this, new Field[0], webView));
        int i = 0;
        // i caps the search at 250 steps. Each dequeued chain counts, including skipped
        // duplicates, and so does each field after the first of a chain, so a large object graph
        // ends with null.
        while (!linkedList.isEmpty() && i < 250) {
            i++;
            FieldChain fieldChain = (FieldChain) linkedList.poll();
            // Chains that reach an equal value were already expanded, so cycles and shared objects
            // are explored once.
            if (hashSet.contains(fieldChain)) {
                continue;
            }
            hashSet.add(fieldChain);
            Map<Field, Object> fieldValues = collectFields(fieldChain.value);
            int pastFirst = 0;
            for (Field next : fieldValues.keySet()) {
                if (i >= 250) {
                    break;
                }
                if (pastFirst != 0) {
                    i++;
                }
                Object readField = fieldValues.get(next);
                FieldChain fieldChain2 = new FieldChain(this, fieldChain.fields, next, readField);
                // The value must be the very same client instance (identity, not equals), held in
                // a field whose declared type is a WebViewClient.
                if (readField == webViewClient && WebViewClient.class.isAssignableFrom(next.getType())) {
                    return new FieldPath<>(this, WebViewClient.class, fieldChain2.fields);
                }
                // Queues only non-null, readable values whose path has fewer than five fields.
                // Their children can still match above, so a returned path has at most five
                // fields.
                if (readField != null && !(readField instanceof UnreadableField) && fieldChain2.fields.length < 5) {
                    linkedList.add(fieldChain2);
                }
                pastFirst = 1;
            }
        }
        return null;
    }

    /**
     * Restores the previous accessible flag even on failure. An IllegalAccessException, or a field
     * that the runtime refuses to open, yields an UnreadableField marker, so an unreadable field is
     * not mistaken for a null one.
     */
    Object readField(Object obj, Field field) {
        boolean isAccessible = field.isAccessible();
        try {
            field.setAccessible(true);
            return field.get(obj);
        } catch (IllegalAccessException | RuntimeException e) {
            return new UnreadableField(this, field);
        } finally {
            field.setAccessible(isAccessible);
        }
    }

    private Map<Field, Object> collectFields(Object obj) {
        HashSet<Field> hashSet = new HashSet<>();
        // Reads only the fields declared on the object's own class, not inherited ones. It skips
        // primitive fields and fields whose type is in java.lang, which includes fields declared
        // as Object or String.
        for (Field field : obj.getClass().getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!type.isPrimitive()) {
                Package typePackage = type.getPackage();
                String name = typePackage != null ? typePackage.getName() : "";
                if (name == null || !name.equals("java.lang")) {
                    hashSet.add(field);
                }
            }
        }
        return readFieldValues(obj, hashSet);
    }

    private Map<Field, Object> readFieldValues(Object obj, Set<Field> set) {
        HashMap hashMap = new HashMap();
        for (Field next : set) {
            hashMap.put(next, readField(obj, next));
        }
        return hashMap;
    }

    @Override
    public Pair<Outcome, Maybe<WebViewClient>> createWebViewClient(WebView webView) {
        Pair<Outcome, Maybe<WebViewClient>> pair;
        Maybe<FieldPath<WebViewClient>> cached = clientCache.get();
        if (!cached.isPresent()) {
            pair = new Pair<>(Outcome.FAIL, Maybe.empty());
        } else {
            Object resolve = cached.get().resolve(webView);
            // A null result means the WebView has no client, or a field on the way was null; it
            // counts as OKAY with an empty Maybe. An unreadable marker or a value that is not a
            // client gives FAIL.
            if (resolve == null || (resolve instanceof WebViewClient)) {
                pair = new Pair<>(Outcome.OKAY, Maybe.ofNullable((WebViewClient) resolve));
            } else {
                pair = new Pair<>(Outcome.FAIL, Maybe.empty());
            }
        }
        return pair;
    }
}
