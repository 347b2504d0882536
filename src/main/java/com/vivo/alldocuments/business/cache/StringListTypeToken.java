/*
 * Carries the generic type List<String> at runtime so Gson builds a string list.
 */
package com.vivo.alldocuments.business.cache;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
