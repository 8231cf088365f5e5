/*
 * Declares the Room database with IrCode as its only table, reached through irCodeDao. Only the
 * step from schema 3 to 4 is declared as an automatic migration.
 */
package ru.mineza.ircodefindernec.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import ircode.IrCode
import ircode.dao.IrCodeDao

/**
 * The saved codes, version 7. Room.databaseBuilder finds MainDatabase_Impl beside it.
 */
@Database(entities = [IrCode::class], version = 7, autoMigrations = [AutoMigration(from = 3, to = 4)])
abstract class MainDatabase : RoomDatabase() {
    abstract fun irCodeDao(): IrCodeDao
}
