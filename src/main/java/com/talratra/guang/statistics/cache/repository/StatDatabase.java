package com.talratra.guang.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/** The local statistics queue: one table of {@link Stat}, read and written through {@link StatDaoImpl}. */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    private volatile StatDao statDao;

    public StatDao statDao() {
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDaoImpl(this);
                }
            }
        }
        return statDao;
    }
}
