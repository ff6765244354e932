/*
 * Lazily creates one Room statistics database per process and hands out that database and its DAO.
 * getDatabase builds the holder on first use with double-checked locking. getStatDao goes through
 * getDatabase, so callers may use either method first.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

/**
 * 保存全局唯一的Database实例
 */
public class StatDatabaseHolder {

    /**
     * Volatile so that a thread seeing a non-null instance also sees its fully built database
     * field.
     */
    private static volatile StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ModuleRegistry.getModule(AppConfig2.class).getApplicationContext();

        String processName = AppUtils2.getProcessName(context);
        // When the process name cannot be found, the package name is used, which is the default
        // name of the app's main process.
        if (processName == null) {
            processName = context.getPackageName();
        }
        processName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        processName = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Appending the cleaned process name gives each process with a distinct cleaned name its
        // own database file.
        String dbName = StringDecoder.decode(new byte[]{}, new byte[]{}) + processName;
        // Room's build does not open the file; it is opened on first access.
        database = Room.databaseBuilder(context, StatDatabase.class, dbName).build();
    }

    public static StatDatabase getDatabase() {
        long now = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                try {
                    // Checked again under the lock because another thread may have created the
                    // holder while this one waited.
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - now;
                    if (elapsed > 1716204009084L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The error is rethrown and instance stays null, so the next call tries to
                    // build the holder again.
                    throw e;
                }
            }
        }
        StatDatabase result = instance.database;
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1716204009084L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static StatDao getStatDao() {
        long now = System.currentTimeMillis();
        // Goes through getDatabase, so the first DAO request also creates the database.
        StatDao statDao = getDatabase().statDao();
        long elapsed = System.currentTimeMillis() - now;
        if (elapsed > 1716204009084L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statDao;
    }
}
