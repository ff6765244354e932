/*
 * Declares the operations on the queued statistics records: adding one or many, reading or
 * counting all of them, and deleting them all, by ids, by names, or once expired.
 */
package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** Access to the statistics queue ({@link StatDaoImpl}). */
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> stats);

    List<Stat> getAll();

    int countAll();

    void deleteAll();

    void deleteByIds(List<String> ids);

    void deleteByNames(List<String> names);

    void deleteExpired();
}
