/*
 * Stores and loads DBCountryBean entities in a five-column table through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies entity fields into insert and update statements,
 * and both readEntity methods copy cursor columns back into entities. The table has no primary-key
 * column, so every key method returns null or false. The Property ordinals, the column order in
 * createTable, the bind indices and the cursor offsets all describe the same layout and must be
 * changed together. DaoSession builds one instance with its config and session.
 */
package com.calriza.androidscrm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBCOUNTRY_BEAN".
 */
public class DBCountryBeanDao extends AbstractDao<DBCountryBean, Void> {

    /**
     * Must match the table name written inside the SQL of createTable and dropTable, which repeat
     * it as a literal.
     */
    public static final String TABLENAME = "DBCOUNTRY_BEAN";

    /**
     * Properties of entity DBCountryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: bindValues binds it at ordinal + 1
         * and readEntity reads it at offset + ordinal, so Iso (3) is bound at index 4 and read
         * from offset + 3.
         */
        public final static Property CountryCode = new Property(0, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Country_us = new Property(1, String.class, "country_us", false, "COUNTRY_US");
        public final static Property Country_cn = new Property(2, String.class, "country_cn", false, "COUNTRY_CN");
        public final static Property Iso = new Property(3, String.class, "iso", false, "ISO");
        public final static Property Letters = new Property(4, String.class, "letters", false, "LETTERS");
    }


    public DBCountryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DBCountryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, UNIQUE or NOT NULL, so any field may be NULL and
        // identical rows may be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCOUNTRY_BEAN\" (" +
                "\"COUNTRY_CODE\" TEXT," + // 0: countryCode
                "\"COUNTRY_US\" TEXT," + // 1: country_us
                "\"COUNTRY_CN\" TEXT," + // 2: country_cn
                "\"ISO\" TEXT," + // 3: iso
                "\"LETTERS\" TEXT);"); // 4: letters
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCOUNTRY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBCountryBean entity) {
        // The statement object is reused across entities and a null field skips its bind. Clearing
        // first makes that parameter NULL; without it, the previous entity's value would stay
        // bound at that index.
        stmt.clearBindings();
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(1, countryCode);
        }
 
        String country_us = entity.getCountry_us();
        if (country_us != null) {
            stmt.bindString(2, country_us);
        }
 
        String country_cn = entity.getCountry_cn();
        if (country_cn != null) {
            stmt.bindString(3, country_cn);
        }
 
        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(4, iso);
        }
 
        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(5, letters);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement type; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBCountryBean entity) {
        stmt.clearBindings();
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(1, countryCode);
        }
 
        String country_us = entity.getCountry_us();
        if (country_us != null) {
            stmt.bindString(2, country_us);
        }
 
        String country_cn = entity.getCountry_cn();
        if (country_cn != null) {
            stmt.bindString(3, country_cn);
        }
 
        String iso = entity.getIso();
        if (iso != null) {
            stmt.bindString(4, iso);
        }
 
        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(5, letters);
        }
    }

    /**
     * The key type is Void because no column serves as a key, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DBCountryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order and read columns offset + 0 to offset + 4, so
        // the same code works when these columns start partway through a wider row. The isNull
        // check turns SQL NULL into Java null.
        DBCountryBean entity = new DBCountryBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // countryCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_us
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country_cn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iso
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // letters
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCountryBean entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor call above.
        entity.setCountryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCountry_us(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry_cn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIso(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLetters(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DBCountryBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(DBCountryBean entity) {
        // With no key column there is no key value to return, and hasKey below reports false for
        // every entity.
        return null;
    }

    @Override
    public boolean hasKey(DBCountryBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that this entity type may be updated.
        return true;
    }
    
}
