/*
 * Declares no methods; it names only an empty DAO type.
 */
package com.dalteria.recordhibernate.dao;

public interface StatusDao {

}
