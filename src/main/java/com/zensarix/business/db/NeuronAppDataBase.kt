/*
 * Room database holding the GpsEvent and MapRecord tables, exposing two DAOs, with a single shared
 * instance returned by getDatabase. An older file is brought to version 3 by running migration1To2
 * and then migration2To3. A version with no registered migration path is dropped and recreated
 * instead.
 */
package com.zensarix.business.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zensarix.business.db.dao.MapRecordDao
import com.zensarix.business.db.dao.UserGpsDao
import com.zensarix.business.db.entity.GpsEvent
import com.zensarix.business.db.entity.MapRecord

/**
 * NOTE 注意,每次更新DB需要进行升级写对应的migration
 */
@Database(
    entities = [GpsEvent::class, MapRecord::class],
    version = 3,
    exportSchema = false
)
abstract class NeuronAppDataBase : RoomDatabase() {
    abstract val userGpsDao: UserGpsDao
    abstract val mapRecordDao: MapRecordDao

    companion object {
        /**
         * Volatile so that a thread reading it outside the lock sees a fully built instance.
         */
        @Volatile
        private var instance: NeuronAppDataBase? = null
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //创建user_gps表
                database.execSQL("CREATE TABLE 'user_gps' ('id'  INTEGER NOT NULL,'latitude' REAL,'longitude' REAL,'speed' REAL,'accuracy' REAL,'fixed_time' INTEGER,'trip_id' INTEGER,'group_trip_id' TEXT,PRIMARY KEY ('id')) ")
            }
        }

        private val migration2To3 = object : Migration(2, 3)  {
            //创建map_record表
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns must match the table Room derives from MapRecord, or opening at
                // version 3 fails schema validation.
                database.execSQL("CREATE TABLE 'map_record' ('id'  INTEGER NOT NULL,'latitude' REAL,'longitude' REAL,'created_at' INTEGER NOT NULL,'action' TEXT,PRIMARY KEY ('id')) ")
            }
        }

        fun getDatabase(context: Context): NeuronAppDataBase {
            // Double-checked locking: the second null check inside the lock stops two racing
            // threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): NeuronAppDataBase {
            return Room.databaseBuilder(context, NeuronAppDataBase::class.java, "neuron-db")
                .fallbackToDestructiveMigration()
                .addMigrations(migration1To2, migration2To3) //升级数据库时必须添加
                .build()
        }
    }
}
