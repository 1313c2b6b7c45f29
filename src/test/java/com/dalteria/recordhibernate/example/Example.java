/*
 * Saves two device types through the DAO and prints each stored row's id and name. getTypeList
 * returns plain Objects, so each row is cast back to Dtype before use.
 */
package com.dalteria.recordhibernate.example;

import com.dalteria.recordhibernate.dao.DTypeDao;
import com.dalteria.recordhibernate.dao.config.DaoFactory;
import com.dalteria.recordhibernate.entity.Dtype;

/** The README's example: a caller saves two device types through a DAO and lists them back. */
public class Example {

	public static void main(String[] args) throws Exception {
		DTypeDao dtypeDao = DaoFactory.getDao(DTypeDao.class);
		for (String name : new String[] { "camera", "projector" }) {
			Dtype dtype = new Dtype();
			dtype.setDtypeName(name);
			dtypeDao.save(dtype);
		}
		for (Object row : dtypeDao.getTypeList()) {
			Dtype dtype = (Dtype) row;
			System.out.println(dtype.getDtypeId() + " " + dtype.getDtypeName());
		}
	}
}
