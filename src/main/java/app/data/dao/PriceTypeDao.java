/*
 * Names the price-type data-access type, with no members, that PriceTypeDaoImpl implements.
 */
package app.data.dao;

public interface PriceTypeDao {
}
