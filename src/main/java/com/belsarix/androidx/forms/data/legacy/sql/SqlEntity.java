/*
 * Deprecated base class holding a nullable SQL row key; hasSqlKey reports whether a key has been
 * set.
 */
package com.belsarix.androidx.forms.data.legacy.sql;

@Deprecated
abstract public class SqlEntity
{
    @Deprecated
    public Long sqlKey;

    @Deprecated
    public boolean hasSqlKey() {
        return sqlKey != null;
    }

    @Deprecated
    public Long getSqlKey()
    {
        return sqlKey;
    }

    /**
     * Takes a primitive long, so this setter cannot set the key back to null.
     */
    @Deprecated
    public void setSqlKey(long sqlKey)
    {
        this.sqlKey = sqlKey;
    }

}
