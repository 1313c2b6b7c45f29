package com.dalteria.recordhibernate.dao.config;

import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;

public class DaoFactory {
    private static AnnotationConfigApplicationContext context;

    private DaoFactory() {
    }

    /**
     * The Spring context that scans "com.dalteria", built on first use and closed when the JVM
     * exits; every call shares it and its beans.
     */
    private static synchronized AnnotationConfigApplicationContext context() {
        if (context == null) {
            context = new AnnotationConfigApplicationContext("com.dalteria");
            context.registerShutdownHook();
        }
        return context;
    }

    public static final <T> T getDao(Class daoType) {
        return (T) context().getBean(daoType);
    }

    /**
     * Prints the schema DDL for the configured entities.
     */
    public static void createTable() {
        LocalSessionFactoryBean sessionFactory = context().getBean(LocalSessionFactoryBean.class);
        SchemaExport schemaExport = new SchemaExport(sessionFactory.getConfiguration());
        // The first argument prints the script to stdout. The second is false, so nothing is run
        // against the database.
        schemaExport.create(true, false);
    }

    public static void main(String[] args) {
        createTable();
    }
}
