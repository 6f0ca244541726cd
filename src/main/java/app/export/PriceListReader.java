/*
 * Reads products from the first sheet of an Excel workbook at a file path. Row 0 names the
 * columns; each later row becomes a Product whose fields are filled by matching those names. Rows
 * without a name are dropped.
 */
package app.export;

import app.model.Product;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PriceListReader {
    public final String path;

    public PriceListReader(String path) { this.path = path; }

    /**
     * An unreadable workbook format gives an empty list; IOException from opening the file
     * propagates to the caller.
     */
    public List<Product> readPriceList() throws IOException {
        File file = new File(this.path);
        List<Product> priceList = new ArrayList<>();
        Sheet worksheet;
        Workbook wb;
        try {
            wb = Workbook.getWorkbook(file);
            worksheet = wb.getSheet(0);
        } catch (BiffException ex) {
            return priceList;
        }

        int columns = worksheet.getColumns();
        int rows = worksheet.getRows();

        // The first row holds the column names
        for (int i = 1; i < rows; i++) {
            Product product = new Product();
            for (int j = 0; j < columns; j++) {
                Cell cell = worksheet.getCell(j, i);
                // Header text is trimmed and matched case-sensitively; columns with any other name
                // are ignored, and if a name repeats, the rightmost column's value wins.
                String columnName = worksheet.getCell(j, 0).getContents().trim();
                switch (columnName) {
                    case "id":
                        try {
                            // An id that does not parse, such as "12a" or an empty cell, leaves
                            // the Product's default id.
                            product.id = Integer.parseInt(cell.getContents());
                        } catch (NumberFormatException ex) {
                            // Column value is not an integer
                        }
                        break;
                    case "name":
                        product.name = cell.getContents();
                        break;
                    case "sku":
                        product.sku = cell.getContents();
                        break;
                    case "price_a":
                        // Prices and date are kept as the cell's display text, with no number or
                        // date parsing.
                        product.priceA = cell.getContents();
                        break;
                    case "price_b":
                        product.priceB = cell.getContents();
                        break;
                    case "price_c":
                        product.priceC = cell.getContents();
                        break;
                    case "price_d":
                        product.priceD = cell.getContents();
                        break;
                    case "price_e":
                        product.priceE = cell.getContents();
                        break;
                    case "date":
                        product.date = cell.getContents();
                        break;
                }
            }
            // For example, a row with only sku "X1" and an empty name cell is skipped, and a sheet
            // with no name column yields an empty list.
            if (product.name != null && !product.name.isEmpty()) {
                priceList.add(product);
            }
        }
        // The sheet is read by now, so the workbook lets go of its file and buffers.
        wb.close();

        return priceList;
    }
}
