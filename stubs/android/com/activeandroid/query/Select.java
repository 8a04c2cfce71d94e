// A stand-in for the ActiveAndroid ORM library: the start of a SELECT of whole model rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
