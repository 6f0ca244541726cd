/*
 * Names the product data-access type that the view models cast to ProductDaoImpl.
 */
package app.data.dao;

public interface ProductDao {
}
