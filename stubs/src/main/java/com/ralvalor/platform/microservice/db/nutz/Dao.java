/*
 * Keeps one Dao per full name in a static map, and each Dao builds its data source and NutDao
 * once, on first use. The text after :: picks the keys that are read from db.properties, which is
 * loaded once for all names. queryForPaging counts all matching rows before it fetches the page.
 */
package com.ralvalor.platform.microservice.db.nutz;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.nutz.dao.Sqls;
import org.nutz.dao.impl.NutDao;
import org.nutz.dao.impl.SimpleDataSource;
import org.nutz.dao.pager.Pager;
import org.nutz.dao.sql.Sql;
import org.nutz.dao.util.Daos;

/**
 * Stand-in for the platform's Nutz data access: runs SQL with its @name parameters on Nutz against
 * the database that db.properties on the classpath names (keys NAME.url, NAME.username and
 * NAME.password for Dao.use("db::NAME")), filling beans by column alias and maps by column label.
 */
public class Dao {
    private static final Map<String, Dao> DAOS = new ConcurrentHashMap<>();
    private static Properties settings;

    private final String name;
    private DataSource dataSource;
    private NutDao nutDao;

    private Dao(String name) {
        this.name = name.substring(name.indexOf("::") + 2);
    }

    public static Dao use(String name) {
        return DAOS.computeIfAbsent(name, Dao::new);
    }

    public static synchronized Properties settings() {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = Dao.class.getResourceAsStream("/db.properties")) {
                settings.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return settings;
    }

    public synchronized DataSource dataSource() {
        if (dataSource == null) {
            SimpleDataSource simple = new SimpleDataSource();
            simple.setJdbcUrl(settings().getProperty(name + ".url"));
            simple.setUsername(settings().getProperty(name + ".username"));
            simple.setPassword(settings().getProperty(name + ".password"));
            dataSource = simple;
        }
        return dataSource;
    }

    private synchronized NutDao nutDao() {
        if (nutDao == null) {
            nutDao = new NutDao(dataSource());
        }
        return nutDao;
    }

    public <T> List<T> queryForList(Class<T> clazz, String sql) {
        return queryForList(clazz, sql, new HashMap<>());
    }

    /**
     * A Map class gives each row as a map of column label to value.
     */
    public <T> List<T> queryForList(Class<T> clazz, String sql, Map<String, Object> params) {
        return query(clazz, sql, params, null);
    }

    public <T> T queryForBean(Class<T> clazz, String sql, Map<String, Object> params) {
        List<T> list = queryForList(clazz, sql, params);
        return list.isEmpty() ? null : list.get(0);
    }

    public Long queryForLong(String sql, Map<String, Object> params) {
        Sql query = Sqls.fetchLong(sql).setParams(params);
        nutDao().execute(query);
        return query.getLong();
    }

    public <T> Paging<T> queryForPaging(Class<T> clazz, String sql, Map<String, Object> params, int pageNo,
                                        int pageSize) {
        Paging<T> paging = new Paging<>();
        paging.setPageSize(pageSize).setPageNumber(pageNo);
        paging.setRecordCount((int) Daos.queryCount(nutDao(), Sqls.create(sql).setParams(params)));
        paging.setList(query(clazz, sql, params, paging));
        return paging;
    }

    private <T> List<T> query(Class<T> clazz, String sql, Map<String, Object> params, Pager pager) {
        Sql query = Sqls.create(sql).setParams(params);
        query.setPager(pager);
        if (Map.class.isAssignableFrom(clazz)) {
            query.setCallback(Sqls.callback.maps());
        } else {
            query.setCallback(Sqls.callback.entities()).setEntity(nutDao().getEntity(clazz));
        }
        nutDao().execute(query);
        return query.getList(clazz);
    }
}
