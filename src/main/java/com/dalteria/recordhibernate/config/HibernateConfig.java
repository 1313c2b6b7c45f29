/*
 * Builds the database beans the DAOs run on: a data source from ConfigUtil's JDBC settings, a
 * Hibernate 4 session factory on that data source, and a transaction manager on that factory. The
 * interceptor and the auto-proxy creator then wrap each bean whose name ends in DaoImpl, so a
 * transaction is opened before a DAO method runs and ended after it returns or throws.
 */
package com.dalteria.recordhibernate.config;

import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate4.HibernateTransactionManager;
import org.springframework.orm.hibernate4.LocalSessionFactoryBean;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.interceptor.TransactionInterceptor;

import com.dalteria.recordhibernate.entity.tools.ConfigUtil;

/**
 * The Spring wiring that DaoFactory's scan of "com.dalteria" picks up: the MariaDB data source of
 * jdbc.properties, the Hibernate session factory over the entity package, and transactions. Every
 * call on a DAO runs in a transaction of its own, or joins the caller's.
 */
@Configuration
@EnableTransactionManagement
public class HibernateConfig {

	@Bean
	public DataSource dataSource() {
		// DriverManagerDataSource opens a new JDBC connection for every request and pools none.
		DriverManagerDataSource dataSource = new DriverManagerDataSource();
		dataSource.setDriverClassName(ConfigUtil.getJdbcConfig("jdbc.driver"));
		dataSource.setUrl(ConfigUtil.getJdbcConfig("jdbc.url"));
		dataSource.setUsername(ConfigUtil.getJdbcConfig("jdbc.username"));
		dataSource.setPassword(ConfigUtil.getJdbcConfig("jdbc.password"));
		return dataSource;
	}

	@Bean
	public LocalSessionFactoryBean sessionFactory() {
		LocalSessionFactoryBean sessionFactory = new LocalSessionFactoryBean();
		// Within a @Configuration class this call returns the container's single dataSource bean,
		// not a second instance.
		sessionFactory.setDataSource(dataSource());
		sessionFactory.setPackagesToScan("com.dalteria.recordhibernate.entity");
		Properties properties = new Properties();
		// Properties.setProperty throws NullPointerException on a null value, so both keys must be
		// present in the JDBC configuration.
		properties.setProperty("hibernate.dialect", ConfigUtil.getJdbcConfig("hibernate.dialect"));
		properties.setProperty("hibernate.show_sql", ConfigUtil.getJdbcConfig("hibernate.show_sql"));
		sessionFactory.setHibernateProperties(properties);
		return sessionFactory;
	}

	@Bean
	public HibernateTransactionManager transactionManager() {
		return new HibernateTransactionManager(sessionFactory().getObject());
	}

	@Bean
	public TransactionInterceptor daoTransactionInterceptor(PlatformTransactionManager transactionManager) {
		Properties attributes = new Properties();
		// With the default rules a REQUIRED transaction rolls back only on unchecked exceptions
		// and Errors; a checked Exception thrown by a DAO method still commits.
		attributes.setProperty("*", "PROPAGATION_REQUIRED");
		return new TransactionInterceptor(transactionManager, attributes);
	}

	/** Wraps every DAO implementation bean in the transaction interceptor above. */
	@Bean
	public static BeanNameAutoProxyCreator daoTransactionProxyCreator() {
		BeanNameAutoProxyCreator proxyCreator = new BeanNameAutoProxyCreator();
		// Matched against bean names: a @Repository class AuthorityDaoImpl gets the default name
		// authorityDaoImpl, which ends in DaoImpl and so is wrapped. The proxies implement the
		// beans' interfaces, so callers inject the DAO interfaces, not the impl classes.
		proxyCreator.setBeanNames("*DaoImpl");
		proxyCreator.setInterceptorNames("daoTransactionInterceptor");
		return proxyCreator;
	}
}
