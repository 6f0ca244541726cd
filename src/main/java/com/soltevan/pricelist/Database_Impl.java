/*
 * Concrete Room database for the app. It builds the SQLite open helper, defines the version-6
 * schema used for a fresh file, checks an existing or migrated file against that schema, and
 * lazily creates one instance of each DAO. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, open and validate the tables, then hands it to the configured factory.
 * createInvalidationTracker names the three tables whose changes are tracked. The DAO getters use
 * this object as their shared lock.
 */
package com.soltevan.pricelist;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.PriceTypeDao;
import app.data.dao.PriceTypeDaoImpl;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Database_Impl extends Database {
  /**
   * Each DAO is cached in a volatile field, built on first request and read without locking after
   * that.
   */
  public volatile CategoryDao categoryDao;

  public volatile PriceTypeDao priceTypeDao;

  public volatile ProductDao productDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(6) declares schema version 6, the last target reached by Database's migrations. The
    // two hash strings passed after the delegate are what RoomOpenHelper checks against
    // room_master_table when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file: it creates the version-6 tables directly instead of
        // stepping through the migrations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sku` TEXT, `price_a` TEXT, `price_b` TEXT, `price_c` TEXT, `price_d` TEXT, `price_e` TEXT, `photo_uri` TEXT, `date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `price_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `label` TEXT, `status` TEXT DEFAULT 'active')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT)");
        // room_master_table keeps the schema identity hash in row 42, which RoomOpenHelper reads
        // on later opens to check that the file matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ff26b1545250ddbbaff366ed9456f79')");
      }

      // Drops the three app tables but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `price_types`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // Keeps the open connection for RoomDatabase and sets up change tracking on that same
      // connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Runs after creation or migration. It reads each table's actual columns with TableInfo.read
      // and compares them with the expected ones. The first table that differs produces a failed
      // result naming it, with both column sets, and the open does not complete.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<>(11);
        // The TableInfo.Column arguments are: name, type, not-null flag, position in the primary
        // key (1 for id, 0 elsewhere), default value, and how the column was created.
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProducts.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProducts.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price_a", new TableInfo.Column("price_a", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price_b", new TableInfo.Column("price_b", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price_c", new TableInfo.Column("price_c", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price_d", new TableInfo.Column("price_d", "TEXT", false, 0, null, 1));
        _columnsProducts.put("price_e", new TableInfo.Column("price_e", "TEXT", false, 0, null, 1));
        _columnsProducts.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", false, 0, null, 1));
        _columnsProducts.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (! _infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(com.soltevan.pricelist.tables.Product).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsPriceTypes = new HashMap<>(4);
        _columnsPriceTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPriceTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPriceTypes.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        // status is the only column with an expected default, 'active', which matches the DEFAULT
        // in both the create statement and MIGRATION_1_2.
        _columnsPriceTypes.put("status", new TableInfo.Column("status", "TEXT", false, 0, "'active'", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceTypes = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesPriceTypes = new HashSet<>(0);
        final TableInfo _infoPriceTypes = new TableInfo("price_types", _columnsPriceTypes, _foreignKeysPriceTypes, _indicesPriceTypes);
        final TableInfo _existingPriceTypes = TableInfo.read(_db, "price_types");
        if (! _infoPriceTypes.equals(_existingPriceTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "price_types(com.soltevan.pricelist.tables.PriceType).\n"
                  + " Expected:\n" + _infoPriceTypes + "\n"
                  + " Found:\n" + _existingPriceTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<>(3);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.soltevan.pricelist.tables.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Reached only when all three tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9ff26b1545250ddbbaff366ed9456f79", "cc472cfe95d7e69f1f68161b35ed0421");

    // config.name carries the file name Database passed to Room.databaseBuilder, so this opens
    // that same file.
    SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  /**
   * Deletes every row from the three tables on the writable connection but keeps the tables
   * themselves, so the schema and room_master_table are unchanged.
   */
  @Override
  public void clearAllTables() {
    SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    _db.execSQL("DELETE FROM `products`");
    _db.execSQL("DELETE FROM `price_types`");
    _db.execSQL("DELETE FROM `categories`");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only the three named tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "products","price_types","categories");
  }

  /**
   * The unlocked read returns the cached DAO. The second null check, under the lock, stops two
   * racing threads from each creating one. priceTypeDao and productDao follow the same pattern.
   */
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public PriceTypeDao priceTypeDao() {
    if (priceTypeDao != null) {
      return priceTypeDao;
    } else {
      synchronized(this) {
        if(priceTypeDao == null) {
          priceTypeDao = new PriceTypeDaoImpl(this);
        }
        return priceTypeDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }
}
