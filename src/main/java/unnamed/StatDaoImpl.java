/*
 * Stores and reads Stat records through a Room database, mapping each record's fields to SQL
 * parameters and cursor columns and back. Every write method wraps its statement in a transaction
 * that commits only if execution returns normally. The insertion adapter and the two shared delete
 * statements are built once in the constructor and reuse their compiled statements across calls.
 * The list-based deletes compile a new statement on each call because their placeholder count
 * follows the list size. The read methods close their cursor and release their pooled query in
 * finally, and all SQL text and column names come from StringDecoder.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
   /**
    * Every method runs against this database; it also supplies the transactions and the check that
    * no suspending transaction is open.
    */
   private final RoomDatabase database;
   /**
    * Built once so that insert and insertAll reuse its compiled statement; it writes each Stat's
    * fields in a fixed parameter order.
    */
   private final EntityInsertionAdapter<Stat> insertionAdapter;
   /**
    * Shared across deleteExpired calls; each acquire must be matched by a release so that the next
    * call can reuse the statement.
    */
   private final SharedSQLiteStatement deleteExpiredStatement;
   /**
    * Shared across deleteAll calls under the same acquire and release rule as
    * deleteExpiredStatement.
    */
   private final SharedSQLiteStatement deleteAllStatement;

   public StatDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
         @Override
         public String createQuery() {
            long l = System.currentTimeMillis();
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009082L) {
               System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Stat value) {
            long l = System.currentTimeMillis();
            bindStat(statement, value);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009082L) {
               System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         // Fills placeholders 1 to 7 with id, sessionId, eventName, content, statCacheTime,
         // uploadEnable and uploadSuccess. A null string binds SQL NULL instead of going through
         // bindString. Booleans are stored as integers: uploadEnable true and uploadSuccess false
         // bind 1 and 0.
         public void bindStat(SupportSQLiteStatement statement, Stat value) {
            long l = System.currentTimeMillis();
            statement.bindLong(1, value.id);
            if (value.sessionId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.sessionId);
            }

            if (value.eventName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.eventName);
            }

            if (value.content == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.content);
            }

            statement.bindLong(5, value.statCacheTime);
            statement.bindLong(6, (long)(value.uploadEnable ? 1 : 0));
            statement.bindLong(7, (long)(value.uploadSuccess ? 1 : 0));
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009082L) {
               System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      };
      this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            long l = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009082L) {
               System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            long l = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1716204009083L) {
               System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return query;
         }
      };
   }

   /**
    * Returns an empty list, because every Stat field maps directly to an integer or text column
    * through bind and cursor calls.
    */
   public static List<Class<?>> getConverterClasses() {
      long l = System.currentTimeMillis();
      List list = Collections.emptyList();
      long l2 = System.currentTimeMillis() - l;
      if (l2 > 1716204009083L) {
         System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return list;
   }

   @Override
   public void deleteAll() {
      long l = System.currentTimeMillis();
      // This is a blocking call, so Room rejects it when the calling thread is inside a suspending
      // transaction.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // This line runs only if executeUpdateDelete returns. If execution throws, endTransaction
         // rolls the delete back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void deleteByIds(List<String> ids) {
      long l = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      // The statement is compiled on each call instead of being shared, because its text changes
      // with ids.size().
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      // SQLite parameter indexes start at 1, not 0.
      int _argIndex = 1;

      for (String _item : ids) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      // The arguments are bound before the transaction begins, and only the execution runs inside
      // it.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void deleteByNames(List<String> names) {
      long l = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringUtil.appendPlaceholders(_stringBuilder, names.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      for (String _item : names) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void insertAll(List<Stat> stats) {
      long l = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public void insert(Stat stat) {
      long l = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(stat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }

   @Override
   public List<Stat> getAll() {
      long l = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      // The 0 is the argument count, and no value is bound to this query.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      // The false keeps DBUtil from opening its own transaction, and the null supplies no
      // cancellation signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      List<Stat> _result;
      try {
         // The column positions are looked up by name once, before the loop, so a missing column
         // throws here instead of during row reads.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The list is presized to the row count, so filling it never grows its backing array.
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Stat _item = new Stat();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // Each text column is checked with isNull first, so SQL NULL becomes a Java null,
            // mirroring how bindStat writes null strings.
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
               _item.sessionId = null;
            } else {
               _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
            }

            if (_cursor.isNull(_cursorIndexOfEventName)) {
               _item.eventName = null;
            } else {
               _item.eventName = _cursor.getString(_cursorIndexOfEventName);
            }

            if (_cursor.isNull(_cursorIndexOfContent)) {
               _item.content = null;
            } else {
               _item.content = _cursor.getString(_cursorIndexOfContent);
            }

            _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
            // Any non-zero value reads as true, so the 1 and 0 written by bindStat come back as
            // true and false.
            _item.uploadEnable = _cursor.getInt(_cursorIndexOfUploadEnable) != 0;
            _item.uploadSuccess = _cursor.getInt(_cursorIndexOfUploadSuccess) != 0;
            _result.add(_item);
         }
      } finally {
         // The cursor and the pooled query are freed even when mapping throws; in that case the
         // exception propagates and nothing is returned.
         _cursor.close();
         _statement.release();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

      return _result;
   }

   @Override
   public int countAll() {
      long l = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      int _result = 0;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      try {
         if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         }
      } finally {
         _cursor.close();
         _statement.release();
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

      return _result;
   }

   @Override
   public void deleteExpired() {
      long l = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteExpiredStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteExpiredStatement.release(_stmt);
         long l2 = System.currentTimeMillis() - l;
         if (l2 > 1716204009083L) {
            System.out.println(String.valueOf(l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }

   }
}
