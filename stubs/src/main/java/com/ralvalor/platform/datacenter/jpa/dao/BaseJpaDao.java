/*
 * Builds one Hibernate session factory per DAO instance on first use, for the entity class taken
 * from the subclass's first type argument, and runs every operation through inTransaction. That
 * method rolls back when the work throws before commit and always closes the entity manager.
 * searchFroPage turns its 1-based pageNo into genericdao's 0-based page, so pageNo 1 returns the
 * first pageSize rows.
 */
package com.ralvalor.platform.datacenter.jpa.dao;

import com.googlecode.genericdao.search.Search;
import com.googlecode.genericdao.search.SearchResult;
import com.googlecode.genericdao.search.jpa.JPAAnnotationMetadataUtil;
import com.googlecode.genericdao.search.jpa.JPASearchProcessor;
import com.ralvalor.platform.datacenter.jpa.page.Pagination;
import com.ralvalor.platform.microservice.db.nutz.Dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

/**
 * Stand-in for the platform's JPA data layer: the entity T of a subclass on Hibernate, searched
 * with genericdao's search, in the database that db.properties names under jpa.db. Each call runs
 * in a transaction of its own and commits.
 */
@SuppressWarnings("unchecked")
public class BaseJpaDao<T, ID extends Serializable> {
    private static final JPASearchProcessor SEARCH_PROCESSOR = new JPASearchProcessor(new JPAAnnotationMetadataUtil());

    private final Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
            .getActualTypeArguments()[0];
    private EntityManagerFactory entityManagerFactory;

    private synchronized EntityManagerFactory entityManagerFactory() {
        if (entityManagerFactory == null) {
            Configuration configuration = new Configuration().addAnnotatedClass(entityClass);
            configuration.getProperties().put(AvailableSettings.DATASOURCE,
                    Dao.use(Dao.settings().getProperty("jpa.db")).dataSource());
            entityManagerFactory = configuration.buildSessionFactory();
        }
        return entityManagerFactory;
    }

    private <R> R inTransaction(Function<EntityManager, R> work) {
        EntityManager entityManager = entityManagerFactory().createEntityManager();
        try {
            entityManager.getTransaction().begin();
            R result = work.apply(entityManager);
            entityManager.getTransaction().commit();
            return result;
        } finally {
            if (entityManager.getTransaction().isActive()) {
                entityManager.getTransaction().rollback();
            }
            entityManager.close();
        }
    }

    public T find(ID id) {
        return inTransaction(entityManager -> entityManager.find(entityClass, id));
    }

    /**
     * Inserts an entity without an id (which then holds the new id), otherwise updates it.
     */
    public void save(T entity) {
        inTransaction(entityManager -> {
            if (entityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity) == null) {
                entityManager.persist(entity);
            } else {
                entityManager.merge(entity);
            }
            return null;
        });
    }

    public void removeById(ID id) {
        inTransaction(entityManager -> {
            T entity = entityManager.find(entityClass, id);
            if (entity != null) {
                entityManager.remove(entity);
            }
            return null;
        });
    }

    public int count(Search search) {
        return inTransaction(entityManager -> SEARCH_PROCESSOR.count(entityManager, search));
    }

    /**
     * Page pageNo (from 1) of pageSize rows, with the count of all matching rows.
     */
    public Pagination<T> searchFroPage(Search search, int pageSize, int pageNo) {
        search.setMaxResults(pageSize);
        search.setPage(pageNo - 1);
        SearchResult<T> result = inTransaction(entityManager -> SEARCH_PROCESSOR.searchAndCount(entityManager, search));
        Pagination<T> pagination = new Pagination<>(pageNo, pageSize, result.getTotalCount());
        pagination.setList(result.getResult());
        return pagination;
    }
}
