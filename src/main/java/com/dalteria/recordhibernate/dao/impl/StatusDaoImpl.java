/*
 * Declares a Spring repository bean for StatusDao that adds nothing of its own to BaseDao.
 */
package com.dalteria.recordhibernate.dao.impl;

import com.dalteria.recordhibernate.dao.BaseDao;
import com.dalteria.recordhibernate.dao.StatusDao;

import org.springframework.stereotype.Repository;

@Repository
public class StatusDaoImpl extends BaseDao implements StatusDao {

}
