// A stand-in for the ActiveAndroid ORM library: the table and WHERE clause of a SELECT, values as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private String mWhere;
    private String[] mArgs;

    From(Class<? extends Model> type) {
        mType = type;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) Model.select(mType, mWhere, mArgs, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<T> rows = (List<T>) Model.select(mType, mWhere, mArgs, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
