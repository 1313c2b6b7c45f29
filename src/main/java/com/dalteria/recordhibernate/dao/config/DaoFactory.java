package com.dalteria.recordhibernate.dao.config;

import org.hibernate.tool.hbm2ddl.SchemaExport;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;

public class DaoFactory {
    private DaoFactory() {
    }

    /**
     * Each call builds a new Spring context that scans "com.dalteria", so beans from separate calls
     * are separate instances.
     */
    public static final <T> T getDao(Class o) {
        AnnotationConfigApplicationContext annotationConfigApplicationContext = new AnnotationConfigApplicationContext("com.dalteria");
        return (T) annotationConfigApplicationContext.getBean(o);
    }

    /**
     * Prints the schema DDL for the configured entities.
     */
    public static void createTable() {
        AnnotationConfigApplicationContext annotationConfigApplicationContext = new AnnotationConfigApplicationContext("com.dalteria");
        LocalSessionFactoryBean sessionFactory = (LocalSessionFactoryBean) annotationConfigApplicationContext.getBean(LocalSessionFactoryBean.class);
        SchemaExport schemaExport = new SchemaExport(sessionFactory.getConfiguration());
        // The first argument prints the script to stdout. The second is false, so nothing is run
        // against the database.
        schemaExport.create(true, false);
    }

    public static void main(String[] args) {
        createTable();
    }
}
