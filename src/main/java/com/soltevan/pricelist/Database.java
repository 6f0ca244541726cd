/*
 * Room database for products, price types and categories, with a lazily built process-wide
 * singleton and the migrations that take an on-device file from schema version 1 up to 6.
 * getInstance builds the database once under a class lock and registers every migration so Room
 * can chain them in order; for example, a version-3 file runs MIGRATION_3_4, then 4_5, then 5_6.
 * Each migration rebuilds products the same way: create products_new with the new column list,
 * copy the old rows, drop products, then rename products_new back. Migrations that add a table
 * create it after that rebuild.
 */
package com.soltevan.pricelist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.pricelist.common.UiHelper;
import app.data.dao.CategoryDao;
import app.data.dao.PriceTypeDao;
import app.data.dao.ProductDao;

public abstract class Database extends RoomDatabase {

    /**
     * Shared singleton, volatile so that a thread reading it outside the lock also sees a fully
     * built database.
     */
    public static volatile Database instance;

    /**
     * Implemented by Database_Impl, which creates each DAO on its first call.
     */
    public abstract CategoryDao categoryDao();

    public abstract PriceTypeDao priceTypeDao();

    public abstract ProductDao productDao();

    /**
     * Returns the shared database and builds it on first use. The outer UiHelper.isNullOrText test
     * decides whether to take the class lock. Inside the lock, the null check stops a second build
     * when two threads both got past the outer test.
     */
    public static Database getInstance(final Context context) {
        if(UiHelper.isNullOrText(Database.instance)) {
            synchronized(Database.class) {
                // Another thread may have built it while this one waited for the lock.
                if (Database.instance != null) return Database.instance;
                // The application context is used because the database outlives any one screen and
                // must not hold on to an Activity passed in as context.
                Context applicationContext =  context.getApplicationContext();
                RoomDatabase.Builder<Database> migrationBuilder =
                        Room.databaseBuilder(applicationContext, Database.class, "prices_list_lite");
                // All five steps are registered so that a file at any version from 1 to 5 can
                // reach 6. No destructive fallback is set on this builder, so a missing step would
                // make Room fail when it opens an older file.
                migrationBuilder.addMigrations(
                    Database.MIGRATION_1_2,
                    Database.MIGRATION_2_3,
                    Database.MIGRATION_3_4,
                    Database.MIGRATION_4_5,
                    Database.MIGRATION_5_6
                );

                // build only configures the database; Room opens the file and runs any pending
                // migrations on first access.
                Database.instance = migrationBuilder.build();
            }
        }

        return Database.instance;
    }

    /**
     * Version 1 to 2 rebuilds products with five price columns, price_a to price_e, and creates
     * price_types. Only name and price_a to price_c are copied, so price_d and price_e start as
     * NULL in every migrated row.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String newProductTable = "products_new";

            //Create new Products table with new definitions
            String CREATE_NEW_PRODUCTS_TABLE = "CREATE TABLE " + newProductTable
                    + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                    + "`price_a` TEXT,"
                    + "`price_b` TEXT,"
                    + "`price_c` TEXT,"
                    + "`price_d` TEXT,"
                    + "`price_e` TEXT,"
                    + "PRIMARY KEY(`id`))";
            // The order of steps matters: the old table must still exist while its rows are
            // copied, and it must be gone before products_new can take its name.
            database.execSQL(CREATE_NEW_PRODUCTS_TABLE);

            //Copy data from original Products table into new Products table
            String COPY_PRODUCT_DATA = "INSERT INTO " + newProductTable
                    + " (name, price_a, price_b, price_c)"
                    + " SELECT name, price_a, price_b, price_c"
                    + " FROM " + "products";
            database.execSQL(COPY_PRODUCT_DATA);

            //Remove old Product table
            database.execSQL("DROP TABLE " + "products");

            //Rename new Products table to the renamed Products table
            String RENAME_NEW_PRODUCTS = "ALTER TABLE "
                                            + newProductTable
                                            + " RENAME TO "
                                            + "products";
            // The rename puts the table back under the name products, so the DAOs and every later
            // migration find it there.
            database.execSQL(RENAME_NEW_PRODUCTS);

            //Create Price Types table
            String CREATE_PRICE_TYPES_TABLE =
                    "CREATE TABLE " + "price_types"
                            + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                            + "`label` TEXT,"
                            + "`status` TEXT DEFAULT 'active',"
                            + "PRIMARY KEY(`id`))";
            // status defaults to 'active' for rows inserted without it; Database_Impl's schema
            // check expects this same default.
            database.execSQL(CREATE_PRICE_TYPES_TABLE);
        }
    };

    /**
     * Version 2 to 3 adds a nullable sku column. name and all five price columns are copied, so
     * sku starts as NULL.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String newProductTable = "products_new";
            String COLUMN_NAME_SKU = "sku";

            //Create new Products table with new definitions
            String CREATE_NEW_PRODUCTS_TABLE = "CREATE TABLE " + newProductTable
                    + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                    + "`" + COLUMN_NAME_SKU + "` TEXT,"
                    + "`price_a` TEXT,"
                    + "`price_b` TEXT,"
                    + "`price_c` TEXT,"
                    + "`price_d` TEXT,"
                    + "`price_e` TEXT,"
                    + "PRIMARY KEY(`id`))";
            database.execSQL(CREATE_NEW_PRODUCTS_TABLE);

            //Copy data from original Products table into new Products table
            String COPY_PRODUCT_DATA = "INSERT INTO " + newProductTable
                    + " (name, price_a, price_b, price_c, price_d, price_e)"
                    + " SELECT name, price_a, price_b, price_c, price_d, price_e"
                    + " FROM " + "products";
            // The insert and select lists must name the same columns in the same order, because
            // SQLite pairs them by position.
            database.execSQL(COPY_PRODUCT_DATA);

            //Remove old Product table
            database.execSQL("DROP TABLE " + "products");

            //Rename new Products table to the renamed Products table
            String RENAME_NEW_PRODUCTS = "ALTER TABLE "
                                            + newProductTable
                                            + " RENAME TO "
                                            + "products";
            database.execSQL(RENAME_NEW_PRODUCTS);
        }
    };

    /**
     * Version 3 to 4 adds photo_uri. sku is now copied along with name and the prices, so only
     * photo_uri starts as NULL.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String newProductTable = "products_new";
            String COLUMN_PHOTO_URI = "photo_uri";

            //Create new Products table with new definitions
            String CREATE_NEW_PRODUCTS_TABLE = "CREATE TABLE " + newProductTable
                    + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                    + "`sku` TEXT,"
                    + "`price_a` TEXT,"
                    + "`price_b` TEXT,"
                    + "`price_c` TEXT,"
                    + "`price_d` TEXT,"
                    + "`price_e` TEXT,"
                    + "`" + COLUMN_PHOTO_URI + "` TEXT,"
                    + "PRIMARY KEY(`id`))";
            database.execSQL(CREATE_NEW_PRODUCTS_TABLE);

            //Copy data from original Products table into new Products table
            String COPY_PRODUCT_DATA = "INSERT INTO " + newProductTable
                    + " (name, sku, price_a, price_b, price_c, price_d, price_e)"
                    + " SELECT name, sku, price_a, price_b, price_c, price_d, price_e"
                    + " FROM " + "products";
            database.execSQL(COPY_PRODUCT_DATA);

            //Remove old Product table
            database.execSQL("DROP TABLE " + "products");

            //Rename new Products table to the renamed Products table
            String RENAME_NEW_PRODUCTS = "ALTER TABLE "
                    + newProductTable
                    + " RENAME TO "
                    + "products";
            database.execSQL(RENAME_NEW_PRODUCTS);
        }
    };

    /**
     * Version 4 to 5 adds a date column. photo_uri and every earlier column are copied, so only
     * date starts as NULL.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String newProductTable = "products_new";
            String COLUMN_PHOTO_URI = "photo_uri";
            String COLUMN_DATE = "date";

            //Create new Products table with new definitions
            String CREATE_NEW_PRODUCTS_TABLE = "CREATE TABLE " + newProductTable
                    + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                    + "`sku` TEXT,"
                    + "`price_a` TEXT,"
                    + "`price_b` TEXT,"
                    + "`price_c` TEXT,"
                    + "`price_d` TEXT,"
                    + "`price_e` TEXT,"
                    + "`" + COLUMN_PHOTO_URI + "` TEXT,"
                    + "`" + COLUMN_DATE + "` TEXT,"
                    + "PRIMARY KEY(`id`))";
            database.execSQL(CREATE_NEW_PRODUCTS_TABLE);

            //Copy data from original Products table into new Products table
            String COPY_PRODUCT_DATA = "INSERT INTO " + newProductTable
                    + " (name, sku, price_a, price_b, price_c, price_d, price_e, " + COLUMN_PHOTO_URI + ")"
                    + " SELECT name, sku, price_a, price_b, price_c, price_d, price_e, " + COLUMN_PHOTO_URI
                    + " FROM " + "products";
            // Eight columns map one to one here: name, sku, the five prices and photo_uri.
            database.execSQL(COPY_PRODUCT_DATA);

            //Remove old Product table
            database.execSQL("DROP TABLE " + "products");

            //Rename new Products table to the renamed Products table
            String RENAME_NEW_PRODUCTS = "ALTER TABLE "
                                            + newProductTable
                                            + " RENAME TO "
                                            + "products";
            database.execSQL(RENAME_NEW_PRODUCTS);
        }
    };

    /**
     * Version 5 to 6 adds category_id and creates the categories table. category_id is NOT NULL
     * but is not in the copy, so its DEFAULT 0 gives every existing row a value.
     */
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String newProductTable = "products_new";
            String COLUMN_PHOTO_URI = "photo_uri";
            String COLUMN_DATE = "date";
            String COLUMN_CATEGORY_ID = "category_id";

            //Create new Products table with new definitions
            String CREATE_NEW_PRODUCTS_TABLE = "CREATE TABLE " + newProductTable
                    + " (`id` INTEGER NOT NULL, `" + COLUMN_CATEGORY_ID + "` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL,"
                    + "`sku` TEXT,"
                    + "`price_a` TEXT,"
                    + "`price_b` TEXT,"
                    + "`price_c` TEXT,"
                    + "`price_d` TEXT,"
                    + "`price_e` TEXT,"
                    + "`" + COLUMN_PHOTO_URI + "` TEXT,"
                    + "`" + COLUMN_DATE + "` TEXT,"
                    + "PRIMARY KEY(`id`))";
            database.execSQL(CREATE_NEW_PRODUCTS_TABLE);

            //Copy data from original Products table into new Products table
            String COPY_PRODUCT_DATA = "INSERT INTO " + newProductTable
                    + " (name, sku, price_a, price_b, price_c, price_d, price_e, "
                    + COLUMN_PHOTO_URI + ", " + COLUMN_DATE
                    + ") SELECT name, sku, price_a, price_b, price_c, price_d, price_e, " +
                    COLUMN_PHOTO_URI + ", " + COLUMN_DATE + " FROM " + "products";
            // A copied row such as name 'Rice' with sku NULL arrives with category_id 0, taken
            // from the column default.
            database.execSQL(COPY_PRODUCT_DATA);

            //Remove old Product table
            database.execSQL("DROP TABLE " + "products");

            //Rename new Products table to the renamed Products table
            String RENAME_NEW_PRODUCTS = "ALTER TABLE "
                                            + newProductTable
                                            + " RENAME TO "
                                            + "products";
            database.execSQL(RENAME_NEW_PRODUCTS);

            //Create Categories table
            String CREATE_CATEGORIES_TABLE =
                    "CREATE TABLE " + "categories"
                            + " (`id` INTEGER NOT NULL, `name` TEXT NOT NULL,"
                            + "`description` TEXT,"
                            + "PRIMARY KEY(`id`))";
            // categories is created only after products is back under its own name. Its three
            // columns match what Database_Impl validates for that table.
            database.execSQL(CREATE_CATEGORIES_TABLE);
        }
    };

}
