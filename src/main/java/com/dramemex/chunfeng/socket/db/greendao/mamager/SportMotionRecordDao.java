/*
 * Maps SportMotionRecord objects to the SPORT_MOTION_RECORD table for greenDAO's AbstractDao. Each
 * record holds an id, an int master value, numeric distance, duration, time, calorie, speed and
 * distribution values, text path, point and date-tag values, and three optional strings.
 * bindValues writes the fields to statement parameters in Properties order, readKey and the two
 * readEntity forms read them back from a cursor at a given offset, and updateKeyAfterInsert copies
 * the new row id onto the record. Unlike the message and province DAOs, it keeps no session and
 * does not override attachEntity. The ordinals, createTable columns, bind indices and cursor
 * offsets must stay aligned.
 */
package com.dramemex.chunfeng.socket.db.greendao.mamager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SPORT_MOTION_RECORD".
 *
*/
public class SportMotionRecordDao extends AbstractDao<SportMotionRecord, Long> {

    public static final String TABLENAME = "SPORT_MOTION_RECORD";

    /**
     * Properties of entity SportMotionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The wrapper types Double and Long describe the record's fields, but their columns are
         * NOT NULL, so the bind code unboxes them. The bind index is ordinal plus one, so Str3,
         * with ordinal 15, binds at 16 and reads from offset + 15.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Master = new Property(1, int.class, "master", false, "MASTER");
        public final static Property Distance = new Property(2, Double.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property PathLine = new Property(4, String.class, "pathLine", false, "PATH_LINE");
        public final static Property StartPoint = new Property(5, String.class, "startPoint", false, "START_POINT");
        public final static Property EndPoint = new Property(6, String.class, "endPoint", false, "END_POINT");
        public final static Property StartTime = new Property(7, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(8, Long.class, "endTime", false, "END_TIME");
        public final static Property Calorie = new Property(9, Double.class, "calorie", false, "CALORIE");
        public final static Property Speed = new Property(10, Double.class, "speed", false, "SPEED");
        public final static Property Distribution = new Property(11, Double.class, "distribution", false, "DISTRIBUTION");
        public final static Property DateTag = new Property(12, String.class, "dateTag", false, "DATE_TAG");
        public final static Property Str1 = new Property(13, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(14, String.class, "str2", false, "STR2");
        public final static Property Str3 = new Property(15, String.class, "str3", false, "STR3");
    }


    public SportMotionRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference of its own.
     */
    public SportMotionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns 1 through 12 are NOT NULL and only STR1 to STR3 accept NULL; readEntity mirrors
        // this by checking isNull only for those three and for the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_MOTION_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MASTER\" INTEGER NOT NULL ," + // 1: master
                "\"DISTANCE\" REAL NOT NULL ," + // 2: distance
                "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
                "\"PATH_LINE\" TEXT NOT NULL ," + // 4: pathLine
                "\"START_POINT\" TEXT NOT NULL ," + // 5: startPoint
                "\"END_POINT\" TEXT NOT NULL ," + // 6: endPoint
                "\"START_TIME\" INTEGER NOT NULL ," + // 7: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 8: endTime
                "\"CALORIE\" REAL NOT NULL ," + // 9: calorie
                "\"SPEED\" REAL NOT NULL ," + // 10: speed
                "\"DISTRIBUTION\" REAL NOT NULL ," + // 11: distribution
                "\"DATE_TAG\" TEXT NOT NULL ," + // 12: dateTag
                "\"STR1\" TEXT," + // 13: str1
                "\"STR2\" TEXT," + // 14: str2
                "\"STR3\" TEXT);"); // 15: str3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_MOTION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportMotionRecord entity) {
        // Clearing makes any skipped index SQL NULL: index 1 for a missing id, and indices 14 to
        // 16 for a null str1, str2 or str3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getMaster());
        // The explicit doubleValue and longValue calls unbox the record's wrapper values, so a
        // null distance, duration, start or end time, calorie, speed or distribution throws
        // NullPointerException before the statement runs.
        stmt.bindDouble(3, entity.getDistance().doubleValue());
        stmt.bindLong(4, entity.getDuration().longValue());
        // Text fields for NOT NULL columns are bound with no null check, unlike the three optional
        // strings below.
        stmt.bindString(5, entity.getPathLine());
        stmt.bindString(6, entity.getStartPoint());
        stmt.bindString(7, entity.getEndPoint());
        stmt.bindLong(8, entity.getStartTime().longValue());
        stmt.bindLong(9, entity.getEndTime().longValue());
        stmt.bindDouble(10, entity.getCalorie().doubleValue());
        stmt.bindDouble(11, entity.getSpeed().doubleValue());
        stmt.bindDouble(12, entity.getDistribution().doubleValue());
        stmt.bindString(13, entity.getDateTag());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(14, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(15, str2);
        }
 
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(16, str3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportMotionRecord entity) {
        // Uses the same order and indices as the DatabaseStatement overload. Here auto-unboxing
        // does the conversion, with the same NullPointerException for a null wrapper value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMaster());
        stmt.bindDouble(3, entity.getDistance());
        stmt.bindLong(4, entity.getDuration());
        // Android's bindString throws IllegalArgumentException on null, so pathLine, both points
        // and dateTag must be set before writing.
        stmt.bindString(5, entity.getPathLine());
        stmt.bindString(6, entity.getStartPoint());
        stmt.bindString(7, entity.getEndPoint());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getEndTime());
        stmt.bindDouble(10, entity.getCalorie());
        stmt.bindDouble(11, entity.getSpeed());
        stmt.bindDouble(12, entity.getDistribution());
        stmt.bindString(13, entity.getDateTag());
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(14, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(15, str2);
        }
 
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(16, str3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL _id as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportMotionRecord readEntity(Cursor cursor, int offset) {
        // Each getter matches its column type: getDouble for the REAL columns 2, 9, 10 and 11,
        // getLong for the INTEGER columns 3, 7 and 8, and getInt for master. With offset 2,
        // dateTag comes from column 14.
        SportMotionRecord entity = new SportMotionRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // master
            cursor.getDouble(offset + 2), // distance
            cursor.getLong(offset + 3), // duration
            cursor.getString(offset + 4), // pathLine
            cursor.getString(offset + 5), // startPoint
            cursor.getString(offset + 6), // endPoint
            cursor.getLong(offset + 7), // startTime
            cursor.getLong(offset + 8), // endTime
            cursor.getDouble(offset + 9), // calorie
            cursor.getDouble(offset + 10), // speed
            cursor.getDouble(offset + 11), // distribution
            cursor.getString(offset + 12), // dateTag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // str1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // str2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // str3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportMotionRecord entity, int offset) {
        // Refreshes an existing record in place using the same positions; the non-optional fields
        // come from NOT NULL columns, so they always receive a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaster(cursor.getInt(offset + 1));
        entity.setDistance(cursor.getDouble(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setPathLine(cursor.getString(offset + 4));
        entity.setStartPoint(cursor.getString(offset + 5));
        entity.setEndPoint(cursor.getString(offset + 6));
        entity.setStartTime(cursor.getLong(offset + 7));
        entity.setEndTime(cursor.getLong(offset + 8));
        entity.setCalorie(cursor.getDouble(offset + 9));
        entity.setSpeed(cursor.getDouble(offset + 10));
        entity.setDistribution(cursor.getDouble(offset + 11));
        entity.setDateTag(cursor.getString(offset + 12));
        entity.setStr1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStr2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStr3(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SportMotionRecord entity, long rowId) {
        // Writes back the row id SQLite gave the new row, so the record holds its key for later
        // updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportMotionRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SportMotionRecord entity) {
        // Becomes true only after the caller or updateKeyAfterInsert has set the id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which fits the setters used by updateKeyAfterInsert and the three-argument
        // readEntity on existing records.
        return true;
    }
    
}
