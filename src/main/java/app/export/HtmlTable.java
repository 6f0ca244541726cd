/*
 * Builds an HTML table string from three row lists, which callers fill before calling toString.
 * Each HtmlRow renders its cells as th or td according to its CellType, and the table wraps the
 * header, body and footer rows in thead, tbody and tfoot.
 */
package app.export;

import java.util.ArrayList;

import static java.util.stream.Collectors.joining;

public class HtmlTable {
    public final ArrayList<HtmlRow> headerRows = new ArrayList<>();
    public final ArrayList<HtmlRow> bodyRows = new ArrayList<>();
    public final ArrayList<HtmlRow> footerRows = new ArrayList<>();

    @Override
    public String toString() {
        // All three sections are always emitted in the order thead, tbody, tfoot, even when empty,
        // so an empty table renders as empty section tags.
        return "<table id=\"table\" class=\"table\">" +
            ("<thead>" +
                (headerRows != null ? headerRows.stream().map(HtmlRow::toString)
                    .collect(joining()) : "") + "</thead>") +

            ("<tbody>" +
                (bodyRows != null ? bodyRows.stream().map(HtmlRow::toString)
                    .collect(joining()) : "") + "</tbody>") +

            ("<tfoot>" +
                (footerRows != null ? footerRows.stream().map(HtmlRow::toString)
                    .collect(joining()) : "") + "</tfoot>") + "</table>";
    }

    public static class HtmlRow {
        /**
         * Cells are Objects; each one's toString() is inserted as is between the tags, and a null
         * cell throws.
         */
        public final ArrayList<Object> cells = new ArrayList<>();
        public final CellType cellType;

        public HtmlRow() {
            this.cellType = CellType.Data;
        }

        public HtmlRow(CellType cellType) {
            this.cellType = cellType;
        }

        /**
         * Header rows render th cells and Data rows render td cells.
         */
        public enum CellType {
            Header, Data
        }

        @Override
        public String toString() {
            StringBuilder cells = new StringBuilder();
            for (Object cell : this.cells) {
                // For example, a Header row with cells "a" and 5 renders as
                // <tr><th>a</th><th>5</th></tr>.
                cells.append("<").append(this.cellType == CellType.Header ? "th" : "td").append(">");
                cells.append(cell.toString());
                cells.append("</").append(this.cellType == CellType.Header ? "th" : "td").append(">");
            }
            return "<tr>" + cells.toString() + "</tr>";
        }
    }
}
