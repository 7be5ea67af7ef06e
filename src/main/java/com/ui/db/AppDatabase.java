package com.ui.db;

import androidx.room.RoomDatabase;

import com.ui.db.dao.RoomRedpackDao;

/**
 * The second local database ("room-UiDatabase"), built by BaseApplication. Room supplies the
 * concrete class, AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract RoomRedpackDao roomRedpackDao();
}
