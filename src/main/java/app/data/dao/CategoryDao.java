/*
 * Names the category data-access type, with no members, that CategoryDaoImpl implements.
 */
package app.data.dao;

public interface CategoryDao {
}
